package com.mivaro.epa_plugin.mobile_charge.bean;

public class ContactLoader {
}
