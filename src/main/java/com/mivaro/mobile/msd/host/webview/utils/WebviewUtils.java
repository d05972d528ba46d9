/*
 * Keeps the first two '-'-separated parts of a title, each followed by '-': "A-B-C" gives "A-B-",
 * "A" gives "A-", and null gives null.
 */
package com.mivaro.mobile.msd.host.webview.utils;

public class WebviewUtils {
	public static String genWapStatisticTitle (String title) {
		String result = null;
		if (title != null) {
		    String[] titleArr = title.split("-");
		    if (titleArr != null) {
		        int size = titleArr.length;
		        StringBuilder sb = new StringBuilder();
		        if (size > 0){
		        	sb.append(titleArr[0]).append("-");
		        }
		        if (size > 1){
		        	sb.append(titleArr[1]).append("-");
		        }
		        result = sb.toString();
		    }
		}
		return result;
	}
}
