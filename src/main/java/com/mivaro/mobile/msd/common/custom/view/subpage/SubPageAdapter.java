package com.mivaro.mobile.msd.common.custom.view.subpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A PagedAdapter whose subclasses name its parts as a data list: they load a page, say whether
 * more follow, and draw a row of dataList; the owner hands each page's result to setData or
 * appendData.
 */
public abstract class SubPageAdapter<T> extends PagedAdapter<T> {

	/** The rows shown (the same list as items). */
	protected final List<T> dataList = items;

	public SubPageAdapter(Context context) {
		super(context);
	}

	public SubPageAdapter(Context context, int firstPage) {
		super(context, firstPage);
	}

	public abstract boolean hasMoreData();

	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public boolean hasMorePages() {
		return hasMoreData();
	}

	@Override
	public View getContentView(int index, View view, ViewGroup parentView) {
		return getItemView(index, view, parentView);
	}

	/**
	 * A page's result: ok false when the request failed (list null); the rows are shown once the
	 * list has taken the result.
	 */
	public void setData(boolean ok, List<T> list) {
		onDataLoaded(ok, list);
	}

	public void appendData(boolean ok, List<T> list) {
		setData(ok, list);
	}

	/** Requests the current page again (the first one after resetPage). */
	public void refresh() {
		reload();
	}

	/** The rows of data. */
	public int getDataCount() {
		return getItemCount();
	}

	/** The rows of the list: the data rows and the footer row. */
	public int getTotalCount() {
		return getCount();
	}

	public int getStartPage() {
		return getFirstPage();
	}

	/** True while no page with rows has loaded. */
	public boolean isFirstPage() {
		return getCurrentPage() == getFirstPage();
	}

	/** The page that loaded last; the first page while none has. */
	public int getLastPage() {
		return isFirstPage() ? getFirstPage() : getCurrentPage() - 1;
	}
}
