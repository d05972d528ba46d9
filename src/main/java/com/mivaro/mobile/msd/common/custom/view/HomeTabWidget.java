/*
 * A TabWidget that is not focusable. Any exception thrown by TabWidget's own focus handling is
 * caught and logged rather than passed on.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Home的TabWidget
 */
public class HomeTabWidget extends TabWidget {

    public HomeTabWidget(Context context) {
        this(context, null);
    }

    public HomeTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public HomeTabWidget(Context context, AttributeSet attrs, int defStyle) {
        // A style resource of 0 means only the default style attribute is applied.
        super(context, attrs, defStyle, 0);
        setFocusable(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            super.onFocusChange(v, hasFocus);
        } catch (Exception e) {
            SuningLog.d("HomeTabWidget", "onFocusChange");
        }
    }

}
