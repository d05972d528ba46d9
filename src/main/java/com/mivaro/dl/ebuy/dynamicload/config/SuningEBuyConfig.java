/*
 * Holds app-wide configuration for the module. The constructor registers itself as the shared
 * SuningEnvConfig instance and picks the service and statistics environments from manifest
 * meta-data. It then caches screen density, opens the MSDPreferences store and creates the
 * database helper, clock, bean store and persistent store that the getters hand out. Callers reach
 * it through getInstance, which returns it only after a constructor call has stored it. Typed
 * preference get/put pairs wrap SharedPreferences with synchronous commits, and the object
 * variants pass values through Java serialization and Base64 into a string preference.
 */
package com.mivaro.dl.ebuy.dynamicload.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.mivaro.dl.ebuy.dynamicload.database.SuningEBuyDBHelper;
import com.mivaro.dl.ebuy.dynamicload.model.persistent.BeansStore;
import com.mivaro.dl.ebuy.dynamicload.model.persistent.IBeanStore;
import com.mivaro.dl.ebuy.utils.PBECoder;
import com.mivaro.mobile.sdk.clock.DefaultClock;
import com.mivaro.mobile.sdk.clock.IClock;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.persistent.IPersistentStore;
import com.mivaro.mobile.sdk.utils.FunctionUtils;
import com.mivaro.org.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public final class SuningEBuyConfig extends SuningEnvConfig {

    /**
     * Context given at construction; system services, display metrics and package meta-data are
     * all read through it.
     */
    public Context mContext;
    /**
     * Stays 0 if the constructor got a null context; otherwise it holds densityDpi, e.g. 480 on an
     * extra-extra-high density screen.
     */
    private int pixelsPerInch = 0;
    /**
     * Opened only when a context exists; every typed get/put and both object helpers use it
     * without a null check.
     */
    private SharedPreferences mPreferences;

    private SuningEBuyDBHelper mDBHelper;
    private int DB_VERSION = 1;
    private IClock clock;
    private IBeanStore beanStore;
    private IPersistentStore persistentStore;
    public boolean isRunningBackground = false;

    public SuningEBuyConfig(Context context) {
        this.mContext = context;
        // Registered before initEnvironment runs, so getInstance already returns this object
        // during the rest of construction; mContext is assigned first because initEnvironment
        // reads it.
        instance = this;
        initEnvironment();
        if (mContext != null) {
            pixelsPerInch = mContext.getResources().getDisplayMetrics().densityDpi;
            mPreferences = mContext.getSharedPreferences("MSDPreferences", Context.MODE_PRIVATE);
        }
        clock = new DefaultClock();
        beanStore = new BeansStore();
        persistentStore = new com.mivaro.mobile.sdk.persistent.DefaultPersistentStore();
        mDBHelper = new SuningEBuyDBHelper(mContext, DB_VERSION);
        // The returned database is not kept; the call is made so the helper opens its database
        // during construction.
        mDBHelper.getWritableDatabase();
    }

    /**
     * Returns the object stored by the most recent constructor call, cast to this class; a later
     * construction replaces an earlier one.
     */
    public static SuningEBuyConfig getInstance() {
        return (SuningEBuyConfig) SuningEnvConfig.instance;
    }

    @Override
    public int getPixelsPerInch() {
        return pixelsPerInch;
    }

    @Override
    public double getScreenDensityScale() {
        // Read fresh on each call rather than cached like pixelsPerInch; density is the scale
        // against 160 dpi, e.g. 3.0 at 480 dpi.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.density;
    }

    @Override
    public String getAppProperty(String propertyName) {
        return null;
    }

    @Override
    public String getVersion() {
        return "0.0.0";
    }

    @Override
    public String getNetworkType() {
        // Returns WiFi for Wi-Fi, and GPRS, EDGE or UMTS for those mobile radio types. No active
        // network gives Unknown, as does any other mobile type such as LTE or any other connection
        // kind such as Ethernet.
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        String typeName = "Unknown";
        if (info != null) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE: // mobile
                    TelephonyManager telephonyManager = (TelephonyManager) mContext
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    int networkType = telephonyManager
                            .getNetworkType();
                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            typeName = "GPRS";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            typeName = "EDGE";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            typeName = "UMTS";
                            break;
                        default:
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI: // wifi
                    typeName = "WiFi";
                    break;
            }
        }
        return typeName;
    }

    @Override
    public IPersistentStore getPersistentStore() {
        return persistentStore;
    }

    public SuningEBuyDBHelper getDBHelper() {
        return mDBHelper;
    }

    public IClock getClock() {
        return clock;
    }

    public Context getContext() {
        return mContext;
    }

    public IBeanStore getBeanStore() {
        return beanStore;
    }

    public String getDeviceId() {
        return FunctionUtils.getTelphoneIMEI(mContext);
    }

    /**
     * 解密密码，失败时返回空字符串
     */
    public String getPreferencesPassword(String key, String defaultValue) {
        String result = "";
        try {
            // Both arguments go straight to PBECoder.decrypty and no preference is read, so key
            // and defaultValue mean whatever that method's two parameters mean.
            result = PBECoder.decrypty(key, defaultValue);
        } catch (Exception e) {
            LogX.e(this, e.getMessage());
        }
        return result;
    }

    /**
     * Typed getters and putters must be used in matching pairs per key: SharedPreferences throws
     * ClassCastException when a key holds a value of another type, e.g. reading an int key with
     * the long getter.
     */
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

    /**
     * 存数，上述的get和put必须要对应
     */
    public void putPreferencesVal(String key, boolean val) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, val);
        // commit writes synchronously before returning, and its success flag is not passed back;
        // the other three putters do the same.
        editor.commit();
    }

    public void putPreferencesVal(String key, String val) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, val);
        editor.commit();
    }

    public void putPreferencesVal(String key, int val) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public void putPreferencesVal(String key, long val) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(key, val);
        editor.commit();
    }

    /**
     * 将对象序列化并以Base64字符串存入MSDPreferences
     */
    public void putPreferencesObj(String key, Object obj) {
        // A null object stores nothing, leaving any earlier value under the key in place.
        if (obj != null) {
            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;
            try {
                baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                // Uses Java serialization, so obj and everything it references must be
                // Serializable. Otherwise writeObject throws NotSerializableException, which the
                // IOException catch logs, and nothing is stored.
                oos.writeObject(obj);
                String base64 = new String(Base64Codec.encode(baos.toByteArray()));
                // Writes through getInstance rather than this, which is the same object once this
                // instance has been registered by its constructor.
                SuningEBuyConfig.getInstance().putPreferencesVal(key, base64);
            } catch (IOException e) {
                LogX.e(this, e.getMessage());
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        LogX.e(this, e.getMessage());
                    }
                }
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (IOException e) {
                        LogX.e(this, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 同上，获取数据对象
     */
    public Object getPreferencesObj(String key) {
        Object obj = null;
        // A missing key reads as an empty string, so the method returns null just as for a failed
        // read.
        String base64 = SuningEBuyConfig.getInstance().getPreferencesVal(key, "");
        if (!TextUtils.isEmpty(base64)) {
            byte[] base64Bytes = Base64Codec.decode(base64);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois;
            try {
                ois = new ObjectInputStream(bais);
                try {
                    // ClassNotFoundException is handled here so the streams are still closed;
                    // other read failures jump to the outer catches and the method returns null.
                    obj = ois.readObject();
                } catch (ClassNotFoundException e) {
                    LogX.e(this, e.getMessage());
                }
                ois.close();
                bais.close();
            } catch (StreamCorruptedException e) {
                LogX.e(this, e.getMessage());
            } catch (IOException e) {
                LogX.e(this, e.getMessage());
            }
        }
        return obj;
    }

    /**
     * 环境参数初始化
     */
    public void initEnvironment() {
        ApplicationInfo appInfo = null;

        // If the package lookup fails, appInfo stays null and both environment strings stay null,
        // which selects the defaults below.
        try {
            PackageManager pckMan = mContext.getPackageManager();
            appInfo = pckMan.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        String envService = null;
        String envClient = null;
        if (appInfo != null && appInfo.metaData != null) {
            envService = appInfo.metaData.getString("ENV_SERVICE");
            envClient = appInfo.metaData.getString("ENV_CLIENT");
        }
        LogX.d("env init", " envService == " + envService);
        LogX.d("env init", " envClient == " + envClient);

        // Matching ignores case, and anything unrecognised, including null, selects PRD; e.g. SIT
        // gives SIT and uat gives PRD.
        if ("prd".equalsIgnoreCase(envService)) {
            this.setServiceEnv(SuningEnvConfig.Env.PRD);
        } else if ("pre".equalsIgnoreCase(envService)) {
            this.setServiceEnv(SuningEnvConfig.Env.PRE);
        } else if ("sit".equalsIgnoreCase(envService)) {
            this.setServiceEnv(SuningEnvConfig.Env.SIT);
        } else {
            this.setServiceEnv(SuningEnvConfig.Env.PRD); // 默认线上
        }

        // When the inherited env field is PRD, ENV_CLIENT decides: debug gives SIT statistics with
        // logging on, while release, a missing value or anything else gives PRD statistics with
        // logging off.
        if (SuningEnvConfig.Env.PRD.equals(env)) {
            if ("release".equalsIgnoreCase(envClient)) {
                this.setStatisticsEnv(SuningEnvConfig.Env.PRD);
                LogX.setLogEnabled(false);
            } else if ("debug".equalsIgnoreCase(envClient)) {
                this.setStatisticsEnv(SuningEnvConfig.Env.SIT);
                LogX.setLogEnabled(true);
            } else {
                this.setStatisticsEnv(SuningEnvConfig.Env.PRD);
                LogX.setLogEnabled(false);
            }

        } else { //其余版本默认测试版，日志统计环境为sit
            // Any other env value forces SIT statistics and logging on, whatever ENV_CLIENT says.
            this.setStatisticsEnv(SuningEnvConfig.Env.SIT);
            LogX.setLogEnabled(true);
        }
    }

    /**
     * Applies the same service mapping as initEnvironment to a runtime value but leaves the
     * statistics environment and the logging flag unchanged.
     */
    public void setEnvService(String service) {
        String envService = service;
        LogX.d("env init", " envService == " + envService);
        if ("prd".equalsIgnoreCase(envService)) {
            this.setServiceEnv(SuningEnvConfig.Env.PRD);
        } else if ("pre".equalsIgnoreCase(envService)) {
            this.setServiceEnv(SuningEnvConfig.Env.PRE);
        } else if ("sit".equalsIgnoreCase(envService)) {
            this.setServiceEnv(SuningEnvConfig.Env.SIT);
        } else {
            this.setServiceEnv(SuningEnvConfig.Env.PRD); // 默认线上
        }
    }

}
