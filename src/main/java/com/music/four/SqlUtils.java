/*
 * Thin wrappers that build statement text for a named table through greenDAO's internal SqlUtils.
 * Only createFindSql adds anything of its own: it joins a COUNT(*) select to equality conditions.
 * Callers bind their values to the ? placeholders in column order.
 */
package com.music.four;

/**
 * SQL text for the table statements, built by greenDAO's SqlUtils. Table and column names are
 * quoted; values are "?" placeholders.
 */
public class SqlUtils {

    /** DELETE FROM "table" */
    public static String createDeleteAllSql(String tableName) {
        // The null column array is what leaves out the WHERE clause, so every row is removed.
        return org.greenrobot.greendao.internal.SqlUtils.createSqlDelete(tableName, null);
    }

    /** SELECT COUNT(*) FROM "table" T WHERE T."col"=? AND ... : counts the rows matching the columns. */
    public static String createFindSql(String tableName, String[] whereColumns) {
        StringBuilder builder = new StringBuilder(
                org.greenrobot.greendao.internal.SqlUtils.createSqlSelectCountStar(tableName, "T"));
        builder.append("WHERE ");
        // whereColumns needs at least one entry. With none, the text ends in "WHERE " with no
        // condition.
        appendColumnConditions(builder, "T", whereColumns);
        return builder.toString();
    }

    /** alias."col1"=? AND alias."col2"=? ... */
    public static StringBuilder appendColumnConditions(StringBuilder builder, String tableAlias, String[] columns) {
        // Returns the same builder it was given, with the conditions appended, so calls can be
        // chained.
        return org.greenrobot.greendao.internal.SqlUtils.appendColumnsEqValue(builder, tableAlias, columns);
    }

    /** prefix "table" ("col1","col2") VALUES (?,?) */
    public static String createInsertSql(String insertInto, String tableName, String[] columns) {
        return org.greenrobot.greendao.internal.SqlUtils.createSqlInsert(insertInto, tableName, columns);
    }

    /** UPDATE "table" SET "col"=?,... WHERE "table"."where"=? ... */
    public static String createUpdateSql(String tableName, String[] updateColumns, String[] whereColumns) {
        return org.greenrobot.greendao.internal.SqlUtils.createSqlUpdate(tableName, updateColumns, whereColumns);
    }

    /** SELECT [DISTINCT] alias."col",... FROM "table" alias  (ends with a space) */
    public static String createSelectSql(String tableName, String tableAlias, String[] columns, boolean distinct) {
        return org.greenrobot.greendao.internal.SqlUtils.createSqlSelect(tableName, tableAlias, columns, distinct);
    }
}
