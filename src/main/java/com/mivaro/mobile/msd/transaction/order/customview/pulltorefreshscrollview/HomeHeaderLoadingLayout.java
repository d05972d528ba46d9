/*
 * Pull-to-refresh header that plays a GIF instead of an arrow. The constructor reads the GIF from
 * the app's assets into a byte array and hands it to the GIF view. The animation starts in the
 * pull-to-release callback and stops on reset, while the other phases leave it as it is.
 */
package com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

import java.io.InputStream;

/**
 * 下拉刷新时动画效果
 */
public class HomeHeaderLoadingLayout extends LoadingLayout {

    private GifImageView animImage;
    private byte[] gifBytes;

    public HomeHeaderLoadingLayout(Context context) {
        super(context);
        loadGif(context);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.home_pull_to_refreash_new, null);
    }

    @Override
    public int getContentSize() {
        // Uses the whole view's height, which is 0 until the view has been laid out.
        return getHeight();
    }

    private void loadGif(Context context) {

        animImage = (GifImageView) findViewById(R.id.anim_image);
        try {
            // gifBytes starts null for every new instance, so each header reads the asset once in
            // its constructor. Any read failure is only logged, and the view is then left without
            // GIF data.
            if (gifBytes == null) {
                InputStream gifInputStream = context.getAssets().open("head_pill_to_refreash.gif");
                gifBytes = new byte[gifInputStream.available()];
                gifInputStream.read(gifBytes);
                animImage.setBytes(gifBytes);
                gifInputStream.close();
            }

        } catch (Exception e) {
            SuningLog.e("HomeHeaderLoadingLayout", e.getMessage());
        }
    }

    @Override
    protected void onStateChanged(State curState, State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        animImage.stopAnimation();
    }

    @Override
    protected void onPullToRelease() {
        animImage.startAnimation();
    }

    @Override
    protected void onReleaseToRefresh() {

    }

    @Override
    protected void onRefreshing() {

    }

    @Override
    protected void onPullEnd() {

    }
}
