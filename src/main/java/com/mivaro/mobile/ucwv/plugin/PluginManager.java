package com.mivaro.mobile.ucwv.plugin;

import android.content.Intent;
import android.net.Uri;
import android.os.Debug;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.WebviewInterface;
import com.mivaro.mobile.ucwv.model.PluginExposeModel;
import com.mivaro.mobile.ucwv.ui.PluginExposeManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 插件管理
 */
public final class PluginManager {

    private static final String TAG = "PluginManager";

    private static final int SLOW_EXEC_WARNING_THRESHOLD = Debug.isDebuggerConnected() ? 60 : 16;

    // Map of service name to plugin instance
    private final Map<String, Plugin> pluginMap = new HashMap<String, Plugin>();
    // Map of service name to plugin entry
    private final Map<String, PluginEntry> entryMap = new HashMap<String, PluginEntry>();
    protected Map<String,List<String>> urlMap = new HashMap<String,List<String>>();
    private final WebviewInterface ctx;
    private final SuningWebView app;

    public PluginManager(SuningWebView application, WebviewInterface ctx, List<PluginEntry> pluginClazzes) {
        this.ctx = ctx;
        this.app = application;
        this.setPluginEntries(pluginClazzes);
    }

    /**
     * Init when loading a new HTML page into webview.
     */
    public void init() {
        SuningLog.d(TAG, "init()");
        onPause(false);
        onDestroy();
    }

    public final void setPluginEntries(List<PluginEntry> pluginClazzes){
        onPause(false);
        onDestroy();
        this.pluginMap.clear();
        this.entryMap.clear();
        this.urlMap.clear();
        for(PluginEntry entry : pluginClazzes){
            this.addService(entry);
        }
    }

