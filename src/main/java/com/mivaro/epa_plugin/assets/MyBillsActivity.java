package com.mivaro.epa_plugin.assets;

public class MyBillsActivity {
}
