package com.mivaro.mobile.paysdk.pay.password;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sdklogin.CardBinItemInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An answer of the password-finding service: its result, and for the validate rule whether the
 * password is found by a bound card (and which) and whether an SMS code was already sent.
 */
public class PwdResultBean {

    private String responseCode;
    private String responseMsg;
    private boolean isQuickCard;
    private boolean isSendSms;
    private ArrayList<CardBinItemInfo> cardList = new ArrayList<CardBinItemInfo>();

    public PwdResultBean(JSONObject json) {
        if (json == null) {
            return;
        }
        responseCode = json.optString("responseCode", "");
        responseMsg = json.optString("responseMsg", "");
        isQuickCard = json.optBoolean("isQuickCard");
        isSendSms = json.optBoolean("isSendSMS");
        JSONArray cards = json.optJSONArray("cardBinItemList");
        if (cards != null) {
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.optJSONObject(i);
                if (card != null) {
                    cardList.add(JSON.parseObject(card.toString(), CardBinItemInfo.class));
                }
            }
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public boolean isQuickCard() {
        return isQuickCard;
    }

    public boolean isSendSms() {
        return isSendSms;
    }

    public ArrayList<CardBinItemInfo> getCardList() {
        return cardList;
    }
}
