package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2CommitOrderParams implements Serializable {
    private String jsonObject;

    public String getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }
}
