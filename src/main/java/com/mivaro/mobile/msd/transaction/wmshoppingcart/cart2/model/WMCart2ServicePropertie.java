/*
 * Parcelable holder for one service attribute of a cart item: a flag, a type and a display text,
 * with predicates that compare the flag against fixed codes. A null flag makes every predicate
 * false. In the shown code the fields are assigned only by the Parcel constructor, which reads
 * them in the order writeToParcel writes them.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WMCart2ServicePropertie implements Parcelable {
    public static final Creator<WMCart2ServicePropertie> CREATOR = new Creator<WMCart2ServicePropertie>() {
        @Override
        public WMCart2ServicePropertie createFromParcel(Parcel in) {
            return new WMCart2ServicePropertie(in);
        }

        @Override
        public WMCart2ServicePropertie[] newArray(int size) {
            return new WMCart2ServicePropertie[size];
        }
    };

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
     * Each predicate uses an exact string comparison, so values such as "07" or " 7" do not match.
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
        dest.writeString(serviceFlag);
        dest.writeString(serviceType);
        dest.writeString(serviceText);
    }

    /**
     * Reads the three strings in the order writeToParcel writes them.
     */
    protected WMCart2ServicePropertie(Parcel in) {
        serviceFlag = in.readString();
        serviceType = in.readString();
        serviceText = in.readString();
    }
}
