/*
 * Abstract FrameLayout base that takes on the PageLifecycle contract, leaving its methods to
 * subclasses.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class Page extends FrameLayout implements PageLifecycle{

    public Page(Context context) {
        super(context);
    }

}
