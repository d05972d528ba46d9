/*
 * Delivery time-slot option for the cart, holding the raw time, flag, slot code and fullness code.
 * Its getters turn the codes into display text through CartConstants labels and string resources;
 * getTimeFlag returns the raw slot code, while getDesc returns its label.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;

import java.io.Serializable;

public class SelectTimes implements Serializable {
    private String time;
    private String flag;
    private String desc;
    private String isFull;//是否满时间段

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTimeFlag() {
        return desc;
    }

    /**
     * Codes "1" to "4" pick timeSlotLabels[0] to [3], and null or empty also gives [0]; any other
     * code returns an empty string because no case matches.
     */
    public String getDesc() {
        String desc = "";
        if (TextUtils.isEmpty(this.desc)) {
            desc = CartConstants.timeSlotLabels[0];
        } else {
            switch (this.desc) {
                case "1":
                    desc = CartConstants.timeSlotLabels[0];
                    break;
                case "2":
                    desc = CartConstants.timeSlotLabels[1];
                    break;
                case "3":
                    desc = CartConstants.timeSlotLabels[2];
                    break;
                case "4":
                    desc = CartConstants.timeSlotLabels[3];
                    break;

            }
        }
        return desc;
    }

    /**
     * Only a value equal to fullFlags[1] gives the cart_is_full text; null, empty or any other
     * value gives cart_not_full, where getFull below returns an empty string instead.
     */
    public String getIsFull(Context context) {
        return !TextUtils.isEmpty(isFull) && CartConstants.fullFlags[1].equals(isFull) ? context.getResources().getString(R.string.cart_is_full) : context.getResources().getString(R.string.cart_not_full);
    }

    public String getFull(Context context) {
        return !TextUtils.isEmpty(isFull) && CartConstants.fullFlags[1].equals(isFull) ? context.getResources().getString(R.string.cart_is_full) : "";
    }

    public void setIsFull(String isFull) {
        this.isFull = isFull;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
