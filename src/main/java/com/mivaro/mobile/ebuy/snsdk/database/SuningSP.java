package com.mivaro.mobile.ebuy.snsdk.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's shared preferences. init(context) must run first (the Application does it). Objects
 * are kept as their serialized form in Base64; a get must use the same type as the put.
 */
public class SuningSP {
    private static final String TAG = "SuningSP";
    private static final String PREFERENCES_NAME = "SuningEBuyPreferences";

    private static SuningSP instance;

    private final SharedPreferences mPreferences;

    private SuningSP(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new SuningSP(appContext != null ? appContext : context);
        }
    }

    /**
     * Null before init(context).
     */
    public static SuningSP getInstance() {
        return instance;
    }

    public boolean getPreferencesVal(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public String getPreferencesVal(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public int getPreferencesVal(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public long getPreferencesVal(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public float getPreferencesVal(String key, float defaultValue) {
        return mPreferences.getFloat(key, defaultValue);
    }

    public void putPreferencesVal(String key, boolean val) {
        mPreferences.edit().putBoolean(key, val).apply();
    }

    public void putPreferencesVal(String key, String val) {
        mPreferences.edit().putString(key, val).apply();
    }

    public void putPreferencesVal(String key, int val) {
        mPreferences.edit().putInt(key, val).apply();
    }

    public void putPreferencesVal(String key, long val) {
        mPreferences.edit().putLong(key, val).apply();
    }

    public void putPreferencesVal(String key, float val) {
        mPreferences.edit().putFloat(key, val).apply();
    }

    public void removePreferencesVal(String key) {
        mPreferences.edit().remove(key).apply();
    }

    /**
     * Stores a Serializable object. A null obj is ignored, leaving any earlier value in place.
     */
    public void putPreferencesObj(String key, Object obj) {
        if (obj == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(baos)) {
            oos.writeObject(obj);
            oos.flush();
            putPreferencesVal(key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * The object stored under key, or null when there is none or it can't be read back.
     */
    public Object getPreferencesObj(String key) {
        String base64 = getPreferencesVal(key, "");
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)))) {
            return ois.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            SuningLog.e(TAG, e);
            return null;
        }
    }
}
