package com.mivaro.mobile.msd.supermarket.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the store's market list, with the commodities under it.
 */
public class Category implements Serializable {
	private String categoryCode;
	private String categoryName;
	private List<Commodity> commodityList;

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public List<Commodity> getCommodityList() {
		return commodityList;
	}
}
