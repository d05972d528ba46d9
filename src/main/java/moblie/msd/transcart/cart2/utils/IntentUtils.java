/*
 * Opens the cart-settlement pages (address list or edit, delivery info, goods list, invoice,
 * coupons, cards, pick-up, web page, pay success) and sends one statistics event that lists the
 * cart's goods. Most navigation methods log a click through CartStatistics and StatisticsUtils,
 * then pack their arguments into intent extras or ARouter parameters. Pages opened with
 * startActivityForResult report back to the passed Activity under a fixed request code per page,
 * so that Activity's onActivityResult must tell them apart. Every method is static, and the only
 * shared state is changeQuickRedirect.
 */
package moblie.msd.transcart.cart2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.constants.StatisticsConstant;
import moblie.msd.transcart.cart2.model.bean.params.Cart2B2CArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2InvoiceIntentParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2O2OCartArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SettleCartArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PickQueryStoreInfo;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.ui.Cart2CmmdtysActivity;
import moblie.msd.transcart.cart2.ui.Cart2CouponListActivity;
import moblie.msd.transcart.cart2.ui.Cart2DeliveryInfoActivity;
import moblie.msd.transcart.cart2.ui.Cart2PickAddressMapActivity;
import moblie.msd.transcart.cart2.ui.Cart2PickUpAddressActivity;
import moblie.msd.transcart.cart2.ui.Cart2PickupListModeActivity;
import moblie.msd.transcart.cart2.ui.Cart2SuningCardActivity;
import moblie.msd.transcart.cart4.ui.PaySuccessPleteActivity;

