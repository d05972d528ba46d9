/*
 * A vertical index strip that draws one letter per equal-height row and turns touches into letter
 * selections. Letters come from an SDK string array resource unless setLetters replaces them.
 * onTouchEvent maps the touch y position to a row, records it in mChoose, toggles the grey
 * backdrop through mShowBkg and reports the letter to the registered listener. Each change
 * triggers a redraw, and onDraw reads both fields to highlight the chosen row.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * 字母索引列表
 */
public class LettersListView extends View {

    private String[] mLetters;

    Paint mPaint;
    /**
     * Index of the highlighted row, or -1 when none is highlighted.
     */
    int mChoose = -1;
    /**
     * True while a finger is down on the strip; onDraw then fills the view with a translucent dark
     * backdrop.
     */
    boolean mShowBkg = false;

    OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public LettersListView(Context context) {
        super(context);
        init();
    }

    public LettersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LettersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLetters = CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_uppercase_letters);
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mShowBkg) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }

        int h = getHeight();
        int w = getWidth();
        LogUtils.d("w:"+getWidth() +"H:"+ getHeight());
        // Integer division: a height of 520 with 26 letters gives 20-pixel rows, and any remainder
        // is left empty at the bottom.
        int singleHeight = h/mLetters.length;

        for (int i = 0; i < mLetters.length; i++) {
            // The text size is 80% of the smaller of row height and view width; with 20-pixel rows
            // and a width of 30 the size is 16.
            if(w > singleHeight) {
                mPaint.setTextSize((float)(0.8*singleHeight));
            }else{
                mPaint.setTextSize((float)(0.8*w));
            }
            mPaint.setColor(ResUtil.getColor(R.color.paysdk_color_blue));
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setAntiAlias(true);
            if(i == mChoose) {
                mPaint.setColor(Color.parseColor("#3399ff"));
                mPaint.setFakeBoldText(true);
            }
            // Centres each letter horizontally, and the baseline sits at the bottom of its row,
            // singleHeight*(i+1).
            float xPos = w/2-mPaint.measureText(mLetters[i])/2;
            LogUtils.d("mLetters="+mLetters[i]);
            canvas.drawText(mLetters[i], xPos, singleHeight*i+singleHeight, mPaint);
            // Resetting clears the highlight color and fake bold so that they apply only to the
            // chosen row.
            mPaint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final LettersListView.OnTouchingLetterChangedListener onTouchingLetterChangedListener = this.onTouchingLetterChangedListener;
        // The integer row height of onDraw maps y to a row index. Touches above or below the strip
        // fall outside 0..length-1.
        final double singeHeight = getHeight()/mLetters.length;
        // With 20-pixel rows, y = 45 gives row 2, the third letter. A negative y floors to -1 and
        // falls into the range check below.
        final int c = (int)Math.floor(event.getY()/singeHeight);
        if (c < 0 || c >= mLetters.length) {
            mShowBkg = false;
            mChoose = -1;
            invalidate();
            // Reports an empty string so the listener can clear its selection.
            onTouchingLetterChangedListener.onTouchingLetterChanged("", event);
            return true;
        }
        final String choose = mLetters[c];
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mShowBkg = true;
                onTouchingLetterChangedListener.onTouchingLetterChanged(choose, event);
                mChoose = c;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchingLetterChangedListener.onTouchingLetterChanged(choose, event);
                mChoose = c;
                invalidate();
                break;
            // The lifted letter is reported before the highlight is cleared.
            case MotionEvent.ACTION_UP:
                mShowBkg = false;
                onTouchingLetterChangedListener.onTouchingLetterChanged(choose, event);
                mChoose = -1;
                invalidate();
                break;
            // A cancelled gesture clears the highlight without notifying the listener.
            case MotionEvent.ACTION_CANCEL:
                mShowBkg = false;
                mChoose = -1;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A null or empty array is ignored and the current letters stay. New letters show on the next
     * draw.
     */
    public void setLetters(String[] letters) {
        if ((letters != null) && (letters.length > 0)) {
            this.mLetters = letters;
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s, MotionEvent event);
    }

}
