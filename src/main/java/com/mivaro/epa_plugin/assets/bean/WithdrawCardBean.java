package com.mivaro.epa_plugin.assets.bean;

public class WithdrawCardBean {
}