public class IntentUtils {
    /**
     * Each method hands its arguments, their types and its return type to PatchProxy.proxy along
     * with this field. When the result reports isSupported, the redirect has handled the call and
     * the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @TODO 跳到普通地址列表页
     * */
    public static void skipToNormalAdress(String channelCode, String longitude, String latitude,
                                          String AddrSerVersion, String sgBaseUrl, String cID,
                                          Activity mActivity,String mobileToken) {
        if(PatchProxy.proxy(new Object[]{channelCode, longitude, latitude, AddrSerVersion, sgBaseUrl, cID, mActivity, mobileToken}, null, changeQuickRedirect, true, 87552, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Activity.class, String.class}, void.class).isSupported){
            return;
        }
        // Entries 0 and 1 of a statistics array go to CartStatistics.onElementClick, and entries 0, 2 and 3 go to snpmStat.
        // Each array used this way needs at least four entries.
        CartStatistics.onElementClick(StatisticsConstant.CART2_CHOOSE_ADRESS[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_CHOOSE_ADRESS[1]);
        StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_CHOOSE_ADRESS[0],StatisticsConstant.CART2_CHOOSE_ADRESS[2],StatisticsConstant.CART2_CHOOSE_ADRESS[3]);
        // The address list page receives all of its values inside one Bundle under the key
        // "addressParam", not as separate extras.
        Bundle bundle = new Bundle();
        bundle.putString("mFrom", "1");
        bundle.putString("storeCode", AddrSerVersion);
        bundle.putString("areaMode", "0");
        bundle.putString("cart2No", latitude);
        bundle.putString("storeOrgin", sgBaseUrl);
        bundle.putString("storeCount", cID);
        bundle.putString("businessType", mobileToken);
        // The result comes back to mActivity under request code 37. The edit branch of
        // skipToChooseAdress uses the same code, so the caller sees one code whether the user went
        // to the list or to the edit page.
        ARouter.getInstance().build("/member/address").withBundle("addressParam", bundle).navigation(mActivity, 37);
    }

    /**
     * @TODO 有默认地址时跳到地址列表页，否则跳到添加地址页
     * */
    public static void skipToChooseAdress(String channelCode, String longitude, String latitude,
                                          boolean defflag, String AddrSerVersion, String sgBaseUrl,
                                          String cID, Activity mActivity, String mobileToken) {
        // PatchProxy takes an Object array, so the boolean is boxed as a Byte of 1 or 0 while its
        // declared type stays boolean.class.
        if(PatchProxy.proxy(new Object[]{channelCode, longitude, latitude, new Byte(defflag ? (byte) 1 : (byte) 0), AddrSerVersion, sgBaseUrl, cID, mActivity, mobileToken}, null, changeQuickRedirect, true, 87553, new Class[]{String.class, String.class, String.class, boolean.class, String.class, String.class, String.class, Activity.class, String.class}, void.class).isSupported){
            return;
        }

        // When defflag is true, the call is delegated, so the list page's CART2_CHOOSE_ADRESS
        // statistics fire. When it is false, CART2_BUILD_ADRESS is logged and the edit route gets
        // its values as direct string parameters rather than a Bundle.
        if (defflag) {
            skipToNormalAdress(channelCode, longitude, latitude, AddrSerVersion, sgBaseUrl, cID, mActivity,mobileToken);
        } else {
            CartStatistics.onElementClick(StatisticsConstant.CART2_BUILD_ADRESS[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_BUILD_ADRESS[1]);
            StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_BUILD_ADRESS[0],StatisticsConstant.CART2_BUILD_ADRESS[2],StatisticsConstant.CART2_BUILD_ADRESS[3]);
            ARouter.getInstance().build("/member/memberAddrEdit")
                    .withString("mFrom", "1")
                    .withString("storeCode", AddrSerVersion)
                    .withString("areaMode", "0")
                    .withString("storeOrgin", sgBaseUrl)
                    .withString("storeCount", cID)
                    .withString("cart2No", latitude)
                    .navigation(mActivity, 37);
        }
    }

    /**
     * @TODO 跳到配送信息页面
     * */
    public static void skipToDeliveryInfo(Context mContext, Activity mActivity, String channelCode,
                                          Cart2ShopInfosResponse shopInfosResponse,
                                          List<Cart2SettleCartArrivalSaveInfosParams> o2oList,
                                          List<Cart2B2CArrivalSaveInfosParams> b2cList) {
        if(PatchProxy.proxy(new Object[]{mContext, mActivity, channelCode, shopInfosResponse, o2oList, b2cList}, null, changeQuickRedirect, true, 87554, new Class[]{Context.class, Activity.class, String.class, Cart2ShopInfosResponse.class, List.class, List.class}, void.class).isSupported){
            return;
        }
        Intent mIntent = new Intent(mContext, Cart2DeliveryInfoActivity.class);
        mIntent.putExtra("cart2_shop_info", shopInfosResponse);
        // Both arrival-time lists travel to the delivery page inside one params object under the
        // extra "cart2_o2o_time_info".
        Cart2O2OCartArrivalSaveInfosParams cart2O2OCartArrivalSaveInfosParams = new Cart2O2OCartArrivalSaveInfosParams();
        cart2O2OCartArrivalSaveInfosParams.setO2oList(o2oList);
        cart2O2OCartArrivalSaveInfosParams.setB2cList(b2cList);
        mIntent.putExtra("cart2_o2o_time_info", cart2O2OCartArrivalSaveInfosParams);
        mIntent.putExtra("cart2No", channelCode); //传值
        // The delivery page reports back under request code 5.
        mActivity.startActivityForResult(mIntent, 5);
    }

    /**
     * @TODO 跳到商品列表页面
     * */
    public static void skipToCmmdtysList(String f_sub,String module,Context mContext, Cart2ShopInfosResponse mList) {
        if(PatchProxy.proxy(new Object[]{f_sub, module, mContext, mList}, null, changeQuickRedirect, true, 87555, new Class[]{String.class, String.class, Context.class, Cart2ShopInfosResponse.class}, void.class).isSupported){
            return;
        }
        // The goods list is started from mContext without a request code, so nothing comes back to
        // the caller.
        Intent toCmmdtys = new Intent(mContext, Cart2CmmdtysActivity.class);
        toCmmdtys.putExtra("cart2_shop_info", mList);
        mContext.startActivity(toCmmdtys);
    }

    /**
     * @TODO 跳到发票填写页面
     * */
    public static void skipToInvoice(String channelCode ,String queryNo,Activity mActivity, String title, Cart2InvoiceIntentParams cart2InvoiceIntentParams) {
        if(PatchProxy.proxy(new Object[]{channelCode, queryNo, mActivity, title, cart2InvoiceIntentParams}, null, changeQuickRedirect, true, 87556, new Class[]{String.class, String.class, Activity.class, String.class, Cart2InvoiceIntentParams.class}, void.class).isSupported){
            return;
        }
        // The second argument here is title, where the other methods pass Cart2Utils.getPoiId().
        CartStatistics.onElementClick(StatisticsConstant.CART2_INVOICE_ENTER[0], title, StatisticsConstant.CART2_INVOICE_ENTER[1]);
        StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_INVOICE_ENTER[0],StatisticsConstant.CART2_INVOICE_ENTER[2],StatisticsConstant.CART2_INVOICE_ENTER[3]);
        // With null params the route still gets a string, the empty one, rather than a serialized
        // null. Otherwise it gets the fastjson JSON text of the params object.
        String param = "";
        if (cart2InvoiceIntentParams != null)
            param = JSONObject.toJSONString(cart2InvoiceIntentParams);
        // The invoice page reports back under request code 19.
        ARouter.getInstance().build("/transcart/invoiceInfoList").withString("invoiceParams", param).navigation(mActivity, 19);
    }

    /**
     * @TODO 优惠券列表页面
     * */
    public static void skipToCouponList(String gPurchase, String queryNo,Context mContext, Activity mActivity, String usedCouponState,
                                        Cart2QueryResponse cart2Info, String orderSourceFrom,
                                        String subType, String mobile, String channel, String plusFlag,
                                        boolean isClick) {
        if(PatchProxy.proxy(new Object[]{gPurchase, queryNo, mContext, mActivity, usedCouponState, cart2Info, orderSourceFrom, subType, mobile, channel, plusFlag, new Byte(isClick ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 87557, new Class[]{String.class, String.class, Context.class, Activity.class, String.class, Cart2QueryResponse.class, String.class, String.class, String.class, String.class, String.class, boolean.class}, void.class).isSupported){
            return;
        }
        // The constant is on the left of equals, so a null usedCouponState simply matches none of
        // the three states. With no match, no statistics are sent, but the coupon page still
        // opens.
        if (NormalConstant.USED_COUPON_STATIES[0].equals(usedCouponState)) {
            CartStatistics.onElementClick(StatisticsConstant.CART2_COUPON_USED[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_COUPON_USED[1]);
            StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_COUPON_USED[0],StatisticsConstant.CART2_COUPON_USED[2],StatisticsConstant.CART2_COUPON_USED[3]);
        } else if (NormalConstant.USED_COUPON_STATIES[1].equals(usedCouponState)) {
            CartStatistics.onElementClick(StatisticsConstant.CART2_HAVE_COUPON_USE[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_HAVE_COUPON_USE[1]);
            StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_HAVE_COUPON_USE[0],StatisticsConstant.CART2_HAVE_COUPON_USE[2],StatisticsConstant.CART2_HAVE_COUPON_USE[3]);
        } else if (NormalConstant.USED_COUPON_STATIES[2].equals(usedCouponState)) {
            CartStatistics.onElementClick(StatisticsConstant.CART2_NOT_HAVE_COUPON_USE[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_NOT_HAVE_COUPON_USE[1]);
            StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_NOT_HAVE_COUPON_USE[0],StatisticsConstant.CART2_NOT_HAVE_COUPON_USE[2],StatisticsConstant.CART2_NOT_HAVE_COUPON_USE[3]);
        }
        Intent mCouponListIntent = new Intent(mContext, Cart2CouponListActivity.class);
        mCouponListIntent.putExtra("cart2_info", cart2Info);
        mCouponListIntent.putExtra("delivery_model", orderSourceFrom);
        mCouponListIntent.putExtra("from_service_product", subType);
        mCouponListIntent.putExtra("bonus_check", mobile);
        // isClick picks which tab the coupon page opens on: entry 1 of COUPON_TAB_INDEX when true,
        // entry 0 when false.
        if (isClick) {
            mCouponListIntent.putExtra("cart2_coupon_tab_index", NormalConstant.COUPON_TAB_INDEX[1]);
        } else {
            mCouponListIntent.putExtra("cart2_coupon_tab_index", NormalConstant.COUPON_TAB_INDEX[0]);
        }
        mCouponListIntent.putExtra("buyVipFlag", channel);
        mCouponListIntent.putExtra("food_market_store_code", plusFlag);
        // The coupon page reports back under request code 7.
        mActivity.startActivityForResult(mCouponListIntent, 7);
    }

    /**
     * @TODO 进入卡片列表界面
     * */
    public static void skipToCardList(String gPurchase,String queryNo,Context mContext, Activity mActivity, Cart2QueryResponse cart2Info, String sgMumberPriceNetUrl) {
        if(PatchProxy.proxy(new Object[]{gPurchase, queryNo, mContext, mActivity, cart2Info, sgMumberPriceNetUrl}, null, changeQuickRedirect, true, 87558, new Class[]{String.class, String.class, Context.class, Activity.class, Cart2QueryResponse.class, String.class}, void.class).isSupported){
            return;
        }
        CartStatistics.onElementClick(StatisticsConstant.CART2_ENTER_SUNING_CARD[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_ENTER_SUNING_CARD[1]);
        StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_ENTER_SUNING_CARD[0],StatisticsConstant.CART2_ENTER_SUNING_CARD[2],StatisticsConstant.CART2_ENTER_SUNING_CARD[3]);
        Intent mCardListIntent = new Intent(mContext, Cart2SuningCardActivity.class);
        mCardListIntent.putExtra("cart2_info", cart2Info);
        mCardListIntent.putExtra("source", sgMumberPriceNetUrl);
        // The card page reports back under request code 17.
        mActivity.startActivityForResult(mCardListIntent, 17);
    }

    /**
     * @TODO 跳转自提列表
     * */
    public static void skipToPickAddress(Context mContext, Activity mActivity, String sService, String sgBaseUrl, String cID, String FixPriceProduct,
                                         String goodsStockStoreCode, String marketProductLabelCodes, String oversea) {
        if(PatchProxy.proxy(new Object[]{mContext, mActivity, sService, sgBaseUrl, cID, FixPriceProduct, goodsStockStoreCode, marketProductLabelCodes, oversea}, null, changeQuickRedirect, true, 87559, new Class[]{Context.class, Activity.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported){
            return;
        }
        // The list-mode page is chosen only when one of two pairs holds: goodsStockStoreCode is
        // "1" and FixPriceProduct equals source sign 3, or marketProductLabelCodes is "1" and
        // FixPriceProduct equals sign 2. For example, goodsStockStoreCode "1" with sign 3 opens
        // Cart2PickupListModeActivity. The same FixPriceProduct with goodsStockStoreCode "0" falls
        // through to Cart2PickUpAddressActivity.
        boolean isSelfPickUp = "1".equals(goodsStockStoreCode) && NormalConstant.CART2_CMMDTY_SOURCE_SIGN[3].equals(FixPriceProduct);
        boolean isCitySelfPickUp = "1".equals(marketProductLabelCodes) && NormalConstant.CART2_CMMDTY_SOURCE_SIGN[2].equals(FixPriceProduct);
        if (isSelfPickUp || isCitySelfPickUp) {
            String type = "";
            // pick_up_flag is "0" for sign 2 and stays empty for sign 3.
            if(NormalConstant.CART2_CMMDTY_SOURCE_SIGN[2].equals(FixPriceProduct)){
                type = "0";
            }else if(NormalConstant.CART2_CMMDTY_SOURCE_SIGN[3].equals(FixPriceProduct)){
                type = "";
            }
            Intent intent = new Intent(mActivity, Cart2PickupListModeActivity.class);
            intent.putExtra("cart2No", cID);
            intent.putExtra("from_service_product", FixPriceProduct);
            intent.putExtra("pickCityCode",oversea);
            intent.putExtra("pick_up_flag", type);
            intent.putExtra("chooseCity", false);//非定位过来
            // The two pick-up pages report back under different request codes, 68 here and 39
            // below, so onActivityResult must handle both.
            mActivity.startActivityForResult(intent, 68);
        } else {
            Intent mIntent = new Intent(mContext, Cart2PickUpAddressActivity.class);
            mIntent.putExtra("self_store_code", sService);
            // On this branch, pick_up_flag comes from sgBaseUrl instead of the computed type.
            mIntent.putExtra("pick_up_flag", sgBaseUrl);
            mIntent.putExtra("cart2No", cID);
            mIntent.putExtra("from_service_product", FixPriceProduct);
            mActivity.startActivityForResult(mIntent, 39);
        }
    }

    /**
     * @TODO 跳转H5页面
     * */
    public static void skipToH5(String  gPurchase) {
        if(PatchProxy.proxy(new Object[]{gPurchase}, null, changeQuickRedirect, true, 87560, new Class[]{String.class}, void.class).isSupported){
            return;
        }
        // ARouter resolves the service registered at "/app/pageRouter". navigation() without a
        // context returns that provider instance, or null when no provider is found.
        IPageRouter pageRouter = (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
        if(pageRouter != null) {
            // A null router makes this method do nothing, with no error or fallback.
            pageRouter.routePage("", 100005, "", "", gPurchase);
        }
    }

    /**
     * Opens the store map page for one pick-up store without expecting a result.
     */
    public static void skipToPickMap(Context mContext, Cart2PickQueryStoreInfo cart2PickQueryStoreInfo){
        if(PatchProxy.proxy(new Object[]{mContext, cart2PickQueryStoreInfo}, null, changeQuickRedirect, true, 87561, new Class[]{Context.class, Cart2PickQueryStoreInfo.class}, void.class).isSupported){
            return;
        }
        Intent intent = new Intent(mContext, Cart2PickAddressMapActivity.class);
        intent.putExtra("store_map_info", cart2PickQueryStoreInfo);
        mContext.startActivity(intent);
    }

    /**
     * Opens the pay-success page for the given order, with jumpSource, payType and payShowInfoList
     * set to fixed values.
     */
    public static void skipToPaySuccess(Context mContext, String omsOrderId) {
        if(PatchProxy.proxy(new Object[]{mContext, omsOrderId}, null, changeQuickRedirect, true, 87562, new Class[]{Context.class, String.class}, void.class).isSupported){
            return;
        }
        Intent mIntent = new Intent(mContext, PaySuccessPleteActivity.class);
        mIntent.putExtra("omsOrderId", omsOrderId);
        mIntent.putExtra("jumpSource","0");
        mIntent.putExtra("payType","05");
        mIntent.putExtra("payShowInfoList","");
        mContext.startActivity(mIntent);
    }

    /**
     * 商品列表SA埋点
     */
    public static void statisticsProcessor(Cart2QueryResponse responseObj, String fromServiceProduct) {
        if(PatchProxy.proxy(new Object[]{responseObj, fromServiceProduct}, null, changeQuickRedirect, true, 87563, new Class[]{Cart2QueryResponse.class, String.class}, void.class).isSupported){
            return;
        }
        // This accumulator collects one comma-separated entry per goods item across all merchants.
        StringBuffer resultSB = new StringBuffer();
        // With no response, no result data or no merchants, the method returns without sending any
        // event.
        if (responseObj == null || responseObj.getResultData() == null) {
            return;
        }
        List<Cart2ShopInfosResponse> mList = responseObj.getResultData().getMerchantInfos();
        if (mList == null || mList.isEmpty()) {
            return;
        }

        // Only merchants that are non-null and have a non-empty store code are kept. Merchants
        // without a store code add nothing to the event.
        List<Cart2ShopInfosResponse> mVaterList = new ArrayList<>();
        for (Cart2ShopInfosResponse vater : mList) {
            if (vater != null && !TextUtils.isEmpty(vater.getStoreCode())) {
                mVaterList.add(vater);
            }
        }
        for (int i = 0; i < mVaterList.size(); i++) {
            Cart2ShopInfosResponse mChild = mVaterList.get(i);
            if (mChild == null) {
                continue;
            }
            // Source sign 3 builds each entry from the item's header as
            // supplierCode_rapidDeliShopCode_cmmdtyCode. Any other value uses
            // merchantCode_storeCode_cmmdtyCode, with the prefix taken from the merchant.
            if (NormalConstant.CART2_CMMDTY_SOURCE_SIGN[3].equals(fromServiceProduct)) {
                List<Cart2CmmdtyInfoItemsResponse> cmmdtyInfoList = mChild.getCmmdtyList();
                if (cmmdtyInfoList == null) {
                    continue;
                }
                for (int j = 0; j < cmmdtyInfoList.size(); j++) {
                    Cart2CmmdtyInfoItemsResponse item = cmmdtyInfoList.get(j);
                    if (item == null || item.getSettleCartDisplayMainCommodityInfoHeader() == null) {
                        continue;
                    }
                    StringBuffer tmpSb = new StringBuffer();
                    // StringBuffer appends a null code as the text "null", so missing codes still
                    // produce an entry.
                    tmpSb.append(item.getSettleCartDisplayMainCommodityInfoHeader().getSupplierCode())
                            .append("_").append(item.getSettleCartDisplayMainCommodityInfoHeader().getRapidDeliShopCode())
                            .append("_").append(item.getSettleCartDisplayMainCommodityInfoHeader().getCmmdtyCode());

                    // A comma goes in only once something has been written. For example, merchant
                    // M1 with store S1 and items C1 and C2 gives "M1_S1_C1,M1_S1_C2". Items with a
                    // null header are skipped and leave no empty slot.
                    if (resultSB.length() > 0) {
                        resultSB.append(",");
                    }
                    resultSB.append(tmpSb.toString());
                }
            } else {
                // The merchant prefix is built once and reused for every item of that merchant.
                StringBuffer tmpSb = new StringBuffer();
                tmpSb.append(mChild.getMerchantCode());
                tmpSb.append("_");
                tmpSb.append(mChild.getStoreCode());

                List<Cart2CmmdtyInfoItemsResponse> cmmdtyInfoList = mChild.getCmmdtyList();
                if (cmmdtyInfoList == null) {
                    continue;
                }
                for (int j = 0; j < cmmdtyInfoList.size(); j++) {
                    Cart2CmmdtyInfoItemsResponse item = cmmdtyInfoList.get(j);
                    if (item == null || item.getSettleCartDisplayMainCommodityInfoHeader() == null) {
                        continue;
                    }
                    StringBuffer tmpSb2 = new StringBuffer();
                    tmpSb2.append(tmpSb.toString()).append("_");
                    tmpSb2.append(item.getSettleCartDisplayMainCommodityInfoHeader().getCmmdtyCode());

                    if (resultSB.length() > 0) {
                        resultSB.append(",");
                    }
                    resultSB.append(tmpSb2.toString());
                }
            }
        }
        // The event is sent even when no item qualified, in which case item_info is the empty
        // string.
        HashMap<String, String> pvMap = new HashMap<>(2);
        pvMap.put("item_info", resultSB.toString());
        StatisticsProcessor.setCustomEvent("ns_storeswitch", pvMap);
    }
}
