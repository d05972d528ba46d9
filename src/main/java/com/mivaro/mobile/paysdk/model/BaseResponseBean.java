package com.mivaro.mobile.paysdk.model;

/**
 * Common part of the cashier replies that fastjson reads into beans: the success flag, and the error code and message shown when it is false.
 */
public class BaseResponseBean {

	private boolean success;
	private String errorCode;
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
