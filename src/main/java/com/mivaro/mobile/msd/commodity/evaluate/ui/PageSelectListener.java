/*
 * Callback that receives the index of a newly selected page.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

/**
 * 页选择监听
 * 
 */
public interface PageSelectListener {

	void onPageSelected(int position);

}
