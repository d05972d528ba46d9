/*
 * Handles the home configuration response. A success passes the bean to the service to apply, and
 * a failure posts POI_HOME_CONFIG_GET_FAILED. Afterwards an optional listener learns whether
 * loading succeeded.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.service;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.base.home.cache.HomeStateListener;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiAction;
import com.mivaro.mobile.msd.maindata.interestpoint.model.HomeConfigPoiBean;

class HomeConfigResultListener implements SuningNetTask.OnResultListener {

    final InterestPointService service;
    final HomeStateListener callback;

    HomeConfigResultListener(InterestPointService context, HomeStateListener callback) {
        this.service = context;
        this.callback = callback;
    }

    @Override
    public <T> void onResult(SuningNetTask<T> timeService, SuningNetResult result) {
        boolean isSuccess = result.isSuccess();
        if (isSuccess) {
            // The data is cast without a check, so a successful result must carry a
            // HomeConfigPoiBean or this throws.
            HomeConfigPoiBean data = (HomeConfigPoiBean) result.getData();
            service.applyHomeConfigPoi(data);
        } else {
            service.postAction(PoiAction.POI_HOME_CONFIG_GET_FAILED);
        }
        // The callback may be null. When present, it is told the success flag only after the
        // service has handled the result.
        if (callback != null) {
            callback.onLoadingChanged(isSuccess);
        }
    }
}
