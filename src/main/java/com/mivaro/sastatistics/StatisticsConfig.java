/*
 * Collects statistics settings through chained setters that each return this, then start pushes
 * them into the StatisticsService held by StatisticsManager2. start relies on that service already
 * existing, which StatisticsManager2.getConfig ensures by building the manager before returning
 * this config.
 */
package com.mivaro.sastatistics;

import android.content.Context;

import com.mivaro.sastatistics.tools.StatisticsService;

public class StatisticsConfig {

	private boolean debugMode;
	/**
	 * Used unless setReportPolicy is called; the demo activity sets 0.
	 */
	private int reportPolicy = 1;
	private boolean enabled = true; // 默认统计开启
	private String channel; // 自定义统计渠道
	private int sessionTimeout = 0;
	
	public StatisticsConfig setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
		return this;
	}
	
	public StatisticsConfig setReportPolicy(int reportPolicy) {
		this.reportPolicy = reportPolicy;
		return this;
	}

	public StatisticsConfig setChannel(String channel){
		this.channel = channel;
		return this;
	}
	
	public StatisticsConfig setEnabled(boolean isenabled){
		this.enabled = isenabled;
		return this;
	}

	public void start( Context context ){
        StatisticsService service = StatisticsManager2.service;
    	service.setDebugMode(debugMode);
		service.init(enabled,context.getApplicationContext());
		// The channel is forwarded only when one was set, leaving the service's own value
		// otherwise.
		if( channel != null )
			service.setChannel(channel);
		service.setReportPolicy(reportPolicy);
		service.setSessionTimeout(sessionTimeout);
	}
}
