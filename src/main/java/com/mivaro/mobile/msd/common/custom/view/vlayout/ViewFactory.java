package com.mivaro.mobile.msd.common.custom.view.vlayout;

import android.content.Context;
import android.view.View;

/**
 * Makes the background views of layout helpers.
 */
public interface ViewFactory {
    View createView(Context context);
}
