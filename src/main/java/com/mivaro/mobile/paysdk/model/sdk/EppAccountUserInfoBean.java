package com.mivaro.mobile.paysdk.model.sdk;

/**
 * The paying account: its user name (an e-mail address or a phone number) and whether it is activated.
 */
public class EppAccountUserInfoBean {

	private String userName;
	private boolean isActivate;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isIsActivate() {
		return isActivate;
	}

	public void setIsActivate(boolean isActivate) {
		this.isActivate = isActivate;
	}
}
