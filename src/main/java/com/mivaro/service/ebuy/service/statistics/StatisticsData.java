/*
 * Holds a page's tracking data: up to seven layer names stored in the inherited SparseArray under
 * keys 1 to 7, plus a page name, an explicit layer page name and a page URL. The string getters
 * turn null or empty into "", and getPageLayerData builds the single layer string a tracker
 * reports, preferring the explicit layer page name over the joined layers.
 */
package com.mivaro.service.ebuy.service.statistics;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * 列表数据，1-7每层数据
 */

public class StatisticsData extends SparseArray<String> {

	private String pageName;

	private String layerPageName;

	// the address of the page shown (web pages)
	private String pageUrl;

	public StatisticsData() {

	}

	/**
	 * Any int key is accepted, but the numbered helpers and getPageLayerData only use 1 to 7;
	 * putting the same index again replaces the old name.
	 */
	public void setLayer(int index, String gridName) {

		put(index, gridName);
	}

	/**
	 * Returns null when the index was never set.
	 */
	public String getLayer(int index) {

		return get(index);
	}

	public void setLayer1(String gridName) {

		setLayer(1, gridName);
	}

	public String getLayer1() {

		return getLayer(1);
	}

	public void setLayer2(String gridName) {

		setLayer(2, gridName);
	}

	public String getLayer2() {

		return getLayer(2);
	}

	public void setLayer3(String gridName) {

		setLayer(3, gridName);
	}

	public String getLayer3() {

		return getLayer(3);
	}

	public void setLayer4(String gridName) {

		setLayer(4, gridName);
	}

	public String getLayer4() {

		return getLayer(4);
	}

	public void setLayer5(String gridName) {

		setLayer(5, gridName);
	}

	public String getLayer5() {

		return getLayer(5);
	}

	public void setLayer6(String gridName) {

		setLayer(6, gridName);
	}

	public String getLayer6() {

		return getLayer(6);
	}

	public void setLayer7(String gridName) {

		setLayer(7, gridName);
	}

	public String getLayer7() {

		return getLayer(7);
	}

	public void setPageName(String gridName) {

		pageName = gridName;
	}

	public String getPageName() {

		return TextUtils.isEmpty(pageName) ? "" : pageName;
	}

	public void setPageUrl(String url) {

		pageUrl = url;
	}

	public String getPageUrl() {

		return TextUtils.isEmpty(pageUrl) ? "" : pageUrl;
	}

	public void setLayerPageName(String gridPageName) {

		layerPageName = gridPageName;
	}

	public String getLayerPageName() {

		return TextUtils.isEmpty(layerPageName) ? "" : layerPageName;
	}

	/**
	 * An explicit layerPageName wins; otherwise the seven layers are joined with "-", with unset
	 * ones written as the text "null". For example, layer 1 "home" and layer 3 "list" give
	 * "home-null-list-null-null-null-null".
	 */
	public String getPageLayerData() {

		String currPageLayerData = "";

		if (!TextUtils.isEmpty(layerPageName)) {
			// 有则直接采用
			currPageLayerData = layerPageName;
		} else {
			// 没有则拼
			StringBuffer pageLayerData = new StringBuffer(32);

			String layer;

			for (int i = 1; i < 8; i++) {
				layer = getLayer(i);
				pageLayerData.append(null == layer ? "null" : layer);
				// Six separators for seven slots, so the string has no trailing dash.
				if (i < 7) {
					pageLayerData.append("-");
				}
			}

			currPageLayerData = pageLayerData.toString();
		}

		return currPageLayerData;
	}

	@Override
	public String toString() {

		return super.toString();
	}
}
