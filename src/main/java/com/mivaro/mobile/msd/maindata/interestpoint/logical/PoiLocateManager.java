/*
 * Reads the locate bean held by the application's POI service and uses its show-type code to act.
 * For some codes it stores a POI choice and posts sync and action events through that service. For
 * the others it opens an address-list page or a choose-address page. handleShowType is the only
 * public entry, and each private helper handles one outcome. Both services are fetched once from
 * the application instance at construction, and the context given there starts the pages.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.constant.CommonConstants;
import com.mivaro.mobile.msd.maindata.interestpoint.util.PoiConverter;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.LocateBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.ui.ChooseAddrActivity;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrChangeListActivity;

/**
 * Description : 根据首页的状态，决定应该跳到哪个页面
 */
public class PoiLocateManager {
    private Context context;
    private InterestPointService poiService;
    private AddressService addressService;

    public PoiLocateManager(Context context) {
        this.context = context;
        poiService = SuningApplication.getInstance().getPoiService();
        addressService = SuningApplication.getInstance().getAddressService();
    }

    /**
     * Nothing is shown or posted when the service reports the POI as already updated, or when it
     * holds no locate bean.
     */
    public void handleShowType() {
        if (!poiService.isPoiUpdated()) {
            LocateBean locateBean = poiService.getLocateBean();
            if (poiService.getLocateBean() != null) {
                String showType = locateBean.getShowType();
                SuningLog.d("FindPoiManager", "--" + showType);
                // "00" applies the freshly located POI and "01" the last one. "10" opens the
                // address list. "20" and "21" apply the last POI together with an address update.
                // "11", "12", a null showType and any unknown code all reach openChooseAddr.
                if ("00".equals(showType)) {
                    applyThisPoi(locateBean);
                } else if ("01".equals(showType)) {
                    applyLastPoi(locateBean);
                } else if ("10".equals(showType)) {
                    openChangeAddrList(false, CommonConstants.MODE_DEFAULT);
                } else if ("11".equals(showType)) {
                    openChooseAddr(locateBean);
                } else if ("12".equals(showType)) {
                    openChooseAddr(locateBean);
                } else if ("20".equals(showType)) {
                    applyChosenPoi(locateBean.getLastPoiInfo());
                } else if ("21".equals(showType)) {
                    applyChosenPoi(locateBean.getLastPoiInfo());
                } else { // 其他类型
                    openChooseAddr(locateBean);
                }
            }
        }
    }





    /**
     * Stores the POI just located before posting the POI_USE_LBS sync and the POI_CHANGED action,
     * then sends statistic "08".
     */
    private void applyThisPoi(LocateBean locateBean) {
        poiService.setChoosePoiInfo(locateBean.getThisPoiInfo());
        poiService.postSyncAction(PoiNeedSyncAction.POI_USE_LBS);
        poiService.postAction(PoiAction.POI_CHANGED);
        poiService.sendStatistic("08");
    }

    /**
     * Same sequence as applyThisPoi, but with the last POI, the POI_USE_LAST sync and action, and
     * statistic "07".
     */
    private void applyLastPoi(LocateBean locateBean) {
        poiService.setChoosePoiInfo(locateBean.getLastPoiInfo());
        poiService.postSyncAction(PoiNeedSyncAction.POI_USE_LAST);
        poiService.postAction(PoiAction.POI_USE_LAST);
        poiService.sendStatistic("07");
    }

    /**
     * Skipped while poiService.addressChangeOpen is set. canBack and the tab index are passed to the page as
     * given; handleShowType passes false and the default mode.
     */
    private void openChangeAddrList(boolean canBack, int tab) {
        if (!poiService.addressChangeOpen) {
            Intent intent = new Intent(context, ReceiveAddrChangeListActivity.class);
            // Marks the home page as the caller, the same fromPage value that openChooseAddr
            // sends.
            intent.putExtra("fromPage", "page_home");

            intent.putExtra("canBack", canBack);
            intent.putExtra("poi_change_tab_index", tab);

            context.startActivity(intent);
        }
    }

    /**
     * Opens the choose-address page with back navigation disabled, passing the locate bean's city
     * code. Skipped while poiService.enabled is set.
     */
    private void openChooseAddr(LocateBean locateBean) {
        if (!poiService.enabled) {
            Intent poiIntent = new Intent();
            poiIntent.putExtra("canBack", false);
            poiIntent.putExtra("cityCode", locateBean.getCityCode());
            poiIntent.putExtra("fromPage", "page_home");
            poiIntent.setClass(context, ChooseAddrActivity.class);

            context.startActivity(poiIntent);
        }
    }


    /**
     * Unlike applyLastPoi, this also pushes the POI into the address service as a PoiBean, with
     * false as the second argument. It posts POI_USE_LAST_SHOW_CHOOSE_VIEW as the action and sends
     * no statistic.
     */
    private void applyChosenPoi(ChoosePoiInfoBean choosePoiInfoBean) {
        poiService.setChoosePoiInfo(choosePoiInfoBean);
        PoiBean poiBean = PoiConverter.toPoiBean(choosePoiInfoBean);
        addressService.updateFromPoi(poiBean, false);
        poiService.postSyncAction(PoiNeedSyncAction.POI_USE_LAST);
        poiService.postAction(PoiAction.POI_USE_LAST_SHOW_CHOOSE_VIEW);
    }

}
