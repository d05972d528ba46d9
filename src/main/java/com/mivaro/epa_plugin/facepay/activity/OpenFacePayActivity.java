package com.mivaro.epa_plugin.facepay.activity;

public class OpenFacePayActivity {
}
