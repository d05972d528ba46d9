package com.mivaro.cloud.push.pushservice;

import android.content.Context;

import com.mivaro.cloud.push.pushservice.util.PushSwitchPrefs;

/**
 * Addresses of the push back end for the environment the app chose.
 */
public final class PushConfig {

    static final String TOKEN_URL_PRD = "https://push.cloudsvc.example/pushservice/token.do";
    static final String TOKEN_URL_SIT = "https://pushsit.cloudsvc.example/pushservice/token.do";
    static final String SOCKET_SERVER_PRD = "push.cloudsvc.example";
    static final String SOCKET_SERVER_SIT = "pushsit.cloudsvc.example";
    static final int SOCKET_PORT = 8000;

    private static volatile boolean testEnv;

    private PushConfig() {
    }

    public static void init(Context context) {
        testEnv = PushSwitchPrefs.isTestEnv(context);
        PushSettings.init(testEnv ? SOCKET_SERVER_SIT : SOCKET_SERVER_PRD, SOCKET_PORT);
    }

    public static String getTokenUrl() {
        return testEnv ? TOKEN_URL_SIT : TOKEN_URL_PRD;
    }
}
