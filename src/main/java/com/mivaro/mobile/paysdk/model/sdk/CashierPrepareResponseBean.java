package com.mivaro.mobile.paysdk.model.sdk;

import java.util.ArrayList;

/**
 * What showCashier answered for the current payment: the order, the pay modes, the paying
 * account and its security settings. One shared instance (getInstance) holds it for the whole
 * cashier; SNPay.pay empties it (close) before a new payment.
 */
public class CashierPrepareResponseBean {

	private static CashierPrepareResponseBean instance;

	private OrderInfo orderInfo;
	private ArrayList<EppAccountStampBean> payModeStamp;
	private ArrayList<EppAccountUserInfoBean> eppAccountUserInfoList;
	private Security security;

	public static synchronized CashierPrepareResponseBean getInstance() {
		if (instance == null) {
			instance = new CashierPrepareResponseBean();
		}
		return instance;
	}

	/**
	 * Takes over the fields of a reply's data.
	 */
	public void updateResponseBean(CashierPrepareResponseBean data) {
		orderInfo = data.getOrderInfo();
		payModeStamp = data.getPayModeStamp();
		eppAccountUserInfoList = data.getEppAccountUserInfoList();
		security = data.getSecurity();
	}

	/**
	 * Drops the shared instance, so the next getInstance starts empty.
	 */
	public void close() {
		synchronized (CashierPrepareResponseBean.class) {
			instance = null;
		}
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public ArrayList<EppAccountStampBean> getPayModeStamp() {
		return payModeStamp;
	}

	public void setPayModeStamp(ArrayList<EppAccountStampBean> payModeStamp) {
		this.payModeStamp = payModeStamp;
	}

	public ArrayList<EppAccountUserInfoBean> getEppAccountUserInfoList() {
		return eppAccountUserInfoList;
	}

	public void setEppAccountUserInfoList(ArrayList<EppAccountUserInfoBean> eppAccountUserInfoList) {
		this.eppAccountUserInfoList = eppAccountUserInfoList;
	}

	public Security getSecurity() {
		return security;
	}

	public void setSecurity(Security security) {
		this.security = security;
	}

	/**
	 * The order being paid; totalFee is in fen.
	 */
	public static class OrderInfo {

		private String payOrderId;
		private String tradeOrderId;
		private String orderType;
		private String totalFee;

		public String getPayOrderId() {
			return payOrderId;
		}

		public void setPayOrderId(String payOrderId) {
			this.payOrderId = payOrderId;
		}

		public String getTradeOrderId() {
			return tradeOrderId;
		}

		public void setTradeOrderId(String tradeOrderId) {
			this.tradeOrderId = tradeOrderId;
		}

		public String getOrderType() {
			return orderType;
		}

		public void setOrderType(String orderType) {
			this.orderType = orderType;
		}

		public String getTotalFee() {
			return totalFee;
		}

		public void setTotalFee(String totalFee) {
			this.totalFee = totalFee;
		}
	}

	/**
	 * Whether this payment asks for the payment password, and whether the account uses the
	 * six-digit phone password instead of the full one.
	 */
	public static class Security {

		private boolean isReqPaymentPwd;
		private boolean isOpenPhonePwd;

		public boolean isIsReqPaymentPwd() {
			return isReqPaymentPwd;
		}

		public void setIsReqPaymentPwd(boolean isReqPaymentPwd) {
			this.isReqPaymentPwd = isReqPaymentPwd;
		}

		public boolean isIsOpenPhonePwd() {
			return isOpenPhonePwd;
		}

		public void setIsOpenPhonePwd(boolean isOpenPhonePwd) {
			this.isOpenPhonePwd = isOpenPhonePwd;
		}
	}
}
