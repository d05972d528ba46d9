package com.mivaro.epa_plugin.utils.chart;

public class PieChartRenderer {
}
