/*
 * Describes one module inside a home-page floor: its code, name, background colour and image, the
 * target channel type and address to open, and a style plus a helper parameter that select how the
 * module is handled. It is both Parcelable, for passing through intents and bundles, and
 * Serializable. HomeModels keeps a list of these and parcels them through CREATOR. The Parcel
 * constructor and writeToParcel share one fixed field order, so the two must change together.
 */
package com.mivaro.mobile.msd.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HomeModelContent implements Parcelable, Serializable {
	/** 模块编码 */
	private String orderno;
	/** 模块名称 */
	private String modulename;
	/** 模块背景色 */
	private String bgcolor;
	/** 模块背景图 */
	private String bgimg;
	/** 目标频道类型 */
	private String targettype;
	/** 目标频道地址 */
	private String targeturl;
	/** 模块逻辑处理类型 */
	private String mAdstyle;
	/** 模块逻辑处理辅助参数 */
	private String mAdContent;

	/**
	 * The accessor names for the two m-prefixed fields follow different patterns (getmAdContent
	 * versus getAdstyle), so search for both forms when renaming.
	 */
	public String getmAdContent() {
		return mAdContent;
	}

	public void setmAdContent(String mAdContent) {
		this.mAdContent = mAdContent;
	}

	public HomeModelContent() {
	}

	/**
	 * Reads the eight strings in the order writeToParcel writes them. The parcel has no field
	 * names, so reordering one side only puts values into the wrong fields.
	 */
	public HomeModelContent(Parcel parcel) {
		orderno = parcel.readString();
		modulename = parcel.readString();
		bgcolor = parcel.readString();
		bgimg = parcel.readString();
		targettype = parcel.readString();
		targeturl = parcel.readString();
		mAdstyle = parcel.readString();
		mAdContent = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderno);
		dest.writeString(modulename);
		dest.writeString(bgcolor);
		dest.writeString(bgimg);
		dest.writeString(targettype);
		dest.writeString(targeturl);
		dest.writeString(mAdstyle);
		dest.writeString(mAdContent);
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	/**
	 * HomeModels passes this to readTypedList to rebuild each list entry, so it must stay public
	 * static and keep the name CREATOR.
	 */
	public static final Parcelable.Creator<HomeModelContent> CREATOR = new Parcelable.Creator<HomeModelContent>() {
		@Override
		public HomeModelContent[] newArray(int size) {
			return new HomeModelContent[size];
		}

		@Override
		public HomeModelContent createFromParcel(Parcel source) {
			return new HomeModelContent(source);
		}
	};

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}

	public String getBgimg() {
		return bgimg;
	}

	public void setBgimg(String bgimg) {
		this.bgimg = bgimg;
	}

	public String getTargettype() {
		return targettype;
	}

	public void setTargettype(String targettype) {
		this.targettype = targettype;
	}

	public String getTargeturl() {
		return targeturl;
	}

	public void setTargeturl(String targeturl) {
		this.targeturl = targeturl;
	}

	public String getAdstyle() {
		return mAdstyle;
	}

	public void setAdstyle(String adstyle) {
		this.mAdstyle = adstyle;
	}

}
