/*
 * Column keys for the store history table: coordinates as double, storeTime as datetime,
 * everything else as text.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$TABLE_STORE_HISTORY {
	public static final String LONGITUDE = "longitude";
	public static final String LATITUDE = "latitude";
	/**
	 * A unique index covers this column, so a plain insert of a second row with an existing store
	 * name fails with a constraint error.
	 */
	public static final String STORENAME = "storeName";
	public static final String NETSTOREINFOID = "netStoreInfoId";
	public static final String CITYNAME = "cityName";
	public static final String DISTNAME = "distName";
	public static final String ADDRESS = "address";
	public static final String BUSINESSHOURS = "businessHours";
	public static final String BUSLINE = "busLine";
	public static final String FLOORLAYOUTS = "floorLayouts";
	public static final String SYMBOL = "symbol";
	public static final String CARPARK = "carPark";
	public static final String TELEPHONE = "telephone";
	public static final String STORELEVEL = "storeLevel";
	public static final String STORE_TIME = "storeTime";
}
