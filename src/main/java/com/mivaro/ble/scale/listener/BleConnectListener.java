package com.mivaro.ble.scale.listener;

import android.bluetooth.BluetoothGatt;

import com.mivaro.ble.scale.bean.BodyFatBean;
import com.mivaro.ble.scale.constants.SnBleLinkError;
import com.mivaro.snblemodule.bean.BleDevice;

/**
 * Class: 连接体脂秤及接收称重数据的回调
 */
public interface BleConnectListener {

    void onStartConnect();

    void onConnectSuccess(BleDevice device);

    void onFail(SnBleLinkError e);

    void onDisConnected(BleDevice device, BluetoothGatt gatt);

    /** 称重中的体重 */
    void onGetChangingData(BodyFatBean bodyFatBean);

    /** 稳定后的体重和阻抗 */
    void onGetStableData(BodyFatBean bodyFatBean);

    /** 左右脚的平衡数据 */
    void onGetBalanceData(BodyFatBean bodyFatBean);
}
