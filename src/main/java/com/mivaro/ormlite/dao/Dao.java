package com.mivaro.ormlite.dao;

import com.mivaro.ormlite.stmt.DeleteBuilder;
import com.mivaro.ormlite.stmt.QueryBuilder;
import com.mivaro.ormlite.stmt.UpdateBuilder;
import com.mivaro.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads and writes the rows of one table class T whose id is of type ID.
 */
public interface Dao<T, ID> {

    int create(T data) throws SQLException;

    CreateOrUpdateStatus createOrUpdate(T data) throws SQLException;

    int update(T data) throws SQLException;

    int delete(T data) throws SQLException;

    int deleteById(ID id) throws SQLException;

    T queryForId(ID id) throws SQLException;

    List<T> queryForAll() throws SQLException;

    List<T> queryForEq(String columnName, Object value) throws SQLException;

    long countOf() throws SQLException;

    QueryBuilder<T, ID> queryBuilder();

    DeleteBuilder<T, ID> deleteBuilder();

    UpdateBuilder<T, ID> updateBuilder();

    void setAutoCommit(DatabaseConnection connection, boolean autoCommit) throws SQLException;

    /**
     * What createOrUpdate did.
     */
    class CreateOrUpdateStatus {
        private final boolean created;
        private final boolean updated;
        private final int numLinesChanged;

        public CreateOrUpdateStatus(boolean created, boolean updated, int numLinesChanged) {
            this.created = created;
            this.updated = updated;
            this.numLinesChanged = numLinesChanged;
        }

        public boolean isCreated() {
            return created;
        }

        public boolean isUpdated() {
            return updated;
        }

        public int getNumLinesChanged() {
            return numLinesChanged;
        }
    }
}
