package com.mivaro.mobile.ucwv;

public final class R {
}
