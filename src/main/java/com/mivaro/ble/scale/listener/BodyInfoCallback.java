package com.mivaro.ble.scale.listener;

import com.mivaro.ble.scale.bean.BodyInfoBean;

import java.util.List;

/**
 * Class: 身体成分计算结果回调。result 是各项指标的 JSON 文本，list 是同样的指标。
 */
public interface BodyInfoCallback {

    void onSuccess(String result, List<BodyInfoBean> list);

    void onFailure(String message);
}
