package com.mivaro.epa_plugin.auth.request;

public class PayAuthRequest {
}
