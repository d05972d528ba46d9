/*
 * Holds one custom menu entry read from a JSON object (title, callback name and params) together
 * with the ShareMenu that reads these fields when it builds and dispatches its popup.
 */
package com.mivaro.mobile.msd.base.webview.customview;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemInfo {
    final ShareMenu shareMenu;
    String title;
    String callBack;
    String params;

    public MenuItemInfo(ShareMenu shareMenu, JSONObject json) {
        this.shareMenu = shareMenu;
        this.title = getStringOrNull(json, "title");
        this.callBack = getStringOrNull(json, "callBack");
        this.params = getStringOrNull(json, "params");
    }

    /**
     * A missing key yields null after the JSONException is logged, so one absent field does not
     * stop the others from being read.
     */
    private String getStringOrNull(JSONObject json, String name) {
        try {
            return json.getString(name);
        } catch (JSONException e) {
            SuningLog.e("getString", e);
        }
        return null;
    }
}
