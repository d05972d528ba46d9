/*
 * Draws three dots in a row across its bounds and animates their alpha so the brightest dot moves
 * from left to right, repeating every 600 ms. Each dot's animator writes into alphas, which
 * drawDots reads on each draw.
 */
package com.mivaro.mobile.paysdk.kernel.view.loading.dots;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;

import java.util.ArrayList;

/**
 * 三点自定义loading框
 *
 */
public class ThreeDotsDrawable extends LoadingDrawable implements Animatable {

	/**
	 * Per-dot alpha from 0 to 255; all dots are fully opaque until the animators update them.
	 */
	int[] alphas = { 255, 255, 255 };
	/**
	 * Gap between neighbouring dots in pixels; zero unless set.
	 */
	float spacing;

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	@Override
	public ArrayList<ValueAnimator> createAnimators() {//生成动画
		ArrayList<ValueAnimator> animators = new ArrayList<ValueAnimator>();
		// Each animator is at 255 at a different point of the cycle (start, middle or end) and at
		// 78 at the other two keyframes.
		ValueAnimator scaleAnim1 = ValueAnimator.ofInt(255, 78, 78);
		ValueAnimator scaleAnim2 = ValueAnimator.ofInt(78, 255, 78);
		ValueAnimator scaleAnim3 = ValueAnimator.ofInt(78, 78, 255);
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				configureAnimator(scaleAnim1, i);
				animators.add(scaleAnim1);
			} else if (i == 1) {
				configureAnimator(scaleAnim2, i);
				animators.add(scaleAnim2);
			} else {
				configureAnimator(scaleAnim3, i);
				animators.add(scaleAnim3);
			}
		}
		return animators;
	}

	private void configureAnimator(ValueAnimator animator, final int i) {
		animator.setDuration(600);
		// The cycle repeats until stop().
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Index i is captured per animator, so each animator drives only its own dot.
				alphas[i] = (Integer) animation.getAnimatedValue();
				invalidateSelf();
			}
		});
	}

	@Override
	public void drawDots(Canvas canvas, Paint paint) {
		// Three diameters plus two gaps fill the width: with width 100 and spacing 5, radius is
		// (100 - 10) / 6 = 15.
		float radius = (getWidth() - spacing * 2) / 6;
		// x is the centre of the first dot; for width 100 and spacing 5 it is left + 50 - 35 =
		// left + 15, giving centres at 15, 50 and 85.
		float x = getBounds().left + getWidth() / 2 - (radius * 2 + spacing);
		float y = getBounds().top + getHeight() / 2;
		for (int i = 0; i < 3; i++) {
			canvas.save();
			// Each next centre lies one diameter plus one gap further right.
			float translateX = x + radius * 2 * i + spacing * i;
			canvas.translate(translateX, y);
			paint.setAlpha(alphas[i]);
			canvas.drawCircle(0, 0, radius, paint);
			canvas.restore();
		}
	}
}
