/*
 * Ignores the typed constraint and returns the adapter's whole current list, then refreshes the
 * adapter when the list has items or invalidates it when empty.
 */
package com.mivaro.mobile.login.common.ui;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * MailFilter
 *
 */
class MailFilter extends Filter {
    final MailAdapter adapter;

    MailFilter(MailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Creates an empty list on the adapter when none exists, so the results never carry null.
        if (adapter.mList == null) {
            adapter.mList = new ArrayList<>();
        }
        results.values = adapter.mList;
        results.count = adapter.mList.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
