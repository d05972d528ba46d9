/*
 * A pull-to-refresh header that drives a lion graphic from the loading state. The head image turns
 * with the pull distance and the hint text changes with each state. While refreshing, the head
 * spins without stopping and the second image switches to its closed picture. Resetting clears the
 * spin and restores the open picture.
 */
package com.mivaro.mobile.msd.takeaway.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.msd.R;

public class HeaderLoadingLayout extends LoadingLayout {
    private LinearLayout headerContent;
    private TextView hintText;
    private ImageView lionHead;
    private ImageView lionOpen;
    private RelativeLayout lionLayout;
    private Animation rotateAnimation;
    private Animation loadingAnimation;

    public HeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        hintText = new TextView(context);
        // These lookups run right after super returns, so the views from
        // pull_to_refresh_header_home must already be in this layout by then, or later calls fail
        // on null.
        headerContent = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        hintText = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);

        lionHead = (ImageView) findViewById(R.id.lion_head);
        lionOpen = (ImageView) findViewById(R.id.lion_open);
        lionLayout = (RelativeLayout) findViewById(R.id.lionrl);

        resetBackground();

        // Two full counter-clockwise turns about the image centre every 3000 ms, restarted from
        // zero without end until cleared.
        rotateAnimation = new RotateAnimation(0, -720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(HomeHeaderLoadingLayout.linearInterpolator);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.lion);
        // Called last, once every view field has been assigned.
        setState(ILoadingLayout.State.RESET);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_home, null);
    }

    @Override
    public void onPull(float scaleOfLayout) {
        super.onPull(scaleOfLayout);
        // The head follows the pull; for example, a scale of 0.5 turns it 90 degrees.
        lionHead.setRotation(180 * scaleOfLayout);
    }

    @Override
    public int getContentHeight() {
        // The whole view height is reported as the content height.
        return getHeight();
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onPrepareReset() {

    }

    @Override
    protected void onReset() {
        resetLionAnimation();
        lionOpen.setImageResource(R.mipmap.lion_open);
    }

    @Override
    protected void onPullToRefresh() {
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onReleaseToRefresh() {
        hintText.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onRefreshing() {
        // Clearing first drops any rotation left from pulling, so the spin starts from 0 degrees.
        resetLionAnimation();
        lionHead.startAnimation(rotateAnimation);
        hintText.setText(R.string.pull_to_refresh_header_hint_loading);
        lionOpen.setImageResource(R.mipmap.lion_close);
    }

    @Override
    protected void onNoMoreData() {
        // Forces the hint to show and sets a literal string instead of a string resource.
        hintText.setVisibility(View.VISIBLE);
        hintText.setText("pull to refresh");
    }

    private void resetBackground() {
        lionLayout.setVisibility(VISIBLE);
        headerContent.setBackgroundDrawable(null);
    }

    private void resetLionAnimation() {
        lionHead.clearAnimation();
        lionHead.setRotation(0);
    }
}
