package com.mivaro.epa_plugin.facepay;

public class PayAuthResult {
}
