package com.mivaro.ble.scale.callback;

/**
 * Class: 身体成分计算结果回调（BodyDataCalculator 用），与 listener.BodyInfoCallback 相同。
 */
public interface BodyInfoCallback extends com.mivaro.ble.scale.listener.BodyInfoCallback {
}
