/*
 * Lets tree code refer to greenDAO conditions through this interface; PropertyCondition passes its
 * property, operator and value straight to greenDAO's own constructor.
 */
package com.music.four;

/**
 * A condition of a query's WHERE clause; greenDAO's WhereCondition under the name the tree uses.
 */
public interface WhereCondition extends org.greenrobot.greendao.query.WhereCondition {

    /** "column op ?" for one property, e.g. "=?" with the value to compare. */
    class PropertyCondition extends org.greenrobot.greendao.query.WhereCondition.PropertyCondition
            implements WhereCondition {

        public PropertyCondition(Property property, String op, Object value) {
            super(property, op, value);
        }
    }
}
