/*
 * Animates a copy of a drawable flying from a source view's position to a target view or point,
 * shrinking and fading on the way. A setup method records window coordinates and sizes of source
 * and target. startAnimation then adds a full-screen transparent layer to the activity's decor
 * view, puts a TextView backed by the drawable in it, and runs translation, scale and alpha
 * animators together. When the set ends, the fly view and its layer are removed, so each run
 * builds and tears down its own overlay. Setup must come first, since its deltas and sizes drive
 * the animation.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class ViewFlyAnimator {
	
	/**
	 * Must be an Activity for createAnimLayout to attach the overlay; any other context makes that
	 * method return null, so nothing is shown.
	 */
	private Context context;
	private View sourceView;
	private View targetView;
	
	private int[] sourceLocation;
	private int[] targetLocation;
	
	/**
	 * Distance in window pixels from source to target, fixed when setup runs; later view movement
	 * is not picked up. Example: source at (100, 800) and target at (600, 50) give deltaX 500 and
	 * deltaY -750.
	 */
	private int deltaX;
	private int deltaY;
	private int sourceWidth;
	private int sourceHeight;
	private int targetWidth;
	private int targetHeight;
	private int offsetX;
	private int offsetY;
	
	// When true, the fly view shrinks to half size; by default it shrinks to nothing at the target's center.
	private boolean shrinkToTarget = false;
	private boolean withScale = true;
	private Drawable drawable;
	
	private TextView flyView;
	private ViewGroup container;
	// The duration of fly animator
	private long duration = -1;
	
	public ViewFlyAnimator(Context context) {
		this.context = context;
	}
	
	/**
	 * Setup this animator with the target view.
	 * @param sourceView the source view
	 * @param targetView the target view
	 * @param offsetX x offset of text flow window
	 * @param offsetY y offset of text flow window
	 * @param drawable the drawable of text flow window
	 */
	public void setupWithTargetView(View sourceView, View targetView, int offsetX, int offsetY, Drawable drawable) {
		this.sourceView = sourceView;
		this.targetView = targetView;
		sourceLocation = getScreenLocation(sourceView);
		targetLocation = getScreenLocation(targetView);
		deltaX = targetLocation[0] - sourceLocation[0];
		deltaY = targetLocation[1] - sourceLocation[1];
		targetWidth = targetView.getWidth();
		targetHeight = targetView.getHeight();
		sourceWidth = sourceView.getWidth();
		sourceHeight = sourceView.getHeight();
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.drawable = drawable;
	}
	
	/**
	 * Setup this animator with the target location.
	 * @param sourceView the source view
	 * @param targetLocation target location
	 * @param offsetX x offset of text flow window
	 * @param offsetY y offset of text flow window
	 * @param drawable the drawable of text flow window
	 */
	public void setupWithTargetLocation(View sourceView, int[] targetLocation, int offsetX, int offsetY, Drawable drawable) {
		this.sourceView = sourceView;
		this.targetView = targetView;
		this.sourceLocation = getScreenLocation(sourceView);
		this.targetLocation = targetLocation;
		this.deltaX = this.targetLocation[0] - this.sourceLocation[0];
		this.deltaY = this.targetLocation[1] - this.sourceLocation[1];
		// Without a target view the size is fixed: 100 by 100 when scaling, so the default path
		// ends 50 pixels right of and 50 above the point, or 0 by 0 so it ends on it.
		if (!withScale) {
			this.targetWidth = 0;
			this.targetHeight = 0;
		} else {
			this.targetWidth = 100;
			this.targetHeight = 100;
		}
		this.sourceWidth = sourceView.getWidth();
		this.sourceHeight = sourceView.getHeight();
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.drawable = drawable;
	}
	
	public void startAnimation() { 
		container = null;
		// A fresh overlay is made per call; a null result silently skips the whole animation.
		container = createAnimLayout();
		if (container != null) {
			flyView = new TextView(context);
			flyView.setBackgroundDrawable(drawable);
			flyView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			container.addView(flyView);
			
			ObjectAnimator translateXAnim = null;
			ObjectAnimator translateYAnim = null;
			ObjectAnimator scaleXAnim = null;
			ObjectAnimator scaleYAnim = null;
            if (shrinkToTarget) {
                translateXAnim = ObjectAnimator.ofFloat(flyView, "translationX", 0, deltaX);
                translateYAnim = ObjectAnimator.ofFloat(flyView, "translationY", 0,
                        deltaY + targetHeight / 2);
                scaleXAnim = ObjectAnimator.ofFloat(flyView, "scaleX", 1f, .5f); 
                scaleYAnim = ObjectAnimator.ofFloat(flyView, "scaleY", 1f, .5f); 
            } else {
                // Default path: aim right and up by half the target size, using integer halves,
                // while scaling to zero. Example with deltaX 500, deltaY -750 and a 100 by 100
                // target: the end translation is (550, -800).
                translateXAnim = ObjectAnimator.ofFloat(flyView, "translationX", 0,
                        deltaX + targetWidth / 2);
                translateYAnim = ObjectAnimator.ofFloat(flyView, "translationY", 0,
                        deltaY - targetHeight / 2);
                scaleXAnim = ObjectAnimator.ofFloat(flyView, "scaleX", 1f, 0f);
                scaleYAnim = ObjectAnimator.ofFloat(flyView, "scaleY", 1f, 0f);
            }
			
			translateXAnim.setInterpolator(new LinearInterpolator());
			// Only the vertical move accelerates, so the path bends instead of running straight.
			translateYAnim.setInterpolator(new AccelerateInterpolator());
			scaleXAnim.setInterpolator(new LinearInterpolator());
			scaleYAnim.setInterpolator(new LinearInterpolator());
			ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(flyView, "alpha", 1f, .5f);
			alphaAnim.setInterpolator(new LinearInterpolator());

			AnimatorSet animatorSet = null;
			animatorSet = new AnimatorSet();
			
			if (withScale) {
				animatorSet.play(translateXAnim).
				with(translateYAnim).with(scaleXAnim).with(scaleYAnim).with(alphaAnim);
			} else {
				animatorSet.play(translateXAnim).with(translateYAnim).with(alphaAnim);
			}
			
			// -1 means setDuration was never called and selects one second; any other value,
			// including 0, is used as given.
			if(duration == -1){
				animatorSet.setDuration(1000);
			} else{
				animatorSet.setDuration(duration);
			}
				
			animatorSet.start();
			// Final copies let the end listener clean up this run's view and layer even if a later
			// call reassigns flyView and container.
			final TextView animView = flyView;
			final ViewGroup animLayer = container;
			animatorSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
                    flyView.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					animView.setLayerType(View.LAYER_TYPE_NONE, null);
					animView.setVisibility(View.GONE);
					// Removing the layer from the decor view undoes the addView in
					// createAnimLayout, so overlays do not pile up.
					animLayer.removeView(animView);
					((ViewGroup) animLayer.getParent()).removeView(animLayer);
				}
			});
		}
	}
	
	/**
	 * Set the duration of the text flow window.
	 * @param duration the duration of the text flow window
	 */
	public void setDuration(long duration){
		this.duration = duration;
	}
	
	private ViewGroup createAnimLayout() {
		if (context == null) {
			return null;
		} else {
			try {
				// The cast throws when the context is not an Activity; the catch turns that into a
				// logged error and a null return.
				ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
				LinearLayout animLayout = new LinearLayout(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				animLayout.setLayoutParams(lp);
				animLayout.setId(Integer.MAX_VALUE);
				animLayout.setBackgroundResource(android.R.color.transparent);
				rootView.addView(animLayout);
				return animLayout;
			} catch (Exception e) {
				SuningLog.e("createAnimLayout exception");
				return null;
			}
		}
	}
	
	// Get the location of view
	private int[] getScreenLocation(View view) {
	    int[] location = new int[2];
	    view.getLocationInWindow(location);
	    
	    return location;
	}
}
