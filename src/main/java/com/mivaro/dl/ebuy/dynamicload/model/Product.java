/*
 * Carries many facts about one product as public mutable fields: identity codes, prices, shop
 * ratings, shipping, promotions, colour and version choices, and related items. Getters and
 * setters exist for some of these fields. Instances are Serializable so they can be written out
 * and read back. The Bitmap picture is transient and the three static fields belong to the class,
 * so neither travels with the object. Two products are equal whenever their productCode matches,
 * whatever their other fields hold, and this decides how they behave in sets and maps. Nested
 * RushInfo and GroupInfo objects are created with every new product.
 */
package com.mivaro.dl.ebuy.dynamicload.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
	/**
	 * These three are static, so one value is shared by every Product in the process and is
	 * overwritten by whichever caller sets it last. Java serialization skips static fields, so
	 * they are not saved with any instance.
	 */
	public static String cityCode_add_favor;
	public static String productCode_add_favor;
	public static String productId_add_favor;

	/**
	 * Serialized data records this number. If it changes, reading data written with the old value
	 * fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	// 商品的唯一主数据ID
	public String productCode;
	//供应商编号
	public String supplierCode;
	// 图片的Url
	public String goodsPictureUrl;
	// 商品图片的Bitmap
	public transient Bitmap goodsPicture;
	// 商品实际价格
	public String actualPrice;
	// 商品金额
	public String itemPrice;
	// 购买数量
	public String goodsNumber;
	// 商品标识，不同商品对应不同的标识
	public String productId;
	public String massocceceId;
	// 商品名称
	public String productName;
	// 易购价
	public String suningPrice;
	// 商品所在城市
	public String cityName;
	// 商品所在区域
	public String districtCode;
	// 商品所属店铺
	public String shopName;
	public String shopSize;
	public String companyName;
	// 购物车特征码
	public String scActionId;
	// 规格码
	public String bracode;
	public String isPublished;
	public String powerFlag;
	public String powerFlgOrAmt;
	public String isRtnNoReason;
	// 商品所在店铺的总分数
	public String shopGrade;
	// 店铺发货及时分数
	public String sellerSpeed;
	// 店铺服务态度好评率
	public String serviceSatisfy;
	// 店铺发货速度快慢
	public String deliverSpeed;
	// 是否参加抢购
	public String onRushSale;
	// 抢购价
	public String rushPrice;
	public String reservationActiveId;
	// 特惠
	public String special;
	/**
	 * Starts at -1 rather than Java's default of 0, and keeps that value until setId is called.
	 */
	public int id = -1;

	public String actCount;

	/**
	 * chooseFlag 的中间变量，用于执行勾选操作时的记录
	 * */
	public String chooseFlagTmp = "0";
	public String promotionActiveId;
	public String packageType;

	public String saleOrg;

	public String vendorCode;

	/**
	 * Null until assigned. No method here creates or copies these lists, so a caller that stores a
	 * list shares that same list with this product.
	 */
	public List<AccessoryProduct> mAccessoryList;

	public List<SmallProduct> mSmallList;
	//商品id
	public String catentryIds;

	public String handwork;

	public String productPosition;
	public String returnCate;
	public String thirdCategoryId;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}


	public String colorCur;
	public String[] colorItemList;
	public String versionCur;
	public String versionDesc;
	public String[] versionItemList;
	public String cityCode;
	public String[] colorVersionMap;

	public String getColorCur() {
		return colorCur;
	}

	public void setColorCur(String colorCur) {
		this.colorCur = colorCur;
	}

	/**
	 * Arrays are stored and returned as the same reference. A caller that changes an element of a
	 * returned array changes this product's data.
	 */
	public String[] getColorItemList() {
		return colorItemList;
	}

	public void setColorItemList(String[] colorItemList) {
		this.colorItemList = colorItemList;
	}

	public String getVersionCur() {
		return versionCur;
	}

	public void setVersionCur(String versionCur) {
		this.versionCur = versionCur;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public String[] getVersionItemList() {
		return versionItemList;
	}

	public void setVersionItemList(String[] versionItemList) {
		this.versionItemList = versionItemList;
	}

	public String[] getColorVersionMap() {
		return colorVersionMap;
	}

	public void setColorVersionMap(String[] colorVersionMap) {
		this.colorVersionMap = colorVersionMap;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getSuningPrice() {
		return suningPrice;
	}

	public void setSuningPrice(String suningPrice) {
		this.suningPrice = suningPrice;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int imageNum;

	public int getImageNum() {
		return imageNum;
	}

	public void setImageNum(int imageNum) {
		this.imageNum = imageNum;
	}

	/**
	 * Independent of the String field hasStorageProductDetail below; setting one does not update
	 * the other.
	 */
	public boolean hasStorage;

	public boolean isHasStorage() {
		return hasStorage;
	}

	public void setHasStorage(boolean hasStorage) {
		this.hasStorage = hasStorage;
	}

	public boolean canTake; // 可自提

	public boolean isCanTake() {
		return canTake;
	}

	public void setCanTake(boolean canTake) {
		this.canTake = canTake;
	}

	public boolean isOldToNew;

	/**
	 * The field and its getter share the name isOldToNew, which Java allows because fields and
	 * methods are in separate namespaces. The matching setter is setOldToNew, further down.
	 */
	public boolean isOldToNew() {
		return isOldToNew;
	}

	/**
	 * Follows the same pattern as isOldToNew: the getter repeats the field name, and the setter is
	 * setABook.
	 */
	public boolean isABook;
	public boolean isABook() {
		return isABook;
	}

	public void setABook(boolean isABook) {
		this.isABook = isABook;
	}

	public void setOldToNew(boolean isOldToNew) {
		this.isOldToNew = isOldToNew;
	}

	public boolean canCashOnDelivery; // 是否支持货到付款

	public boolean isCanCashOnDelivery() {
		return canCashOnDelivery;
	}

	public void setCanCashOnDelivery(boolean canCashOnDelivery) {
		this.canCashOnDelivery = canCashOnDelivery;
	}

	public boolean hasAnnex; // 是否有配件

	public boolean isHasAnnex() {
		return hasAnnex;
	}

	public void setHasAnnex(boolean hasAnnex) {
		this.hasAnnex = hasAnnex;
	}

	/**
	 * 是否是C店铺
	 */
	public String isCShop;

	/**
	 * 发货时间偏移量，例如3天后发货
	 */
	public String shipOffset;

	/**
	 * 发货时间偏移量描述，例如3天后发货
	 */
	public String shipOffSetText;

	public String getShipOffset() {
		return shipOffset;
	}

	public void setShipOffset(String shipOffset) {
		this.shipOffset = shipOffset;
	}

	public String factorySendFlag;

	/**
	 * 市场价
	 */
	public String marketPrice;

	/**
	 * 商品特征
	 */
	public String productFeature;

	/**
	 * 包装清单
	 */
	public String packageList;

	/**
	 * 商品的售后服务
	 */
	public String productService;

	/**
	 * Prices are stored as strings, and nothing in this class parses or checks them. Whatever is
	 * set, including null or an empty string, is returned unchanged.
	 */
	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getProductFeature() {
		return productFeature;
	}

	public void setProductFeature(String productFeature) {
		this.productFeature = productFeature;
	}

	public String getPackageList() {
		return packageList;
	}

	public void setPackageList(String packageList) {
		this.packageList = packageList;
	}

	public String getProductService() {
		return productService;
	}

	public void setProductService(String productService) {
		this.productService = productService;
	}

	public Bitmap getGoodsPicture() {
		return goodsPicture;
	}

	/**
	 * Bitmap does not implement Serializable, so the picture is transient and is null after
	 * this Product is deserialized.
	 */
	public void setGoodsPicture(Bitmap goodsPicture) {
		this.goodsPicture = goodsPicture;
	}

	/**
	 * 商品的大网价
	 */
	public String bigPrice;

	/**
	 * 商品的网上价
	 */
	public String netPrice;

	/**
	 * 文章数量
	 */
	public String articleCount;

	/**
	 * 好评的百分比，最大值100
	 */
	public String goodevaluate;

	/**
	 * 中评的百分比，最大值100
	 */
	public String midEvaluate;

	/**
	 * 差评的百分比，最大值100
	 */
	public String badEvaluate;

	/**
	 * 用于标记商品是否被收藏
	 */
	public String bookmarkFlag;

	/**
	 * 商品的晒单数量
	 */
	public String shaidanCount;

	/**
	 * 商品的资讯数量
	 */
	public String zixunCount;

	/**
	 * 商品的字段详情，判断是否有存货
	 */
	public String hasStorageProductDetail;

	public String getArticleCount() {
		return articleCount;
	}

	public void setArticleCount(String articleCount) {
		this.articleCount = articleCount;
	}

	public String getGoodevaluate() {
		return goodevaluate;
	}

	public void setGoodevaluate(String goodevaluate) {
		this.goodevaluate = goodevaluate;
	}

	public String getMidEvaluate() {
		return midEvaluate;
	}

	public void setMidEvaluate(String midEvaluate) {
		this.midEvaluate = midEvaluate;
	}

	public String getBadEvaluate() {
		return badEvaluate;
	}

	public void setBadEvaluate(String badEvaluate) {
		this.badEvaluate = badEvaluate;
	}

	public String getZixunCount() {
		return zixunCount;
	}

	public void setZixunCount(String zixunCount) {
		this.zixunCount = zixunCount;
	}

	public String getShaidanCount() {
		return shaidanCount;
	}

	public void setShaidanCount(String shaidanCount) {
		this.shaidanCount = shaidanCount;
	}

	public String getHasStorageProductDetail() {
		return hasStorageProductDetail;
	}

	public void setHasStorageProductDetail(String hasStorageProductDetail) {
		this.hasStorageProductDetail = hasStorageProductDetail;
	}

	public void setBracode(String bracode) {
		this.bracode = bracode;
	}

	public String getBracode() {
		return bracode;
	}

	/**
	 * 商品的字段详情，首页传入的图片
	 */
	public String imageUrl;

	/**
	 * 商品评价星级(0-5)
	 */
	public float rating;

	/**
	 * 配送运费
	 */
	public String fare;

	public String tuangouFlag;
	public String tuangouActId;
	public String tuangouPrice;

	public String voucher;
	public String couponOrder;
	public String couponProduct;
	public String point;

	public String productBg;

	/**
	 * Both are created with every Product, so reading rushInfo.price on a new product gives null
	 * instead of throwing. They are serialized with the product because both nested classes are
	 * Serializable.
	 */
	public RushInfo rushInfo = new RushInfo();
	public GroupInfo groupInfo = new GroupInfo();

	/**
	 * 商品数量
	 */
	public String shoppingGoodsNum = "1";

	public String reservaPrice; // 0元购预约金
	public String accessoryVerifyId;
	public String chooseFlag; // 是否选中 0未选 1选中
	public String canChooseFlag; // 0不能选 1可以选
	public String parentId;//父商品编号
	public String groupCheckMsg;//组合购选中商品的描述

	/**
	 * Both start as false, Java's default, and have no setters, so callers assign them directly.
	 */
	public boolean packageCanAdd;
	public boolean subProductCanAdd;
	public String errorDesc;
	public String accountAddTotalAmt; // 满返的金额


	public String promotionPrice;

	public String itemId;

	public String sPackMainOrderItemId;

	/**
	 * Hashes only productCode, which keeps it consistent with equals. For example, a null
	 * productCode gives 31 * 1 + 0 = 31, and any two products with the same code hash alike
	 * whatever their prices or names. Changing productCode while the product is in a HashSet or is
	 * a HashMap key leaves it in the wrong bucket, so lookups miss it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((productCode == null) ? 0 : productCode.hashCode());
		return result;
	}

	/**
	 * Equality depends on productCode alone. Two products with equal codes are equal even if every
	 * other field differs, and two products whose codes are both null are also equal. Because the
	 * test uses instanceof, a subclass instance can equal a Product with the same code.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Product))
			return false;
		Product other = (Product) obj;
		if (productCode == null) {
			if (other.productCode != null)
				return false;
		} else if (!productCode.equals(other.productCode))
			return false;
		return true;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public String getbookmarkFlag() {
		return bookmarkFlag;
	}

	public void setbookmarkFlag(String bookmarkFlag) {
		this.bookmarkFlag = bookmarkFlag;
	}

	public String getTuangouFlag() {
		return tuangouFlag;
	}

	public void setTuangouFlag(String tuangouFlag) {
		this.tuangouFlag = tuangouFlag;
	}

	public String getTuangouActId() {
		return tuangouActId;
	}

	public void setTuangouActId(String tuangouActId) {
		this.tuangouActId = tuangouActId;
	}

	public String getTuangouPrice() {
		return tuangouPrice;
	}

	public void setTuangouPrice(String tuangouPrice) {
		this.tuangouPrice = tuangouPrice;
	}

	public String getVoucher() {
		return voucher;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	public String getCouponOrder() {
		return couponOrder;
	}

	public void setCouponOrder(String couponOrder) {
		this.couponOrder = couponOrder;
	}

	public String getCouponProduct() {
		return couponProduct;
	}

	public void setCouponProduct(String couponProduct) {
		this.couponProduct = couponProduct;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getShipOffSetText() {
		return shipOffSetText;
	}

	public void setShipOffSetText(String shipOffSetText) {
		this.shipOffSetText = shipOffSetText;
	}

	/**
	 * 店铺编码
	 */
	public String shopCode;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getHandwork() {
		return handwork;
	}

	public void setHandwork(String handwork) {
		this.handwork = handwork;
	}

	/**
	 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding or
	 * removing a field here makes previously serialized products unreadable.
	 */
	public static class GroupInfo implements Serializable {
		public String currentTime;
		public String startTimeMillisecond;
		public String endTimeMillisecond;
		public int limitQty;
		public String virtualPrice;
		public String adjustAmount;
		public int subscribeAmount;
		public String virtualGPFlag;
		public String id;
		public String vendor;
		public String depot;
		public String salesOrg;
	}

	/**
	 * The same computed serialVersionUID rule applies as for GroupInfo, so changing these fields
	 * also affects reading previously serialized products.
	 */
	public static class RushInfo implements Serializable {
		public String id;
		public String rushProcessId;
		public String curTime;
		public String startTime;
		public String endTime;
		public String startFlag;
		public String price;
		public String isSale;
		public int limitCount;
		public int leftCount;
		public String packList;
	}

}
