package com.mivaro.mobile.paysdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

/**
 * The A-Z index beside the bank list: the letters in equal rows, and the letter under the finger
 * reported to the OnLetterTouchListener.
 */
public class LettersListView extends View {

    private String[] letters;
    private final Paint paint = new Paint();
    private int chosen = -1;
    private OnLetterTouchListener listener;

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
        letters = getResources().getStringArray(R.array.sdk_uppercase_letters);
    }

    public void setOnLetterTouchListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int rowHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setTextSize(0.8f * Math.min(rowHeight, width));
            paint.setColor(ResourceUtils.getColor2(R.color.sdk_color_blue));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(i == chosen);
            float x = width / 2f - paint.measureText(letters[i]) / 2f;
            canvas.drawText(letters[i], x, rowHeight * i + rowHeight, paint);
            paint.reset();
        }
    }

    /**
     * A touch above or below the letters reports an empty letter.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int row = (int) Math.floor(event.getY() / (getHeight() / letters.length));
        String letter = row >= 0 && row < letters.length ? letters[row] : "";
        chosen = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                || letter.isEmpty() ? -1 : row;
        invalidate();
        if (listener != null) {
            listener.onLetterTouched(letter, event);
        }
        return true;
    }
}
