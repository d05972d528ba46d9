/*
 * Two scale kinds, SN_SCALE and LS_SCALE, with no data or behaviour of their own.
 */
package com.mivaro.ble.scale.constants;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Class: 秤类型
 *
 */

public enum ScaleType {

    SN_SCALE, LS_SCALE;

    public static ChangeQuickRedirect changeQuickRedirect;
}
