package com.mivaro.mobile.msd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
