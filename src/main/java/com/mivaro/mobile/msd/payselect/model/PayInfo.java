/*
 * Holds the order and payment data for one payment run, in public fields that PayAssistant reads
 * and updates. Two constructors fill them from cart or order data, one with a pay type and one
 * with a shipping value. The third takes a store QR-code payment URL and fills the order id,
 * price, shop, title and store code by splitting the URL's query string. mPayType picks the path
 * that PayAssistant.payByType takes, so it must be set before payment starts.
 */
package com.mivaro.mobile.msd.payselect.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.model.SNNameValuePair;

import java.util.ArrayList;

public class PayInfo {

    /**
     * Each value picks one branch in PayAssistant.payByType; STORE_PAY and EPAY_WAP_HAS_PAY both
     * skip any request and go straight to the result screen.
     */
    public enum PayType {
        EPAY_WAP, EPAY_WAP_HAS_PAY, EPAY_SDK, UNIONPAY, STORE_PAY,STORE_QRCODE_PAY
    }

    public enum PayFrom {
        CART2, CART3, ORDER, PAY_COMPLETE,QR_CODE,WAP
    }

    public String mOrderId;
    public String mOrderPrice;
    public ArrayList<SNNameValuePair> mShopProductCodeList;
    public PayFrom mPayFrom;
    public PayType mPayType;
    public String mOrderShip;
    public String mOrderSendTime;
    public String mStorePayOrderUrl;
    public String mStoreCode;
    public String mNotifyUrl;

    public String mOrderTitle;
    public String mShopName;
    public String mShopId;

    public PayInfo(String orderId, String orderPrice,
                   ArrayList<SNNameValuePair> shopProductCodeList,
                   PayFrom from, PayType type, String sendTime) {
        mOrderId = orderId;
        mOrderPrice = orderPrice;
        mShopProductCodeList = shopProductCodeList;
        mPayFrom = from;
        mPayType = type;
        mOrderSendTime = sendTime;
    }

    /**
     * mPayType stays null with this constructor, so updatePayType has to set it before
     * PayAssistant.startPay switches on it.
     */
    public PayInfo(String orderId, String orderPrice,
                   ArrayList<SNNameValuePair> shopProductCodeList,
                   PayFrom from, String orderShip, String sendTime) {
        mOrderId = orderId;
        mOrderPrice = orderPrice;
        mShopProductCodeList = shopProductCodeList;
        mPayFrom = from;
        mOrderShip = orderShip;
        mOrderSendTime = sendTime;
    }

    /**
     * 由门店扫码支付链接构建
     */
    public PayInfo(String storePayOrderUrl){
        // mNotifyUrl starts as "" rather than null, so goToStoreResult passes an empty string
        // until updateStorePayNotifyUrl supplies the real URL.
        this.mStorePayOrderUrl = storePayOrderUrl;
        this.mPayFrom = PayFrom.QR_CODE;
        this.mPayType = PayType.STORE_QRCODE_PAY;
        this.mNotifyUrl = "";
        parserStorePayOrderUrl(storePayOrderUrl);
    }

    /**
     * A null or empty argument is stored as "", which keeps the field non-null.
     */
    public void updateStorePayNotifyUrl(String notifyUrl){
        this.mNotifyUrl = notifyUrl;
        if(TextUtils.isEmpty(this.mNotifyUrl)){
            this.mNotifyUrl = "";
        }
    }

    /**
     * Fills fields from the query string, e.g. "h/p?saleNo=123&amount=9.90&title=T" gives mOrderId
     * "123", mOrderPrice "9.90" and mOrderTitle "T". Unknown keys are ignored, a repeated key
     * keeps its last value, matching is case-sensitive, and values are not URL-decoded.
     */
    private void parserStorePayOrderUrl(String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        // A URL with no '?', or with more than one, does not give exactly two parts, so every
        // parsed field stays unset; "a?" also gives one part because split drops the trailing
        // empty string.
        String[] s = url.split("\\?");
        if(s == null || s.length != 2){
            return;
        }
        String[] ss = s[1].split("\\&");
        if(ss == null || ss.length < 1){
            return;
        }
        for(int i=0; i< ss.length; i++){
            // The prefix includes '=', so a longer key such as "saleNoX=1" does not match
            // "saleNo=".
            if(ss[i].startsWith("saleNo=")){
                this.mOrderId = getParamValue(ss[i]);
            }else if(ss[i].startsWith("amount=")){
                this.mOrderPrice = getParamValue(ss[i]);
            }else if(ss[i].startsWith("shopid=")){
                this.mShopId = getParamValue(ss[i]);
            }else if(ss[i].startsWith("shopName=")){
                this.mShopName = getParamValue(ss[i]);
            }else if(ss[i].startsWith("title=")){
                this.mOrderTitle = getParamValue(ss[i]);
            }else if(ss[i].startsWith("storeCode=")){
                this.mStoreCode = getParamValue(ss[i]);
            }
        }
    }
    /**
     * Returns everything after the first '=', so "title=a=b" gives "a=b" and "amount=" gives "".
     */
    private String getParamValue(String param){
        int index = param.indexOf('=');
        String value = "";
        if(index > 0){
            value = param.substring(index + 1, param.length());
        }
        return value ;
    }

    /**
     * This is the only setter for the pay type once an object is built.
     */
    public void updatePayType(PayType newPayType) {
        mPayType = newPayType;
    }
}
