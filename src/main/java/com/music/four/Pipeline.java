/*
 * Gathers the WHERE conditions for one aliased table. It rejects any property condition whose
 * property is not one of the DAO's own Property objects.
 */
package com.music.four;

import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the WHERE conditions of one table (alias tablePrefix) of a query. A condition on a
 * property must name a property of that table's DAO.
 */
public class Pipeline<T> {

    public final EntityDao<T, ?> dao;
    public final String tablePrefix;
    public final List<WhereCondition> whereConditions = new ArrayList<>();

    public Pipeline(EntityDao<T, ?> dao, String tablePrefix) {
        this.dao = dao;
        this.tablePrefix = tablePrefix;
    }

    /**
     * Each condition is checked just before it is added. If one in condMore fails, the ones before
     * it stay in the list and the exception propagates.
     */
    public void addFilters(WhereCondition cond, WhereCondition... condMore) {
        checkCondition(cond);
        whereConditions.add(cond);
        for (WhereCondition whereCondition : condMore) {
            checkCondition(whereCondition);
            whereConditions.add(whereCondition);
        }
    }

    private void checkCondition(WhereCondition whereCondition) {
        if (whereCondition instanceof WhereCondition.PropertyCondition) {
            Property property = ((WhereCondition.PropertyCondition) whereCondition).property;
            for (Property daoProperty : dao.getProperties()) {
                // This is an identity comparison, so a Property from another DAO fails even when
                // its name matches; conditions that are not PropertyConditions pass unchecked.
                if (property == daoProperty) {
                    return;
                }
            }
            throw new DaoException("Property '" + property.name + "' is not part of " + dao);
        }
    }
}
