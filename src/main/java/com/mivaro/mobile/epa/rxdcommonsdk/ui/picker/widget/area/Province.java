/*
 * Top of the area picker's three-level tree: a province name and its City list, each City parsing
 * its own districts. One parseFromJson call walks the whole nested object, so a single malformed
 * city or district throws out of it.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.area;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Province {
    private String name;
    private List<City> cities;

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    // "p" holds the province name, "c" its cities
    public void parseFromJson(JSONObject o) throws Exception {
        name = o.getString("p");
        JSONArray cities0 = o.getJSONArray("c");
        // Replaced on each parse, never appended to.
        cities = new ArrayList<>();
        for (int i = 0, n = cities0.length(); i < n; ++i) {
            City city = new City();
            city.parseFromJson(cities0.getJSONObject(i));
            cities.add(city);
        }
    }
}
