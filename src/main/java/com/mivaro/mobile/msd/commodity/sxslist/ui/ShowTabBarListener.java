/*
 * Animation listener that, when its animation starts, returns the filter bar to offset 0 and sets
 * the list's top padding to the tab container's current height.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowTabBarListener extends AnimatorListenerAdapter {
    final SXSCategorySearchResultActivity activity;

    ShowTabBarListener(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // Offset 0 undoes the negative offset that HideTabBarListener applies, so a hide followed
        // by a show returns the filter bar to its starting offset.
        activity.listFragment.animateFilterBar(0);
        activity.listFragment.setListPaddingTop(activity.tabContainer.getHeight());
    }
}
