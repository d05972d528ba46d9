/*
 * Extends the snapping recommendation list with a pull-to-refresh header and a load-more footer.
 * While position 0 is visible, each finger move grows or shrinks the header by the drag distance
 * divided by 1.8. Releasing with the header taller than pullTriggerHeight starts a refresh and
 * calls RefreshListener.onRefresh. A Scroller then animates the header back, and computeScroll
 * applies each step to the header or the footer according to activeScrollTarget. stopRefresh
 * collapses the header and stores a timestamp in the default SharedPreferences, keyed by listId.
 * Scroll callbacks pass through the parent's handling first and then go to whatever listener was
 * set through setOnScrollListener.
 */
package com.mivaro.mobile.msd.shopcart.information.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * 下拉刷新、上拉加载列表组件
 */
public class XListView extends RecommendListView {

    private Scroller scroller; 
    private AbsListView.OnScrollListener externalScrollListener; 
    private RefreshListener refreshListener; 

    public ListHeaderView headerView;
    RelativeLayout headerContent;
    private TextView headerStatusText;
    /**
     * The header's visible height must exceed this value for a release to start a refresh. While
     * refreshing, the header rests at this height.
     */
    int pullTriggerHeight; 
    private LoadMoreFooter footer;

    private SharedPreferences prefs;  
    private int listId = -1;
    /**
     * -1 means no gesture is in progress. onTouchEvent seeds it from the first event it sees and
     * resets it to -1 on release.
     */
    private float lastRawY = -1; 
    private boolean pullRefreshEnabled = true; 
    private boolean footerEnabled; 
    private boolean isRefreshing = false; 
    private boolean isLoadingMore; 
    private boolean hasAdapter = false; 
    /**
     * 0 routes Scroller steps in computeScroll to the header's visible height; any other value
     * routes them to the footer's bottom margin.
     */
    private int activeScrollTarget; 
    private int totalItemCount; 

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        headerView = new ListHeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerStatusText = (TextView) headerView.findViewById(R.id.xlistview_header_text);
        // Added as the first header, so when position 0 is visible it occupies child index 0;
        // getFirstChild depends on this.
        addHeaderView(headerView);
        footer = new LoadMoreFooter(context);
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        prefs = PreferenceManager.getDefaultSharedPreferences(context); 
        onInitDone();
    }

    @Override
    protected View getFirstChild() {
        // Skips index 0, the pull header, so the parent's placeholder check measures the first
        // real row. Returns null while only the header or nothing is laid out.
        if (getChildCount() > 1) {
            return getChildAt(1);
        } else {
            return null;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!hasAdapter) {
            hasAdapter = true;
        }
        super.setAdapter(adapter);
    }

    private void onInitDone() {

    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        if (!this.pullRefreshEnabled) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        // Disabling hides the footer and removes its click handler. Enabling resets isLoadingMore
        // and the footer state, and clicks go to FooterClickListener.
        footerEnabled = pullLoadEnabled;
        if (!footerEnabled) {
            footer.hide();
            footer.setOnClickListener(null);
        } else {
            isLoadingMore = false;
            footer.show();
            footer.setState(0);
            footer.setOnClickListener(new FooterClickListener(this));
        }
    }

    public void stopRefresh() {
        // Collapsing only happens after a refresh began, but the timestamp "updated_at" plus
        // listId is written on every call. commit writes it synchronously.
        if (isRefreshing) {
            headerView.resetState();
            isRefreshing = false;
            resetHeaderHeight();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("updated_at" + listId, System.currentTimeMillis());
        editor.commit();
    }

    private void notifyScrollListener() {
        // Only listeners that also implement ScrollCallback get this extra notice, which fires on
        // each header drag step and each animation frame.
        if (externalScrollListener instanceof ScrollCallback) {
            ((ScrollCallback) externalScrollListener).notifyScroll(this);
        }
    }

    private void updateHeaderHeight(float delta) {
        // Adds delta to the visible height, so a negative delta from dragging up shrinks the
        // header. The pull state is picked only when refresh is enabled and none is running, and
        // setSelection(0) keeps the list pinned to the top while the header changes size.
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());

        if (pullRefreshEnabled && !isRefreshing) { 
            if (headerView.getVisibleHeight() > pullTriggerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
            onInitDone();
        }
        setSelection(0);
    }

    /**
     * Picks the rest height and animates to it over 400 ms. If not refreshing, 250 goes to 0. If
     * refreshing, 250 goes to 100 with a trigger of 100, while 80 is left as it is. A height of 0
     * needs no animation.
     */
    private void resetHeaderHeight() {
        int height = headerView.getVisibleHeight();
        if (height == 0)
            return;
        if (isRefreshing && height <= pullTriggerHeight) {
            return;
        }
        int finalHeight = 0; 
        if (isRefreshing && height > pullTriggerHeight) {
            finalHeight = pullTriggerHeight;
        }
        activeScrollTarget = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, 400); 
        invalidate();
    }

    final void startLoadMore() {
        isLoadingMore = true;
        footer.setState(2);
        if (refreshListener != null) { 
            refreshListener.onLoadMore();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }

        // getAction is not masked, so an action that carries a pointer index, such as a second
        // finger's down or up, falls to default and ends the pull.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                // Pulls only at the top of the list, and only when the header is already open or
                // the finger moves down. A 90 px move changes the header by 50 px.
                if (getFirstVisiblePosition() == 0 && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / 1.8f); 
                    notifyScrollListener();
                    headerView.updateArrow(headerView.getVisibleHeight());
                }
                break;
            default:
                lastRawY = -1;
                // Every release at the top snaps the header. Past the trigger with refresh
                // enabled, the refresh starts first, so resetHeaderHeight settles at the trigger
                // height rather than 0.
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnabled && headerView.getVisibleHeight() > pullTriggerHeight) {
                        isRefreshing = true;
                        headerView.setState(2);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. Each step applies the Scroller's current y and postInvalidate asks
        // for another frame, until computeScrollOffset reports the animation is done.
        if (scroller.computeScrollOffset()) {
            if (activeScrollTarget == 0) {
                headerView.setVisibleHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScrollListener();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stores the listener without registering it, so the parent's registration of this view
        // stays in place and the listener gets each event after this class handles it.
        externalScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        this.totalItemCount = totalItemCount;
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * listId keys the last-refresh timestamp that stopRefresh writes.
     */
    public void setRefreshListener(RefreshListener refreshListener, int listId) {
        this.refreshListener = refreshListener;
        this.listId = listId;
    }
}
