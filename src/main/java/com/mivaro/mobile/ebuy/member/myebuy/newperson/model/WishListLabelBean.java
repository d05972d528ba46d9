package com.mivaro.mobile.ebuy.member.myebuy.newperson.model;

import java.io.Serializable;

/**
 * Pairs a label name with an integer status that stays 0 until setStatus is called.
 */
public class WishListLabelBean implements Serializable {

    int status;
    String labelName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
