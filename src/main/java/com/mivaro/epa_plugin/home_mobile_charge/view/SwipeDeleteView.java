package com.mivaro.epa_plugin.home_mobile_charge.view;

public class SwipeDeleteView {
}
