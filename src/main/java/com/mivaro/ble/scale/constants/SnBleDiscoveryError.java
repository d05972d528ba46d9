/*
 * Status values for Bluetooth and BLE discovery: failures such as missing location permission, a
 * timeout or no device found, plus BT_ENABLED and UNKNOWN.
 */
package com.mivaro.ble.scale.constants;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Class: 定位BLE列表错误信息
 *
 */

public enum SnBleDiscoveryError {

    BT_ENABLED, BT_NOT_ENABLED, BLE_NOT_SUPPORTED, LOCATION_NOT_PERMISSION, LOCATION_NOT_ENABLED, BT_OPEN_TIME_OUT, NOT_DISCOVERY_BLE, UNKNOWN;

    public static ChangeQuickRedirect changeQuickRedirect;
}
