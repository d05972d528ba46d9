/*
 * Draws a title image inside four corner brackets that first spread outward from the centre and
 * then reveal the title from left to right. showTitle loads and scales the title, recomputes the
 * view size from it and the corner size, and then either runs startReveal or jumps straight to the
 * final state. startReveal drives offsetX and offsetY through expandAnimator for one second, then
 * chains slideAnimator to grow slideWidth. onDraw places one corner bitmap four times using flips
 * and a rotation, and draws the title clipped to slideWidth once revealing is set. release cancels
 * both animators and recycles the bitmaps.
 */
package com.mivaro.gameplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.mivaro.gameplay.image.ImageUtils2;
import com.mivaro.gameplay.image.GameStateManager;

public class FrameTitleView extends View {

    // 中间的标题图片
    private Bitmap titleBitmap;

    // 图片上四角的图片
    private Bitmap cornerBitmap;

    // 四角图片操作matrix
    private Matrix cornerMatrix;

    /**
     * Horizontal and vertical distance of the corners from the centre; the expand animation grows
     * both.
     */
    private float offsetX = 0, offsetY = 0;

    private int centerX, centerY;

    private int cornerWidth, cornerHeight;

    /**
     * Starting view size before any title is loaded; showTitle replaces it with the title size
     * plus the corner margins.
     */
    private int titleMaxWidth = 531, titleMaxHeight = 186;

    private int halfCornerWidth, halfCornerHeight;

    // 动画所占的比例:0~99
    private ValueAnimator expandAnimator;

    // slideAnimator, slideWidth标题右移显示动画
    private int slideWidth;

    private ValueAnimator slideAnimator;

    private boolean released = false;

    private Context context;

    private String skinPath;

    /**
     * Row-major 3x3 values for Matrix.setValues: this one negates y and the next one negates x,
     * mirroring the corner bitmap about its origin.
     */
    float[] flipVertical = new float[]{1, 0, 0, 0, -1, 0, 0, 0, 1};

    float[] flipHorizontal = new float[]{-1, 0, 0, 0, 1, 0, 0, 0, 1};

    /**
     * onDraw skips the title while this is false.
     */
    private boolean revealing = false;

