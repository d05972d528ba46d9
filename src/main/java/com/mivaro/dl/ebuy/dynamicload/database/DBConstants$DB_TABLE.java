/*
 * Table names for the database. The helper creates a table under each of these names in onCreate
 * and drops each one in onUpgrade, using these constants rather than literals.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$DB_TABLE {
	//省份
			public static final String TABLE_PROVINCE = "table_province";
			//城市
			public static final String TABLE_CITY = "table_city";
			//区
			public static final String TABLE_DISTRICT = "table_district";
			//街道
			public static final String TABLE_STREET = "table_street";
			//商店
			public static final String TABLE_STORE = "table_store";
			/**
			 * Keyword history table, built from the HISTORY keys.
			 */
			public static final String TABLE_HISTORY = "table_history";
			/**
			 * Switch table: an autoincrement _id plus one text value.
			 */
			public static final String TABLE_SWITCH = "table_switch";
			public static final String TABLE_BROWSER_HISTORY = "table_browser_history";
			/**
			 * Address table, built from the USER_ADDRESS keys.
			 */
			public static final String TABLE_ADDRESS = "table_address";
			//anzhuo应用下载表名
			public static final String TABLE_DOWNLOAD = "apkdownload";
			//anzhuo应用升级
			public static final String TABLE_UPDATE = "apkupdate";
			//记录搜索的应用信息
			public static final String TABLE_APP_KEYWORD_HISTORY = "app_keyword_history";
			// anzhuo已安装应用
			public static final String TABLE_INSTALLED = "installedTable";
			// 商品来源
			public static final String TABLE_PRODUCT_SOURCE = "table_product_source";
			/**
			 * Store history table; its storeName column has a unique index.
			 */
			public static final String TABLE_STORE_HISTORY = "table_store_hostory";
			// 登录历史
			public static final String TABLE_LOGIN_HISTORY = "table_login_history";
			// 扫码历史记录
			public static final String TABLE_SCAN_CODE_HISTORY = "table_scan_code";
			// 消息中心
			public static final String TABLE_NOTICE_CATEGORY = "table_notice_category";
}
