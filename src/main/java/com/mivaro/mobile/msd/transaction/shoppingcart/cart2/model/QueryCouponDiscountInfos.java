/*
 * Carries a coupon query's discount detail and its list of commodity line entries, and passes them
 * between Android components in a Parcel. The Parcel constructor reads the two fields in the order
 * writeToParcel writes them. CREATOR is the hook the platform calls to rebuild an instance.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryCouponDiscountInfos implements Parcelable {

    private QueryCouponDiscountDetailInfo discountDetailInfo;
    private List<CmmdtyLineInfoList> cmmdtyLineInfoList;

    protected QueryCouponDiscountInfos(Parcel in) {
        discountDetailInfo = in.readParcelable(QueryCouponDiscountDetailInfo.class.getClassLoader());
        // A null list written by writeTypedList is read back here as null, not as an empty list.
        cmmdtyLineInfoList = in.createTypedArrayList(CmmdtyLineInfoList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the constructor's read order; swapping these two lines would
        // make the parcel be read wrongly.
        dest.writeParcelable(discountDetailInfo, flags);
        dest.writeTypedList(cmmdtyLineInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QueryCouponDiscountInfos> CREATOR = new Creator<QueryCouponDiscountInfos>() {
        @Override
        public QueryCouponDiscountInfos createFromParcel(Parcel in) {
            return new QueryCouponDiscountInfos(in);
        }

        @Override
        public QueryCouponDiscountInfos[] newArray(int size) {
            return new QueryCouponDiscountInfos[size];
        }
    };

    public QueryCouponDiscountDetailInfo getDiscountDetailInfo() {
        return discountDetailInfo;
    }

    public void setDiscountDetailInfo(QueryCouponDiscountDetailInfo discountDetailInfo) {
        this.discountDetailInfo = discountDetailInfo;
    }

    public List<CmmdtyLineInfoList> getCmmdtyLineInfoList() {
        return cmmdtyLineInfoList;
    }

    public void setCmmdtyLineInfoList(List<CmmdtyLineInfoList> cmmdtyLineInfoList) {
        this.cmmdtyLineInfoList = cmmdtyLineInfoList;
    }


}
