package com.mivaro.mobile.faceid;

public final class R {
}
