/*
 * Wraps a list of items for a subclass that builds one view per item in createItemView, reading
 * the list through getItem and getCount. onItemBound and onItemRendered are empty hooks for
 * subclasses, and isFlagged marks positions whose item is a ComplaintModel with flag "1". The
 * callback is set by package code through setCallback.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.transaction.order.model.ComplaintModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> {
    private List<T> items;
    public AdapterCallback callback;

    /**
     * A null list is replaced by an empty ArrayList, so getCount returns 0 instead of throwing.
     */
    public BaseItemAdapter(List<T> items) {
        if (items == null)
            items = new ArrayList<T>();
        this.items = items;
    }

    protected abstract View createItemView(ViewGroup viewGroup, int position, T item);

    protected boolean isSelectable(int position) {
        return true;
    }

    /**
     * True only for a ComplaintModel whose getFlag equals "1"; comparing from the literal keeps a
     * null flag false.
     */
    protected boolean isFlagged(int position) {
        return items != null && !items.isEmpty() && items.get(position) instanceof ComplaintModel
                && "1".equals(((ComplaintModel)items.get(position)).getFlag());
    }

    protected void onItemBound(ViewGroup viewGroup, View itemView, int position) {}

    protected void onItemRendered(ViewGroup viewGroup, View itemView, int position) {}

    protected T getItem(int index) {
        return items.get(index);
    }

    protected int getCount() {
        return items.size();
    }

    void setCallback(AdapterCallback callback) {
        this.callback = callback;
    }


}
