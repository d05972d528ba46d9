/*
 * Holds one district name, read from the "s" key; getString throws when that key is missing.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.area;

import org.json.JSONObject;

public class District {
    private String name;

    public String getName() {
        return name;
    }

    public void parseFromJson(JSONObject o) throws Exception {
        name = o.getString("s");
    }
}
