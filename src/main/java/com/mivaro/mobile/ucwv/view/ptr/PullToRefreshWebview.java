/*
 * Wraps a BusyWebView in a pull-down-to-refresh container. A pull at the top of the page reloads
 * the web view, and the web view's completion callback ends the refresh. The header animation
 * class is chosen from the static sHeaderType when the header is created, and its trigger height
 * sets how far the user must pull. Pull-up loading is turned off: there is no footer, and the
 * auto-load setter is ignored.
 */
package com.mivaro.mobile.ucwv.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.components.view.padding.IPullAction;
import com.mivaro.mobile.components.view.padding.LoadingLayout;
import com.mivaro.mobile.components.view.padding.PullBaseView;
import com.mivaro.mobile.ucwv.ui.BusyWebView;

/**
 * 下拉刷新WEBVIEW
 *
 */
public class PullToRefreshWebview extends PullBaseView<BusyWebView> {

    public static final int REFRESH_HEADER_LION = 1;
    public static final int REFRESH_HEADER_CAR = 2;
    public static final int REFRESH_HEADER_YOUTH = 3;

    /**
     * Static, so it applies to all instances and only affects headers created after it changes;
     * the default is the car header.
     */
    public static int sHeaderType = REFRESH_HEADER_CAR;
    /**
     * Set only in createContentView. The constructor uses it right after super returns, so it
     * relies on the content view being created during superclass construction.
     */
    protected BusyWebView mBusyWebView;
    private LoadingLayout mHeaderLayout;

    public PullToRefreshWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new IPullAction.OnRefreshListener<BusyWebView>() {
            @Override
            public void onRefresh(BusyWebView refreshView) {
                mBusyWebView.reload(true);
            }

        });
        mBusyWebView.setOnRefreshCompleteListener(new OnRefreshCompleteListener() {
            @Override
            public void onRefreshComplete() {
                onPullRefreshCompleted();
            }

        });
    }

    @Override
    protected BusyWebView createContentView(Context context, AttributeSet attrs) {
        mBusyWebView = new BusyWebView(context, attrs);
        return mBusyWebView;
    }

    protected boolean isReadyForRefresh() {
        int scrollY = mBusyWebView.getCoreView().getScrollY();
        // A refresh can start only when the web content is scrolled to the very top.
        if (scrollY == 0) {
            return true;
        }
        return false;
    }

    protected boolean isReadyForLoad() {
        return false;
    }

    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        if (sHeaderType == REFRESH_HEADER_LION) {
            mHeaderLayout = new RotateLoadingLayout2(context);
        } else if (sHeaderType == REFRESH_HEADER_YOUTH){
            mHeaderLayout = new RotateLoadingLayout3(context);
        } else {
            mHeaderLayout = new RotateLoadingLayout(context);
        }
        return mHeaderLayout;
    }

    protected int getRefreshTrigger() {
        // Header types with no case here, such as RotateLoadingLayout3, give a trigger height of
        // 0, and measured heights are also 0 until the header has been laid out.
        int triggerHeight = 0;
        if (mHeaderLayout != null) {
            if (mHeaderLayout instanceof RotateLoadingLayout) {
                triggerHeight = ((RotateLoadingLayout) mHeaderLayout).getRefreshTrigger();
            } else if (mHeaderLayout instanceof RotateLoadingLayout2) {
                triggerHeight = ((RotateLoadingLayout2) mHeaderLayout).getRefreshTrigger();
            }
        }
        return triggerHeight;
    }

    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return null;
    }

    public void setPullAutoLoadEnabled(boolean pullAutoLoadEnabled) {
    }

    public boolean isPullAutoLoadEnabled() {
        return false;
    }

    public interface OnRefreshCompleteListener<V extends View> {
        void onRefreshComplete();
    }

}
