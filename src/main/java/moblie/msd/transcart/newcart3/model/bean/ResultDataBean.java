package moblie.msd.transcart.newcart3.model.bean;

import java.io.Serializable;
import java.util.List;

public class ResultDataBean implements Serializable {
    private List<PicUrlListBean> picUrlList;

    public List<PicUrlListBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<PicUrlListBean> picUrlList) {
        this.picUrlList = picUrlList;
    }
}
