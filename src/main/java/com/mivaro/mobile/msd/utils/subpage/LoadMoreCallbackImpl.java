package com.mivaro.mobile.msd.utils.subpage;

/**
 * Sets a PullUpLoadListView's footer from its adapter's reports: more pages leave the loading
 * footer (or the load-more button when loading isn't automatic), the last page shows the end
 * footer, a failure the error text.
 */
class LoadMoreCallbackImpl implements LoadMoreCallback {

    private final PullUpLoadListView view;

    LoadMoreCallbackImpl(PullUpLoadListView view) {
        this.view = view;
    }

    @Override
    public void onLoadSuccess(final boolean hasMore) {
        view.handler.post(new Runnable() {
            @Override
            public void run() {
                view.loading = false;
                if (view.loadAdapter == null) {
                    return;
                }
                view.loadEnabled = hasMore;
                if (!hasMore) {
                    view.showEndFooter();
                } else if (view.autoLoad) {
                    view.showIdleFooter();
                } else {
                    view.showLoadMoreButton();
                }
            }
        });
    }

    @Override
    public void onLoadFailed() {
        view.handler.post(new Runnable() {
            @Override
            public void run() {
                view.loading = false;
                if (view.loadAdapter != null) {
                    view.showErrorFooter();
                }
            }
        });
    }
}
