/*
 * Rebuilds a FirstGoodEveluateInfo from a Parcel by reading its fields in a fixed order, which
 * must match the order in which they were written.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FirstGoodEveluateInfoCreator implements
		Parcelable.Creator<FirstGoodEveluateInfo> {
	public FirstGoodEveluateInfo createFromParcel(Parcel in) {
		FirstGoodEveluateInfo info = new FirstGoodEveluateInfo();
		info.content = in.readString();
		info.createDate = in.readString();
		info.logonId = in.readString();
		info.qualityStar = in.readDouble();
		info.levelName = in.readString();
		info.image1 = in.readString();
		info.image2 = in.readString();
		info.zuiTitle = in.readString();
		info.zuiContext = in.readString();
		info.zuiimage1 = in.readString();
		info.zuiimage2 = in.readString();
		// bestFlag is stored as an int, and only 1 reads back as true.
		info.bestFlag = in.readInt() == 1 ? true : false;
		return info;
	}

	public FirstGoodEveluateInfo[] newArray(int size) {
		// A negative size gives null instead of an array.
		return size < 0 ? null : new FirstGoodEveluateInfo[size];
	}
}
