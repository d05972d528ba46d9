/*
 * Serializable holder for the data a third cart step returns for one order, such as its amounts,
 * flags, arrival-time options and payment types. Gson fills it by matching JSON keys to these
 * field names, and screens read it back through the getters. No field is checked, parsed or
 * defaulted, so each one stays null until a setter or the deserializer supplies it.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model;

import com.mivaro.mobile.msd.transaction.paytool.model.PayInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ArrivalTimeInfos;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the list objects and their ArrivalTimeInfos and PayInfo
 * elements are themselves serializable.
 */
public class Cart3DataModel implements Serializable{
	
	/**
	 * Every scalar field is kept as the raw String the server sent. Callers must compare the text
	 * themselves, and a missing key leaves the field null rather than empty.
	 */
	private String existPromotionPrd;
	
	private String orderType;

	private String expressTime;

	private String orderId;

	private String hasBindEppCard;

	private String payAmount;

	private String overdueFlag;

	private String isPickUp;
	
	private String totalProduct;

	private String activityMsg;

	public String getActivityMsg() {
		return activityMsg;
	}

	public void setActivityMsg(String activityMsg) {
		this.activityMsg = activityMsg;
	}

	public String getIsPickUp() {
		return isPickUp;
	}

	public void setIsPickUp(String isPickUp) {
		this.isPickUp = isPickUp;
	}

	public String getExistPromotionPrd() {
		return existPromotionPrd;
	}

	public void setExistPromotionPrd(String existPromotionPrd) {
		this.existPromotionPrd = existPromotionPrd;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getExpressTime() {
		return expressTime;
	}

	public void setExpressTime(String expressTime) {
		this.expressTime = expressTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	private List<ArrivalTimeInfos> arrivalTimeInfos;
	
	private List<PayInfo> payTypes;

	/**
	 * Returns the stored list reference itself, so edits made by a caller change this model's
	 * contents.
	 */
	public List<ArrivalTimeInfos> getArrivalTimeInfos() {
		return arrivalTimeInfos;
	}

	public void setArrivalTimeInfos(List<ArrivalTimeInfos> arrivalTimeInfos) {
		this.arrivalTimeInfos = arrivalTimeInfos;
	}

	/**
	 * Holds PayInfo items from the paytool package, not the PayType class declared alongside this
	 * model.
	 */
	public List<PayInfo> getPayTypes() {
		return payTypes;
	}

	public void setPayTypes(List<PayInfo> payTypes) {
		this.payTypes = payTypes;
	}

	public String getOverdueFlag() {
		return overdueFlag;
	}

	public void setOverdueFlag(String overdueFlag) {
		this.overdueFlag = overdueFlag;
	}

	public String getHasBindEppCard() {
		return hasBindEppCard;
	}

	public void setHasBindEppCard(String hasBindEppCard) {
		this.hasBindEppCard = hasBindEppCard;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getTotalProduct() {
		return totalProduct;
	}

	public void setTotalProduct(String totalProduct) {
		this.totalProduct = totalProduct;
	}

}
