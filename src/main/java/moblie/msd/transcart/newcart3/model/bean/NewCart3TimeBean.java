package moblie.msd.transcart.newcart3.model.bean;

import java.io.Serializable;

public class NewCart3TimeBean implements Serializable {
    private String nowPrice;
    private String oldPrice;
    private String time;

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
