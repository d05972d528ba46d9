package com.mivaro.service.ebuy.service.location.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.dao.Dao;
import com.mivaro.ormlite.stmt.DeleteBuilder;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;

import java.sql.SQLException;
import java.util.List;

/**
 * The city table.
 */
public class CityDao {
    private static final String TAG = "CityDao";

    private Dao<City, String> dao;

    public CityDao(SuningDBHelper dbHelper) {
        try {
            dao = dbHelper.getDao(City.class);
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * The cities of the province, or null when the table can't be read.
     */
    public List<City> queryCityList(Province province) {
        try {
            return dao.queryForEq("provinceB2cCode", province.getB2cCode());
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
            return null;
        }
    }

    /**
     * The city of this b2c code, or null.
     */
    public City queryCityByCode(String cityCode) {
        try {
            return dao.queryForId(cityCode);
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
            return null;
        }
    }

    /**
     * The first city of this pd code, or null.
     */
    public City queryCityBypdCode(String pdCode) {
        try {
            return dao.queryBuilder().where().eq("pdCode", pdCode).queryForFirst();
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
            return null;
        }
    }

    /**
     * The first city whose name matches (LocationUtil.isAddressNameEquals), or null.
     */
    public City queryCityByName(String cityName) {
        try {
            for (City city : dao.queryForAll()) {
                if (LocationUtil.isAddressNameEquals(cityName, city.getName())) {
                    return city;
                }
            }
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
        return null;
    }

    public void insertCityList(List<City> list) {
        try {
            for (City city : list) {
                dao.createOrUpdate(city);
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
     * Deletes the cities of one province.
     */
    public void deleteAll(String provinceB2cCode) {
        try {
            DeleteBuilder<City, String> builder = dao.deleteBuilder();
            builder.where().eq("provinceB2cCode", provinceB2cCode);
            builder.delete();
        } catch (SQLException e) {
            SuningLog.e(TAG, e);
        }
    }
}
