package com.mivaro.mobile.paysdk.kernel.password.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply data of a password reset that opens the special security channel: the new security
 * settings and the simple password state. It goes back to the cashier as the
 * "specialSecurityInfoBean" extra.
 */
public class SpecialSecurityInfoBean implements Parcelable {

    private SecurityInfoBean security;
    private String simplePass;

    public SpecialSecurityInfoBean() {
    }

    protected SpecialSecurityInfoBean(Parcel in) {
        security = in.readParcelable(SecurityInfoBean.class.getClassLoader());
        simplePass = in.readString();
    }

    public static final Creator<SpecialSecurityInfoBean> CREATOR = new Creator<SpecialSecurityInfoBean>() {
        @Override
        public SpecialSecurityInfoBean createFromParcel(Parcel in) {
            return new SpecialSecurityInfoBean(in);
        }

        @Override
        public SpecialSecurityInfoBean[] newArray(int size) {
            return new SpecialSecurityInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(security, flags);
        dest.writeString(simplePass);
    }

    public SecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityInfoBean security) {
        this.security = security;
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }
}
