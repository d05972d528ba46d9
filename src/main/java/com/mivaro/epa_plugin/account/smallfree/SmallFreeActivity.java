package com.mivaro.epa_plugin.account.smallfree;

public class SmallFreeActivity {
}
