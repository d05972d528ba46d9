package com.mivaro.epa_plugin.bankcardmanager;

import com.mivaro.epa_plugin.bankcardmanager.bean.BankCardInfoBean.BankCardInfo;

import java.util.ArrayList;

/**
 * The user's bank cards as last loaded, with the card insurance's text and page, shared by the
 * card pages (list, details, activation).
 */
public class BankCardDataHolder {

    private static BankCardDataHolder instance;

    private ArrayList<BankCardInfo> cardList;
    private String insuranceText;
    private String insuranceUrl;

    public static synchronized BankCardDataHolder getInstance() {
        if (instance == null) {
            instance = new BankCardDataHolder();
        }
        return instance;
    }

    public ArrayList<BankCardInfo> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<BankCardInfo> cardList) {
        this.cardList = cardList;
    }

    public String getInsuranceText() {
        return insuranceText;
    }

    public void setInsuranceText(String insuranceText) {
        this.insuranceText = insuranceText;
    }

    public String getInsuranceUrl() {
        return insuranceUrl;
    }

    public void setInsuranceUrl(String insuranceUrl) {
        this.insuranceUrl = insuranceUrl;
    }
}
