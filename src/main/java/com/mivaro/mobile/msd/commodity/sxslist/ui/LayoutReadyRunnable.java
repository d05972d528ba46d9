/*
 * Runnable that sizes the list fragment to the activity's tab container, setting both the filter
 * bar's top margin and the list's top padding to getTabContainerHeight().
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

class LayoutReadyRunnable
        implements Runnable {
    final SXSCategorySearchResultActivity activity;

    LayoutReadyRunnable(SXSCategorySearchResultActivity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        activity.listFragment.setFilterBarTopMargin(activity.getTabContainerHeight());
        activity.listFragment.setListPaddingTop(activity.getTabContainerHeight());
    }
}
