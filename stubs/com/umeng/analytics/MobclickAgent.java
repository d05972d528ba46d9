// Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent), under the obfuscated
// method names the code calls. It records nothing: every call is accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** The agent's start configuration: app key and channel. */
    public static class a {
        public a(Context context, String appKey, String channelId) {
        }
    }

    public static void a(Context context, EScenarioType type) {
    }

    public static void a(a config) {
    }

    public static void a(boolean enabled) {
    }

    public static void b(boolean enabled) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void a(String page) {
    }

    public static void b(String page) {
    }

    public static void c(String userId) {
    }

    public static void a() {
    }

    public static void a(Context context, String eventId, Map<String, String> values) {
    }

    public static void onKillProcess(Context context) {
    }
}
