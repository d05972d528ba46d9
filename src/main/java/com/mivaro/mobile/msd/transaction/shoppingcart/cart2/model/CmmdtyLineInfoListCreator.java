/*
 * Package-private Parcelable.Creator that rebuilds a CmmdtyLineInfoList by passing the Parcel to
 * its constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CmmdtyLineInfoListCreator implements Parcelable.Creator<CmmdtyLineInfoList> {
    public CmmdtyLineInfoList createFromParcel(Parcel in) {
        return new CmmdtyLineInfoList(in);
    }

    /**
     * Returns an array whose slots are all null, as the Parcelable.Creator contract expects.
     */
    public CmmdtyLineInfoList[] newArray(int size) {
        return new CmmdtyLineInfoList[size];
    }
}
