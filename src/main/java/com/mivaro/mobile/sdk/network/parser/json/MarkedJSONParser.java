/*
 * Sends JSON parse results and parse errors to the listener given at construction, casting the
 * inherited mListener field back to IMarkedJSONParseOverListener each time.
 */
package com.mivaro.mobile.sdk.network.parser.json;

import java.util.Map;

/**
 * 将解析结果和解析错误交给IMarkedJSONParseOverListener处理的JSON解析器
 */
public class MarkedJSONParser extends DefaultJSONParser {
	public MarkedJSONParser(IMarkedJSONParseOverListener listener) {
		super(listener);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseOver(Map<String, JSONDataHolder> jsonStream,
			Object... extra) {
		// If no listener is set, the parsed result is silently dropped.
		if (null != mListener) {
			((IMarkedJSONParseOverListener) mListener).onParseOver(jsonStream,
					extra);
		}
	}

	@Override
	public void parserError(int errorType, String errorMsg, Object... extra) {
		if (null != mListener) {
			((IMarkedJSONParseOverListener) mListener).parserJSONError(
					errorType, errorMsg, extra);
		}
	}

}
