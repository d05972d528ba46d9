package com.mivaro.mobile.common.statistics;

import java.util.Map;

/** The headers of a request as one line for the error reports: "name:value;name:value". */
public class HeaderFormatter {

    /** The headers as "name:value" joined by ";", or "" when there are none. */
    public static String format(Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(header.getKey()).append(':').append(header.getValue());
        }
        return sb.toString();
    }
}
