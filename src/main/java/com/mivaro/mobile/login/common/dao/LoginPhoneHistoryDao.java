package com.mivaro.mobile.login.common.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.common.model.LoginPhoneHistory;
import com.mivaro.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 短信登录手机号历史，使用ORMLite
 */
public class LoginPhoneHistoryDao {
    private static final String TAG = "LoginPhoneHistoryDao";
    /**
     * The phone popup lists at most this many numbers.
     */
    private static final long MAX_COUNT = 5;

    private Dao<LoginPhoneHistory, String> dao;

    public LoginPhoneHistoryDao(SuningDBHelper dbHelper) {
        try {
            dao = dbHelper.getDao(LoginPhoneHistory.class);
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * Adds the number, or moves it to the top when it is already stored.
     */
    public void saveHistoryUser(String phoneNumber) {
        try {
            String date = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss").format(new Date());
            dao.createOrUpdate(new LoginPhoneHistory(phoneNumber, date));
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * The stored numbers, newest first; those that start with prefix when it is not empty.
     */
    public List<String> queryHistoryUsers(String prefix) {
        List<String> users = new ArrayList<String>();
        try {
            List<LoginPhoneHistory> rows;
            if (prefix == null || prefix.length() == 0) {
                rows = dao.queryBuilder().orderBy("date", false).limit(MAX_COUNT).query();
            } else {
                rows = dao.queryBuilder().orderBy("date", false).limit(MAX_COUNT)
                        .where().like("phoneNumber", prefix + "%").query();
            }
            for (LoginPhoneHistory row : rows) {
                users.add(row.getPhoneNumber());
            }
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
        return users;
    }

    public void deleteAllHistoryUser() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }
}
