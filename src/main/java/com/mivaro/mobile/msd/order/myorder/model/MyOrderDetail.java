/*
 * Order detail model built from a JSON response or rebuilt from a Parcel. The JSON constructor
 * copies twenty-one string fields from same-named keys through the base class helpers and turns
 * each object in the ordersDisplay array into a MyProductOrderDetail. writeToParcel and the Parcel
 * constructor share one fixed order: ten strings, the product list, then eleven strings. Getters
 * and setters expose each field directly, and getIsOrderWaitPay derives a flag from the status
 * code.
 */
package com.mivaro.mobile.msd.order.myorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.msd.model.SNNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderDetail extends MyOrderBaseModel implements Parcelable {

	/**
	 * Every field is a String except the product list; flags such as canInvoice and showCancel
	 * hold text codes that callers compare as strings.
	 */
	private String currentTime;
	private String orderId;
	private String orderStatus;
	private String lastUpdate;
	private String totalPrice;
	private String totalDiscount;
	private String prepayAmount;
	private String policyDesc;
	private String ormOrder;//支持货到付款   0：不可以，1：可以
	private String orderRemark;
	private String orderStatusCN;
	private String canInvoice;//0:不可以开电子发票1：可以开电子发票
	private String showCancel;//0：不能取消, 1：能取消订单
	private String canPlayOrder;//立即付款显示（true 显示，false不显示）
	private String totalCharge;// 总运费
	private String orderTime;
	/**
	 * Null after the id-only constructor; the JSON and Parcel constructors always assign a list,
	 * which may be empty.
	 */
	private List<MyProductOrderDetail> SNProductList;
	private String sendName;
	private String sendPhone;
	private String itemPlacerName;
	private String itemMobilePhone;
	private String address;

	/**
	 * Only the order id is set; every other field, the product list included, stays null.
	 */
	public MyOrderDetail(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * 订单详情
	 */
	public MyOrderDetail(JSONObject json, String flag) {
		// Each key is read with optString, so a missing key stores an empty string instead of
		// throwing; json itself must be non-null.
		currentTime = getString(json, "currentTime");
		orderId = getString(json, "orderId");
		orderStatus = getString(json, "orderStatus");
		lastUpdate = getString(json, "lastUpdate");
		totalPrice = getString(json, "totalPrice");
		totalDiscount = getString(json, "totalDiscount");
		prepayAmount = getString(json, "prepayAmount");
		policyDesc = getString(json, "policyDesc");
		ormOrder = getString(json, "ormOrder");
		orderRemark = getString(json, "orderRemark");
		orderStatusCN = getString(json, "orderStatusCN");
		canInvoice = getString(json, "canInvoice");
		showCancel = getString(json, "showCancel");
		canPlayOrder = getString(json, "canPlayOrder");
		totalCharge = getString(json, "totalCharge");
		orderTime = getString(json, "orderTime");
		sendName = getString(json, "sendName");
		sendPhone = getString(json, "sendPhone");
		itemPlacerName = getString(json, "itemPlacerName");
		itemMobilePhone = getString(json, "itemMobilePhone");
		address = getString(json, "address");
		// When ordersDisplay is absent or not an array, jsonArray is null and the product list
		// stays empty.
		JSONArray jsonArray = getJSONArray(json, "ordersDisplay");
		// The list is created before the null check, so it is never null once this constructor
		// returns.
		SNProductList = new ArrayList<MyProductOrderDetail>();
		JSONObject jsonProduct;
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonProduct = getJSONObject(jsonArray, i);
				// Elements that are not JSON objects are skipped: an array of an object, the
				// number 5 and another object yields two products.
				if (jsonProduct != null) {
					MyProductOrderDetail SNProduct = new MyProductOrderDetail(
							jsonProduct);
					SNProductList.add(SNProduct);
				}
			}
		}
	}

	public String getCurrentTime() {
		return currentTime;
	}


	/**
	 * Fields are rebuilt in exactly the order writeToParcel wrote them; a new field needs its read
	 * and write at the same position in both methods, or every later value lands in the wrong
	 * field.
	 */
	public MyOrderDetail(Parcel source) {
		this.currentTime = source.readString();
		this.orderId = source.readString();
		this.orderStatus = source.readString();
		this.lastUpdate = source.readString();
		this.totalPrice = source.readString();
		this.totalDiscount = source.readString();
		this.prepayAmount = source.readString();
		this.policyDesc = source.readString();
		this.ormOrder = source.readString();
		this.orderRemark = source.readString();
		// A fresh list is always created, so a null list written by writeToParcel comes back
		// empty.
		this.SNProductList = new ArrayList<MyProductOrderDetail>();
		// 与 writeToParcel 的写入顺序一致
		source.readList(this.SNProductList,
				MyProductOrderDetail.class.getClassLoader());
		this.orderStatusCN = source.readString();
		this.canInvoice = source.readString();
		this.showCancel = source.readString();
		this.canPlayOrder = source.readString();
		this.totalCharge = source.readString();
		this.orderTime= source.readString();
		this.sendName = source.readString();
		this.sendPhone = source.readString();
		this.itemPlacerName = source.readString();
		this.itemMobilePhone = source.readString();
		this.address = source.readString();
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * True only when the status is exactly "M"; a null or differently cased status gives false.
	 */
	public boolean getIsOrderWaitPay() {
		return "M".equals(getOrderStatus()) ? true : false;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public String getTotalPrice() {
		return this.totalPrice;
	}

	public String getTotalDiscount() {
		return this.totalDiscount;
	}

	public String getPrepayAmount() {
		return this.prepayAmount;
	}

	public ArrayList<SNNameValuePair> getProductCodes() {
		ArrayList<SNNameValuePair> mResult = new ArrayList<SNNameValuePair>();

		return mResult;
	}

	public String getPolicyDesc() {
		return policyDesc;
	}

	/**
	 * getIsOrderWaitPay compares this code with "M".
	 */
	public String getOrderStatus() {
		return orderStatus;
	}

	/**
	 * Setters store values as given, with no validation.
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusCN() {
		return orderStatusCN;
	}

	public void setOrderStatusCN(String orderStatusCN) {
		this.orderStatusCN = orderStatusCN;
	}

	public String getCanInvoice() {
		return canInvoice;
	}

	public void setCanInvoice(String canInvoice) {
		this.canInvoice = canInvoice;
	}

	public String getShowCancel() {
		return showCancel;
	}

	public void setShowCancel(String showCancel) {
		this.showCancel = showCancel;
	}

	/**
	 * Holds text rather than a boolean, so compare it as a string.
	 */
	public String getCanPlayOrder() {
		return canPlayOrder;
	}

	public void setCanPlayOrder(String canPlayOrder) {
		this.canPlayOrder = canPlayOrder;
	}

	public String getOrmOrder() {
		return ormOrder;
	}

	public void setOrmOrder(String ormOrder) {
		this.ormOrder = ormOrder;
	}

	public String getTotalCharge() {
		return totalCharge;
	}

	public void setTotalCharge(String totalCharge) {
		this.totalCharge = totalCharge;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getSendName() {
		return sendName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public String getSendPhone() {
		return sendPhone;
	}

	public void setSendPhone(String sendPhone) {
		this.sendPhone = sendPhone;
	}

	public String getItemPlacerName() {
		return itemPlacerName;
	}

	public void setItemPlacerName(String itemPlacerName) {
		this.itemPlacerName = itemPlacerName;
	}

	public String getItemMobilePhone() {
		return itemMobilePhone;
	}

	public void setItemMobilePhone(String itemMobilePhone) {
		this.itemMobilePhone = itemMobilePhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this model.
	 */
	public List<MyProductOrderDetail> getSNProductList() {
		return SNProductList;
	}

	/**
	 * Replaces the list reference; a null set here is written to a parcel as null and read back as
	 * an empty list.
	 */
	public void setSNProductList(List<MyProductOrderDetail> sNProductList) {
		SNProductList = sNProductList;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTotalDiscount(String totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public void setPrepayAmount(String prepayAmount) {
		this.prepayAmount = prepayAmount;
	}

	public void setPolicyDesc(String policyDesc) {
		this.policyDesc = policyDesc;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// This order is the contract for MyOrderDetail(Parcel): ten strings, the product list,
		// then eleven strings.
		dest.writeString(this.currentTime);
		dest.writeString(this.orderId);
		dest.writeString(this.orderStatus);
		dest.writeString(this.lastUpdate);
		dest.writeString(this.totalPrice);
		dest.writeString(this.totalDiscount);
		dest.writeString(this.prepayAmount);
		dest.writeString(this.policyDesc);
		dest.writeString(this.ormOrder);
		dest.writeString(this.orderRemark);
		// writeList writes each element with writeValue, so MyProductOrderDetail must be a type
		// Parcel supports, such as a Parcelable.
		dest.writeList(this.SNProductList);
		dest.writeString(this.orderStatusCN);
		dest.writeString(this.canInvoice);
		dest.writeString(this.showCancel);
		dest.writeString(this.canPlayOrder);
		dest.writeString(this.totalCharge);
		dest.writeString(this.orderTime);
		dest.writeString(this.sendName);
		dest.writeString(this.sendPhone);
		dest.writeString(this.itemPlacerName);
		dest.writeString(this.itemMobilePhone);
		dest.writeString(this.address);
	}

	/**
	 * Parcelable requires this public static CREATOR field; createFromParcel hands the parcel to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<MyOrderDetail> CREATOR = new Parcelable.Creator<MyOrderDetail>() {
		public MyOrderDetail createFromParcel(Parcel source) {
			return new MyOrderDetail(source);
		}

		@Override
		public MyOrderDetail[] newArray(int size) {
			return null;
		}

	};

}
