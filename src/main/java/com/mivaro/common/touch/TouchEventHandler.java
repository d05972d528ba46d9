package com.mivaro.common.touch;

import android.content.Context;

/**
 * The touch collector under the name the product dialogs use.
 */
public class TouchEventHandler extends com.mivaro.touch.handler.TouchEventHandler {

    public TouchEventHandler(Context context) {
        super(context);
    }
}