    /**
     * Receives a request for execution and fulfills it by finding the appropriate
     * Java class and calling it's execute method.
     *
     * PluginManager.exec can be used either synchronously or async. In either case, a JSON encoded
     * string is returned that will indicate if any errors have occurred when trying to find
     * or execute the class denoted by the clazz argument.
     *
     * @param service       String containing the service to run
     * @param action        String containing the action that the class is supposed to perform. This is
     * passed to the plugin execute method and it is up to the plugin developer
     * how to deal with it.
     * @param callbackId    String containing the id of the callback that is executed in JavaScript if
     * this is an async plugin call.
     * @param rawArgs       An Array literal string containing any arguments needed in the
     * plugin execute method.
     */
    public final void exec(String service, String action, String callbackId, String rawArgs) {
        Plugin plugin = getPlugin(service);
        if (plugin == null) {
            SuningLog.d(TAG, "exec() call to unknown plugin: " + service);
            PluginResult cr = new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION);
            app.sendPluginResult(cr, callbackId);
            return;
        }
        CallbackContext callbackContext = new CallbackContext(callbackId, app);
        try {
            long pluginStartTime = System.currentTimeMillis();
            boolean wasValidAction = plugin.execute(action, rawArgs, callbackContext);
            long duration = System.currentTimeMillis() - pluginStartTime;

            if (duration > SLOW_EXEC_WARNING_THRESHOLD) {
                SuningLog.w(TAG, "THREAD WARNING: exec() call to " + service + "." + action + " blocked the main thread for " + duration + "ms. Plugin should use CordovaInterface.getThreadPool().");
            }
            if (!wasValidAction) {
                PluginResult cr = new PluginResult(PluginResult.Status.INVALID_ACTION);
                callbackContext.sendPluginResult(cr);
            }
        } catch (JSONException e) {
            PluginResult cr = new PluginResult(PluginResult.Status.JSON_EXCEPTION);
            callbackContext.sendPluginResult(cr);
        } catch (Exception e) {
            SuningLog.e("Uncaught exception from plugin", e);
            callbackContext.error(e.getMessage());
        }
    }

    /**
     * Get the plugin object that implements the service.
     * If the plugin object does not already exist, then create it.
     * If the service doesn't exist, then return null.
     *
     * @param service       The name of the service.
     * @return              Plugin or null
     */
    public final Plugin getPlugin(String service) {
        Plugin ret = pluginMap.get(service);
        if (ret == null) {
            PluginEntry pe = entryMap.get(service);
            if (pe == null) {
                return null;
            }
            ret = instantiatePlugin(pe.pluginClass);
            if (ret == null) {
                return null;
            }
            ret.privateInitialize(ctx, app);
            pluginMap.put(service, ret);
        }
        return ret;
    }

    /**
     * Add a plugin class that implements a service to the service entry table.
     *
     * @param service         The service name
     * @param className       The plugin class name
     */
    public final void addService(String service, String className) {
        PluginEntry entry = new PluginEntry(service, className, false);
        this.addService(entry);
    }

    /**
     * Add a plugin class that implements a service to the service entry table
     * and create its plugin object instance.
     *
     * @param entry           The plugin entry
     */
    public final void addService(PluginEntry entry) {
        this.entryMap.put(entry.service, entry);
        List<String> urlSets = entry.getUrlFilters();
        if(urlSets != null){
            this.urlMap.put(entry.service,urlSets);
        }
        Plugin plugin = instantiatePlugin(entry.pluginClass);
        if (plugin != null) {
            plugin.privateInitialize(ctx, app);
            this.pluginMap.put(entry.service, plugin);
        }
    }

    /**
     * eBuy Plugin Interface
     * eBuy imp plugin need it
     * @param pluginInterface
     */
    public final void setPluginInterface(SNPluginInterface pluginInterface) {
        for (Plugin plugin : this.pluginMap.values()) {
            plugin.setPluginInterface(pluginInterface);
        }
    }

    /**
     * Called when the system is about to start resuming a previous activity.
     *
     * @param multitasking      Flag indicating if multitasking is turned on for app
     */
    public final void onPause(boolean multitasking) {
        for (Plugin plugin : this.pluginMap.values()) {
            plugin.onPause(multitasking);
        }
    }

    /**
     * Called when the activity will start interacting with the user.
     *
     * @param multitasking      Flag indicating if multitasking is turned on for app
     */
    public final void onResume(boolean multitasking) {
        for (Plugin plugin : this.pluginMap.values()) {
            plugin.onResume(multitasking);
        }
    }

    /**
     * The final call you receive before your activity is destroyed.
     */
    public final void onDestroy() {
        for (Plugin plugin : this.pluginMap.values()) {
            plugin.onDestroy();
        }
    }

    /**
     * Send a message to all plugins.
     *
     * @param id                The message id
     * @param data              The message data
     * @return                  Object or null
     */
    public final Object postMessage(String id, Object data) {
        Object obj = this.ctx.onMessage(id, data);
        if (obj != null) {
            return obj;
        }
        for (Plugin plugin : this.pluginMap.values()) {
            obj = plugin.onMessage(id, data);
            if( obj != null){
                return obj;
            }
        }
        return null;
    }

    public final void onNewIntent(Intent intent) {
        for (Plugin plugin : this.pluginMap.values()) {
            plugin.onNewIntent(intent);
        }
    }

    public final boolean onOverrideUrlLoading(String url) {

        List<PluginExposeModel> models = PluginExposeManager.newInstance().getPluginClazzes();
        for(int i = 0; i<models.size();i++){
            PluginExposeModel model = models.get(i);
            List<String> urls = urlMap.get(model.getPluginName());
            if(urls != null){
                for(String s : urls){
                    if(url.startsWith(s)){
                        Plugin plugin = getPlugin(model.getPluginName());
                        if(plugin != null){
                            return plugin.onOverrideUrlLoading(url);
                        }
                    }
                }
            }else {
                Plugin plugin = this.pluginMap.get(model.getPluginName());
                if(plugin != null){
                    if(plugin.onOverrideUrlLoading(url)){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public final void onReset(){
        for (Plugin plugin : this.pluginMap.values()) {
            plugin.onReset();
        }
    }

    public final Uri remapUri(Uri uri) {
        for (Plugin plugin : this.pluginMap.values()) {
            Uri ret = plugin.remapUri(uri);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }

    private Plugin instantiatePlugin(String className) {
        Plugin ret = null;
        try {
            Class<?> c = null;
            if ((className != null) && !("".equals(className))) {
                c = Class.forName(className);
            }
            if (c != null && Plugin.class.isAssignableFrom(c)) {
                ret = (Plugin) c.newInstance();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
        return ret;
    }

}
