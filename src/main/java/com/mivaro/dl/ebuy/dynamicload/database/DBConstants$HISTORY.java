/*
 * Column keys for the keyword history table; type is stored as an integer, date as text.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$HISTORY {
	// 搜索历史keyword
		public static final String HISTORY_KEYWORD = "keyword";
		// 类型
		public static final String HISTORY_TYPE = "type";
		// 搜索历史时间
		public static final String HISTORY_DATE = "date";
}
