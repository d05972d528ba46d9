package com.mivaro.mobile.msd.common.custom.view.pulltorefresh;

import android.graphics.drawable.Drawable;

/**
 * The texts and the picture of a pull header or footer, as the screens set them.
 */
public interface LoadingLayout2 {

    /** Shown while pulling, before the pull is far enough. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown when letting go would refresh. */
    void setReleaseLabel(CharSequence releaseLabel);

    /** Shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** A second line under the text, such as "no more data"; null or empty shows none. */
    void setLastUpdatedLabel(CharSequence label);

    /** The picture beside the texts; null shows none. */
    void setLoadingDrawable(Drawable drawable);
}
