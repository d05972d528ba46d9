/*
 * Plays an add-to-cart animation in which a small red dot flies from a start view to a cart view
 * and fades out, and then the cart view pulses. startAnim measures both views in window
 * coordinates, adds a temporary full-size transparent canvas to the anchor or to the activity's
 * decor view, and animates the dot on it. When the flight ends, the canvas is removed and cartAnim
 * scales the target. The isAnimating flag is set at the start and cleared only when the pulse
 * ends, so calls made in between are dropped.
 */
package moblie.msd.transcart.cart1.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

public class OptCartAnimate {
    private Context mContext;
    private long duration = 300;//动画持续时间
    /**
     * True from the moment startAnim passes its checks until the pulse in cartAnim ends. volatile
     * makes the reset visible to any thread that reads the flag.
     */
    private volatile boolean isAnimating = false;

    public OptCartAnimate(Context context) {
        mContext = context;
    }

    /**
     * 开始执行动画
     * @param anchor 用于addview的父容器,如果传入值为null，默认为activity的decorView
     */
    public void startAnim(final View start, final ViewGroup end, final ViewGroup anchor) {

        if (mContext == null) return;

        // The canvas is attached to the activity window, so a plain Context or a finishing
        // activity ends the call with nothing drawn.
        if (!(mContext instanceof Activity)) return;

        if (((Activity) mContext).isFinishing()) return;

        if (start == null || end == null) return;

        if (isAnimating) return;

        // Set before any view is added, so a second call during the roughly 400 ms of a default
        // run (a 300 ms flight plus a 100 ms pulse) returns at the isAnimating check.
        isAnimating = true;

        /*********************************获取坐标*******************************/
        int startLocation[] = getLocation(start);
        int endLocation[] = getLocation(end);

        /*********************************动画实现*******************************/
        final ViewGroup animateCanvas = createAnimLayout();
        if (anchor == null) {
            ((ViewGroup) ((Activity) mContext).getWindow().getDecorView()).addView(animateCanvas);
        } else {
            anchor.addView(animateCanvas);
        }
        // Subtracting the canvas's own window position turns window coordinates into
        // canvas-relative ones. A start view at (200, 900) over a canvas at (0, 75) puts the dot
        // at (200, 825).
        int animateCanvasLocation[] = getLocation(animateCanvas);

        final TextView moveView = new TextView(mContext);
        // Context.getDrawable and View.setBackground need API 21, so older devices use
        // Resources.getDrawable and setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            moveView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_spc_shopcart_red_point));
        } else {
            moveView.setBackground(mContext.getDrawable(R.drawable.bg_spc_shopcart_red_point));
        }
        // A hardware layer lets the translation and alpha changes redraw the cached dot rather
        // than repaint it on every frame.
        moveView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        moveView.setX(startLocation[0] - animateCanvasLocation[0]);
        moveView.setY(startLocation[1] - animateCanvasLocation[1]);

        animateCanvas.addView(moveView);

        //x方向
        ValueAnimator valueAnimatorX = ValueAnimator.ofInt((int) moveView.getX(), endLocation[0] - animateCanvasLocation[0]);
        valueAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (int) animation.getAnimatedValue();
                moveView.setTranslationX(x);
            }
        });
        valueAnimatorX.setInterpolator(new LinearInterpolator());

        //y方向
        ValueAnimator valueAnimatorY = ValueAnimator.ofInt((int) moveView.getY(), endLocation[1] - animateCanvasLocation[1]);
        valueAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                moveView.setTranslationY(y);
            }
        });
        // X moves at a constant speed while Y accelerates, so the dot follows a curve that drops
        // toward the cart.
        valueAnimatorY.setInterpolator(new AccelerateInterpolator());

        //alpha透明度
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(moveView, "Alpha", 1, 0);
        // Cleanup is tied to the fade, which ends with the flight because all three animators
        // share the set's duration. It removes the canvas from the same parent chosen above.
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateCanvas.removeView(moveView);
                removeAnimLayout(animateCanvas, anchor);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimatorX, valueAnimatorY, alpha);
        animatorSet.setDuration(duration);
        animatorSet.start();

        // Registered after start, this listener still receives the end event, which triggers the
        // cart pulse.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cartAnim(start, end);
            }
        });
    }

    /**
     * 开始执行动画
     */
    public void startAnim(View start, ViewGroup end) {
        startAnim(start, end, null);
    }

    /**
     * Scales the cart view from 1.3 down to 1.0 over a fixed 100 ms that setDuration does not
     * change. The end of this set is the only place isAnimating is cleared.
     */
    private void cartAnim(View start, final View end) {

        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(end, "ScaleX", 1.3f, 1.0f);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(end, "ScaleY", 1.3f, 1.0f);
        scaleAnimX.setInterpolator(new AccelerateInterpolator());
        scaleAnimY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }
        });
        animatorSet.playTogether(scaleAnimX, scaleAnimY);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    /**
     * 设置动画时长
     * @param duration
     */
    public void setDuration(long duration) {
        // Applies to later startAnim calls only; a running set keeps the duration it started with.
        this.duration = duration;
    }

    /**
     * @return 动画容器
     */
    private ViewGroup createAnimLayout() {
        LinearLayout rootView = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParam = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParam);
        rootView.setId(Integer.MAX_VALUE);
        rootView.setBackgroundResource(android.R.color.transparent);
        return rootView;
    }

    /**
     * 销毁添加的动画容器
     */
    private void removeAnimLayout(ViewGroup animateCanvas, ViewGroup anchor) {
        // Must match the parent used when adding, which is why startAnim passes the same anchor
        // through, with null meaning the decor view.
        if (anchor == null) {
            ((ViewGroup) ((Activity) mContext).getWindow().getDecorView()).removeView(animateCanvas);
        } else {
            anchor.removeView(animateCanvas);
        }
    }

    /**
     * 获得控件的x，y坐标
     * @param view
     * @return int array [x,y]
     */
    private int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

}
