/*
 * Wraps a list of PriceItem records and can build a lookup from product code to item.
 */
package com.mivaro.mobile.msd.supermarket.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * PriceData
 * 
 */
public class PriceModel implements Serializable {

	private static final long serialVersionUID = 2578503170040713803L;

	private List<PriceItem> data = new ArrayList<>();

	/**
	 * Returns the held list itself, so changes made by callers show up in later getPriceMap
	 * results.
	 */
	public List<PriceItem> getPrice() {
		return data;
	}

	public void setPrice(List<PriceItem> data) {
		this.data = data;
	}

	/**
	 * Builds a fresh HashMap on each call; a null or empty list gives an empty map, a later item
	 * with a repeated code replaces the earlier one, and a null code becomes the null key.
	 */
	public Map<String, PriceItem> getPriceMap(){
		Map<String, PriceItem> map = new HashMap<>();
		if(data != null && data.size() > 0){
			for (int i = 0; i < data.size(); i++) {
				map.put(data.get(i).getCmmdtyCode(), data.get(i));
			}
		}
		return map;
	}

	@Override
	public String toString() {
		return "PriceModel{" +
				"data=" + data +
				'}';
	}
}
