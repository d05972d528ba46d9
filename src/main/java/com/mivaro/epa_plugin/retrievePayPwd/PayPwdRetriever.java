package com.mivaro.epa_plugin.retrievePayPwd;

public class PayPwdRetriever {
}
