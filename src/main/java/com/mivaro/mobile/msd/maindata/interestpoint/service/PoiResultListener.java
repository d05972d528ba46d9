/*
 * Routes a point query's network result to a PoiResultCallback as success with a list, failure, or
 * error.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.service;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.util.List;

class PoiResultListener implements SuningNetTask.OnResultListener {

    final InterestPointService service;
    final PoiResultCallback callback;

    PoiResultListener(InterestPointService context, PoiResultCallback callback) {
        this.service = context;
        this.callback = callback;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Null or empty data becomes onFailure(0, ""). A failed request becomes onError(0, ""),
        // dropping the result's own error code and message.
        if (result.isSuccess()) {
            List data = (List) result.getData();
            if (data == null || data.isEmpty()) {
                callback.onFailure(0, "");
            } else {
                callback.onSuccess(data);
            }
        } else {
            callback.onError(0, "");
        }
    }
}
