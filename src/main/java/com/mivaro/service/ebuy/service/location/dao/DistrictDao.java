package com.mivaro.service.ebuy.service.location.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.dao.Dao;
import com.mivaro.ormlite.stmt.DeleteBuilder;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;

import java.sql.SQLException;
import java.util.List;

/**
 * The district table.
 */
public class DistrictDao {
    private static final String TAG = "DistrictDao";

    private Dao<District, String> dao;

    public DistrictDao(SuningDBHelper dbHelper) {
        try {
            dao = dbHelper.getDao(District.class);
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * The districts of the city, each given that city; null when the table can't be read.
     */
    public List<District> queryDistrictList(City city) {
        try {
            List<District> list = dao.queryForEq("cityB2cCode", city.getB2cCode());
            for (District district : list) {
                district.setCity(city);
            }
            return list;
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
            return null;
        }
    }

    public void insertDistrictList(List<District> list) {
        try {
            for (District district : list) {
                dao.createOrUpdate(district);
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

    /**
     * Deletes the districts of one city.
     */
    public void deleteAll(String cityB2cCode) {
        try {
            DeleteBuilder<District, String> builder = dao.deleteBuilder();
            builder.where().eq("cityB2cCode", cityB2cCode);
            builder.delete();
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }
}
