/*
 * Wraps a growing list of loaded items plus one trailing footer row, for a ListView or Spinner. A
 * subclass implements loadPage and hasMorePages and reports each result through onDataLoaded. That
 * method parks the rows as pending, advances the page counter only for a successful non-empty
 * page, and tells the listener. Rows reach items only when flushPending runs and notifies
 * observers. The footer holds a loading view and a retry view whose visibility doubles as the idle
 * flag. release drops all rows and makes later results ignored until reload runs.
 */
package com.mivaro.mobile.msd.common.custom.view.subpage;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import com.mivaro.mobile.msd.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedAdapter<T> implements SpinnerAdapter, LoadMoreAdapter {

	/**
	 * Holds loaded rows only; the footer row is not in this list.
	 */
	public final List<T> items;
	private boolean released;
	/**
	 * Holds the caller's own list between onDataLoaded and flushPending, not a copy.
	 */
	private List<T> pendingItems;

	private LoadResultListener loadListener;
	private final DataSetObservable dataObservable = new DataSetObservable();

	/**
	 * The next page to request. It starts at firstPage and rises by one after each successful
	 * non-empty page.
	 */
	private int currentPage;
	private final int firstPage;
	/**
	 * Item的内容有两种，内容和尾部刷新
	 */
	private View footerView;
	private View retryView;
	private View loadingView;

	public PagedAdapter(Context context) {
		this(context, 1);
	}

	public PagedAdapter(Context context, int firstPage) {
		this.firstPage = firstPage;
		this.currentPage = this.firstPage;
		this.items = new ArrayList<T>();
		// Inflated without a parent; the same footer instance is returned for every footer row.
		this.footerView = LayoutInflater.from(context).inflate(
				R.layout.paged_list_footer, null, false);
		retryView = footerView.findViewById(R.id.btn_pul_load);
		// Retry requests the current page again and switches the footer to its loading state.
		retryView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reload();
				showLoading();
			}
		});
		loadingView = footerView.findViewById(R.id.ll_pul_load);
	}

	/**
	 * @param ok
	 *            此标志代表是否真正进行了加载页面
	 */
	public void onDataLoaded(boolean ok, List<T> items) {
		// Results arriving after release are dropped without touching any state or the listener.
		if (isReleased()) {
			// adapter已经失效了
			return;
		}
		pendingItems = items;
		// 这里只有pendingItems有内容才会认为刷新翻页了,空页不算一页
		// 从其实页算起
		if (ok) {
			if (pendingItems != null && !pendingItems.isEmpty()) {
				currentPage++;
			}
		}
		if (loadListener != null) {
			// hasMorePages is called after the counter has changed.
			loadListener.onLoadResult(this, ok, currentPage, hasMorePages());
		}
	}

	public abstract void loadPage(int desiredPage);

	public abstract boolean hasMorePages();

	@Override
	public void setLoadListener(LoadResultListener listener) {
		this.loadListener = listener;
	}

	// ##################################
	// Status Layout

	@Override
	public final boolean isIdle() {
		// Idle means the footer shows neither state. The checks require GONE, so an INVISIBLE view
		// would count as busy.
		return retryView.getVisibility() == View.GONE
				&& loadingView.getVisibility() == View.GONE;
	}

	@Override
	public final void hideStatus() {
		if (loadingView.getVisibility() != View.GONE) {
			loadingView.setVisibility(View.GONE);
		}
		if (retryView.getVisibility() != View.GONE) {
			retryView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showRetry() {
		if (loadingView.getVisibility() != View.GONE) {
			loadingView.setVisibility(View.GONE);
		}
		if (retryView.getVisibility() != View.VISIBLE) {
			retryView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void showLoading() {
		if (loadingView.getVisibility() != View.VISIBLE) {
			loadingView.setVisibility(View.VISIBLE);
		}
		if (retryView.getVisibility() != View.GONE) {
			retryView.setVisibility(View.GONE);
		}
	}

	/**
	 * 当前页
	 * 
	 */
	public final int getCurrentPage() {
		return currentPage;
	}

	public final void resetPage() {
		currentPage = firstPage;
	}

	@Override
	public final int getFirstPage() {
		return firstPage;
	}

	@Override
	public void release() {
		// Clearing the rows and the pending list, together with the flag, makes onDataLoaded
		// ignore results from a load still in flight.
		released = true;
		items.clear();
		if (pendingItems != null) {
			// clear empties the list that was passed to onDataLoaded.
			pendingItems.clear();
			pendingItems = null;
		}
	}

	@Override
	public boolean isReleased() {
		return released;
	}

	@Override
	public final void reload() {
		// Clears the released flag first so that this load's result is accepted.
		released = false;
		loadPage(currentPage);
	}

	/**
	 * 通知缓存的数据进入正式数据池
	 */
	@Override
	public void flushPending() {
		if (pendingItems != null && !pendingItems.isEmpty()) {
			// Appends in arrival order, then empties the caller's list. Observers are notified
			// even when nothing was pending.
			items.addAll(pendingItems);
			pendingItems.clear();
			pendingItems = null;
		}
		dataObservable.notifyChanged();
	}

	/**
	 * Redraws the list after its items changed in place.
	 */
	public void notifyDataChanged() {
		dataObservable.notifyChanged();
	}

	public abstract View getContentView(int index, View View,
			ViewGroup parentView);

	/**
	 * 页面数据项个数
	 * 
	 */
	public int getItemCount() {
		return items.size();
	}

	/**
	 * 根据index获取项
	 * 
	 */
	public Object getItemAt(int index) {
		return items.get(index);
	}

	/**
	 * 根据index返回项的ID。
	 * 
	 */
	public long getItemIdAt(int index) {
		return index;
	}

	@Override
	public final int getViewTypeCount() {
		// One type for the footer plus the content types. The default gives 2, so the list expects
		// types 0 and 1.
		return getExtraViewTypeCount() + 1;
	}

	/**
	 * 默认只有内容
	 */
	public int getExtraViewTypeCount() {
		// Subclasses that add row types raise this count and return types from 1 up to it in
		// getItemTypeAt.
		return 1;
	}

	@Override
	public final int getItemViewType(int position) {
		// Type 0 is the footer. With 3 items, getCount is 4: positions 0-2 use getItemTypeAt and
		// position 3 is the footer. With no items, only position 0 exists, and it is the footer.
		return getCount() <= 1 || position >= getCount() - 1 ? 0
				: getItemTypeAt(position);
	}

	public int getItemTypeAt(int index) {
		return 1;
	}

	@Override
	public final int getCount() {
		return getItemCount() + 1;
	}

	@Override
	public final Object getItem(int position) {
		// The footer row has no data object.
		return getItemViewType(position) == 0 ? null : getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return getItemViewType(position) == 0 ? position
				: getItemIdAt(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled footer is never handed to getContentView as convertView, so content rows
		// never receive it.
		return getItemViewType(position) == 0 ? footerView
				: getContentView(position, convertView == footerView ? null
						: convertView, parent);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		dataObservable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataObservable.unregisterObserver(observer);
	}

	/**
	 * 默认为false
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		// getCount includes the footer, so this returns false even with no items.
		return getCount() == 0;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}

}
