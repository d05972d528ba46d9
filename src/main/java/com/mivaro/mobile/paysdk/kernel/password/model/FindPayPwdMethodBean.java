package com.mivaro.mobile.paysdk.kernel.password.model;

import com.mivaro.mobile.paysdk.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of the password-reset requests: the response code ("0000" is success) and message, and
 * for the rule query which way the password can be found again: by a bound quick-pay card
 * (isQuickCard, with the cards) and whether an SMS code was sent (isSendSMS). The values may sit
 * at the top level or in a "responseData" object.
 */
public class FindPayPwdMethodBean {

    private String responseCode;
    private String responseMsg;
    private boolean isQuickCard;
    private boolean isSendSMS;
    private ArrayList<CardBinItemInfo> cardBinItemList;

    public FindPayPwdMethodBean(JSONObject json) {
        responseCode = JsonUtils.getString(json, "responseCode");
        responseMsg = JsonUtils.getString(json, "responseMsg");
        JSONObject data = JsonUtils.getJSONObject(json, "responseData");
        if (data == null) {
            data = json;
        }
        isQuickCard = JsonUtils.getBoolean(data, "isQuickCard");
        isSendSMS = JsonUtils.getBoolean(data, "isSendSMS");
        JSONArray cards = JsonUtils.getJSONArray(data, "cardBinItemList");
        if (cards != null) {
            cardBinItemList = new ArrayList<CardBinItemInfo>();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.optJSONObject(i);
                if (card != null) {
                    CardBinItemInfo info = new CardBinItemInfo();
                    info.setBankName(JsonUtils.getString(card, "bankName"));
                    info.setCardNo(JsonUtils.getString(card, "cardNo"));
                    cardBinItemList.add(info);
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

    public boolean getIsQuickCard() {
        return isQuickCard;
    }

    public boolean getIsSendSMS() {
        return isSendSMS;
    }

    /**
     * null when the reply lists no cards.
     */
    public ArrayList<CardBinItemInfo> getCardBinItemList() {
        return cardBinItemList;
    }
}
