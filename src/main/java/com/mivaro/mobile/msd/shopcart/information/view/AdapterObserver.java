package com.mivaro.mobile.msd.shopcart.information.view;

import android.database.DataSetObserver;

/**
 * When the list's data changes, the placeholder below the recommend page is sized again at the next
 * layout.
 */
class AdapterObserver extends DataSetObserver {

    private final RecommendListView listView;

    AdapterObserver(RecommendListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.waitingForPlaceholder = true;
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        onChanged();
    }
}
