package com.mivaro.mobile.transfersdk.pay.wap;

public class TransferWapViewActivity {
}
