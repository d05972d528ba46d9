package com.mivaro.ormlite.android;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.ormlite.support.DatabaseConnection;

import java.sql.Savepoint;

/**
 * A connection over an open database. A save point starts a transaction; commit keeps what was
 * done since, rollback drops it.
 */
public class AndroidDatabaseConnection implements DatabaseConnection {

    private final SQLiteDatabase db;
    private final boolean readWrite;
    private boolean autoCommit = true;

    public AndroidDatabaseConnection(SQLiteDatabase db, boolean readWrite) {
        this.db = db;
        this.readWrite = readWrite;
    }

    @Override
    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit = autoCommit;
    }

    @Override
    public boolean isAutoCommit() {
        return autoCommit;
    }

    public boolean isReadWrite() {
        return readWrite;
    }

    @Override
    public Savepoint setSavePoint(final String name) throws java.sql.SQLException {
        try {
            db.beginTransaction();
        } catch (SQLException e) {
            throw new java.sql.SQLException("begin transaction failed", e);
        }
        return new Savepoint() {
            @Override
            public int getSavepointId() {
                return 0;
            }

            @Override
            public String getSavepointName() {
                return name;
            }
        };
    }

    @Override
    public void commit(Savepoint savePoint) throws java.sql.SQLException {
        try {
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (RuntimeException e) {
            throw new java.sql.SQLException("commit failed", e);
        }
    }

    @Override
    public void rollback(Savepoint savePoint) throws java.sql.SQLException {
        try {
            db.endTransaction();
        } catch (RuntimeException e) {
            throw new java.sql.SQLException("rollback failed", e);
        }
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }
}
