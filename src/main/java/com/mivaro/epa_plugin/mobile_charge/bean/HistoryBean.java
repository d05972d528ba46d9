package com.mivaro.epa_plugin.mobile_charge.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * The numbers the user charged before (response.historyList), newest first, with the names they
 * were charged under.
 */
public class HistoryBean extends BaseResponseBean {

    public static class PhoneNumberEntry {
        public String number;
        public String name;
        /** The number's carrier, e.g. 中国移动. */
        public String provider;

        @Override
        public String toString() {
            return name + " " + number;
        }
    }

    private LinkedList<PhoneNumberEntry> phoneNumbers;

    public HistoryBean(JSONObject json) {
        super(json);
    }

    @Override
    public void setProperties(JSONObject json) throws JSONException {
        super.setProperties(json);
        phoneNumbers = new LinkedList<PhoneNumberEntry>();
        JSONObject response = json.optJSONObject("response");
        JSONArray list = response == null ? null : response.optJSONArray("historyList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            PhoneNumberEntry entry = new PhoneNumberEntry();
            entry.number = item.optString("mobileNum", "");
            entry.name = item.optString("name", "");
            entry.provider = item.optString("provider", "");
            phoneNumbers.add(entry);
        }
    }

    public LinkedList<PhoneNumberEntry> getPhoneNumbers() {
        return phoneNumbers;
    }
}
