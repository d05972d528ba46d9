/*
 * Receives the loaded data of type T.
 */
package com.mivaro.mobile.transfersdk.pay.common.net;

public interface ResultCallback<T> {
	/**
	 * 处理数据加载结果
	 */
	void onResult(T data);
}
