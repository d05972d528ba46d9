/*
 * Exposes two SQLite tables, key_value and remain_data, as a content provider whose URIs sit under
 * an authority built from the package name, with match code 0 for key_value and 1 for remain_data.
 * onCreate builds the URI matcher and the database helper. query, insert, delete and update then
 * switch on the match code to pick a table, and successful writes notify observers through the
 * content resolver. The authority and matcher are static, so getAuthority returns null until
 * initAuthority or onCreate has run. The write methods are synchronized on the provider instance,
 * and an unmatched URI falls through to null or -1.
 */
package com.mivaro.statistics.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.mivaro.statistics.database.KeyValueContract;
import com.mivaro.statistics.database.RemainDataContract;
import com.mivaro.statistics.database.StatisticsDbHelper;
import com.mivaro.statistics.tools.LogUtil2;

public class StatisticContentProvider extends ContentProvider {
    private StatisticsDbHelper dbHelper;
    private static UriMatcher uriMatcher;
    /**
     * Shared by every instance; stays null until initAuthority runs, and onCreate keeps any value
     * set earlier.
     */
    private static String authority;

    public static String getAuthority() {
        return authority;
    }

    public static void initAuthority(Context context) {
        // For package "com.example.app" this gives
        // "com.example.app.cloudytrace.StatisticContentProvider", which must match the authority
        // the provider is registered under for resolver calls to reach it.
        authority = context.getPackageName()
                + ".cloudytrace.StatisticContentProvider";
    }

    public boolean onCreate() {
        // NO_MATCH makes match return -1 for unknown URIs, which lands in each switch's default
        // branch.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        if (authority == null) {
            initAuthority(getContext());
        }
        // Only the bare table paths are registered, so a row URI such as key_value/5 does not
        // match and is treated as unknown.
        uriMatcher.addURI(authority, "key_value", 0);
        uriMatcher.addURI(authority, "remain_data", 1);
        dbHelper = new StatisticsDbHelper(getContext());
        if (dbHelper == null) {
            return false;
        }
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Unmatched URIs return null instead of a cursor; grouping and having are never applied.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor ret = null;
        switch (uriMatcher.match(uri)) {
            case 0:
                ret = db.query("key_value", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;
            case 1:
                ret = db.query("remain_data", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    public synchronized Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri returnUri = null;
        try {
            long rowId = -1;
            switch (uriMatcher.match(uri)) {

                case 0:
                    // CONFLICT_REPLACE deletes any row that breaks a uniqueness constraint and
                    // inserts the new one, so rowId is the new row's id, or -1 on failure.
                    rowId = db.insertWithOnConflict(
                            "key_value", null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                    if (rowId > 0) {
                        // The returned URI is the contract's table URI with the id appended, e.g.
                        // rowId 7 gives CONTENT_URI/7, and observers of that row are notified.
                        returnUri = ContentUris.appendId(
                                KeyValueContract.CONTENT_URI.buildUpon(),
                                rowId).build();
                        getContext().getContentResolver().notifyChange(
                                returnUri, null);
                    } else {
                        LogUtil2.warn(new StringBuilder()
                                .append("Error: Failed to insert row into ")
                                .append(uri).toString());
                    }
                    break;
                case 1:
                    rowId = db.insertWithOnConflict(
                            "remain_data", null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                    if (rowId > 0) {
                        returnUri = ContentUris.appendId(
                                RemainDataContract.CONTENT_URI.buildUpon(),
                                rowId).build();
                        getContext().getContentResolver().notifyChange(
                                returnUri, null);
                    } else {
                        LogUtil2.warn(new StringBuilder()
                                .append("Error: Failed to insert row into ")
                                .append(uri).toString());
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            // Insert errors are logged and swallowed, so the caller gets null rather than an
            // exception.
            LogUtil2.error("insert Error: exception--" + e.getMessage());
        }
        return returnUri;
    }

    /**
     * All rows go through insert inside one transaction; the nested insert re-enters this object's
     * lock on the same thread and writes through the same database, so either everything commits
     * or everything rolls back. The count returned is values.length, whatever each insert's
     * outcome, because insert swallows its own failures.
     */
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            int valueCount = values.length;
            for (int i = 0; i < valueCount; i++) {
                insert(uri, values[i]);
            }
            // Without this mark, endTransaction in the finally block rolls back every insert, as
            // happens when the loop throws.
            db.setTransactionSuccessful();
            return valueCount;
        } finally {
            db.endTransaction();
        }
    }

    public synchronized int delete(Uri uri, String selection,
                                   String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // -1 means the URI matched no table, 0 means it matched but no row was selected. Errors
        // from delete are not caught and reach the caller.
        int rowsDeleted = -1;
        switch (uriMatcher.match(uri)) {
            case 0:
                rowsDeleted = db.delete("key_value", selection,
                        selectionArgs);
                if (rowsDeleted > 0) {
                    // Notifying the table URI also reaches observers of its row URIs.
                    Uri returnUri = KeyValueContract.CONTENT_URI;
                    getContext().getContentResolver().notifyChange(returnUri,
                            null);
                } else {
                    LogUtil2.warn(new StringBuilder()
                            .append("Error: Failed to delete row ").append(uri)
                            .toString());
                }
                break;
            case 1:
                rowsDeleted = db.delete("remain_data",
                        selection, selectionArgs);
                if (rowsDeleted > 0) {
                    // Only the table URI is notified, never a row URI, since the deleted ids are
                    // not known here.
                    Uri returnUri = RemainDataContract.CONTENT_URI;
                    getContext().getContentResolver().notifyChange(returnUri,
                            null);
                } else {
                    LogUtil2.warn(new StringBuilder()
                            .append("Error: Failed to delete row ").append(uri)
                            .toString());
                }
                break;
            default:
                break;
        }
        return rowsDeleted;
    }

    public synchronized int update(Uri uri, ContentValues values,
                                   String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Stays -1 when the URI is unmatched or db.update throws, because the exception is logged
        // and swallowed.
        int rowsUpdated = -1;
        try {

            // With no default branch, an unmatched URI leaves the switch without touching the
            // database.
            switch (uriMatcher.match(uri)) {
                case 0:
                    rowsUpdated = db.update("key_value",
                            values, selection, selectionArgs);
                    if (rowsUpdated > 0) {
                        // Notifying the table URI also reaches observers of its row URIs.
                        Uri returnUri = KeyValueContract.CONTENT_URI;
                        getContext().getContentResolver().notifyChange(
                                returnUri, null);
                    } else {
                        LogUtil2.warn(new StringBuilder()
                                .append("Error: Failed to update row ")
                                .append(uri).toString());
                    }
                    break;
                case 1:
                    rowsUpdated = db.update("remain_data",
                            values, selection, selectionArgs);
                    if (rowsUpdated > 0) {
                        Uri returnUri = RemainDataContract.CONTENT_URI;
                        getContext().getContentResolver().notifyChange(
                                returnUri, null);
                    } else {
                        LogUtil2.warn(new StringBuilder()
                                .append("Error: Failed to update row ")
                                .append(uri).toString());
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil2.error("update Error: exception--" + e.getMessage());
        }
        return rowsUpdated;
    }

}
