package com.mivaro.mobile.msd.supermarket.model;

/**
 * The answer of the store's business hours.
 */
public class StoreBusiness {
	private BusinessModel data;

	public BusinessModel getData() {
		return data;
	}
}
