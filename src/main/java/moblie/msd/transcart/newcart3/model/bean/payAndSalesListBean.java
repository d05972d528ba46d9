package moblie.msd.transcart.newcart3.model.bean;

import java.io.Serializable;
import java.util.List;

public class payAndSalesListBean implements Serializable {
    private String payCode;
    private List<salesActivityListBean> salesActivityList;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public List<salesActivityListBean> getSalesActivityList() {
        return salesActivityList;
    }

    public void setSalesActivityList(List<salesActivityListBean> salesActivityList) {
        this.salesActivityList = salesActivityList;
    }
}
