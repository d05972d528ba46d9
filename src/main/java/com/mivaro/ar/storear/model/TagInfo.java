/*
 * Pairs a label string with an int weight; StoreItem uses it as its badge.
 */
package com.mivaro.ar.storear.model;

public class TagInfo {
    private String label;
    private int weight;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
