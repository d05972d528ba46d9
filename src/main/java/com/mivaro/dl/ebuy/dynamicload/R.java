package com.mivaro.dl.ebuy.dynamicload;

public final class R {}
