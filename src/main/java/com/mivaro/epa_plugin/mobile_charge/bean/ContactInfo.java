/*
 * Plain serializable holder for one contact: name, number, photo, a status string and a pinyin
 * string. Each has a getter and setter with no validation.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ContactInfo implements Serializable{
	private String contactName;
	/**
	 * ContactsAdapter also stores a marker value here to turn an instance into a letter header
	 * row.
	 */
	private String userNumber;
	private Bitmap userPhoto;
	private String contactStatus;
	private String pinyin;
	public String getContactName() {
		return contactName;
	}
	public String getUserNumber() {
		return userNumber;
	}
	public Bitmap getUserPhoto() {
		return userPhoto;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}
	public void setUserPhoto(Bitmap userPhoto) {
		this.userPhoto = userPhoto;
	}
	public String getContactStatus() {
		return contactStatus;
	}
	public void setContactStatus(String contactStatus) {
		this.contactStatus = contactStatus;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	
}
