package com.mivaro.mobile.advancedauth;

public final class R {
}
