/*
 * Mutable parameter holder that pairs a store code with a version string; the version is "2.0"
 * until a caller sets another.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.model;

public class BusinessParams {
	private String storeCode;
	private String version = "2.0";

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
