/*
 * Holds one order line item's product data as strings and boolean flags, filled either from a map
 * of parsed JSON values or from a Parcel. The map constructor reads only some keys and turns the
 * flag keys into booleans. It leaves the remaining fields null or false for callers to set through
 * the setters. writeToParcel and CREATOR move 23 strings and then a 12-entry boolean array, so
 * both sides must keep the same order. Some setters normalise their input, so a parcel round trip
 * can change a null or empty value.
 */
package com.mivaro.mobile.msd.order.myorder.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.Map;

/**
 * 订单商品详情
 */
public class OrderItemProduct implements Parcelable{

	/** 商品编码 */
	private String productCode ;

	/**
	 * Reachable only through its getter and setter; neither the map constructor nor the parcel
	 * methods touch it, so it comes back null after parcelling.
	 */
	private String productVerifyCode;

	/** 物品id */
	private String productId;

	/** 子订单Id */
	private String orderItemId;

	/** 商品名称 */
	private String productName ;

	/** 供应商,商家 */
	private String productShop;

	/** 供应商编码 */
	private String supplierCode ;

	/** 特殊标记 */
	private String special;

	/** 商品的单价 */
	private String productPrice ;

	/** 商品的购买数量 */
	private String productNum;

	/** 订单状态 */
		private String orderState ;
	
		/** 订单状态码 */
	private String orderStatusCode;
	
	/** OMS状态  */
	private String omsStatus;

	/** 退换货状态*/
	private String returnStatus;

	/** 供应商订单状态 */
	private String supplierOrderStatus;
	
	public String getSupplierOrderStatus() {
		return supplierOrderStatus;
	}

	public void setSupplierOrderStatus(String supplierOrderStatus) {
		this.supplierOrderStatus = supplierOrderStatus;
	}

	/** 是否可以确认收货*/
	private boolean canConfirmAccept ;
	
	/** 是否可以查看物流*/
	private boolean canCheckLogistics ;

	
	// 是否已确认收货
	private boolean finishAccept;
	
	//产品是否可以再次购买
	private boolean canTwiceBuy ;
	
	//是否可以取消订单
	private boolean canCancelOrder ;
	
	// 是否可以退货
	private boolean canReturnOrder;
	/**
	 * Not read by the map constructor; it travels through the parcel as the tenth string.
	 */
	private String paymentTypeId;
	
	/** 发票的“类型” **/
	private String invoiceCode;
	
	/** 发票号码 */
	private String invoiceNum;
	
	/** 发票密码 */
	private String invoicePwd;

	/** 发票的“抬头” */
	private String invoiceContent;
	
	/**
	 * Set only through its setter and parcelled as the nineteenth string.
	 */
	private String supplierSWL;
	
	/** 是否可以评价该商品*/
	private boolean isCanEvaluateProduct;

	/** 是否可以晒单 */
	private boolean isCanPublishProduct;
	
	/** 是否可以评价 【商品评价】*/
	private boolean isCanEvaReviewProduct;
	
	/** 商品评价 */
	private String EvaContent;
	
	/** 商品晒图 */
	private String EvaContentPic;
	
	/** 商品评价id */
	private String EvaContentId;

	/** 是否是海外购商品  */
	private boolean isOverSeasPro;
	
	/** 是否有海外购商品  */
	private boolean mHasOverSeaProduct;
	
	/**
	 * Parcelled in slot 6 of the boolean array; nothing else in this class reads or sets it.
	 */
	private boolean mWannerFlag;

	/**
	 * Leaves every String null and every flag false; CREATOR uses it before filling the fields one
	 * by one.
	 */
	public OrderItemProduct(){
		
	}
	
