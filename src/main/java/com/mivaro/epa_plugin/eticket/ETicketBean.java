/*
 * Holds one coupon record as strings, filled from a JSON object and passed between screens.
 * Building it with a JSONObject runs the JsonBaseBean constructor, which calls parseFields.
 * parseFields copies each known key into the field of the same name and leaves a field null when
 * its key is absent. Several getters and setters are second names for the same field (getCouponId
 * and getCouponNo, getStartTime and getUseBeginTime, getChannel and getCouponChannel), so either
 * name reads or writes one value. Being Serializable lets ETicketListFragment hand a bean to its
 * dialog through a Bundle with putSerializable.
 */
package com.mivaro.epa_plugin.eticket;

import com.mivaro.epa_plugin.utils.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only this class implements Serializable, not JsonBaseBean, so isSuccess, mCode and mErrorMsg are
 * not written out. On deserialization JsonBaseBean's no-arg constructor runs again, and isSuccess
 * comes back as true whatever it was before.
 */
public class ETicketBean extends JsonBaseBean implements Serializable {
	/**
	 * category holds the raw string from the JSON, so compare with equals, for example
	 * "1".equals(bean.getCategory()) for a payment coupon.
	 */
	public static final String CATEGORY_PAY = "1";
	public static final String CATEGORY_PLATFORM = "0";

	/**
	 * None of the fields has an initializer, and that matters. Initializers run after super(json)
	 * has already called parseFields, so adding one such as = "" would overwrite every parsed
	 * value of that field.
	 */
	private String quota; //优惠券上限
	private String rangeOfUse; //适用范围
	private String investmentNorm; //投资标准

	/** 优惠券编号 */
	private String couponNo;
	/** 优惠券档期ID */
	private String couponRuleId;
	/** 优惠券类型 */
	private String couponType;
	/** 优惠名称 */
	private String couponName;
	/** 档期名称 */
	private String couponRuleName;
	/** 优惠券金额 */
	private String couponAmount;
	/** 优惠券余额 */
	private String couponBalance;
	/** 使用开始时间 */
	private String useBeginTime;
	/** 使用结束时间 */
	private String useEndTime;
	/** 优惠券使用开始日期 */
	private String useBeginDate;
	/** 优惠券使用结束日期 */
	private String useEndDate;
	/** 优惠券发起方 */
	private String couponInitiator;
	/** 门店编号 */
	private String storeId;
	/** 促销标签 */
	private String promotionLabel;
	/** 卡券状态 */
	private String couponStatus;
	/** 优惠券转赠状态 */
	private String couponDonationStatus;
	/** 是否转赠 */
	private String isDonation;
	/** 活动类型 */
	private String activityType;
	/** 优惠券来源渠道 */
	private String sourceChannel;
	/** 来源活动id */
	private String sourceActivityId;
	/** 优惠券使用范围分 0：平台，1：支付 */
	private String category;
	/** 活动跳转URL */
	private String activityUrl;
	/** 优惠券渠道 */
	private String couponChannel;
	/** 终端类型 */
	private String terminalType;
	/** 优惠方式 */
	private String couponDiscount;
	/** 优惠券描述 */
	private String discountDesc;
	/** 活动名称 */
	private String sourceActivityName;
	/** 发放时间 */
	private String grantTime;

	/**
	 * 分类 0：平台、1：支付
	 */
	public static String getCategoryPlatform() {
		// Returns the same literal as CATEGORY_PLATFORM; a change to one must be copied to the
		// other.
		return "0";
	}

	/**
	 * Same value as CATEGORY_PAY, kept as a separate literal, so the two must be changed together.
	 */
	public static String getCategoryPay() {
		return "1";
	}
	
