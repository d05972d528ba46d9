package com.mivaro.mobile.components.view.wheel;

import android.content.Context;

/** A text adapter of a {@link WheelView}; the same as {@link AbstractWheelTextAdapter}. */
public abstract class WheelTextAdapter extends AbstractWheelTextAdapter {

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }
}
