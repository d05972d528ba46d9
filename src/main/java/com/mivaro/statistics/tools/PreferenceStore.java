package com.mivaro.statistics.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.statistics.database.KeyValueContract;

import java.util.Map;

/**
 * The statistics' values by key (the "key_value" table of StatisticContentProvider) together with
 * the send queues of RecordStore. A missing key reads as "". Flags read true until cleared.
 */
public final class PreferenceStore extends RecordStore {

    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        super(context);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public String get(String key) {
        return getOrDefault(key, "");
    }

    public String getOrDefault(String key, String defaultValue) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(KeyValueContract.CONTENT_URI, new String[]{KeyValueContract.VALUE},
                    KeyValueContract.KEY + "=?", new String[]{key}, null);
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(0);
                return value == null ? defaultValue : value;
            }
        } catch (Exception e) {
            LogUtil2.error("get " + key + ": " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return defaultValue;
    }

    public void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(KeyValueContract.KEY, key);
        values.put(KeyValueContract.VALUE, value);
        try {
            resolver.insert(KeyValueContract.CONTENT_URI, values);
        } catch (Exception e) {
            LogUtil2.error("put " + key + ": " + e.getMessage());
        }
    }

    /** Stores every key of values (a value may be null). */
    public void putAll(ContentValues values) {
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            Object value = entry.getValue();
            put(entry.getKey(), value == null ? null : String.valueOf(value));
        }
    }

    /**
     * Appends value to what key holds, records joined by "#@#"; an empty value adds nothing.
     */
    public synchronized void add(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String current = get(key);
        put(key, TextUtils.isEmpty(current) ? value : current + "#@#" + value);
    }

    public void remove(String key) {
        try {
            resolver.delete(KeyValueContract.CONTENT_URI, KeyValueContract.KEY + "=?", new String[]{key});
        } catch (Exception e) {
            LogUtil2.error("remove " + key + ": " + e.getMessage());
        }
    }

    /** True until clearFlag(name) has been called once. */
    public boolean getFlag(String name) {
        return !"0".equals(get("flag_" + name));
    }

    public void clearFlag(String name) {
        put("flag_" + name, "0");
    }

    /** Keeps a short tag, e.g. the first line of the last ANR. */
    public void putTag(String key, String value) {
        put(key, value);
    }

    /**
     * Adds record to an in-memory cache string (records joined by "#@#"), keeps the result under
     * storeKey so it survives the process, and returns it.
     */
    public static String appendCache(String storeKey, String current, String record) {
        String result = TextUtils.isEmpty(current) ? record : current + "#@#" + record;
        if (instance != null) {
            instance.put(storeKey, result);
        }
        return result;
    }
}
