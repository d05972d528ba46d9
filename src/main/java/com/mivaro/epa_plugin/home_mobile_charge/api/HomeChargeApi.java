package com.mivaro.epa_plugin.home_mobile_charge.api;

public class HomeChargeApi {
}
