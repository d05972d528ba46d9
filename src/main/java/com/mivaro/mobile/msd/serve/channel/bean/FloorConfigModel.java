package com.mivaro.mobile.msd.serve.channel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 频道的一层：它的元素（tag）。
 */
public class FloorConfigModel implements Serializable {
    private String modelFullCode;
    private List<FloorContentModel> tag;

    public String getModelFullCode() {
        return modelFullCode;
    }

    public void setModelFullCode(String modelFullCode) {
        this.modelFullCode = modelFullCode;
    }

    public List<FloorContentModel> getTag() {
        return tag;
    }

    public void setTag(List<FloorContentModel> tag) {
        this.tag = tag;
    }
}
