/*
 * A callback that sets the title text of a tab.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

public interface TabTextCallback {
	/**
	 * The tab argument is the tab's index.
	 */
	public void setTabText(String title, int tab);
}
