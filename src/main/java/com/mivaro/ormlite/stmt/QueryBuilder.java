package com.mivaro.ormlite.stmt;

import com.mivaro.ormlite.dao.DaoImpl;

import java.sql.SQLException;
import java.util.List;

/**
 * A select of the rows that the where clause matches, in the given order.
 */
public class QueryBuilder<T, ID> extends StatementBuilder<T, ID> {

    private final StringBuilder orderBy = new StringBuilder();
    private Long limit;
    private Long offset;

    public QueryBuilder(DaoImpl<T, ID> dao) {
        super(dao);
    }

    public QueryBuilder<T, ID> orderBy(String column, boolean ascending) throws SQLException {
        dao.getTableInfo().column(column);
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append('`').append(column).append('`').append(ascending ? " ASC" : " DESC");
        return this;
    }

    public QueryBuilder<T, ID> limit(Long limit) {
        this.limit = limit;
        return this;
    }

    public QueryBuilder<T, ID> offset(Long offset) {
        this.offset = offset;
        return this;
    }

    private String limitClause() {
        if (limit == null) {
            return offset == null ? null : "-1 OFFSET " + offset;
        }
        return offset == null ? String.valueOf(limit) : limit + " OFFSET " + offset;
    }

    public List<T> query() throws SQLException {
        return dao.query(selection(), selectionArgs(),
                orderBy.length() == 0 ? null : orderBy.toString(), limitClause());
    }

    public T queryForFirst() throws SQLException {
        List<T> list = dao.query(selection(), selectionArgs(),
                orderBy.length() == 0 ? null : orderBy.toString(), offset == null ? "1" : "1 OFFSET " + offset);
        return list.isEmpty() ? null : list.get(0);
    }

    public long countOf() throws SQLException {
        return dao.count(selection(), selectionArgs());
    }
}
