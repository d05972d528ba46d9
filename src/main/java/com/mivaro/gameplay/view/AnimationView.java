/*
 * Draws a scan animation in which a square scan frame moves up and down over a frame image
 * surrounded by a shadow image. setImages loads and scales the two images and derives the image
 * size and the margins that centre the frame. startScan then starts a chain of ValueAnimators that
 * update scrollOffset, and onDraw paints bands of the shadow and frame images around that offset.
 * The first leg takes 500 ms and moves the frame from its centred position to the top; after that
 * it goes between the top and the bottom in 1000 ms legs. release stops the chain and recycles the
 * bitmaps, after which onDraw draws nothing.
 */
package com.mivaro.gameplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.gameplay.image.ImageUtils2;
import com.mivaro.gameplay.image.GameStateManager;

/**
 * 扫描动画
 */
public class AnimationView extends View {

    // 扫描框图片
    private Bitmap frameBitmap;

    // 中间扫描框旁边的阴影
    private Bitmap sideBitmap;

    // 扫描框实际高度,宽度
    private int frameWidth, frameHeight;

    /**
     * Top edge of the moving frame in view pixels; the animator writes it and onDraw reads it.
     */
    private int scrollOffset = 0;

    // 图片的总宽度,总高度
    private int imageWidth, imageHeight;

    // 中间扫描框左边,上边位置
    private int frameMarginX = 0, frameMarginY = 0;

    private ValueAnimator scrollAnimator;

    private Context context;

    /**
     * Counts finished animation legs. Odd counts move the frame down and even counts move it up,
     * while zero selects the shorter first leg.
     */
    private int cycleCount = 0;

    private String skinPath;

    private Bitmap scanFrameBitmap;

    /**
     * Set by release so that an onAnimationEnd still pending does not start another leg.
     */
    private boolean released = false;

