/*
 * Mutable bean pairing a free-text other reason with a list of ComplaintModel entries; both fields
 * start null.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.util.List;

/**
 * 投诉详情
 * 
 */
public class ComplaintDetailModel {

	// 其他投诉原因
	private String otherReason;
	private List<ComplaintModel> reasonList;

	public String getOtherReason() {
		return otherReason;
	}

	public void setOtherReason(String otherReason) {
		this.otherReason = otherReason;
	}

	public List<ComplaintModel> getReasonList() {
		return reasonList;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show here.
	 */
	public void setReasonList(List<ComplaintModel> reasonList) {
		this.reasonList = reasonList;
	}

}
