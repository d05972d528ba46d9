/*
 * Creates a tab by inflating a layout resource and putting the adapter's page title into a text
 * view. The text view is found by id, or is the root itself when the root is a TextView.
 */
package com.mivaro.mobile.msd.common.custom.view.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 默认TAB item
 */
class TextTabViewProvider implements TabViewProvider {

    private final LayoutInflater layoutInflater;
    private final int tabLayoutRes;
    private final int textViewId;

    TextTabViewProvider(Context context, int tabLayoutRes, int textViewId) {
        layoutInflater = LayoutInflater.from(context);
        this.tabLayoutRes = tabLayoutRes;
        this.textViewId = textViewId;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View tabView = null;
        // A layout id of -1 means nothing is inflated, so the method returns null.
        if (tabLayoutRes != -1) {
            tabView = layoutInflater.inflate(tabLayoutRes, container, false);
        }

        TextView textView = null;
        if (textViewId != -1 && tabView != null) {
            textView = (TextView) tabView.findViewById(textViewId);
        }

        // Falls back to the root when the id is -1 or is not found, provided the root is a
        // TextView.
        if (textView == null && TextView.class.isInstance(tabView)) {
            textView = (TextView) tabView;
        }

        if (textView != null) {
            textView.setText(adapter.getPageTitle(position));
        }

        return tabView;
    }

}
