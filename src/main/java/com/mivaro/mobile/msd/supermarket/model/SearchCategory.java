package com.mivaro.mobile.msd.supermarket.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of the market list: the store's categories in display order.
 */
public class SearchCategory implements Serializable {
	private List<Category> data;

	public List<Category> getData() {
		return data;
	}
}
