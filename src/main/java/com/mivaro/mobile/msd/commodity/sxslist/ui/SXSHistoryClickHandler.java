/*
 * Handles a tap on a search-history entry by putting its word in the activity's search input,
 * recording it through SXSHistoryHelper, opening keyword search through PageNavigator and then
 * closing the activity.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.text.TextUtils;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.commodity.sxslist.history.SXSHistoryHelper;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHistoryBean;

public class SXSHistoryClickHandler {

	final SXSGoSearchActivity activity;

	public SXSHistoryClickHandler(SXSGoSearchActivity activity) {
		this.activity = activity;
	}

	public void onHistoryClick(SXSHistoryBean historyBean) {
		// A null bean or a null or empty word is ignored, so nothing is filled, saved or opened.
		if (historyBean != null && !TextUtils.isEmpty(historyBean.getHistoryWord())) {
			activity.viewHolder.searchInput.setText(historyBean.getHistoryWord());
			activity.viewHolder.searchInput.moveCursorToEnd();
			SXSHistoryHelper.addHistory(historyBean);
			new PageNavigator(activity).openKeywordSearch(historyBean.getHistoryWord(),"");
			activity.finish();
		}
	}

}
