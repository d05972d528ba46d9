/*
 * Models one product as parsed from server data: identity codes, color and version choices,
 * prices, stock and delivery flags, shop data, review counts, and nested flash-sale and group-buy
 * details. Most of these are public string fields, and some are also exposed through getters and
 * setters. Identity is the productCode alone, which both equals and hashCode use. A few helpers
 * derive booleans and a delivery line from flag strings equal to "1". The picture Bitmap is
 * transient, and the three static *_add_favor fields are shared by all instances, so Java
 * serialization writes neither.
 */
package com.mivaro.mobile.msd.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 商品对象基类
 *
 */
public class Product implements Serializable {

	/**
	 * 商品类基本信息
	 */
	private static final long serialVersionUID = 1L;
	/** 商品组编码 */
	public String productCode;
	/** 商品编码（即商品组内配件编码） */
	public String supplierCode;
	/** 多SKU的productId */
	public String productId;
	/** 所在城市code */
	public static String cityCode_add_favor;
	/** 收藏_支持多SKU编码 */
	public static String productCode_add_favor;
	/** 收藏_支持多SKU productId */
	public static String productId_add_favor;
	/** 颜色 */
	public String colorCur;
	/** 颜色列表 */
	public String[] colorItemList;
	/** 版本 */
	public String versionCur;
	/** 版本描述 */
	public String versionDesc;
	/** 版本List */
	public String[] versionItemList;
	/** Color Version Sku映射 编码 */
	public String[] colorVersionMap;
	public String bigPrice;
	public String handwork;
	/** 城市编码 */
	public String cityCode;
	/** 城市名称 */
	public String cityName;
	/** 当前选中的区县编码 */
	public String districtCode;
	/** 多供应商中商品价格 */
	public String suningPrice;
	/** 唯一id */
	public int id = -1;
	/**
	 * 商品类购物车相关
	 */
	/** 是否勾选该商品去结算 */
	public String chooseFlag;
	/** 是否可勾选 */
	public String canChooseFlag;
	/** 商品数量 */
	public String shoppingGoodsNum = "1";
	/** 商品选择标记 */
	public String chooseFlagTmp = "0";
	/** 套餐 */
	public String packageList;
	/** 配件库存量 */
	public String goodsNumber;
	public String bookmarkFlag;

	/**
	 * 商品图片
	 */
	/** 商品图片地址 */
	public String imageUrl;
	/** 商品图片 */
	public transient Bitmap goodsPicture;
	/** 商品图片链接 */
	public String goodsPictureUrl;
	/** 图片数量 */
	public int imageNum;
	/** 评分 */
	public float rating;

	/**
	 * 基本信息
	 */
	/** 商品名称 */
	public String productName;
	/** 商品卖点 */
	public String productFeature;
	/** 是否以旧换新 */
	public boolean isOldToNew;
	/** 是否为厂送 */
	public String factorySendFlag;
	/** 是否有库存 */
	public boolean hasStorage;
	/** 产品页面 是否有库存 */
	public String hasStorageProductDetail;
	/** 是否有说明书 */
	public boolean hasAnnex;
	public String groupCheckMsg;
	/** 是否可货到付款(true 可以，false 不可以) */
	public boolean canCashOnDelivery;
	/** 能否购买(true 是，false 否) */
	public boolean canTake;
	/** 是否有预售信息(true 是，false 否) */
	public boolean promType;
	public boolean mtisFlag;

	/**
	 * 购物（基本）信息
	 */
	/** 商品类别 */
	public String productBg;
	/** 商品价格 */
	public String netPrice;
	/** 市场价 */
	public String marketPrice;
	/** 实际价格 */
	public String actualPrice;
	/**
	 * Prices here, like the other price fields of this class, are strings that stay null until
	 * set, so numeric use needs a null check and parsing.
	 */
	public String itemPrice;
	/** 购物描述(正常销售，无货) */
	public String shipOffSetText;
	/**
	 * Defaults to true, while the other boolean flags of this class start false until something
	 * sets them.
	 */
	public boolean isCanSale = true;
	public String isPublished;

	// <!--当前查询活动ID,0--无活动,!0--有活动 -->
	/** 活动id */
	public String promotionActiveId;
	/** 活动价 */
	public String promotionPrice;

