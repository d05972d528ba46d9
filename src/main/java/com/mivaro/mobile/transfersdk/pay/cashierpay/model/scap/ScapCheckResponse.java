package com.mivaro.mobile.transfersdk.pay.cashierpay.model.scap;

public class ScapCheckResponse {
}
