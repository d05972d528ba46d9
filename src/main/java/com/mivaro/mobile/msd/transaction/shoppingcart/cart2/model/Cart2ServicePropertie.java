/*
 * Parcelable service attribute for a product, made of a flag, a type and display text. Its boolean
 * helpers each compare serviceFlag with a fixed single-digit code. The flag, type and text are
 * written and read back in that order.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Cart2ServicePropertie implements Parcelable {

    private String serviceFlag;
    private String serviceType;
    private String serviceText;


    public String getServiceFlag() {
        return serviceFlag;
    }


    public String getServiceText() {
        return serviceText;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Each check calls equals on the constant, so a null serviceFlag gives false instead of
     * throwing. Since the codes differ, at most one of these checks is true for a given flag.
     */
    public boolean isEnergySubsidies() {
        return "7".equals(serviceFlag);
    }

    public boolean isStorePick() {
        return "3".equals(serviceFlag);
    }

    public boolean isDonate() {
        return "2".equals(serviceFlag);
    }

    public boolean isCold() {
        return "1".equals(serviceFlag);
    }

    public boolean isService() {
        return "8".equals(serviceFlag);
    }

    public boolean isNoReasonReturn() {
        return "9".equals(serviceFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeString(this.serviceFlag);
        dest.writeString(this.serviceType);
        dest.writeString(this.serviceText);
    }

    /**
     * The only constructor shown reads from a Parcel, so in this class new instances come through
     * CREATOR.
     */
    protected Cart2ServicePropertie(Parcel in) {
        this.serviceFlag = in.readString();
        this.serviceType = in.readString();
        this.serviceText = in.readString();
    }

    public static final Creator<Cart2ServicePropertie> CREATOR = new Creator<Cart2ServicePropertie>() {
        @Override
        public Cart2ServicePropertie createFromParcel(Parcel source) {
            return new Cart2ServicePropertie(source);
        }

        @Override
        public Cart2ServicePropertie[] newArray(int size) {
            return new Cart2ServicePropertie[size];
        }
    };
}
