/*
 * Holds the store and city context for the search box: store ID, city ID, store name and storage
 * code, as plain strings with getters, setters and a toString for logging.
 */
package com.mivaro.mobile.msd.home.model;

/**
 * Description: 搜索框数据
 */

public class SearchSourceModel {
	private String storeID;
	private String cityID;
	private String storeName;
	private String storageCode;

	/**
	 * Prints each field quoted, with a null field shown as the text null, for logging the current
	 * search context.
	 */
	@Override
    public String toString() {
        return "SearchSourceModel{" +
        		", storeID='" + storeID + '\'' +
                ", cityID='" + cityID + '\'' +
                ", storeName='" + storeName + '\'' +
        		", storageCode='" + storageCode + '\'' +
                '}';
    }

	public String getStoreID() {
		return storeID;
	}

	public void setStoreID(String storeID) {
		this.storeID = storeID;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStorageCode() {
		return storageCode;
	}
	public void setStorageCode(String storageCode) {
		this.storageCode = storageCode;
	}
}
