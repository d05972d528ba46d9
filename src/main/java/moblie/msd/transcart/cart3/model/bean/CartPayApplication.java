package moblie.msd.transcart.cart3.model.bean;

import java.io.Serializable;

public class CartPayApplication implements Serializable {
    private String instance;

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }
}
