package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget;

import android.content.Context;

import com.mivaro.mobile.components.view.wheel.WheelTextAdapter;

/**
 * Rows of a WlWheelView shown as plain text: subclasses give the count and each row's text.
 */
public abstract class TextWheelAdapter extends WheelTextAdapter {

    protected TextWheelAdapter(Context context) {
        super(context, TEXT_VIEW_ITEM_RESOURCE, NO_RESOURCE);
    }

    public abstract int getItemCount();

    @Override
    public int getItemsCount() {
        return getItemCount();
    }
}
