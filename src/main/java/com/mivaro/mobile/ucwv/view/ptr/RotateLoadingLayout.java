/*
 * Draws the car-themed pull-to-refresh header. While the user pulls, the car moves right from its
 * start position in step with the pull. While refreshing, it sits centred over a moving
 * background, and when the refresh ends it drives off to the right before being put back.
 * mOnRefreshing stops onPull from moving the car once refreshing has started, and resetHeader
 * sizes the views from the screen width.
 */
package com.mivaro.mobile.ucwv.view.ptr;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.view.padding.ILoadingLayout;
import com.mivaro.mobile.components.view.padding.LoadingLayout;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.view.MovingBackgroundView;

/**
 *
 * 汽车的加载动画
 * 
 */
public class RotateLoadingLayout extends LoadingLayout {
    /**
     * True from onRefreshing until onReset; while it is set, pulling no longer moves the car.
     */
    private boolean mOnRefreshing;
    private LinearLayout mHeaderContainer;
    private MovingBackgroundView mCarBackground;
    private View mCarBackFront;
    private ImageView mCar;
    private TextView mHintTextView;
    private View mCarLayout;
    private View mTitle;

    /**
     * 构造函数
     * @param context
     */
    public RotateLoadingLayout(Context context) {
        super(context);
        init();
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     */
    public RotateLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Views are looked up on this layout, so the header from createLoadingView must already be
        // attached; onReset and resetHeader below use these views without null checks.
        mHeaderContainer = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        mCarLayout = findViewById(R.id.fl_ptr_car);
        mCarBackground = (MovingBackgroundView) findViewById(R.id.mbv_ptr_car);
        mCarBackFront = findViewById(R.id.iv_ptr_carbg);
        mCar = (ImageView) findViewById(R.id.iv_ptr_car);
        mHintTextView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        mTitle = findViewById(R.id.iv_ptr_title);
        onReset();
        resetHeader();
    }

    protected View createLoadingView(Context context, AttributeSet attrs) {
        // Inflated without a parent, so the root's layout parameters are not applied here;
        // resetHeader sets the container size later.
        View container = LayoutInflater.from(context).inflate(R.layout.ucwv_pull_to_refresh_header2, null);
        return container;
    }

    public int getContentHeight() {
        if (mHeaderContainer != null) {
            return mHeaderContainer.getHeight();
        } else {
            // Before the container exists, 60 dp is used; for example, at density 3.0 this gives
            // 180 px.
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
        // Sums the heights of the car area and the hint text, so the trigger is 0 until layout has
        // run.
        height += mCarLayout != null ? mCarLayout.getHeight() : 0;
        height += mHintTextView != null ? mHintTextView.getHeight() : 0;
        return height;
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        mCar.clearAnimation();
        mCar.setTranslationX(0);
        mCar.setImageResource(R.drawable.ucwv_bg_ptr_car1);
        mCarBackground.stop();
        mCarBackground.setVisibility(View.INVISIBLE);
        mCarBackFront.setVisibility(View.INVISIBLE);
        mOnRefreshing = false;
    }

    @Override
    protected void onReleaseToRefresh() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onPrepareReset() {
        mCarBackground.stop();
        mCarBackground.setVisibility(View.INVISIBLE);
        mCarBackFront.setVisibility(View.INVISIBLE);
        // Slides the car from its current offset to the header's full width, past the right edge,
        // over 200 ms; onReset later sets it back to 0.
        mCar.animate().translationX(getWidth()).setDuration(200).start();
    }

    @Override
    protected void onPullToRefresh() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
        // The title comes back only when the car section is visible.
        if (mCarLayout.getVisibility() == View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRefreshing() {
        mCarBackFront.setVisibility(View.VISIBLE);
        mCarBackground.setVisibility(View.VISIBLE);
        mCarBackground.start();
        int distance = getWidth() - mCar.getWidth();
        // Half the free width centres the car; for example, a 1080 px header and a 200 px car give
        // (1080 - 200) >> 1 = 440.
        int translationX = (distance) >> 1;
        mCar.setTranslationX(translationX);
        mCar.setImageResource(R.drawable.ucwv_bg_ptr_car2);
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
        mOnRefreshing = true;
    }

    @Override
    public void onPull(float scaleOfLayout) {
        if (!mOnRefreshing) {
            int distance = getWidth() - mCar.getWidth();
            int maxTranslationX = (distance) >> 1;
            // The offset grows linearly with the pull and is capped at the centre; with a maximum
            // of 440, scale 0.5 gives 220, and scale 1.5 gives 660, which is clamped to 440.
            float translationX = maxTranslationX * scaleOfLayout;
            translationX = translationX > maxTranslationX ? maxTranslationX : translationX;
            mCar.setTranslationX(translationX);
        }
    }

    /**
     * Reset Header size and layout params.
     */
    protected void resetHeader() {
        setCarVisibility(View.VISIBLE);
        // Clears any background set through setHeaderContainerBackground.
        mHeaderContainer.setBackgroundDrawable(null);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The header container is a square as wide as the screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth);
        mHeaderContainer.setLayoutParams(layoutParams);
        int carBgWidth = screenWidth * 2 / 5;
        // The car background is two fifths of the screen width, with its height scaled by 91/260;
        // for example, 1080 px gives 2160 / 5 = 432 wide and 432 * 91 / 260 = 151 high after
        // integer truncation.
        int carBgHeight = carBgWidth * 91 / 260;
        layoutParams = new FrameLayout.LayoutParams(carBgWidth, carBgHeight);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mCarBackground.setLayoutParams(layoutParams);
        layoutParams = new FrameLayout.LayoutParams(carBgWidth, carBgHeight);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mCarBackFront.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, carBgHeight);
        // The car row fills the width and takes the background's height, so getRefreshTrigger
        // depends on it.
        mCarLayout.setLayoutParams(llParams);
    }

    /**
     * Car layout visibility.
     * @param visibility
     */
    protected void setCarVisibility(int visibility) {
        // The title and the car row are always shown or hidden together.
        mTitle.setVisibility(visibility);
        mCarLayout.setVisibility(visibility);
    }

    /**
     * 设置背景色
     * @param background
     */
    protected void setHeaderContainerBackground(Drawable background) {
        mHeaderContainer.setBackgroundDrawable(background);
    }

}
