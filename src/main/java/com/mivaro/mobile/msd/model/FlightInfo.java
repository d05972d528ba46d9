/*
 * Carries a flight ticket's charge rules as text (refund, change and upgrade) plus a change date.
 * The fields are public and also have accessors. The fixed serialVersionUID of 1 keeps saved forms
 * readable across compatible field changes.
 */
package com.mivaro.mobile.msd.model;

import java.io.Serializable;

/**
 * 机票政策
 */
public class FlightInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 退票扣款规则 */
	public String refund;
	/** 改签扣款规则 */
	public String change;
	/** 升舱扣款规则 */
	public String upgrate;
	public String changeDate;

	public String getChangeDate() {
		return changeDate;
	}
	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}
	public String getUpgrate() {
		return upgrate;
	}
	public void setUpgrate(String upgrate) {
		this.upgrate = upgrate;
	}
	public String getChange() {
		return change;
	}
	public void setChange(String change) {
		this.change = change;
	}
	public String getRefund() {
		return refund;
	}
	public void setRefund(String refund) {
		this.refund = refund;
	}
}
