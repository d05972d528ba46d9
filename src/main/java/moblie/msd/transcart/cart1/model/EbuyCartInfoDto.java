package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class EbuyCartInfoDto implements Serializable {
    private EbuyCartResultBean data;

    public EbuyCartResultBean getData() {
        return data;
    }

    public void setData(EbuyCartResultBean data) {
        this.data = data;
    }

    public static class EbuyCartCmmdtyBean implements Serializable {
        private String cmmdtyCode;
        private String cmmdtyName;
        private String cmmdtyPicUrl;
        private String cmmdtyQty;
        private String listPrice;

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public void setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public void setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
        }

        public String getCmmdtyPicUrl() {
            return cmmdtyPicUrl;
        }

        public void setCmmdtyPicUrl(String cmmdtyPicUrl) {
            this.cmmdtyPicUrl = cmmdtyPicUrl;
        }

        public String getCmmdtyQty() {
            return cmmdtyQty;
        }

        public void setCmmdtyQty(String cmmdtyQty) {
            this.cmmdtyQty = cmmdtyQty;
        }

        public String getListPrice() {
            return listPrice;
        }

        public void setListPrice(String listPrice) {
            this.listPrice = listPrice;
        }
    }

    public static class EbuyCartResultBean implements Serializable {
        private List<EbuyCartCmmdtyBean> cmmdtyInfos;
        private String totalQuantity;

        public List<EbuyCartCmmdtyBean> getCmmdtyInfos() {
            return cmmdtyInfos;
        }

        public void setCmmdtyInfos(List<EbuyCartCmmdtyBean> cmmdtyInfos) {
            this.cmmdtyInfos = cmmdtyInfos;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }
    }
}
