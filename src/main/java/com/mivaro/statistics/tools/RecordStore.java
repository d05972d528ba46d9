package com.mivaro.statistics.tools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mivaro.statistics.contentprovider.StatisticContentProvider;
import com.mivaro.statistics.database.KeyValueContract;
import com.mivaro.statistics.database.RemainDataContract;

/**
 * The send queues: reports that could not go out wait here, one row each (columns "_id", "key"
 * = queue name, "value"), in the "remain_data" table of StatisticContentProvider, so every process
 * of the app shares them.
 */
public class RecordStore {

    protected final ContentResolver resolver;

    protected RecordStore(Context context) {
        this.resolver = context.getContentResolver();
        if (StatisticContentProvider.getAuthority() == null) {
            StatisticContentProvider.initAuthority(context);
        }
        KeyValueContract.init(StatisticContentProvider.getAuthority());
        RemainDataContract.init(StatisticContentProvider.getAuthority());
    }

    public final void enqueue(String queueKey, String value) {
        ContentValues values = new ContentValues();
        values.put(RemainDataContract.KEY, queueKey);
        values.put(RemainDataContract.VALUE, value);
        try {
            resolver.insert(RemainDataContract.CONTENT_URI, values);
        } catch (Exception e) {
            LogUtil2.error("enqueue " + queueKey + ": " + e.getMessage());
        }
    }

    public final boolean hasQueue(String queueKey) {
        Cursor cursor = queryQueue(queueKey);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The rows of one queue, oldest first, or null when the store can not be read.
     */
    public final Cursor queryQueue(String queueKey) {
        try {
            return resolver.query(RemainDataContract.CONTENT_URI,
                    new String[]{RemainDataContract.ID, RemainDataContract.KEY, RemainDataContract.VALUE},
                    RemainDataContract.KEY + "=?", new String[]{queueKey}, RemainDataContract.ID + " ASC");
        } catch (Exception e) {
            LogUtil2.error("query " + queueKey + ": " + e.getMessage());
            return null;
        }
    }

    public final Cursor query(String queueKey) {
        return queryQueue(queueKey);
    }

    public final void deleteById(int id) {
        try {
            resolver.delete(RemainDataContract.CONTENT_URI, RemainDataContract.ID + "=?",
                    new String[]{String.valueOf(id)});
        } catch (Exception e) {
            LogUtil2.error("delete " + id + ": " + e.getMessage());
        }
    }

    public final void delete(int id) {
        deleteById(id);
    }
}
