/*
 * Routes the outcomes of an HTTP request to two callbacks: network failures and JSON parse errors
 * both end in onDataFail, while parsed key-value data ends in onDataSuccess.
 */
package com.mivaro.mobile.sdk.network.processor;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;
import com.mivaro.mobile.sdk.network.parser.json.IJSONParseListener;

import java.util.Map;

/**
 * 需要解析Json格式的Http请求数据处理
 */
public abstract class JSONProcessor extends HttpListener implements
		IJSONParseListener {

	public JSONProcessor() {
		// Passes itself as the listener, so the parser's callbacks come back to this object.
		setParser(new DefaultJSONParser(this));
	}

	@Override
	public void onHttpFailure(int errorType, String errorMsg, Object... extra) {
		onDataFail(errorType, errorMsg);
	}

	/**
	 * Final, so subclasses handle success only through onDataSuccess, which receives the same
	 * extra arguments.
	 */
	@Override
	public final void onParseOver(Map<String, JSONDataHolder> jsonData,
			Object... extra) {
		onDataSuccess(jsonData, extra);
	}

	@Override
	public void parserJSONError(int errorType, String errorMsg, Object... extra) {
		onDataFail(errorType, errorMsg);
	}

	/**
	 * 请求失败或数据解析失败时进行处理
	 */
	public void onDataFail(int errorType, String errorMsg) {
	}

	/**
	 * 数据解析成功进行处理
	 */
	public abstract void onDataSuccess(Map<String, JSONDataHolder> jsonStream,
			Object... extra);

}
