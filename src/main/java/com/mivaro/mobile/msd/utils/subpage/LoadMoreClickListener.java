package com.mivaro.mobile.msd.utils.subpage;

import android.view.View;

/** The load-more button of a PullUpLoadListView: loads the next page. */
class LoadMoreClickListener implements View.OnClickListener {

    private final PullUpLoadListView view;

    LoadMoreClickListener(PullUpLoadListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.loading || view.loadAdapter == null) {
            return;
        }
        view.loading = true;
        view.startLoading();
    }
}
