package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

public interface DeleteListener {
}
