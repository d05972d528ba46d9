/*
 * Process-wide singleton that holds what the login screens take from the host app: the
 * Application, a name-to-service map, a database helper, a handler, an environment number and the
 * title bar settings read by LoginBaseActivity. It is created once and never replaced, and the
 * setters must be called before services are looked up. initDb registers a listener that creates
 * the two login history tables.
 */
package com.mivaro.mobile.login;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.database.DatabaseListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.common.model.LoginHistory;
import com.mivaro.mobile.login.common.model.LoginPhoneHistory;
import com.mivaro.ormlite.support.ConnectionSource;
import com.mivaro.ormlite.table.TableUtils;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.sql.SQLException;
import java.util.Map;

public class LoginEnvironment {

    /**
     * Table creation skips tables that already exist, so onUpgrade just runs it again; existing
     * tables are kept and only missing ones are added. SQL errors are logged, not rethrown.
     */
    private DatabaseListener dbListener = new DatabaseListener() {
        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource source) {
            try {
                TableUtils.createTableIfNotExists(source, LoginHistory.class);
                TableUtils.createTableIfNotExists(source, LoginPhoneHistory.class);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int oldVersion, int newVersion) {
            onCreate(db, source);
        }
    };
    public Handler handler;
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static LoginEnvironment instance = new LoginEnvironment();
    private SuningDBHelper dbHelper;
    private static Application application;

    /**
     * Holds the activity class name given to setWebViewActivity; getToken returns it, and null
     * means none is set.
     */
    private String token;
    private Map<String, SuningService> services;

    /**
     * Stays 1 until setEnvironment is called.
     */
    int environment = 1;

    /**
     * 0 means unset; LoginBaseActivity uses positive flagOne and flagTwo values as resource ids.
     */
    int flagOne;
    int flagTwo;
    int flagThree;

    /**
     * Empty means no title color; any other value is parsed as a color string.
     */
    String channelName;

    private LoginEnvironment() {
        this.flagOne = 0;
        this.flagTwo = 0;
        this.flagThree = 0;
        this.channelName = "";

    }

    public void initDb(SuningDBHelper dbHelper) {
        this.dbHelper = dbHelper;
        this.dbHelper.addListener(dbListener);
    }

    public static final LoginEnvironment getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        LoginEnvironment.application = application;
    }

    public void setServices(Map<String, SuningService> services) {
        this.services = services;
    }

    public SuningService getService(String name) {
        // Precondition: setServices must have been called first; the stored map itself is read, so
        // later changes to it are seen here.
        return services.get(name);
    }

    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }


    public UserService getUserService() {
        return (UserService) getService("user");
    }

    public SuningDBHelper getDbHelper() {
        return dbHelper;
    }

    public String getToken() {
        return token;
    }

    /**
     * The activity (class name) that opens web pages for the login screens; LoginNavigator uses
     * it, and its own WebViewActivity while none is set.
     */
    public void setWebViewActivity(String webViewActivity) {
        this.token = webViewActivity;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public int getEnvironment(){
        return this.environment;
    }

    public String getChannelName(){return this.channelName;}

    public int getFlagOne(){return this.flagOne;}

    public int getFlagTwo(){return this.flagTwo;}

    public int getFlagThree(){return this.flagThree;}

}
