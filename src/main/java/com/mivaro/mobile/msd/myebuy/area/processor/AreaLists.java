package com.mivaro.mobile.msd.myebuy.area.processor;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.Store;
import com.mivaro.service.ebuy.service.location.model.Town;

import java.util.ArrayList;
import java.util.List;

/**
 * The area pickers read their places from the app's location service (which keeps them in its
 * tables and asks the place server for what it lacks); this turns its places into the pickers'
 * Area rows. Levels: 0 province, 1 city, 2 district, 3 street, 4 store.
 */
final class AreaLists {

    static final int PROVINCE = 0;
    static final int CITY = 1;
    static final int DISTRICT = 2;
    static final int STREET = 3;
    static final int STORE = 4;

    private AreaLists() {
    }

    static LocationService service() {
        return SuningApplication.getInstance().getLocationService();
    }

    /** A city of the given code, enough for the service to ask for its districts. */
    static City city(String cityCode) {
        return new City(new Province(), "", cityCode, "", "", 0);
    }

    static District district(String cityCode, String districtCode) {
        return new District(city(cityCode), "", districtCode, "", "", 0);
    }

    /** Hands the rows to handler as message level, obj the list. */
    static void send(Handler handler, int level, List<Area> areas) {
        if (handler != null) {
            Message msg = handler.obtainMessage(level, areas);
            handler.sendMessage(msg);
        }
    }

    static List<Area> provinces(List<Province> list) {
        List<Area> areas = new ArrayList<Area>();
        if (list != null) {
            for (Province p : list) {
                Area area = new Area();
                area.provinceCode = p.getB2cCode();
                area.provinceName = p.getName();
                areas.add(area);
            }
        }
        return areas;
    }

    static List<Area> cities(String provinceCode, List<City> list) {
        List<Area> areas = new ArrayList<Area>();
        if (list != null) {
            for (City c : list) {
                Area area = new Area();
                area.provinceCode = provinceCode;
                area.cityCode = c.getB2cCode();
                area.cityName = c.getName();
                areas.add(area);
            }
        }
        return areas;
    }

    static List<Area> districts(String cityCode, List<District> list) {
        List<Area> areas = new ArrayList<Area>();
        if (list != null) {
            for (District d : list) {
                Area area = new Area();
                area.cityCode = cityCode;
                area.districtCode = d.getB2cCode();
                area.districtName = d.getName();
                areas.add(area);
            }
        }
        return areas;
    }

    /** The streets of a district are its towns; a street row carries its town code too. */
    static List<Area> streets(String districtCode, List<Town> list) {
        List<Area> areas = new ArrayList<Area>();
        if (list != null) {
            for (Town t : list) {
                Area area = new Area();
                area.districtCode = districtCode;
                area.streetCode = t.getCode();
                area.smTownCode = t.getCode();
                area.streetName = t.getName();
                areas.add(area);
            }
        }
        return areas;
    }

    static List<Area> stores(String cityCode, String districtCode, List<Store> list) {
        List<Area> areas = new ArrayList<Area>();
        if (list != null) {
            for (Store s : list) {
                Area area = new Area();
                area.cityCode = cityCode;
                area.districtCode = districtCode;
                area.shopCode = s.getStoreCode();
                area.shopName = s.getStoreName();
                areas.add(area);
            }
        }
        return areas;
    }
}
