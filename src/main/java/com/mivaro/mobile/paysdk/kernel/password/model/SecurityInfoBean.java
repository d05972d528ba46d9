package com.mivaro.mobile.paysdk.kernel.password.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The account's payment security settings after a password change: which password a payment
 * asks for, the small-amount password-free options and the certificates that sign payments.
 */
public class SecurityInfoBean implements Parcelable {

    private boolean isReqPaymentPwd;
    private boolean isOpenPhonePwd;
    private boolean isFaceFreePwd;
    private boolean isFirstSimplePwd;
    private boolean isOpenJotPay;
    /** Password-free amount limit, in fen. */
    private String jotAmount;
    private boolean needCert;
    private ArrayList<String> cerSeirlNumberList;

    public SecurityInfoBean() {
    }

    protected SecurityInfoBean(Parcel in) {
        isReqPaymentPwd = in.readByte() != 0;
        isOpenPhonePwd = in.readByte() != 0;
        isFaceFreePwd = in.readByte() != 0;
        isFirstSimplePwd = in.readByte() != 0;
        isOpenJotPay = in.readByte() != 0;
        jotAmount = in.readString();
        needCert = in.readByte() != 0;
        cerSeirlNumberList = in.createStringArrayList();
    }

    public static final Creator<SecurityInfoBean> CREATOR = new Creator<SecurityInfoBean>() {
        @Override
        public SecurityInfoBean createFromParcel(Parcel in) {
            return new SecurityInfoBean(in);
        }

        @Override
        public SecurityInfoBean[] newArray(int size) {
            return new SecurityInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isReqPaymentPwd ? 1 : 0));
        dest.writeByte((byte) (isOpenPhonePwd ? 1 : 0));
        dest.writeByte((byte) (isFaceFreePwd ? 1 : 0));
        dest.writeByte((byte) (isFirstSimplePwd ? 1 : 0));
        dest.writeByte((byte) (isOpenJotPay ? 1 : 0));
        dest.writeString(jotAmount);
        dest.writeByte((byte) (needCert ? 1 : 0));
        dest.writeStringList(cerSeirlNumberList);
    }

    public boolean isIsReqPaymentPwd() {
        return isReqPaymentPwd;
    }

    public void setIsReqPaymentPwd(boolean isReqPaymentPwd) {
        this.isReqPaymentPwd = isReqPaymentPwd;
    }

    public boolean isIsOpenPhonePwd() {
        return isOpenPhonePwd;
    }

    public void setIsOpenPhonePwd(boolean isOpenPhonePwd) {
        this.isOpenPhonePwd = isOpenPhonePwd;
    }

    public boolean isIsFaceFreePwd() {
        return isFaceFreePwd;
    }

    public void setIsFaceFreePwd(boolean isFaceFreePwd) {
        this.isFaceFreePwd = isFaceFreePwd;
    }

    public boolean isIsFirstSimplePwd() {
        return isFirstSimplePwd;
    }

    public void setIsFirstSimplePwd(boolean isFirstSimplePwd) {
        this.isFirstSimplePwd = isFirstSimplePwd;
    }

    public boolean isIsOpenJotPay() {
        return isOpenJotPay;
    }

    public void setIsOpenJotPay(boolean isOpenJotPay) {
        this.isOpenJotPay = isOpenJotPay;
    }

    public String getJotAmount() {
        return jotAmount;
    }

    public void setJotAmount(String jotAmount) {
        this.jotAmount = jotAmount;
    }

    public boolean isNeedCert() {
        return needCert;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    public ArrayList<String> getCerSeirlNumberList() {
        return cerSeirlNumberList;
    }

    public void setCerSeirlNumberList(ArrayList<String> cerSeirlNumberList) {
        this.cerSeirlNumberList = cerSeirlNumberList;
    }
}
