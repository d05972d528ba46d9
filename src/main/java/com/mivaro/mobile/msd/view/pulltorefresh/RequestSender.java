package com.mivaro.mobile.msd.view.pulltorefresh;

import android.graphics.drawable.Drawable;

/**
 * The texts (and picture) that a pull list shows at its start or end while it is pulled, ready to
 * be let go, and refreshing.
 */
public interface RequestSender {
    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
