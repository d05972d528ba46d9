/*
 * Stores login history rows of username, password and date in one table, using the database helper
 * taken from the shared config singleton. Inserts build their SQL text by hand with single quotes
 * doubled, while deletes, updates and lookups go through helper methods with bound arguments.
 * Reads sort by the date column descending and return either the newest row or up to five rows,
 * optionally filtered to usernames that begin with typed input. Each read closes its cursor before
 * returning, and the list reads return null rather than an empty list when the helper gives no
 * cursor.
 */
package com.mivaro.mobile.msd.login.login.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.database.SuningEBuyDBHelper;
import com.mivaro.mobile.msd.login.login.model.LoginHistory;

import java.util.ArrayList;

public class LoginHistoryDao {
	private SuningEBuyDBHelper dbHelper;
	private static final String TABLE_NAME = "table_login_history";

	private static LoginHistoryDao mLoginDao;
	public final static String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	/**
	 * Creates the shared instance on the first call; the constructor stays public, so callers may
	 * also build their own instances, each of which reads the helper when built.
	 */
	public static LoginHistoryDao getInstance(){
		if(mLoginDao == null){
			mLoginDao = new LoginHistoryDao();
		}
		return mLoginDao;
	}
	public LoginHistoryDao(){
		dbHelper = SuningEBuyConfig.getInstance().getDBHelper();
	}

	/**
	 * In "limit 0,5" the offset is 0 and the count is 5, so this yields the five newest rows;
	 * SELECT_TOP_1 uses "limit 0,1" for just the newest.
	 */
	private final String SELECT_TOP_5 = "select * from "
			+ TABLE_NAME + " order by "+ "date" +" desc limit 0,5";
	private final String SELECT_TOP_1 = "select * from "
			+ TABLE_NAME + " order by "+ "date" +" desc limit 0,1";
	private final String SELECT_BY_USERNAME = "select * from "
			+ TABLE_NAME + " where "+"username"+" = ? ";
	/**
	 * It is bound with the input plus a trailing %, so input "ab" matches "ab" and "abc" but not
	 * "xab", and at most five of them, newest first.
	 */
	private final String SELECT_CONTAINS_INPUT = "select * from "
			+ TABLE_NAME + " where "+"username"+" like ? "
			+ " order by "+ "date" +" desc limit 0,5";
	public void insertLoginHistory(LoginHistory loginHistory){
		String userName = escape(loginHistory.getUserName());
		String password = escape(loginHistory.getPassword());
		String date = escape(loginHistory.getDate());
		String sql = "insert into " +
				TABLE_NAME +
				"(" +
				"username" +
				"," +
				"password" +
				"," +
				"date" +
				") values('" +
				userName +
				"','" +
				password +
				"','" +
				date +
				"')";
		dbHelper.executeSQL(sql);
	}

	// 转义单引号，防止SQL注入
	private static String escape(String value){
		// String.valueOf turns a null field into the text "null" instead of throwing; a name such
		// as O'Neil becomes O''Neil inside the quoted literal.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 根据用户名删除登陆历史
	 */
	public void deleteByUserName(String name){
		dbHelper.doDelete(TABLE_NAME, new String[] { "username" },
				new String[] { name });
	}

	/**
	 * 删除所有登陆历史
	 */
	public void deleteAllHistoryUser(){
		dbHelper.doDelete(TABLE_NAME, null, null);
	}

	//更新登录历史
	public  void  updateLoginHistory(LoginHistory loginHistory){

		ContentValues values=new ContentValues();

		// Keeps the row but blanks its stored password and moves its date, matching on username,
		// so the entry stays in the history with no password.
		values.put("password", "");
		values.put("date", loginHistory.getDate());

		dbHelper.doUpdate(TABLE_NAME, values, new String[] { "username" }, new String[] { loginHistory.getUserName() });
	}

	public LoginHistory queryByUserName(String userName){
		Cursor  cursor = dbHelper.doQuery(SELECT_BY_USERNAME, new String[]{ userName } );
		LoginHistory loginHistory = null;
		// moveToFirst returns false on an empty result, which leaves null for the caller; the
		// cursor is closed in either case below.
		if( cursor != null && cursor.moveToFirst() ){
			cursor.moveToFirst();
			loginHistory = new LoginHistory();
			loginHistory.setUserName(cursor.getString( cursor.getColumnIndex( "username" ) ));
			loginHistory.setPassword(cursor.getString( cursor.getColumnIndex( "password" ) ));
		}
		if( cursor != null ){
			cursor.close();
		}
		return loginHistory;
	}
	public ArrayList<LoginHistory> getTop5LoginHistory(){
		Cursor cursor  = dbHelper.doQuery( SELECT_TOP_5 );
		ArrayList<LoginHistory> loginHistoryList = null;
		if( cursor != null ){
			loginHistoryList = new ArrayList<LoginHistory>();
			// The cursor starts before the first row, so moveToNext visits each row once; only
			// username and password are copied, and date is not read back.
			while( cursor.moveToNext() ){
				LoginHistory loginHistory = new LoginHistory();
				loginHistory.setUserName(cursor.getString( cursor.getColumnIndex( "username" ) ));
				loginHistory.setPassword(cursor.getString( cursor.getColumnIndex( "password" ) ));
				loginHistoryList.add( loginHistory );
			}
			cursor.close();
		}
		return loginHistoryList;
	}
	public ArrayList<LoginHistory> getContainsInputLoginHistory(String input){
		Cursor cursor  = dbHelper.doQuery( SELECT_CONTAINS_INPUT, new String[]{input+"%"} );
		ArrayList<LoginHistory> loginHistoryList = null;
		if( cursor != null ){
			loginHistoryList = new ArrayList<LoginHistory>();
			while( cursor.moveToNext() ){
				LoginHistory loginHistory = new LoginHistory();
				loginHistory.setUserName(cursor.getString( cursor.getColumnIndex( "username" ) ));
				loginHistory.setPassword(cursor.getString( cursor.getColumnIndex( "password" ) ));
				loginHistoryList.add( loginHistory );
			}
			cursor.close();
		}
		return loginHistoryList;
	}
	public LoginHistory getLastLoginHistory(){
		Cursor cursor  = dbHelper.doQuery( SELECT_TOP_1 );
		LoginHistory loginHistory = null;
		if(cursor != null && cursor.moveToFirst()){
			loginHistory = new LoginHistory();
			loginHistory.setUserName(cursor.getString( cursor.getColumnIndex( "username" ) ));
			loginHistory.setPassword(cursor.getString( cursor.getColumnIndex( "password" ) ));
		}
		if(cursor != null){
			cursor.close();
		}
		return loginHistory;
	}
}
