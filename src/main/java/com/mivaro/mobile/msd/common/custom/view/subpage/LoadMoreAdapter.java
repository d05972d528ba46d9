/*
 * List adapter contract for paged loading: a listener receives results, reload starts loads, the
 * footer status is driven from outside, flushPending publishes loaded rows, and release ends use.
 */
package com.mivaro.mobile.msd.common.custom.view.subpage;

import android.widget.ListAdapter;

public interface LoadMoreAdapter extends ListAdapter {
	public abstract void setLoadListener(LoadResultListener listener);

	public abstract void hideStatus();

	public abstract void showRetry();

	/**
	 * 列表显示加载中
	 */
	public abstract void showLoading();

	public abstract int getFirstPage();

	public abstract void release();

	public abstract boolean isReleased();

	public abstract boolean isIdle();

	public abstract void reload();

	public abstract void flushPending();

}
