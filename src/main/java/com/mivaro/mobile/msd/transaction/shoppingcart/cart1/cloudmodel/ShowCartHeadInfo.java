/*
 * Request header for showing the temporary cart. The constructor loads the stored cart id and sets
 * fixed terminal, login flag, channel, operation type and equipment codes, all of which the
 * setters can change. Unlike AddCartHeadInfo, it carries no location codes.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

import java.io.Serializable;

public class ShowCartHeadInfo implements Serializable {

	private String tempCartId;//临购车Id（可以为空）
	private String operationTerminal;//操作终端
	private String userFlag;//登录标记
	private String operationChannel;//操作渠道
	private String opType;//操作类型
	private String operationEquipment;//设备号

	public ShowCartHeadInfo() {
		// Same "tempCartId" preference key and empty-string default as AddCartHeadInfo and
		// ShowCartParamModel. The three read the same stored cart only while this key matches in
		// all of them.
		tempCartId = SuningSP.getInstance().getPreferencesVal("tempCartId", "");
		operationTerminal = "06";
		userFlag = "0";
		operationChannel = "50";
		opType = "1";
		operationEquipment = "02";
	}
	
	public String getTempCartId() {
		return tempCartId;
	}

	public void setTempCartId(String tempCartId) {
		this.tempCartId = tempCartId;
	}

	public String getOperationEquipment() {
		return operationEquipment;
	}

	public void setOperationEquipment(String operationEquipment) {
		this.operationEquipment = operationEquipment;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getOperationChannel() {
		return operationChannel;
	}

	public void setOperationChannel(String operationChannel) {
		this.operationChannel = operationChannel;
	}

	public String getUserFlag() {
		return userFlag;
	}

	public void setUserFlag(String userFlag) {
		this.userFlag = userFlag;
	}

	public String getOperationTerminal() {
		return operationTerminal;
	}

	public void setOperationTerminal(String operationTerminal) {
		this.operationTerminal = operationTerminal;
	}
}
