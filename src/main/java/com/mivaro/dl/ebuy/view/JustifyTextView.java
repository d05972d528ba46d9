package com.mivaro.dl.ebuy.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's justified text view (com.mivaro.mobile.msd.common.custom.view.JustifyTextView) under
 * the name the cart and order screens use.
 */
public class JustifyTextView extends com.mivaro.mobile.msd.common.custom.view.JustifyTextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
