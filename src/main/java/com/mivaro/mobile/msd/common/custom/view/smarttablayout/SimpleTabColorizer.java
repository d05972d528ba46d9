/*
 * Picks the indicator and divider color for a tab position by cycling through the configured
 * arrays, so position 5 with three colors uses index 2. Both setters must run before either getter
 * is called.
 */
package com.mivaro.mobile.msd.common.custom.view.smarttablayout;

class SimpleTabColorizer implements TabColorizer {

	private int[] indicatorColors;
	private int[] dividerColors;

	@Override
	public final int getIndicatorColor(int position) {
		return indicatorColors[position % indicatorColors.length];
	}

	@Override
	public final int getDividerColor(int position) {
		return dividerColors[position % dividerColors.length];
	}

	void setIndicatorColors(int... colors) {
		indicatorColors = colors;
	}

	void setDividerColors(int... colors) {
		dividerColors = colors;
	}
}
