package com.mivaro.mobile.transfersdk.pay.common.utils;

public class PayDialogPresenter {
}