	// <!-- 首发活动ID,0--无活动,!0--有活动-->
	public String onRushSale;
	/**
	 * Separate from shipOffSetText above; each of the two has its own getter and setter.
	 */
	public String shipOffset;
	/**验证号*/
	public String accessoryVerifyId;
	// <!--当前查询预定活动ID,0--无活动,!0--有活动-->
	public String reservationActiveId;
	/** 订金 */
	public String reservaPrice;
	/** 所有权益购后的总还款金额,多个权益之间用逗号分隔 */
	public String accountAddTotalAmt;
	/** 所有权益对应的权益标签/权益编码，多个权益之间用逗号分隔 */
	public String powerFlag;
	/** 所有权益对应的权益金额/权益编码，多个权益之间用逗号分隔 */
	public String powerFlgOrAmt;
	public String fare;
	public String deliverSpeed;
	public String sellerSpeed;
	public String serviceSatisfy;
	// <!--当前预售的具体预约活动ID，0--无活动--!>
	public String actCount;
	public String zixunCount;
	public String shaidanCount;
	/** 是否无理由退货 */
	public String isRtnNoReason;
	/** 抢购价 */
	public String rushPrice;
	/** 团购活动ID */
	public String tuangouActId;
	/** 团购标识 */
	public String tuangouFlag;
	public String catentryIds;
	/**接口返回的团购price**/
	public String tuangouPrice;
	/**errorDesc重要提醒*/
	public String errorDesc;
	public String vendorCode;
	public String returnCate;
	public String itemId;
	public String productPosition;
	/** 商品好评  */
	public String goodevaluate;
	/**商品中评*/
	public String midEvaluate;
	/**商品差评*/
	public String badEvaluate;
	public String companyName;
	/** 商品来源地 */
	public String productSource;
	/** 外包服务一句话描述 */
	public String productService;

	/** 第三级类目ID */
	public String thirdCategoryId;
	public String massocceceId;
	/** 父级ID */
	public String parentId;
	/** 是否是海外购商品 (1是海外购商品，0 不是） */
	public String isHwg;
	/** 是否是国际自营( 1 是 ，0 不是) */
	public String isGwHwg;
	/** 是否是海外直邮 ( 1 是 ，0 不是) */
	public String isHwzy;
	/** 发货方式 */
	public String sendType;
	public  String scActionId;
	public String sPackMainOrderItemId;

	public boolean subProductCanAdd;
	public boolean packageCanAdd;
	public String packageType;
	/**来源组织编码*/
	public String saleOrg;

	public String articleCount; //热卖榜（返回类别荣誉排行榜）
	public String couponOrder;  //优惠券
	public String voucher;  //优惠券
	public String point;  //积分
	public String shopCode;  //店铺编码
	public String couponProduct;  //商品优惠券

	public String shopName;
    public String shopSize;
	public String shopGrade;
	public String shopType;
	public String isCShop;

	public boolean isABook;  //是否图书
	public String special;

	/**
	 * Both nested objects are created with every Product, so their fields can be read without a
	 * null check unless the reference is reassigned. Being Serializable, they are written out
	 * along with the product.
	 */
	public RushInfo rushInfo = new RushInfo();
	public GroupInfo groupInfo = new GroupInfo();

	public String getProductCode() {
		return productCode;
	}

	/**
	 * productCode is the value that equals and hashCode use, so changing it on an object already
	 * held in a HashSet or used as a HashMap key leaves it filed under its old hash.
	 */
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

	/**
	 * productId takes no part in equals or hashCode.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getColorCur() {
		return colorCur;
	}

	public void setColorCur(String colorCur) {
		this.colorCur = colorCur;
	}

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

	/**
	 * This instance cityCode is separate from the static cityCode_add_favor, which every Product
	 * shares.
	 */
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

	/**
	 * id starts at -1 and keeps that value until setId is called.
	 */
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

	public int getImageNum() {
		return imageNum;
	}

	public void setImageNum(int imageNum) {
		this.imageNum = imageNum;
	}

	public boolean isHasStorage() {
		return hasStorage;
	}

	public void setHasStorage(boolean hasStorage) {
		this.hasStorage = hasStorage;
	}

	public boolean isCanTake() {
		return canTake;
	}

	public void setCanTake(boolean canTake) {
		this.canTake = canTake;
	}

	/**
	 * The boolean field and this getter share the name isOldToNew; the matching setter,
	 * setOldToNew, comes further down.
	 */
	public boolean isOldToNew() {
		return isOldToNew;
	}
	
	/**
	 * The getter repeats the field name, and the setter is named setABook rather than setIsABook.
	 */
	public boolean isABook(){
		return isABook;
	}
	
	public void setABook(boolean isBook){
		this.isABook=isBook;
	}

	public void setOldToNew(boolean isOldToNew) {
		this.isOldToNew = isOldToNew;
	}

	public boolean isCanCashOnDelivery() {
		return canCashOnDelivery;
	}

	public void setCanCashOnDelivery(boolean canCashOnDelivery) {
		this.canCashOnDelivery = canCashOnDelivery;
	}

	public boolean isHasAnnex() {
		return hasAnnex;
	}

	public void setHasAnnex(boolean hasAnnex) {
		this.hasAnnex = hasAnnex;
	}

	public String getShipOffset() {
		return shipOffset;
	}

	public void setShipOffset(String shipOffset) {
		this.shipOffset = shipOffset;
	}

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

	/**
	 * Because goodsPicture is transient, this returns null on a Product restored by Java
	 * deserialization, even if a Bitmap was set before the object was written.
	 */
	public Bitmap getGoodsPicture() {
		return goodsPicture;
	}

	public void setGoodsPicture(Bitmap goodsPicture) {
		this.goodsPicture = goodsPicture;
	}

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

