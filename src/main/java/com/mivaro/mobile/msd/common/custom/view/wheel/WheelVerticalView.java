package com.mivaro.mobile.msd.common.custom.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The vertical wheel of the pickers: the item views one under the other, the current one between
 * two thin lines.
 */
public class WheelVerticalView extends AbstractWheel {

    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dividerPaint.setColor(0xFFDDDDDD);
        dividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int center = getHeight() / 2;
        int half = getItemDimension() / 2;
        canvas.drawLine(0, center - half, getWidth(), center - half, dividerPaint);
        canvas.drawLine(0, center + half, getWidth(), center + half, dividerPaint);
    }
}
