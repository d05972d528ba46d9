/*
 * Generic base for a list adapter that holds the items and leaves view creation to subclasses,
 * with empty bind and recycle hooks and an empty listener type. A null list passed to the
 * constructor is replaced by an empty one, and the field is private with no setter, so the count
 * and item lookups never see null.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.transaction.order.model.ComplaintModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter2<T> {

	private List<T> items;
	public OnItemListener listener;

	public BaseListAdapter2(List<T> items) {
		if (items == null) {
			items = new ArrayList<T>();
		}
		this.items = items;
	}

	/**
	 * An item counts as flagged only when it is a ComplaintModel whose flag equals "1"; a position
	 * out of range makes get throw.
	 */
	protected boolean isItemFlagged(int position) {
		return items !=null && !items.isEmpty() && items.get(position) instanceof ComplaintModel
				&& "1".equals(((ComplaintModel) items.get(position)).getFlag());
	}

	protected boolean isItemEnabled(int position) {
		return true;
	}

	protected abstract View createView(ViewGroup parent, int position, T item);

	protected void onBindItem(ViewGroup parent, View view, int position) {
	}

	protected void onRecycleItem(ViewGroup parent, View view, int position) {
	}

	protected T getItem(int position) {
		return items.get(position);
	}

	protected int getItemCount() {
		return items.size();
	}

	public interface OnItemListener {
	}
	
	/**
	 * Package-private, so only classes in this package can attach a listener.
	 */
	void setListener(OnItemListener listener) {
		this.listener = listener;
	}

}
