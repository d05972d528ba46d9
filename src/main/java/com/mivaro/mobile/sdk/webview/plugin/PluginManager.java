package com.mivaro.mobile.sdk.webview.plugin;

import android.content.Intent;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.webview.SuningWebView;
import com.mivaro.mobile.sdk.webview.WebviewInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/** Keeps the plugins of a web view and passes the page's calls and the screen's events to them. */
public class PluginManager {

    private static final String TAG = "PluginManager";

    private final Map<String, ActivityResultCallback> pluginMap = new HashMap<String, ActivityResultCallback>();
    private final Map<String, PluginEntry> entryMap = new HashMap<String, PluginEntry>();
    private final WebviewInterface ctx;
    private final SuningWebView app;

    public PluginManager(SuningWebView app, WebviewInterface ctx, List<PluginEntry> entries) {
        this.app = app;
        this.ctx = ctx;
        if (entries != null) {
            for (PluginEntry entry : entries) {
                addService(entry);
            }
        }
    }

    public void register(String service, String className) {
        addService(new PluginEntry(service, className, false));
    }

    public void addService(PluginEntry entry) {
        entryMap.put(entry.service, entry);
        pluginMap.remove(entry.service);
        if (entry.onload) {
            getPlugin(entry.service);
        }
    }

    public ActivityResultCallback getPlugin(String service) {
        ActivityResultCallback plugin = pluginMap.get(service);
        if (plugin == null) {
            PluginEntry entry = entryMap.get(service);
            if (entry == null) {
                return null;
            }
            plugin = instantiatePlugin(entry.pluginClass);
            if (plugin == null) {
                return null;
            }
            plugin.id = service;
            plugin.privateInitialize(ctx, app);
            pluginMap.put(service, plugin);
        }
        return plugin;
    }

    public void exec(String service, String action, String callbackId, String rawArgs) {
        ActivityResultCallback plugin = getPlugin(service);
        CallbackContext callbackContext = new CallbackContext(callbackId, app);
        if (plugin == null) {
            LogX.d(TAG, "exec() call to unknown plugin: " + service);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
            return;
        }
        try {
            if (!plugin.execute(action, rawArgs, callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        } catch (Exception e) {
            LogX.e(TAG, "Uncaught exception from plugin", e);
            callbackContext.error(e.getMessage());
        }
    }

    /** Drops the plugin instances of the last page; they are made again when called. */
    public void reset() {
        for (ActivityResultCallback plugin : pluginMap.values()) {
            plugin.onReset();
        }
    }

    public Object sendMessage(String id, Object data) {
        Object obj = ctx.onMessage(id, data);
        if (obj != null) {
            return obj;
        }
        for (ActivityResultCallback plugin : pluginMap.values()) {
            obj = plugin.onMessage(id, data);
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }

    public void pause(boolean multitasking) {
        for (ActivityResultCallback plugin : pluginMap.values()) {
            plugin.onPause(multitasking);
        }
    }

    public void resume(boolean multitasking) {
        for (ActivityResultCallback plugin : pluginMap.values()) {
            plugin.onResume(multitasking);
        }
    }

    public void destroy() {
        for (ActivityResultCallback plugin : pluginMap.values()) {
            plugin.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityResultCallback plugin : pluginMap.values()) {
            plugin.onNewIntent(intent);
        }
    }

    private ActivityResultCallback instantiatePlugin(String className) {
        try {
            Class<?> c = Class.forName(className);
            if (ActivityResultCallback.class.isAssignableFrom(c)) {
                return (ActivityResultCallback) c.newInstance();
            }
        } catch (Exception e) {
            LogX.je(TAG, e);
        }
        return null;
    }
}
