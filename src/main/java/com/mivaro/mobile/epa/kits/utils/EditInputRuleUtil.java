package com.mivaro.mobile.epa.kits.utils;

import java.util.regex.Pattern;

/**
 * Checks on typed text.
 */
public class EditInputRuleUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * True when the text holds at least one Chinese character.
     */
    public static boolean isHaveChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
