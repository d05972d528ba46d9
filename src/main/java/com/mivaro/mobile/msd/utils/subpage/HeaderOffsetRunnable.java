package com.mivaro.mobile.msd.utils.subpage;

/** Places the header of a PullRefreshLoadListView right above its list's top margin. */
class HeaderOffsetRunnable implements Runnable {

    private final PullRefreshLoadListView view;
    private final int listTopMargin;

    HeaderOffsetRunnable(PullRefreshLoadListView view, int listTopMargin) {
        this.view = view;
        this.listTopMargin = listTopMargin;
    }

    @Override
    public void run() {
        if (view.headerLayoutParams != null) {
            view.headerLayoutParams.topMargin = listTopMargin - view.headerHeight;
            view.requestLayout();
        }
    }
}
