package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class AddCartModel implements Serializable {
    private List<AddCartCmmdtyModel> cmmdtyList;
    private String merchantCode;
    private boolean showError;
    private String storeCode;
    private String storeOrigin;

    public List<AddCartCmmdtyModel> getCmmdtyList() {
        return cmmdtyList;
    }

    public void setCmmdtyList(List<AddCartCmmdtyModel> cmmdtyList) {
        this.cmmdtyList = cmmdtyList;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreOrigin() {
        return storeOrigin;
    }

    public void setStoreOrigin(String storeOrigin) {
        this.storeOrigin = storeOrigin;
    }
}
