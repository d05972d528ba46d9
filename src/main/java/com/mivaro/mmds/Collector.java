package com.mivaro.mmds;

import android.content.Context;

import com.mivaro.detect.service.GestureUtils;
import com.mivaro.odin.utils.DataUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The risk data (mmds) requests carry in their "detect" parameter: the scene, the device code and
 * the gesture summary, as JSON.
 */
public final class Collector {

    public enum SCENE {
        LOGIN, REGISTER, PAY, OTHER
    }

    private static final Collector instance = new Collector();

    private Context context;

    private Collector() {
    }

    public static Collector getInstance() {
        return instance;
    }

    /** The application context, for the device code. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getMMDS(SCENE scene) {
        JSONObject json = new JSONObject();
        try {
            json.put("scene", scene.name());
            json.put("deviceId", context == null ? "" : DataUtil.getLocalOdin(context));
            json.put("gesture", GestureUtils.getParam());
            json.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}
