/*
 * Wraps a RecyclerView in the pull-to-refresh base view, supplying the header and footer loading
 * layouts and the checks that decide when the list is at its top or at its bottom. While auto-load
 * is on, scrolling the list starts a load as soon as the last item's bottom is within this view.
 * Touch ends and this view's own scroll position are passed on to optional listeners.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class MyEbuyRefreshLoadRecyclerView extends PullBaseView {

    private RecyclerView recyclerView;
    private boolean autoLoadEnabled = false;

    private ScrollListener scrollListener;

    private HeaderLoadingLayout headerLayout;

    public MyEbuyRefreshLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // All three modes start enabled: pull down to refresh, pull up to load, and automatic
        // loading while scrolling.
        setPullRefreshEnabled(true);
        setPullLoadEnabled(true);
        setAutoLoadEnabled(true);
    }

    private HeaderLoadingLayout.TouchEndListener mTouchEndListener;


    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setOnScrollListener(recyclerScrollListener);
        return recyclerView;
    }

    @Override
    protected View createContentView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    /**
     * The bottom check runs on every scroll event, not only when scrolling stops.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            SuningLog.i("MyEbuyRefreshLoadRecyclerView newState " + newState);
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (isAutoLoadEnabled() && isReadyForLoad()) {
                loadMore();
            }
        }
    };

    private void loadMore() {
        startLoading();

        resetFooterLayout();
    }

    public void setAutoLoadEnabled(boolean enabled) {
        this.autoLoadEnabled = enabled;
    }

    public boolean isAutoLoadEnabled() {
        return autoLoadEnabled;
    }

    @Override
    protected boolean isReadyForRefresh() {
        boolean result = true;
        // 检查第一个元素是否已经在顶部
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager != null) {
            	View child = layoutManager.findViewByPosition(0);
            	if(child == null || child.getTop() - recyclerView.getPaddingTop() < 0){
            		result = false;
            	}
            }
        }

        return result;
    }

    @Override
    protected boolean isReadyForLoad() {
        boolean result = false;
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager != null) {
            	// Ready only when the last adapter item is laid out and its bottom, less the
            	// bottom padding, is at most this view's height; with height 1000, paddingBottom
            	// 20 and bottom 1010 the result is -10, so loading may start.
            	View child = layoutManager.findViewByPosition(layoutManager.getItemCount()-1);
            	if(child!=null){
            		if(child.getBottom() - recyclerView.getPaddingBottom() - getHeight() <= 0){
            			result = true;
            		}
            	}
            }
        }
        return result;
    }

	@Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Both the finger lifting and a cancelled gesture count as the end of a touch; the
            // listener runs before the base class handles the event.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SuningLog.i("MyEbuyRefreshLoadRecyclerView", "MotionEvent 1");
                if (mTouchEndListener != null) {
                    mTouchEndListener.onTouchEnd();
                }
                break;
        }

        return super.onTouchEvent(event);
    }



    @Override
    protected int getRefreshTrigger() {
        // Until the header layout has been created the base class trigger is used.
        return headerLayout != null ? headerLayout.getTriggerHeight() : super.getRefreshTrigger();
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        headerLayout = new HeaderLoadingLayout(context);
        return headerLayout;
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new FooterLoadingLayout2(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }

    public interface ScrollListener {
        public void onScroll(int scrollY);
    }
}
