/*
 * Plain data holder for one product of a search result, keeping every field except invData as a
 * raw string with no parsing or checks. getUniqueKey builds one key from the commodity and
 * supplier codes, and invData starts as a new SXSInventoryData, so getInvData returns non-null
 * unless setInvData was given null.
 */
package com.mivaro.mobile.msd.commodity.sxslist.model;

import android.text.TextUtils;

public class SXSProductSearchResult$ProductSearchResultBean$ProductListBean$ProductItem {
        /**
         * First half of getUniqueKey; changing it changes the item's key.
         */
        private String cmmdtyCode;
        private String cmmdtyName;
        private String displayName;
        private String basicSalePoint;
        private String salePoint;
        private String cmmdtyStandard;
        private String cmmdtyUnit;
        private String cmmdtyImageSrc;
        private String cmmdtyImageNum;
        private String supplierCode;
        private String sendFlagStr;
        private String supplierName;
        /**
         * Kept as text, not a number; no time parsing happens in this class.
         */
        private String imageVersionTimestamp;
        private String cmmdtyType;
        // 到店取货的门店CODE
        private String deliverStoreCode;
        private String cmmdtyTips;
        /**
         * Created eagerly so a freshly built item already has an inventory object.
         */
        private SXSInventoryData invData = new SXSInventoryData();

        public String getUniqueKey() {
            // Null and empty codes both become "", and the two parts join with no separator: code
            // "000123" with supplier "0070" gives "0001230070", with a null supplier gives
            // "000123", and with both missing gives "".
            StringBuilder unique = new StringBuilder(TextUtils.isEmpty(cmmdtyCode) ? "" : cmmdtyCode);
            unique.append(TextUtils.isEmpty(supplierCode) ? "" : supplierCode);
            return unique.toString();
        }

        /**
         * Kept as text; no flag value is interpreted here.
         */
        public String getSendFlagStr() {
            return sendFlagStr;
        }

        public void setSendFlagStr(String sendFlagStr) {
            this.sendFlagStr = sendFlagStr;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        /**
         * Changes what getUniqueKey returns, so a key read earlier no longer matches the item.
         */
        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        /**
         * Returns the held instance itself, so changes made through it show up in this item.
         */
        public SXSInventoryData getInvData() {
            return invData;
        }

        /**
         * Accepts null, after which getInvData returns null.
         */
        public void setInvData(SXSInventoryData invData) {
            this.invData = invData;
        }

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

        public String getCmmdtyImageSrc() {
            return cmmdtyImageSrc;
        }

        public void setCmmdtyImageSrc(String cmmdtyImageSrc) {
            this.cmmdtyImageSrc = cmmdtyImageSrc;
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

        /**
         * Like the other setters, accepts null without a check; only getUniqueKey guards against
         * null, and only for its two fields.
         */
        public void setCmmdtyTips(String cmmdtyTips) {
            this.cmmdtyTips = cmmdtyTips;
        }
    
}
