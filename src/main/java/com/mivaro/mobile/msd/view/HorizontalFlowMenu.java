package com.mivaro.mobile.msd.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A row of menu items, one view per item of its adapter (built again when the adapter's data
 * change); a tapped item is told to the FlowMenuListener.
 */
public class HorizontalFlowMenu extends LinearLayout {

    private Adapter adapter;
    private FlowMenuListener flowMenuListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildItems();
        }
    };

    public HorizontalFlowMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HorizontalFlowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        buildItems();
    }

    public void setFlowMenuListener(FlowMenuListener flowMenuListener) {
        this.flowMenuListener = flowMenuListener;
    }

    private void buildItems() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, this);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flowMenuListener != null) {
                        flowMenuListener.onItemSelected(position);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
