/*
 * Hosts a ListView with a status text, a full-size retry button and a footer area, and loads the
 * next page when the user scrolls to the very bottom. setAdapter releases any previous adapter,
 * attaches the new one with loadCallback and starts the first load. The scroll listener starts
 * each later load through reload, and loadingMore blocks another load until the result returns.
 * Results are posted to a Handler and applied only if they come from the current, unreleased
 * adapter; the adapter's pending rows are then flushed. Touches are reported to optional touch and
 * pull listeners before normal dispatch.
 */
package com.mivaro.mobile.msd.common.custom.view.subpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

public class PullUpLoadListView extends FrameLayout {

    private View rootView;
    private TextView statusText;
    private View footerView;
    private Button retryButton;
    ListView listView;
    /**
     * Created in initView on the constructing thread's looper; load results are posted through it.
     */
    Handler handler;

    LoadMoreAdapter adapter;
    /**
     * The last value reported by the adapter; false stops scroll-triggered loads.
     */
    boolean hasMore = true;
    /**
     * True from the start of a load until its result is applied, so scrolling cannot start a
     * second load.
     */
    boolean loadingMore;
    /**
     * When false, failures and scroll-triggered loads leave the retry and loading displays
     * unchanged.
     */
    boolean loadMoreEnabled = true;
    private boolean footerEnabled;
    AbsListView.OnScrollListener userScrollListener;
    private float lastTouchY = 0;

    /**
     * Whether the latest move event is above the y of the last down event.
     */
    private boolean pullingUp = false;

    /**
     * When true, detaching from the window releases the adapter.
     */
    private boolean autoRelease = false;

