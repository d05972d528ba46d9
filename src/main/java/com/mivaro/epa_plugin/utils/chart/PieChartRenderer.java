package com.mivaro.epa_plugin.utils.chart;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a PieChartConfig on a chart: its hole, its rotation and its slices (one entry a value, in
 * its colour, under its label).
 */
public class PieChartRenderer {

    public void render(PieChart chart, PieChartConfig config) {
        chart.setDrawHoleEnabled(config.drawHoleEnabled);
        chart.setHoleColor(config.holeColor);
        chart.setHoleRadius(config.holeRadius);
        chart.setRotationAngle(config.rotationAngle);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < config.values.size(); i++) {
            entries.add(new Entry(config.values.get(i), i));
        }
        PieDataSet dataSet = new PieDataSet(entries, config.dataSetLabel);
        dataSet.setColors(config.colors);
        chart.setData(new PieData(new ArrayList<>(config.labels), dataSet));
    }
}
