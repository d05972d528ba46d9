package com.mivaro.ar.storear.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.ar.storear.R;

/**
 * 扫描动效：扫描线（模板给的指示图，没有时画一条线）自上而下循环移动。
 */
public class ScanningView extends View {

    private static final int STEP_PX = 8;
    private static final long FRAME_MS = 30;

    private Bitmap indicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect dst = new Rect();
    private int lineY;

    public ScanningView(Context context) {
        this(context, null);
    }

    public ScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.scan_line));
        paint.setStrokeWidth(4);
    }

    public void setIndicator(Bitmap bitmap) {
        indicator = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0 || getVisibility() != VISIBLE) {
            return;
        }
        if (indicator != null) {
            int h = indicator.getHeight() * width / Math.max(1, indicator.getWidth());
            dst.set(0, lineY - h, width, lineY);
            canvas.drawBitmap(indicator, null, dst, paint);
        } else {
            canvas.drawLine(0, lineY, width, lineY, paint);
        }
        lineY += STEP_PX;
        if (lineY > height) {
            lineY = 0;
        }
        postInvalidateDelayed(FRAME_MS);
    }
}
