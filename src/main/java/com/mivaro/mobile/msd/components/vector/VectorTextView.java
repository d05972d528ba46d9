package com.mivaro.mobile.msd.components.vector;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view whose icons (its compound drawables) may be vector drawables, as the title bars'
 * back, share and cart buttons use.
 */
public class VectorTextView extends AppCompatTextView {

    public VectorTextView(Context context) {
        super(context);
    }

    public VectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
