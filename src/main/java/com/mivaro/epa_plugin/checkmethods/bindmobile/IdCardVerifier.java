package com.mivaro.epa_plugin.checkmethods.bindmobile;

public class IdCardVerifier {
}
