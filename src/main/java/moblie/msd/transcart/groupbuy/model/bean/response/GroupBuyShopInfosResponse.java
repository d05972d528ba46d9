package moblie.msd.transcart.groupbuy.model.bean.response;

import java.io.Serializable;

public class GroupBuyShopInfosResponse implements Serializable {
    private String merchantNo;
    private String storeCode;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
