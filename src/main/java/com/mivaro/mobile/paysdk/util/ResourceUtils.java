/*
 * Looks up colors and strings in the CashierApplication resources, so callers need no Context but
 * the application instance must already exist.
 */
package com.mivaro.mobile.paysdk.util;

import com.mivaro.mobile.paysdk.CashierApplication;

public class ResourceUtils {

    /**
     * 获取颜色值
     *
     * @param i
     */
    public static int getColor2(int i) {
        return CashierApplication.getInstance().getResources().getColor(i);
    }

    /**
     * 获取字符串值
     *
     * @param i
     */
    public static String getString4(int i) {
        String result = CashierApplication.getInstance().getResources().getString(i);
        return result;
    }
    
    public static String getFormattedString(int i, Object... formatArgs){
    	// formatArgs fill the string resource's format placeholders in order, as String.format
    	// does.
    	String result = CashierApplication.getInstance().getResources().getString(i, formatArgs);
    	return result;
    }
}