	/**
	 * The setters serve beans built by hand with the no-arg constructor instead of from JSON. Each
	 * one overwrites only its own field.
	 */
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
	public void setCouponRuleId(String couponRuleId) {
		this.couponRuleId = couponRuleId;
	}
	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public void setCouponRuleName(String couponRuleName) {
		this.couponRuleName = couponRuleName;
	}
	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}
	public void setCouponBalance(String couponBalance) {
		this.couponBalance = couponBalance;
	}
	public void setUseBeginTime(String useBeginTime) {
		this.useBeginTime = useBeginTime;
	}
	public void setUseEndTime(String useEndTime) {
		this.useEndTime = useEndTime;
	}
	public void setUseBeginDate(String useBeginDate) {
		this.useBeginDate = useBeginDate;
	}
	public void setUseEndDate(String useEndDate) {
		this.useEndDate = useEndDate;
	}
	public void setCouponInitiator(String couponInitiator) {
		this.couponInitiator = couponInitiator;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public void setPromotionLabel(String promotionLabel) {
		this.promotionLabel = promotionLabel;
	}
	public void setCouponStatus(String couponStatus) {
		this.couponStatus = couponStatus;
	}
	public void setCouponDonationStatus(String couponDonationStatus) {
		this.couponDonationStatus = couponDonationStatus;
	}
	public void setIsDonation(String isDonation) {
		this.isDonation = isDonation;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	public void setSourceChannel(String sourceChannel) {
		this.sourceChannel = sourceChannel;
	}
	public void setSourceActivityId(String sourceActivityId) {
		this.sourceActivityId = sourceActivityId;
	}
	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}
	public void setCouponChannel(String couponChannel) {
		this.couponChannel = couponChannel;
	}
	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
	public void setCouponDiscount(String couponDiscount) {
		this.couponDiscount = couponDiscount;
	}
	public void setDiscountDesc(String discountDesc) {
		this.discountDesc = discountDesc;
	}

    public void setSourceActivityName(String sourceActivityName) {
		this.sourceActivityName = sourceActivityName;
	}

	public void setGrantTime(String grantTime) {
		this.grantTime = grantTime;
	}

	
	/**
	 * quota, rangeOfUse and investmentNorm are read at the very end of parseFields. If parsing
	 * stops early on a JSONException, they stay null even when their keys are present.
	 */
	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getRangeOfUse() {
		return rangeOfUse;
	}

	public void setRangeOfUse(String rangeOfUse) {
		this.rangeOfUse = rangeOfUse;
	}

	public String getInvestmentNorm() {
		return investmentNorm;
	}

	public void setInvestmentNorm(String investmentNorm) {
		this.investmentNorm = investmentNorm;
	}

	/**
	 * Second name for couponNo; returns the same value as getCouponNo.
	 */
	public String getCouponId() {
		return this.couponNo;
	}
	
	public String getCouponName() {
		return this.couponName;
	}
	
	/**
	 * Returns useBeginTime, the same as getUseBeginTime. useBeginDate is a separate field filled
	 * from its own key.
	 */
	public String getStartTime() {
		return this.useBeginTime;
	}

	/**
	 * Returns useEndTime, the same as getUseEndTime, not useEndDate.
	 */
	public String getEndTime() {
		return this.useEndTime;
	}
	
	public String getPromotionLabel() {
		return this.promotionLabel;
	}
	
	public String getCategory() {
		return this.category;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public String getActivityUrl() {
		return this.activityUrl;
	}
	
	/**
	 * getChannel and setChannel work on couponChannel. They share state with getCouponChannel,
	 * setCouponChannel and the JSON key couponChannel.
	 */
	public String getChannel() {
		return this.couponChannel;
	}
	public void setChannel(String channel) {
		this.couponChannel = channel;
	}

	public String getTerminalType() {
		return this.terminalType;
	}

	public String getUseBeginDate() {
		return this.useBeginDate;
	}

	public String getUseEndDate() {
		return this.useEndDate;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public String getCouponRuleId() {
		return couponRuleId;
	}

	public String getCouponType() {
		return couponType;
	}

	public String getCouponRuleName() {
		return couponRuleName;
	}

	public String getCouponAmount() {
		return couponAmount;
	}

	public String getUseBeginTime() {
		return useBeginTime;
	}

	public String getUseEndTime() {
		return useEndTime;
	}

	public String getCouponInitiator() {
		return couponInitiator;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getCouponStatus() {
		return couponStatus;
	}

	public String getCouponDonationStatus() {
		return couponDonationStatus;
	}

	public String getIsDonation() {
		return isDonation;
	}

	public String getActivityType() {
		return activityType;
	}

	public String getSourceChannel() {
		return sourceChannel;
	}

	public String getSourceActivityId() {
		return sourceActivityId;
	}

	public String getCouponChannel() {
		return couponChannel;
	}

    public String getSourceActivityName() {
		return sourceActivityName;
	}

	public String getGrantTime() {
		return grantTime;
	}

	public String getCouponDiscount() {
		return couponDiscount;
	}

	public String getCouponBalance() {
		return couponBalance;
	}

	public String getDiscountDesc() {
		return discountDesc;
	}

	/**
	 * Leaves every field null, including category, because JsonBaseBean's no-arg constructor does
	 * not call parseFields.
	 */
	public ETicketBean() {

	}
	
	/**
	 * A parse error does not leave this constructor, so callers that need complete data should
	 * check isSuccess afterwards.
	 */
	public ETicketBean(JSONObject json) {
		super(json);
	}

	/**
	 * Called once from the JsonBaseBean(JSONObject) constructor, before any body code of this
	 * class runs. Each key is tested with has before it is read, so a missing key keeps the
	 * field's current value (null on a fresh bean) instead of failing.
	 */
	@Override
	protected void parseFields(JSONObject json) throws JSONException {
		if (json.has("couponNo")) {
			couponNo = JsonUtils.getString(json, "couponNo");
		}
		if (json.has("couponRuleId")) {
			couponRuleId = JsonUtils.getString(json, "couponRuleId");
		}
		if (json.has("couponType")) {
			couponType = JsonUtils.getString(json, "couponType");
		}
		if (json.has("couponName")) {
			couponName = JsonUtils.getString(json, "couponName");
		}
		if (json.has("couponRuleName")) {
			couponRuleName = JsonUtils.getString(json, "couponRuleName");
		}
		if (json.has("couponAmount")) {
			couponAmount = JsonUtils.getString(json, "couponAmount");
		}
		if (json.has("couponBalance")) {
			couponBalance = JsonUtils.getString(json, "couponBalance");
		}
		if (json.has("useBeginTime")) {
			useBeginTime = JsonUtils.getString(json, "useBeginTime");
		}
		if (json.has("useEndTime")) {
			useEndTime = JsonUtils.getString(json, "useEndTime");
		}
		if (json.has("useBeginDate")) {
			useBeginDate = JsonUtils.getString(json, "useBeginDate");
		}
		if (json.has("useEndDate")) {
			useEndDate = JsonUtils.getString(json, "useEndDate");
		}
		if (json.has("couponInitiator")) {
			couponInitiator = JsonUtils.getString(json, "couponInitiator");
		}
		if (json.has("storeId")) {
			storeId = JsonUtils.getString(json, "storeId");
		}
		if (json.has("promotionLabel")) {
			promotionLabel = JsonUtils.getString(json, "promotionLabel");
		}
		if (json.has("couponStatus")) {
			couponStatus = JsonUtils.getString(json, "couponStatus");
		}
		if (json.has("couponDonationStatus")) {
			couponDonationStatus = JsonUtils.getString(json, "couponDonationStatus");
		}
		if (json.has("isDonation")) {
			isDonation = JsonUtils.getString(json, "isDonation");
		}
		if (json.has("activityType")) {
			activityType = JsonUtils.getString(json, "activityType");
		}
		if (json.has("sourceChannel")) {
			sourceChannel = JsonUtils.getString(json, "sourceChannel");
		}
		if (json.has("sourceActivityId")) {
			sourceActivityId = JsonUtils.getString(json, "sourceActivityId");
		}
		// Stored as received. It is expected to be CATEGORY_PLATFORM or CATEGORY_PAY, but nothing
		// here rejects other values.
		if (json.has("category")) {
			category = JsonUtils.getString(json, "category");
		}
		if (json.has("activityUrl")) {
			activityUrl = JsonUtils.getString(json, "activityUrl");
		}
		// The only JSON source for couponChannel, which both getChannel and getCouponChannel
		// return.
		if (json.has("couponChannel")) {
			couponChannel = JsonUtils.getString(json, "couponChannel");
		}
		if (json.has("terminalType")) {
			terminalType = JsonUtils.getString(json, "terminalType");
		}
		if (json.has("couponDiscount")) {
			couponDiscount = JsonUtils.getString(json, "couponDiscount");
		}
		if (json.has("discountDesc")) {
			discountDesc = JsonUtils.getString(json, "discountDesc");
		}
		if (json.has("sourceActivityName")) {
			sourceActivityName = JsonUtils.getString(json, "sourceActivityName");
		}
		if (json.has("grantTime")) {
			grantTime = JsonUtils.getString(json, "grantTime");
		}

		// These three keys are read after all the others, so they are the first fields lost when
		// an earlier read fails.
		if (json.has("quota")) {
			quota = JsonUtils.getString(json, "quota");
		}
		if (json.has("rangeOfUse")) {
			rangeOfUse = JsonUtils.getString(json, "rangeOfUse");
		}
		if (json.has("investmentNorm")) {
			investmentNorm = JsonUtils.getString(json, "investmentNorm");
		}
	}
}
