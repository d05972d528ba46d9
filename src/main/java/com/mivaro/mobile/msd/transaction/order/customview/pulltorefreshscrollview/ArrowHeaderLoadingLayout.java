/*
 * Header view for a pull-to-refresh scroll view that shows an arrow, a hint line and a progress
 * bar. It overrides the loading layout's per-state callbacks. Each callback sets the hint text,
 * and either flips the arrow with one of two prebuilt 150 ms rotations or swaps the arrow for the
 * spinner while refreshing. onStateChanged shows the arrow and hides the spinner again before
 * handing the change to the superclass, so onRefreshing is the only place the spinner becomes
 * visible.
 */
package com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * 下拉刷新时动画效果
 */
public class ArrowHeaderLoadingLayout extends LoadingLayout {

    private RelativeLayout headerContent;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    private TextView timeText;
    private TextView lastUpdateText;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    public ArrowHeaderLoadingLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
        arrowImage = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
        hintText = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);
        timeText = (TextView) findViewById(R.id.pull_to_refresh_header_time);
        lastUpdateText = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);
        // Both rotations pivot on the arrow's centre and use setFillAfter, so the arrow stays at
        // -180 degrees after flipping up until the down rotation or clearAnimation moves it back.
        rotateUpAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setDuration(150);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnimation.setDuration(150);
        rotateDownAnimation.setFillAfter(true);
    }

    @Override
    public int getContentSize() {
        // Falls back to 60 dp in pixels when the content view wasn't found, for example 120 px at
        // density 2.0; a found view reports its height even while it is still 0 before layout.
        return null != headerContent ? headerContent.getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // Inflating with a null parent means the layout's root ignores its own layout_ attributes.
        return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null);
    }

    @Override
    protected void onStateChanged(State curState, State oldState) {
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        arrowImage.clearAnimation();
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onPullToRelease() {
        // The arrow is turned back down only when the state is RELEASE_TO_REFRESH, the state in
        // which it was flipped up; otherwise only the hint text resets.
        if (State.RELEASE_TO_REFRESH == getState()) {
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateDownAnimation);
        }
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onReleaseToRefresh() {
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);
        hintText.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onRefreshing() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pull_to_refresh_header_hint_loading);
    }

}
