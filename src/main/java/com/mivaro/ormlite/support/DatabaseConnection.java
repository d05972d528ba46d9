package com.mivaro.ormlite.support;

import java.sql.SQLException;
import java.sql.Savepoint;

/**
 * One connection, for running several statements as one transaction.
 */
public interface DatabaseConnection {

    void setAutoCommit(boolean autoCommit) throws SQLException;

    boolean isAutoCommit() throws SQLException;

    Savepoint setSavePoint(String name) throws SQLException;

    void commit(Savepoint savePoint) throws SQLException;

    void rollback(Savepoint savePoint) throws SQLException;
}
