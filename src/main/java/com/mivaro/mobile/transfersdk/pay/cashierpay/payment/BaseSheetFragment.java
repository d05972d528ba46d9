package com.mivaro.mobile.transfersdk.pay.cashierpay.payment;

public class BaseSheetFragment {
}
