/*
 * Column keys of the scan history table; all four are text and follow an autoincrement _id.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$SCAN_CODE_HISTORY {
	public static final String SCAN_NAME = "scanName";
	public static final String SCAN_URL = "scanurl";
	public static final String SCAN_PRODUCTCODE = "scanProductcode";
	public static final String SCAN_TIME = "tims";
}
