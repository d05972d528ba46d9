/*
 * Defines an indicator that holds one State, reacts to a pull scale and reports the height of its
 * content.
 */
package com.mivaro.mobile.ebuy.snsdk.view.pading;

/**
 *
 * 加载状态控制接口
 */
public interface ILoadingLayout {

	State getState();

	void setState(State state);

	void onPull(float scale);

	int getContentHeight();

	/**
	 * 
	 * 下拉刷新或者上拉加载状态枚举
	 */
	public enum State {

		/**
		 * 默认
		 */
		NONE,
		/**
		 * 复位
		 */
		RESET,
		/**
		 * 下拉刷新
		 */
		PULL_TO_REFRESH,
		/**
		 * 释放刷新
		 */
		RELEASE_TO_REFRESH,
		/**
		 * 正在刷新
		 */
		REFRESHING,
		/**
		 * 没有更多数据
		 */
		NO_MORE_DATA
	}
}
