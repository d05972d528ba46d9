/*
 * Static holders for the process: the Application, a shared cookie store, a session state and a
 * version string. Values are plain static fields with no synchronisation, so whatever sets them
 * must run before any reader. AuthManager.abort reads the Application stored here.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.data.session.SessionState;

import org.apache.http.client.CookieStore;

/**
 * 全局变量
 */
public class AppGlobals {

    private static SessionState sessionState;
    private static CookieStore cookieStore;

    public static String version;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        AppGlobals.application = application;
    }

    private static Application application;

    public static void setCookieStore(CookieStore cookieStore) {
        AppGlobals.cookieStore = cookieStore;
    }

    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    public static SessionState getSessionState(){
        return sessionState;
    }
}
