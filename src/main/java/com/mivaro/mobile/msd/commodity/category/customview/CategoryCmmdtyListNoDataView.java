package com.mivaro.mobile.msd.commodity.category.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mivaro.mobile.msd.R;

/**
 * Shown in place of the category's goods list when the category has no goods.
 */
public class CategoryCmmdtyListNoDataView extends RelativeLayout {

    public CategoryCmmdtyListNoDataView(Context context) {
        this(context, null);
    }

    public CategoryCmmdtyListNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryCmmdtyListNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_category_cmmdty_no_data, this);
    }
}
