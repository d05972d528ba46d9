package com.mivaro.epa_plugin.utils.countdown;

public class CountDownHelper {
}
