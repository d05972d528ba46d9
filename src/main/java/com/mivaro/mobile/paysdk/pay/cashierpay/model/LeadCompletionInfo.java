/*
 * Carries four strings for a lead prompt (a flag, a URL, a message and button text) and moves them
 * through an Android Parcel. writeToParcel writes leadFlag, leadUrl, describeMsg and btnText in
 * that order, and both the Parcel constructor and readFromParcel read them back in the same order.
 * CREATOR builds new instances through that constructor, while readFromParcel refills an instance
 * that already exists.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LeadCompletionInfo implements Parcelable {
    /**
     * Robust hook read by each PatchProxy.proxy call in this class; when a call reports
     * isSupported, the patched result replaces the method body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String leadFlag;
    private String leadUrl;
    private String describeMsg;
    private String btnText;

    public LeadCompletionInfo() {
    }

    public String getBtnText() {
        return btnText;
    }

    public String getDescribeMsg() {
        return describeMsg;
    }

    public String getLeadFlag() {
        return leadFlag;
    }

    public String getLeadUrl() {
        return leadUrl;
    }

    /**
     * Overwrites all four fields of this instance, so any earlier values are lost; the read order
     * must match writeToParcel, or the URL would land in leadFlag and so on.
     */
    public void readFromParcel(Parcel parcel) {
        if (PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 64302, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.leadFlag = parcel.readString();
        this.leadUrl = parcel.readString();
        this.describeMsg = parcel.readString();
        this.btnText = parcel.readString();
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDescribeMsg(String describeMsg) {
        this.describeMsg = describeMsg;
    }

    public void setLeadFlag(String leadFlag) {
        this.leadFlag = leadFlag;
    }

    public void setLeadUrl(String leadUrl) {
        this.leadUrl = leadUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flag)}, this, changeQuickRedirect, false, 64301, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This write order is the parcel layout that the Parcel constructor and readFromParcel
        // both depend on; reordering one side alone swaps field values.
        parcel.writeString(this.leadFlag);
        parcel.writeString(this.leadUrl);
        parcel.writeString(this.describeMsg);
        parcel.writeString(this.btnText);
    }

    /**
     * Reached through CREATOR.createFromParcel and reads the same four strings in write order.
     */
    public LeadCompletionInfo(Parcel parcel) {
        this.leadFlag = parcel.readString();
        this.leadUrl = parcel.readString();
        this.describeMsg = parcel.readString();
        this.btnText = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero tells Parcelable that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable for unmarshalling; newArray returns an array of the given size whose
     * slots are all null.
     */
    public static final Creator<LeadCompletionInfo> CREATOR = new Creator<LeadCompletionInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LeadCompletionInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 64303, new Class[]{Parcel.class}, LeadCompletionInfo.class);
            if (proxyResult.isSupported) {
                return (LeadCompletionInfo) proxyResult.result;
            }
            return new LeadCompletionInfo(source);
        }

        @Override
        public LeadCompletionInfo[] newArray(int size) {
            return new LeadCompletionInfo[size];
        }
    };
}
