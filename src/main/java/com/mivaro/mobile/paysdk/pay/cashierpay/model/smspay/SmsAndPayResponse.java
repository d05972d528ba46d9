package com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.LeadCompletionInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.LeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.OriginaPricePayElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;

/**
 * The answer to an SMS code sent with its payment: paid, or what to do next (original price,
 * pay again, another channel, card details, password-free mode, guides after success).
 */
public class SmsAndPayResponse {

    private String payOrderId;
    private boolean canBindEppUser;
    private boolean bindSmsSwitch;
    private String activityIdentify;
    private String uuid;
    private String finalPayAmount;
    private String checkCvv2OrExpDateTips;
    private boolean needCvv2;
    private boolean needExpDate;
    private String jotPayTip;
    private String jotPayAgreement;
    private LeadInfo leadInfo;
    private LeadCompletionInfo singleClickPayLeadInfo;
    private ValidateFaceElement validateFaceElement;
    private OriginaPricePayElement originaPricePayElement;
    private boolean switchPayModeNoPwd;
    private String payModeTips;
    private String switchPayModePrompt;
    private String needPayAgain;
    private String promotionFailTips;
    private String payFailGoPayType;
    private String payFailGoPayMsg;
    private String payFailGoPayButton;
    private String payFailGoPayAmount;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public boolean isCanBindEppUser() {
        return canBindEppUser;
    }

    public void setCanBindEppUser(boolean canBindEppUser) {
        this.canBindEppUser = canBindEppUser;
    }

    public boolean isBindSmsSwitch() {
        return bindSmsSwitch;
    }

    public void setBindSmsSwitch(boolean bindSmsSwitch) {
        this.bindSmsSwitch = bindSmsSwitch;
    }

    public String getActivityIdentify() {
        return activityIdentify;
    }

    public void setActivityIdentify(String activityIdentify) {
        this.activityIdentify = activityIdentify;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getCheckCvv2OrExpDateTips() {
        return checkCvv2OrExpDateTips;
    }

    public void setCheckCvv2OrExpDateTips(String checkCvv2OrExpDateTips) {
        this.checkCvv2OrExpDateTips = checkCvv2OrExpDateTips;
    }

    public boolean isNeedCvv2() {
        return needCvv2;
    }

    public void setNeedCvv2(boolean needCvv2) {
        this.needCvv2 = needCvv2;
    }

    public boolean isNeedExpDate() {
        return needExpDate;
    }

    public void setNeedExpDate(boolean needExpDate) {
        this.needExpDate = needExpDate;
    }

    public String getJotPayTip() {
        return jotPayTip;
    }

    public void setJotPayTip(String jotPayTip) {
        this.jotPayTip = jotPayTip;
    }

    public String getJotPayAgreement() {
        return jotPayAgreement;
    }

    public void setJotPayAgreement(String jotPayAgreement) {
        this.jotPayAgreement = jotPayAgreement;
    }

    public LeadInfo getLeadInfo() {
        return leadInfo;
    }

    public void setLeadInfo(LeadInfo leadInfo) {
        this.leadInfo = leadInfo;
    }

    public LeadCompletionInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(LeadCompletionInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    public ValidateFaceElement getValidateFaceElement() {
        return validateFaceElement;
    }

    public void setValidateFaceElement(ValidateFaceElement validateFaceElement) {
        this.validateFaceElement = validateFaceElement;
    }

    public OriginaPricePayElement getOriginaPricePayElement() {
        return originaPricePayElement;
    }

    public void setOriginaPricePayElement(OriginaPricePayElement originaPricePayElement) {
        this.originaPricePayElement = originaPricePayElement;
    }

    public boolean isSwitchPayModeNoPwd() {
        return switchPayModeNoPwd;
    }

    public void setSwitchPayModeNoPwd(boolean switchPayModeNoPwd) {
        this.switchPayModeNoPwd = switchPayModeNoPwd;
    }

    public String getPayModeTips() {
        return payModeTips;
    }

    public void setPayModeTips(String payModeTips) {
        this.payModeTips = payModeTips;
    }

    public String getSwitchPayModePrompt() {
        return switchPayModePrompt;
    }

    public void setSwitchPayModePrompt(String switchPayModePrompt) {
        this.switchPayModePrompt = switchPayModePrompt;
    }

    public String getNeedPayAgain() {
        return needPayAgain;
    }

    public void setNeedPayAgain(String needPayAgain) {
        this.needPayAgain = needPayAgain;
    }

    public String getPromotionFailTips() {
        return promotionFailTips;
    }

    public void setPromotionFailTips(String promotionFailTips) {
        this.promotionFailTips = promotionFailTips;
    }

    public String getPayFailGoPayType() {
        return payFailGoPayType;
    }

    public void setPayFailGoPayType(String payFailGoPayType) {
        this.payFailGoPayType = payFailGoPayType;
    }

    public String getPayFailGoPayMsg() {
        return payFailGoPayMsg;
    }

    public void setPayFailGoPayMsg(String payFailGoPayMsg) {
        this.payFailGoPayMsg = payFailGoPayMsg;
    }

    public String getPayFailGoPayButton() {
        return payFailGoPayButton;
    }

    public void setPayFailGoPayButton(String payFailGoPayButton) {
        this.payFailGoPayButton = payFailGoPayButton;
    }

    public String getPayFailGoPayAmount() {
        return payFailGoPayAmount;
    }

    public void setPayFailGoPayAmount(String payFailGoPayAmount) {
        this.payFailGoPayAmount = payFailGoPayAmount;
    }

}
