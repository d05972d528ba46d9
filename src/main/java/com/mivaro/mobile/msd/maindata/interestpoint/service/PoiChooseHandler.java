/*
 * Applies the user's choice from ChoosePoiDialog to the interest point service and records chosen
 * tags for statistics. The current-location choice uses the point from the latest locate result,
 * and the last-used choice keeps the earlier point and refreshes the home configuration.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.service;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;
import com.mivaro.mobile.msd.common.utils.SuningSPHelper;
import com.mivaro.mobile.msd.maindata.interestpoint.util.PoiConverter;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiAction;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiNeedSyncAction;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.ui.ChoosePoiDialog;
import com.mivaro.mobile.msd.maindata.interestpoint.ui.PoiChooseCallback;

class PoiChooseHandler implements PoiChooseCallback {

    final InterestPointService service;

    PoiChooseHandler(InterestPointService interestPointService) {
        this.service = interestPointService;
    }

    @Override
    public void onPoiTypeChosen(ChoosePoiDialog.PoiChooseType chooseType) {
        switch (chooseType) {
            case POI_TYPE_CURRENT:
                // Needs service.locateBean to be non-null, which LocateTaskListener ensures once
                // any locate result has arrived. The chosen point must be set first, because the
                // conversion below reads it back.
                service.setChoosePoiInfo(service.locateBean.getThisPoiInfo());
                service.postSyncAction(PoiNeedSyncAction.POI_USE_LBS);
                service.postAction(PoiAction.POI_CHANGED);
                // Locate requests are tagged "05" for this choice and "06" for the last-used
                // choice.
                service.requestLocate("05");
                PoiBean mPoiBean = PoiConverter.toPoiBean(service.getChoosePoiInfo());
                SuningApplication.getInstance().getAddressService().updatePoi(mPoiBean, false);
                break;
            // The chosen point is left unchanged here and only the home configuration is reloaded.
            case POI_TYPE_LAST:
                service.refreshHomeConfig();
                service.postSyncAction(PoiNeedSyncAction.POI_USE_LAST);
                service.requestLocate("06");
                SuningSPHelper.addPopupCountUseLastPoi();
                break;
            // Any other choice type does nothing.
            default:
                break;
        }
    }

    @Override
    public void onPoiTagsChosen(String[] tags) {
        // Tags are sent with an empty parameter array.
        StatisticsUtil.trackEventWithParams(tags, new String[0]);
    }
}
