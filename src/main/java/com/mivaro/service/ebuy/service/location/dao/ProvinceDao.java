package com.mivaro.service.ebuy.service.location.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.dao.Dao;
import com.mivaro.service.ebuy.service.location.model.Province;

import java.sql.SQLException;
import java.util.List;

/**
 * The province table.
 */
public class ProvinceDao {
    private static final String TAG = "ProvinceDao";

    private Dao<Province, String> dao;

    public ProvinceDao(SuningDBHelper dbHelper) {
        try {
            dao = dbHelper.getDao(Province.class);
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * All provinces, or null when the table can't be read.
     */
    public List<Province> queryAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
            return null;
        }
    }

    public void insertProvinceList(List<Province> list) {
        try {
            for (Province province : list) {
                dao.createOrUpdate(province);
            }
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }

    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }
}
