package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

/**
 * 软键盘类型
 */
enum KeyboardMode {
    /** abcd键盘 */
    abc,
    /** 数字键盘 */
    num,
    /** 符号键盘 */
    sign;
}
