package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class CouponLabelStoreBean implements Serializable {
    private String decideCart1CouponDesc;
    private String merchantCode;
    private String storeCode;
    private String storeCouponResult;
    private String storeOrigin;
    private String useCount;
    private String useCouponDesc;
    private String useCouponResult;

    public String getDecideCart1CouponDesc() {
        return decideCart1CouponDesc;
    }

    public void setDecideCart1CouponDesc(String decideCart1CouponDesc) {
        this.decideCart1CouponDesc = decideCart1CouponDesc;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreCouponResult() {
        return storeCouponResult;
    }

    public void setStoreCouponResult(String storeCouponResult) {
        this.storeCouponResult = storeCouponResult;
    }

    public String getStoreOrigin() {
        return storeOrigin;
    }

    public void setStoreOrigin(String storeOrigin) {
        this.storeOrigin = storeOrigin;
    }

    public String getUseCount() {
        return useCount;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }

    public String getUseCouponDesc() {
        return useCouponDesc;
    }

    public void setUseCouponDesc(String useCouponDesc) {
        this.useCouponDesc = useCouponDesc;
    }

    public String getUseCouponResult() {
        return useCouponResult;
    }

    public void setUseCouponResult(String useCouponResult) {
        this.useCouponResult = useCouponResult;
    }
}
