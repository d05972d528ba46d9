package com.mivaro.epa_plugin.checkmethods.view;

public class CheckMethodsAdapter {
}
