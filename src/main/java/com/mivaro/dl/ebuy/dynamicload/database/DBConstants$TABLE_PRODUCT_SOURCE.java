/*
 * Column keys for the product source table, all created as text with no primary key.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$TABLE_PRODUCT_SOURCE {
	public static final String KEY_SOURCE = "source";
	public static final String kEY_SOURCE_DETAIL = "sourceDetail";
	/**
	 * Same string as the browser-history KEY_PRICE; the helper writes this one qualified because
	 * that other one is statically imported there.
	 */
	public static final String KEY_PRICE = "price";
	public static final String KEY_PRODUCTID = "productId";
	public static final String KEY_PRODUCTCODE = "productCode";
	public static final String KEY_SUPPLIER_CODE = "supplierCode";
	public static final String KEY_PACKAGE_TYPE = "packageType";
	public static final String KEY_ACCESSORY_VERIFYID = "accessoryVerifyId";
	public static final String KEY_STOREID = "storeID";
	public static final String KEY_CHANNELTYPE = "channeltype";
	public static final String KEY_ISBARCODE = "isBarcode";
}
