/*
 * Integer ID of one dimension resource, for resource-loading calls.
 */
package com.mivaro.mobile.advancedauth;

public final class R$dimen {
	public static final int title_hight = 2131296641;
}
