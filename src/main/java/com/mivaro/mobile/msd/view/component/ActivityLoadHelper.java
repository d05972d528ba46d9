package com.mivaro.mobile.msd.view.component;

import android.view.View;

/** What the retry button of a page's load error does. */
public interface ActivityLoadHelper {
    void retryAgain(View view);
}
