/*
 * Keeps place-search history in SQLite behind one shared instance: callers insert rows as
 * ContentValues keyed by column name, read back the ten newest as PoiBean objects, and delete by
 * place name or wholesale. Exceptions during reads and deletes are printed and swallowed.
 */
package com.mivaro.mobile.msd.member.address.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {

    private static SearchHistoryManager manager;
    private static Context                    mContext;
    private String                            mText;
    private SearchHistoryDbHelper             dh;

    private SearchHistoryManager(Context context) {
        mText = "";
        // The application context keeps the static field from holding the caller's activity.
        mContext = context.getApplicationContext();
        dh = new SearchHistoryDbHelper(mContext);
    }

    public static SearchHistoryManager getInstance(Context context) {
        // Lazily builds the single instance; later calls ignore their context.
        if (manager == null) {
            manager = new SearchHistoryManager(context);
        }
        return manager;
    }

    /**
     * 插入搜索记录
     */
    public boolean insertHistory(ContentValues contentValues) {
        SQLiteDatabase db = dh.getWritableDatabase();
        long ret = db.insert("searchhistory", null, contentValues);
        // insert returns the new row id or -1 on failure; ids start at 1, so positive means
        // stored.
        return ret > 0;
    }

    /**
     * 获取最近搜索记录
     */
    public List<PoiBean> getRecentHistory() {
        Cursor cursor = null;
        SQLiteDatabase db = dh.getWritableDatabase();
        List<PoiBean> list = new ArrayList<>();
        try {
            // Newest first by id, at most ten rows; with all columns selected, indices 1 to 4
            // follow creation order: poiName, cityName, distName, mdmCityCode.
            cursor = db.query("searchhistory", null, null, null, null, null, "id DESC", Integer.toString(10));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PoiBean tmp = new PoiBean();
                    tmp.setPoiName(cursor.getString(1));
                    tmp.setCityName(cursor.getString(2));
                    tmp.setDistName(cursor.getString(3));
                    tmp.setMdmCityCode(cursor.getString(4));
                    list.add(tmp);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    public void clearHistory() {
        SQLiteDatabase db = dh.getWritableDatabase();
        try {
            db.execSQL("delete from searchhistory");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteHistory(String key) {
        SQLiteDatabase db = dh.getWritableDatabase();
        try {
            // Removes every row whose poiName equals key, duplicates included; the bound argument
            // keeps key out of the SQL text.
            db.execSQL("delete from searchhistory where poiName=?", new Object[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
