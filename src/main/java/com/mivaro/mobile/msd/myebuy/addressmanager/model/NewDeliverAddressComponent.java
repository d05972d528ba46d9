package com.mivaro.mobile.msd.myebuy.addressmanager.model;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a receiving address as the address service takes them, read from the extras that
 * the address pages put together.
 */
public class NewDeliverAddressComponent {

    private static final String[] FIELDS = {"addId", "userName", "userSex", "phone", "provCode", "cityCode",
        "cityName", "lng", "lat", "detailAddress", "houseNumber", "isDefault"};

    /** The fields present in the intent, in the order the service lists them. */
    public Map<String, String> fields(Intent intent) {
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (String field : FIELDS) {
            String value = intent.getStringExtra(field);
            if (value != null) {
                values.put(field, value);
            }
        }
        return values;
    }
}
