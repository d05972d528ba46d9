/*
 * Holds one city for the area picker, built from a JSON object by parseFromJson, which reads the
 * name and turns each array entry into a District that parses itself. Both getters return null
 * until the first parse.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.area;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class City {
    private String name;
    private List<District> districts;

    public String getName() {
        return name;
    }

    public List<District> getDistricts() {
        return districts;
    }

    // "n" holds the city name, "a" its districts
    public void parseFromJson(JSONObject o) throws Exception {
        name = o.getString("n");
        JSONArray array = o.getJSONArray("a");
        // A new list is made on each call, so parsing again replaces the districts instead of
        // appending; if an entry fails, the exception leaves this list partly filled.
        districts = new ArrayList<>();
        for (int i = 0, n = array.length(); i < n; ++i) {
            District district = new District();
            district.parseFromJson(array.getJSONObject(i));
            districts.add(district);
        }
    }
}
