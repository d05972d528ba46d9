package moblie.msd.transcart.newcart3.model.bean;

import java.io.Serializable;

public class PicUrlListBean implements Serializable {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
