/*
 * Lists the states a pull-to-refresh header or footer moves through: reset, pull and release
 * thresholds, refreshing, and a no-more-data hint.
 */
package com.mivaro.mobile.msd.view.ptr;

public interface ILoadingLayout {
	/**
	 * 此枚举表示ILoadingLayout（View类）的状态。
	 * 
	 */
	public static enum State {
		/**
		 * 无状态。
		 */
		NONE,

		/**
		 * 头/页脚已重置。
		 */
		RESET,

		/**
		 * 当列表未处于刷新，并且整视图被拉下足以显示实际标题/页脚视图时。在这种状态下，提供对用户的提示“拉倒”这个东西。
		 */
		PULL_TO_REFRESH,

		/**
		 * 当用户已释放并且拉/推到了刷新的阈值。在这一点上，告知用户“释放以刷新”的内容。
		 */
		RELEASE_TO_REFRESH,

		/**
		 * 当前的ListView的头/尾视图应刷新。
		 */
		REFRESHING,

		/**
		 * 已弃用。
		 */
		@Deprecated
		LOADING,
		
		/**
		 * 没有更多数据，显示提示界面
		 */
		NO_MORE_DATA,
	}
}
