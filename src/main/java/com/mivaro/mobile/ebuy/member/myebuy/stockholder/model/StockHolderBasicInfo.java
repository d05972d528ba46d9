/*
 * Holds one stockholder's profile as parsed from a server JSON object, plus a few fields that the
 * network tasks fill in afterwards. The JSON constructor copies each key with the org.json opt
 * getters, so a missing key yields an empty string, false or 0 instead of an exception. It also
 * turns the raw sex code into a display label through resolveSexLabel. StockHolderStatusTask and
 * UpdateStockHolderInfoTask set stockMember after construction, StockHolderStatusTask also sets
 * auditState, and only UpdateStockHolderInfoTask sets the two picture URL fields; the rest of the
 * class is plain getters and setters.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.AppHolder;

import java.io.Serializable;

import org.json.JSONObject;

public class StockHolderBasicInfo implements Serializable {

    private String custNum;
    private String ownerId;
    private String name;
    /**
     * Display label derived from selectSex during JSON construction; setSex and setSelectSex are
     * independent, so changing one never updates the other.
     */
    private String sex;
    /**
     * Raw sex code as received from the server; after JSON construction it is never empty, because
     * a blank value is replaced by 124000000010.
     */
    private String selectSex;
    private String identityId;
    private boolean haveCertfy;
    private String mobile;
    private String telephoneAreaCode;
    private String telephone;
    private String telephoneExtn;
    private String email;
    private String address;
    private boolean needPictureCode;
    /**
     * Filled from the JSON key isStockholder, not from a key named stockholder.
     */
    private boolean stockholder;
    private boolean needUpload;
    private String uuid;
    private String custType;
    /**
     * Not read from the data object: StockHolderStatusTask copies it from the top level of its
     * response, and on objects built any other way it stays 0.
     */
    private int auditState;
    /**
     * Also set by the tasks from the top level of their responses rather than by the JSON
     * constructor.
     */
    private boolean stockMember;
    /**
     * Parsed with optLong, so a missing or non-numeric value gives 0.
     */
    private long stockNum;
    private String securityAccount;
    private String picProve;
    private String picAccountCard;
    /**
     * Full image addresses built by UpdateStockHolderInfoTask and null on objects built any other
     * way, whereas picProve and picAccountCard hold whatever the server sent under those keys.
     */
    private String picProveUrl;
    private String picAccountCardUrl;

    /**
     * Leaves every String field null and every flag false or 0, unlike the JSON constructor, which
     * gives empty strings for absent keys; StockHolderStatusTask uses it when its response has no
     * data object.
     */
    public StockHolderBasicInfo() {

    }

    /**
     * Expects a non-null object. Because it calls resolveSexLabel, it reads string resources
     * through AppHolder's context while running, so that context must be available whenever this
     * constructor is called.
     */
    public StockHolderBasicInfo(JSONObject jsonObject) {
        this.custNum = jsonObject.optString("custNum");
        this.ownerId = jsonObject.optString("ownerId");
        this.name = jsonObject.optString("name");
        // A missing or empty sex key falls back to 124000000010; for example {"sex":""} gives
        // selectSex 124000000010 and a sex label from myebuy_stock_sex_male. This assignment must
        // come before the next line, which derives the label from selectSex.
        this.selectSex = TextUtils.isEmpty(jsonObject.optString("sex")) ? "124000000010" : jsonObject.optString("sex");
        this.sex = resolveSexLabel(selectSex);
        this.identityId = jsonObject.optString("identityId");
        this.haveCertfy = jsonObject.optBoolean("haveCertfy");
        this.mobile = jsonObject.optString("mobile");
        this.telephoneAreaCode = jsonObject.optString("telephoneAreaCode");
        this.telephone = jsonObject.optString("telephone");
        this.telephoneExtn = jsonObject.optString("telephoneExtn");
        this.email = jsonObject.optString("email");
        this.address = jsonObject.optString("address");
        this.needPictureCode = jsonObject.optBoolean("needPictureCode");
        this.stockholder = jsonObject.optBoolean("isStockholder");
        this.needUpload = jsonObject.optBoolean("needUpload");
        this.uuid = jsonObject.optString("uuid");
        this.custType = jsonObject.optString("custType");
        this.stockNum = jsonObject.optLong("stockNum");
        this.securityAccount = jsonObject.optString("securityAccount");
        this.picProve = jsonObject.optString("picProve");
        this.picAccountCard = jsonObject.optString("picAccountCard");
    }

    /**
     * Maps exactly two codes to string resources: 124000000010 to myebuy_stock_sex_male and
     * 124000000020 to myebuy_stock_sex_female. Any other code, including null, returns an empty
     * string without failing; for example a server value of 3 yields sex "".
     */
    private String resolveSexLabel(String sex) {
        String sexLabel = "";
        if ("124000000010".equals(sex)) {
            sexLabel = AppHolder.getInstance().getContext().getResources().getString(R.string.myebuy_stock_sex_male);
        } else if ("124000000020".equals(sex)) {
            sexLabel = AppHolder.getInstance().getContext().getResources().getString(R.string.myebuy_stock_sex_female);
        }
        return sexLabel;
    }

    public String getCustNum() {
        return custNum;
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSelectSex() {
        return selectSex;
    }

    public void setSelectSex(String selectSex) {
        this.selectSex = selectSex;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public boolean isHaveCertfy() {
        return haveCertfy;
    }

    public void setHaveCertfy(boolean haveCertfy) {
        this.haveCertfy = haveCertfy;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephoneAreaCode() {
        return telephoneAreaCode;
    }

    public void setTelephoneAreaCode(String telephoneAreaCode) {
        this.telephoneAreaCode = telephoneAreaCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephoneExtn() {
        return telephoneExtn;
    }

    public void setTelephoneExtn(String telephoneExtn) {
        this.telephoneExtn = telephoneExtn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isNeedPictureCode() {
        return needPictureCode;
    }

    public void setNeedPictureCode(boolean needPictureCode) {
        this.needPictureCode = needPictureCode;
    }

    public boolean isStockholder() {
        return stockholder;
    }

    public void setStockholder(boolean stockholder) {
        this.stockholder = stockholder;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public boolean isStockMember() {
        return stockMember;
    }

    public void setStockMember(boolean stockMember) {
        this.stockMember = stockMember;
    }

    public long getStockNum() {
        return stockNum;
    }

    public void setStockNum(long stockNum) {
        this.stockNum = stockNum;
    }

    public String getSecurityAccount() {
        return securityAccount;
    }

    public void setSecurityAccount(String securityAccount) {
        this.securityAccount = securityAccount;
    }

    public String getPicProve() {
        return picProve;
    }

    public void setPicProve(String picProve) {
        this.picProve = picProve;
    }

    public String getPicAccountCard() {
        return picAccountCard;
    }

    public void setPicAccountCard(String picAccountCard) {
        this.picAccountCard = picAccountCard;
    }

    public String getPicProveUrl() {
        return picProveUrl;
    }

    public void setPicProveUrl(String picProveUrl) {
        this.picProveUrl = picProveUrl;
    }

    public String getPicAccountCardUrl() {
        return picAccountCardUrl;
    }

    public void setPicAccountCardUrl(String picAccountCardUrl) {
        this.picAccountCardUrl = picAccountCardUrl;
    }
}
