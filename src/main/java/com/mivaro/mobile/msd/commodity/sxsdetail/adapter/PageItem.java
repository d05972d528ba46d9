/*
 * Pairs a page view with a position that only this package can set.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.adapter;

import android.view.View;

public class PageItem {
	private View view;
	private int position;

	public View getView() {
		return view;
	}

	void setPosition(int position) {
		this.position = position;
	}

}
