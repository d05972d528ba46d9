package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

public class QPayCardFragment {
}
