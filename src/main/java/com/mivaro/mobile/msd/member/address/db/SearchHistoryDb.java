/*
 * Stores and reads POI search history in the SQLite table "searchhistory" through one shared
 * instance. The first getInstance call builds the database helper from the application context,
 * and later calls return that same object whatever context they pass. Reads return at most ten
 * entries, highest id first. Each method opens the writable database from the helper.
 */
package com.mivaro.mobile.msd.member.address.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.member.address.history.SearchHistoryDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 为搜索POI提供搜索历史
 */
public class SearchHistoryDb {

    // 上下文
    private static Context appContext = null;

    // 数据库帮助类
    private SearchHistoryDbHelper dbHelper;
    
    private static SearchHistoryDb instance = null;
    

    private String defaultValue = "";

    /**
     * 构造函数
     */
    private SearchHistoryDb(Context context) {
        // The application context is kept instead of the given one, so the long-lived instance
        // does not hold on to an activity.
        appContext = context.getApplicationContext();
        dbHelper = new SearchHistoryDbHelper(appContext);
    }

    /**
     * The instance is created on the first call only; the context passed on later calls is
     * ignored.
     */
    public static SearchHistoryDb getInstance(Context context) {

        if (instance == null) {
            instance = new SearchHistoryDb(context);
        }
        return instance;
    }

    /**
     * 插入记录
     *
     * @param values
     *            记录的内容
     * @return 插入是否成功
     */
    public boolean insert(ContentValues values) {
        // SQLite returns -1 when an insert fails, so only a positive row id counts as success; the
        // content values must use the table's column names.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        long ret = db.insert("searchhistory", null, values);
        if (ret > 0) {
            // 插入成功
            return true;
        }
        return false;
    }


    /**
     * 获取搜索的历史记录（最多10条，按id倒序）
     */
    public List<PoiBean> getSearchHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        List<PoiBean> poiBeens = new ArrayList<PoiBean>();
        try {
            // Sorted by id descending and limited to 10 rows, so the ten highest ids come first.
            cursor = db.query("searchhistory", null, null, null, null,
                    null, "id DESC", Integer.toString(10));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PoiBean poiBean = new PoiBean();
                    // Columns are read by index: index 0 is skipped, and indexes 1 to 4 must be
                    // the name, city, district and city code columns, in that order in the table.
                    poiBean.setPoiName(cursor.getString(1));
                    poiBean.setCityName(cursor.getString(2));
                    poiBean.setDistName(cursor.getString(3));
                    poiBean.setMdmCityCode(cursor.getString(4));
                    poiBeens.add(poiBean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller gets the entries read before the
            // failure, or an empty list.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        return poiBeens;
    }

    /**
     * 清除搜索记录
     */
    public void clearHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Removes every row; a failure is printed and not reported to the caller.
            String sql = "delete from searchhistory";
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除指定名称的搜索记录
     */
    public void deleteHistory(String poiName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            String sql = "delete from searchhistory where poiName=?";
            // The name is bound as an argument, so every row with exactly this name is removed,
            // duplicates included.
            db.execSQL(sql, new Object[] {poiName});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
