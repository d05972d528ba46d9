package com.mivaro.mobile.sdk.network.parser.json;

import com.mivaro.mobile.sdk.network.parser.Parser;

import org.apache.http.HttpEntity;

/**
 * JSON数据解析器抽象父类
 */
public abstract class JSONParser extends Parser {

	/**
	 * 解析JSON数据
	 * 
	 * @param entity 从网络响应中获取到的实体对象
	 * @param extra 扩展参数
	 */
	@Override
	public abstract void parser(HttpEntity entity, Object... extra);

}
