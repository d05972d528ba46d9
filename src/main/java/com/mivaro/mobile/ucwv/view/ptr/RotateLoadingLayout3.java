/*
 * Draws a frame-animation pull-to-refresh header. The hint text switches between a pull prompt and
 * a release prompt, and the image's AnimationDrawable runs while refreshing and stops on reset.
 * Its views are captured in createLoadingView rather than in a separate init, and its content
 * height is a fixed dimension resource.
 */
package com.mivaro.mobile.ucwv.view.ptr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.view.padding.LoadingLayout;
import com.mivaro.mobile.ucwv.R;

public class RotateLoadingLayout3 extends LoadingLayout {

    /**
     * These fields have no initializers, so values assigned in createLoadingView during superclass
     * construction are not overwritten when this class's field initializers run.
     */
    TextView tvTip;
    ImageView ivYouth;
    AnimationDrawable animationDrawable;

    public RotateLoadingLayout3(Context context) {
        super(context);
    }

    public RotateLoadingLayout3(Context context, AttributeSet attrs, int mode) {
        super(context, attrs, mode);
    }

    public RotateLoadingLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(R.layout.ucwv_pull_to_refresh_header4, null);
        tvTip = (TextView) container.findViewById(R.id.pull_to_refresh_text);
        ivYouth = (ImageView) container.findViewById(R.id.youth_ref_img);
        // The image's drawable must be an AnimationDrawable, or this cast fails.
        animationDrawable = (AnimationDrawable) ivYouth.getDrawable();
        return container;
    }

    public int getContentHeight() {
        // A fixed height from resources, independent of layout, unlike the measured heights used
        // by the car and lion headers.
        return getResources().getDimensionPixelSize(R.dimen.ucwv_youth_loading_header_height);
    }

    /**
     * 下拉、释放松开时执行，在该回调中，可以根据滑动的程度更改加载布局的一些元素的样式，如透明度，可用来把该滑动的放大缩小的操作交给加载布局自行处理
     * 
     * @param scaleOfLayout
     */
    @Override
    public void onPull(float scaleOfLayout) {
        super.onPull(scaleOfLayout);
    }

    /**
     * 该回调在 onReset 之前被调用 <br>
     */
    @Override
    protected void onPrepareReset() {
        super.onPrepareReset();
    }

    /**
     * 该回调在一次刷新周期结束后被调用
     */
    @Override
    protected void onReset() {
        super.onReset();
        ivYouth.setVisibility(View.VISIBLE);
        // Stopping the frame animation leaves the drawable on its current frame.
        ivYouth.clearAnimation();
        animationDrawable.stop();
    }

    /**
     * While pulling, before the refresh threshold is reached
     */
    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        tvTip.setText("下拉刷新");

    }

    /**
     * When above refresh threshold
     */
    @Override
    protected void onReleaseToRefresh() {
        super.onReleaseToRefresh();
        tvTip.setText("松开刷新");

    }

    /**
     * When in the refresh state
     */
    @Override
    protected void onRefreshing() {
        super.onRefreshing();
        // The frame animation runs until onReset stops it.
        animationDrawable.start();
    }
}
