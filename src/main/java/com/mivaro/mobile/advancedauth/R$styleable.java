/*
 * Indexes into AutoRatioImageView: index 0 is ratio (2130772063) and index 1 is prefer.
 */
package com.mivaro.mobile.advancedauth;

public final class R$styleable {
	public static final int AutoRatioImageView_prefer = 1;
	public static final int AutoRatioImageView_ratio = 0;
	public static final int[] AutoRatioImageView = { 2130772063, 2130772064 };
}