	/**
	 * Declared among the methods, but it is an ordinary public field and is serialized with the
	 * rest.
	 */
	public String bracode;

	public void setBracode(String bracode) {
		this.bracode = bracode;
	}

	public String getBracode() {
		return bracode;
	}

	/**
	 * Hashes productCode only, in agreement with equals, so products that differ in any other
	 * field share a hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With productCode "A" (hash 65) the result is 31 * 1 + 65 = 96; with a null code it is
		// 31.
		result = prime * result
				+ ((productCode == null) ? 0 : productCode.hashCode());
		return result;
	}

	/**
	 * Two products are equal when their productCode values are equal or both null. Every other
	 * field, including productId and supplierCode, is ignored. In a HashSet or as map keys,
	 * products that differ only in productId therefore collapse into one entry.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using instanceof rather than comparing classes lets a subclass instance equal a plain
		// Product with the same code.
		if (!(obj instanceof Product))
			return false;
		Product other = (Product) obj;
		// A null code matches only another null code; the else branch keeps equals from being
		// called on null.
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

	/**
	 * These accessors use a lowercase b after get and set, unlike the other accessors here.
	 */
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
     * 是否是海外购商品，并且是否是全球购商品(1是海外购商品，0 不是）
     */
	public boolean isHwgAbroad() {
		// True only when both isHwg and isGwHwg are exactly "1"; null, "0" or any other text gives
		// false. Calling equals on the literal means a null field returns false instead of
		// throwing.
		return "1".equals(isHwg) && "1".equals(isGwHwg);
	}

	/** 是否是海外购的商品 */
	public boolean isHWG() {
		// Checks isHwg alone, so it is true for every product isHwgAbroad accepts, and also for
		// those whose isGwHwg is not "1".
		return "1".equals(isHwg);
	}

    /**
     * 海外购配送说明
     */
	public String getHwgDistribution() {
		// Builds the delivery line based on isHwzy. With isHwzy "1" and sendType "A", the result
		// is "A", four spaces, then the direct-mail text. Otherwise it is the origin label,
		// productSource, four spaces and sendType. A null productSource or sendType is appended as
		// the text null.
		StringBuffer distribution = new StringBuffer("");
		if ("1".equals(isHwzy)) {
			distribution.append(sendType);
			distribution.append("    ");
			distribution.append("海外直邮");
		} else {
			distribution.append("商品来源地：");
			distribution.append(productSource);
			distribution.append("    ");
			distribution.append(sendType);
		}
		return distribution.toString();
	}

	/**
	 * The method and the field share the name isCShop; the method returns true only when the field
	 * equals "1", and false for null.
	 */
	public boolean isCShop() {
		return "1".equals(isCShop);
	}

	/**最新一次浏览时间**/
	public String browserTime;
	/**
	 * browserTime is a plain string; nothing here formats or parses it.
	 */
	public String getBrowserTime() {
		return browserTime;
	}

	public void setBrowserTime(String browserTime) {
		this.browserTime = browserTime;
	}

	/**
	 * 团购活动信息
	 */
	public static class GroupInfo implements Serializable {
		/**
		 * 团购活动ID
		 */
		public String id;
		/**
		 * 销售组织
		 */
		public String salesOrg;
		/**
		 * 供应商
		 */
		public String vendor;
		/**
		 * 仓库
		 */
		public String depot;
		/**
		 * 开始时间(毫秒、时刻)
		 */
		public String startTimeMillisecond;
		/**
		 * 结束时间(毫秒、时刻)
		 */
		public String endTimeMillisecond;
		/**
		 * 当前时间(毫秒、时刻)
		 */
		public String currentTime;
		/**
		 * 供货量
		 */
		public int limitQty;
		/**
		 * 已购数量
		 */
		public int subscribeAmount;
		/**
		 * 拼团降价额度
		 */
		public String adjustAmount;
		/**
		 * 拼团虚拟价格
		 */
		public String virtualPrice;
		/**
		 * 虚拟拼团标记
		 */
		public String virtualGPFlag;
	}

	/**
	 * 首发活动
	 */
	public static class RushInfo implements Serializable {
		/**
		 * 是否可售
		 */
		public String isSale;
		/**
		 * 商品是否参与首发活动
		 */
		public String startFlag;
		/**
		 * 当前计算的首发活动ID
		 */
		public String rushProcessId;
		/**
		 * 通过ID查询的首发活动ID
		 */
		public String id;
		/**
		 * 首发活动优惠价
		 */
		public String price;
		/**
		 * 首发活动限购数量
		 */
		public int limitCount;
		/**
		 * 首发活动剩余数量
		 */
		public int leftCount;
		/**
		 * packList is kept as one string, and nothing in RushInfo splits it.
		 */
		public String packList;
		/**
		 * 当前时间
		 */
		public String curTime;
		/**
		 * 首发开始时间
		 */
		public String startTime;
		/**
		 * 首发结束时间
		 */
		public String endTime;
	}

}
