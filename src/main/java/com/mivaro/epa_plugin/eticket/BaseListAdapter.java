package com.mivaro.epa_plugin.eticket;

public class BaseListAdapter {
}
