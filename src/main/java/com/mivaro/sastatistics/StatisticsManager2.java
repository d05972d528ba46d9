/*
 * Static facade that forwards page, event, login and flush calls to a StatisticsService singleton.
 * The service reference is assigned only when getConfig first builds the lazily created instance,
 * so getConfig followed by start must run before the other calls. trackFragment, onResume and
 * onPageStart skip quietly while the service is null; every other forwarder dereferences it
 * directly. trackEventData is the only method that reshapes its input, joining five fields into
 * one delimited string.
 */
package com.mivaro.sastatistics;

import android.app.Fragment;
import android.content.Context;

import com.mivaro.sastatistics.tools.StatisticsService;

/**
 * 运营端统计接口
 */
public class StatisticsManager2 {
	
	/**
	 * volatile so the double-checked lock in getInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile StatisticsManager2 instance = null;
	/**
	 * Package-visible so StatisticsConfig.start reaches this same service.
	 */
	static StatisticsService service;
	private static StatisticsConfig config;
	
	/**
	 * Runs once; assigning the static service and config here is what makes them non-null.
	 */
	private StatisticsManager2(){
		service = StatisticsService.getInstance();
		config = new StatisticsConfig();
	}
	
	public static StatisticsConfig getConfig(){
		getInstance();
		return config;
	}
	/**
	 * fragment 页面请使用这个方法
	 * @param fragment
	 * @param fullpath
	 */
	public static void trackFragment(Fragment fragment,String fullpath){
		if(service != null){
			service.trackFragment(fragment,fullpath);
		}
	}
	public static void onResume(Context context){
		if(service!=null){
			service.onPageStart(context, null);
		}
	}
	public static void onPageStart(Context context,String spmC){
		if(service!=null){
			service.onPageStart(context, spmC);
		}
	}
	
	public static void trackEventName(String event){
		service.trackEventName(event);
	}
	/**
	 * 自定义事件
	 * @param spmD 
	 * @param cal 自定义属性
	 */
	public static void trackEvent(String spmD, String cal){
		service.trackEvent(spmD, cal);
	}
	/**
	 * 自定义事件
	 * @param spmD 
	 * @param cal 自定义属性
	 * @param extend
	 */
	public static void trackEventWithExtra(String spmD, String cal, String extend){
		service.trackEventWithExtra(spmD, cal,extend);
	}
	/**
	 * 自定义事件
	 * @param ct 
	 * @param era 
	 * @param ev 
	 * @param esu 
	 * @param de 
	 */
	public static void trackEventData(String ct,String era,String ev,String esu,String de){
		// Nulls become empty strings so every field keeps its slot: ("a", null, "c", null, "e")
		// yields "a*@**@*c*@**@*e".
		String strCT = ct==null?"":ct;
		String strERA = era==null?"":era;
		String strEV = ev==null?"":ev;
		String strEV1 = esu==null?"":esu;
		String strDE = de==null?"":de;
		StringBuilder sb = new StringBuilder();
		sb.append(strCT).append("*@*")
		.append(strERA).append("*@*")
		.append(strEV).append("*@*")
		.append(strEV1).append("*@*")
		.append(strDE);
		
		service.trackEventData(sb.toString());
	}
	
	public static void trackEventFull(String spmA, String spmB, String spmC, String spmD, String cal, String extend){
		service.trackEventFull(spmA, spmB, spmC, spmD, cal, extend);
	}
	/**
	 * 自定义事件
	 * @param spmA
	 * @param spmB
	 * @param spmC
	 * @param spmD
	 * @param cal
	 * @param extend
	 * @param easId
	 */
	public static void trackCustomEvent(String spmA, String spmB, String spmC, String spmD, String cal, String extend,String easId){
		service.trackCustomEvent(spmA, spmB, spmC, spmD, cal, extend, easId);
	}
	
	public static void flush(){
		service.flush();
	}
	public static void onPause(Context context){
		service.onPause(context);
	}
	
	public static void onPageEnd(Context context,String spmC){
		service.onPageEnd(context, spmC);
	}
	/**
	 * 结束自定义事件计时
	 * @param spmD 
	 */
	public static void endEvent(String spmD) {
		service.endEvent(spmD);
	}
	/**
	 * 开始计算自定义事件时长 
	 * @param spmD 
	 */
	public static void beginEvent(String spmD) {
		service.beginEvent(spmD);
	}
	
	private static StatisticsManager2 getInstance() {
		if (instance == null) {
			synchronized (StatisticsManager2.class) {
				if (instance == null) {
					instance = new StatisticsManager2();
				}
			}
		}
		return instance;
	}
	/**
	 * 设置用户信息
	 * login 数据
	 */
	public static void setLoginInfo(String info){
		service.setLoginInfo(info);
	}
	
	
}
