package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class DataBeanResponse implements Serializable {
    private String modelFullCode;
    private List<TagBeanResponse> tag;

    public String getModelFullCode() {
        return modelFullCode;
    }

    public void setModelFullCode(String modelFullCode) {
        this.modelFullCode = modelFullCode;
    }

    public List<TagBeanResponse> getTag() {
        return tag;
    }

    public void setTag(List<TagBeanResponse> tag) {
        this.tag = tag;
    }
}
