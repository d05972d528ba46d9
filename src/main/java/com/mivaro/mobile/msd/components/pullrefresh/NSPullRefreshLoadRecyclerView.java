package com.mivaro.mobile.msd.components.pullrefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.commonview.pading.PullBaseView;

/**
 * A RecyclerView that is pulled down to refresh and up at its end to load more.
 */
public class NSPullRefreshLoadRecyclerView extends PullBaseView<RecyclerView> {

    public NSPullRefreshLoadRecyclerView(Context context) {
        super(context);
    }

    public NSPullRefreshLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createContentView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForRefresh() {
        RecyclerView recyclerView = getContentView();
        if (recyclerView.getChildCount() == 0) {
            return true;
        }
        View first = recyclerView.getChildAt(0);
        return recyclerView.getChildAdapterPosition(first) == 0 && first.getTop() >= recyclerView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForLoad() {
        RecyclerView recyclerView = getContentView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || recyclerView.getChildCount() == 0) {
            return false;
        }
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        return recyclerView.getChildAdapterPosition(last) == adapter.getItemCount() - 1
                && last.getBottom() <= recyclerView.getHeight() - recyclerView.getPaddingBottom();
    }

    /** Ends the refresh (the header scrolls away); success tells whether anything was loaded. */
    public void completeRefresh(boolean success) {
        onPullRefreshCompleted();
    }
}