    /**
     * Every slide animator shares this listener, and each update writes the revealed title width
     * and redraws.
     */
    private ValueAnimator.AnimatorUpdateListener slideUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            slideWidth = (int) animator.getAnimatedValue();
            postInvalidate();
        }
    };

    public FrameTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        skinPath = GameStateManager.getInstance().getSkinPath();

        // One corner image, scaled to 17 x 21 dp, serves all four corners; onDraw mirrors or
        // rotates it.
        cornerBitmap = ImageUtils2.loadResourceBitmap(context, skinPath, "snarscanbuy_frame_leftlower@2x.png", "");
        cornerBitmap = ImageUtils2.scaleBitmap(cornerBitmap, ImageUtils2.dpToPx(context, 17.0F), ImageUtils2.dpToPx(context, 21.0F));

        cornerMatrix = new Matrix();

        cornerWidth = cornerBitmap.getWidth();
        cornerHeight = cornerBitmap.getHeight();

        // These centre values match the default size until showTitle recomputes them.
        centerX = titleMaxWidth / 2;
        centerY = titleMaxHeight / 2;

        halfCornerWidth = cornerWidth / 2;
        halfCornerHeight = cornerHeight / 2;
    }

    public FrameTitleView(Context context) {
        this(context, null);
    }

    public FrameTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;
        int width;
        int height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec); //EXACTLY, AT_MOST, UNSPECIFIED

        int widthSizeWithPadding = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSizeWithPadding = MeasureSpec.getSize(heightMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // With no title yet the size is zero, lifted only by the suggested minimum.
        if (titleBitmap == null) {
            widthSize = 0;
            heightSize = 0;
        } else {
            width = titleMaxWidth;
            height = titleMaxHeight;
            widthSize = (width > 0) ? width : 1;
            heightSize = (height > 0) ? height : 1;
        }

        widthSize = Math.max(widthSize, getSuggestedMinimumWidth());
        heightSize = Math.max(heightSize, getSuggestedMinimumHeight());
        // The computed size is forced and the parent's spec is ignored.
        int measureHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        int measureWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        super.onMeasure(measureWidthSpec, measureHeightSpec);
    }

    /**
     * 替换中间标题
     *
     * @param path 图片位置
     */
    public void showTitle(String path, boolean animate) {

        // The previous title is recycled before its replacement is loaded.
        if (titleBitmap != null && !titleBitmap.isRecycled()) {
            titleBitmap.recycle();
            titleBitmap = null;
        }

        int oldWidth = titleMaxWidth;
        int oldHeight = titleMaxHeight;

        Bitmap source = ImageUtils2.loadResourceBitmap(context, skinPath, path, "");
        titleBitmap = ImageUtils2.scaleBitmap(source, ImageUtils2.dpToPx(context, (float) (source.getWidth() / 2)), ImageUtils2.dpToPx(context, (float) (source.getHeight() / 2)));
        if (source != null && !source.isRecycled()) {
            source.recycle();
        }

        // The width reserves two corner widths on each side and the height one corner height above
        // and below. For example, a 300 x 100 px title with 20 x 25 px corners gives 380 x 150, so
        // centerX is 190 and centerY is 75.
        titleMaxWidth = titleBitmap.getWidth() + cornerWidth * 4;
        titleMaxHeight = titleBitmap.getHeight() + cornerHeight * 2;
        centerX = titleMaxWidth / 2;
        centerY = titleMaxHeight / 2;
        if (! (oldWidth == titleMaxWidth && oldHeight == titleMaxHeight)) {
            requestLayout();
        }

        // The animated path clears revealing so the title stays hidden until the corners finish
        // spreading; the other path puts corners and title in their final positions at once.
        if (animate) {
            revealing = false;
            startReveal();
        } else {
            revealing = true;
            offsetX = centerX;
            // The vertical offset stops one corner height short of the centre, the same limit the
            // animation clamps to.
            offsetY = centerY - cornerHeight;
            slideWidth = titleBitmap.getWidth();
            postInvalidate();
        }
    }

    /**
     * 播放展示动画
     */
    private void startReveal() {
        // Restarts from the centre. Any running animators are removed with their listeners cleared
        // first, so cancel does not fire the end listener and start a slide.
        offsetX = offsetY = slideWidth = 0;
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }
        if (expandAnimator != null) {
            expandAnimator.removeAllListeners();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.cancel();
            expandAnimator = null;
        }
        // The value is used as a percentage; for example, 50 with centerX 190 gives offsetX 95.
        expandAnimator = ValueAnimator.ofInt(0, 99);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (released) {
                    return;
                }
                final int value = (int) animator.getAnimatedValue();
                offsetX = (value / 100f) * centerX;
                offsetY = (value / 100f) * centerY;
                // offsetX is kept at no less than half a corner width, and offsetY is capped at
                // centerY - cornerHeight. With centerY 75 and cornerHeight 25, offsetY stops at 50
                // once the value passes 66.
                if (offsetX < halfCornerWidth) {
                    offsetX = halfCornerWidth;
                }
                if (offsetY > centerY - cornerHeight) {
                    offsetY = centerY - cornerHeight;
                }
                postInvalidate();
            }
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (released) {
                    return;
                }
                // The slide starts only after the spread finishes, revealing the title from 0 to
                // its full width in one second.
                revealing = true;
                ValueAnimator titleAnimator = ValueAnimator.ofInt(0, titleBitmap.getWidth());
                titleAnimator.setDuration(1000);
                titleAnimator.addUpdateListener(slideUpdateListener);
                titleAnimator.start();
                // Kept so that release or a later startReveal can cancel it.
                slideAnimator = titleAnimator;
            }
        });
        expandAnimator.setDuration(1000);
        expandAnimator.setInterpolator(new LinearInterpolator());
        expandAnimator.start();
        // Asks for a new layout so the view is measured with the current title size.
        requestLayout();
    }

    public void release() {
        released = true;
        if (expandAnimator != null) {
            expandAnimator.removeAllListeners();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.cancel();
            expandAnimator = null;
        }
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }
        if (cornerBitmap != null && !cornerBitmap.isRecycled()) {
            cornerBitmap.recycle();
            cornerBitmap = null;
        }
        if (titleBitmap != null && !titleBitmap.isRecycled()) {
            titleBitmap.recycle();
            titleBitmap = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (released) {
            return;
        }

        // 左下角
        cornerMatrix.reset();
        // The lower-left corner is drawn unflipped, with its top-left at (centerX - offsetX,
        // centerY + offsetY).
        cornerMatrix.postTranslate(centerX - offsetX, centerY + offsetY);
        canvas.drawBitmap(cornerBitmap, cornerMatrix, null);

        // 右下角
        cornerMatrix.reset();
        // setValues replaces the reset matrix with a horizontal flip, so this corner extends to
        // the left of its translated origin.
        cornerMatrix.setValues(flipHorizontal);
        cornerMatrix.postTranslate(centerX + offsetX, centerY + offsetY);
        canvas.drawBitmap(cornerBitmap, cornerMatrix, null);

        // 右上角
        cornerMatrix.reset();
        // A 180-degree rotation about the origin makes this corner extend up and to the left of
        // (centerX + offsetX, centerY - offsetY).
        cornerMatrix.preRotate(180);
        cornerMatrix.postTranslate(centerX + offsetX, centerY - offsetY);
        canvas.drawBitmap(cornerBitmap, cornerMatrix, null);

        // 左上角
        cornerMatrix.reset();
        cornerMatrix.preRotate(-90);
        // setValues replaces the whole matrix, so this corner is drawn as a vertical flip that
        // extends upward from (centerX - offsetX, centerY - offsetY).
        cornerMatrix.setValues(flipVertical);
        cornerMatrix.postTranslate(centerX - offsetX, centerY - offsetY);
        canvas.drawBitmap(cornerBitmap, cornerMatrix, null);

        // 中间部分
        if (revealing) {
            // Only the first slideWidth pixels of the title are drawn, at their own scale and
            // offset by two corner widths and one corner height, which gives the left-to-right
            // reveal.
            Rect src = new Rect(0, 0, slideWidth, titleBitmap.getHeight());
            Rect dst = new Rect(cornerWidth * 2, cornerHeight, slideWidth + cornerWidth * 2, titleBitmap.getHeight() + cornerHeight);
            canvas.drawBitmap(titleBitmap, src, dst, null);
        }
    }
}
