package com.mivaro.mobile.transfersdk.pay.common.util;

import com.mivaro.mobile.transfersdk.pay.common.utils.JsonUtils;

import java.util.Map;

/**
 * Pieces of the hand-built JSON request bodies (see JsonUtils.formatParam).
 */
public class JsonParamUtil {

    public static StringBuilder objectPair(Object value, String key) {
        return JsonUtils.formatParam(value, key);
    }

    public static StringBuilder objectPair(Map<String, Object> map, String key) {
        return JsonUtils.formatParam(map, key);
    }

    public static StringBuilder stringPair(String value, String key) {
        return JsonUtils.formatParam(value, key);
    }
}
