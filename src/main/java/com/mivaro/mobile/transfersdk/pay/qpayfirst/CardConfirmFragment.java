package com.mivaro.mobile.transfersdk.pay.qpayfirst;

public class CardConfirmFragment {
}
