/*
 * Animation listener that, when its animation starts, resets the list padding and moves the filter
 * bar.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideTabBarListener extends AnimatorListenerAdapter {
    final SXSCategorySearchResultActivity activity;

    HideTabBarListener(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.listFragment.resetListPadding();
        // The offset is the negated tab container height, for example -120 for a 120-pixel
        // container; ShowTabBarListener passes 0 to undo it.
        activity.listFragment.animateFilterBar(-activity.tabContainer.getHeight());
    }
}
