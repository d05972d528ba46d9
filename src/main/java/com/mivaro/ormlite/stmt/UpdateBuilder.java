package com.mivaro.ormlite.stmt;

import android.content.ContentValues;

import com.mivaro.ormlite.dao.DaoImpl;
import com.mivaro.ormlite.table.TableInfo;

import java.sql.SQLException;

/**
 * Sets columns of the rows that the where clause matches (all rows without one).
 */
public class UpdateBuilder<T, ID> extends StatementBuilder<T, ID> {

    private final ContentValues values = new ContentValues();

    public UpdateBuilder(DaoImpl<T, ID> dao) {
        super(dao);
    }

    public UpdateBuilder<T, ID> updateColumnValue(String column, Object value) throws SQLException {
        dao.getTableInfo().column(column);
        TableInfo.put(values, column, value);
        return this;
    }

    public int update() throws SQLException {
        if (values.size() == 0) {
            throw new SQLException("no column to update");
        }
        return dao.update(values, selection(), selectionArgs());
    }
}
