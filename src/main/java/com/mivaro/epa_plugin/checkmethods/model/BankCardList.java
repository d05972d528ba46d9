/*
 * Splits a server JSON object into two BankCardModel lists: entries under "usableBankInfos" are
 * tagged with usableStatus "1", and entries under "unusableBankInfos" are tagged "2".
 * BankCheckListAdapter later reads that tag to choose text colours. A missing key produces an
 * empty list rather than null.
 */
package com.mivaro.epa_plugin.checkmethods.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: BankCardList.java  
 * <p> 支持的银行卡列表
 *
 */
public class BankCardList {
    
    /** 支持的银行卡 */
    public ArrayList<BankCardModel> usableCards;
    /** 不支持的银行卡 */
    public ArrayList<BankCardModel> unusableCards;
    
    public BankCardList(final JSONObject jsonObject) {
        JSONObject bankCardObject;
        JSONArray jsonArray;

        // A JSONException part way through is swallowed. The list being filled then keeps only the
        // cards parsed so far, and any list not yet reached stays null.
        try {
            if (jsonObject.has("usableBankInfos")) {
                jsonArray = jsonObject.getJSONArray("usableBankInfos");
                // Each list is pre-sized to the array length, since every element becomes exactly
                // one card.
                usableCards = new ArrayList<BankCardModel>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    bankCardObject = (JSONObject) jsonArray.get(i);
                    final BankCardModel bankAccount = new BankCardModel(bankCardObject);
                    // 1为可用银行卡
                    bankAccount.usableStatus = "1";
                    usableCards.add(bankAccount);
                }
            }else {
                usableCards = new ArrayList<BankCardModel>();
            }
            if (jsonObject.has("unusableBankInfos")) {
                jsonArray = jsonObject.getJSONArray("unusableBankInfos");
                unusableCards = new ArrayList<BankCardModel>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    bankCardObject = (JSONObject) jsonArray.get(i);
                    final BankCardModel bankAccount = new BankCardModel(bankCardObject);
                    // 2为不可用银行卡
                    bankAccount.usableStatus = "2";
                    unusableCards.add(bankAccount);
                }
            }else {
                unusableCards = new ArrayList<BankCardModel>();
            }
        } catch (JSONException e) {
        }
    }
}
