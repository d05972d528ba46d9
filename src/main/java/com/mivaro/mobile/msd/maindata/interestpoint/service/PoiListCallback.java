/*
 * Callback that receives either a PoiBean list through onSuccess, or an int code and message
 * through onFailure or onError.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.service;

import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.util.List;

public interface PoiListCallback {
    void onSuccess(List<PoiBean> data);
    void onFailure(int errorCode, String errorMsg);
    void onError(int errorCode, String msg);

}
