package com.mivaro.epa_plugin.home.bean;

public class FunctionBean {
}
