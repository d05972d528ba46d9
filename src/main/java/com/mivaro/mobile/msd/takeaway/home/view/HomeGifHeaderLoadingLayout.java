/*
 * Provides a pull-to-refresh header that plays a GIF read from the app assets while the user
 * pulls. The constructor inflates the layout through createLoadingView, then initViews finds the
 * GifImageView and loads the GIF bytes into it. The base LoadingLayout reports state changes: a
 * pull starts the animation, a reset stops it, and every change is passed on to an optional
 * StateListener.
 */
package com.mivaro.mobile.msd.takeaway.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

import java.io.InputStream;

public class HomeGifHeaderLoadingLayout extends LoadingLayout {

    private GifImageView gifImageView;
    /**
     * Holds the raw GIF file contents; it stays null if reading the asset fails.
     */
    private byte[] gifBytes = null;
    /**
     * Optional observer set through setStateListener; when it is null, state changes are not
     * forwarded.
     */
    private StateListener stateListener;

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public HomeGifHeaderLoadingLayout(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_pull_to_refreash_new, null);
        return view;
    }

    @Override
    public int getContentHeight() {
        return getHeight();
    }

    /**
     * 初始化子控件
     */
    private void initViews(Context context) {
        // The view is looked up in the layout that the base constructor already inflated through
        // createLoadingView, so this must run after super(context).
        gifImageView = (GifImageView) findViewById(R.id.anim_image);
        try {
            // On a new instance the buffer is still null, so the asset is always read here once.
            if (gifBytes == null) {
                InputStream is = context.getAssets().open("head_pill_to_refreash.gif");
                // The buffer is sized from available() and filled with a single read, so it holds
                // whatever that one call returns.
                gifBytes = new byte[is.available()];
                is.read(gifBytes);
                gifImageView.setBytes(gifBytes);
                is.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, is only logged; the header still works without
            // a GIF.
            SuningLog.e("HomeHeaderLoadingLayout", e.getMessage());
        }
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
        // The base class handles the state first; the listener then sees the new state.
        if (stateListener != null) {
            stateListener.onGifStateChanged(curState);
        }
    }

    @Override
    protected void onPrepareReset() {
    }

    @Override
    protected void onReset() {
        // Stops the GIF so it does not keep playing once the header is back at rest.
        gifImageView.stopAnimation();
    }

    @Override
    protected void onPullToRefresh() {
        gifImageView.startAnimation();
    }

    @Override
    protected void onReleaseToRefresh() {

    }

    @Override
    protected void onRefreshing() {

    }

    @Override
    protected void onNoMoreData() {}

    public interface StateListener {
        void onGifStateChanged(ILoadingLayout.State curState);
    }
}
