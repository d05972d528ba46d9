package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * The strip of thumbnails under a picture viewer: one child per adapter item, in order, each
 * tagged with its position (an Integer) and reporting taps to the item click listener.
 */
public class ImgeSwitchLayout extends LinearLayout {
    private BaseAdapter adapter;
    private OnClickListener itemClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public ImgeSwitchLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ImgeSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    public void setItemClickListener(OnClickListener listener) {
        this.itemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }

    private void fillViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            child.setTag(i);
            child.setOnClickListener(itemClickListener);
            addView(child);
        }
    }
}
