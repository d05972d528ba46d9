package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

/**
 * 软键盘大小写
 */
enum ShiftState {
    /** 小写 */
    Shift_down,
    /** 大写 */
    Shift_up;
}
