/*
 * Holds per-user activity state: limit and share flags, a remaining count and a totalJson string.
 */
package com.mivaro.ar.storear.model;

import java.io.Serializable;

public class UserActivityInfo implements Serializable {

	private boolean limit;
	private boolean share;
	private int remainingNum;
	/**
	 * ActivityRequest2.parseResult sets only limit, share and remainingNum, so this stays null in
	 * the objects it builds.
	 */
	private String totalJson;

	public boolean isLimit() {
		return limit;
	}

	public void setLimit(boolean limit) {
		this.limit = limit;
	}

	public boolean isShare() {
		return share;
	}

	public void setShare(boolean share) {
		this.share = share;
	}

	public int getRemainingNum() {
		return remainingNum;
	}

	public void setRemainingNum(int remainingNum) {
		this.remainingNum = remainingNum;
	}

	public String getTotalJson() {
		return totalJson;
	}

	public void setTotalJson(String totalJson) {
		this.totalJson = totalJson;
	}
}
