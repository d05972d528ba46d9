package com.mivaro.ble.scale.listener;

import com.mivaro.ble.scale.constants.SnBleDiscoveryError;
import com.mivaro.snblemodule.bean.BleDevice;

import java.util.List;

/**
 * Class: 搜索体脂秤的回调
 */
public interface BleDiscoveryListener {

    void onDiscoveryStart();

    /** 每发现一台秤回调一次 */
    void onDiscovery(BleDevice device);

    /** 一次搜索结束，带上这次发现的全部秤 */
    void onDiscoveryComplete(List<BleDevice> list);

    void onDiscoveryError(SnBleDiscoveryError e);
}
