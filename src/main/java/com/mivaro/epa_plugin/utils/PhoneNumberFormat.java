package com.mivaro.epa_plugin.utils;

/**
 * Mobile numbers as the charge pages show them: "13800138000" becomes "138 0013 8000". Spaces,
 * dashes and a leading "+86" are dropped first; anything that isn't eleven digits then is
 * returned cleaned but ungrouped.
 */
public class PhoneNumberFormat {

    public static String format(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replace(" ", "").replace("-", "");
        if (digits.startsWith("+86")) {
            digits = digits.substring(3);
        }
        if (digits.length() != 11) {
            return digits;
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }
}
