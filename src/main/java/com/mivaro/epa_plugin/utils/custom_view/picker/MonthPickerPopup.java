package com.mivaro.epa_plugin.utils.custom_view.picker;

public class MonthPickerPopup {
}
