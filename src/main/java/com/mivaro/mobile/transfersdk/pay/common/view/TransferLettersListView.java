/*
 * Vertical letter index bar. The letters come from an application string array and are drawn one
 * per equal row; touches are mapped to a row and reported to an OnLetterTouchListener, while
 * selectedIndex and pressed record which letter to highlight and whether to tint the background,
 * and each touch triggers a redraw.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

/**
 * 字母
 */
public class TransferLettersListView extends View {

    OnLetterTouchListener letterListener;
    Paint paint;
    private String[] letters;
    /**
     * -1 means no letter is highlighted.
     */
    int selectedIndex = -1;
    boolean pressed = false;
    
    public TransferLettersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    public TransferLettersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public TransferLettersListView(Context context){
        super(context);
        initView();
    }
    
    private void initView(){
        letters = CashierApplication.getInstance().getResources()
                .getStringArray(R.array.paysdk_uppercase_letters);
        paint = new Paint();

    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pressed) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }

        int mHeight = getHeight();
        int mWidth = getWidth();
        LogUtils2.debug("w:" + getWidth() + "H:" + getHeight());
        // Integer division: leftover pixels at the bottom get no letter, so 300px over 26 letters
        // gives 11px rows and 14 unused pixels.
        int singleHeight = mHeight / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // Text size is 0.8 of the smaller of row height and view width, so a 40px-wide view
            // with 20px rows uses 16px text.
            if (mWidth > singleHeight) {
                paint.setTextSize((float) (singleHeight * 0.8));
            } else {
                paint.setTextSize((float) (mWidth * 0.8));
            }
            paint.setColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // The highlight color and fake bold apply only to this letter because the paint is
            // reset after each draw and rebuilt at the top of the next pass; the baseline sits on
            // the bottom edge of the row.
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = mWidth/2  - paint.measureText(letters[i]) / 2;
            LogUtils2.debug("mLetters=" + letters[i]);
            canvas.drawText(letters[i], xPos, singleHeight * i + singleHeight, paint);
            paint.reset();// 重置画笔
        }

    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        OnLetterTouchListener listener = letterListener;
        // Uses the same integer row height as onDraw. With 530px and 26 letters, rows are 20px,
        // so y = 519 maps to row 25, which is drawn over 500 to 520.
        double singleHeight = this.getHeight() / letters.length;
        // A y above the top floors to a negative row, which is outside the letters.
        final int c = (int) Math.floor(event.getY() / singleHeight);

        // A row past the last letter, such as a y in the unused strip at the bottom, takes the
        // else branch just like a touch above the top.
        if (c >= 0 && c < letters.length) {
            String letter = letters[c];
            // DOWN starts the press tint and highlights the row, MOVE only moves the highlight,
            // and UP and CANCEL clear both; each reports the letter under the finger.
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                listener.onLetterTouch(letter, event);
                selectedIndex = c;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;
                listener.onLetterTouch(letter, event);
                selectedIndex = -1;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onLetterTouch(letter, event);
                selectedIndex = c;
                invalidate();
                break;

            }
        } else {
            // Outside the letters the tint and highlight are cleared and an empty string is
            // reported, whatever the action.
            pressed = false;
            selectedIndex = -1;
            invalidate();
            listener.onLetterTouch("", event);
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
    public void setOnLetterTouchListener(OnLetterTouchListener listener){
        letterListener = listener;
    }
    
    

}
