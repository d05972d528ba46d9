/*
 * Integer ID of one color resource, for resource-loading calls.
 */
package com.mivaro.mobile.advancedauth;

public final class R$color {
	public static final int color_353d44 = 2131623965;
}
