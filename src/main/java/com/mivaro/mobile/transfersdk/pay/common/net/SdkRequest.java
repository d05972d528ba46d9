package com.mivaro.mobile.transfersdk.pay.common.net;

public class SdkRequest {
}
