package com.mivaro.epa_plugin.assets.bean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal cards of a card list answer (its bankCardInfoList), in the server's order.
 */
public class BankCardListBean {

    private List<WithdrawCardBean> cardList = new ArrayList<>();

    public void parse(JSONArray array) throws JSONException {
        cardList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            cardList.add(new WithdrawCardBean(array.getJSONObject(i)));
        }
    }

    public List<WithdrawCardBean> getCardList() {
        return cardList;
    }
}
