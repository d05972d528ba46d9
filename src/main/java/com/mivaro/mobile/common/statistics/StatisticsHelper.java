package com.mivaro.mobile.common.statistics;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.Map;

/** Sends the screens' own events to the statistics. */
public class StatisticsHelper {

    private static final String SEPARATOR = "$@$";

    /** An event with its fields, e.g. "comclick" with pageid, modid and eleid. */
    public static void onEvent(String eventName, Map<String, String> fields) {
        StringBuilder names = new StringBuilder();
        StringBuilder values = new StringBuilder();
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (names.length() > 0) {
                    names.append(SEPARATOR);
                    values.append(SEPARATOR);
                }
                names.append(field.getKey());
                values.append(field.getValue() == null ? "" : field.getValue());
            }
        }
        StatisticsTools.customEvent(eventName, names.toString(), values.toString());
    }

    /** A click on a goods item of a page module. */
    public static void onModuleClick(String moduleNo, String storeCode, String moduleName, String goodsCode,
                                     String goodsStoreCode, String goodsMerchantCode, String extra) {
        StatisticsTools.customEvent("moduleclick",
                "moduleno" + SEPARATOR + "storecode" + SEPARATOR + "modulename" + SEPARATOR + "goodscode"
                        + SEPARATOR + "goodsstorecode" + SEPARATOR + "merchantcode" + SEPARATOR + "extra",
                nonNull(moduleNo) + SEPARATOR + nonNull(storeCode) + SEPARATOR + nonNull(moduleName) + SEPARATOR
                        + nonNull(goodsCode) + SEPARATOR + nonNull(goodsStoreCode) + SEPARATOR
                        + nonNull(goodsMerchantCode) + SEPARATOR + nonNull(extra));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
