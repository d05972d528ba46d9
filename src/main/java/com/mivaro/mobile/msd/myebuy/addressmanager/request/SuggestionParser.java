package com.mivaro.mobile.msd.myebuy.addressmanager.request;

import com.mivaro.mobile.msd.myebuy.addressmanager.model.PlageSuggestionAddressBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the places of the address search's answer. */
final class SuggestionParser {

    private SuggestionParser() {
    }

    static List<PlageSuggestionAddressBean> parse(JSONObject json) {
        JSONArray array = json.optJSONArray("poiList");
        List<PlageSuggestionAddressBean> places = new ArrayList<PlageSuggestionAddressBean>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                places.add(new PlageSuggestionAddressBean(item.optString("name"), item.optString("city"),
                        item.optString("address"), item.optString("lng"), item.optString("lat")));
            }
        }
        return places;
    }
}
