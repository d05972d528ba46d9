package com.mivaro.epa_plugin.auth.bean;

/**
 * The card holder's part of a quick pay signing: the certificate number the bank checks the
 * card against.
 */
public class CardBinListener {
    public String certNo;

    public CardBinListener(String certNo) {
        this.certNo = certNo;
    }
}
