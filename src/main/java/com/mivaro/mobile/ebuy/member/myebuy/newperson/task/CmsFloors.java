package com.mivaro.mobile.ebuy.member.myebuy.newperson.task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The content system's page answers: "data" holds the floors, each with its "modelFullCode" and
 * its items in "tag".
 */
final class CmsFloors {

    private CmsFloors() {
    }

    /**
     * The items of each floor by floor code; empty for an answer without floors.
     */
    static Map<String, JSONArray> floors(JSONObject response) {
        Map<String, JSONArray> floors = new LinkedHashMap<String, JSONArray>();
        JSONArray data = response == null ? null : response.optJSONArray("data");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject floor = data.optJSONObject(i);
                if (floor != null) {
                    JSONArray tags = floor.optJSONArray("tag");
                    floors.put(floor.optString("modelFullCode"), tags == null ? new JSONArray() : tags);
                }
            }
        }
        return floors;
    }
}
