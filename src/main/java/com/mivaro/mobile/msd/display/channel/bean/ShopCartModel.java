package com.mivaro.mobile.msd.display.channel.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart as the cart service reports it (resultData.storeList[].cmmdtyList[].mainCommdyInfo): its
 * stores, each with its lines of goods and their quantities.
 */
public class ShopCartModel implements Serializable {

    private ResultData resultData;

    public ResultData getResultData() {
        return resultData;
    }

    public void setResultData(ResultData resultData) {
        this.resultData = resultData;
    }

    /** The cart's line of the goods (by code, or child code, and store), or null. */
    public CmmdtyInfo existCartGoods(SaleGoods goods) {
        if (goods == null) {
            return null;
        }
        String code = goods.isChildCode() ? goods.getChildCode() : goods.getGoodsCode();
        String storeCode = TextUtils.isEmpty(goods.getGoodsStoreCode()) ? goods.getStoreCode() : goods.getGoodsStoreCode();
        String merchantCode = TextUtils.isEmpty(goods.getGoodsMerchantCode()) ? goods.getMerchantCode() : goods.getGoodsMerchantCode();
        return find(code, storeCode, merchantCode);
    }

    /**
     * How many of the goods are in the cart; goods with specs count all their lines (each spec is
     * its own line under the same code).
     */
    public int numberOfGoods(String code, String storeCode, String merchantCode, boolean specification) {
        if (resultData == null || resultData.storeList == null || TextUtils.isEmpty(code)) {
            return 0;
        }
        int count = 0;
        for (StoreInfo store : resultData.storeList) {
            if (store == null || store.getCmmdtyInfos().isEmpty() || !sameStore(store, storeCode, merchantCode)) {
                continue;
            }
            for (CmmdtyInfo info : store.getCmmdtyInfos()) {
                if (info != null && code.equals(info.cmmdtyCode)) {
                    count += info.cmmdtyQty;
                    if (!specification) {
                        return count;
                    }
                }
            }
        }
        return count;
    }

    private CmmdtyInfo find(String code, String storeCode, String merchantCode) {
        if (resultData == null || resultData.storeList == null || TextUtils.isEmpty(code)) {
            return null;
        }
        for (StoreInfo store : resultData.storeList) {
            if (store == null || store.getCmmdtyInfos().isEmpty() || !sameStore(store, storeCode, merchantCode)) {
                continue;
            }
            for (CmmdtyInfo info : store.getCmmdtyInfos()) {
                if (info != null && code.equals(info.cmmdtyCode)) {
                    return info;
                }
            }
        }
        return null;
    }

    private static boolean sameStore(StoreInfo store, String storeCode, String merchantCode) {
        return (TextUtils.isEmpty(storeCode) || storeCode.equals(store.storeCode))
                && (TextUtils.isEmpty(merchantCode) || TextUtils.isEmpty(store.merchantCode) || merchantCode.equals(store.merchantCode));
    }

    /** The cart's stores. */
    public static class ResultData implements Serializable {
        private List<StoreInfo> storeList;

        public List<StoreInfo> getStoreList() {
            return storeList;
        }

        public void setStoreList(List<StoreInfo> storeList) {
            this.storeList = storeList;
        }
    }

    /** One store of the cart and its lines. */
    public static class StoreInfo implements Serializable {
        private String storeCode;
        private String merchantCode;
        private List<CartLine> cmmdtyList;

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public List<CartLine> getCmmdtyList() {
            return cmmdtyList;
        }

        public void setCmmdtyList(List<CartLine> cmmdtyList) {
            this.cmmdtyList = cmmdtyList;
        }

        /** The goods of the store's lines. */
        public List<CmmdtyInfo> getCmmdtyInfos() {
            List<CmmdtyInfo> infos = new ArrayList<>();
            if (cmmdtyList != null) {
                for (CartLine line : cmmdtyList) {
                    if (line != null && line.getMainCommdyInfo() != null) {
                        infos.add(line.getMainCommdyInfo());
                    }
                }
            }
            return infos;
        }
    }

    /** A line of the cart, holding its goods. */
    public static class CartLine implements Serializable {
        private CmmdtyInfo mainCommdyInfo;

        public CmmdtyInfo getMainCommdyInfo() {
            return mainCommdyInfo;
        }

        public void setMainCommdyInfo(CmmdtyInfo mainCommdyInfo) {
            this.mainCommdyInfo = mainCommdyInfo;
        }
    }

    /** One line of the cart: the goods, the line's number and the quantity. */
    public static class CmmdtyInfo implements Serializable {
        private String itemNo;
        private String cmmdtyCode;
        private int cmmdtyQty;

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public void setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
        }

        public int getCmmdtyQty() {
            return cmmdtyQty;
        }

        public void setCmmdtyQty(int cmmdtyQty) {
            this.cmmdtyQty = cmmdtyQty;
        }
    }
}
