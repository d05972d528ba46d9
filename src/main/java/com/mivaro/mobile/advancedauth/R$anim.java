/*
 * Integer IDs of two animation resources, for resource-loading calls.
 */
package com.mivaro.mobile.advancedauth;

public final class R$anim {
	public static final int liveness_leftout = 2131034151;
	public static final int liveness_rightin = 2131034152;
}
