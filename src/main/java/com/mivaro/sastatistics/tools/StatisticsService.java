package com.mivaro.sastatistics.tools;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.sastatistics.upload.SaUploader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collects page views and events of the operations statistics (SA) and uploads them with the
 * system data. Records wait in the app's preferences until an upload succeeds. Report policy 0
 * sends each record at once; any other policy sends when a page pauses or 20 records wait.
 */
public final class StatisticsService {

    private static final String PREFS = "sa_statistics";
    private static final String KEY_RECORDS = "records";
    private static final int BATCH = 20;

    private static StatisticsService instance;

    private Context context;
    private boolean enabled = true;
    private String channel = "";
    private int reportPolicy = 1;
    private int sessionTimeout = 0;
    private int urlType = 1;
    private String source = "";
    private final Map<String, String> systemData = new HashMap<String, String>();
    private final Map<String, Long> pageStarts = new HashMap<String, Long>();
    private final Map<String, Long> eventStarts = new HashMap<String, Long>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final SaUploader uploader = new SaUploader();

    private StatisticsService() {
    }

    public static synchronized StatisticsService getInstance() {
        if (instance == null) {
            instance = new StatisticsService();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        Logger.debugEnabled = debugMode;
    }

    public void init(boolean enabled, Context appContext) {
        this.enabled = enabled;
        this.context = appContext;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setReportPolicy(int reportPolicy) {
        this.reportPolicy = reportPolicy;
    }

    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    /** 0 test environment, 1 production. */
    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public synchronized void putSystemData(String key, String value) {
        systemData.put(key, value == null ? "" : value);
    }

    public synchronized Map<String, String> getSystemData() {
        return new HashMap<String, String>(systemData);
    }

    public void setLoginInfo(String info) {
        putSystemData("login", info);
    }

    public void trackFragment(Fragment fragment, String fullpath) {
        onPageStart(fragment == null ? null : fragment.getActivity(), fullpath);
    }

    public synchronized void onPageStart(Context ctx, String spmC) {
        pageStarts.put(pageName(ctx, spmC), System.currentTimeMillis());
    }

    public void onPageEnd(Context ctx, String spmC) {
        String page = pageName(ctx, spmC);
        Long start;
        synchronized (this) {
            start = pageStarts.remove(page);
        }
        if (start == null) {
            return;
        }
        JSONObject pv = new JSONObject();
        try {
            pv.put("page", page);
            pv.put("start", start.longValue());
            pv.put("duration", System.currentTimeMillis() - start.longValue());
        } catch (JSONException e) {
            return;
        }
        record("pv", pv);
    }

    public void onPause(Context ctx) {
        if (reportPolicy != 0) {
            flush();
        }
    }

    public void trackEventName(String event) {
        trackEventFull("", "", "", event, "", "");
    }

    public void trackEvent(String spmD, String cal) {
        trackEventFull("", "", "", spmD, cal, "");
    }

    public void trackEventWithExtra(String spmD, String cal, String extend) {
        trackEventFull("", "", "", spmD, cal, extend);
    }

    public void trackEventData(String data) {
        JSONObject event = new JSONObject();
        try {
            event.put("data", data);
        } catch (JSONException e) {
            return;
        }
        record("event", event);
    }

    public void trackEventFull(String spmA, String spmB, String spmC, String spmD, String cal, String extend) {
        trackCustomEvent(spmA, spmB, spmC, spmD, cal, extend, "");
    }

    public void trackCustomEvent(String spmA, String spmB, String spmC, String spmD, String cal, String extend, String easId) {
        JSONObject event = new JSONObject();
        try {
            event.put("spmA", nonNull(spmA));
            event.put("spmB", nonNull(spmB));
            event.put("spmC", nonNull(spmC));
            event.put("spmD", nonNull(spmD));
            event.put("cal", nonNull(cal));
            event.put("extend", nonNull(extend));
            event.put("easId", nonNull(easId));
            event.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        record("event", event);
    }

    public synchronized void beginEvent(String spmD) {
        eventStarts.put(spmD, System.currentTimeMillis());
    }

    /**
     * Records the event with the time since beginEvent; without a begin nothing is recorded.
     */
    public void endEvent(String spmD) {
        Long start;
        synchronized (this) {
            start = eventStarts.remove(spmD);
        }
        if (start != null) {
            trackEventWithExtra(spmD, "", String.valueOf(System.currentTimeMillis() - start.longValue()));
        }
    }

    /**
     * Appends one record of the given type; with report policy 0, or 20 waiting, it uploads.
     */
    public void record(String type, JSONObject data) {
        if (!enabled || context == null) {
            return;
        }
        int waiting;
        synchronized (this) {
            JSONArray records = loadRecords();
            JSONObject record = new JSONObject();
            try {
                record.put("type", type);
                record.put("data", data);
            } catch (JSONException e) {
                return;
            }
            records.put(record);
            prefs().edit().putString(KEY_RECORDS, records.toString()).apply();
            waiting = records.length();
        }
        Logger.debug("record " + type + " " + data);
        if (reportPolicy == 0 || waiting >= BATCH) {
            flush();
        }
    }

    /**
     * Uploads the waiting records in the background; they are removed once the server took them.
     */
    public void flush() {
        if (!enabled || context == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONArray records;
                synchronized (StatisticsService.this) {
                    records = loadRecords();
                }
                if (records.length() == 0) {
                    return;
                }
                JSONObject typeData = new JSONObject();
                try {
                    typeData.put("records", records);
                } catch (JSONException e) {
                    return;
                }
                boolean sent = uploader.uploadData(buildSysData(), typeData.toString(), "{}",
                        String.valueOf(urlType), Boolean.FALSE);
                if (sent) {
                    synchronized (StatisticsService.this) {
                        JSONArray now = loadRecords();
                        JSONArray rest = new JSONArray();
                        for (int i = records.length(); i < now.length(); i++) {
                            rest.put(now.opt(i));
                        }
                        prefs().edit().putString(KEY_RECORDS, rest.toString()).apply();
                    }
                }
            }
        });
    }

    private String buildSysData() {
        JSONObject sys = new JSONObject();
        try {
            sys.put("channel", nonNull(channel));
            sys.put("source", source);
            sys.put("packageName", context.getPackageName());
            sys.put("model", Build.MANUFACTURER + Build.MODEL);
            sys.put("os", "android " + Build.VERSION.RELEASE);
            sys.put("deviceId", nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
            sys.put("sessionTimeout", sessionTimeout);
            for (Map.Entry<String, String> entry : getSystemData().entrySet()) {
                sys.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            Logger.error("sysdata: " + e.getMessage());
        }
        return sys.toString();
    }

    private JSONArray loadRecords() {
        String stored = prefs().getString(KEY_RECORDS, null);
        if (!TextUtils.isEmpty(stored)) {
            try {
                return new JSONArray(stored);
            } catch (JSONException e) {
                Logger.error("stored records unreadable, dropped");
            }
        }
        return new JSONArray();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String pageName(Context ctx, String spmC) {
        if (!TextUtils.isEmpty(spmC)) {
            return spmC;
        }
        return ctx instanceof Activity ? ctx.getClass().getName() : "";
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
