/*
 * Parses a card-list query response from a JSONObject into a list of BankCardInfo entries, plus
 * the top-level response code, message and the baoxianText, baoxianUrl and baoxianStauts strings.
 * The caller creates the bean and calls setProperties with the response object. getmList then
 * returns the cards in the same order as the bankCardInfoList array. Each key is copied only when
 * it is present, so an absent key leaves its field at its default value.
 */
package com.mivaro.epa_plugin.bankcardmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the result of query card list, and the insurance url attached to it.
 */
public class BankCardInfoBean implements Serializable{
    // 卡列表
    private ArrayList<BankCardInfo> cardList;
    public String baoxianText;
    public String baoxianUrl;
    public String baoxianStauts;

    private String responseCode;

    private String responseMsg;

    /**
     * Returns null until setProperties or setmList has run. After setProperties it is never null,
     * though it may be empty.
     */
    public ArrayList<BankCardInfo> getmList() {
        return cardList;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Replaces the list reference outright; a later setProperties call throws this list away and
     * starts a new one.
     */
    public void setmList(ArrayList<BankCardInfo> mList) {
        this.cardList = mList;
    }

    public void setProperties(JSONObject jsonObject) throws JSONException {
        // A fresh list is created on every call, so parsing twice does not append duplicate cards.
        // A response without bankCardInfoList gives an empty list rather than null.
        cardList = new ArrayList<BankCardInfo>();

        if(jsonObject.has("responseCode")){
            responseCode = jsonObject.getString("responseCode");
        }
        if(jsonObject.has("responseMsg")){
            responseMsg = jsonObject.getString("responseMsg");
        }
        if(jsonObject.has("baoxianText")){
            baoxianText = jsonObject.getString("baoxianText");
        }
        if(jsonObject.has("baoxianUrl")){
            baoxianUrl = jsonObject.getString("baoxianUrl");
        }
        if(jsonObject.has("baoxianStauts")){
            baoxianStauts = jsonObject.getString("baoxianStauts");
        }

        if(jsonObject.has("bankCardInfoList")){
            JSONArray mArray = jsonObject.getJSONArray("bankCardInfoList");
            int len = mArray.length();
            for(int i = 0;i < len;i++){
                // getJSONObject throws JSONException when an element is not an object. Because
                // cards are added one at a time as each finishes, the cards parsed before the bad
                // element remain in cardList.
                JSONObject cardJson = mArray.getJSONObject(i);
                BankCardInfo mCardInfo = new BankCardInfo();
                // Some keys are stored under different field names: the cardNo key fills
                // cardFullNo, while cardHideNo fills cardNo. Likewise eBankNameAbbr goes to
                // bankNameAbbr, quickAuthId to quickCardId and cardHolderName to userName.
                if(cardJson.has("cardNo")){
                    mCardInfo.cardFullNo = cardJson.getString("cardNo");
                }
                if(cardJson.has("cardHideNo")){
                    mCardInfo.cardNo = cardJson.getString("cardHideNo");
                }
                if(cardJson.has("bankName")){
                    mCardInfo.bankName = cardJson.getString("bankName");
                }
                if(cardJson.has("cardType")){
                    mCardInfo.cardType = cardJson.getString("cardType");
                }
                if(cardJson.has("eBankNameAbbr")){
                    mCardInfo.bankNameAbbr = cardJson.getString("eBankNameAbbr");
                }
                if(cardJson.has("cardId")){
                    mCardInfo.cardId = cardJson.getString("cardId");
                }
                if(cardJson.has("quickAuthId")){
                    mCardInfo.quickCardId = cardJson.getString("quickAuthId");
                }
                if(cardJson.has("cardHolderName")){
                    mCardInfo.userName = cardJson.getString("cardHolderName");
                }
                if(cardJson.has("iconUrl")){
                    mCardInfo.iconUrl = cardJson.getString("iconUrl");
                }
                if(cardJson.has("transactionLimit")){
                    mCardInfo.transactionLimit = cardJson.getString("transactionLimit");
                }
                if(cardJson.has("dayLimit")){
                    mCardInfo.dayLimit = cardJson.getString("dayLimit");
                }
                if(cardJson.has("color")){
                    mCardInfo.color = cardJson.getString("color");
                }
                if(cardJson.has("productId")){
                    mCardInfo.productId = cardJson.getString("productId");
                }
                if(cardJson.has("remindId")){
                    mCardInfo.remindId = cardJson.getString("remindId");
                }
                if(cardJson.has("supportQuickCard")){
                    mCardInfo.supportQuickCard = cardJson.getString("supportQuickCard");
                }
                if(cardJson.has("rcsStatus")){
                    mCardInfo.rcsStatus = cardJson.getString("rcsStatus");
                }
                if(cardJson.has("remindDay")){
                    mCardInfo.remindDay = cardJson.getString("remindDay");
                }
                // Unlike getBoolean, optBoolean returns false instead of throwing when the value
                // is neither a boolean nor the string true or false. So a malformed flag reads as
                // false and does not stop the parse.
                if (cardJson.has("isSNBank")) {
                    mCardInfo.isSNBank = cardJson.optBoolean("isSNBank");
                }
                if (cardJson.has("isSNBankEA")) {
                    mCardInfo.isSNBankEA = cardJson.optBoolean("isSNBankEA");
                }
                if (cardJson.has("cardTypeMsg")) {
                    mCardInfo.cardTypeMsg = cardJson.getString("cardTypeMsg");
                }
                cardList.add(mCardInfo);
            }
        }
    }

    /**
     * This is a non-static inner class, so every card holds a reference to its enclosing
     * BankCardInfoBean, and Java serialization of a card also serializes that enclosing bean. All
     * fields are public and are written directly by setProperties. Fields default to null, except
     * color, which starts as an empty string, and the two booleans, which start as false.
     */
    public class BankCardInfo implements Serializable {
        // 定义银行卡二级类型（借记卡，信用卡）
        public static final String BANK_TYPE_DEPOSIT = "1";
        public static final String BANK_TYPE_CREDIT = "2";

        // 完整卡号
        public String cardFullNo;
        // 隐藏卡号
        public String cardNo;
        // 银行名称
        public String bankName;
        // 卡类型
        public String cardType;
        // 银行缩写
        public String bankNameAbbr;
        // 绑定id
        public String cardId;
        // 快捷支付绑定id
        public String quickCardId;
        // 用户名
        public String userName;
        // 银行图标url
        public String iconUrl;
        // 单笔限额
        public String transactionLimit;
        // 单日限额
        public String dayLimit;
        // 颜色
        public String color = "";
        //产品id
        public String productId;
        //设置提醒id
        public String remindId;
        //是否快捷卡
        public String supportQuickCard;
        //是否提示风险
        public String rcsStatus;
        //设置天数
        public String remindDay;
        /**
         * 是否自营银行卡
         */
        public boolean isSNBank;
        /**
         * 是否EA卡
         */
        public boolean isSNBankEA;
        /**
         * 银行卡类型信息
         */
        public String cardTypeMsg;
    }
}