    private LoadResultListener loadCallback = new LoadResultListener() {
        @Override
        public void onLoadResult(final LoadMoreAdapter adapter, final boolean ok, final int currentPage, final boolean hasMore) {
            // Moves to the handler's thread before touching views, and rechecks the adapter there,
            // since setAdapter may have swapped or released it in the meantime.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter == null) {
                        SuningLog.i("PullUpLoadListView", "notify stop : adapter is null.");
                    } else if (!adapter.equals(PullUpLoadListView.this.adapter)) {
                        SuningLog.i("PullUpLoadListView", "notify stop : adapter is change.");
                    } else if (adapter.isReleased()) {
                        SuningLog.i("PullUpLoadListView", "notify stop : adapter is cancel.");
                    } else {
                        loadingMore = false;
                        PullUpLoadListView.this.hasMore = hasMore;
                        if (ok) {
                            hideButtons();
                            hideAdapterStatus();
                            // After a successful non-empty page the adapter's counter has already
                            // moved past firstPage. This therefore matches only an empty first
                            // page, which shows the status text instead of rows.
                            if (currentPage == PullUpLoadListView.this.adapter.getFirstPage()) {
                                showStatusText();
                            }
                        } else {
                            // A failed first load shows the full retry button; a failed later page
                            // shows the retry state in the adapter's footer.
                            if (currentPage == PullUpLoadListView.this.adapter.getFirstPage() && loadMoreEnabled) {
                                showRetry();
                            } else {
                                if (loadMoreEnabled)
                                	showLoadFailed();
                            }
                        }
                        // Runs for every accepted result, success or failure, so the list is
                        // always notified.
                        PullUpLoadListView.this.adapter.flushPending();
                    }
                }
            });

        }
    };

    public PullUpLoadListView(Context context) {
        super(context);
        initView(context);
    }

    public PullUpLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
    	handler = new Handler();
        rootView = LayoutInflater.from(context).inflate(R.layout.pull_up_load_list_view, null,
                false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, params);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        // The internal listener forwards to userScrollListener after its own checks.
        listView.setOnScrollListener(scrollListener);
        setScrollBarEnabled(false);

        retryButton = (Button) rootView.findViewById(R.id.btn_pul_up_load);
        retryButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Marks loading before reload so that scrolling cannot start a duplicate load.
				loadingMore = true;
				adapter.reload();
				showReadyState();
			}
		});
        retryButton.setVisibility(INVISIBLE);

        footerView = rootView.findViewById(R.id.ll_pul_up_load);
        footerView.setVisibility(INVISIBLE);
        footerEnabled = false;
        statusText = (TextView) rootView.findViewById(R.id.text_status);
        statusText.setVisibility(INVISIBLE);
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Index of the last attached child, or -1 when the list has none.
            int lastVisiblePosition = listView.getChildCount() - 1;
            // 列表底部可见且adapter空闲时加载下一页
            if (lastVisiblePosition >= 0 && hasMore && !loadingMore) {

                View lastVisibleView = listView.getChildAt(lastVisiblePosition);
                // Loads only when the last row is attached, its bottom sits exactly on the list's
                // bottom padding edge, and the adapter footer shows neither loading nor retry. A
                // failed page therefore waits for its retry click.
                if (firstVisibleItem + visibleItemCount == totalItemCount
                        && lastVisibleView.getBottom() == (listView.getBottom() - listView
                        .getPaddingBottom()) && adapter.isIdle()) {
                    loadingMore = true;
                    // loadingMore is set even when the loading display is disabled.
                    if (loadMoreEnabled) {
                        showLoadingMore();
                    }
                    adapter.reload();
                }
            }
            if (userScrollListener != null) {
                userScrollListener
                        .onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down records the start y, which later events compare against to detect upward drags.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
            if (touchListener != null)
                touchListener.onTouchStateChanged(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchListener != null)
                touchListener.onTouchStateChanged(false);
        } else {
            pullingUp = (ev.getY() < lastTouchY);
        }

        // Every non-down event reports the current direction. A down event reports only if
        // pullingUp is still true from the previous gesture.
        if (pullStateListener != null && (pullingUp || ev.getAction() != MotionEvent.ACTION_DOWN)) {
            pullStateListener.onPullStateChanged(pullingUp);
        }
        // The event always goes on to normal dispatch after the listeners are told.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 结果文字
     */
    public void setStatusText(int stringID) {
        statusText.setText(stringID);
    }

    public void setStatusText(CharSequence text) {
        statusText.setText(text);
    }

    /**
     * 结果图标
     */
    public void setStatusIconRes(int resID) {
        setStatusIcon(resID, R.dimen.pull_up_load_status_padding);
    }

    public void setStatusIcon(int resourcesID, int paddingDimensionsID) {
        Drawable statusDrawable = getResources().getDrawable(resourcesID);
        if (statusDrawable != null) {
            int height = statusDrawable.getMinimumHeight();
            // setCompoundDrawables needs bounds on the drawable, so they are set to its minimum
            // size.
            statusDrawable.setBounds(0, 0,
                    statusDrawable.getMinimumWidth(), height);
            statusText.setCompoundDrawables(null, statusDrawable, null, null);
            int padding = (int) getResources().getDimension(paddingDimensionsID);
            statusText.setCompoundDrawablePadding(padding);
            // Bottom padding grows by the icon height plus the gap: a 48 px icon with a 16 px gap
            // gives 64 px.
            statusText.setPadding(0,0,0,padding+height);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing and detaching the adapter means loadCallback ignores any result that arrives
        // later.
        if (autoRelease && adapter != null) {
            adapter.release();
            adapter = null;
            listView.setAdapter(null);
        }
    }

    /**
     * Adapter is ready.
     */
    final void showReadyState() {
        // Hides all status views; the footer area appears only when footerEnabled is true.
        hideStatusText();
        hideAdapterStatus();
        if (retryButton.getVisibility() != INVISIBLE) {
            retryButton.setVisibility(INVISIBLE);
        }
        if (footerEnabled && footerView.getVisibility() != VISIBLE) {
            footerView.setVisibility(VISIBLE);
        }
    }

    /**
     * "加载更多" 其他按钮消失，item显示为正在加载中
     */
    final void showLoadingMore() {
        hideStatusText();
        hideButtons();
        // Needs a non-null adapter, as hideAdapterStatus does.
        adapter.showLoading();
    }

    /**
     * 底部显示重试按钮
     */
    final void showRetry() {
        hideStatusText();
        hideAdapterStatus();
        if (retryButton.getVisibility() != VISIBLE) {
            retryButton.setVisibility(VISIBLE);
        }
        if (footerView.getVisibility() != INVISIBLE) {
            footerView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 文字说明
     */
    final void showStatusText() {
        hideAdapterStatus();
        hideButtons();
        if (statusText.getVisibility() != VISIBLE) {
            statusText.setVisibility(VISIBLE);
        }
    }

    final void showLoadFailed() {
    	hideStatusText();
    	hideButtons();
        adapter.showRetry();
    }

    final void hideButtons() {
        if (retryButton.getVisibility() != INVISIBLE) {
            retryButton.setVisibility(INVISIBLE);
        }
        if (footerView.getVisibility() != INVISIBLE) {
            footerView.setVisibility(INVISIBLE);
        }
    }

    final void hideAdapterStatus() {
        adapter.hideStatus();
    }

    private void hideStatusText() {
        if (statusText.getVisibility() != INVISIBLE) {
            statusText.setVisibility(INVISIBLE);
        }
    }

    public void setAdapter(LoadMoreAdapter a) {
        // The old adapter is released first, so its late result is dropped both by its released
        // flag and by the identity check in loadCallback.
        if (this.adapter != null) {
            this.adapter.release();
            this.adapter = null;
        }

        if (a == null) {
            listView.setAdapter(null);
        } else {
            this.adapter = a;
            this.adapter.setLoadListener(loadCallback);
            listView.setAdapter(adapter);
            showReadyState();
            // Set before reload so the scroll listener cannot start a second load while the first
            // is pending.
            loadingMore = true;
            // In PagedAdapter, reload clears the released flag and requests the current page.
            adapter.reload();
        }
    }

    public void setScrollBarEnabled(boolean enabled) {
        listView.setVerticalScrollBarEnabled(enabled);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Both listeners are checked for null in dispatchTouchEvent before each notification.
     */
    private TouchStateListener touchListener;

    private PullStateListener pullStateListener;

}
