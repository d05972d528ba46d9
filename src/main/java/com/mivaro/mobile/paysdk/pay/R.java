package com.mivaro.mobile.paysdk.pay;

public final class R {
}
