package com.mivaro.mobile.sdk.webview.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivaro.mobile.sdk.webview.cache.DownloadTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Keeps the finished downloads in a small sqlite database, one row a file name. */
public class DownloadDbManagerImpl implements DownloadDbManager {

    private static final String DB_NAME = "webview_download.db";
    private static final String TABLE = "download";

    private final Context context;
    private final SQLiteOpenHelper helper;

    public DownloadDbManagerImpl(Context context) {
        this.context = context;
        this.helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, url TEXT, path TEXT, md5 TEXT,"
                        + " size INTEGER, start_time INTEGER, finish_time INTEGER, status INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public void insert(DownloadTask task) throws SQLException {
        ContentValues values = new ContentValues();
        values.put("name", task.getName());
        values.put("url", task.getUrl());
        values.put("path", task.getPath());
        values.put("md5", task.getMd5());
        values.put("size", task.getSize());
        values.put("start_time", task.getStartTime());
        values.put("finish_time", task.getFinishTime());
        values.put("status", task.getStatus());
        try {
            helper.getWritableDatabase().replaceOrThrow(TABLE, null, values);
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    @Override
    public void delete(String name) throws SQLException {
        try {
            helper.getWritableDatabase().delete(TABLE, "name = ?", new String[] {name});
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    @Override
    public List<DownloadTask> queryAll() throws SQLException {
        List<DownloadTask> list = new ArrayList<DownloadTask>();
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "finish_time");
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask(context);
                task.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                task.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                task.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                task.setMd5(cursor.getString(cursor.getColumnIndexOrThrow("md5")));
                task.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                task.setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow("start_time")));
                task.setFinishTime(cursor.getLong(cursor.getColumnIndexOrThrow("finish_time")));
                task.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                list.add(task);
            }
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