    public AnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        skinPath = GameStateManager.getInstance().getSkinPath();
        // Loaded once here and scaled to 153 dp square; setImages takes frameWidth and frameHeight
        // from its size.
        scanFrameBitmap = ImageUtils2.loadResourceBitmap(this.context, skinPath, "snarscanbuy_scan_frame.png", "");
        scanFrameBitmap = ImageUtils2.scaleBitmap(scanFrameBitmap, ImageUtils2.dpToPx(this.context, 153.0F), ImageUtils2.dpToPx(this.context, 153.0F));
    }

    public AnimationView(Context context) {
        this(context, null);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;
        int width;
        int height;

        // Until both images are set, the size comes from imageWidth and imageHeight, which
        // setImages fills with a 188 x 288 dp fallback when the frame image fails to load.
        if (frameBitmap == null || sideBitmap == null) {
            // Use the fallback size from setImages, or zero before any size is set.
            widthSize = Math.max(imageWidth, 0);
            heightSize = Math.max(imageHeight, 0);
        } else {
            width = imageWidth;
            height = imageHeight;
            widthSize = (width > 0) ? width : 1;
            heightSize = (height > 0) ? height : 1;
        }

        widthSize = Math.max(widthSize, getSuggestedMinimumWidth());
        heightSize = Math.max(heightSize, getSuggestedMinimumHeight());
        // EXACTLY makes the view take the image size whatever the parent allows, though never less
        // than the suggested minimum.
        int measureHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        int measureWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        super.onMeasure(measureWidthSpec, measureHeightSpec);
    }

    /**
     * 设置图片
     *
     * @param frameName 扫描框图片
     * @param sideName  扫描框旁边阴影图片
     */
    public void setImages(String frameName, String sideName) {

        // Kept so requestLayout can be skipped when the new images have the same size as the old
        // ones.
        int oldWidth = imageWidth;
        int oldHeight = imageHeight;

        Bitmap frameSource = ImageUtils2.loadResourceBitmap(context, skinPath, frameName, "Types/");

        if (frameSource != null) {
            // The width is halved before dpToPx, where integer division drops an odd pixel, while
            // the height is halved after it.
            frameBitmap = ImageUtils2.scaleBitmap(frameSource, ImageUtils2.dpToPx(context, (float) (frameSource.getWidth() / 2)), ImageUtils2.dpToPx(context, (float) (frameSource.getHeight())) / 2);
            imageWidth = frameBitmap.getWidth();
            imageHeight = frameBitmap.getHeight();
        } else {
            imageWidth = ImageUtils2.dpToPx(context, 188.0F);
            imageHeight = ImageUtils2.dpToPx(context, 288.0F);
        }

        Bitmap sideSource = ImageUtils2.loadResourceBitmap(context, skinPath, sideName, "Types/");

        if (sideSource != null) {
            sideBitmap = ImageUtils2.scaleBitmap(sideSource, ImageUtils2.dpToPx(context, (float) (sideSource.getWidth() / 2)), ImageUtils2.dpToPx(context, (float) sideSource.getHeight()) / 2);
        }

        // Precondition: setImages must run before release, because scanFrameBitmap is read here.
        // The margins centre the frame in the image; for example, a 376 px wide image and a 306 px
        // frame give frameMarginX 35, and a frame larger than the image makes the margins
        // negative.
        frameWidth = scanFrameBitmap.getWidth();
        frameHeight = scanFrameBitmap.getHeight();
        frameMarginX = (imageWidth - frameWidth) / 2;
        frameMarginY = (imageHeight - frameHeight) / 2;
        if (! (oldWidth == imageWidth && oldHeight == imageHeight)) {
            requestLayout();
        }
        invalidate();
    }

    public void startScan() {
        // Starts at frameMarginY, the centred position, so the frame first moves up to the top.
        animateScroll(frameMarginY, 0, true);
        invalidate();
    }

    public void release() {
        released = true;

        // Listeners are removed before cancel, because cancel fires onAnimationEnd and that would
        // otherwise start a new leg.
        if (scrollAnimator != null) {
            scrollAnimator.removeAllListeners();
            scrollAnimator.removeAllUpdateListeners();
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        if (sideBitmap != null && !sideBitmap.isRecycled()) {
            sideBitmap.recycle();
            sideBitmap = null;
        }

        if (scanFrameBitmap != null && !scanFrameBitmap.isRecycled()) {
            scanFrameBitmap.recycle();
            scanFrameBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws nothing until both images are set, and nothing after release has recycled them.
        if (scrollOffset < 0 || frameBitmap == null || sideBitmap == null || scanFrameBitmap==null) {
            return;
        }

        Rect src, dst;

        // scrollOffset大于0时,绘制中框上方的阴影
        if (scrollOffset > 0) {
            // Source and destination are the same rect, so each band of an image is drawn unscaled
            // at its own position; only the slicing around the moving frame changes.
            src = new Rect(0, 0, imageWidth, scrollOffset);
            dst = src;
            canvas.drawBitmap(sideBitmap, src, dst, null);
        }

        // Left and right strips beside the frame, each frameMarginX wide, are taken from the
        // shadow image.
        src = new Rect(0, scrollOffset, frameMarginX, scrollOffset + frameHeight);
        dst = src;
        canvas.drawBitmap(sideBitmap, src, dst, null);

        src = new Rect(imageWidth - frameMarginX, scrollOffset, imageWidth, scrollOffset + frameHeight);
        dst = src;
        canvas.drawBitmap(sideBitmap, src, dst, null);

        // The middle strip comes from the frame image, so that image shows only where the scan
        // frame currently is.
        src = new Rect(frameMarginX, scrollOffset, imageWidth - frameMarginX, scrollOffset + frameHeight);
        dst = src;
        canvas.drawBitmap(frameBitmap, src, dst, null);
        // The shadow below the frame is drawn only while the frame has not reached the bottom.
        if (scrollOffset < (imageHeight - frameHeight)) {
            src = new Rect(0, scrollOffset + frameHeight, imageWidth, imageHeight);
            dst = src;
            canvas.drawBitmap(sideBitmap, src, dst, null);
        }

        src = new Rect(0, 0, scanFrameBitmap.getWidth(), scanFrameBitmap.getHeight());
        // The scan-frame bitmap is scaled into the frame rect at the current offset.
        dst = new Rect(frameMarginX, scrollOffset, frameWidth + frameMarginX, frameHeight + scrollOffset);
        canvas.drawBitmap(scanFrameBitmap, src, dst, null);
    }

    private void animateScroll(int from, int to, final boolean loop) {
        // Each call makes a new animator and replaces scrollAnimator, so release cancels only the
        // latest leg.
        scrollAnimator = ValueAnimator.ofInt(from, to);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                scrollOffset = (int) animator.getAnimatedValue();
                postInvalidate();
            }
        });
        if (loop) {
            scrollAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (released) {
                        return;
                    }
                    // Legs alternate: at count 1 the frame goes from the top down by imageHeight -
                    // frameHeight, at count 2 it comes back up, and so on.
                    cycleCount++;
                    if (cycleCount == 0) {
                        animateScroll(frameMarginY, 0, true);
                    } else {
                        if (cycleCount % 2 == 1) {
                            animateScroll(0, imageHeight - frameHeight, true);
                        } else {
                            animateScroll(imageHeight - frameHeight, 0, true);
                        }
                    }
                }
            });
        }
        // The duration is chosen before start, so only the first leg, run while cycleCount is
        // still 0, lasts 500 ms.
        if (cycleCount == 0) {
            scrollAnimator.setDuration(500L);
        } else {
            scrollAnimator.setDuration(1000L);
        }
        scrollAnimator.start();
    }
}
