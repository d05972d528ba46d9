package com.mivaro.ormlite.stmt;

import com.mivaro.ormlite.dao.DaoImpl;
import com.mivaro.ormlite.table.TableInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The where clause of a statement, built left to right: eq(a, 1).and().eq(b, 2).
 */
public class Where<T, ID> {

    private final DaoImpl<T, ID> dao;
    private final StatementBuilder<T, ID> statement;
    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    Where(DaoImpl<T, ID> dao, StatementBuilder<T, ID> statement) {
        this.dao = dao;
        this.statement = statement;
    }

    private Where<T, ID> compare(String column, String op, Object value) throws SQLException {
        dao.getTableInfo().column(column);
        clause.append('`').append(column).append("` ").append(op).append(" ?");
        args.add(TableInfo.toArg(value));
        return this;
    }

    public Where<T, ID> eq(String column, Object value) throws SQLException {
        return compare(column, "=", value);
    }

    public Where<T, ID> ne(String column, Object value) throws SQLException {
        return compare(column, "<>", value);
    }

    public Where<T, ID> lt(String column, Object value) throws SQLException {
        return compare(column, "<", value);
    }

    public Where<T, ID> le(String column, Object value) throws SQLException {
        return compare(column, "<=", value);
    }

    public Where<T, ID> gt(String column, Object value) throws SQLException {
        return compare(column, ">", value);
    }

    public Where<T, ID> ge(String column, Object value) throws SQLException {
        return compare(column, ">=", value);
    }

    public Where<T, ID> like(String column, Object value) throws SQLException {
        return compare(column, "LIKE", value);
    }

    public Where<T, ID> isNull(String column) throws SQLException {
        dao.getTableInfo().column(column);
        clause.append('`').append(column).append("` IS NULL");
        return this;
    }

    public Where<T, ID> and() {
        clause.append(" AND ");
        return this;
    }

    public Where<T, ID> or() {
        clause.append(" OR ");
        return this;
    }

    String selection() {
        return clause.length() == 0 ? null : clause.toString();
    }

    String[] selectionArgs() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }

    public List<T> query() throws SQLException {
        return ((QueryBuilder<T, ID>) statement).query();
    }

    public T queryForFirst() throws SQLException {
        return ((QueryBuilder<T, ID>) statement).queryForFirst();
    }

    public long countOf() throws SQLException {
        return ((QueryBuilder<T, ID>) statement).countOf();
    }
}
