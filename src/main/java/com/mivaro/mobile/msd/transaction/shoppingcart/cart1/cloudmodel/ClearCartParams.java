/*
 * Parameters for emptying a temporary cart. Unlike AddCartHeadInfo and ShowCartHeadInfo, no
 * constructor fills anything in, so the channel, terminal, equipment codes, cart id and empty flag
 * all start as null. The caller sets each one it needs before sending, and nothing here checks
 * that they were set.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

public class ClearCartParams implements Serializable {

	private String operationChannel;//操作渠道
	private String tempCartId;//临时购物车ID
	private String emptyFlag;//清空标记
	private String operationEquipment;
	private String operationTerminal;
	public String getOperationChannel() {
		return operationChannel;
	}
	public void setOperationChannel(String operationChannel) {
		this.operationChannel = operationChannel;
	}
	public String getTempCartId() {
		return tempCartId;
	}
	public void setTempCartId(String tempCartId) {
		this.tempCartId = tempCartId;
	}
	public String getEmptyFlag() {
		return emptyFlag;
	}
	public void setEmptyFlag(String emptyFlag) {
		this.emptyFlag = emptyFlag;
	}
	public String getOperationEquipment() {
		return operationEquipment;
	}
	public void setOperationEquipment(String operationEquipment) {
		this.operationEquipment = operationEquipment;
	}
	public String getOperationTerminal() {
		return operationTerminal;
	}
	public void setOperationTerminal(String operationTerminal) {
		this.operationTerminal = operationTerminal;
	}

}
