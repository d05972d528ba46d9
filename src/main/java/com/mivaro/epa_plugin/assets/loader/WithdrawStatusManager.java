package com.mivaro.epa_plugin.assets.loader;

public class WithdrawStatusManager {
}
