/*
 * Extends the greenDAO column property, keeping its index, type, name, key flag and column name in
 * its own fields, and builds equality conditions that bind the compared value as a query
 * parameter.
 */
package com.music.four;

public class Property extends org.greenrobot.greendao.Property {

	public final String columnName;
	public final Class<?> type;
	public final String name;
	public final boolean primaryKey;
	public final int index;

	public Property(int index, Class<?> type, String name, boolean primaryKey, String columnName) {
		super(index, type, name, primaryKey, columnName);
		this.index = index;
		this.type = type;
		this.columnName = columnName;
		this.primaryKey = primaryKey;
		this.name = name;
	}

	public WhereCondition eq(Object value) {
		return new WhereCondition.PropertyCondition(this, "=?", value);
	}
}
