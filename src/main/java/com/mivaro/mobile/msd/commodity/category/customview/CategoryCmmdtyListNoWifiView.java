package com.mivaro.mobile.msd.commodity.category.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * Shown in place of the category's goods list when the goods could not be loaded, with a button
 * to try again.
 */
public class CategoryCmmdtyListNoWifiView extends RelativeLayout {
    private TextView retryButton;

    public CategoryCmmdtyListNoWifiView(Context context) {
        this(context, null);
    }

    public CategoryCmmdtyListNoWifiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryCmmdtyListNoWifiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_category_cmmdty_no_wifi, this);
        retryButton = (TextView) findViewById(R.id.category_no_wifi_retry);
    }

    /**
     * A null listener is ignored, so any listener already set stays in place.
     */
    public void setOnRetryClickListener(OnClickListener l) {
        if (l != null) {
            retryButton.setOnClickListener(l);
        }
    }
}
