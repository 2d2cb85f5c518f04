/*
 * Lazily builds and caches SQL text and compiled statements for one table, from its name, column
 * names and where-columns. The SQL strings are stored in volatile fields on first use; two threads
 * racing may both build one, and the last write is kept. Each compiled statement is created
 * outside a lock, published under synchronized(this) only if the field is still empty, and closed
 * if another thread stored one first. Every later call therefore returns the stored statement.
 * rowIdQuery and whereClause both start from selectBase.
 */
package com.music.four;

public class TableStatements {
    public final String[] columnNames;
    public final DatabaseWrapper database;
    public final String tableName;
    public final String[] whereColumns;
    public DatabaseStatement deleteAllStatement;
    public DatabaseStatement findStatement;
    public DatabaseStatement insertOrReplaceStatement;
    public DatabaseStatement insertStatement;
    public volatile String rowIdSql;
    public volatile String selectPrefix;
    public volatile String whereSql;
    public DatabaseStatement updateStatement;

    public TableStatements(DatabaseWrapper database, String tableName, String[] columnNames, String[] whereColumns) {
        this.database = database;
        this.tableName = tableName;
        this.columnNames = columnNames;
        this.whereColumns = whereColumns;
    }

    public String rowIdQuery() {
        if (this.rowIdSql == null) {
            // The select prefix is followed directly by WHERE with no added space, as in
            // whereClause, so both rely on selectBase ending in a separator.
            this.rowIdSql = selectBase() + "WHERE ROWID=?";
        }
        return this.rowIdSql;
    }

    public DatabaseStatement deleteAllStatementFor() {
        if (this.deleteAllStatement == null) {
            // Compiling happens outside the lock, so two threads may each compile a statement. The
            // check inside the lock keeps only the first one stored.
            DatabaseStatement statement = this.database.compileStatement(SqlUtils.createDeleteAllSql(this.tableName));
            synchronized (this) {
                if (this.deleteAllStatement == null) {
                    this.deleteAllStatement = statement;
                }
            }
            // A statement that lost the race is closed here rather than left open. The caller gets
            // the stored statement either way.
            if (this.deleteAllStatement != statement) {
                statement.close();
            }
        }
        return this.deleteAllStatement;
    }

    public String whereClause() {
        if (this.whereSql == null) {
            StringBuilder stringBuilder = new StringBuilder(selectBase());
            stringBuilder.append("WHERE ");
            // Columns are qualified with the alias T, the same alias selectBase gives the table,
            // so the conditions refer to that select.
            SqlUtils.appendColumnConditions(stringBuilder, "T", this.whereColumns);
            this.whereSql = stringBuilder.toString();
        }
        return this.whereSql;
    }

    public DatabaseStatement findByWhere() {
        if (this.findStatement == null) {
            // Built from whereColumns alone, while updateRow uses both columnNames for the SET
            // part and whereColumns for the condition.
            DatabaseStatement statement = this.database.compileStatement(SqlUtils.createFindSql(this.tableName, this.whereColumns));
            synchronized (this) {
                if (this.findStatement == null) {
                    this.findStatement = statement;
                }
            }
            if (this.findStatement != statement) {
                statement.close();
            }
        }
        return this.findStatement;
    }

    public DatabaseStatement insertOrReplace() {
        if (this.insertOrReplaceStatement == null) {
            // Same table and columns as insertRow, with only the verb differing. In SQLite, a row
            // that conflicts on a unique key replaces the old row instead of failing.
            DatabaseStatement statement = this.database.compileStatement(SqlUtils.createInsertSql("INSERT OR REPLACE INTO ", this.tableName, this.columnNames));
            synchronized (this) {
                if (this.insertOrReplaceStatement == null) {
                    this.insertOrReplaceStatement = statement;
                }
            }
            if (this.insertOrReplaceStatement != statement) {
                statement.close();
            }
        }
        return this.insertOrReplaceStatement;
    }

    public DatabaseStatement insertRow() {
        if (this.insertStatement == null) {
            DatabaseStatement statement = this.database.compileStatement(SqlUtils.createInsertSql("INSERT INTO ", this.tableName, this.columnNames));
            synchronized (this) {
                if (this.insertStatement == null) {
                    this.insertStatement = statement;
                }
            }
            if (this.insertStatement != statement) {
                statement.close();
            }
        }
        return this.insertStatement;
    }

    public DatabaseStatement updateRow() {
        if (this.updateStatement == null) {
            DatabaseStatement statement = this.database.compileStatement(SqlUtils.createUpdateSql(this.tableName, this.columnNames, this.whereColumns));
            synchronized (this) {
                if (this.updateStatement == null) {
                    this.updateStatement = statement;
                }
            }
            if (this.updateStatement != statement) {
                statement.close();
            }
        }
        return this.updateStatement;
    }

    public String selectBase() {
        if (this.selectPrefix == null) {
            this.selectPrefix = SqlUtils.createSelectSql(this.tableName, "T", this.columnNames, false);
        }
        return this.selectPrefix;
    }
}
