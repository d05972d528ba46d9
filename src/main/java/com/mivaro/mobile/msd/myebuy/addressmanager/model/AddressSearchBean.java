/*
 * Wraps one search result as a code, a name and a distance, read as strings from a JSONObject or
 * from the parser's field map, and sets address to a copy of the name. The static helpers wrap the
 * object or list found under a key and return null when there is none.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.model;

import com.mivaro.mobile.msd.model.BaseBean;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddressSearchBean extends BaseBean {
    public String intrstCd = "";
    public String intrstNm = "";
    public String distance = "";
    public String address = "";

    public AddressSearchBean(JSONObject jsonObject) {
        intrstCd = jsonObject.optString("intrstCd");
        intrstNm = jsonObject.optString("intrstNm");
        distance = jsonObject.optString("distance");
        // The buffer holds only intrstNm, so address always equals the name read above; with
        // optString, an absent name gives an empty address.
        StringBuffer sb = new StringBuffer();
        sb.append(intrstNm);
        address = sb.toString();
    }

    public AddressSearchBean(Map<String, JSONDataHolder> jsonContent) {
        intrstCd = getString("intrstCd", jsonContent);
        intrstNm = getString("intrstNm", jsonContent);
        distance = getString("distance", jsonContent);
        StringBuffer sb = new StringBuffer();
        sb.append(intrstNm);
        address = sb.toString();
    }

    public AddressSearchBean() {
        super();
    }


    public static AddressSearchBean getBean(String textField, Map<String, JSONDataHolder> jsonMap) {
        Map<String, JSONDataHolder> jsonNew = getJsonMap(textField, jsonMap);
        return jsonNew != null ? new AddressSearchBean(jsonNew) : null;
    }

    /**
     * Returns null when no list is found and an empty list for an empty array, keeping entry
     * order.
     */
    public static ArrayList<AddressSearchBean> getListBean(String textField, Map<String, JSONDataHolder> jsonMap) {
        List<Map<String, JSONDataHolder>> jsonNew = getJsonList(textField, jsonMap);
        ArrayList<AddressSearchBean> items = null;
        if (jsonNew != null) {
            int size = jsonNew.size();
            items = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                items.add(new AddressSearchBean(jsonNew.get(i)));
            }
        }
        return items;
    }
}
