package com.mivaro.mobile.sdk.network.parser;

import com.mivaro.mobile.sdk.network.parser.json.IParseListener;

import org.apache.http.HttpEntity;

/**
 * 数据解析器类，所有数据最终经过这个类处理后返回
 */
public abstract class Parser {
	/**
	 * 解析监听器
	 */
	protected IParseListener mListener;

	/**
	 * 数据解析方法。根据Http返回的响应内容解析成特定的业务数据
	 * 
	 * @param entity 从网络响应中获取到的实体对象
	 * @param extra 解析附加信息
	 */
	public abstract void parser(HttpEntity entity, Object... extra);

	/**
	 * 解析发生错误时调用的方法，默认不做处理，由子类重写
	 * 
	 * @param errorType 错误类型
	 * @param errorMsg 错误详细信息
	 * @param extra 附加信息
	 */
	public void parserError(int errorType, String errorMsg, Object... extra) {
	}
}
