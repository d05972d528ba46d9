package com.mivaro.ormlite.stmt;

import com.mivaro.ormlite.dao.DaoImpl;

import java.sql.SQLException;

/**
 * Deletes the rows that the where clause matches (all rows without one).
 */
public class DeleteBuilder<T, ID> extends StatementBuilder<T, ID> {

    public DeleteBuilder(DaoImpl<T, ID> dao) {
        super(dao);
    }

    public int delete() throws SQLException {
        return dao.delete(selection() == null ? "1" : selection(), selectionArgs());
    }
}
