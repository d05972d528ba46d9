package com.mivaro.epa_plugin.bankcardmanager;

public class HomeNoticeActivity {
}
