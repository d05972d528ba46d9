package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.components.view.wheel.OnWheelChangedListener;
import com.mivaro.mobile.components.view.wheel.WheelView;

/**
 * The wheel of the loan module's address picker: the app's WheelView, whose change listeners are
 * told the WlWheelView that turned.
 */
public class WlWheelView extends WheelView {

    public WlWheelView(Context context) {
        super(context);
    }

    public WlWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WlWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addChangingListener(final OnWheelChangedListener2 listener) {
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WlWheelView.this, oldValue, newValue);
            }
        });
    }
}
