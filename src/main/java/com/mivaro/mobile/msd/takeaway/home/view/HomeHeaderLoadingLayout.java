/*
 * Shows a pull-to-refresh header with an arrow that turns as the user pulls, a hint text for each
 * state and a lion image that switches between open and closed. The base LoadingLayout calls
 * onPullToRefresh, onReleaseToRefresh, onRefreshing and onReset as the pull state changes, and it
 * calls onPull with the pull distance as a fraction of the header height. onReset and onRefreshing
 * both call resetAnimation first, so each of them starts from an arrow that is not rotated.
 */
package com.mivaro.mobile.msd.takeaway.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.msd.R;

public class HomeHeaderLoadingLayout extends LoadingLayout {

    private ImageView arrowImage;
    private LinearLayout contentLayout;
    private ImageView lionImage;
    private TextView hintText;

    private Animation rotateAnimation;
    /**
     * Shared across instances because a LinearInterpolator holds no per-view state.
     */
    static final Interpolator linearInterpolator = new LinearInterpolator();

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // 设置headerview布局
        View view = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_home, null);
        return view;
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    protected void onReset() {
        // Clears any running spin and rotation, then shows the open lion image again for the next
        // pull.
        resetAnimation();
        lionImage.setImageResource(R.mipmap.lion_open);
    }

    /**
     * Callback when the pulled state is ready to refresh.
     */
    protected void onReleaseToRefresh() {
        hintText.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    protected void onPullToRefresh() {
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);

    }

    /**
     * Callback when the state should be Refreshing.
     */
    protected void onRefreshing() {
        // Clears the rotation left over from onPull before the spin starts, so the animation
        // begins at 0 degrees.
        resetAnimation();
        arrowImage.startAnimation(rotateAnimation);
        hintText.setText(R.string.pull_to_refresh_header_hint_loading);
        lionImage.setImageResource(R.mipmap.lion_close);
    }

    @Override
    public int getContentHeight() {
        // Reports the inner content height when it exists; otherwise it falls back to 260 dp, for
        // example 520 px at a density of 2.0.
        return (null != contentLayout ? contentLayout.getHeight() : (int) (getResources().getDisplayMetrics().density * 260));
    }

    @Override
    public void onPull(float scaleOfLayout) {
        // The arrow turns in proportion to the pull: a scale of 0.5 gives 90 degrees, a full
        // header height gives 180, and pulling further keeps turning it.
        final float angle = scaleOfLayout * 180f;
        arrowImage.setRotation(angle);
    }

    private void resetAnimation() {
        arrowImage.clearAnimation();
        arrowImage.setRotation(0);
    }

    protected HomeHeaderLoadingLayout(Context context) {
        super(context);
    }
}
