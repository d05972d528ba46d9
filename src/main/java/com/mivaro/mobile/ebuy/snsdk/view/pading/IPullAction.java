/*
 * Describes a pull-enabled container around a content view of type V. Three flags switch
 * pull-to-refresh, pull-to-load and automatic loading on or off. The container exposes its header
 * and footer indicators, hands the content view to its refresh and load listeners, and offers two
 * completion methods for those operations.
 */
package com.mivaro.mobile.ebuy.snsdk.view.pading;

import android.view.View;

/**
 * 
 * CLASS：下拉行为接口
 */
public interface IPullAction<V extends View> {
	boolean isPullRefreshEnabled();

	boolean isPullLoadEnabled();

	boolean isPullAutoLoadEnabled();

	void setPullRefreshEnabled(boolean enable);

	void setPullLoadEnabled(boolean enable);

	void setPullAutoLoadEnabled(boolean enable);

	V getContentView();

	LoadingLayout getHeaderLoadingLayout();

	LoadingLayout getFooterLoadingLayout();

	void setOnRefreshListener(OnRefreshListener<V> onRefreshListener);

	void setOnLoadListener(OnLoadListener<V> onLoadListener);

	void onPullRefreshCompleted();

	void onPullLoadCompleted();

	/**
	 * 
	 * CLASS：下拉加载监听器
	 */
	public interface OnLoadListener<V> {
		void onLoad(V refreshableView);
	}

	/**
	 * 
	 * CLASS：下拉刷新监听器
	 */
	public interface OnRefreshListener<V> {

		void onRefresh(V refreshableView);
	}
}
