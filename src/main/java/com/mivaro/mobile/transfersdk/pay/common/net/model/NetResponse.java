package com.mivaro.mobile.transfersdk.pay.common.net.model;

public class NetResponse {
}
