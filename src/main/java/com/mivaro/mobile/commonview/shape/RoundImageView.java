package com.mivaro.mobile.commonview.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners: all four, or only the top (round type 2) or the bottom (round
 * type 3) ones.
 */
public class RoundImageView extends ImageView {

    public static final int ROUND_TOP = 2;
    public static final int ROUND_BOTTOM = 3;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mRoundType;
    private float mRoundRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Which corners are rounded: 2 the top ones, 3 the bottom ones, anything else all four. */
    public void setRoundType(int roundType) {
        mRoundType = roundType;
        invalidate();
    }

    /** The radius of the rounded corners, in pixels. */
    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRoundRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        float r = mRoundRadius;
        float top = mRoundType == ROUND_BOTTOM ? 0 : r;
        float bottom = mRoundType == ROUND_TOP ? 0 : r;
        float[] radii = {top, top, top, top, bottom, bottom, bottom, bottom};
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
