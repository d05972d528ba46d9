package com.mivaro.mobile.login.common.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.common.model.LoginHistory;
import com.mivaro.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 登录账号历史，使用ORMLite
 */
public class LoginHistoryDao {
    private static final String TAG = "LoginHistoryDao";
    /**
     * The account popup lists at most this many accounts.
     */
    private static final long MAX_COUNT = 5;

    private Dao<LoginHistory, String> dao;

    public LoginHistoryDao(SuningDBHelper dbHelper) {
        try {
            dao = dbHelper.getDao(LoginHistory.class);
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * Adds the account, or moves it to the top when it is already stored.
     */
    public void saveHistoryUser(String userName) {
        try {
            String date = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss").format(new Date());
            dao.createOrUpdate(new LoginHistory(userName, date));
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * The stored accounts, newest first; those that start with prefix when it is not empty.
     */
    public List<String> queryHistoryUsers(String prefix) {
        List<String> users = new ArrayList<String>();
        try {
            List<LoginHistory> rows;
            if (prefix == null || prefix.length() == 0) {
                rows = dao.queryBuilder().orderBy("date", false).limit(MAX_COUNT).query();
            } else {
                rows = dao.queryBuilder().orderBy("date", false).limit(MAX_COUNT)
                        .where().like("userName", prefix + "%").query();
            }
            for (LoginHistory row : rows) {
                users.add(row.getUserName());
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
