/*
 * Turns the network result of an area address query into calls on a PoiListCallback, splitting the
 * outcome into success with data, an empty result and a request error.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.service;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.List;

class AreaAddressResultListener implements SuningNetTask.OnResultListener {

    final InterestPointService service;
    final PoiListCallback callback;

    AreaAddressResultListener(InterestPointService context, PoiListCallback callback) {
        this.service = context;
        this.callback = callback;
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        SuningLog.d("InterestPointService", "---AreaAddressQueryTask---" + result.isSuccess());
        // A successful request with a null or empty list counts as a failure with code 0 and an
        // empty message. A failed request passes on the result's own error code and message.
        if (result.isSuccess()) {
            List data = (List) result.getData();
            if (data == null || data.isEmpty()) {
                callback.onFailure(0, "");
            } else {
                callback.onSuccess(data);
            }
        } else {
            callback.onError(result.getErrorCode(), result.getErrorMessage());
        }
    }
}