	/**
	 * Each string field read here falls back to "" when its key is missing. Fields whose keys are
	 * never looked at (shop, supplier code, order state, payment type, invoice data and others)
	 * stay null. The map itself must not be null, since containsKey is called on it directly.
	 */
	public OrderItemProduct(Map<String, JSONDataHolder> childMap) {
		boolean isCanEvaluateProduct = false;
		boolean isCanPublishProduct = false;
		boolean isCanEvaReviewProduct = false;
		boolean isOverSeasProduct = false;

		// Inverted test: a missing key gives false, "1" gives false, and any other value, for
		// example "0", gives true. The canShow check below follows the same rule.
		if(childMap.containsKey("canComment")){
			isCanEvaluateProduct = !"1".equals(childMap.get("canComment").getString());
		}

		if(childMap.containsKey("canShow")){
			isCanPublishProduct = !"1".equals(childMap.get("canShow").getString());
		}
		// storeScoresOrNot为"0"表示可以评价
		if(childMap.containsKey("storeScoresOrNot")){
			// Unlike canComment, here "0" is the only value that enables the flag; "1" or a
			// missing key leaves it false.
			isCanEvaReviewProduct = "0".equals(childMap.get("storeScoresOrNot").getString());
		}

		// Exact, case-sensitive match on "true", so "TRUE" or "1" leave the flag false.
		if(childMap.containsKey("isHwg")){
			isOverSeasProduct = "true".equals(childMap.get("isHwg").getString());
		}

		this.setCanEvaluateProduct(isCanEvaluateProduct);
		this.setCanPublishProduct(isCanPublishProduct);
		this.setCanEvaReviewProduct(isCanEvaReviewProduct);
		this.setOverSeasPro(isOverSeasProduct);

		this.setProductCode(childMap.containsKey("productCode")
				? childMap.get("productCode").getString() : "");

		this.setProductId(childMap.containsKey("productId")
				? childMap.get("productId").getString() : "");

		this.setOrderItemId(childMap.containsKey("orderItemId")
				? childMap.get("orderItemId").getString() : "");

		this.setProductName(childMap.containsKey("productName")
				? childMap.get("productName").getString() : "");

		// The key names differ from the fields: quantity feeds productNum and itemPrice feeds
		// productPrice, and both stay as text.
		this.setProductNum(childMap.containsKey("quantity")
				? childMap.get("quantity").getString() : "");

		this.setProductPrice(childMap.containsKey("itemPrice")
				? childMap.get("itemPrice").getString() : "");

		this.setEvaContent(childMap.containsKey("content")
				? childMap.get("content").getString() : "");

		this.setEvaContentPic(childMap.containsKey("picPath")
				? childMap.get("picPath").getString() : "");

		// The key is matched with exactly the spelling productRviewId; any other spelling in the
		// data leaves the id as "".
		this.setEvaContentId(childMap.containsKey("productRviewId")
				? childMap.get("productRviewId").getString() : "");

		this.setSpecial(childMap.containsKey("special") ? childMap.get("special").getString() : "");
		
		if (childMap.containsKey("omsStatus")) {
			this.setOmsStatus(childMap.get("omsStatus").getString());
		} else {
			this.setOmsStatus("");
		}

		// Read with getbool rather than getString; when the key is absent the flag is false.
		if(childMap.containsKey("finishAccept")){
			this.setFinishAccept(childMap.get("finishAccept").getbool());
		} else {
			this.setFinishAccept(false);
		}
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getOrderItemId() {
		return orderItemId;
	}
	
	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductShop() {
		return productShop;
	}

	public void setProductShop(String productShop) {
		// Null or empty input is replaced by a string resource fetched through the application
		// singleton, so that instance must exist whenever this runs, including during parcel
		// reads. Once this setter has been called, the stored shop name is never null or empty.
		this.productShop = TextUtils.isEmpty(productShop) ? SuningEBuyApplication.getInstance().getResources().getString(R.string.suning_mall) : productShop;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		// Null becomes "", so after a parcel read getSupplierCode never returns null.
		this.supplierCode = TextUtils.isEmpty(supplierCode) ? "" : supplierCode;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductNum() {
		return productNum;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getOrderStatusCode() {
		return orderStatusCode;
	}

	public void setOrderStatusCode(String orderStatusCode) {
		this.orderStatusCode = orderStatusCode;
	}

	public boolean isCanConfirmAccept() {
		return canConfirmAccept;
	}
	
	public void setCanConfirmAccept(boolean canConfirmAccept) {
		this.canConfirmAccept = canConfirmAccept;
	}
	
	public boolean isCanCheckLogistics() {
		return canCheckLogistics;
	}
	
	public void setCanCheckLogistics(boolean canCheckLogistics) {
		this.canCheckLogistics = canCheckLogistics;
	}

	public boolean isCanTwiceBuy() {
		return canTwiceBuy;
	}
	
	public void setCanTwiceBuy(boolean canTwiceBuy) {
		this.canTwiceBuy = canTwiceBuy;
	}
	
	/**
	 * String overload: only the exact text "1" gives true; null, "0" or "true" give false.
	 * setCanCancelOrder(String) and setCanReturnOrder(String) follow the same rule.
	 */
	public void setCanTwiceBuy(String canTwiceBuy) {
		this.canTwiceBuy = "1".equals(canTwiceBuy) ? true : false;
	}

	public boolean ismWannerFlag() {
		return mWannerFlag;
	}

	public void setmWannerFlag(boolean mWannerFlag) {
		this.mWannerFlag = mWannerFlag;
	}
	
	public boolean isCanCancelOrder() {
		return canCancelOrder;
	}

	public void setCanCancelOrder(String canCancelOrder) {
		this.canCancelOrder = "1".equals(canCancelOrder) ? true : false;
	}


	public void setCanCancelOrder(boolean canCancelOrder) {
		this.canCancelOrder = canCancelOrder;
	}

	public String getPaymentTypeId() {
		return paymentTypeId;
	}

	public void setPaymentTypeId(String paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}
	

	public boolean isCanReturnOrder() {
		return canReturnOrder;
	}
	
	public void setReturnStatus(String returnStatus) {
		this.returnStatus = returnStatus;
	}
	
	public String getReturnStatus() {
		return returnStatus;
	}


	public void setCanReturnOrder(boolean canReturnOrder) {
		this.canReturnOrder = canReturnOrder;
	}

	public void setCanReturnOrder(String canReturnOrder) {
		this.canReturnOrder =  "1".equals(canReturnOrder) ? true : false;;
	}

	public boolean isFinishAccept() {
		return finishAccept;
	}

	public void setFinishAccept(boolean finishAccept) {
		this.finishAccept = finishAccept;
	}
	
	public String getOmsStatus() {
		return omsStatus;
	}

	public String getProductVerifyCode() {
		return productVerifyCode;
	}

	public void setProductVerifyCode(String productVerifyCode) {
		this.productVerifyCode = productVerifyCode;
	}

	public void setOmsStatus(String omsStatus) {
		this.omsStatus = omsStatus;
	}

	public boolean isCanEvaluateProduct() {
		return isCanEvaluateProduct;
	}

	/**
	 * Set by the map constructor from canComment and restored from slot 7 of the parcel's boolean
	 * array.
	 */
	public void setCanEvaluateProduct(boolean isCanEvaluateProduct) {
		this.isCanEvaluateProduct = isCanEvaluateProduct;
	}

	public boolean isCanPublishProduct() {
		return isCanPublishProduct;
	}

	public void setCanPublishProduct(boolean isCanPublishProduct) {
		this.isCanPublishProduct = isCanPublishProduct;
	}

	public String getInvoiceCode() {
		return invoiceCode;
	}

	public void setInvoiceCode(String invoiceCode) {
		this.invoiceCode = invoiceCode;
	}


	public String getInvoiceNum() {
		return invoiceNum;
	}

	public void setInvoiceNum(String invoiceNum) {
		this.invoiceNum = invoiceNum;
	}

	public String getInvoicePwd() {
		return invoicePwd;
	}

	public void setInvoicePwd(String invoicePwd) {
		this.invoicePwd = invoicePwd;
	}

	public String getInvoiceContent() {
		return invoiceContent;
	}

	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}

	public String getSupplierSWL() {
		return supplierSWL;
	}

	public void setSupplierSWL(String supplierSWL) {
		this.supplierSWL = supplierSWL;
	}

	public boolean isCanEvaReviewProduct() {
		return isCanEvaReviewProduct;
	}

	public void setCanEvaReviewProduct(boolean isCanEvaReviewProduct) {
		this.isCanEvaReviewProduct = isCanEvaReviewProduct;
	}

	public String getEvaContent() {
		return EvaContent;
	}

	public void setEvaContent(String evaContent) {
		EvaContent = evaContent;
	}

	public String getEvaContentPic() {
		return EvaContentPic;
	}

	public void setEvaContentPic(String evaContentPic) {
		EvaContentPic = evaContentPic;
	}

	public String getEvaContentId() {
		return EvaContentId;
	}

	public void setEvaContentId(String evaContentId) {
		EvaContentId = evaContentId;
	}

	public boolean isOverSeasPro() {
		return isOverSeasPro;
	}

	public void setOverSeasPro(boolean isOverSeasPro) {
		this.isOverSeasPro = isOverSeasPro;
	}

	/**
	 * Not set by the map constructor; only this setter or slot 11 of the parcel's boolean array
	 * changes it.
	 */
	public boolean ismHasOverSeaProduct() {
		return mHasOverSeaProduct;
	}

	public void setmHasOverSeaProduct(boolean mHasOverSeaProduct) {
		this.mHasOverSeaProduct = mHasOverSeaProduct;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Swapping a read, or adding one
	 * on only one side, shifts every later value into the wrong field.
	 */
	public static final Creator<OrderItemProduct> CREATOR = new Creator<OrderItemProduct>() {
		@Override
		public OrderItemProduct createFromParcel(Parcel source) {
			OrderItemProduct orderItemProduct = new OrderItemProduct();
			orderItemProduct.setProductCode(source.readString());
			orderItemProduct.setProductId(source.readString());
			orderItemProduct.setOrderItemId(source.readString());
			orderItemProduct.setProductName(source.readString());
			// Goes through the normalising setter, so a shop name written as null or empty reads
			// back as the resource text rather than null.
			orderItemProduct.setProductShop(source.readString());
			orderItemProduct.setSupplierCode(source.readString());
			orderItemProduct.setProductPrice(source.readString());
			orderItemProduct.setProductNum(source.readString());
			orderItemProduct.setOrderState(source.readString());
			orderItemProduct.setPaymentTypeId(source.readString());
			orderItemProduct.setOrderStatusCode(source.readString());
			orderItemProduct.setOmsStatus(source.readString());
			orderItemProduct.setReturnStatus(source.readString());
			orderItemProduct.setSupplierOrderStatus(source.readString());
			orderItemProduct.setInvoiceCode(source.readString());
			orderItemProduct.setInvoiceNum(source.readString());
			orderItemProduct.setInvoicePwd(source.readString());
			orderItemProduct.setInvoiceContent(source.readString());
			orderItemProduct.setSupplierSWL(source.readString());
			orderItemProduct.setEvaContent(source.readString());
			orderItemProduct.setEvaContentPic(source.readString());
			orderItemProduct.setEvaContentId(source.readString());
			orderItemProduct.setSpecial(source.readString());

			// Parcel.readBooleanArray needs an array of the written length, which here is 12, so
			// changing the flag count on only one side makes the read fail. Each index's meaning
			// is fixed by the order of the array built in writeToParcel.
			boolean[] booleans = new boolean[12];
			source.readBooleanArray(booleans);
			orderItemProduct.setCanConfirmAccept(booleans[0]);
			orderItemProduct.setCanCheckLogistics(booleans[1]);
			orderItemProduct.setFinishAccept(booleans[2]);
			orderItemProduct.setCanTwiceBuy(booleans[3]);
			orderItemProduct.setCanCancelOrder(booleans[4]);
			orderItemProduct.setCanReturnOrder(booleans[5]);
			orderItemProduct.setmWannerFlag(booleans[6]);
			orderItemProduct.setCanEvaluateProduct(booleans[7]);
			orderItemProduct.setCanPublishProduct(booleans[8]);
			orderItemProduct.setCanEvaReviewProduct(booleans[9]);
			orderItemProduct.setOverSeasPro(booleans[10]);
			orderItemProduct.setmHasOverSeaProduct(booleans[11]);
			return orderItemProduct;
		}

		@Override
		public OrderItemProduct[] newArray(int size) {
			// A negative size is clamped to zero, giving an empty array instead of a
			// NegativeArraySizeException.
			return new OrderItemProduct[Math.max(size, 0)];
		}
	};

	@Override
	public int describeContents() {
		// 0 tells the platform that no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getProductCode());
		dest.writeString(getProductId());
		dest.writeString(getOrderItemId());
		dest.writeString(getProductName());
		dest.writeString(getProductShop());
		dest.writeString(getSupplierCode());
		dest.writeString(getProductPrice());
		dest.writeString(getProductNum());
		dest.writeString(getOrderState());
		dest.writeString(getPaymentTypeId());
		dest.writeString(getOrderStatusCode());
		dest.writeString(getOmsStatus());
		dest.writeString(getReturnStatus());
		dest.writeString(getSupplierOrderStatus());
		dest.writeString(getInvoiceCode());
		dest.writeString(getInvoiceNum());
		dest.writeString(getInvoicePwd());
		dest.writeString(getInvoiceContent());
		dest.writeString(getSupplierSWL());
		dest.writeString(getEvaContent());
		dest.writeString(getEvaContentPic());
		dest.writeString(getEvaContentId());
		dest.writeString(getSpecial());
		// Index 0 is canConfirmAccept and index 11 is mHasOverSeaProduct. CREATOR maps each index
		// back to its setter in this same order, so a new flag must be appended at the same
		// position on both sides and the array size in CREATOR raised to match.
		boolean[] booleans = new boolean[]{isCanConfirmAccept(),isCanCheckLogistics(),isFinishAccept(),isCanTwiceBuy(),isCanCancelOrder(),isCanReturnOrder(),ismWannerFlag(),isCanEvaluateProduct(),isCanPublishProduct(),isCanEvaReviewProduct(),isOverSeasPro(),ismHasOverSeaProduct()};
		dest.writeBooleanArray(booleans);
	}
}
