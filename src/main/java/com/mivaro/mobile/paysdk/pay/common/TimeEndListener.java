package com.mivaro.mobile.paysdk.pay.common;

/**
 * 控制时间的监听结束
 */
public interface TimeEndListener {
	
	/**
	 * 时间到,即消失的事件
	 */
	public void timeEnd();

}
