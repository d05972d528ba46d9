/*
 * Copies the shared fields between the two point models, one field at a time in each direction.
 * Each method always returns a new bean, and null input yields an empty bean rather than null. The
 * mapping is not symmetric. Toward ChoosePoiInfoBean, both status fields come from storeStatus,
 * and both city-code fields come from mdmCityCode. Going back, only storeStatus and poiMdmCityCode
 * are read. So a PoiBean survives a round trip on these fields, while a ChoosePoiInfoBean loses
 * its poiStatus and storeMdmCityCode.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.util;

import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

/**
 * PoiBean 与 ChoosePoiInfoBean 互相转换
 */
public class PoiConverter {

    public static ChoosePoiInfoBean toChoosePoiInfoBean(PoiBean poiBean) {
        ChoosePoiInfoBean choosePoiInfoBean = new ChoosePoiInfoBean();
        // Null input skips all copying, so the caller gets a bean whose fields are unset.
        if(poiBean != null) {
            choosePoiInfoBean.setPoiId(poiBean.getPoiId());
            choosePoiInfoBean.setPoiName(poiBean.getPoiName());
            // poiStatus is filled from the store status, the same value as storeStatus below.
            choosePoiInfoBean.setPoiStatus(poiBean.getStoreStatus());
            choosePoiInfoBean.setStoreLocation(poiBean.getStoreLocation());
            choosePoiInfoBean.setStoreCode(poiBean.getStoreCode());
            choosePoiInfoBean.setStoreName(poiBean.getStoreName());
            // Store and POI city codes both take mdmCityCode.
            choosePoiInfoBean.setStoreMdmCityCode(poiBean.getMdmCityCode());
            choosePoiInfoBean.setStoreStatus(poiBean.getStoreStatus());
            // The distance copied is the display value distanceShow.
            choosePoiInfoBean.setDistance(poiBean.getDistanceShow());
            choosePoiInfoBean.setPoiAddress(poiBean.getAddress());
            choosePoiInfoBean.setPoiCityName(poiBean.getCityName());
            choosePoiInfoBean.setPoiLesCityCode(poiBean.getLesCityCode());
            choosePoiInfoBean.setPoiMdmCityCode(poiBean.getMdmCityCode());
            choosePoiInfoBean.setPoiProvCode(poiBean.getProvCode());
            choosePoiInfoBean.setPoiProvName(poiBean.getProvName());
            choosePoiInfoBean.setPoiDistCode(poiBean.getDistCode());
            choosePoiInfoBean.setPoiDistName(poiBean.getDistName());
            choosePoiInfoBean.setPoiTownCode(poiBean.getTownCode());
            choosePoiInfoBean.setPoiTownName(poiBean.getTownName());
            choosePoiInfoBean.setRetailFormatTypes(poiBean.getRetailFormatTypes());
            choosePoiInfoBean.setStoreMold(poiBean.getStoreMold());
            choosePoiInfoBean.setStorePhone(poiBean.getStorePhone());
            choosePoiInfoBean.setAreaId(poiBean.getAreaId());
        }
        return choosePoiInfoBean;
    }

    public static PoiBean toPoiBean(ChoosePoiInfoBean choosePoiInfoBean) {
        PoiBean poiBean = new PoiBean();
        if(choosePoiInfoBean != null){
            poiBean.setPoiId(choosePoiInfoBean.getPoiId());
            poiBean.setPoiName(choosePoiInfoBean.getPoiName());
            // Only storeStatus is read back; poiStatus is not used.
            poiBean.setStoreStatus(choosePoiInfoBean.getStoreStatus());
            poiBean.setStoreLocation(choosePoiInfoBean.getStoreLocation());
            poiBean.setStoreCode(choosePoiInfoBean.getStoreCode());
            poiBean.setDistanceShow(choosePoiInfoBean.getDistance());
            poiBean.setStoreName(choosePoiInfoBean.getStoreName());
            poiBean.setAddress(choosePoiInfoBean.getPoiAddress());
            poiBean.setCityName(choosePoiInfoBean.getPoiCityName());
            poiBean.setLesCityCode(choosePoiInfoBean.getPoiLesCityCode());
            // Only the POI city code is carried back; storeMdmCityCode is dropped.
            poiBean.setMdmCityCode(choosePoiInfoBean.getPoiMdmCityCode());
            poiBean.setProvCode(choosePoiInfoBean.getPoiProvCode());
            poiBean.setProvName(choosePoiInfoBean.getPoiProvName());
            poiBean.setDistCode(choosePoiInfoBean.getPoiDistCode());
            poiBean.setDistName(choosePoiInfoBean.getPoiDistName());

            poiBean.setTownCode(choosePoiInfoBean.getPoiTownCode());
            poiBean.setTownName(choosePoiInfoBean.getPoiTownName());

            poiBean.setRetailFormatTypes(choosePoiInfoBean.getRetailFormatTypes());
            poiBean.setStoreMold(choosePoiInfoBean.getStoreMold());
            poiBean.setStorePhone(choosePoiInfoBean.getStorePhone());
            poiBean.setAreaId(choosePoiInfoBean.getAreaId());
        }
        return poiBean;
    }


}
