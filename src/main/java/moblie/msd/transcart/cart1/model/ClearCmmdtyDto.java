package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class ClearCmmdtyDto implements Serializable {
    private List<CmmmdtyInfo> cmmdtyList;
    private String merchantCode;
    private String storeCode;
    private String storeFormat;
    private String storeOrigin;

    public List<CmmmdtyInfo> getCmmdtyList() {
        return cmmdtyList;
    }

    public void setCmmdtyList(List<CmmmdtyInfo> cmmdtyList) {
        this.cmmdtyList = cmmdtyList;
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

    public String getStoreFormat() {
        return storeFormat;
    }

    public void setStoreFormat(String storeFormat) {
        this.storeFormat = storeFormat;
    }

    public String getStoreOrigin() {
        return storeOrigin;
    }

    public void setStoreOrigin(String storeOrigin) {
        this.storeOrigin = storeOrigin;
    }

    public static class CmmmdtyInfo implements Serializable {
        private String activityId;
        private String activityType;
        private String cmmdtyCode;
        private String cmmdtyWarmUpStatus;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public void setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
        }

        public String getCmmdtyWarmUpStatus() {
            return cmmdtyWarmUpStatus;
        }

        public void setCmmdtyWarmUpStatus(String cmmdtyWarmUpStatus) {
            this.cmmdtyWarmUpStatus = cmmdtyWarmUpStatus;
        }
    }
}
