package com.mivaro.sastatistics;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.mivaro.sastatistics.tools.StatisticsService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app-side SA statistics calls: start-up, pages, login, order, registration, search, custom
 * events, advert source and location.
 */
public final class StatisticsAgent {

    private StatisticsAgent() {
    }

    /** Start-up settings. */
    public static Config config() {
        return new Config();
    }

    public static final class Config {
        private String channel;
        private boolean enabled = true;
        private boolean debug;
        private int urlType = 1;

        /** channel */
        public Config channel(String channel) {
            this.channel = channel;
            return this;
        }

        /** whether the statistics collect at all */
        public Config enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /** debug log */
        public Config debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** 0 test environment, 1 production */
        public Config urlType(int urlType) {
            this.urlType = urlType;
            return this;
        }

        /** start */
        public void start(Context context) {
            StatisticsService service = StatisticsService.getInstance();
            service.setDebugMode(debug);
            service.init(enabled, context.getApplicationContext());
            if (channel != null) {
                service.setChannel(channel);
            }
            service.setUrlType(urlType);
        }
    }

    /** the source the app was entered from */
    public static void setSource(String source) {
        StatisticsService.getInstance().setSource(source);
    }

    /** page start of a fragment */
    public static void onFragmentPageStart(Fragment fragment, String pageName) {
        StatisticsService.getInstance().trackFragment(fragment, pageName);
    }

    /** page start */
    public static void onPageStart(Activity activity, String pageName) {
        StatisticsService.getInstance().onPageStart(activity, pageName);
    }

    /** page end */
    public static void onPageEnd(Activity activity, String pageName) {
        StatisticsService.getInstance().onPageEnd(activity, pageName);
        StatisticsService.getInstance().onPause(activity);
    }

    /** login name */
    public static void setLoginName(String loginName) {
        StatisticsService.getInstance().putSystemData("loginName", loginName);
        record("login", "loginName", loginName);
    }

    /** membership number */
    public static void setMembershipNumber(String membershipNumber) {
        StatisticsService.getInstance().putSystemData("memberId", membershipNumber);
    }

    /** logout */
    public static void onLogout() {
        StatisticsService.getInstance().putSystemData("loginName", "");
        StatisticsService.getInstance().putSystemData("memberId", "");
        record("logout", "time", String.valueOf(System.currentTimeMillis()));
    }

    /** order */
    public static void onOrder(String order, String orderDetail) {
        record("order", "order", order, "orderDetail", orderDetail);
    }

    /** registration */
    public static void onRegister(String registration) {
        record("register", "registration", registration);
    }

    /** search */
    public static void onSearch(String keyWord, String result, String searchType, String a, String b, String c, String d) {
        record("search", "keyWord", keyWord, "result", result, "searchType", searchType);
    }

    /** custom event with attribute names and values */
    public static void onCustomEvent(String event, String names, String values) {
        record("custom", "event", event, "names", names, "values", values);
    }

    /** advert source, kept as system data "snsr" */
    public static void setAdvertSource(String source, String medium, String content, String campaign, String term) {
        JSONObject snsr = new JSONObject();
        try {
            snsr.put("source", source == null ? "" : source);
            snsr.put("medium", medium == null ? "" : medium);
            snsr.put("content", content == null ? "" : content);
            snsr.put("campaign", campaign == null ? "" : campaign);
            snsr.put("term", term == null ? "" : term);
        } catch (JSONException e) {
            return;
        }
        StatisticsService.getInstance().putSystemData("snsr", snsr.toString());
    }

    /** location, kept as system data "location" */
    public static void setLocation(String province, String city, String district, String street, String latitude, String longitude) {
        JSONObject location = new JSONObject();
        try {
            location.put("province", province == null ? "" : province);
            location.put("city", city == null ? "" : city);
            location.put("district", district == null ? "" : district);
            location.put("street", street == null ? "" : street);
            location.put("latitude", latitude == null ? "" : latitude);
            location.put("longitude", longitude == null ? "" : longitude);
        } catch (JSONException e) {
            return;
        }
        StatisticsService.getInstance().putSystemData("location", location.toString());
    }

    private static void record(String type, String... keyValues) {
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                data.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
            }
        } catch (JSONException e) {
            return;
        }
        StatisticsService.getInstance().record(type, data);
    }
}
