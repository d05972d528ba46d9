package moblie.msd.transcart.cartpay.model;

import java.io.Serializable;

public class QueryUrlRespDto implements Serializable {
    private String h5Url;
    private String sdkUrl;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getSdkUrl() {
        return sdkUrl;
    }

    public void setSdkUrl(String sdkUrl) {
        this.sdkUrl = sdkUrl;
    }
}
