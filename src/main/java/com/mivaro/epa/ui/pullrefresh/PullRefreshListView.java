package com.mivaro.epa.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down at its top and asks for more when scrolled to its end.
 * The owner calls onRefreshComplete when the data has come; showEmptyText and showFooterText
 * put a note under the rows.
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE_DP = 60;

    private final TextView headerView;
    private final TextView footerView;
    private OnRefreshListener refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean loading;
    private float downY = -1;

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, padding, 0, padding);
        headerView.setTextColor(0xFF999999);
        headerView.setVisibility(GONE);
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setTextColor(0xFF999999);
        footerView.setVisibility(GONE);
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void onRefreshComplete() {
        loading = false;
        headerView.setVisibility(GONE);
    }

    public void showEmptyText(String text) {
        showFooterText(text);
    }

    public void showFooterText(String text) {
        footerView.setText(text);
        footerView.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && pullRefreshEnabled && !loading) {
                    boolean far = ev.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    headerView.setText(far ? "松开刷新" : "下拉刷新");
                    headerView.setVisibility(ev.getY() > downY ? VISIBLE : GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && pullRefreshEnabled && !loading
                        && ev.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    loading = true;
                    headerView.setText("正在刷新...");
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (!loading) {
                    headerView.setVisibility(GONE);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !loading && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount() && refreshListener != null) {
            loading = true;
            refreshListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
