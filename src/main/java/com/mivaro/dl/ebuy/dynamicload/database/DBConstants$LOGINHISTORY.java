/*
 * Column keys of the login history table: two text columns, then a datetime.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$LOGINHISTORY {
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String DATE = "date";
}
