/*
 * Keys of the app keyword table; count defaults to 1 when an insert omits it.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$TABLE_APP_KEYWORD_HISTORY {
	public final String KEYWORD = "keyword";
	public final String COUNT = "count";
	public final String LAST_TIME = "lasttime";
}
