package com.mivaro.mobile.msd.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the image to crop, fitted into the view and centred, with its crop frames over it; a
 * finger moves or resizes the frame it touches.
 */
public class CropImageView extends ImageView {

    final ArrayList<CropHighlightView> mHighlightViews = new ArrayList<CropHighlightView>();
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private Bitmap mBitmap;
    private CropHighlightView mMotionHighlightView;
    private int mMotionEdge;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows bitmap fitted into the view; with reset, any earlier zoom is dropped. */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        if (bitmap != null) {
            computeBaseMatrix();
        } else {
            mBaseMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        return mDisplayMatrix;
    }

    private void computeBaseMatrix() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || mBitmap == null) {
            mBaseMatrix.reset();
            return;
        }
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        float scale = Math.min(Math.min(viewWidth / w, 3.0f), Math.min(viewHeight / h, 3.0f));
        mBaseMatrix.reset();
        mBaseMatrix.postScale(scale, scale);
        mBaseMatrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
    }

    /** Centres the image on the given axes. */
    public void center(boolean horizontal, boolean vertical) {
        if (mBitmap == null) {
            return;
        }
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        m.mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            deltaY = (getHeight() - rect.height()) / 2 - rect.top;
        }
        if (horizontal) {
            deltaX = (getWidth() - rect.width()) / 2 - rect.left;
        }
        mBaseMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    public void add(CropHighlightView hv) {
        mHighlightViews.add(hv);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBitmap != null) {
            computeBaseMatrix();
            setImageMatrix(getImageViewMatrix());
            for (CropHighlightView hv : mHighlightViews) {
                hv.matrix.set(getImageViewMatrix());
                hv.invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CropHighlightView hv : mHighlightViews) {
            hv.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (CropHighlightView hv : mHighlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != CropHighlightView.GROW_NONE) {
                        mMotionEdge = edge;
                        mMotionHighlightView = hv;
                        mLastX = event.getX();
                        mLastY = event.getY();
                        hv.focused = true;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMotionHighlightView != null) {
                    mMotionHighlightView.handleMotion(mMotionEdge, event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMotionHighlightView != null) {
                    mMotionHighlightView.focused = false;
                    invalidate();
                }
                mMotionHighlightView = null;
                break;
            default:
                break;
        }
        return true;
    }
}
