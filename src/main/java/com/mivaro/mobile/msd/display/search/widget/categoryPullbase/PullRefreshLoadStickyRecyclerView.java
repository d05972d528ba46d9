package com.mivaro.mobile.msd.display.search.widget.categoryPullbase;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.commonview.pading.IPullAction;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.msd.display.search.widget.sticky.StickyRecyclerView;

/**
 * The category page's goods list: pulled down at its top it goes to the previous category, pulled
 * up at its end to the next one (or loads on reaching the end when scroll load is on).
 */
public class PullRefreshLoadStickyRecyclerView extends PullBaseView<StickyRecyclerView> {

    private boolean reachedTop;
    private boolean reachedBottom;

    public PullRefreshLoadStickyRecyclerView(Context context) {
        super(context);
    }

    public PullRefreshLoadStickyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StickyRecyclerView createContentView(Context context, AttributeSet attrs) {
        StickyRecyclerView recyclerView = new StickyRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    public StickyRecyclerView getRefreshableView() {
        return getContentView();
    }

    /** Loads on reaching the end, without a pull. */
    public void setScrollLoadEnabled(boolean enabled) {
        setPullAutoLoadEnabled(enabled);
    }

    public void setReachedTop(boolean reachedTop) {
        this.reachedTop = reachedTop;
    }

    public void setReachedBottom(boolean reachedBottom) {
        this.reachedBottom = reachedBottom;
    }

    public void setOnRefreshListener(final PullRefreshCallbacks.OnRefreshListener<StickyRecyclerView> listener) {
        super.setOnRefreshListener(new IPullAction.OnRefreshListener<StickyRecyclerView>() {
            @Override
            public void onRefresh(StickyRecyclerView view) {
                listener.onRefresh(view);
            }
        });
    }

    public void setOnLoadMoreListener(final PullRefreshCallbacks.OnLoadMoreListener<StickyRecyclerView> listener) {
        super.setOnLoadListener(new IPullAction.OnLoadListener<StickyRecyclerView>() {
            @Override
            public void onLoad(StickyRecyclerView view) {
                listener.onLoadMore(view);
            }
        });
    }

    public void onPullDownRefreshComplete() {
        reachedTop = false;
        onPullRefreshCompleted();
    }

    public void onPullUpRefreshComplete() {
        reachedBottom = false;
        onPullLoadCompleted();
    }

    @Override
    protected boolean isReadyForRefresh() {
        StickyRecyclerView list = getContentView();
        View first = list.getChildCount() == 0 ? null : list.getChildAt(0);
        return !reachedTop && (first == null || (list.getChildAdapterPosition(first) == 0 && first.getTop() >= list.getPaddingTop()));
    }

    @Override
    protected boolean isReadyForLoad() {
        StickyRecyclerView list = getContentView();
        if (list.getAdapter() == null || list.getChildCount() == 0) {
            return !reachedBottom;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return !reachedBottom && list.getChildAdapterPosition(last) == list.getAdapter().getItemCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
