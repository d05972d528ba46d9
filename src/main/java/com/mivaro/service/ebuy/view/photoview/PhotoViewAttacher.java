package com.mivaro.service.ebuy.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView pinch zoom (1x to 3x), drag while zoomed, double-tap zoom, and photo taps.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * A tap on the picture, at x and y as fractions (0 to 1) of the view's width and height.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    private final Matrix mSuppMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mPhotoTapListener;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean mApplying;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        float factor = detector.getScaleFactor();
                        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                        zoom(target / scale, detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (mPhotoTapListener != null) {
                            float w = mImageView.getWidth() == 0 ? 1 : mImageView.getWidth();
                            float h = mImageView.getHeight() == 0 ? 1 : mImageView.getHeight();
                            mPhotoTapListener.onPhotoTap(mImageView, e.getX() / w, e.getY() / h);
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float scale = getScale();
                        float target = scale < MAX_SCALE - 0.01f ? MAX_SCALE : MIN_SCALE;
                        zoom(target / scale, e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        if (getScale() > MIN_SCALE) {
                            mSuppMatrix.postTranslate(-dx, -dy);
                            apply();
                        }
                        return true;
                    }
                });
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX) {
            mScaleType = scaleType;
            reset();
        }
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Back to the whole picture, e.g. after a new drawable.
     */
    public void reset() {
        mSuppMatrix.reset();
        mApplying = true;
        mImageView.setImageMatrix(null);
        mImageView.setScaleType(mScaleType);
        mApplying = false;
    }

    /**
     * True while this attacher itself sets the view's scale type.
     */
    boolean isApplying() {
        return mApplying;
    }

    private void zoom(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        if (getScale() <= MIN_SCALE + 0.001f) {
            reset();
        } else {
            apply();
        }
    }

    private void apply() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return;
        }
        Matrix base = new Matrix();
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight());
        base.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        base.postConcat(mSuppMatrix);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setImageMatrix(base);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
