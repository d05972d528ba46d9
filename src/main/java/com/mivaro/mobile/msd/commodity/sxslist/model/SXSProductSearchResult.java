/*
 * Holds a product search response: a result head from the base class plus resultData with four
 * product lists. Each list is a ProductListBean that keeps paging values as strings and parses
 * them on read, and that carries a list of ProductItem rows. ProductItem is mostly plain fields; a
 * few methods derive values from them: the grade check, a sized image URI, a code-plus-supplier
 * key and a check for an unset weighed price. All nested types implement Serializable.
 */
package com.mivaro.mobile.msd.commodity.sxslist.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The response body; the head fields come from SXSBaseSearchResultHead.
 */
public class SXSProductSearchResult extends SXSBaseSearchResultHead {
    private ProductSearchResultBean resultData;

    public ProductSearchResultBean getResultData() {
        return resultData;
    }

    public void setResultData(ProductSearchResultBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Groups four separate product lists, each of which may be null when the response omits it.
     */
    public static class ProductSearchResultBean implements Serializable {
        private ProductListBean suFresh;
        private ProductListBean oneHourUp;
        private ProductListBean freshBook;
        private ProductListBean superMarket;

        public ProductListBean getSuFresh() {
            return suFresh;
        }

        public void setSuFresh(ProductListBean suFresh) {
            this.suFresh = suFresh;
        }

        public ProductListBean getOneHourUp() {
            return oneHourUp;
        }

        public void setOneHourUp(ProductListBean oneHourUp) {
            this.oneHourUp = oneHourUp;
        }

        public ProductListBean getFreshBook() {
            return freshBook;
        }

        public void setFreshBook(ProductListBean freshBook) {
            this.freshBook = freshBook;
        }

        public ProductListBean getSuperMarket() {
            return superMarket;
        }

        public void setSuperMarket(ProductListBean superMarket) {
            this.superMarket = superMarket;
        }

        /**
         * One product list and its paging data. The counts are kept as the received strings.
         */
        public static class ProductListBean implements Serializable {

            private String retailFormatTypes;
            private String tabname;
            private String totalCount;
            private String totalPageCount;
            private String pageNumber;
            private String pageSize;
            private String orderBy;
            private String whereParam;

            /**
             * Rows of this list; null when absent.
             */
            private List<ProductItem> resultObject;

            public String getRetailFormatTypes() {
                return retailFormatTypes;
            }

            public void setRetailFormatTypes(String retailFormatTypes) {
                this.retailFormatTypes = retailFormatTypes;
            }

            public String getTabname() {
                return tabname;
            }

            public void setTabname(String tabname) {
                this.tabname = tabname;
            }

            /**
             * Parsed through StringUtils.parseIntByString on every call, so the stored text is
             * never changed. The three getters below work the same way.
             */
            public int getTotalCount() {
                return StringUtils.parseIntByString(totalCount);
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public int getTotalPageCount() {
                return StringUtils.parseIntByString(totalPageCount);
            }

            public void setTotalPageCount(String totalPageCount) {
                this.totalPageCount = totalPageCount;
            }

            public int getPageNumber() {
                return StringUtils.parseIntByString(pageNumber);
            }

            public void setPageNumber(String pageNumber) {
                this.pageNumber = pageNumber;
            }

            public int getPageSize() {
                return StringUtils.parseIntByString(pageSize);
            }

            public void setPageSize(String pageSize) {
                this.pageSize = pageSize;
            }

            public String getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(String orderBy) {
                this.orderBy = orderBy;
            }

            public String getWhereParam() {
                return whereParam;
            }

            public void setWhereParam(String whereParam) {
                this.whereParam = whereParam;
            }

            public List<ProductItem> getResultObject() {
                return resultObject;
            }

            public void setResultObject(List<ProductItem> resultObject) {
                this.resultObject = resultObject;
            }

            /**
             * One product row. Prices, weights and codes are strings as received; only the
             * quantities are int.
             */
            public static class ProductItem implements Serializable {
                private int availableQty;

                private String gradeCode;//等级编码
                private String gradeName;//等级描述
                private String imageUrl;

                public int getAvailableQty() {
                    return availableQty;
                }

                public void setAvailableQty(int availableQty) {
                    this.availableQty = availableQty;
                }

                /**
                 * True when gradeCode holds any non-empty text.
                 */
                public boolean isGradeProduct() {
                    return !TextUtils.isEmpty(gradeCode);
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                /**
                 * Builds the image address from imageUrl through SNImageURIBuilder with the values
                 * 200 and 200; imageUrl itself is left unchanged.
                 */
                public String getNewImageUrl() {
                    return SNImageURIBuilder.buildImgURI(imageUrl, 200, 200);
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                /**
                 * Concatenates the product code and the supplier code with no separator, using ""
                 * for a null or empty part. For example, "A12" and "S9" give "A12S9", and two
                 * empty parts give "".
                 */
                public String getUniqueKey() {
                    StringBuilder sb = new StringBuilder(TextUtils.isEmpty(cmmdtyCode) ? "" : cmmdtyCode);
                    sb.append(TextUtils.isEmpty(supplierCode) ? "" : supplierCode);
                    return sb.toString();
                }

                private String sendFlagStr;

                public String getSendFlagStr() {
                    return sendFlagStr;
                }

                public void setSendFlagStr(String sendFlagStr) {
                    this.sendFlagStr = sendFlagStr;
                }


                private String supplierCode;//供应商code
                private String supplierName;//供应商name

                public String getSupplierCode() {
                    return supplierCode;
                }

                public void setSupplierCode(String supplierCode) {
                    this.supplierCode = supplierCode;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                /*库存*/
                private SXSInventoryData invData = new SXSInventoryData();

                public SXSInventoryData getInvData() {
                    return invData;
                }

                public void setInvData(SXSInventoryData invData) {
                    this.invData = invData;
                }


                /*商品信息*/
                private String cmmdtyCode;
                private String cmmdtyName;
                private String displayName;
                private String basicSalePoint;
                private String salePoint;
                private String cmmdtyStandard;
                private String cmmdtyUnit;
                private String cmmdtyImageNum;
                private String imageVersionTimestamp;
                private String cmmdtyType;
                private String deliverStoreCode;//门店编码
                private String cmmdtyTips;//商品小标签
                private String cmmdtySpec;
                private String scanCode;//条形码
                private String weightFlag;//是否散称
                /**
                 * The prices stay strings here; weightPriceNull reads totalPrice and the others
                 * are passed on unchanged.
                 */
                private String price;
                private String vipPrice;
                private String basePrice;
                private String weight;           //预定重量
                private String totalPrice;      //称价格预定总价：０元或者非法格式认为未称
                private String cmmdtyNum;
                private String cmmdtyMark;  //预包装

                /**
                 * Starts at 0; changed only through setShopcartNum.
                 */
                private int shopcartNum = 0;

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

                public String getDisplayName() {
                    return displayName;
                }

                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public String getBasicSalePoint() {
                    return basicSalePoint;
                }

                public void setBasicSalePoint(String basicSalePoint) {
                    this.basicSalePoint = basicSalePoint;
                }

                public String getSalePoint() {
                    return salePoint;
                }

                public void setSalePoint(String salePoint) {
                    this.salePoint = salePoint;
                }

                public String getCmmdtyStandard() {
                    return cmmdtyStandard;
                }

                public void setCmmdtyStandard(String cmmdtyStandard) {
                    this.cmmdtyStandard = cmmdtyStandard;
                }

                public String getCmmdtyUnit() {
                    return cmmdtyUnit;
                }

                public void setCmmdtyUnit(String cmmdtyUnit) {
                    this.cmmdtyUnit = cmmdtyUnit;
                }

                public String getCmmdtyImageNum() {
                    return cmmdtyImageNum;
                }

                public void setCmmdtyImageNum(String cmmdtyImageNum) {
                    this.cmmdtyImageNum = cmmdtyImageNum;
                }

                public String getImageVersionTimestamp() {
                    return imageVersionTimestamp;
                }

                public void setImageVersionTimestamp(String imageVersionTimestamp) {
                    this.imageVersionTimestamp = imageVersionTimestamp;
                }

                public String getCmmdtyType() {
                    return cmmdtyType;
                }

                public void setCmmdtyType(String cmmdtyType) {
                    this.cmmdtyType = cmmdtyType;
                }

                public String getDeliverStoreCode() {
                    return deliverStoreCode;
                }

                public void setDeliverStoreCode(String deliverStoreCode) {
                    this.deliverStoreCode = deliverStoreCode;
                }

                public String getCmmdtyTips() {
                    return cmmdtyTips;
                }

                public void setCmmdtyTips(String cmmdtyTips) {
                    this.cmmdtyTips = cmmdtyTips;
                }

                public int getShopcartNum() {
                    return shopcartNum;
                }

                public void setShopcartNum(int shopcartNum) {
                    this.shopcartNum = shopcartNum;
                }

                public String getCmmdtySpec() {
                    return cmmdtySpec;
                }

                public void setCmmdtySpec(String cmmdtySpec) {
                    this.cmmdtySpec = cmmdtySpec;
                }

                public String getScanCode() {
                    return scanCode;
                }

                public void setScanCode(String scanCode) {
                    this.scanCode = scanCode;
                }

                public String getWeightFlag() {
                    return weightFlag;
                }

                public void setWeightFlag(String weightFlag) {
                    this.weightFlag = weightFlag;
                }

                public boolean weightPriceNull() {
                    // True for null or empty text, or when StringUtil.getDoubleFromStr yields 0:
                    // "0.00" gives true and "12.5" gives false.
                    return TextUtils.isEmpty(totalPrice) || StringUtil.getDoubleFromStr(totalPrice) == 0;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(String vipPrice) {
                    this.vipPrice = vipPrice;
                }

                public String getBasePrice() {
                    return basePrice;
                }

                public void setBasePrice(String basePrice) {
                    this.basePrice = basePrice;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public String getCmmdtyNum() {
                    return cmmdtyNum;
                }

                public void setCmmdtyNum(String cmmdtyNum) {
                    this.cmmdtyNum = cmmdtyNum;
                }

                public String getGradeCode() {
                    return gradeCode;
                }

                public void setGradeCode(String gradeCode) {
                    this.gradeCode = gradeCode;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                public String getCmmdtyMark() {
                    return cmmdtyMark;
                }

                public void setCmmdtyMark(String cmmdtyMark) {
                    this.cmmdtyMark = cmmdtyMark;
                }
            }
        }
    }
}
