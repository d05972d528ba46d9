package com.mivaro.mobile.faceid.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The card frame over the camera preview: the area outside it is dimmed, and a label tells which
 * side of the card to show. getPosition gives the frame as fractions of the view, so the detector
 * can crop the same area of a camera frame.
 */
public class IDCardIndicator extends View {

    /** Width of the frame as a part of the view's width; the frame has the card's proportions. */
    private static final float FRAME_WIDTH = 0.8f;
    private static final float CARD_RATIO = 85.6f / 54f;

    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private boolean front = true;

    public IDCardIndicator(Context context) {
        this(context, null);
    }

    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(0xFF3399FF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void showFront() {
        front = true;
        invalidate();
    }

    public void showBack() {
        front = false;
        invalidate();
    }

    private void computeFrame(int width, int height) {
        int frameWidth = (int) (width * FRAME_WIDTH);
        int frameHeight = (int) (frameWidth / CARD_RATIO);
        if (frameHeight > height * 0.9f) {
            frameHeight = (int) (height * 0.9f);
            frameWidth = (int) (frameHeight * CARD_RATIO);
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * The frame as fractions of the view (0..1 on each axis).
     */
    public RectF getPosition() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return new RectF(0f, 0f, 1f, 1f);
        }
        computeFrame(width, height);
        return new RectF((float) frame.left / width, (float) frame.top / height, (float) frame.right / width, (float) frame.bottom / height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        computeFrame(width, height);
        canvas.drawRect(0, 0, width, frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, width, height, shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
        canvas.drawText(front ? "身份证正面" : "身份证反面", width / 2f, frame.top - textPaint.getTextSize(), textPaint);
    }
}
