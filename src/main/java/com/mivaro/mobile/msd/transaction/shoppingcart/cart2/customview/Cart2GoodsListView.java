/*
 * Vertical LinearLayout that renders every adapter item as a plain child view, with no scrolling
 * or recycling. setAdapter only registers a DataSetObserver. Children are built only when the
 * adapter notifies a change or refresh() is called, and each rebuild discards all children and
 * creates fresh ones.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class Cart2GoodsListView extends LinearLayout {
    private BaseAdapter adapter;
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildViews();
        }
    };

    public Cart2GoodsListView(Context context) {
        super(context);
        init(null);
    }

    public Cart2GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Detaching the old adapter keeps its later notifications from rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
    }

    private void rebuildViews() {
        if (adapter != null) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            int size = adapter.getCount();
            for (int i = 0; i < size; i++) {
                // convertView is always null, so the adapter creates a new view for each row on
                // every rebuild; null results are skipped rather than added.
                View v = adapter.getView(i, null, this);
                if (v != null) {
                    addView(v);
                }
            }
        }
    }

    public void refresh() {
        rebuildViews();
    }
}
