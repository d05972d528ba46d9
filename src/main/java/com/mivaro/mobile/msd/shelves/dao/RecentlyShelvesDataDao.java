/*
 * Keeps a per-user list of recently visited shelves in an ORMLite table, newest first. addData
 * stamps each row with a storeId_shelfId key, the current user's number and a timestamp. queryData
 * returns a cached list and re-reads the table only when hasAdded marks it stale or the logged-in
 * user has changed. Every public method is synchronized on the instance, so the cache and the flag
 * change under one lock.
 */
package com.mivaro.mobile.msd.shelves.dao;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.ormlite.dao.Dao;
import com.mivaro.ormlite.stmt.DeleteBuilder;
import com.mivaro.ormlite.stmt.QueryBuilder;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 货架最近访问表，使用ORMLite
 */

public class RecentlyShelvesDataDao {
    public static final String TAG = RecentlyShelvesDataDao.class.getSimpleName();
    private List<RecentlyShelvesData> recentlyShelves = new ArrayList<>();
    private Dao<RecentlyShelvesData, String> mData;
    /**
     * Marks the cached list as stale; set by the constructor, addData and clearData, and cleared
     * by queryData after it re-reads.
     */
    private boolean hasAdded;
    /** User id the cached list was read for. */
    private String cachedUserId;

    public RecentlyShelvesDataDao() {
        SuningDBHelper helper = SuningApplication.getInstance().getDataBaseHelper();
        try {
            mData = helper.getDao(RecentlyShelvesData.class);
            // Starting stale makes the first queryData read from the table.
            hasAdded = true;
        } catch (SQLException e) {
            e.printStackTrace();
            SuningLog.e(TAG, "RecentlyShelvesDataDao() error");
        }
    }

    /** 清空最近访问货架表 */
    public synchronized boolean clearData() {
        boolean deleted = false;
        try {
            DeleteBuilder<RecentlyShelvesData, String> deleteBuilder = mData.deleteBuilder();
            int delete = deleteBuilder.delete();
            SuningLog.d(TAG, "clearCartData(): delete-> " + delete);
            if (delete > 0) {
                deleted = true;
            }
            // Set even when no rows were deleted, so the next query re-reads.
            hasAdded = true;
        } catch (SQLException e) {
            e.printStackTrace();
            SuningLog.e(TAG, "clearCartData() error");
        }
        return deleted;
    }

    /** 最近访问的货架 */
    public synchronized void addData(RecentlyShelvesData data) {
        if (data != null) {
            try {
                // Example: storeId "100" and shelfId "7" give "100_7".
                data.setShelveInfo(data.getStoreId() + "_" + data.getShelfId());
                data.setUserId(getUserCustNum());
                // Zero-padded 24-hour fields make this string sort in time order, which the
                // descending order on addTime in queryData relies on.
                data.setAddTime(new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss").format(new Date(System
                        .currentTimeMillis())));
                SuningLog.d(TAG, "addData start: " + System.currentTimeMillis());
                // Inserts the row, or updates the stored row that has the same id.
                mData.createOrUpdate(data);
                SuningLog.d(TAG, "addData end: " + System.currentTimeMillis());
                hasAdded = true;
            } catch (SQLException e) {
                e.printStackTrace();
                SuningLog.e(TAG, "addData() error");
            }
        }

    }

    public synchronized List<RecentlyShelvesData> queryData() {
        String userId = getUserCustNum();
        // Example: after logging out, getUserCustNum returns a different id than the cached one,
        // so the table is read again for that user id.
        if (hasAdded || !TextUtils.equals(userId, cachedUserId)) {
            try {
                QueryBuilder<RecentlyShelvesData, String> queryBuilder = mData.queryBuilder();
                queryBuilder.where().eq("userId", userId);
                queryBuilder.orderBy("addTime", false);
                SuningLog.d(TAG, "queryCartData start: " + System.currentTimeMillis());
                recentlyShelves = queryBuilder.query();
                cachedUserId = userId;
                SuningLog.d(TAG, "queryCartData end: " + System.currentTimeMillis());
            } catch (SQLException e) {
                e.printStackTrace();
                SuningLog.e(TAG, "queryCartData() error");
            }

            // Cleared even when the query throws, so the earlier list is returned until the next
            // add, clear or user change.
            hasAdded = false;
        }
        return recentlyShelves;
    }

    /** 获取userId */
    private String getUserCustNum() {
        UserService userService = SuningApplication.getInstance().getUserService();
        // A logged-out user and a missing user info both give the same empty id, so their rows are
        // stored and read together.
        if (!userService.isLogin()) {
            return "";
        }
        UserInfo userInfo = userService.getUserInfo();
        return userInfo == null ? "" : userInfo.custNum;
    }
}
