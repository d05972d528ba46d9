package com.mivaro.epa_plugin.auth.bean;

public class BankCardItem {
}
