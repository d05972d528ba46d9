/*
 * Routes a point search result to a PoiSearchCallback, reporting a non-empty list, an empty
 * result, or a failed request.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.service;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.util.List;

class PoiSearchResultListener implements SuningNetTask.OnResultListener {

    final InterestPointService service;
    final PoiSearchCallback callback;

    PoiSearchResultListener(InterestPointService context, PoiSearchCallback callback) {
        this.service = context;
        this.callback = callback;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Empty or null data and a failed request both use code 0 and an empty message, so callers
        // tell them apart only by onFailure versus onError.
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
