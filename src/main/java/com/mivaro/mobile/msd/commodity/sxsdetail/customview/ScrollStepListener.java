/*
 * Single no-argument callback for reacting to one scroll step.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

public interface ScrollStepListener {

	void onScrollStep();
}
