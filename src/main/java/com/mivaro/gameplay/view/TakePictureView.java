/*
 * Draws a square scanner made of a fixed outer frame, a middle frame turning one way, an inner
 * frame turning the other way, and four arrows that move in from the edges toward the centre.
 * startRotation runs a repeating 0..359 animator whose value sets currentAngle for both turning
 * frames. After startScanning, the same updates also move arrowOffset forward until it reaches
 * maxArrowOffset and finished is set. stopAnimation cancels the animator and resets the scan
 * state; release does the same and recycles every bitmap, after which onDraw returns at once.
 */
package com.mivaro.gameplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.mivaro.gameplay.image.ImageUtils2;
import com.mivaro.gameplay.image.GameStateManager;

public class TakePictureView extends View {

    // 外层固定框
    private Bitmap outerFrameBitmap;

    // 旋转框
    private Bitmap middleFrameBitmap;

    // 内层反向旋转框
    private Bitmap innerFrameBitmap;

    // 指向箭头
    private Bitmap arrowBitmap;

    private Matrix matrix;

    /**
     * Side of the square view in pixels, taken from the middle frame; onMeasure sets it to -1 when
     * a frame bitmap is missing.
     */
    private int frameWidth;

    private int arrowHeight;

    // 箭头在x或y轴上偏移的距离
    private float arrowOffset;

    // 箭头在x或y轴上偏移的最大距离
    private float maxArrowOffset;

    // 指向方向的角度偏移量:0~359
    private float currentAngle;

    // 旋转动画的初始角度,用以改变箭头偏移量
    private float startAngle;

    private ValueAnimator rotateAnimator;

    private boolean scanning;

    private boolean finished = false;

    private float centerPoint = 0, arrowHalfSize = 0;

    private String skinPath;

    private boolean released = false;

    public TakePictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        skinPath = GameStateManager.getInstance().getSkinPath();

