/*
 * Holds the search screen's widgets (input, cancel and empty texts, clear icon, history and
 * hot-word layouts and grids) together with the SXSGoSearchActivity that owns them.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.ClearEditText;

class SXSGoSearchViewHolder {

	final SXSGoSearchActivity activity;

	LinearLayout emptyLayout;
	LinearLayout clearLayout;
	ClearEditText searchInput;
	ImageView clearIcon;
	TextView emptyText;
	TextView cancelText;
	LinearLayout historyContainer;
	LinearLayout hotContainer;
	GridView hotGrid;
	GridView historyGrid;
	RelativeLayout searchBarLayout;

	/**
	 * Only the activity is set here; every widget field stays null until assigned from outside.
	 */
	SXSGoSearchViewHolder(SXSGoSearchActivity activity) {
		this.activity = activity;
	}

}
