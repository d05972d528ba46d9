package com.mivaro.mobile.msd.commodity.sxslist.view.floatingbutton;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onHide when one scroll step moves toward the list end (positive dy) by more than the
 * threshold, and calls onShow when it moves back by more. Smaller steps call nothing, and the
 * threshold starts at 0.
 */
abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {

	abstract void onShow();

	abstract void onHide();

	private int scrollThreshold;

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		boolean isSignificantDelta = Math.abs(dy) > scrollThreshold;
		if (isSignificantDelta) {
			if (dy > 0 ) {
				onHide();
			} else {
				onShow();
			}
		}
	}

	public void setScrollThreshold(int scrollThreshold) {
		this.scrollThreshold = scrollThreshold;
	}
}