        loadBitmaps(context);
    }

    public TakePictureView(Context context) {
        this(context, null);
    }

    public TakePictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void loadBitmaps(Context context) {
        outerFrameBitmap = ImageUtils2.loadResourceBitmap(context, skinPath, "snarscanbuy_scan_frame_2@2x.png", "");
        outerFrameBitmap = ImageUtils2.scaleBitmap(outerFrameBitmap, ImageUtils2.dpToPx(context, 350.0F), ImageUtils2.dpToPx(context, 350.0F));

        middleFrameBitmap = ImageUtils2.loadResourceBitmap(context, skinPath, "snarscanbuy_scan_frame_1@2x.png", "");
        middleFrameBitmap = ImageUtils2.scaleBitmap(middleFrameBitmap, ImageUtils2.dpToPx(context, 350.0F), ImageUtils2.dpToPx(context, 350.0F));

        innerFrameBitmap = ImageUtils2.loadResourceBitmap(context, skinPath, "snarscanbuy_scan_frame_3@2x.png", "");
        innerFrameBitmap = ImageUtils2.scaleBitmap(innerFrameBitmap, ImageUtils2.dpToPx(context, 350.0F), ImageUtils2.dpToPx(context, 350.0F));

        arrowBitmap = ImageUtils2.loadResourceBitmap(context, skinPath, "snarscanbuy_scan_arrow_3@2x.png", "");
        arrowBitmap = ImageUtils2.scaleBitmap(arrowBitmap, ImageUtils2.dpToPx(context, 20.0F), ImageUtils2.dpToPx(context, 27.0F));

        frameWidth = middleFrameBitmap.getWidth();

        arrowHeight = arrowBitmap.getHeight();

        matrix = new Matrix();

        centerPoint = frameWidth / 2;

        arrowHalfSize = arrowHeight / 2;

        // Limit of arrow travel: half the frame minus one and a quarter half-arrow heights. For
        // example, a 700 px frame and a 54 px arrow give 350 - 27 - 6.75 = 316.25.
        maxArrowOffset = centerPoint - arrowHalfSize - arrowHalfSize / 4.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;
        // At -1 the size falls to the suggested minimum, because Math.max lifts it.
        if (outerFrameBitmap == null || middleFrameBitmap == null) {
            frameWidth = -1;
        }
        widthSize = frameWidth;
        heightSize = widthSize;

        widthSize = Math.max(widthSize, getSuggestedMinimumWidth());
        heightSize = Math.max(heightSize, getSuggestedMinimumHeight());

        // A square of the computed size is forced, whatever the parent's spec.
        int measureWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int measureHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);

        super.onMeasure(measureWidthSpec, measureHeightSpec);
    }

    /**
     * 开始旋转
     */
    public void startRotation() {
        // Clears any existing animator and the scan state before creating a new animator.
        stopAnimation();

        rotateAnimator = ValueAnimator.ofInt(0, 359);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (released) {
                    return;
                }

                currentAngle = (int) animator.getAnimatedValue();
                if (!finished && scanning) {
                    // A startAngle of -1, set by startScanning, makes the first update after
                    // scanning begins record the current angle as the start.
                    if (startAngle < 0) {
                        startAngle = currentAngle;
                    }
                    float offsetAngle = currentAngle - startAngle;
                    // Wraps a negative difference back into range once the rotation passes 359 and
                    // begins again from 0.
                    if (offsetAngle < 0) {
                        offsetAngle += 359;
                    }
                    // The offset grows with the angle turned, starting from half an arrow plus a
                    // quarter of the frame. With centerPoint 350 and arrowHalfSize 27, 90 degrees
                    // gives 87.5 + 27 + 175 = 289.5; after about 118 degrees it reaches 316.25 and
                    // is clamped, and finished then stops any further change.
                    arrowOffset = (offsetAngle / 360f) * centerPoint + arrowHalfSize + centerPoint / 2;
                    if (arrowOffset > maxArrowOffset) {
                        arrowOffset = maxArrowOffset;
                        finished = true;
                    }
                }

                postInvalidate();
            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (released) {
                    return;
                }

                startRotation();
            }
        });
        rotateAnimator.setDuration(2000);
        // Repeats without end, so currentAngle runs through 0..359 every two seconds.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    /**
     * Only the rotate animator's updates move the arrows, so this needs startRotation running;
     * stopAnimation clears scanning again.
     */
    public void startScanning() {
        scanning = true;
        finished = false;
        startAngle = -1;
        arrowOffset = 0;
    }

    public void stopAnimation() {
        if (rotateAnimator != null) {
            // 先移除监听,避免cancel触发onAnimationEnd重新开始旋转
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        scanning = false;
        finished = false;
        arrowOffset = 0;
    }

    public void release() {
        released = true;

        stopAnimation();

        if (outerFrameBitmap != null && !outerFrameBitmap.isRecycled()) {
            outerFrameBitmap.recycle();
            outerFrameBitmap = null;
        }
        if (middleFrameBitmap != null && !middleFrameBitmap.isRecycled()) {
            middleFrameBitmap.recycle();
            middleFrameBitmap = null;
        }
        if (innerFrameBitmap != null && !innerFrameBitmap.isRecycled()) {
            innerFrameBitmap.recycle();
            innerFrameBitmap = null;
        }
        if (arrowBitmap != null && !arrowBitmap.isRecycled()) {
            arrowBitmap.recycle();
            arrowBitmap = null;
        }

        // onDraw checks released first, so it never uses the nulled matrix.
        matrix = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (released) {
            return;
        }

        // 外框
        matrix.reset();
        canvas.drawBitmap(outerFrameBitmap, matrix, null);

        // 中间旋转框
        matrix.reset();
        // The middle frame turns by -currentAngle and the inner frame by +currentAngle about the
        // centre, so they turn in opposite directions.
        matrix.preRotate(-currentAngle, centerPoint, centerPoint);
        canvas.drawBitmap(middleFrameBitmap, matrix, null);

        // 最里面的反向旋转框
        matrix.reset();
        matrix.preRotate(currentAngle, centerPoint, centerPoint);
        canvas.drawBitmap(innerFrameBitmap, matrix, null);

        // 指向箭头
        if (scanning) {
            matrix.reset();
            // The left arrow moves right by arrowOffset along the horizontal centre line. The
            // other three are the same bitmap rotated 180, 90 and -90 degrees and placed at the
            // mirrored positions on the right, top and bottom edges.
            matrix.postTranslate(arrowOffset, centerPoint - arrowHalfSize);
            canvas.drawBitmap(arrowBitmap, matrix, null);

            matrix.reset();
            matrix.postRotate(180);
            matrix.postTranslate(frameWidth - arrowOffset, centerPoint + arrowHalfSize);
            canvas.drawBitmap(arrowBitmap, matrix, null);

            matrix.reset();
            matrix.postRotate(90);
            matrix.postTranslate(centerPoint + arrowHalfSize, arrowOffset);
            canvas.drawBitmap(arrowBitmap, matrix, null);

            matrix.reset();
            matrix.postRotate(-90);
            matrix.postTranslate(centerPoint - arrowHalfSize, frameWidth - arrowOffset);
            canvas.drawBitmap(arrowBitmap, matrix, null);
        }
    }
}
