package com.mivaro.ormlite.android.apptools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivaro.ormlite.android.AndroidConnectionSource;
import com.mivaro.ormlite.dao.Dao;
import com.mivaro.ormlite.dao.DaoImpl;
import com.mivaro.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * An open helper whose create and upgrade steps get the connection source too, and which hands
 * out one Dao per table class.
 */
public abstract class OrmLiteSqliteOpenHelper extends SQLiteOpenHelper {

    protected final AndroidConnectionSource connectionSource = new AndroidConnectionSource(this);
    private final Map<Class<?>, Dao<?, ?>> daos = new HashMap<>();

    public OrmLiteSqliteOpenHelper(Context context, String databaseName,
                                   SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                                   int oldVersion, int newVersion);

    @Override
    public final void onCreate(SQLiteDatabase db) {
        onCreate(db, new AndroidConnectionSource(db));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, new AndroidConnectionSource(db), oldVersion, newVersion);
    }

    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    @SuppressWarnings("unchecked")
    public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        Dao<?, ?> dao = daos.get(clazz);
        if (dao == null) {
            dao = new DaoImpl<>(connectionSource, clazz);
            daos.put(clazz, dao);
        }
        return (D) dao;
    }
}
