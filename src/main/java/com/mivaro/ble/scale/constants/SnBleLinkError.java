/*
 * Reasons a BLE link can fail: location off or not permitted, bad MAC, notify or GATT connect
 * failure, or no BLE support.
 */
package com.mivaro.ble.scale.constants;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Class: BLE连接错误信息
 *
 */

public enum SnBleLinkError {

    LOCATION_NOT_ENABLED, LOCATION_NOT_PERMISSION, BLE_MAC_ERROR, BLE_NOTIFY_FAILURE, BLE_CONNECT_GATT_FAIL, BLE_NOT_SUPPORTED;

    public static ChangeQuickRedirect changeQuickRedirect;
}
