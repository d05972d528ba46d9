package com.mivaro.epa_plugin.home_mobile_charge;

public class HomeChargeActivity {
}
