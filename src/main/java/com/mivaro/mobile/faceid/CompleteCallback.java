/*
 * Single-method callback through which a caller is told an operation failed.
 */
package com.mivaro.mobile.faceid;

public interface CompleteCallback {
	public void onFailed();
}
