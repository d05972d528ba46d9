/*
 * A pair of name and value strings, used by StoreItem for its tags, its images and its primary and
 * secondary tags.
 */
package com.mivaro.ar.storear.model;

public class KeyValue {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
