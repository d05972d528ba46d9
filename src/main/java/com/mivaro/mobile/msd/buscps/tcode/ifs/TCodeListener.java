package com.mivaro.mobile.msd.buscps.tcode.ifs;

import java.util.Map;

/**
 * What the sub-code chooser (CuDialogManager) tells the page that opened it. The map holds the
 * request's parameters (goodsCode, storeCode, merchantCode, ...) as the page passed them.
 */
public interface TCodeListener {

    /** The cart a chosen sub-code goes into. */
    enum CartType {
        /** The ordinary (store) cart. */
        NORMAL,
        /** The mini cart shown on a store's page. */
        MINI
    }

    /** The number of the goods changed in the chooser. */
    void onUpdateNum(int num, Map<String, String> params);

    /** A sub-code was chosen to replace or add the goods: its code and number. */
    void addShopCart(CartType cartType, String subCode, int num, Map<String, String> params);

    /** The goods shown changed to another code. */
    void onUpdateGoods(String goodsCode, Map<String, String> params);
}
