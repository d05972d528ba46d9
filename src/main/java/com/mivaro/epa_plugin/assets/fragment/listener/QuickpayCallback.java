package com.mivaro.epa_plugin.assets.fragment.listener;

public class QuickpayCallback {
}
