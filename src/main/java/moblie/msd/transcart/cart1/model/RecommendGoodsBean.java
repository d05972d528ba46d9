package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class RecommendGoodsBean implements Serializable {
    private String copywriting;
    private List<GoodsList> goodsList;
    private String invokeCardFlag;

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public String getInvokeCardFlag() {
        return invokeCardFlag;
    }

    public void setInvokeCardFlag(String invokeCardFlag) {
        this.invokeCardFlag = invokeCardFlag;
    }
}
