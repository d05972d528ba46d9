package moblie.msd.transcart.cart3.model.bean;

import java.io.Serializable;
import java.util.List;

public class Cart3QueryParams implements Serializable {
    private List<Cart3OrdersModel> orders;
    private String version;

    public List<Cart3OrdersModel> getOrders() {
        return orders;
    }

    public void setOrders(List<Cart3OrdersModel> orders) {
        this.orders = orders;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
