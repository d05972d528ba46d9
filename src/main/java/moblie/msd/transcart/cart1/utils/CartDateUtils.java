/*
 * Copies cart state onto spell-order detail goods. getStoreInfo finds a store by code in a list.
 * mergeShopCartQty first builds a map from the cart's main commodities, keyed by commodity code
 * plus a gift flag. It then walks the detail goods and writes the matching quantity, arrival
 * quantity, item number, ticket flag and gift total into each one in place. Detail goods with no
 * matching cart row get those fields cleared to empty strings.
 */
package moblie.msd.transcart.cart1.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.PriceNumberUtils;

import java.util.HashMap;
import java.util.List;

import moblie.msd.transcart.cart1.model.MergeShopcart;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.SpellOrderBean;

/**
 * 描述: 去结算，拼单购物车返回结果，数据合并
 */
public class CartDateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据storeCode从集合中获取目标storeInfo
     */
    public static ShopCartBean.ShopInfosBean getStoreInfo(String storeCode, List<ShopCartBean.ShopInfosBean> shopInfos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{storeCode, shopInfos}, null, changeQuickRedirect, true, 85719, new Class[]{String.class, List.class}, ShopCartBean.ShopInfosBean.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.ShopInfosBean) proxyResult.result;
        }
        // A null or empty storeCode returns null at once. Otherwise the first entry whose store
        // code equals it is returned, so later duplicates are never reached. A null or empty list
        // also gives null.
        if (TextUtils.isEmpty(storeCode)) {
            return null;
        }
        if (shopInfos != null && shopInfos.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfos) {
                if (!TextUtils.isEmpty(storeCode) && storeCode.equals(shopInfosBean.getStoreCode())) {
                    return shopInfosBean;
                }
            }
        }
        return null;
    }


    /**
     * 拼单详情数据与购物车数据合并（主商品）
     *
     * @param shopInfosBeans 待合并的主商品数据；
     * @param storeGoodBeans 详情列表数据；
     *
     */
    public synchronized static void mergeShopCartQty(List<ShopCartBean.CmmdtyInfosBean> shopInfosBeans, List<SpellOrderBean.StoreGoodBean> storeGoodBeans) {
        if (PatchProxy.proxy(new Object[]{shopInfosBeans, storeGoodBeans}, null, changeQuickRedirect, true, 85720, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Returns before touching anything when there are no targets. A null or empty cart list,
        // by contrast, still runs the second loop and clears every target's fields.
        if (storeGoodBeans == null || storeGoodBeans.size() == 0) return;
        // The map is local to one call, and the method is static synchronized, so concurrent calls
        // run one at a time on the class lock.
        HashMap<String, MergeShopcart> mergeShopcartHashMap = new HashMap<>(10);
        if (null != shopInfosBeans) {
            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBeans) {
                // Null rows and rows without a main commodity are skipped, so they can never match
                // a target.
                if (cmmdtyInfosBean == null) {
                    continue;
                }
                ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
                if (mainCmmdtyInfoBean == null) {
                    continue;
                }
                String isSpec = "0";     //0 非赠品
                if (cmmdtyInfosBean.getSpecList() != null && cmmdtyInfosBean.getSpecList().size() > 0) {
                    isSpec = "1"; //1赠品
                }
                //商品code加赠品标识拼成key，用来做唯一标识
                String commkey = mainCmmdtyInfoBean.getCmmdtyCode();
                // Example: code "A" with a non-empty spec list gives key "A1", and without one
                // gives "A0", so a gift row and a non-gift row of the same code never overwrite
                // each other.
                String key = commkey + isSpec;
                // Only gift entries sharing a code are merged: quantities are added after
                // conversion by PriceNumberUtils.toInt, and the other fields come from the latest row. A repeated
                // non-gift code goes to the else branch and replaces the earlier entry, so the
                // last row wins. isSpecGood is set to true for every gift entry.
                if (mergeShopcartHashMap.containsKey(key) && mergeShopcartHashMap.get(key) != null && "1".equals(isSpec)) { //存在相同商品code的赠品；
                    MergeShopcart mergeSpellStoreGoodBean = mergeShopcartHashMap.get(key);
                    // Example: a stored quantity of "2" plus an incoming "3" is saved as the
                    // string "5".
                    mergeSpellStoreGoodBean.setCmmdtyQty(String.valueOf(PriceNumberUtils.toInt(mergeSpellStoreGoodBean.getCmmdtyQty()) + PriceNumberUtils.toInt(mainCmmdtyInfoBean.getCmmdtyQty())));
                    mergeSpellStoreGoodBean.setArrivalQty(mainCmmdtyInfoBean.getArrivalQty());
                    mergeSpellStoreGoodBean.setItemNo(mainCmmdtyInfoBean.getItemNo());
                    mergeSpellStoreGoodBean.setIsTicket(mainCmmdtyInfoBean.getIsTicket());
                    mergeSpellStoreGoodBean.setIsSpecGood(true); //是否是赠品;
                    mergeSpellStoreGoodBean.setSpecCmmdtyAllQty(mainCmmdtyInfoBean.getSpecCmmdtyAllQty());
                    mergeShopcartHashMap.put(mainCmmdtyInfoBean.getCmmdtyCode() + isSpec, mergeSpellStoreGoodBean);
                } else {
                    MergeShopcart mergeSpellStoreGoodBean = new MergeShopcart();
                    mergeSpellStoreGoodBean.setIsSpecGood("1".equals(isSpec)); //是否是赠品;
                    mergeSpellStoreGoodBean.setArrivalQty(mainCmmdtyInfoBean.getArrivalQty());
                    mergeSpellStoreGoodBean.setCmmdtyQty(mainCmmdtyInfoBean.getCmmdtyQty());
                    mergeSpellStoreGoodBean.setItemNo(mainCmmdtyInfoBean.getItemNo());
                    mergeSpellStoreGoodBean.setIsTicket(mainCmmdtyInfoBean.getIsTicket());
                    mergeSpellStoreGoodBean.setSpecCmmdtyAllQty(mainCmmdtyInfoBean.getSpecCmmdtyAllQty());
                    mergeShopcartHashMap.put(mainCmmdtyInfoBean.getCmmdtyCode() + isSpec, mergeSpellStoreGoodBean);
                }
            }
        }
        //将购物车数据赋值给拼单详情数据
        for (SpellOrderBean.StoreGoodBean storeGoodBean : storeGoodBeans) {
            // A target counts as a gift only when getIsSpec() is exactly "1"; null, empty or any
            // other value looks up the "0" key.
            String isSpec = "0";
            if (!TextUtils.isEmpty(storeGoodBean.getIsSpec()) && "1".equals(storeGoodBean.getIsSpec())) {
                isSpec = "1";
            }
            MergeShopcart mergeSpellStoreGoodBean = mergeShopcartHashMap.get(storeGoodBean.getGoodsCode() + isSpec);
            if (storeGoodBean.getIsSpec() != null && "1".equals(storeGoodBean.getIsSpec())) {
                if (mergeSpellStoreGoodBean != null) {
                    // A gift target with a gift entry takes all five fields; otherwise only the
                    // gift total is copied, and the other fields keep their earlier values.
                    if (mergeSpellStoreGoodBean.getIsSpecGood()) {
                        storeGoodBean.setGoodsSpcSelectedNum(mergeSpellStoreGoodBean.getCmmdtyQty());
                        storeGoodBean.setArrivalSpcQty(mergeSpellStoreGoodBean.getArrivalQty());//到货数量;
                        storeGoodBean.setItemNo(mergeSpellStoreGoodBean.getItemNo());
                        storeGoodBean.setIsTicket(mergeSpellStoreGoodBean.getIsTicket());
                        storeGoodBean.setSpecCmmdtyAllQty(mergeSpellStoreGoodBean.getSpecCmmdtyAllQty());
                    } else {
                        storeGoodBean.setSpecCmmdtyAllQty(mergeSpellStoreGoodBean.getSpecCmmdtyAllQty());
                    }

                } else {
                    // No cart row exists for this code and flag, so the five fields are emptied
                    // and values left in the object by an earlier merge do not survive.
                    storeGoodBean.setGoodsSpcSelectedNum("");
                    storeGoodBean.setArrivalSpcQty("");//到货数量;
                    storeGoodBean.setItemNo("");
                    storeGoodBean.setIsTicket("");
                    storeGoodBean.setSpecCmmdtyAllQty("");
                }
            } else {
                if (mergeSpellStoreGoodBean != null) {
                    // Same copy as the gift case, but for "0" keys and with the gift-flag test
                    // inverted.
                    if (!mergeSpellStoreGoodBean.getIsSpecGood()) {
                        storeGoodBean.setGoodsSpcSelectedNum(mergeSpellStoreGoodBean.getCmmdtyQty());
                        storeGoodBean.setArrivalSpcQty(mergeSpellStoreGoodBean.getArrivalQty());//到货数量;
                        storeGoodBean.setItemNo(mergeSpellStoreGoodBean.getItemNo());
                        storeGoodBean.setIsTicket(mergeSpellStoreGoodBean.getIsTicket());
                        storeGoodBean.setSpecCmmdtyAllQty(mergeSpellStoreGoodBean.getSpecCmmdtyAllQty());
                    } else {
                        storeGoodBean.setSpecCmmdtyAllQty(mergeSpellStoreGoodBean.getSpecCmmdtyAllQty());
                    }

                } else {
                    storeGoodBean.setGoodsSpcSelectedNum("");
                    storeGoodBean.setArrivalSpcQty("");//到货数量;
                    storeGoodBean.setItemNo("");
                    storeGoodBean.setIsTicket("");
                    storeGoodBean.setSpecCmmdtyAllQty("");
                }
            }

        }
        mergeShopcartHashMap.clear();
    }


}
