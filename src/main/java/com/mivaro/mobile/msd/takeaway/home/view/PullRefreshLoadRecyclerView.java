/*
 * Puts a RecyclerView inside the pull container as its content, with the GIF header and a footer,
 * and turns on pull-down refresh, pull-up load-more and automatic load-more. The base constructor
 * calls createContentView, which creates the RecyclerView. The scroll listener then triggers
 * load-more when a scroll ends at the bottom. The top and bottom checks read the layout manager's
 * child positions, and the bottom check uses a separate rule for VirtualLayoutManager.
 */
package com.mivaro.mobile.msd.takeaway.home.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;

/**
 * 使用RecyclerView的下拉刷新和上拉加载更多功能。
 */
public class PullRefreshLoadRecyclerView extends HomePullBaseView<View> {

    /** RecyclerView */
    private RecyclerView recyclerView;

    private boolean loadMoreEnabled = false;

    /**
     * RecyclerView的OnScrollListener，滑动到RecyclerView底部时自动加载更多
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Fires on every scroll callback at the bottom; triggerFooterRefresh ignores the
            // repeats while a load is running.
            if (isAutoLoadMore() && isContentAtBottom()) {
                //加载更多
                autoLoadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

    private boolean initialized;

    private void autoLoadMore() {
        // Starts the load, then holds the footer fully visible at scrollY = footerHeight.
        triggerFooterRefresh();
        resetFooterPosition();
    }

    public void setAutoLoadMore(boolean enable) {
        this.loadMoreEnabled = enable;
    }

    public boolean isAutoLoadMore() {
        return loadMoreEnabled;
    }

    public PullRefreshLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeaderEnabled(true);
        setFooterEnabled(true);
        setAutoLoadMore(true);
        // Field initializers run only after super() returns, so scrollListener was still null when
        // createRecyclerView ran during the base constructor. This line attaches the real
        // listener.
        recyclerView.setOnScrollListener(scrollListener);
        initialized = true;
    }

    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        // Runs from within the base constructor. recyclerView has no initializer, so this
        // assignment survives once the subclass fields are initialized.
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setOnScrollListener(scrollListener);
        return recyclerView;
    }

    @Override
    protected View createContentView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    @Override
    protected boolean isContentAtTop() {
        // With no RecyclerView, no children or no layout manager, the content counts as at the
        // top.
        if (null != recyclerView && recyclerView.getChildCount() != 0) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (null != lm) {
                // Item 0 must be laid out with its top at or below the top padding. When it is
                // scrolled off or partly above the padding, the content is not at the top.
                View firstView = lm.findViewByPosition(0);
                if (null == firstView) {
                    return false;
                } else if ((firstView.getTop() - recyclerView.getPaddingTop()) < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected boolean isContentAtBottom() {
        boolean atBottom = false;
        if (null != recyclerView && recyclerView.getChildCount() != 0) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (null != lm) {
                int position = lm.getItemCount() - 1;
                if (lm instanceof VirtualLayoutManager) {
                    // For VirtualLayoutManager, the content counts as at the bottom once the last
                    // completely visible item is one of the last two. With 20 items, that means
                    // position 18 or later.
                    position = ((VirtualLayoutManager) lm).findLastCompletelyVisibleItemPosition();
                    atBottom = (position >= lm.getItemCount() - 2);
                } else {
                    View lastView = lm.findViewByPosition(position);
                    if (null != lastView) {
                        // Otherwise, the last item must be laid out with its bottom inside the
                        // bottom padding edge.
                        atBottom = (lastView.getBottom() <= recyclerView.getHeight() - recyclerView.getPaddingBottom());
                    }
                }
            }
        }
        return atBottom;
    }

    /**
     * 延迟触发下拉刷新
     */
    public void triggerRefreshDelayed(boolean animation, long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sets the refresh state first, so resetHeaderPosition holds the header open at
                // -headerHeight instead of scrolling it away.
                triggerHeaderRefresh();
                resetHeaderPosition();
            }
        }, delay);
    }

    @Override
    protected LoadingLayout createHeaderLayout(Context context, AttributeSet attrs) {
        return new HomeGifHeaderLoadingLayout(context);
    }

    @Override
    protected LoadingLayout createFooterLayout(Context context, AttributeSet attrs) {
        return new HomeFooterLoadingLayout(context);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            // Ignores the given state and restores from EMPTY_STATE instead, so nothing saved is
            // applied; any exception is dropped.
            super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
        } catch (Exception e) {
        }
    }

}
