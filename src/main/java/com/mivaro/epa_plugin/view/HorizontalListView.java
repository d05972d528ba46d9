package com.mivaro.epa_plugin.view;

public class HorizontalListView {
}
