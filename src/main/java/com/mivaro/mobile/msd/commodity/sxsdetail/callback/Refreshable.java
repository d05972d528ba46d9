package com.mivaro.mobile.msd.commodity.sxsdetail.callback;

/**
 * 可刷新的
 * 
 */
public interface Refreshable {
	/**
	 * 刷新
	 */
	public void refresh();

}
