package com.mivaro.mobile.msd.shopcart.information.view;

/**
 * Scrolls the list by the offset, posted so that it runs after the scroll callback that asked for it.
 */
class SmoothScrollRunnable implements Runnable {

    private final RecommendListView listView;
    private final int offset;

    SmoothScrollRunnable(RecommendListView listView, int offset, int distance) {
        this.listView = listView;
        this.offset = offset;
    }

    @Override
    public void run() {
        listView.smoothScrollToOffset(offset);
    }
}
