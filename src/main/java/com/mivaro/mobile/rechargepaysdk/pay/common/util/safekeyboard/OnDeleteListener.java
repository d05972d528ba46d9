package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

public interface OnDeleteListener {
}
