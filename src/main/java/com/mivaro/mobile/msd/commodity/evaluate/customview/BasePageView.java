/*
 * Base for the pages the tab controller pages through: a FrameLayout that supplies onShow and
 * onHide.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BasePageView extends FrameLayout implements PageLifecycle{


	public BasePageView(Context context) {
		super(context);
	}

}
