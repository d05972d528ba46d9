/*
 * Thin wrapper over the shared FunctionParser: init must run before getFunctions, which would
 * otherwise throw NullPointerException, and both return whatever the parser has already loaded.
 */
package com.mivaro.epa_plugin.home.function;

import com.mivaro.epa_plugin.home.bean.FunctionBean;

import java.util.List;
import java.util.Map;

/**
 * 功能菜单管理器, 解析各个功能类型的集合，外部可获取
 */
public class FunctionManager {
	
	private Map<String, FunctionBean> functionMap;
	private FunctionParser parser;
	
	public void init(){
		 parser = FunctionParser.getInstance();
		functionMap = parser.getFunctionMap();
	}
	
	public  List<FunctionBean> getFunctions() {
		return parser.getFunctions();
	}

}
