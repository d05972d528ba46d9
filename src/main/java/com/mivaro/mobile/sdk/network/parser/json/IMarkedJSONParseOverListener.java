package com.mivaro.mobile.sdk.network.parser.json;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.Map;

/**
 * JSON解析完成监听接口
 */
public interface IMarkedJSONParseOverListener extends IParseListener {
	/**
	 * 当JSON数据解析完成时将回调此方法来将解析结果交给监听者处理
	 * 
	 * @param jsonData 存放键值对应的JSON解析结果
	 * @param extra 附加属性
	 */
	void onParseOver(Map<String, JSONDataHolder> jsonData, Object... extra);

	/**
	 * 当JSON解析发生异常时调用此方法
	 * 
	 * @param errorType 错误类型
	 * @param errorMsg 错误信息，更详细的解析错误信息将放置到该参数中
	 * @param extra 附加信息
	 */
	void parserJSONError(int errorType, String errorMsg, Object... extra);
}
