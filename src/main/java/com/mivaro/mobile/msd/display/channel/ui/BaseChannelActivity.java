package com.mivaro.mobile.msd.display.channel.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.ActivityTracker;
import com.mivaro.mobile.msd.components.TranslucentBarUtil;
import com.mivaro.mobile.msd.display.channel.listener.OnLinkClickListener;
import com.mivaro.mobile.msd.display.channel.listener.ScrollListenerHelper;

/**
 * A channel page: takes its extras (ARouter's injection), lays itself under a transparent status
 * bar, then builds in order: views, data, listeners. Its requests answer to onResult, its list's
 * scrolling to onScrolled, its floors' links to openLink, its handler to handleMessage; it hears
 * when the app goes to the background and comes back.
 */
public abstract class BaseChannelActivity extends SuningCBaseActivity implements View.OnClickListener,
        SuningNetTask.OnResultListener, ScrollListenerHelper.OnScrollCallback, OnLinkClickListener {

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void bindListeners();

    /** The app came back to the front while this page was open. */
    public abstract void onBackToFront();

    /** The app went to the background while this page was open. */
    public abstract void onFrontToBack();

    /** A message of the page's MainHandler. */
    public abstract void handleMessage(Message msg);

    private boolean inBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        TranslucentBarUtil.setTranslucentBar(this, true);
        setContentView(getLayoutResId(), false);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (inBackground) {
            inBackground = false;
            onBackToFront();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The app's activity tracker counts every started screen of the app, not only channel
        // pages; the app is in the background when none is started.
        if (ActivityTracker.getInstance().getStartedCount() <= 0 && !isFinishing()) {
            inBackground = true;
            onFrontToBack();
        }
    }

    /** Scrolls the list to the position at once. */
    protected void scrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }
}
