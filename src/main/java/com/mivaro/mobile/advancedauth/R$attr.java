/*
 * Integer IDs of two custom attributes, also listed in R$styleable.
 */
package com.mivaro.mobile.advancedauth;

public final class R$attr {
	public static final int prefer = 2130772064;
	public static final int ratio = 2130772063;
}
