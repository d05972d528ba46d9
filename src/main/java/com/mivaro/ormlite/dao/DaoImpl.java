package com.mivaro.ormlite.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.ormlite.stmt.DeleteBuilder;
import com.mivaro.ormlite.stmt.QueryBuilder;
import com.mivaro.ormlite.stmt.UpdateBuilder;
import com.mivaro.ormlite.support.ConnectionSource;
import com.mivaro.ormlite.support.DatabaseConnection;
import com.mivaro.ormlite.table.TableInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Dao of a table class over a connection source.
 */
public class DaoImpl<T, ID> implements Dao<T, ID> {

    private final ConnectionSource connectionSource;
    private final TableInfo<T> tableInfo;

    public DaoImpl(ConnectionSource connectionSource, Class<T> clazz) throws SQLException {
        this.connectionSource = connectionSource;
        this.tableInfo = new TableInfo<>(clazz);
    }

    public TableInfo<T> getTableInfo() {
        return tableInfo;
    }

    public SQLiteDatabase database() {
        return connectionSource.getWritableDatabase();
    }

    private String table() {
        return "`" + tableInfo.tableName + "`";
    }

    private TableInfo.Column idColumn() throws SQLException {
        if (tableInfo.idColumn == null) {
            throw new SQLException("no id column in " + tableInfo.tableName);
        }
        return tableInfo.idColumn;
    }

    @Override
    public int create(T data) throws SQLException {
        if (data == null) {
            return 0;
        }
        try {
            long rowId = database().insertOrThrow(table(), null, tableInfo.toContentValues(data, false));
            TableInfo.Column id = tableInfo.idColumn;
            if (id != null && id.annotation.generatedId()) {
                Class<?> type = id.field.getType();
                tableInfo.set(id, data, type == int.class || type == Integer.class ? (Object) (int) rowId : rowId);
            }
            return 1;
        } catch (android.database.SQLException e) {
            throw new SQLException("insert into " + tableInfo.tableName + " failed", e);
        }
    }

    @Override
    public CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        if (data == null) {
            return new CreateOrUpdateStatus(false, false, 0);
        }
        TableInfo.Column id = tableInfo.idColumn;
        Object idValue = id == null ? null : tableInfo.get(id, data);
        if (idValue != null && queryForId(castId(idValue)) != null) {
            return new CreateOrUpdateStatus(false, true, update(data));
        }
        return new CreateOrUpdateStatus(true, false, create(data));
    }

    @SuppressWarnings("unchecked")
    private ID castId(Object id) {
        return (ID) id;
    }

    @Override
    public int update(T data) throws SQLException {
        TableInfo.Column id = idColumn();
        ContentValues values = tableInfo.toContentValues(data, false);
        values.remove(id.name);
        try {
            return database().update(table(), values, "`" + id.name + "` = ?",
                    new String[]{TableInfo.toArg(tableInfo.get(id, data))});
        } catch (android.database.SQLException e) {
            throw new SQLException("update of " + tableInfo.tableName + " failed", e);
        }
    }

    @Override
    public int delete(T data) throws SQLException {
        return data == null ? 0 : deleteById(castId(tableInfo.get(idColumn(), data)));
    }

    @Override
    public int deleteById(ID id) throws SQLException {
        try {
            return database().delete(table(), "`" + idColumn().name + "` = ?",
                    new String[]{TableInfo.toArg(id)});
        } catch (android.database.SQLException e) {
            throw new SQLException("delete from " + tableInfo.tableName + " failed", e);
        }
    }

    @Override
    public T queryForId(ID id) throws SQLException {
        List<T> list = query("`" + idColumn().name + "` = ?", new String[]{TableInfo.toArg(id)}, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<T> queryForAll() throws SQLException {
        return query(null, null, null, null);
    }

    @Override
    public List<T> queryForEq(String columnName, Object value) throws SQLException {
        tableInfo.column(columnName);
        return query("`" + columnName + "` = ?", new String[]{TableInfo.toArg(value)}, null, null);
    }

    @Override
    public long countOf() throws SQLException {
        return count(null, null);
    }

    /**
     * Runs a select; selection uses '?' for each of args.
     */
    public List<T> query(String selection, String[] args, String orderBy, String limit)
            throws SQLException {
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database().query(table(), null, selection, args, null, null, orderBy, limit);
            while (cursor.moveToNext()) {
                result.add(tableInfo.fromCursor(cursor));
            }
        } catch (android.database.SQLException e) {
            throw new SQLException("query of " + tableInfo.tableName + " failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public long count(String selection, String[] args) throws SQLException {
        Cursor cursor = null;
        try {
            cursor = database().query(table(), new String[]{"COUNT(*)"}, selection, args,
                    null, null, null);
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (android.database.SQLException e) {
            throw new SQLException("count of " + tableInfo.tableName + " failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public int delete(String selection, String[] args) throws SQLException {
        try {
            return database().delete(table(), selection, args);
        } catch (android.database.SQLException e) {
            throw new SQLException("delete from " + tableInfo.tableName + " failed", e);
        }
    }

    public int update(ContentValues values, String selection, String[] args) throws SQLException {
        try {
            return database().update(table(), values, selection, args);
        } catch (android.database.SQLException e) {
            throw new SQLException("update of " + tableInfo.tableName + " failed", e);
        }
    }

    @Override
    public QueryBuilder<T, ID> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    @Override
    public DeleteBuilder<T, ID> deleteBuilder() {
        return new DeleteBuilder<>(this);
    }

    @Override
    public UpdateBuilder<T, ID> updateBuilder() {
        return new UpdateBuilder<>(this);
    }

    @Override
    public void setAutoCommit(DatabaseConnection connection, boolean autoCommit) throws SQLException {
        connection.setAutoCommit(autoCommit);
    }
}
