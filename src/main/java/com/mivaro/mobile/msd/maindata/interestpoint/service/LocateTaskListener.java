/*
 * Stores the outcome of a locate request in the service's locateBean, marks locating as finished
 * and, when the service needs syncing, posts POI_LOCATE_FINISHED at most once, guarded by
 * locateNotified.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.service;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiAction;
import com.mivaro.mobile.msd.maindata.interestpoint.model.LocateBean;

class LocateTaskListener implements SuningNetTask.OnResultListener {

    final InterestPointService service;

    LocateTaskListener(InterestPointService context) {
        this.service = context;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (result.isSuccess()) {
            // Success data that is not a LocateBean is ignored, leaving any earlier locateBean in
            // place.
            if (result.getData() instanceof LocateBean) {
                service.locateBean = (LocateBean) result.getData();
                SuningLog.d("InterestPointService", "---LocateTask---isSuccess");
            }
        } else {
            SuningLog.d("InterestPointService", "---LocateTask---fail");
            // On failure a bean always exists afterwards, so readers of locateBean get a non-null
            // value with show type "12".
            if (service.locateBean == null) {
                service.locateBean = new LocateBean();
            }
            service.locateBean.setShowType("12");
        }
        // Set on every result, whether the request succeeded or failed.
        service.locateFinished = true;
        if (service.needSync && !service.locateNotified) {
            service.postAction(PoiAction.POI_LOCATE_FINISHED);
            service.locateNotified = true;
        }
    }
}
