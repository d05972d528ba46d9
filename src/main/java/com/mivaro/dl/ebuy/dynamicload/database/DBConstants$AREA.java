/*
 * Column-name keys for the five area tables: province, city, district, street and store. Each
 * lower table stores its parent's code column, and every one of them has a datetime column.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

/**
 * The helper imports these statically and uses them unqualified in its SQL.
 */
public interface DBConstants$AREA {
	// 省份编码
		public static final String AREA_PRO_CODE = "pro_code";
		// 省份名称
		public static final String AREA_PRO_NAME = "pro_name";
		// 城市编码
		public static final String AREA_CITYCODE = "citycode";
		// 城市名称
		public static final String AREA_CITYNAME = "cityname";
		// 区编码
		public static final String AREA_DISTRICT_CODE = "district_code";
		// 区名称
		public static final String AREA_DISTRICT_NAME = "district_name";
		// 街道编码
		public static final String AREA_STREET_CODE = "street_code";
		// 街道名称
		public static final String AREA_STREET_NAME = "street_name";
		// 商店编码
		public static final String AREA_STORE_CODE = "store_code";
		// 商店名称
		public static final String AREA_STORE_NAME = "store_name";
		// 最后更新时间
		public static final String AREA_DATETIME = "datetime";
	}
