/*
 * Wraps a ListView in a FrameLayout and drives page-by-page loading through a PagedAdapter, with a
 * load-more hint, a retry state and an empty-text view. setPagedAdapter releases any previous
 * adapter, registers the load listener and starts the first reload. After that, scrolling to the
 * last row starts the next reload while more pages are expected. isLoading and hasMore, shared by
 * the scroll listener and the load callback, keep one scroll-triggered request in flight and stop
 * loading at the end. Load results are posted through a Handler before any view or state is
 * touched.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.subpage.PagedAdapter;
import com.mivaro.mobile.msd.common.custom.view.subpage.LoadMoreAdapter;
import com.mivaro.mobile.msd.common.custom.view.subpage.LoadResultListener;

public class PullUploadListViewOrder extends FrameLayout {

    private ListView listView;
    private View contentView;
    private PagedAdapter pagedAdapter;
    private AbsListView.OnScrollListener scrollListener;
    private Button loadMoreButton;
    private View loadMoreLayout;
    private TextView emptyText;
    /**
     * Created in init, so it posts to the looper of the thread that constructed the view.
     */
    private Handler handler;
    private TouchStateListener touchListener;
    /**
     * Decides only whether showLoadMoreHint reveals loadMoreLayout; set through setHasLoadMore.
     */
    private boolean hasLoadMore;
    private boolean hasMore = true;
    /**
     * True from the start of a reload until the load callback runs for the current adapter; while
     * true, scrolling starts no further loads.
     */
    private boolean isLoading;
    private boolean releaseOnDetach = false;

    private OrderPageListener pageListener = new OrderPageListener() {
        @Override
        public void onLoadResult(final LoadMoreAdapter pagedAdapter, final boolean isEnd, final int pageId, final boolean hasMore) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Results from an adapter that has since been replaced or released are
                    // dropped, so a slow response cannot change the state kept for a newer
                    // adapter.
                    if (pagedAdapter != null && pagedAdapter.equals(PullUploadListViewOrder.this.pagedAdapter) && !pagedAdapter.isReleased()) {
                        PullUploadListViewOrder.this.isLoading = false;
                        PullUploadListViewOrder.this.hasMore = hasMore;
                        // When isEnd is set, the load views and status row are hidden and the
                        // empty text appears if the page id is the adapter's first page; otherwise
                        // a retry row appears, but only past the first page.
                        if (isEnd) {
                            PullUploadListViewOrder.this.hideLoadMoreViews();
                            PullUploadListViewOrder.this.refresh();
                            if (pageId == PullUploadListViewOrder.this.pagedAdapter.getFirstPage()) {
                                PullUploadListViewOrder.this.showEmptyState();
                            }
                        } else {
                            if (pageId != PullUploadListViewOrder.this.pagedAdapter.getFirstPage()) {
                                PullUploadListViewOrder.this.showLoadFailed();
                            }

                        }
                        // Runs after the status views are settled, for every result that passed
                        // the adapter check.
                        PullUploadListViewOrder.this.pagedAdapter.flushPending();
                    }
                }
            });
        }
    };

    private AbsListView.OnScrollListener internalScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The next page starts only with rows laid out, more pages expected, no load in flight
            // and an idle adapter.
            int count = listView.getChildCount();
            if (count > 0 && hasMore && !isLoading) {
                listView.getChildAt(count - 1);
                // Example: first visible 10 plus 5 visible equals a total of 15, so the last row
                // is on screen and a reload starts.
                if (firstVisibleItem + visibleItemCount == totalItemCount && pagedAdapter.isIdle()) {
                    // Set before reload so the burst of onScroll calls that follows cannot start a
                    // second request.
                    isLoading = true;
                    startLoadingMore();
                    pagedAdapter.reload();
                }
            }
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    public PullUploadListViewOrder(Context context) {
        super(context);
        init(context);
    }

    public PullUploadListViewOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the list layout and hides the button, the load-more row and the empty text until a
     * state method shows them.
     */
    private void init(Context context) {
        handler = new Handler();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(R.layout.view_pullupload_listview, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView, params);
        listView = (ListView) contentView.findViewById(R.id.lv_pul);
        listView.setOnScrollListener(internalScrollListener);
        setScrollBarEnabled(false);

        loadMoreButton = (Button) contentView.findViewById(R.id.btn_pul_up_load);
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry tap: starts the reload, then shows the load-more hint.
                pagedAdapter.reload();
                showLoadMoreHint();
            }
        });
        loadMoreButton.setVisibility(View.INVISIBLE);

        loadMoreLayout = contentView.findViewById(R.id.ll_pul_up_load);
        loadMoreLayout.setVisibility(View.INVISIBLE);
        hasLoadMore = false;

        emptyText = (TextView) contentView.findViewById(R.id.tv_pul_up_empty);
        emptyText.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch listener hears true on finger down and false on up or cancel; the event is
        // still passed on unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.touchListener != null) {
                this.touchListener.onTouchStateChanged(true);
            }
        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            if (this.touchListener != null) {
                this.touchListener.onTouchStateChanged(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setEmptyText(int resId) {
        emptyText.setText(resId);
    }

    public void setHasLoadMore(boolean loadMore) {
        hasLoadMore = loadMore;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releases and detaches the adapter only when releaseOnDetach is set; otherwise the
        // adapter is kept after detachment.
        if (releaseOnDetach && pagedAdapter != null) {
            pagedAdapter.release();
            pagedAdapter = null;
            listView.setAdapter(null);
        }
    }

    /**
     * Clears the empty text and the adapter's status row, hides the button, and shows the
     * load-more row only when hasLoadMore allows.
     */
    private void showLoadMoreHint() {
        hideEmptyText();
        refresh();
        // Visibility is written only when it would change, here and in the other helpers.
        if (loadMoreButton.getVisibility() != View.INVISIBLE) {
            loadMoreButton.setVisibility(View.INVISIBLE);
        }
        if (hasLoadMore && loadMoreLayout.getVisibility() != View.VISIBLE) {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
    }

    private void startLoadingMore() {
        hideEmptyText();
        hideLoadMoreViews();
        pagedAdapter.showLoading();
    }

    private void showEmptyState() {
        refresh();
        hideLoadMoreViews();
        if (emptyText.getVisibility() != View.VISIBLE) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadFailed() {
        hideEmptyText();
        hideLoadMoreViews();
        pagedAdapter.showRetry();
    }

    private void hideLoadMoreViews() {

        if (loadMoreButton.getVisibility() != View.INVISIBLE) {
            loadMoreButton.setVisibility(View.INVISIBLE);
        }
        if (loadMoreLayout.getVisibility() != View.INVISIBLE) {
            loadMoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the adapter's status row; requires an adapter set through setPagedAdapter.
     */
    public void refresh() {
        pagedAdapter.hideStatus();
    }

    private void hideEmptyText() {
        if (emptyText.getVisibility() != View.INVISIBLE) {
            emptyText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The old adapter is released first, so its later results fail the isReleased and equals check
     * in pageListener. Passing null just empties the list; a non-null adapter starts its first
     * load at once with isLoading set.
     */
    public void setPagedAdapter(final PagedAdapter pagedAdapter) {
        if (this.pagedAdapter != null) {
            this.pagedAdapter.release();
            this.pagedAdapter = null;
        }

        if (pagedAdapter == null) {
            listView.setAdapter(null);
        } else {
            this.pagedAdapter = pagedAdapter;
            this.pagedAdapter.setLoadListener(pageListener);
            listView.setAdapter(this.pagedAdapter);
            showLoadMoreHint();
            isLoading = true;
            this.pagedAdapter.reload();
        }
    }

    public void setScrollBarEnabled(boolean isEnable) {
        listView.setVerticalScrollBarEnabled(isEnable);
    }

    public ListView getListView() {
        return listView;
    }

    public static interface TouchStateListener {

        void onTouchStateChanged(boolean isTouch);
    }

    public static interface OrderPageListener extends LoadResultListener {

    }
}
