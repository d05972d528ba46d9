package com.mivaro.mobile.msd.common.custom.view.subpage;

import android.content.Context;

/**
 * A SubPageAdapter whose subclasses tell by isLastPage whether pages remain to load, and whose
 * owner cancels its requests with cancelTasks before releasing it.
 */
public abstract class PagedListAdapter<T> extends SubPageAdapter<T> {

	public PagedListAdapter(Context context) {
		super(context);
	}

	public PagedListAdapter(Context context, int firstPage) {
		super(context, firstPage);
	}

	public abstract boolean isLastPage();

	@Override
	public boolean hasMoreData() {
		return isLastPage();
	}

	/** Cancels the adapter's running requests; one that runs requests of its own cancels them. */
	public void cancelTasks() {
	}
}
