/*
 * Flips a two-sided ticket by rotating its front and back child views about the view's centre.
 * onSizeChanged builds four rotations from the new size. An out-rotation turns the shown face
 * edge-on (0 to 90 degrees for the front, 0 to -90 for the back), and this view listens to it: its
 * start sets flipping and tells flipListener, and its end swaps the faces' visibility. The other
 * face then rotates in from the opposite edge to 0 with deceleration, reported to
 * animationEndListener. Both faces must be set before an out-rotation runs, since onAnimationEnd
 * dereferences them.
 */
package com.mivaro.mobile.msd.utils.subpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 票样式视图，翻转样式，可实现正面跟反面间的翻转
 */
public class FlipTicketView extends FrameLayout implements Animation.AnimationListener {
	/**
	 * 控件翻转动画
	 */
	private FlipAnimation flipInFront;
	private FlipAnimation flipOutFront;
	private FlipAnimation flipInBack;
	private FlipAnimation flipOutBack;
	/**
	 * 翻转监听器，监听开始翻转事件
	 */
	FlipObserver flipListener;
	/**
	 * 标记，是否处于翻转动画过程中
	 */
	boolean flipping;
	/**
	 * 票前面对应的View对象和背面对应的View对象
	 */
	private View frontView;
	private View backView;
	/**
	 * 动画结束的监听器
	 */
	private Animation.AnimationListener animationEndListener = new FlipCompleteListener(this);

	public FlipTicketView(Context context) {
		super(context);
	}

	public FlipTicketView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public FlipTicketView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
		super.onSizeChanged(w, h, oldWidth, oldHeight);

		// 根据空间大小，初始翻转动画
		int halfWidth = w >> 1;
		int halfHeight = h >> 1;
		flipOutFront = new FlipAnimation(0.0f, 90.0f, halfWidth, halfHeight, 310.0f, true);
		flipOutBack = new FlipAnimation(0.0f, -90.0f, halfWidth, halfHeight, 310.0f, true);
		flipOutFront.setAnimationListener(this);
		flipOutBack.setAnimationListener(this);

		flipInBack = new FlipAnimation(-90.0f, 0.0f, halfWidth, halfHeight, 310.0f, false);
		flipInFront = new FlipAnimation(90.0f, 0.0f, halfWidth, halfHeight, 310.0f, false);
		flipInBack.setInterpolator(new DecelerateInterpolator());
		flipInBack.setAnimationListener(animationEndListener);
		flipInFront.setInterpolator(new DecelerateInterpolator());
		flipInFront.setAnimationListener(animationEndListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Stops any running rotation on either face before the animations are dropped.
		if (frontView != null) {
			frontView.clearAnimation();
		}
		if (backView != null) {
			backView.clearAnimation();
		}
		flipInBack = null;
		flipInFront = null;
		flipInBack = null;
		flipInFront = null;
	}

	/**
	 * 当前显示的是否是票正面的View
	 * 
	 * @return
	 */
	public boolean isFrontVisible() {
		// 如果有一个为null，则另一个一定显示
		return frontView == null || backView == null || frontView.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		flipping = true;
		if (flipListener != null) {
			flipListener.onFlipStart(this);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the out-rotations report here; the face still visible is the one that just turned
		// edge-on, so it is hidden and the other side rotates in.
		if (isFrontVisible()) {
			frontView.setVisibility(View.GONE);
			backView.setVisibility(View.VISIBLE);
			backView.startAnimation(flipInBack);
		} else {
			backView.setVisibility(View.GONE);
			frontView.setVisibility(View.VISIBLE);
			frontView.startAnimation(flipInFront);
		}
	}
}
