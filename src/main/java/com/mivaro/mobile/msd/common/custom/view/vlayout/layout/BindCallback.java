package com.mivaro.mobile.msd.common.custom.view.vlayout.layout;

import android.view.View;

/**
 * Binds the background view of a layout helper's range.
 */
public interface BindCallback {
    void onBind(View view, BindContext bindContext);
}
