/*
 * Header shown above the home list for pull-to-refresh, playing an animated GIF from the app
 * assets. The constructor loads the GIF bytes into the view once. onPullToRefresh starts the
 * animation and onReset stops it, while the other state hooks leave it as it is.
 */
package com.mivaro.mobile.msd.takeaway.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.view.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.view.pading.ILoadingLayout.State;
import com.mivaro.mobile.ebuy.snsdk.view.pading.LoadingLayout;
import com.mivaro.mobile.msd.R;

import java.io.InputStream;

/**
 * 下拉刷新布局
 */
public class PullHeaderLoadingLayout extends LoadingLayout {
    private GifImageView gifImageView;
    /**
     * Raw GIF file read from assets; stays null if loading fails.
     */
    private byte[] gifBytes;


    public PullHeaderLoadingLayout(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(R.layout.pull_refresh_home_header, null);
        return container;
    }

    @Override
    public int getContentHeight() {
        return this.getHeight();
    }

    private void initViews(Context context) {
        gifImageView = (GifImageView) findViewById(R.id.gif);

        InputStream inputStream;
        // A failure opening or reading the asset is logged and the header shows no GIF, though
        // pulling still calls startAnimation on the view.
        try {
            if (gifBytes == null) {
                inputStream = context.getAssets().open("head_pill_to_refreash.gif");
                gifBytes = new byte[inputStream.available()];
                inputStream.read(gifBytes);
                gifImageView.setBytes(gifBytes);
                inputStream.close();
            }
        } catch (Exception e) {
            SuningLog.e("HomeHeaderLoadingLayout", e.getMessage());
        }
    }

    protected void onStateChanged(State curState, State oldState) {
        super.onStateChanged(curState, oldState);
    }

    protected void onPrepareReset() {

    }

    protected void onReset() {
        gifImageView.stopAnimation();
    }

    protected void onPullToRefresh() {
        // Only onReset calls stopAnimation, so nothing in this class stops the animation started
        // here on release or while refreshing.
        gifImageView.startAnimation();
    }

    protected void onReleaseToRefresh() {

    }

    protected void onNoMoreData() {

    }

    @Override
    protected void onRefreshing() {

    }

}
