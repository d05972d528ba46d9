package com.mivaro.ormlite.stmt;

import com.mivaro.ormlite.dao.DaoImpl;

/**
 * What the statement builders share: the Dao and the where clause.
 */
public abstract class StatementBuilder<T, ID> {

    protected final DaoImpl<T, ID> dao;
    protected Where<T, ID> where;

    StatementBuilder(DaoImpl<T, ID> dao) {
        this.dao = dao;
    }

    public Where<T, ID> where() {
        where = new Where<>(dao, this);
        return where;
    }

    String selection() {
        return where == null ? null : where.selection();
    }

    String[] selectionArgs() {
        return where == null ? null : where.selectionArgs();
    }
}
