package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class SpellOrderBean implements Serializable {
    private ResultData resultData;

    public ResultData getResultData() {
        return resultData;
    }

    public void setResultData(ResultData resultData) {
        this.resultData = resultData;
    }

    public static class StoreGoodBean implements Serializable {
        private String actCode;
        private String activityId;
        private String allBizType;
        private String arrivalDate;
        private String arrivalSpcQty;
        private String businessField1;
        private String commonPrice;
        private String existFlag;
        private String goodsBastRate;
        private String goodsCode;
        private String goodsMerchantCode;
        private String goodsName;
        private String goodsSaleCount;
        private String goodsSalePrice;
        private String goodsSpcSelectedNum;
        private String goodsStoreCode;
        private String invLocat;
        private String isSpec;
        private String isTicket;
        private String itemNo;
        private String jbDiscount;
        private List<LablelModel> labaleList;
        private String pgActCode;
        private String pgPrice;
        private String pictureUrl;
        private String plantCode;
        private String price;
        private String priceType;
        private String purchaseFlag;
        private String specCmmdtyAllQty;
        private String startupQuantity;
        private String status;
        private String supplierCode;
        private List<TagDto> tagList;
        private String vipPrice;
        private String vipPriceType;

        public String getActCode() {
            return actCode;
        }

        public void setActCode(String actCode) {
            this.actCode = actCode;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getAllBizType() {
            return allBizType;
        }

        public void setAllBizType(String allBizType) {
            this.allBizType = allBizType;
        }

        public String getArrivalDate() {
            return arrivalDate;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public String getArrivalSpcQty() {
            return arrivalSpcQty;
        }

        public void setArrivalSpcQty(String arrivalSpcQty) {
            this.arrivalSpcQty = arrivalSpcQty;
        }

        public String getBusinessField1() {
            return businessField1;
        }

        public void setBusinessField1(String businessField1) {
            this.businessField1 = businessField1;
        }

        public String getCommonPrice() {
            return commonPrice;
        }

        public void setCommonPrice(String commonPrice) {
            this.commonPrice = commonPrice;
        }

        public String getExistFlag() {
            return existFlag;
        }

        public void setExistFlag(String existFlag) {
            this.existFlag = existFlag;
        }

        public String getGoodsBastRate() {
            return goodsBastRate;
        }

        public void setGoodsBastRate(String goodsBastRate) {
            this.goodsBastRate = goodsBastRate;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsMerchantCode() {
            return goodsMerchantCode;
        }

        public void setGoodsMerchantCode(String goodsMerchantCode) {
            this.goodsMerchantCode = goodsMerchantCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSaleCount() {
            return goodsSaleCount;
        }

        public void setGoodsSaleCount(String goodsSaleCount) {
            this.goodsSaleCount = goodsSaleCount;
        }

        public String getGoodsSalePrice() {
            return goodsSalePrice;
        }

        public void setGoodsSalePrice(String goodsSalePrice) {
            this.goodsSalePrice = goodsSalePrice;
        }

        public String getGoodsSpcSelectedNum() {
            return goodsSpcSelectedNum;
        }

        public void setGoodsSpcSelectedNum(String goodsSpcSelectedNum) {
            this.goodsSpcSelectedNum = goodsSpcSelectedNum;
        }

        public String getGoodsStoreCode() {
            return goodsStoreCode;
        }

        public void setGoodsStoreCode(String goodsStoreCode) {
            this.goodsStoreCode = goodsStoreCode;
        }

        public String getInvLocat() {
            return invLocat;
        }

        public void setInvLocat(String invLocat) {
            this.invLocat = invLocat;
        }

        public String getIsSpec() {
            return isSpec;
        }

        public void setIsSpec(String isSpec) {
            this.isSpec = isSpec;
        }

        public String getIsTicket() {
            return isTicket;
        }

        public void setIsTicket(String isTicket) {
            this.isTicket = isTicket;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getJbDiscount() {
            return jbDiscount;
        }

        public void setJbDiscount(String jbDiscount) {
            this.jbDiscount = jbDiscount;
        }

        public List<LablelModel> getLabaleList() {
            return labaleList;
        }

        public void setLabaleList(List<LablelModel> labaleList) {
            this.labaleList = labaleList;
        }

        public String getPgActCode() {
            return pgActCode;
        }

        public void setPgActCode(String pgActCode) {
            this.pgActCode = pgActCode;
        }

        public String getPgPrice() {
            return pgPrice;
        }

        public void setPgPrice(String pgPrice) {
            this.pgPrice = pgPrice;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getPlantCode() {
            return plantCode;
        }

        public void setPlantCode(String plantCode) {
            this.plantCode = plantCode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getPurchaseFlag() {
            return purchaseFlag;
        }

        public void setPurchaseFlag(String purchaseFlag) {
            this.purchaseFlag = purchaseFlag;
        }

        public String getSpecCmmdtyAllQty() {
            return specCmmdtyAllQty;
        }

        public void setSpecCmmdtyAllQty(String specCmmdtyAllQty) {
            this.specCmmdtyAllQty = specCmmdtyAllQty;
        }

        public String getStartupQuantity() {
            return startupQuantity;
        }

        public void setStartupQuantity(String startupQuantity) {
            this.startupQuantity = startupQuantity;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public List<TagDto> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagDto> tagList) {
            this.tagList = tagList;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getVipPriceType() {
            return vipPriceType;
        }

        public void setVipPriceType(String vipPriceType) {
            this.vipPriceType = vipPriceType;
        }

        /** One united tag of the goods: its type (time, price...) and its text. */
        public static class TagDto implements Serializable {
            private String tagType;
            private String tagDesc;

            public String getTagType() {
                return tagType;
            }

            public void setTagType(String tagType) {
                this.tagType = tagType;
            }

            public String getTagDesc() {
                return tagDesc;
            }

            public void setTagDesc(String tagDesc) {
                this.tagDesc = tagDesc;
            }
        }
    }

    public static class ResultData implements Serializable {
        private String invokeCardFlag;
        private List<StoreGoodBean> storeGoods;

        public String getInvokeCardFlag() {
            return invokeCardFlag;
        }

        public void setInvokeCardFlag(String invokeCardFlag) {
            this.invokeCardFlag = invokeCardFlag;
        }

        public List<StoreGoodBean> getStoreGoods() {
            return storeGoods;
        }

        public void setStoreGoods(List<StoreGoodBean> storeGoods) {
            this.storeGoods = storeGoods;
        }
    }
}
