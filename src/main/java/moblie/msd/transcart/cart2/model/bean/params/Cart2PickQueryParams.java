package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2PickQueryParams implements Serializable {
    private String cart2No;
    private String cityCode;
    private String lat;
    private String lng;

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
