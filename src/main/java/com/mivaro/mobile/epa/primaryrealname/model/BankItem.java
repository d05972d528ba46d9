package com.mivaro.mobile.epa.primaryrealname.model;

import org.json.JSONObject;

/**
 * A row of the bank list: the heading of a letter group, or a bank with its quick payment
 * limits.
 */
public class BankItem {

    public final boolean isHeader;
    public String letter;
    public String bankName;
    public String bankCode;
    public String singleLimit;
    public String dayLimit;
    /** The last bank of its letter group. */
    public boolean lastInGroup;

    public BankItem(String letter) {
        this.isHeader = true;
        this.letter = letter;
    }

    public BankItem(JSONObject bank) {
        this.isHeader = false;
        this.bankName = bank.optString("bankName");
        this.bankCode = bank.optString("bankCode");
        this.singleLimit = bank.optString("singleLimit");
        this.dayLimit = bank.optString("dayLimit");
    }

    /**
     * The letter for a heading, the bank name for a bank.
     */
    @Override
    public String toString() {
        return isHeader ? letter : bankName;
    }
}
