/*
 * Column-name keys for browsed-product records. The helper's browser-history table has columns for
 * only seven of them: productCode, productId, price, productTitle, productCharactar, browserTime
 * and shopCode.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

/**
 * The helper imports these statically, so there they share scope with the AREA, HISTORY and SWITCH
 * keys and must stay distinct from them.
 */
public interface DBConstants$BROWSERHISTORY {
	// 产品编码
		public static final String KEY_PRODUCTCODE = "productCode";
		// 产品ID
		public static final String KEY_PRODUCT_ID = "productId";
		// 价格
		public static final String KEY_PRICE = "price";
		// 产品标题
		public static final String KEY_PRODECT_TITLE = "productTitle";
		// 产品描述
		public static final String KEY_PRODUCT_DESCRIPITION = "productCharactar";
		// 浏览时间
		public static final String KEY_BROWSER_TIME = "browserTime";
		//图片地址
		public static final String KEY_PRODECT_PICTUREURL = "productPictureUrl";
		//商品是否有货
		public static final String KEY_FORCE_DISABLE_ADD_CART = "force_disable_add_cart";
		public static final String KEY_RATING = "rating";
		public static final String KEY_CITY_CODE = "cityCode";
		public static final String KEY_BARCODE = "BarCode";
		public static final String KEY_IS_BARCODE = "is_BarCode";

		public static final String KEY_KIND_BOOK_CODE = "bookCode";
		public static final String KEY_SHOPCODE = "shopCode";
		public static final String KEY_SHOPNAME = "shopName";
	
}
