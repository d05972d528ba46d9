/*
 * Vertical index strip that draws each letter from a string array resource in its own equal-height
 * row and reports which letter a finger is on. onTouchEvent turns the touch y into a row, stores
 * it in selectedIndex and pressed, and calls invalidate. onDraw then redraws with a dark tint
 * while pressed and shows the selected letter in a lighter blue. Every touch, in range or not, is
 * passed to the LetterTouchListener, so one must be set before the view gets touches.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

/**
 * 字母列表视图
 */
public class TransferLettersListView extends View {

    private String[] letters;
    Paint paint;
    /**
     * -1 means no row is highlighted.
     */
    int selectedIndex = -1;
    boolean pressed = false;
    LetterTouchListener listener;

    public TransferLettersListView(Context context) {
        super(context);
        init();
    }

    public TransferLettersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TransferLettersListView(Context context, AttributeSet attrs, int defsStyleAttr) {
        super(context, attrs, defsStyleAttr);
        init();
    }

    private void init() {
        letters = CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_uppercase_letters);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressed) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        //画字母
        int height = getHeight();
        int width = getWidth();
        LogUtil2.Logger.debug("w:" + getWidth() + "H:" + getHeight());
        // Integer division gives each row's height; e.g. a height of 205 with 10 letters gives 20,
        // leaving 5 px unused at the bottom.
        int singH = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            // Text size is 80% of the smaller of row height and width; e.g. a view 30 px wide with
            // 20 px rows gives 16.
            if (width > singH) {
                paint.setTextSize((float) (singH * 0.8));
            } else {
                paint.setTextSize((float) (width * 0.8));
            }
            paint.setColor(ResourceUtil.getColor(R.color.paysdk_color_blue));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // Centers the letter horizontally. The baseline sits at the bottom of row i, so row 0
            // draws at y = singH.
            float x = width / 2 - paint.measureText(letters[i]) / 2;
            LogUtil2.Logger.debug("mLetters=" + letters[i]);
            canvas.drawText(letters[i], x, singH * i + singH, paint);
            // Resetting after each letter keeps the selected color and fake bold from carrying
            // over to the next one.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        LetterTouchListener listener = this.listener;
        double y = event.getY();
        // getHeight() / letters.length is integer division before the widening to double, so the
        // rows match the ones onDraw uses.
        double h = getHeight() / letters.length;
        // Maps the touch y to a row, e.g. y=45 with 20px rows gives 2. A y above the top floors
        // to a negative row, which is outside the letters.
        final int tapIndex = (int) Math.floor(y / h);
        if (tapIndex >= 0 && tapIndex < letters.length) {
            final String letter = letters[tapIndex];
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    listener.onLetterTouch(letter, event);
                    selectedIndex = tapIndex;
                    TransferLettersListView.this.invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    pressed = false;
                    listener.onLetterTouch(letter, event);
                    selectedIndex = -1;
                    TransferLettersListView.this.invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    listener.onLetterTouch(letter, event);
                    selectedIndex = tapIndex;
                    TransferLettersListView.this.invalidate();
                    break;
            }
        } else {
            // Touches outside the rows clear the highlight and report an empty string, whatever
            // the action.
            pressed = false;
            selectedIndex = -1;
            TransferLettersListView.this.invalidate();
            listener.onLetterTouch("", event);
        }
        // Always true, so the view keeps getting the rest of the gesture after ACTION_DOWN.
        return true;
    }

    public void setOnLetterTouchListener(LetterTouchListener listener) {
        this.listener = listener;
    }

}
