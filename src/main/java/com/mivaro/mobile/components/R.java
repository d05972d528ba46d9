package com.mivaro.mobile.components;

public final class R
{
}
