/*
 * Process-wide ORM helper for one SQLite file that defines no tables itself: it passes each create
 * and upgrade callback to the listeners registered through addListener or setWatcher, in
 * registration order. Listeners must be added before the database is first opened, or they miss
 * the onCreate or onUpgrade of that open. close drops the shared instance, so the next getInstance
 * builds a new helper.
 */
package com.mivaro.mobile.ebuy.snsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.mivaro.ormlite.support.ConnectionSource;

import java.util.ArrayList;

public class SuningDBHelper extends OrmLiteSqliteOpenHelper {

    private ArrayList<DatabaseListener> listeners;

    private static SuningDBHelper instance;

    /**
     * The version matters only on the first call; later calls return the existing helper whatever
     * version they pass, until close resets it.
     */
    public synchronized static SuningDBHelper getInstance(Context context, final int version) {
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (SuningDBHelper.class) {
                if (instance == null) {
                    // The helper keeps the application context, not the context passed in.
                    instance = new SuningDBHelper(appContext, version);
                }
            }
        }
        return instance;
    }

    private SuningDBHelper(final Context context, final int version) {
        super(context, "SUNINGEBUY.DB", null, version);
    }

    @Override
    public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource) {
        if (listeners != null) {
            final ArrayList<DatabaseListener> listeners = this.listeners;
            // The size is read once, so a listener added during the loop is not called in this
            // pass.
            for (int i = 0, len = listeners.size(); i < len; i++) {
                listeners.get(i).onCreate(database, connectionSource);
            }
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
        if (listeners != null) {
            final ArrayList<DatabaseListener> listeners = this.listeners;
            for (int i = 0, len = listeners.size(); i < len; i++) {
                listeners.get(i).onUpgrade(database, connectionSource, oldVersion, newVersion);
            }
        }
    }

    @Override
    public void close() {
        super.close();
        // Listeners registered on this helper are not carried over to the instance built next.
        instance = null;
    }

    /**
     * The app's watcher of table creation and upgrades; told like any listener.
     */
    public void setWatcher(final DatabaseListener watcher) {
        addListener(watcher);
    }

    public void addListener(final DatabaseListener listener) {
        if (listeners == null) {
            this.listeners = new ArrayList<>();
        }
        // Duplicates are not checked, so adding a listener twice makes it run twice per callback.
        listeners.add(listener);
    }

}
