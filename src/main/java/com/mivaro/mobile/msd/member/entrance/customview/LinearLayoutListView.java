/*
 * Shows an adapter's rows as plain children of a vertical LinearLayout, all laid out at once with
 * no scrolling or recycling. setAdapter only registers the observer; rows appear when the adapter
 * calls notifyDataSetChanged, which rebuilds every child from scratch.
 */
package com.mivaro.mobile.msd.member.entrance.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutListView extends LinearLayout {
    private BaseAdapter adapter;
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildViews();
        }
    };

    public LinearLayoutListView(Context context) {
        super(context);
        init(null);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering the old adapter stops its changes from rebuilding this layout.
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
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // A null convertView makes the adapter inflate a fresh view for each row; null
                // views are skipped.
                View view = adapter.getView(i, null, this);
                if (view != null) {
                    addView(view, i);
                }
            }
        }
    }
}
