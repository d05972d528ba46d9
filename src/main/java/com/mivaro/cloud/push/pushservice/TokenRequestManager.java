package com.mivaro.cloud.push.pushservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.cloud.push.pushservice.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The channel token the handshake carries. It is asked from the token service with the app key and
 * device id and kept until the server rejects it; after a rejection one new request is allowed
 * before a handshake has to succeed again.
 */
public final class TokenRequestManager {

    private static final String TAG = "TokenRequestManager";
    private static final TokenRequestManager instance = new TokenRequestManager();

    private String channelToken;
    private boolean retriedAfterInvalid = false;

    private TokenRequestManager() {
    }

    public static TokenRequestManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_token", Context.MODE_PRIVATE);
    }

    public synchronized String getChannelToken() {
        if (channelToken == null) {
            Context context = PushEnvironment.getInstance().getContext();
            if (context != null) {
                channelToken = prefs(context).getString("token", null);
            }
        }
        return channelToken;
    }

    public synchronized void setChannelToken(String token) {
        channelToken = token;
        Context context = PushEnvironment.getInstance().getContext();
        if (context != null) {
            prefs(context).edit().putString("token", token).commit();
        }
    }

    /**
     * True the first time after a rejected token, so the service restarts once for a new one.
     */
    public synchronized boolean needRetryWhenTokenInvalid() {
        if (retriedAfterInvalid) {
            return false;
        }
        retriedAfterInvalid = true;
        return true;
    }

    public synchronized void clearRetryFlagWhenTokenInvalid() {
        retriedAfterInvalid = false;
    }

    /**
     * Asks for a token when there is none. Answer: {"token":"...","servers":["host:port",...],
     * "heartbeat":240}. Runs on the connection thread.
     */
    boolean requestTokenIfNeeded() {
        if (!TextUtils.isEmpty(getChannelToken())) {
            return true;
        }
        PushEnvironment env = PushEnvironment.getInstance();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(PushConfig.getTokenUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "appKey=" + URLEncoder.encode(env.getAppKey(), "UTF-8")
                    + "&deviceId=" + URLEncoder.encode(env.getDeviceId(), "UTF-8")
                    + "&packageName=" + URLEncoder.encode(env.getContext().getPackageName(), "UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.e(TAG, "token request answered " + connection.getResponseCode());
                return false;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                content.write(buffer, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(content.toString("UTF-8"));
            String token = json.optString("token");
            if (TextUtils.isEmpty(token)) {
                return false;
            }
            JSONArray serverArray = json.optJSONArray("servers");
            if (serverArray != null) {
                List<String> servers = new ArrayList<String>();
                for (int i = 0; i < serverArray.length(); i++) {
                    servers.add(serverArray.optString(i));
                }
                PushSettings.setServers(servers);
            }
            PushSettings.setAlarmTimeout(json.optInt("heartbeat", 0));
            setChannelToken(token);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "token request failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
