/*
 * Holds a coupon-query discount entry: one detail object plus a list of commodity-line objects,
 * both carried between Android components in a Parcel. writeToParcel writes the detail object and
 * then the typed list. The Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two methods must change together.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponDiscountDetailInfo;

import java.util.List;

/**
 *  <p>促销信息</p>
 */
public class WMQueryCouponDiscountInfos implements Parcelable {

    private WMQueryCouponDiscountDetailInfo discountDetailInfo;
    private List<WMCmmdtyLineInfoList> cmmdtyLineInfoList;

    /**
     * This is the only constructor, so instances come from CREATOR or from code in this package or
     * a subclass.
     */
    protected WMQueryCouponDiscountInfos(Parcel in) {
        discountDetailInfo = in.readParcelable(QueryCouponDiscountDetailInfo.class.getClassLoader());
        // createTypedArrayList reads the count that writeTypedList stored. A list written as null
        // comes back as null, and an empty list comes back empty.
        cmmdtyLineInfoList = in.createTypedArrayList(WMCmmdtyLineInfoList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name first, so readParcelable can find the
        // concrete type. A null field is written as null and read back as null.
        dest.writeParcelable(discountDetailInfo, flags);
        dest.writeTypedList(cmmdtyLineInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WMQueryCouponDiscountInfos> CREATOR = new Creator<WMQueryCouponDiscountInfos>() {
        @Override
        public WMQueryCouponDiscountInfos createFromParcel(Parcel in) {
            return new WMQueryCouponDiscountInfos(in);
        }

        @Override
        public WMQueryCouponDiscountInfos[] newArray(int size) {
            return new WMQueryCouponDiscountInfos[size];
        }
    };

    public WMQueryCouponDiscountDetailInfo getDiscountDetailInfo() {
        return discountDetailInfo;
    }

    public void setDiscountDetailInfo(WMQueryCouponDiscountDetailInfo discountDetailInfo) {
        this.discountDetailInfo = discountDetailInfo;
    }

    public List<WMCmmdtyLineInfoList> getCmmdtyLineInfoList() {
        return cmmdtyLineInfoList;
    }

    public void setCmmdtyLineInfoList(List<WMCmmdtyLineInfoList> cmmdtyLineInfoList) {
        this.cmmdtyLineInfoList = cmmdtyLineInfoList;
    }
}
