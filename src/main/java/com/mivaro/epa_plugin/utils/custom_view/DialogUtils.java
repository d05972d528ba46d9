package com.mivaro.epa_plugin.utils.custom_view;

public class DialogUtils {
}
