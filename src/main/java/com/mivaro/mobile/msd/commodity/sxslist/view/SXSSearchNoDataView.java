/*
 * Shows an empty-result view for a search. Every constructor chains to the three-argument one,
 * which inflates view_search_no_data into this layout and keeps its try_go_search text so a caller
 * can attach a click handler to it.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class SXSSearchNoDataView extends RelativeLayout {
    private TextView tryGoSearch;

    public SXSSearchNoDataView(Context context) {
        this(context, null);
    }

    public SXSSearchNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SXSSearchNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_search_no_data, this);
        tryGoSearch = (TextView) findViewById(R.id.try_go_search);
    }

    public void setOnTryGoSearchClickListener(OnClickListener l) {
        // A null listener is ignored, so this method cannot clear a listener that is already set.
        if (l != null) {
            tryGoSearch.setOnClickListener(l);
        }
    }
}
