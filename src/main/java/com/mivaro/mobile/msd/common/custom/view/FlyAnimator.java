/*
 * Animates a temporary view, painted with a given drawable, from a source view's window position
 * toward a target view or point, while it shrinks and fades. A setup method records both
 * positions, their difference and the sizes. start() then adds a full-screen transparent
 * LinearLayout to the activity's decor view, places the view at the source spot and runs a
 * one-second AnimatorSet of translation, scale and alpha. When the set ends, the view and the
 * container are removed. setupViews or setupPoints must be called before start(), and the Context
 * must be an Activity.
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

public class FlyAnimator {

    private Context context;
    private View fromView;
    private View toView;
    /**
     * Positions from getLocationInWindow, as {x, y} in pixels relative to the window.
     */
    private int[] fromLocation;
    private int[] toLocation;
    /**
     * Target position minus source position; the end values of the translations are built from
     * these.
     */
    private int deltaX;
    private int deltaY;
    private int toWidth;    //目标宽度
    private int toHeight;   //目标高度
    private int fromWidth;  //源宽度
    private int fromHeight; //源高度
    /**
     * Subtracted from the source x and y in placeView to give the view's margins.
     */
    private int offsetX;
    private int offsetY;
    private Drawable background;
    ViewGroup container;
    TextView animView;
    private boolean reverse = false;

    public FlyAnimator(Context context) {
        this.context = context;
    }


    /**
     * 初始化view
     */
    public void setupViews(View fromView, View toView, int offsetX, int offsetY, Drawable backgroundDrawable) {

        // Positions and sizes are read now, so both views must already be laid out; a source with
        // width 0 gives a zero-size animated view.
        this.fromView = fromView;
        this.toView = toView;
        fromLocation = getLocation(fromView);
        toLocation = getLocation(toView);
        //x,y坐标差
        deltaX = toLocation[0] - fromLocation[0];
        deltaY = toLocation[1] - fromLocation[1];

        toWidth = toView.getWidth();
        toHeight = toView.getHeight();

        fromWidth = fromView.getWidth();
        fromHeight = fromView.getHeight();

        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.background = backgroundDrawable;
    }

    /**
     * Same as setupViews, but the target is a point in window coordinates and its size is taken as
     * 100 by 100 pixels, which moves the forward end position by 50 pixels on each axis.
     */
    public void setupPoints(View fromView, int[] toPoint, int offsetX, int offsetY, Drawable backgroundDrawable) {

        this.fromView = fromView;
        this.toView = toView;
        fromLocation = getLocation(fromView);
        toLocation = toPoint;
        //x,y坐标差
        deltaX = toLocation[0] - fromLocation[0];
        deltaY = toLocation[1] - fromLocation[1];

        toWidth = 100;
        toHeight = 100;

        fromWidth = fromView.getWidth();
        fromHeight = fromView.getHeight();

        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.background = backgroundDrawable;
    }

    /**
     * 启动
     */
    public void start() {
        //创建container
        container = null;
        // Every start makes its own container, and the end listener removes only the one it
        // captured.
        container = createContainer();
        //创建AnimView
        animView = new TextView(context);
        animView.setBackgroundDrawable(background);
        //启用硬件加速
        animView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Added first; placeView then only swaps in LinearLayout params sized to the source view.
        container.addView(animView);
        //设置中心锚点
        animView.setPivotX(fromWidth / 2f);
        // setPivotX/Y take pixels, so half the view's size puts the pivot at its center, and
        // scaling shrinks toward the center.
        animView.setPivotY(fromHeight / 2f);
        //将动画View放入container
        placeView(animView, fromLocation);
        // End values are offsets from the placed start; going forward with the source at (100,
        // 800), the target at (500, 200) and a 60-pixel-square target, X goes from 0 to 400 + 30 =
        // 430, Y from 0 to -600 - 30 = -630, and scale from 1 to 0.
        ObjectAnimator animatorX;
        ObjectAnimator animatorY;
        ObjectAnimator animatorScaleX;
        // In the reverse branch X ends at deltaX, Y ends at deltaY plus half the target height,
        // and the view stops at half size.
        ObjectAnimator animatorScaleY;
        //判断方向
        if (reverse) {
            //X轴 - 线性
            animatorX = ObjectAnimator.ofFloat(animView, "translationX", 0.0f, deltaX);
            //Y轴 - 抛物线
            animatorY = ObjectAnimator.ofFloat(animView, "translationY", 0.0f, deltaY + toHeight / 2);
            //放大缩小
            animatorScaleX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, 0.5f);
            animatorScaleY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, 0.5f);
        } else {
            //正方向
            animatorX = ObjectAnimator.ofFloat(animView, "translationX", 0.0f, deltaX + toWidth / 2);
            animatorY = ObjectAnimator.ofFloat(animView, "translationY", 0.0f, deltaY - toHeight / 2);
            animatorScaleX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, 0.0f);
            animatorScaleY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, 0.0f);
        }
        //设置插补器
        animatorX.setInterpolator(new LinearInterpolator());
        // Accelerating Y against linear X bends the path into a curve: vertical motion is slow at
        // first and fast at the end.
        animatorY.setInterpolator(new AccelerateInterpolator());
        animatorScaleX.setInterpolator(new LinearInterpolator());
        animatorScaleY.setInterpolator(new LinearInterpolator());
        //透明度
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0.5f);
        alphaAnim.setInterpolator(new LinearInterpolator());

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorX).with(animatorY).with(animatorScaleX).with(animatorScaleY).with(alphaAnim);
        // All five animators take the set's one-second duration and start together.
        animSet.setDuration(1000);
        animSet.start();
        //动画监听器
        final View endView = animView;
        // Final copies hold this run's view and container, so a later start() that replaces the
        // fields does not change what this run removes.
        final ViewGroup endContainer = container;
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //显示动画View
                animView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the view and then the container from the decor view, so nothing stays
                // over the activity after the run.
                super.onAnimationEnd(animation);
                //关闭硬件加速
                endView.setLayerType(View.LAYER_TYPE_NONE, null);
                //隐藏动画View
                endView.setVisibility(View.GONE);
                //将动画View从container中移除
                endContainer.removeView(endView);
                ((ViewGroup) endContainer.getParent()).removeView(endContainer);
            }
        });

    }

    /**
     * 创建container
     */
    private ViewGroup createContainer() {
        //获取activity的decorView
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        //创建新的LinearLayout
        LinearLayout containerLayout = new LinearLayout(context);
        //设置大小
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The container fills the decor view and is transparent, so the animated view can sit
        // anywhere over the screen content.
        containerLayout.setLayoutParams(layoutParams);
        //id
        containerLayout.setId(Integer.MAX_VALUE);
        //透明背景
        containerLayout.setBackgroundResource(android.R.color.transparent);
        //LinearLayout添加至decorView
        decorView.addView(containerLayout);

        return containerLayout;
    }


    /**
     * Sizes the view to the source's width and height and sets its margins to the source position
     * minus the offsets; for example, a source at (100, 800) with offsets (0, 75) gives margins
     * 100 and 725.
     */
    private View placeView(View view, int[] location) {
        int x = location[0];
        int y = location[1];
        //创建LayoutParams
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(fromWidth, fromHeight);
        //设置坐标
        layoutParams.leftMargin = x - offsetX;
        layoutParams.topMargin = y - offsetY;
        //设置至View
        view.setLayoutParams(layoutParams);
        return view;
    }

    private int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

}
