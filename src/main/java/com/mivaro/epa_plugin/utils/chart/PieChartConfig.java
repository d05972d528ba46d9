package com.mivaro.epa_plugin.utils.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * How an asset pie chart looks and what it shows, set fluently and handed to PieChartRenderer:
 * the slices (parallel lists of colours, labels and values) and the chart's looks.
 */
public class PieChartConfig {

    List<Integer> colors = new ArrayList<>();
    List<String> labels = new ArrayList<>();
    List<Float> values = new ArrayList<>();
    String dataSetLabel = "";
    String description = "";
    String centerText = "";
    boolean usePercentValues;
    boolean drawHoleEnabled = true;
    int holeColor = 0xFFFFFFFF;
    float holeRadius = 50f;
    int transparentCircleAlpha;
    int transparentCircleColor;
    float transparentCircleRadius;
    boolean rotationEnabled = true;
    float rotationAngle = 270f;
    float sliceSpace;
    float selectionShift;
    int valueTextColor;
    float valueTextSize;
    boolean drawValues;
    boolean legendEnabled;
    float valueLinePart;
    boolean drawSliceText;
    float[] extraOffsets = new float[4];

    public PieChartConfig setColors(List<Integer> colors) {
        this.colors = colors;
        return this;
    }

    public PieChartConfig setLabels(List<String> labels) {
        this.labels = labels;
        return this;
    }

    public PieChartConfig setValues(List<Float> values) {
        this.values = values;
        return this;
    }

    public PieChartConfig setDataSetLabel(String dataSetLabel) {
        this.dataSetLabel = dataSetLabel;
        return this;
    }

    public PieChartConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    public PieChartConfig setCenterText(String centerText) {
        this.centerText = centerText;
        return this;
    }

    public PieChartConfig setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
        return this;
    }

    public PieChartConfig setDrawHoleEnabled(boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
        return this;
    }

    public PieChartConfig setHoleColor(int holeColor) {
        this.holeColor = holeColor;
        return this;
    }

    public PieChartConfig setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
        return this;
    }

    public PieChartConfig setTransparentCircleAlpha(int transparentCircleAlpha) {
        this.transparentCircleAlpha = transparentCircleAlpha;
        return this;
    }

    public PieChartConfig setTransparentCircleColor(int transparentCircleColor) {
        this.transparentCircleColor = transparentCircleColor;
        return this;
    }

    public PieChartConfig setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
        return this;
    }

    public PieChartConfig setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
        return this;
    }

    public PieChartConfig setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
        return this;
    }

    public PieChartConfig setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
        return this;
    }

    public PieChartConfig setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
        return this;
    }

    public PieChartConfig setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
        return this;
    }

    public PieChartConfig setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
        return this;
    }

    public PieChartConfig setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
        return this;
    }

    public PieChartConfig setLegendEnabled(boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        return this;
    }

    public PieChartConfig setValueLinePart(float valueLinePart) {
        this.valueLinePart = valueLinePart;
        return this;
    }

    public PieChartConfig setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
        return this;
    }

    public PieChartConfig setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraOffsets = new float[] {left, top, right, bottom};
        return this;
    }
}
