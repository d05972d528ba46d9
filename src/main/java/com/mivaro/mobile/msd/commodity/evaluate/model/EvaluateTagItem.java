package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;

/**
 * A label that the user gave a review.
 */
public class EvaluateTagItem implements Serializable {
    private int labelId;
    private String labelName;

    public EvaluateTagItem(int labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }
}
