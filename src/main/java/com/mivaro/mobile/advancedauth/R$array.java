/*
 * Integer IDs of two array resources, for resource-loading calls.
 */
package com.mivaro.mobile.advancedauth;

public final class R$array {
	public static final int detect_result = 2131558403;
	public static final int detect_type = 2131558404;
}
