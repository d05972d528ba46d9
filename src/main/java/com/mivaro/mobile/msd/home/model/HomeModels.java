/*
 * Represents one floor of the home page: its code, name, style template, display flag and the list
 * of HomeModelContent modules it contains. It is both Parcelable and Serializable. writeToParcel
 * writes the module list between the string fields using writeTypedList. The Parcel constructor
 * reads the list back at the same position, using HomeModelContent.CREATOR to rebuild each entry.
 */
package com.mivaro.mobile.msd.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeModels implements Parcelable, Serializable {

	/**
	 * The fixed ID keeps serialized copies readable after compatible field changes. Without it,
	 * Java would derive the ID from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/** 板块编码 */
	private String orderno;
	/** 板块名称 */
	private String floorname;
	/** 板块内容列表 */
	private ArrayList<HomeModelContent> floorlist;
	/** 样式 */
	private String templateid;
	/**楼层显示标识 */
	private String floorFlag;


	public HomeModels() {

	}

	public HomeModels(Parcel parcel) {
		orderno = parcel.readString();
		floorname = parcel.readString();
		// A fresh list is created before reading, so an unparcelled floor always has a non-null
		// floorlist.
		floorlist = new ArrayList<HomeModelContent>();
		parcel.readTypedList(floorlist, HomeModelContent.CREATOR);
		templateid = parcel.readString();
		floorFlag = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderno);
		dest.writeString(floorname);
		// Must stay between floorname and templateid to match the read order in the Parcel
		// constructor.
		dest.writeTypedList(floorlist);
		dest.writeString(templateid);
		dest.writeString(floorFlag);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<HomeModels> CREATOR = new Parcelable.Creator<HomeModels>() {
		@Override
		public HomeModels[] newArray(int size) {
			return new HomeModels[size];
		}

		@Override
		public HomeModels createFromParcel(Parcel source) {
			return new HomeModels(source);
		}
	};

	public String getTemplateid() {
		return templateid;
	}

	public void setTemplateid(String templateid) {
		this.templateid = templateid;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made by the caller change this floor's
	 * content.
	 */
	public ArrayList<HomeModelContent> getFloorlist() {
		return floorlist;
	}

	public void setFloorlist(ArrayList<HomeModelContent> floorlist) {
		this.floorlist = floorlist;
	}

	public String getFloorname() {
		return floorname;
	}

	public void setFloorname(String floorname) {
		this.floorname = floorname;
	}

	public String getFloorFlag() {
		return floorFlag;
	}

	public void setFloorFlag(String floorFlag) {
		this.floorFlag = floorFlag;
	}
}
