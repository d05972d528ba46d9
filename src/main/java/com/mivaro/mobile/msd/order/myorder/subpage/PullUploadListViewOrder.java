/*
 * A FrameLayout that inflates a layout holding a ListView and a footer (a retry button, a loading
 * view and a status text), and manages that footer's visibility for loading more rows at the
 * bottom of the list. initViews wires an internal scroll listener and a retry click listener, both
 * built with this view. It then hides every footer widget. showLoadingState and onLoadComplete
 * both call into pullListener, so a listener must be set before either is called. Touch presses
 * are reported to an optional TouchListener. On detach, the pull listener is released and the
 * adapter is cleared only when adapterAttached is true.
 */
package com.mivaro.mobile.msd.order.myorder.subpage;

import android.content.Context;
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

import com.mivaro.mobile.msd.R;

/**
 * 上拉加载列表控件.
 *
 */
public class PullUploadListViewOrder extends FrameLayout {
    private Button retryButton;
    private View loadingView;
    private TextView statusText;
    private View contentView;
    private boolean isLoading;
    ListView listView;
    AbsListView.OnScrollListener scrollListener;
    boolean isRefreshing;
    private TouchListener touchListener;
    private Handler handler;
    private PullDispatcher pullDispatcher = new PullDispatchImpl(this);
    boolean canLoadMore = true;
    PullListener pullListener;

    /**
     * Built with this view so it can reach the fields it shares, such as listView; initViews
     * installs it on the inner list.
     */
    private AbsListView.OnScrollListener internalScrollListener = new ScrollListenerImpl(this);

    public PullUploadListViewOrder(Context context) {
        super(context);
        initViews(context);
    }

    public PullUploadListViewOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        handler = new Handler();
        // Inflated with a null root, so the MATCH_PARENT params passed to addView below are the
        // ones that apply to the content.
        contentView = LayoutInflater.from(context).inflate(R.layout.order_pullupload_listview, null, false);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView = contentView.findViewById(R.id.order_myorder_listview);
        listView.setOnScrollListener(internalScrollListener);
        setVerticalScrollEnabled(false);
        retryButton = contentView.findViewById(R.id.btn_load_retry);
        retryButton.setOnClickListener(new ButtonClickListener(this));
        // INVISIBLE rather than GONE, so the footer widgets keep their space in the layout while
        // hidden.
        retryButton.setVisibility(View.INVISIBLE);
        loadingView = contentView.findViewById(R.id.load_loading_view);
        loadingView.setVisibility(View.INVISIBLE);
        isLoading = false;
        statusText = contentView.findViewById(R.id.tx_status);
        statusText.setVisibility(View.INVISIBLE);


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // DOWN reports true, and UP or CANCEL report false, so the listener sees when a finger is
        // on the view; MOVE is not reported. The event always goes on to super, so the list still
        // scrolls.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onTouchStateChanged(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchListener != null) {
                touchListener.onTouchStateChanged(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean adapterAttached = false;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both conditions are needed; clearing pullListener stops further callbacks, and
        // setAdapter(null) lets the list drop its adapter.
        if (adapterAttached && pullListener != null) {
            pullListener.onDetach();
            pullListener = null;
            listView.setAdapter(null);
        }
    }

    /**
     * 显示加载中状态.
     */
    final void showLoadingState() {
        hideStatusText();
        onLoadStart();
        // The visibility checks skip redundant setVisibility calls when the widget is already in
        // the wanted state.
        if (retryButton.getVisibility() != View.INVISIBLE) {
            retryButton.setVisibility(View.INVISIBLE);
        }
        // The list is now loading, so the loading view is shown.
        isLoading = true;
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载完成.
     */
    final void onLoadComplete() {
        // Hides the status text, the retry button and the loading view before pullListener is told
        // the pull finished.
        hideStatusText();
        hideFooterViews();
        pullListener.onPullComplete();
    }

    /**
     * 隐藏重试按钮和加载中控件.
     */
    private void hideFooterViews() {
        if (retryButton.getVisibility() != View.INVISIBLE) {
            retryButton.setVisibility(View.INVISIBLE);
        }
        if (loadingView.getVisibility() != View.INVISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 通知开始加载.
     */
    private void onLoadStart() {
        pullListener.onPullStart();

    }

    /**
     * 隐藏文字栏.
     */
    private void hideStatusText() {
        if (statusText.getVisibility() != View.INVISIBLE) {
            statusText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置ListView是否显示竖直滚动条.
     *
     * @param enabled 是否显示
     */
    public void setVerticalScrollEnabled(boolean enabled) {
        // Applies to the inner ListView's scrollbar, not to this frame; initViews turns it off by
        // default.
        listView.setVerticalScrollBarEnabled(enabled);
    }


}
