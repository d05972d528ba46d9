/*
 * Draws the lion-themed pull-to-refresh header. Pulling turns the lion head in proportion to the
 * pull, and refreshing spins it without end and swaps the face image. Reset stops the spin and
 * restores the open face and the normal hint. mOnRefreshing blocks the pull rotation while the
 * spin runs, and the header container is sized to a screen-wide square.
 */
package com.mivaro.mobile.ucwv.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.view.padding.ILoadingLayout;
import com.mivaro.mobile.components.view.padding.LoadingLayout;
import com.mivaro.mobile.ucwv.R;

/**
 * 狮子的加载动画
 * 
 */
public class RotateLoadingLayout2 extends LoadingLayout {
    /**
     * Range in degrees for both the pull rotation and the spin animation, which is two full turns.
     */
    private static final float ROTATE_DEGREE = 720f;
    private boolean mOnRefreshing;
    private LinearLayout mHeaderContainer;
    private TextView mHintTextView;
    private ImageView mLionFace, mLionHeader;
    private RotateAnimation mRotateAnimation;

    /**
     * 构造函数
     * @param context
     */
    public RotateLoadingLayout2(Context context) {
        super(context);
        init();
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     */
    public RotateLoadingLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mHeaderContainer = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        mLionHeader = (ImageView) findViewById(R.id.lion_head);
        mLionFace = (ImageView) findViewById(R.id.lion_open);
        // Spins from 720 to 0 degrees about the image centre, so it turns counter-clockwise at
        // constant speed, takes 3000 ms per cycle and restarts until it is cleared.
        mRotateAnimation = new RotateAnimation(ROTATE_DEGREE, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(3000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        // The hint view must be found before onReset, which sets its text.
        mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        onReset();
        resetHeader();
    }

    protected View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(R.layout.ucwv_pull_to_refresh_header3, null);
        return container;
    }

    public int getContentHeight() {
        if (mHeaderContainer != null) {
            return mHeaderContainer.getHeight();
        } else {
            final float scale = getResources().getDisplayMetrics().density;
            return (int) (60 * scale);
        }
    }

    /**
     * get refresh height
     * 
     * @return
     */
    public int getRefreshTrigger() {
        int height = 0;
        // Both views are looked up on every call; a missing view adds 0, and heights are 0 before
        // layout.
        View top = findViewById(R.id.iv_title);
        View bottom = findViewById(R.id.ll_content);
        height += top != null ? top.getHeight() : 0;
        height += bottom != null ? bottom.getHeight() : 0;
        return height;
    }

    @Override
    protected void onPrepareReset() {
        // Only the spin stops here; the face image and the flag are restored in onReset.
        this.mLionHeader.clearAnimation();
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        this.mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
        this.mLionFace.setImageResource(R.drawable.ucwv_lion_open);
        mOnRefreshing = false;
    }

    @Override
    protected void onReleaseToRefresh() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onPullToRefresh() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onRefreshing() {
        this.mLionHeader.startAnimation(this.mRotateAnimation);
        this.mLionFace.setImageResource(R.drawable.ucwv_lion_close);
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
        // From here on, onPull leaves the head to the spin animation.
        mOnRefreshing = true;
    }

    @Override
    public void onPull(float scaleOfLayout) {
        if (!mOnRefreshing) {
            // The rotation follows the pull linearly; for example, a scale of 0.25 gives 180
            // degrees and a full pull gives 720, with no cap above that.
            this.mLionHeader.setRotation(ROTATE_DEGREE * scaleOfLayout);
        }
    }

    /**
     * Reset Header size and layout params.
     */
    protected void resetHeader() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth);
        // A square header as wide as the screen, for example 1080 by 1080 px.
        mHeaderContainer.setLayoutParams(layoutParams);
    }

}
