/*
 * Static helpers for the cart screens. Most methods build JSON request bodies for loading, adding
 * to, modifying, clearing and settling the cart. Others read fields back out of those bodies, or
 * out of the cart response, for statistics and display decisions. A typical builder writes source
 * "android", the device info service's versionName and terminal "01". It then fills a header from
 * the location data of an IPService (the caller's, or one looked up through ARouter when null),
 * takes a temporary cart id from a stored preference only for a logged-out user, and attaches
 * goods JSON made by a companion such as structAddCartJson or structureModifyParam. Store and
 * goods kinds are told apart by fixed string codes, the fields are constants, and most errors are
 * swallowed, so a builder returns a partial body, an empty body or null depending on the method.
 */
package moblie.msd.transcart.cart1.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.service.config.PublicContants;
import com.mivaro.mobile.msd.service.member.MemberAddressService;
import com.mivaro.mobile.msd.service.member.MemberService;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import moblie.msd.transcart.cart1.model.ActionInfo;
import moblie.msd.transcart.cart1.model.AddCartCmmdtyModel;
import moblie.msd.transcart.cart1.model.AddCartModel;
import moblie.msd.transcart.cart1.model.ArriveHomeVip;
import moblie.msd.transcart.cart1.model.ClearCmmdtyDto;
import moblie.msd.transcart.cart1.model.GoodsList;
import moblie.msd.transcart.cart1.model.GoodsSpec;
import moblie.msd.transcart.cart1.model.ModifyCartModel;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.ShopCartGoodsBaseInfo;
import moblie.msd.transcart.cart1.model.SpecModel;
import moblie.msd.transcart.cart1.model.SpecOption;
import moblie.msd.transcart.cart1.model.SpecOptionPrice;
import moblie.msd.transcart.cart1.model.SpecPrice;
import moblie.msd.transcart.cart1.model.SpecPriceModle;
import moblie.msd.transcart.cart1.model.SpellOrderBean;
import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;
import moblie.msd.transcart.cart1.model.UtmSnsrDto;
import moblie.msd.transcart.cart1.presenter.PolymerizationShopcartPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartUtils {
    public static final String CMMDTY_SELECTED = "1";     //已勾选
    public static final String CMMDTY_UNSELECTED = "0";   //未勾选
    /**
     * deleteFlag values. generateModifyCartJson writes NOT_NEED_DELETE_FLAG itself. The
     * structureModifyParam family copies whatever flag the caller passes through
     * getValueFilterNul, so a null flag goes out as an empty string rather than as either of
     * these.
     */
    public static final String NEED_DELETE_FLAG = "Y";
    public static final String NOT_NEED_DELETE_FLAG = "N";
    /**
     * Key names written by the request builders. Each use of SOURCE carries "android" and each use
     * of VERSION the device info service's versionName. The market settle and buy-now builders
     * also write the literal "source" key, which is the same key.
     */
    private static final String SOURCE = "source";
    private static final String VERSION = "version";

    /**
     * Prefixes the currency string resource to the price. A null context returns the input
     * unchanged. Empty input, or input for which PriceNumberUtils.toDoubleObject gives 0, becomes the prefix plus "0". A
     * positive PriceNumberUtils.toDoubleObject result appends PriceNumberUtils.formatPrice of the price. Anything else returns the raw string with no
     * prefix.
     */
    public static String getFormatPrice(Context context, String price) {
        if (context == null) {
            return price;
        } else {
            if (TextUtils.isEmpty(price) || PriceNumberUtils.toDoubleObject(price) == 0) {
                return new StringBuilder().append(context.getString(R.string.spc_gloable_yuan)).append("0").toString();
            } else {
                if (PriceNumberUtils.toDoubleObject(price) > 0) {
                    return new StringBuilder().append(context.getString(R.string.spc_gloable_yuan)).append(PriceNumberUtils.formatPrice(price)).toString();
                } else {
                    return price;
                }
            }
        }
    }

    public static String getNoSpaceFormatPrice(Context context, String price) {
        if (context == null) {
            return price;
        } else {
            if (TextUtils.isEmpty(price) || PriceNumberUtils.toDoubleObject(price) == 0) {
                return new StringBuilder().append(context.getString(R.string.spc_gloable_yuan_nospace)).append("0").toString();
            } else {
                if (PriceNumberUtils.toDoubleObject(price) > 0) {
                    return new StringBuilder().append(context.getString(R.string.spc_gloable_yuan_nospace)).append(PriceNumberUtils.formatPrice(price)).toString();
                } else {
                    return price;
                }
            }
        }
    }

    /**
     * Lenient parse: any exception from Double.parseDouble, including the NullPointerException a
     * null argument raises, becomes 0.0. So "12.5" gives 12.5, while "abc" and null both give 0.0,
     * which a caller cannot tell apart from a real zero.
     */
    public static double parseDoubleByString(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Maps null and "" to "" and returns anything else unchanged. The builders pass nearly every
     * value through here because org.json's JSONObject.put with a null value removes the key
     * instead of storing it. Filtering keeps each key present in the request body, as an empty
     * string.
     */
    public static String getValueFilterNul(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Computes the full height a ListView would need to show every row without scrolling. Each row
     * is created fresh through the adapter's getView with no convert view, measured with
     * UNSPECIFIED specs, and its measured height is added to the sum. A null adapter gives 0, and
     * the list view itself must be non-null.
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        int totalHeight = 0;
        if (mAdapter == null) {
            return 0;
        }
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = mAdapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // Dividers sit only between rows, so count - 1 of them are added, and Math.max keeps an
        // empty adapter at 0. Example: three rows of 100 px and a 2 px divider give 300 + 2 * 2 =
        // 304.
        totalHeight += listView.getDividerHeight() * Math.max(mAdapter.getCount() - 1, 0);
        return totalHeight;
    }

    /**
     * 拼接需要结算的商品信息
     *
     * @param shopCartBean
     * @param currentCentralWarehouseCode
     * @return
     */
    public static synchronized String structureJsonShopcartInfoString(ShopCartBean shopCartBean, String currentCentralWarehouseCode) {
        // Serializes the cart response into the settlement payload: currentStorCode plus a
        // storeCartList with one object per store that has goods. Stores are first regrouped by
        // getNewStoreInfoList, so goods from a store whose origin passes isMarketStore are
        // reported under the stores named in their own store info. The method is static
        // synchronized and locks on the class object; no other method here is synchronized, so the
        // lock only keeps concurrent calls of this method apart.
        JSONObject obj = new JSONObject();
        JSONArray shopcartList = new JSONArray();
        List<ShopCartBean.ShopInfosBean> shopInfosBeanList;
        try {

            // currentStorCode is written first, so each early return below also carries it, next
            // to an empty storeCartList array.
            obj.put("currentStorCode", getValueFilterNul(currentCentralWarehouseCode));

            if (shopCartBean == null) {
                obj.put("storeCartList", shopcartList);
                return obj.toString();
            }

            // A missing bean, missing resultData or a regrouped list that comes back empty each
            // stop here, with storeCartList set to [].
            ShopCartBean.ShopcartBeanInfo resultData = shopCartBean.getResultData();
            if (resultData == null) {
                obj.put("storeCartList", shopcartList);
                return obj.toString();
            }

            shopInfosBeanList = getNewStoreInfoList(resultData.getStoreList());

            if (shopInfosBeanList == null || shopInfosBeanList.size() == 0) {
                obj.put("storeCartList", shopcartList);
                return obj.toString();
            }
        } catch (Exception e) {
            // Any exception in the setup above, including one thrown while regrouping, leaves an
            // empty list, so the store loop does nothing. storeCartList is only written from
            // inside that loop, so the result then holds currentStorCode alone, with no
            // storeCartList key.
            shopInfosBeanList = new ArrayList<>();
        }

        // Null stores and stores with a null or empty goods list are skipped and leave no entry.
        // If every store is skipped this way, storeCartList is never written.
        for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {//组装每个店铺的商品信息
            if (shopInfosBean == null) {
                continue;
            }
            List<ShopCartBean.CmmdtyInfosBean> shopCartGoodsBean = shopInfosBean.getCmmdtyList();
            if (shopCartGoodsBean == null || shopCartGoodsBean.size() == 0) {
                continue;
            }
            JSONObject shopCart = new JSONObject();
            try {
                shopCart.put("storeCode", shopInfosBean.getStoreCode());
                shopCart.put("merchantCode", shopInfosBean.getMerchantCode());
                String storeOrigin = "";
                // storeOrigin is normalised to one of three values. It is "0" only when origin is
                // "0" and format is "9" (the same test as isXDstore), and "-99" when origin is
                // "-99". Everything else gives "", so an origin such as "-98" goes out as an empty
                // string.
                if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "0".equals(shopInfosBean.getStoreOrigin()) && !TextUtils.isEmpty(shopInfosBean.getStoreFormat()) && "9".equals(shopInfosBean.getStoreFormat())) {
                    storeOrigin = "0";
                } else if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-99".equals(shopInfosBean.getStoreOrigin())) {
                    storeOrigin = "-99";//集市
                } else {//预售
                    storeOrigin = "";
                }
                shopCart.put("storeOrigin", storeOrigin);
                // deliveryFreeFare is added only when the store has fill-order details. Each entry
                // copies desc and sends the detail's type under the key deliveryFreeType, both as
                // "" when null.
                List<ShopCartBean.FillOrderDetails> deliveryFreeFees = shopInfosBean.getFillOrderDetails();
                if (deliveryFreeFees != null && deliveryFreeFees.size() > 0) {
                    JSONArray deliveryFreeFeesList = new JSONArray();
                    for (ShopCartBean.FillOrderDetails deliveryFreeFeesBean : deliveryFreeFees) {
                        JSONObject deliveryFreeFee = new JSONObject();
                        deliveryFreeFee.put("desc", getValueFilterNul(deliveryFreeFeesBean.getDesc()));
                        deliveryFreeFee.put("deliveryFreeType", getValueFilterNul(deliveryFreeFeesBean.getType()));
                        deliveryFreeFeesList.put(deliveryFreeFee);
                    }
                    shopCart.put("deliveryFreeFare", deliveryFreeFeesList);
                }
                //添加品类购买数信息
                List<ShopCartBean.CategoryBuyNum> categoryBuyNum = shopInfosBean.getCategoryBuyNum();
                // categoryBuyNum entries are copied without getValueFilterNul, so a null category
                // code or count drops that key from its entry.
                if (categoryBuyNum != null && categoryBuyNum.size() > 0) {
                    JSONArray categoryBuyNumList = new JSONArray();
                    for (ShopCartBean.CategoryBuyNum category : categoryBuyNum) {
                        JSONObject categoryObj = new JSONObject();
                        categoryObj.put("categoryCode", category.getCategoryCode());
                        categoryObj.put("buyNum", category.getBuyNum());
                        categoryBuyNumList.put(categoryObj);
                    }
                    shopCart.put("categoryBuyNum", categoryBuyNumList);
                }

                JSONArray goodsList = new JSONArray();
                // Goods that are null or have no main info are left out, but the store itself is
                // still emitted, possibly with an empty cmmdtyList. Quantity, item number and
                // arrival quantity are sent as the strings the bean holds.
                for (ShopCartBean.CmmdtyInfosBean goodsBean : shopCartGoodsBean) { //组装每件商品的信息
                    if (goodsBean == null) {
                        continue;
                    }
                    ShopCartBean.MainCmmdtyInfoBean mInfo = goodsBean.getMainCommdyInfo();
                    if (mInfo == null) {
                        continue;
                    }
                    JSONObject goods = new JSONObject();
                    goods.put("cmmdtyCode", getValueFilterNul(mInfo.getCmmdtyCode()));
                    goods.put("cmmdtyQty", getValueFilterNul(mInfo.getCmmdtyQty()));
                    goods.put("itemNo", getValueFilterNul(mInfo.getItemNo()));
                    goods.put("arrivalQty", getValueFilterNul(mInfo.getArrivalQty()));
                    //添加商品规格相关属性
                    goods.put("specDetailCode", getValueFilterNul(goodsBean.getSpecDetailCode()));
                    goods.put("specCmmdtyAllQty", getValueFilterNul((mInfo.getSpecCmmdtyAllQty())));

                    // isSpec is present only when the goods item has a non-empty spec list, and
                    // its value is then "1". Goods without specs carry no isSpec key at all.
                    if (goodsBean.getSpecList() != null && goodsBean.getSpecList().size() > 0) {
                        //此商品已选择规格
                        goods.put("isSpec", getValueFilterNul("1"));
                    }
                    //促销信息
                    if (goodsBean.getMainCommdyInfo() != null && goodsBean.getMainCommdyInfo().getPromotionVO() != null && !TextUtils.isEmpty(goodsBean.getMainCommdyInfo().getPromotionVO().getPromotionDesc())) {
                        JSONObject jsobjRkc = new JSONObject();
                        jsobjRkc.put("promotionDesc", getValueFilterNul(goodsBean.getMainCommdyInfo().getPromotionVO().getPromotionDesc()));
                        goods.put("promotionVo", jsobjRkc);
                    }
                    goodsList.put(goods);
                }
                shopCart.put("cmmdtyList", goodsList);
                // The store is added only after all its fields have been put. A JSONException
                // anywhere above jumps to the empty catch and drops this store alone, while later
                // stores are still processed.
                shopcartList.put(shopCart);
                // The same shopcartList array object is put each time, so repeating the put is
                // harmless. The key appears as soon as one store reaches this point.
                obj.put("storeCartList", shopcartList);
            } catch (JSONException localJSONException) {
            }
        }
        String reqString = obj.toString();
        // The complete request body is written to the log at info level under the "shopcart" tag
        // before it is returned.
        SuningLog.i("shopcart", reqString);
        return reqString;

    }

    /**
     * Rebuilds the store list for settlement. Stores failing isMarketStore are passed through as
     * the same instances. Each store that passes gets a new bean copying its code, merchant,
     * origin, format, delivery status and fill-order details, but not its goods. Each of its goods
     * is then placed under the store named in that goods item's own store info, reusing an entry
     * already built for that code or creating one. Goods keep their identity, so the result shares
     * goods beans with the input.
     */
    private static List<ShopCartBean.ShopInfosBean> getNewStoreInfoList(List<ShopCartBean.ShopInfosBean> shopInfosList) {
        List<ShopCartBean.ShopInfosBean> newShopInfoList = new ArrayList<>();
        // Holds only the codes of stores created here, never those of pass-through stores. A goods
        // item whose store code equals a pass-through store's code therefore still gets a separate
        // new entry.
        List<String> storeCodeList = new ArrayList<>();// 已创建店铺的店铺code
        for (ShopCartBean.ShopInfosBean shopInfoBean : shopInfosList) {
            if (shopInfoBean == null) {
                continue;
            }
            if (isMarketStore(shopInfoBean)) {
                // A store without a code gets no copy of its own, but its goods are still
                // regrouped below by their own store codes.
                if (!TextUtils.isEmpty(shopInfoBean.getStoreCode())) {
                    ShopCartBean.ShopInfosBean newShopInfoBean = new ShopCartBean.ShopInfosBean();
                    if (!TextUtils.isEmpty(shopInfoBean.getStoreCode())) {
                        newShopInfoBean.setStoreCode(shopInfoBean.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(shopInfoBean.getMerchantCode())) {
                        newShopInfoBean.setMerchantCode(shopInfoBean.getMerchantCode());
                    }
                    if (!TextUtils.isEmpty(shopInfoBean.getStoreOrigin())) {
                        newShopInfoBean.setStoreOrigin(shopInfoBean.getStoreOrigin());
                    }
                    if (!TextUtils.isEmpty(shopInfoBean.getStoreFormat())) {
                        newShopInfoBean.setStoreFormat(shopInfoBean.getStoreFormat());
                    }
                    if (!TextUtils.isEmpty(shopInfoBean.getDeliveryStatus())) {
                        newShopInfoBean.setDeliveryStatus(shopInfoBean.getDeliveryStatus());
                    }
                    if (shopInfoBean.getFillOrderDetails() != null && shopInfoBean.getFillOrderDetails().size() > 0){
                        newShopInfoBean.setFillOrderDetails(shopInfoBean.getFillOrderDetails());
                    }
                    // The code is recorded as the copy is added, so goods that name this same
                    // store join the copy, whose goods list starts unset.
                    storeCodeList.add(shopInfoBean.getStoreCode());
                    newShopInfoList.add(newShopInfoBean);
                }
                if (shopInfoBean.getCmmdtyList() != null && shopInfoBean.getCmmdtyList().size() > 0) {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosbean : shopInfoBean.getCmmdtyList()) {
                        if (cmmdtyInfosbean == null) {
                            continue;
                        }
                        //新商品列表
                        if (cmmdtyInfosbean.getCommdyHeaderInfo() != null || cmmdtyInfosbean.getMainCommdyInfo() != null) {
                            if (cmmdtyInfosbean.getCmmdtyStoreInfo() != null && !TextUtils.isEmpty(cmmdtyInfosbean.getCmmdtyStoreInfo().getStoreCode())) {//有店铺信息
                                String storeCode = cmmdtyInfosbean.getCmmdtyStoreInfo().getStoreCode();
                                // The scan does not stop at the first match, so if two created
                                // entries share the code, the goods item is added to each. An
                                // entry with a null or empty list gets a fresh list, and a
                                // non-empty list is appended to in place.
                                if (storeCodeList.contains(storeCode)) {//店铺已创建
                                    for (int i = 0; i < newShopInfoList.size(); i++) {
                                        if (newShopInfoList.get(i) != null && !TextUtils.isEmpty(newShopInfoList.get(i).getStoreCode()) && storeCode.equals(newShopInfoList.get(i).getStoreCode())) {
                                            if (newShopInfoList.get(i).getCmmdtyList() != null && newShopInfoList.get(i).getCmmdtyList().size() > 0) {
                                                newShopInfoList.get(i).getCmmdtyList().add(cmmdtyInfosbean);
                                            } else {
                                                List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = new ArrayList<>();
                                                cmmdtyInfosBeanList.add(cmmdtyInfosbean);
                                                newShopInfoList.get(i).setCmmdtyList(cmmdtyInfosBeanList);
                                            }
                                        }
                                    }
                                } else {//店铺未创建，新增一个店铺
                                    // A new entry takes code, merchant and format from the goods
                                    // item's store info, but origin and delivery status from the
                                    // enclosing store, and fill-order details are not carried
                                    // over. Example: goods in a store with origin "-99" that name
                                    // store "S2" produce an "S2" entry with origin "-99" holding
                                    // that goods item.
                                    ShopCartBean.ShopInfosBean newShopInfoBean = new ShopCartBean.ShopInfosBean();
                                    if (!TextUtils.isEmpty(cmmdtyInfosbean.getCmmdtyStoreInfo().getStoreCode())) {
                                        newShopInfoBean.setStoreCode(cmmdtyInfosbean.getCmmdtyStoreInfo().getStoreCode());
                                    }
                                    if (!TextUtils.isEmpty(cmmdtyInfosbean.getCmmdtyStoreInfo().getMerchantCode())) {
                                        newShopInfoBean.setMerchantCode(cmmdtyInfosbean.getCmmdtyStoreInfo().getMerchantCode());
                                    }
                                    if (!TextUtils.isEmpty(shopInfoBean.getStoreOrigin())) {
                                        newShopInfoBean.setStoreOrigin(shopInfoBean.getStoreOrigin());
                                    }
                                    if (!TextUtils.isEmpty(cmmdtyInfosbean.getCmmdtyStoreInfo().getStoreFormat())) {
                                        newShopInfoBean.setStoreFormat(cmmdtyInfosbean.getCmmdtyStoreInfo().getStoreFormat());
                                    }
                                    if (!TextUtils.isEmpty(shopInfoBean.getDeliveryStatus())) {
                                        newShopInfoBean.setDeliveryStatus(shopInfoBean.getDeliveryStatus());
                                    }
                                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = new ArrayList<>();
                                    cmmdtyInfosBeanList.add(cmmdtyInfosbean);
                                    newShopInfoBean.setCmmdtyList(cmmdtyInfosBeanList);
                                    storeCodeList.add(storeCode);
                                    newShopInfoList.add(newShopInfoBean);
                                }
                            }
                        }
                    }
                }
            } else {
                newShopInfoList.add(shopInfoBean);
            }
        }

        return newShopInfoList;
    }


    /***
     * 组装请求商品信息的请求体
     *
     * @return
     */
    public static String structureReqShopcartInfoString(String cartIds, String stickFlag, String cartType, IPService ipService, String terminalType) {
        // Builds the body for loading the cart. It holds source, version and terminal "01" at top
        // level, a shoppingCartDisplayHeaderInfo object with location, operation, temporary-cart
        // and receiver fields, a storeList, and cartType. Any exception thrown while building,
        // including one from a missing application service, discards the whole body, and the
        // method returns null instead of a partial string.
        JSONObject json = null;
        JSONObject shoppingCartDisplayHeaderInfo;
        try {
            json = new JSONObject();
            shoppingCartDisplayHeaderInfo = new JSONObject();
            json.put(SOURCE, "android");
            json.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");

            // A null ipService is replaced by ARouter.getInstance().navigation(IPService.class). That
            // lookup can also give null, and then the final else fills every location field with "".
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }

            // Location comes from the POI info when present, otherwise from the pickup point,
            // otherwise blanks. poiId is written only when non-empty, so in this branch it may be
            // absent, whereas the fallback branch further down writes it as "". The POI branch
            // also sends poiName, and the pickup branch does not.
            if (ipService != null && ipService.requestIPInfo() != null) {
                if (!TextUtils.isEmpty(ipService.requestIPInfo().getPoiId())) {
                    shoppingCartDisplayHeaderInfo.put("poiId", getValueFilterNul(ipService.requestIPInfo().getPoiId()));
                }
                if (!ipService.requestIPInfo().isPoiNull()) {
                    shoppingCartDisplayHeaderInfo.put("poiName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getPoiName()));
                    shoppingCartDisplayHeaderInfo.put("shopLongitude", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getLocLng()));
                    shoppingCartDisplayHeaderInfo.put("shopLatitude", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getLocLat()));
                    shoppingCartDisplayHeaderInfo.put("provinceCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getProvCode()));
                    shoppingCartDisplayHeaderInfo.put("provinceName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getProvName()));
                    shoppingCartDisplayHeaderInfo.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityCode()));
                    shoppingCartDisplayHeaderInfo.put("cityName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityName()));
                    shoppingCartDisplayHeaderInfo.put("districtCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getDistrictCode()));
                    shoppingCartDisplayHeaderInfo.put("districtName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getDistrictName()));
                    shoppingCartDisplayHeaderInfo.put("townCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getTownCode()));
                    shoppingCartDisplayHeaderInfo.put("townName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getTownName()));
                } else if (!ipService.requestIPInfo().isPickUpNull()) {
                    shoppingCartDisplayHeaderInfo.put("provinceCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getProvCode()));
                    shoppingCartDisplayHeaderInfo.put("provinceName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getProvName()));
                    shoppingCartDisplayHeaderInfo.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getCityCode()));
                    shoppingCartDisplayHeaderInfo.put("cityName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getCityName()));
                    shoppingCartDisplayHeaderInfo.put("districtCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getDistrictCode()));
                    shoppingCartDisplayHeaderInfo.put("districtName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getDistrictName()));
                    shoppingCartDisplayHeaderInfo.put("townCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getTownCode()));
                    shoppingCartDisplayHeaderInfo.put("townName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getTownName()));
                    shoppingCartDisplayHeaderInfo.put("shopLongitude", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getLocLng()));
                    shoppingCartDisplayHeaderInfo.put("shopLatitude", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getLocLat()));
                } else {
                    shoppingCartDisplayHeaderInfo.put("provinceCode", "");
                    shoppingCartDisplayHeaderInfo.put("provinceName", "");
                    shoppingCartDisplayHeaderInfo.put("cityCode", "");
                    shoppingCartDisplayHeaderInfo.put("cityName", "");
                    shoppingCartDisplayHeaderInfo.put("districtCode", "");
                    shoppingCartDisplayHeaderInfo.put("districtName", "");
                    shoppingCartDisplayHeaderInfo.put("townCode", "");
                    shoppingCartDisplayHeaderInfo.put("townName", "");
                    shoppingCartDisplayHeaderInfo.put("poiName", "");
                    shoppingCartDisplayHeaderInfo.put("shopLongitude", "");
                    shoppingCartDisplayHeaderInfo.put("shopLatitude", "");
                }
                // cityName here holds the pickup point's distance, not a city. It and storeName
                // are read from the pickup point whenever one exists, even when the location
                // fields above came from the POI.
                String cityName = "";
                String storeName = "";
                if (!ipService.requestIPInfo().isPickUpNull()) {
                    cityName = ipService.requestIPInfo().getPickUpPoint().getDistance();
                    storeName = ipService.requestIPInfo().getPickUpPoint().getStoreName();
                }
                // pickUpPoint is written without getValueFilterNul, so when the pickup id is null
                // org.json drops the key instead of sending "".
                if (ipService.requestIPInfo() != null) {
                    shoppingCartDisplayHeaderInfo.put("pickUpPoint", ipService.requestIPInfo().getPickupId());
                }
                // distance and pickUpName fall back to "" when empty, so both keys are always
                // present in this branch.
                if (!TextUtils.isEmpty(cityName)) {
                    try {
                        shoppingCartDisplayHeaderInfo.put("distance", cityName);
                    } catch (Exception e) {
                        //
                    }
                } else {
                    shoppingCartDisplayHeaderInfo.put("distance", "");
                }
                if (!TextUtils.isEmpty(storeName)) {
                    try {
                        shoppingCartDisplayHeaderInfo.put("pickUpName", storeName);
                    } catch (Exception e) {
                        //
                    }
                } else {
                    shoppingCartDisplayHeaderInfo.put("pickUpName", "");
                }

            } else {//reverse geo 失败
                // With no IP service or no IP info, every location key, including poiId,
                // pickUpPoint, distance and pickUpName, is sent as an empty string, so the header
                // keeps the same shape.
                shoppingCartDisplayHeaderInfo.put("cityCode", "");
                shoppingCartDisplayHeaderInfo.put("cityName", "");
                shoppingCartDisplayHeaderInfo.put("districtCode", "");
                shoppingCartDisplayHeaderInfo.put("districtName", "");
                shoppingCartDisplayHeaderInfo.put("provinceCode", "");
                shoppingCartDisplayHeaderInfo.put("poiId", "");
                shoppingCartDisplayHeaderInfo.put("poiName", "");
                shoppingCartDisplayHeaderInfo.put("provinceName", "");
                shoppingCartDisplayHeaderInfo.put("townCode", "");
                shoppingCartDisplayHeaderInfo.put("townName", "");
                shoppingCartDisplayHeaderInfo.put("shopLongitude", "");
                shoppingCartDisplayHeaderInfo.put("shopLatitude", "");
                shoppingCartDisplayHeaderInfo.put("pickUpPoint", "");
                shoppingCartDisplayHeaderInfo.put("distance", "");
                shoppingCartDisplayHeaderInfo.put("pickUpName", "");
            }

            // operationTerminal is "03" only when terminalType is "03"; any other value, null or
            // empty gives "01".
            shoppingCartDisplayHeaderInfo.put("operationEquipment", "01");
            if (!TextUtils.isEmpty(terminalType) && "03".equals(terminalType)) {
                shoppingCartDisplayHeaderInfo.put("operationTerminal", "03");
            } else {
                shoppingCartDisplayHeaderInfo.put("operationTerminal", "01");
            }
            shoppingCartDisplayHeaderInfo.put("applicationScenario", "01");
            // A logged-in user sends an empty tempCartId. Otherwise the id is a stored preference,
            // read under TEMP_HALLFOOD_SHOPCART_ID for terminalType "03" and under
            // TEMP_SHOPCART_ID for everything else, defaulting to "". The add, modify and clear
            // builders follow the same pattern, each deciding the "03" case from its own input.
            if (SuningApplication.getInstance().getUserService() != null && SuningApplication.getInstance().getUserService().isLogin()) {
                shoppingCartDisplayHeaderInfo.put("tempCartId", "");
            } else if (!TextUtils.isEmpty(terminalType) && "03".equals(terminalType)) {
                shoppingCartDisplayHeaderInfo.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_HALLFOOD_SHOPCART_ID", ""));
            } else {
                shoppingCartDisplayHeaderInfo.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_SHOPCART_ID", ""));
            }
            // The receiver fields come from the address service at the ARouter path
            // "/member/addressService"; when that lookup returns null, all six are sent as "".
            // receiverSex maps a stored "1" to "1", "0" to "2" and anything else to "".
            // structureSpellGroupJson uses the same mapping.
            MemberAddressService memberService = (MemberAddressService) ARouter.getInstance().build("/member/addressService").navigation();
            if (memberService != null) {
                shoppingCartDisplayHeaderInfo.put("detailAddress", getValueFilterNul(memberService.getCurrentAddressInfo("houseNumber")));
                shoppingCartDisplayHeaderInfo.put("receiverMobile", getValueFilterNul(memberService.getCurrentAddressInfo("contactPhone")));
                shoppingCartDisplayHeaderInfo.put("receiverName", getValueFilterNul(memberService.getCurrentAddressInfo("contactName")));
                shoppingCartDisplayHeaderInfo.put("addId", getValueFilterNul(memberService.getCurrentAddressInfo("addressId")));
                shoppingCartDisplayHeaderInfo.put("addTag", getValueFilterNul(memberService.getCurrentAddressInfo("addressLabel")));
                String sex = getValueFilterNul(memberService.getCurrentAddressInfo("sex"));
                if ("1".equals(sex)) {
                    shoppingCartDisplayHeaderInfo.put("receiverSex", "1");//先生
                } else if ("0".equals(sex)) {
                    shoppingCartDisplayHeaderInfo.put("receiverSex", "2");//女士
                } else {
                    shoppingCartDisplayHeaderInfo.put("receiverSex", "");
                }
            } else {
                shoppingCartDisplayHeaderInfo.put("detailAddress", "");
                shoppingCartDisplayHeaderInfo.put("receiverMobile", "");
                shoppingCartDisplayHeaderInfo.put("receiverName", "");
                shoppingCartDisplayHeaderInfo.put("addId", "");
                shoppingCartDisplayHeaderInfo.put("addTag", "");
                shoppingCartDisplayHeaderInfo.put("receiverSex", "");
            }

            json.put("shoppingCartDisplayHeaderInfo", shoppingCartDisplayHeaderInfo);
            JSONArray storeArray = new JSONArray();
            // storeList holds one entry only when cartType is "01" and both cartIds and stickFlag
            // are non-empty. cartIds is then sent as storeCode and stickFlag as merchantCode. In
            // every other case storeList is an empty array, never absent from a returned body.
            if (!TextUtils.isEmpty(cartIds) && !TextUtils.isEmpty(stickFlag) && !TextUtils.isEmpty(cartType) && "01".equals(cartType)) {
                JSONObject storeObj = new JSONObject();
                storeObj.put("storeCode", cartIds);
                storeObj.put("merchantCode", stickFlag);
                storeArray.put(storeObj);
            }
            json.put("storeList", storeArray);
            json.put("cartType", getValueFilterNul(cartType));

        } catch (Exception e) {
            json = null;
        }

        if (json != null) {
            return json.toString();
        }
        return null;
    }


    /**
     * 组装上传潜在联动推荐数据的请求体
     *
     * @param unitedTagRequestDto
     * @param ipService
     * @return
     */
    public static UnitedTagRequestDto structureReqUnitedTagString(UnitedTagRequestDto unitedTagRequestDto, IPService ipService) {
        // Fills the given request object in place and returns the same instance; a null argument
        // returns null at once.
        if (unitedTagRequestDto == null) {
            return null;
        }

        try {
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }

            if (ipService != null && ipService.requestIPInfo() != null) {
                // Only a present POI sets cityCode and districtCode, and districtCode is filled
                // from the POI's town code. With no POI or no IP info, both fields keep whatever
                // the caller set.
                if (!ipService.requestIPInfo().isPoiNull()) {
                    unitedTagRequestDto.setCityCode(getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityCode()));
                    unitedTagRequestDto.setDistrictCode(getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getTownCode()));
                }
            }

            UserService userService = SuningApplication.getInstance().getUserService();
            if (userService != null) {
                unitedTagRequestDto.setCustNum(userService.getCustNum());
            }
            MemberService memberService = (MemberService) ARouter.getInstance().build("/member/memberService").navigation();
            // leaderFlag is "1" only when the member service at "/member/memberService" exists and
            // its "isTLeader" value equals "0". A missing service, an empty value or any other
            // value gives "0".
            unitedTagRequestDto.setLeaderFlag(memberService != null && !TextUtils.isEmpty(memberService.getSuxtTLInfoValueFormKey("isTLeader")) && "0".equals(memberService.getSuxtTLInfoValueFormKey("isTLeader")) ? "1" : "0");
            unitedTagRequestDto.setSource("android");
            unitedTagRequestDto.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        } catch (Exception e) {

        }
        // Any exception above is swallowed, so the instance may come back only partly filled, for
        // example with location and customer number set but no source or version.
        return unitedTagRequestDto;
    }


    /**
     * 拼接加车请求参数
     *
     * @param goodsInfoJsonString
     * @param ipService
     * @return
     */
    public static String structureReqAddShopcart(String goodsInfoJsonString, IPService ipService) {
        // A null or empty goods string is refused with an error log and null. The quantity and
        // pre-spell builders do the same, the modify builder checks only for null, and the buy-now
        // builder logs and carries on.
        if (TextUtils.isEmpty(goodsInfoJsonString)) {
            SuningLog.e("Shopcart", "add Shopcart request json must not null");
            return null;
        }
        // Builds the add-to-cart body. goodsInfoJsonString must be a single store object, such as
        // the one structAddCartJson makes. It is parsed, completed and sent as the only storeList
        // element, next to a shoppingCartAddHeader holding location codes, operation fields, the
        // temporary cart id and device identifiers.
        JSONObject json = new JSONObject();
        try {
            json.put(SOURCE, "android");
            json.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");
            //头信息
            JSONObject shoppingCartAddHeader = new JSONObject();
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }

            // poiId falls back to "", and pickUpPoint is sent raw, so a null pickup id leaves that
            // key out. Only the four region codes are sent: from the POI, else from the pickup
            // point, else blank. They are not filtered either, so a null code also drops its key.
            if (ipService != null && ipService.requestIPInfo() != null) {
                if (!TextUtils.isEmpty(ipService.requestIPInfo().getPoiId())) {
                    shoppingCartAddHeader.put("poiId", ipService.requestIPInfo().getPoiId());
                } else {
                    shoppingCartAddHeader.put("poiId", "");
                }
                shoppingCartAddHeader.put("pickUpPoint", ipService.requestIPInfo().getPickupId());
                if (!ipService.requestIPInfo().isPoiNull()) {
                    shoppingCartAddHeader.put("cityCode", ipService.requestIPInfo().getPoiInfo().getCityCode());
                    shoppingCartAddHeader.put("provinceCode", ipService.requestIPInfo().getPoiInfo().getProvCode());
                    shoppingCartAddHeader.put("districtCode", ipService.requestIPInfo().getPoiInfo().getDistrictCode());
                    shoppingCartAddHeader.put("townCode", ipService.requestIPInfo().getPoiInfo().getTownCode());
                } else if (!ipService.requestIPInfo().isPickUpNull()) {
                    shoppingCartAddHeader.put("cityCode", ipService.requestIPInfo().getPickUpPoint().getCityCode());
                    shoppingCartAddHeader.put("provinceCode", ipService.requestIPInfo().getPickUpPoint().getProvCode());
                    shoppingCartAddHeader.put("districtCode", ipService.requestIPInfo().getPickUpPoint().getDistrictCode());
                    shoppingCartAddHeader.put("townCode", ipService.requestIPInfo().getPickUpPoint().getTownCode());
                } else {
                    shoppingCartAddHeader.put("cityCode", "");
                    shoppingCartAddHeader.put("provinceCode", "");
                    shoppingCartAddHeader.put("districtCode", "");
                    shoppingCartAddHeader.put("townCode", "");
                }
            } else {
                shoppingCartAddHeader.put("poiId", "");
                shoppingCartAddHeader.put("pickUpPoint", "");
                shoppingCartAddHeader.put("cityCode", "");
                shoppingCartAddHeader.put("provinceCode", "");
                shoppingCartAddHeader.put("districtCode", "");
                shoppingCartAddHeader.put("townCode", "");
            }


            shoppingCartAddHeader.put("operationEquipment", "01");
            // operationTerminal follows the goods JSON's own top-level operationTerminal: "03"
            // stays "03", and anything else becomes "01". getStoreParamForAdd parses the whole
            // goods string on each call, and this method calls it up to four times.
            if (getStoreParamForAdd(goodsInfoJsonString)[0] != null && "03".equals(getStoreParamForAdd(goodsInfoJsonString)[0])) {
                shoppingCartAddHeader.put("operationTerminal", "03");
            } else {
                shoppingCartAddHeader.put("operationTerminal", "01");
            }
            shoppingCartAddHeader.put("applicationScenario", "01");

            // For a logged-out user, the same "03" value from the goods JSON selects the
            // TEMP_HALLFOOD_SHOPCART_ID preference instead of TEMP_SHOPCART_ID.
            if (SuningApplication.getInstance().getUserService() != null && SuningApplication.getInstance().getUserService().isLogin()) {
                shoppingCartAddHeader.put("tempCartId", "");
            } else if (getStoreParamForAdd(goodsInfoJsonString)[0] != null && "03".equals(getStoreParamForAdd(goodsInfoJsonString)[0])) {
                shoppingCartAddHeader.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_HALLFOOD_SHOPCART_ID", ""));
            } else {
                shoppingCartAddHeader.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_SHOPCART_ID", ""));
            }

            // imeiId comes from the static DeviceInfoService.getTelphoneIMEI and androidId from
            // the service instance's getDeviceId. Both are given the application context.
            DeviceInfoService deviceService = SuningApplication.getInstance().getDeviceInfoService();
            if (deviceService != null) {
                shoppingCartAddHeader.put("imeiId", DeviceInfoService.getTelphoneIMEI(SuningApplication.getInstance().getApplicationContext()));
                shoppingCartAddHeader.put("androidId", deviceService.getDeviceId(SuningApplication.getInstance().getApplicationContext()));
            }

            json.put("shoppingCartAddHeader", shoppingCartAddHeader);
            //商品列表信息
            JSONArray storeCodeArray = new JSONArray();

            // isTicket defaults to "1" when the goods JSON has no value or an empty one; a value
            // already present is kept.
            JSONObject storeInfoJson = new JSONObject(goodsInfoJsonString);
            if (TextUtils.isEmpty(storeInfoJson.optString("isTicket"))) {
                storeInfoJson.put("isTicket", "1");//未传时默认传1
            }
            // collectionCode, the pipe-joined string from getCollectionCode, is written only into
            // the first goods entry's shoppingCartAddInfoMain. Further goods entries are sent
            // unchanged.
            JSONArray cmmdtyList = storeInfoJson.optJSONArray("cmmdtyList");
            if (cmmdtyList != null) {
                JSONObject cmmdtyArrayJson = cmmdtyList.optJSONObject(0);
                if (cmmdtyArrayJson != null) {
                    JSONObject cmmdtyInfo = cmmdtyArrayJson.optJSONObject("shoppingCartAddInfoMain");
                    if (cmmdtyInfo != null) {
                        cmmdtyInfo.put("collectionCode", getCollectionCode());
                    }
                }
            }

            storeCodeArray.put(storeInfoJson);

            json.put("storeList", storeCodeArray);

        } catch (JSONException e) {
        }
        // A JSONException, including one from a malformed goods string, is swallowed, and the body
        // built up to that point is returned. For a goods string that does not parse, the header
        // is present but storeList is missing.
        return json.toString();

    }


    /**
     * 拼接加车数量请求参数
     *
     * @param goodsInfoJsonString
     * @param ipService
     * @return
     */
    public static String structureReqQuantityAddShopcart(String goodsInfoJsonString, IPService ipService) {
        // Variant of structureReqAddShopcart for several stores at once: the goods string must be
        // a JSON array of store objects. The header differs too. poiId falls back to the pickup id
        // instead of "", no region codes are sent, and operationTerminal is read from the first
        // array element through getStoreParamForPreSpell.
        if (TextUtils.isEmpty(goodsInfoJsonString)) {
            SuningLog.e("Shopcart", "add Shopcart request json must not null");
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(SOURCE, "android");
            json.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");
            //头信息
            JSONObject shoppingCartAddHeader = new JSONObject();
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }

            if (ipService != null && ipService.requestIPInfo() != null) {
                if (!TextUtils.isEmpty(ipService.requestIPInfo().getPoiId())) {
                    shoppingCartAddHeader.put("poiId", ipService.requestIPInfo().getPoiId());
                } else {
                    shoppingCartAddHeader.put("poiId", ipService.requestIPInfo().getPickupId());
                }
                shoppingCartAddHeader.put("pickUpPoint", ipService.requestIPInfo().getPickupId());
            } else {
                shoppingCartAddHeader.put("poiId", "");
                shoppingCartAddHeader.put("pickUpPoint", "");
            }


            shoppingCartAddHeader.put("operationEquipment", "01");
            if (getStoreParamForPreSpell(goodsInfoJsonString)[0] != null && "03".equals(getStoreParamForPreSpell(goodsInfoJsonString)[0])) {
                shoppingCartAddHeader.put("operationTerminal", "03");
            } else {
                shoppingCartAddHeader.put("operationTerminal", "01");
            }
            shoppingCartAddHeader.put("applicationScenario", "01");

            if (SuningApplication.getInstance().getUserService() != null && SuningApplication.getInstance().getUserService().isLogin()) {
                shoppingCartAddHeader.put("tempCartId", "");
            } else if (getStoreParamForPreSpell(goodsInfoJsonString)[0] != null && "03".equals(getStoreParamForPreSpell(goodsInfoJsonString)[0])) {
                shoppingCartAddHeader.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_HALLFOOD_SHOPCART_ID", ""));
            } else {
                shoppingCartAddHeader.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_SHOPCART_ID", ""));
            }

            DeviceInfoService deviceService = SuningApplication.getInstance().getDeviceInfoService();
            if (deviceService != null) {
                shoppingCartAddHeader.put("imeiId", DeviceInfoService.getTelphoneIMEI(SuningApplication.getInstance().getApplicationContext()));
                shoppingCartAddHeader.put("androidId", deviceService.getDeviceId(SuningApplication.getInstance().getApplicationContext()));
            }

            json.put("shoppingCartAddHeader", shoppingCartAddHeader);
            //商品列表信息


            JSONArray storeInfoJsonArray = new JSONArray(goodsInfoJsonString);
            // Each store object in the array gets the isTicket default of "1" and the
            // collectionCode in its first goods entry. Elements that are not objects are left as
            // they are. The objects are changed in place, so the same array then goes into
            // storeList.
            if (storeInfoJsonArray.length() > 0) {
                for (int i = 0; i < storeInfoJsonArray.length(); i++) {
                    JSONObject storeInfoJson = storeInfoJsonArray.optJSONObject(i);
                    if (storeInfoJson != null) {
                        if (TextUtils.isEmpty(storeInfoJson.optString("isTicket"))) {
                            storeInfoJson.put("isTicket", "1");//未传时默认传1
                        }

                        if (storeInfoJson != null) {
                            JSONArray cmmdtyList = storeInfoJson.optJSONArray("cmmdtyList");
                            if (cmmdtyList != null) {
                                JSONObject cmmdtyArrayJson = cmmdtyList.optJSONObject(0);
                                if (cmmdtyArrayJson != null) {
                                    JSONObject cmmdtyInfo = cmmdtyArrayJson.optJSONObject("shoppingCartAddInfoMain");
                                    if (cmmdtyInfo != null) {
                                        cmmdtyInfo.put("collectionCode", getCollectionCode());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            json.put("storeList", storeInfoJsonArray);

        } catch (JSONException e) {
        }
        // As in the single-store builder, a goods string that fails to parse yields the body with
        // its header but without storeList.
        return json.toString();

    }

    /**
     * 获取utm参数
     *
     * @return
     */
    public static String getCollectionCode() {
        // Joins the source, medium, term, content and campaign fields of the statistics system
        // data's "snsr" JSON as source|medium|term|content|campaign, with "" for each null or
        // empty field. Example: source "a", medium null, term "t", content "" and campaign "c"
        // give "a||t||c". A missing system data map, a missing "snsr" value, a null parse result
        // or a Gson exception each give "".
        StringBuilder builder = new StringBuilder();
        Map<String, String> systemData = StatisticsProcessor.getSystemData();
        if (systemData != null) {
            String snsrJson = systemData.get("snsr");
            if (TextUtils.isEmpty(snsrJson)) {
                return "";
            }
            Gson gson = new Gson();
            try {
                UtmSnsrDto utmSnsrDto;
                utmSnsrDto = gson.fromJson(snsrJson, UtmSnsrDto.class);
                if (utmSnsrDto == null) {
                    return "";
                }
                builder.append(utmSnsrDto.getSource() != null && !TextUtils.isEmpty(utmSnsrDto.getSource()) ? utmSnsrDto.getSource() : "").append("|")
                        .append(utmSnsrDto.getMedium() != null && !TextUtils.isEmpty(utmSnsrDto.getMedium()) ? utmSnsrDto.getMedium() : "").append("|")
                        .append(utmSnsrDto.getTerm() != null && !TextUtils.isEmpty(utmSnsrDto.getTerm()) ? utmSnsrDto.getTerm() : "").append("|")
                        .append(utmSnsrDto.getContent() != null && !TextUtils.isEmpty(utmSnsrDto.getContent()) ? utmSnsrDto.getContent() : "").append("|")
                        .append(utmSnsrDto.getCampaign() != null && !TextUtils.isEmpty(utmSnsrDto.getCampaign()) ? utmSnsrDto.getCampaign() : "");
            } catch (Exception e) {
                //E
            }
        }
        return builder.toString();
    }

    /**
     * 组装获取规格信息请求实体
     *
     * @return
     */
    public static String structureReqSpecList(String goodsInfoJsonString) {
        // Only the base fields source, version and terminal "01" are returned. The goods string is
        // checked for emptiness but is not added to the body.
        if (TextUtils.isEmpty(goodsInfoJsonString)) {
            SuningLog.e("Spec", "Spec request json must not null");
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(SOURCE, "android");
            json.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");
        } catch (JSONException e) {
        }
        return json.toString();
    }

    /**
     * 获取操作终端类型
     *
     * @param goodsInfoJsonString
     * @return
     */
    private static String[] getStoreParamForAdd(String goodsInfoJsonString) {
        // Reads the top-level operationTerminal of a single goods object. optString gives "" for a
        // missing key, and a parse failure also leaves "", so the single element is never null.
        String operationTerminal = "";
        try {
            JSONObject cmmdtyArrayJson = new JSONObject(goodsInfoJsonString);
            operationTerminal = cmmdtyArrayJson.optString("operationTerminal");
        } catch (Exception e) {

        }
        return new String[]{operationTerminal};
    }


    /**
     * 组装低价分组活动合购预结算信息请求实体
     *
     * @param goodsInfoJsonString
     * @param ipService
     * @return
     */
    public static String structureReqPreSpell(String goodsInfoJsonString, IPService ipService) {
        // Builds the pre-settlement body for a single store object. The presellSettleInputHeader
        // takes poiId or, failing that, the pickup id, and region codes and names from the POI or
        // else the pickup point. receiverName and receiverMobile are always empty. Terminal
        // selection reads the goods string as one object through getStoreParamForAdd.
        if (TextUtils.isEmpty(goodsInfoJsonString)) {
            SuningLog.e("Shopcart", "pre Spell request json must not null");
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(SOURCE, "android");
            json.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");
            //头信息
            JSONObject preSpellHeader = new JSONObject();
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }

            if (ipService != null && ipService.requestIPInfo() != null) {
                if (!TextUtils.isEmpty(ipService.requestIPInfo().getPoiId())) {
                    preSpellHeader.put("poiId", getValueFilterNul(ipService.requestIPInfo().getPoiId()));
                } else {
                    preSpellHeader.put("poiId", getValueFilterNul(ipService.requestIPInfo().getPickupId()));
                }
                if (!ipService.requestIPInfo().isPoiNull()) {
                    preSpellHeader.put("provinceCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getProvCode()));
                    preSpellHeader.put("provinceName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getProvName()));
                    preSpellHeader.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityCode()));
                    preSpellHeader.put("cityName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityName()));
                    preSpellHeader.put("districtCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getDistrictCode()));
                    preSpellHeader.put("districtName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getDistrictName()));
                    preSpellHeader.put("townCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getTownCode()));
                    preSpellHeader.put("townName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getTownName()));
                } else if (!ipService.requestIPInfo().isPickUpNull()) {
                    preSpellHeader.put("provinceCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getProvCode()));
                    preSpellHeader.put("provinceName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getProvName()));
                    preSpellHeader.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getCityCode()));
                    preSpellHeader.put("cityName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getCityName()));
                    preSpellHeader.put("districtCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getDistrictCode()));
                    preSpellHeader.put("districtName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getDistrictName()));
                    preSpellHeader.put("townCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getTownCode()));
                    preSpellHeader.put("townName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getTownName()));
                } else {
                    preSpellHeader.put("provinceCode", "");
                    preSpellHeader.put("provinceName", "");
                    preSpellHeader.put("cityCode", "");
                    preSpellHeader.put("cityName", "");
                    preSpellHeader.put("districtCode", "");
                    preSpellHeader.put("districtName", "");
                    preSpellHeader.put("townCode", "");
                    preSpellHeader.put("townName", "");
                }

                // detailAddress is set only when a POI exists, and it is not filtered, so a null
                // address leaves the key out. With only a pickup point there is no detailAddress.
                if (!ipService.requestIPInfo().isPoiNull()) {
                    preSpellHeader.put("detailAddress", ipService.requestIPInfo().getPoiInfo().getAddress());
                }
                preSpellHeader.put("receiverName", "");
                preSpellHeader.put("receiverMobile", "");
                if (ipService.requestIPInfo() != null) {
                    preSpellHeader.put("pickUpPoint", ipService.requestIPInfo().getPickupId());
                }
                // cityName again holds the pickup point's distance. distance is "" when there is
                // no pickup point or the distance is empty.
                String cityName = null;
                if (ipService.requestIPInfo() != null && !ipService.requestIPInfo().isPickUpNull()) {
                    cityName = ipService.requestIPInfo().getPickUpPoint().getDistance();
                }
                if (!TextUtils.isEmpty(cityName)) {
                    try {
                        preSpellHeader.put("distance", cityName);
                    } catch (Exception e) {
                        //
                    }
                } else {
                    preSpellHeader.put("distance", "");
                }
            } else {
                preSpellHeader.put("poiId", "");
                preSpellHeader.put("provinceCode", "");
                preSpellHeader.put("provinceName", "");
                preSpellHeader.put("cityCode", "");
                preSpellHeader.put("cityName", "");
                preSpellHeader.put("districtCode", "");
                preSpellHeader.put("districtName", "");
                preSpellHeader.put("townCode", "");
                preSpellHeader.put("townName", "");
                preSpellHeader.put("detailAddress", "");
                preSpellHeader.put("receiverName", "");
                preSpellHeader.put("receiverMobile", "");
                preSpellHeader.put("pickUpPoint", "");
                preSpellHeader.put("distance", "");
            }


            preSpellHeader.put("operationEquipment", "01");
            if (getStoreParamForAdd(goodsInfoJsonString)[0] != null && "03".equals(getStoreParamForAdd(goodsInfoJsonString)[0])) {
                preSpellHeader.put("operationTerminal", "03");
            } else {
                preSpellHeader.put("operationTerminal", "01");
            }
            preSpellHeader.put("applicationScenario", "01");

            json.put("presellSettleInputHeader", preSpellHeader);
            //商品列表信息
            JSONObject storeInfoJson = new JSONObject(goodsInfoJsonString);

            // The goods string, parsed as one object, becomes the sole storeList element. A
            // malformed string throws at that parse, and the body is returned without storeList.
            JSONArray storeCodeArray = new JSONArray();
            storeCodeArray.put(storeInfoJson);

            json.put("storeList", storeCodeArray);

        } catch (JSONException e) {
        }
        return json.toString();

    }


    /**
     * 获取第一条数据的操作终端类型
     *
     * @param goodsInfoJsonString
     * @return
     */
    private static String[] getStoreParamForPreSpell(String goodsInfoJsonString) {
        // Reads operationTerminal from the first element of a JSON array of store objects. An
        // empty array, a first element that is not an object, or a parse failure each give "",
        // never null.
        String operationTerminal = "";
        try {
            JSONArray cmmdtyArray = new JSONArray(goodsInfoJsonString);
            JSONObject cmmdtyArrayJson = cmmdtyArray.optJSONObject(0);
            if (cmmdtyArrayJson != null) {
                operationTerminal = cmmdtyArrayJson.optString("operationTerminal");
            }
        } catch (Exception e) {

        }
        return new String[]{operationTerminal};
    }

    /***
     * 购物车初始化参数
     *
     * @param basicInfoBean
     * @param cmmdtyQty
     * @param terminalType
     * @return
     */
    public static String structAddCartJson(SpellOrderBean.StoreGoodBean basicInfoBean, String cmmdtyQty, String terminalType) {

        // Produces the single store object that structureReqAddShopcart expects. It has one goods
        // entry whose shoppingCartAddInfoMain holds the activity id, goods code and quantity
        // string, with blank activityType and itemNo, plus an empty specList. isTicket is "1", and
        // operationTerminal is "03" for terminalType "03" and "01" otherwise. A null bean returns
        // null.
        if (basicInfoBean == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject1 = new JSONObject();
            JSONObject jsonObjectMain = new JSONObject();
            jsonObjectMain.put("activityId", getValueFilterNul(basicInfoBean.getActivityId()));
            jsonObjectMain.put("activityType", "");
            jsonObjectMain.put("cmmdtyCode", getValueFilterNul(basicInfoBean.getGoodsCode()));
            jsonObjectMain.put("cmmdtyQty", getValueFilterNul(cmmdtyQty));
            jsonObjectMain.put("itemNo", "");
            jsonObject1.put("shoppingCartAddInfoMain", jsonObjectMain);
            jsonObject1.put("specList", new JSONArray());
            jsonArray.put(jsonObject1);
            jsonObject.put("cmmdtyList", jsonArray);
            // storeCode and merchantCode are put unfiltered, so a null code drops its key, and
            // getAddCartScene then reports it as the string "null".
            jsonObject.put("storeCode", basicInfoBean.getGoodsStoreCode());
            jsonObject.put("merchantCode", basicInfoBean.getGoodsMerchantCode());
            jsonObject.put("isTicket", "1");
            if (!TextUtils.isEmpty(terminalType) && "03".equals(terminalType)) {
                jsonObject.put("operationTerminal", "03");
            } else {
                jsonObject.put("operationTerminal", "01");
            }
        } catch (Exception ex) {
            //E
        }
        return jsonObject.toString();
    }


    /**
     * 修改商品的请求体
     *
     * @param goodsInfoJsonString
     * @param ipService
     * @param cartType
     * @param isDelete
     * @return
     */
    public static String structureReqModifyShopcart(String goodsInfoJsonString, IPService ipService, String cartType, boolean isDelete) {
        // Only null is refused here. An empty string passes, the final array parse then throws,
        // and the body goes out complete except for optContentList.
        if (goodsInfoJsonString == null) {
            SuningLog.e("Shopcart", "Modify Shopcart request json must not null");
            return null;
        }
        // Builds the modify body around a JSON array of change entries, such as the one
        // structureModifyParam returns. The array goes out as optContentList, and its first entry
        // supplies the storeList entry and the operation terminal. opType "4" is added only for a
        // delete.
        JSONObject json = new JSONObject();
        try {
            if (isDelete) {
                json.put("opType", "4");//删除时传"4"
            }
            json.put(SOURCE, "android");
            json.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");
            JSONObject shoppingCartDisplayHeaderInfo = new JSONObject();
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }
            if (ipService != null && ipService.requestIPInfo() != null) {
                if (!TextUtils.isEmpty(ipService.requestIPInfo().getPoiId())) {
                    shoppingCartDisplayHeaderInfo.put("poiId", ipService.requestIPInfo().getPoiId());
                }
                // cityCode prefers a POI with a non-empty city code, then the pickup point, then
                // "". Coordinates prefer any POI, then the pickup point, then "". Unlike in the
                // other builders, pickUpPoint is written only when a POI exists.
                if (!ipService.requestIPInfo().isPoiNull() && !TextUtils.isEmpty(ipService.requestIPInfo().getPoiInfo().getCityCode())) {
                    shoppingCartDisplayHeaderInfo.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityCode()));
                } else if (!ipService.requestIPInfo().isPickUpNull()) {
                    shoppingCartDisplayHeaderInfo.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getCityCode()));
                } else {
                    shoppingCartDisplayHeaderInfo.put("cityCode", "");
                }
                if (!ipService.requestIPInfo().isPoiNull()) {
                    shoppingCartDisplayHeaderInfo.put("shopLongitude", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getLocLng()));
                    shoppingCartDisplayHeaderInfo.put("shopLatitude", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getLocLat()));
                } else if (!ipService.requestIPInfo().isPickUpNull()) {
                    shoppingCartDisplayHeaderInfo.put("shopLongitude", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getLocLng()));
                    shoppingCartDisplayHeaderInfo.put("shopLatitude", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getLocLat()));
                } else {
                    shoppingCartDisplayHeaderInfo.put("shopLongitude", "");
                    shoppingCartDisplayHeaderInfo.put("shopLatitude", "");
                }
                if (!ipService.requestIPInfo().isPoiNull()) {
                    shoppingCartDisplayHeaderInfo.put("pickUpPoint", ipService.requestIPInfo().getPickupId());
                }
                // distance and pickUpName come from the pickup point whenever one exists and fall
                // back to "", as in structureReqShopcartInfoString.
                String cityName = "";
                if (!ipService.requestIPInfo().isPickUpNull()) {
                    cityName = ipService.requestIPInfo().getPickUpPoint().getDistance();
                }
                String storeName = "";
                if (!ipService.requestIPInfo().isPickUpNull()) {
                    storeName = ipService.requestIPInfo().getPickUpPoint().getStoreName();
                }
                if (!TextUtils.isEmpty(cityName)) {
                    try {
                        shoppingCartDisplayHeaderInfo.put("distance", cityName);
                    } catch (Exception e) {
                        //
                    }
                } else {
                    shoppingCartDisplayHeaderInfo.put("distance", "");
                }
                if (!TextUtils.isEmpty(storeName)) {
                    try {
                        shoppingCartDisplayHeaderInfo.put("pickUpName", storeName);
                    } catch (Exception e) {
                        //
                    }
                } else {
                    shoppingCartDisplayHeaderInfo.put("pickUpName", "");
                }
            } else {//reverse geo 失败
                // Without IP info, poiId, cityCode, the coordinates, pickUpPoint, distance and
                // pickUpName are all sent as "".
                shoppingCartDisplayHeaderInfo.put("poiId", "");
                shoppingCartDisplayHeaderInfo.put("cityCode", "");
                shoppingCartDisplayHeaderInfo.put("shopLongitude", "");
                shoppingCartDisplayHeaderInfo.put("shopLatitude", "");
                shoppingCartDisplayHeaderInfo.put("pickUpPoint", "");
                shoppingCartDisplayHeaderInfo.put("distance", "");
                shoppingCartDisplayHeaderInfo.put("pickUpName", "");
            }
            shoppingCartDisplayHeaderInfo.put("operationEquipment", "01");
            // The third element of getStoreParamForModify is the first entry's operationTerminal.
            // "03" selects terminal "03" and, for a logged-out user, the TEMP_HALLFOOD_SHOPCART_ID
            // key. The helper reparses the goods string on every call.
            if (getStoreParamForModify(goodsInfoJsonString)[2] != null && "03".equals(getStoreParamForModify(goodsInfoJsonString)[2])) {
                shoppingCartDisplayHeaderInfo.put("operationTerminal", "03");
            } else {
                shoppingCartDisplayHeaderInfo.put("operationTerminal", "01");
            }


            shoppingCartDisplayHeaderInfo.put("applicationScenario", "01");
            if (SuningApplication.getInstance().getUserService() != null && SuningApplication.getInstance().getUserService().isLogin()) {
                shoppingCartDisplayHeaderInfo.put("tempCartId", "");
            } else if (getStoreParamForModify(goodsInfoJsonString)[2] != null && "03".equals(getStoreParamForModify(goodsInfoJsonString)[2])) {
                shoppingCartDisplayHeaderInfo.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_HALLFOOD_SHOPCART_ID", ""));
            } else {
                shoppingCartDisplayHeaderInfo.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_SHOPCART_ID", ""));
            }
            // cartType is sent twice, inside the header and at top level, both filtered to "" when
            // null.
            shoppingCartDisplayHeaderInfo.put("cartType", getValueFilterNul(cartType));
            json.put("shoppingCartDisplayHeaderInfo", shoppingCartDisplayHeaderInfo);

            // storeList gets a single entry only when the first change entry has both storeCode
            // and merchantCode; storeOrigin is added when that entry has one. Entries from the
            // shorter structureModifyParam overloads carry empty codes, so they produce an empty
            // storeList.
            JSONArray array = new JSONArray();
            if (!TextUtils.isEmpty(getStoreParamForModify(goodsInfoJsonString)[0]) && !TextUtils.isEmpty(getStoreParamForModify(goodsInfoJsonString)[1])) {
                JSONObject storeJson = new JSONObject();
                storeJson.put("storeCode", getStoreParamForModify(goodsInfoJsonString)[0]);
                storeJson.put("merchantCode", getStoreParamForModify(goodsInfoJsonString)[1]);
                if (!TextUtils.isEmpty(getStoreParamForModify(goodsInfoJsonString)[3])) {
                    storeJson.put("storeOrigin", getStoreParamForModify(goodsInfoJsonString)[3]);
                }
                array.put(storeJson);
            }
            json.put("storeList", array);
            json.put("cartType", getValueFilterNul(cartType));
            JSONArray goodsInfoJsonObject = new JSONArray(goodsInfoJsonString);
            json.put("optContentList", goodsInfoJsonObject);
        } catch (JSONException e) {

        }
        return json.toString();
    }

    /**
     * Returns {storeCode, merchantCode, operationTerminal, storeOrigin} from the first entry of a
     * JSON array, each "" when missing. A first element that is not an object, or a parse failure,
     * gives four empty strings, so no element is ever null.
     */
    private static String[] getStoreParamForModify(String jsonString) {
        String storeCode = "";
        String merchantCode = "";
        String operationTerminal = "";
        String storeOrigin = "";
        try {
            JSONArray goodsInfoJsonObject = new JSONArray(jsonString);
            JSONObject cmmdtyInfos = goodsInfoJsonObject.optJSONObject(0);
            if (cmmdtyInfos == null) {
                return new String[]{storeCode, merchantCode, operationTerminal, storeOrigin};
            }
            storeCode = cmmdtyInfos.optString("storeCode");
            merchantCode = cmmdtyInfos.optString("merchantCode");
            operationTerminal = cmmdtyInfos.optString("operationTerminal");
            storeOrigin = cmmdtyInfos.optString("storeOrigin");
        } catch (Exception e) {

        }
        return new String[]{storeCode, merchantCode, operationTerminal, storeOrigin};
    }


    /**
     * 组装去结算请求体
     *
     * @param goodsInfoString
     * @param ipService
     * @return
     */
    public static String structureReqTakeOrder(String goodsInfoString, boolean isDinner, ShopCartBean.ShopInfosBean shopInfosBean, String dinnerMode, IPService ipService) {

        // Builds the settle body for one store. Unlike most builders, source and version live
        // inside toSettleInputHeader, and only terminal sits at top level beside storeList and the
        // header. The storeList entry takes goodsInfoString as its storeCode, plus
        // categoryTypeCode and storeName when a store bean is given.
        JSONObject json = new JSONObject();
        try {

            // 组装终端和版本信息
            JSONObject toSettleInputHeader = new JSONObject();
            toSettleInputHeader.put(SOURCE, "android");
            toSettleInputHeader.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");
            toSettleInputHeader.put("operationEquipment", "01");
            if (isDinner) {
                toSettleInputHeader.put("operationTerminal", "03");
            } else {
                toSettleInputHeader.put("operationTerminal", "01");
            }
            toSettleInputHeader.put("applicationScenario", "01");

            // cartForm is "03" only for a store with origin "-98" and "01" for everything else,
            // including a null store. The market variants below add "04" for origin "-99".
            if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-98".equals(shopInfosBean.getStoreOrigin())) {
                toSettleInputHeader.put("cartForm", "03");//预售提交入参为03
            } else {
                toSettleInputHeader.put("cartForm", "01");
            }
            // dinnerMode is sent only when non-empty; otherwise the key is absent.
            if (!TextUtils.isEmpty(dinnerMode)) {
                toSettleInputHeader.put("dinnerMode", dinnerMode);
            }
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }
            // cityCode follows the usual order of POI, then pickup point, then "". It is not
            // filtered, so a null code from either source drops the key.
            if (ipService != null) {
                if (ipService.requestIPInfo() != null) {
                    if (!ipService.requestIPInfo().isPoiNull()) {
                        toSettleInputHeader.put("cityCode", ipService.requestIPInfo().getPoiInfo().getCityCode());
                    } else if (!ipService.requestIPInfo().isPickUpNull()) {
                        toSettleInputHeader.put("cityCode", ipService.requestIPInfo().getPickUpPoint().getCityCode());
                    } else {
                        toSettleInputHeader.put("cityCode", "");
                    }
                } else {
                    toSettleInputHeader.put("cityCode", "");
                }
            } else {
                toSettleInputHeader.put("cityCode", "");
            }


            JSONArray storeListArray = new JSONArray();
            JSONObject storeJson = new JSONObject();

            storeJson.put("storeCode", getValueFilterNul(goodsInfoString));
            if (shopInfosBean != null) {
                storeJson.put("categoryTypeCode", getValueFilterNul(shopInfosBean.getCategoryTypeCode()));
                storeJson.put("storeName", getValueFilterNul(shopInfosBean.getStoreName()));
            }
            storeListArray.put(storeJson);
            json.put("storeList", storeListArray);
            //加入头信息
            json.put("toSettleInputHeader", toSettleInputHeader);
        } catch (JSONException e) {
        }
        return json.toString();
    }


    /**
     * 集市店铺点击单店去结算时调用
     *
     * @param goodsInfoString
     * @param ipService
     * @return
     */
    public static String structureReqMarketTakeOrder(String goodsInfoString, ShopCartBean.ShopInfosBean shopInfosBean, IPService ipService) {

        // Same settle body as structureReqTakeOrder, but operationTerminal is fixed at "01" and
        // there is no dinnerMode. cartForm is "04" for origin "-99", "03" for "-98" and "01"
        // otherwise. source and version are written both inside the header and again at top level.
        JSONObject json = new JSONObject();
        try {

            // 组装终端和版本信息
            JSONObject toSettleInputHeader = new JSONObject();
            toSettleInputHeader.put(SOURCE, "android");
            toSettleInputHeader.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");
            toSettleInputHeader.put("operationEquipment", "01");

            toSettleInputHeader.put("operationTerminal", "01");
            toSettleInputHeader.put("applicationScenario", "01");
            if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-99".equals(shopInfosBean.getStoreOrigin())) {//集市提交入参为04
                toSettleInputHeader.put("cartForm", "04");
            } else if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-98".equals(shopInfosBean.getStoreOrigin())) {
                toSettleInputHeader.put("cartForm", "03");//预售提交入参为03
            } else {
                toSettleInputHeader.put("cartForm", "01");
            }

            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }
            if (ipService != null) {
                if (ipService.requestIPInfo() != null) {
                    if (!ipService.requestIPInfo().isPoiNull()) {
                        toSettleInputHeader.put("cityCode", ipService.requestIPInfo().getPoiInfo().getCityCode());
                    } else if (!ipService.requestIPInfo().isPickUpNull()) {
                        toSettleInputHeader.put("cityCode", ipService.requestIPInfo().getPickUpPoint().getCityCode());
                    } else {
                        toSettleInputHeader.put("cityCode", "");
                    }
                } else {
                    toSettleInputHeader.put("cityCode", "");
                }
            } else {
                toSettleInputHeader.put("cityCode", "");
            }


            JSONArray storeListArray = new JSONArray();
            JSONObject storeJson = new JSONObject();

            storeJson.put("storeCode", getValueFilterNul(goodsInfoString));
            if (shopInfosBean != null) {
                storeJson.put("categoryTypeCode", getValueFilterNul(shopInfosBean.getCategoryTypeCode()));
                storeJson.put("storeName", getValueFilterNul(shopInfosBean.getStoreName()));
            }

            storeListArray.put(storeJson);
            json.put("storeList", storeListArray);
            //加入头信息
            json.put("toSettleInputHeader", toSettleInputHeader);
            // 组装终端和版本信息
            json.put("source", "android");
            json.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);

        } catch (JSONException e) {
        }
        return json.toString();
    }


    /**
     * 组装去结算请求体
     *
     * @param goodsInfoString
     * @param ipService
     * @return
     */
    public static String structureReqCMarketTakeOrder(Set<String> goodsInfoString, ShopCartBean.ShopInfosBean shopInfosBean, IPService ipService) {

        // Settle body for several stores: one storeList entry per code in the set, in the set's
        // iteration order. Each entry gets the same categoryTypeCode and storeName from the single
        // store bean. The header matches structureReqMarketTakeOrder, and a null or empty set
        // gives an empty storeList.
        JSONObject json = new JSONObject();
        try {

            // 组装终端和版本信息
            JSONObject toSettleInputHeader = new JSONObject();
            toSettleInputHeader.put(SOURCE, "android");
            toSettleInputHeader.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");
            toSettleInputHeader.put("operationEquipment", "01");


            toSettleInputHeader.put("operationTerminal", "01");
            toSettleInputHeader.put("applicationScenario", "01");

            if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-99".equals(shopInfosBean.getStoreOrigin())) {//集市提交入参为04
                toSettleInputHeader.put("cartForm", "04");
            } else if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-98".equals(shopInfosBean.getStoreOrigin())) {
                toSettleInputHeader.put("cartForm", "03");//预售提交入参为03
            } else {
                toSettleInputHeader.put("cartForm", "01");
            }
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }
            if (ipService != null) {
                if (ipService.requestIPInfo() != null) {
                    if (!ipService.requestIPInfo().isPoiNull()) {
                        toSettleInputHeader.put("cityCode", ipService.requestIPInfo().getPoiInfo().getCityCode());
                    } else if (!ipService.requestIPInfo().isPickUpNull()) {
                        toSettleInputHeader.put("cityCode", ipService.requestIPInfo().getPickUpPoint().getCityCode());
                    } else {
                        toSettleInputHeader.put("cityCode", "");
                    }
                } else {
                    toSettleInputHeader.put("cityCode", "");
                }
            } else {
                toSettleInputHeader.put("cityCode", "");
            }


            JSONArray storeListArray = new JSONArray();
            if (goodsInfoString != null && goodsInfoString.size() > 0) {
                for (String jsonString : goodsInfoString) {
                    JSONObject storeJson = new JSONObject();
                    storeJson.put("storeCode", getValueFilterNul(jsonString));
                    if (shopInfosBean != null) {
                        storeJson.put("categoryTypeCode", getValueFilterNul(shopInfosBean.getCategoryTypeCode()));
                        storeJson.put("storeName", getValueFilterNul(shopInfosBean.getStoreName()));
                    }
                    storeListArray.put(storeJson);
                }
            }
            json.put("storeList", storeListArray);
            //加入头信息
            json.put("toSettleInputHeader", toSettleInputHeader);
            // 组装终端和版本信息
            json.put("source", "android");
            json.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);

        } catch (JSONException e) {
        }
        return json.toString();
    }


    /**
     * 组装合并店铺下单
     *
     * @param goodsInfoString
     * @param ipService
     * @return
     */
    public static String structureMergeReqTakeOrder(List<String> goodsInfoString, IPService ipService) {

        // Merged settle body: cartForm is always "01" and operationTerminal "01", and each
        // storeList entry holds only a storeCode, in list order. Unlike the market variants,
        // source and version appear only inside the header.
        JSONObject json = new JSONObject();
        try {

            // 组装终端和版本信息
            JSONObject toSettleInputHeader = new JSONObject();
            toSettleInputHeader.put(SOURCE, "android");
            toSettleInputHeader.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            json.put("terminal", "01");
            toSettleInputHeader.put("operationEquipment", "01");


            toSettleInputHeader.put("operationTerminal", "01");
            toSettleInputHeader.put("applicationScenario", "01");

            toSettleInputHeader.put("cartForm", "01");

            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }
            if (ipService != null) {
                if (ipService.requestIPInfo() != null) {
                    if (!ipService.requestIPInfo().isPoiNull()) {
                        toSettleInputHeader.put("cityCode", ipService.requestIPInfo().getPoiInfo().getCityCode());
                    } else if (!ipService.requestIPInfo().isPickUpNull()) {
                        toSettleInputHeader.put("cityCode", ipService.requestIPInfo().getPickUpPoint().getCityCode());
                    } else {
                        toSettleInputHeader.put("cityCode", "");
                    }
                } else {
                    toSettleInputHeader.put("cityCode", "");
                }
            } else {
                toSettleInputHeader.put("cityCode", "");
            }


            JSONArray storeListArray = new JSONArray();
            if (goodsInfoString != null && goodsInfoString.size() > 0) {
                for (String jsonString : goodsInfoString) {
                    JSONObject storeJson = new JSONObject();
                    storeJson.put("storeCode", getValueFilterNul(jsonString));
                    storeListArray.put(storeJson);
                }
            }
            json.put("storeList", storeListArray);
            //加入头信息
            json.put("toSettleInputHeader", toSettleInputHeader);

        } catch (JSONException e) {
        }
        return json.toString();
    }


    /**
     * 组装立即购买请求参数
     *
     * @param goodsInfoString
     * @param ipService
     * @return
     */
    public static String structureReqBuyNow(String goodsInfoString, IPService ipService) {
        // Builds the buy-now body. A null goods string is only logged and construction goes on;
        // the parse at the end then throws, the catch swallows it, and the body is returned with
        // its header but no storeList.
        JSONObject requestJson = new JSONObject();
        if (goodsInfoString == null) {
            SuningLog.e("shopcart", "structureReqBuyNow json must not null");
        }
        try {

            requestJson.put("source", "android");
            requestJson.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            requestJson.put("terminal", "01");
            JSONObject objectHeader = new JSONObject();
            objectHeader.put("operationEquipment", "01");
            objectHeader.put("operationTerminal", "01");
            objectHeader.put("applicationScenario", "01");
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }
            // The header is named recSettleInputHeader and uses receiverPhone where other builders
            // use receiverMobile. poiId is written only when non-empty, and detailAddress only
            // when a POI exists.
            if (ipService != null && ipService.requestIPInfo() != null) {
                if (!TextUtils.isEmpty(ipService.requestIPInfo().getPoiId())) {
                    objectHeader.put("poiId", getValueFilterNul(ipService.requestIPInfo().getPoiId()));
                }

                if (!ipService.requestIPInfo().isPoiNull()) {
                    objectHeader.put("provinceCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getProvCode()));
                    objectHeader.put("provinceName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getProvName()));
                    objectHeader.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityCode()));
                    objectHeader.put("cityName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityName()));
                    objectHeader.put("districtCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getDistrictCode()));
                    objectHeader.put("districtName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getDistrictName()));
                    objectHeader.put("townCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getTownCode()));
                    objectHeader.put("townName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getTownName()));
                } else if (!ipService.requestIPInfo().isPickUpNull()) {
                    objectHeader.put("provinceCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getProvCode()));
                    objectHeader.put("provinceName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getProvName()));
                    objectHeader.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getCityCode()));
                    objectHeader.put("cityName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getCityName()));
                    objectHeader.put("districtCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getDistrictCode()));
                    objectHeader.put("districtName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getDistrictName()));
                    objectHeader.put("townCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getTownCode()));
                    objectHeader.put("townName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getTownName()));
                } else {
                    objectHeader.put("provinceCode", "");
                    objectHeader.put("provinceName", "");
                    objectHeader.put("cityCode", "");
                    objectHeader.put("cityName", "");
                    objectHeader.put("districtCode", "");
                    objectHeader.put("districtName", "");
                    objectHeader.put("townCode", "");
                    objectHeader.put("townName", "");
                }

                if (!ipService.requestIPInfo().isPoiNull()) {
                    objectHeader.put("detailAddress", ipService.requestIPInfo().getPoiInfo().getAddress());
                }
                objectHeader.put("receiverName", "");
                objectHeader.put("receiverPhone", "");
            } else {//reverse geo 失败
                objectHeader.put("poiId", "");
                objectHeader.put("provinceCode", "");
                objectHeader.put("provinceName", "");
                objectHeader.put("cityCode", "");
                objectHeader.put("cityName", "");
                objectHeader.put("districtCode", "");
                objectHeader.put("districtName", "");
                objectHeader.put("townCode", "");
                objectHeader.put("townName", "");
                objectHeader.put("detailAddress", "");
                objectHeader.put("receiverName", "");
                objectHeader.put("receiverPhone", "");
            }

            requestJson.put("recSettleInputHeader", objectHeader);

            JSONArray storeList = new JSONArray();
            JSONObject product = new JSONObject(goodsInfoString);
            storeList.put(product);
            requestJson.put("storeList", storeList);
        } catch (Exception e) {
        }
        return requestJson.toString();
    }

    /**
     * @param needDelete
     * @param itemNo
     * @param requestQty
     * @param storeOrigin
     * @param showError
     * @param cmmdtyCode
     * @param activityId
     * @param activityType
     * @param cmmdtyWarmUpStatus
     * @return
     */
    public static String structureModifyParam(String needDelete, String itemNo, String requestQty, String storeOrigin, boolean showError, String cmmdtyCode, String activityId, String activityType, String cmmdtyWarmUpStatus) {
        // Shortest form; forwards with isTicket "1".
        return structureModifyParam(needDelete, itemNo, requestQty, "1", storeOrigin, showError, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
    }

    public static String structureModifyParam(String needDelete, String itemNo, String requestQty, String isTicket, String storeOrigin, boolean showError, String cmmdtyCode, String activityId, String activityType, String cmmdtyWarmUpStatus) {
        // Forwards with empty storeCode, merchantCode and operationFlag, and with
        // operationTerminal "01". Because the codes are empty, structureReqModifyShopcart builds
        // no storeList entry from the result.
        return structureModifyParam(needDelete, itemNo, requestQty, isTicket, "", "", "", "01", storeOrigin, showError, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
    }

    public static String structureModifyParam(String needDelete, String itemNo, String requestQty, String isTicket, String storeCode, String merchantCode, String operationFlag, String operationTerminal, String storeOrigin, boolean showError, String cmmdtyCode, String activityId, String activityType, String cmmdtyWarmUpStatus) {
        // Returns a one-element JSON array describing a single goods change. Every string is
        // filtered to "" when null, so all keys are present except storeOrigin, which is added
        // only for "-99". getStoreParamForModify later reads the entry's storeCode, merchantCode,
        // operationTerminal and storeOrigin, and getModifyartRequestInfo reports its itemNo as
        // goodscode.
        JSONArray modifyCartArray = new JSONArray();
        JSONObject modifyGoods = new JSONObject();
        try {
            modifyGoods.put("deleteFlag", getValueFilterNul(needDelete));//是否需要删除
            modifyGoods.put("itemNo", getValueFilterNul(itemNo));
            modifyGoods.put("requestQty", getValueFilterNul(requestQty));
            modifyGoods.put("isTicket", getValueFilterNul(isTicket));
            modifyGoods.put("storeCode", getValueFilterNul(storeCode));
            modifyGoods.put("merchantCode", getValueFilterNul(merchantCode));
            modifyGoods.put("operationFlag", getValueFilterNul(operationFlag));
            modifyGoods.put("operationTerminal", getValueFilterNul(operationTerminal));
            if (!TextUtils.isEmpty(storeOrigin) && "-99".equals(storeOrigin)) {
                modifyGoods.put("storeOrigin", getValueFilterNul(storeOrigin));
            }
            modifyGoods.put("showError", showError);
            modifyGoods.put("cmmdtyCode", getValueFilterNul(cmmdtyCode));
            modifyGoods.put("activityId", getValueFilterNul(activityId));
            modifyGoods.put("activityType", getValueFilterNul(activityType));
            modifyGoods.put("cmmdtyWarmUpStatus", getValueFilterNul(cmmdtyWarmUpStatus));
            modifyCartArray.put(modifyGoods);
        } catch (JSONException e) {
        }
        return modifyCartArray.toString();
    }

    public static String structureModifyParams(String needDelete, List<ShopCartBean.CmmdtyInfosBean> valueList, String isTicket, boolean isDinner, String storeCode, String merchantCode, String operationTerminal, String storeOrigin, boolean showError) {
        return structureModifyParamss(needDelete, valueList, isTicket, isDinner, merchantCode, operationTerminal, storeCode, storeOrigin, showError);
    }

    /**
     * @param needDelete 是否为删除
     * @param valueList  商品集合
     * @return
     */
    public static String structureModifyParamss(String needDelete, List<ShopCartBean.CmmdtyInfosBean> valueList, String isTicket, boolean isDinner, String storeCode, String merchantCode, String operationTerminal, String storeOrigin, boolean showError) {
        // Builds one change entry per goods item, or returns null (not "[]") for a null or empty
        // list. storeCode and merchantCode come from each goods item, not from the parameters of
        // the same names. Goods that are null, lack main info or lack header info are skipped, and
        // an entry half filled before such a skip is discarded.
        JSONArray modifyCartArray = new JSONArray();
        if (valueList == null || valueList.size() == 0) {
            return null;
        }
        JSONObject modifyGoods;
        try {
            for (ShopCartBean.CmmdtyInfosBean goods : valueList) {//组装每件商品的信息
                if (goods == null) {
                    continue;
                }
                modifyGoods = new JSONObject();
                modifyGoods.put("deleteFlag", getValueFilterNul(needDelete));//是否需要删除
                modifyGoods.put("storeCode", getValueFilterNul(goods.getStoreCode()));
                modifyGoods.put("merchantCode", getValueFilterNul(goods.getMerchantCode()));
                modifyGoods.put("operationTerminal", getValueFilterNul(operationTerminal));
                if (!TextUtils.isEmpty(storeOrigin) && "-99".equals(storeOrigin)) {
                    modifyGoods.put("storeOrigin", getValueFilterNul(storeOrigin));
                }
                modifyGoods.put("showError", showError);
                ShopCartBean.MainCmmdtyInfoBean mBaseInfo = goods.getMainCommdyInfo();
                if (mBaseInfo != null) {
                    modifyGoods.put("itemNo", getValueFilterNul(mBaseInfo.getItemNo()));
                } else {
                    continue;
                }
                // isDinner sends an empty requestQty; otherwise the goods item's current quantity
                // string is sent.
                if (isDinner) {
                    modifyGoods.put("requestQty", "");
                } else {
                    modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getCmmdtyQty()));
                }
                // A non-empty isTicket argument overrides each goods item's own isTicket value.
                if (TextUtils.isEmpty(isTicket)) {
                    modifyGoods.put("isTicket", getValueFilterNul(mBaseInfo.getIsTicket()));
                } else {
                    modifyGoods.put("isTicket", isTicket);
                }
                modifyGoods.put("cmmdtyCode", getValueFilterNul(mBaseInfo.getCmmdtyCode()));
                modifyGoods.put("cmmdtyWarmUpStatus", getValueFilterNul(mBaseInfo.getCmmdtyWarmUpStatus()));
                ShopCartBean.CmmdtyHeadInfoBean headInfo = goods.getCommdyHeaderInfo();
                if (headInfo != null) {
                    modifyGoods.put("activityId", getValueFilterNul(headInfo.getActivityId()));
                    modifyGoods.put("activityType", getValueFilterNul(headInfo.getActivityType()));
                } else {
                    continue;
                }
                modifyCartArray.put(modifyGoods);
            }
        } catch (JSONException e) {
        }
        return modifyCartArray.toString();
    }

    /**
     * 组装预售修改购物车请求参数，此处需要校验限购数量问题
     *
     * @param needDelete
     * @param valueList  商品集合
     * @param isTicket
     * @param isDinner
     * @return
     */
    public static String structureModifyParamsForPreSale(String needDelete, List<ShopCartBean.CmmdtyInfosBean> valueList, String isTicket, boolean isDinner) {
        // Forwards with empty storeCode and merchantCode, so every entry carries "" for both.
        return structureModifyParamsForPreSale(needDelete, valueList, isTicket, isDinner, "", "");
    }

    public static String structureModifyParamsForPreSale(String needDelete, List<ShopCartBean.CmmdtyInfosBean> valueList, String isTicket, boolean isDinner, String storeCode, String merchantCode) {
        // Same entry layout as structureModifyParamss, but every entry uses the given store and
        // merchant codes, with no operationTerminal, storeOrigin or showError. requestQty is
        // capped by the remaining purchase limit. A null or empty list returns null.
        JSONArray modifyCartArray = new JSONArray();
        if (valueList == null || valueList.size() == 0) {
            return null;
        }
        JSONObject modifyGoods;
        try {
            for (ShopCartBean.CmmdtyInfosBean goods : valueList) {//组装每件商品的信息
                modifyGoods = new JSONObject();
                modifyGoods.put("deleteFlag", getValueFilterNul(needDelete));//是否需要删除
                modifyGoods.put("storeCode", getValueFilterNul(storeCode));
                modifyGoods.put("merchantCode", getValueFilterNul(merchantCode));
                ShopCartBean.MainCmmdtyInfoBean mBaseInfo = goods.getMainCommdyInfo();
                if (mBaseInfo != null) {
                    modifyGoods.put("itemNo", getValueFilterNul(mBaseInfo.getItemNo()));
                } else {
                    continue;
                }
                if (isDinner) {
                    modifyGoods.put("requestQty", "");
                } else {
                    // Absent counts are taken as 0. When both are non-zero and different,
                    // requestQty is the smaller of arrival and remaining limit: arrival 140 with
                    // limit 1 sends "1", and arrival 3 with limit 5 sends "3". When they are
                    // equal, or the smaller one is 0, neither branch runs and requestQty is left
                    // out of the entry.
                    int arrivalQty = mBaseInfo.getArrivalQty() != null ? Integer.valueOf(mBaseInfo.getArrivalQty()) : 0;
                    int surplusLimitCount = mBaseInfo.getSurplusLimitCount() != null ? Integer.valueOf(mBaseInfo.getSurplusLimitCount()) : 0;
                    //比较arrivalQty和surplusLimitCount的值，然后拿最小值给requestQty赋值
                    if (arrivalQty > surplusLimitCount && surplusLimitCount != 0) {//140到货，还剩1，传1件
                        modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getSurplusLimitCount()));//此处surplusLimitCount要校验
                    } else if (surplusLimitCount > arrivalQty && arrivalQty != 0) {
                        modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getArrivalQty()));
                    }
                }
                if (TextUtils.isEmpty(isTicket)) {
                    modifyGoods.put("isTicket", getValueFilterNul(mBaseInfo.getIsTicket()));
                } else {
                    modifyGoods.put("isTicket", isTicket);
                }
                modifyGoods.put("cmmdtyCode", getValueFilterNul(mBaseInfo.getCmmdtyCode()));
                modifyGoods.put("cmmdtyWarmUpStatus", getValueFilterNul(mBaseInfo.getCmmdtyWarmUpStatus()));
                ShopCartBean.CmmdtyHeadInfoBean headInfo = goods.getCommdyHeaderInfo();
                if (headInfo != null) {
                    modifyGoods.put("activityId", getValueFilterNul(headInfo.getActivityId()));
                    modifyGoods.put("activityType", getValueFilterNul(headInfo.getActivityType()));
                } else {
                    continue;
                }
                modifyCartArray.put(modifyGoods);
            }
        } catch (JSONException e) {
        }
        return modifyCartArray.toString();
    }


    /**
     * 组装盘点修改购物车请求参数，此处需要校验限购数量问题
     *
     * @param needDelete
     * @param valueList  商品集合
     * @param isTicket
     * @param isDinner
     * @return
     */
    public static String structureModifyParamsForInventory(String needDelete, List<ShopCartBean.CmmdtyInfosBean> valueList, String isTicket, boolean isDinner, String storeCode, String merchantCode) {
        // Inventory variant of the pre-sale builder. Store and merchant codes come from each goods
        // item, and requestQty is set on every entry that is kept, chosen by goods kind. Goods
        // passing isWarmUpRob are capped by the smaller of available and remaining quantity, and
        // other goods whose own origin is "-99" by the remaining limit. All other goods send the
        // arrival quantity.
        JSONArray modifyCartArray = new JSONArray();
        if (valueList == null || valueList.size() == 0) {
            return null;
        }
        JSONObject modifyGoods;
        try {
            for (ShopCartBean.CmmdtyInfosBean goods : valueList) {//组装每件商品的信息
                modifyGoods = new JSONObject();
                modifyGoods.put("deleteFlag", getValueFilterNul(needDelete));//是否需要删除

                if (goods != null) {
                    modifyGoods.put("storeCode", getValueFilterNul(goods.getStoreCode()));
                    modifyGoods.put("merchantCode", getValueFilterNul(goods.getMerchantCode()));
                }
                ShopCartBean.MainCmmdtyInfoBean mBaseInfo = goods.getMainCommdyInfo();
                if (mBaseInfo != null) {
                    modifyGoods.put("itemNo", getValueFilterNul(mBaseInfo.getItemNo()));
                } else {
                    continue;
                }
                if (isDinner) {
                    modifyGoods.put("requestQty", "");
                } else {
                    int arrivalQty = mBaseInfo.getArrivalQty() != null ? Integer.valueOf(mBaseInfo.getArrivalQty()) : 0;
                    int availableQty = !TextUtils.isEmpty(mBaseInfo.getAvailableQty()) ? Integer.valueOf(mBaseInfo.getAvailableQty()) : 0;
                    int remanentQty = !TextUtils.isEmpty(mBaseInfo.getRemanentQty()) ? Integer.valueOf(mBaseInfo.getRemanentQty()) : 0;

                    // Warm-up examples: available 10, remaining 4 and arrival 6 take the first
                    // branch and send "4"; available 3, remaining 8 and arrival 5 take the second
                    // and send "3". When the arrival quantity is the smaller one, or the chosen
                    // limit is 0, the arrival quantity string is sent.
                    if (isWarmUpRob(goods)) {
                        //取可加车数量与剩余数量中较小的一个与arrivalQty比较，拿最小值给requestQty赋值
                        if (availableQty > remanentQty) {
                            if (arrivalQty > remanentQty && remanentQty != 0) {
                                modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getRemanentQty()));
                            } else if (remanentQty > arrivalQty && arrivalQty != 0) {
                                modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getArrivalQty()));
                            } else {
                                modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getArrivalQty()));
                            }
                        } else {
                            if (arrivalQty > availableQty && availableQty != 0) {
                                modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getAvailableQty()));
                            } else if (availableQty > arrivalQty && arrivalQty != 0) {
                                modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getArrivalQty()));
                            } else {
                                modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getArrivalQty()));
                            }
                        }

                    } else {
                        if (!isMarketStore(goods)) {
                            modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getArrivalQty()));
                        } else {
                            // Same minimum rule as the pre-sale builder, except that the equal and
                            // zero cases fall back to the arrival quantity instead of leaving
                            // requestQty out.
                            int surplusLimitCount = mBaseInfo.getSurplusLimitCount() != null ? Integer.valueOf(mBaseInfo.getSurplusLimitCount()) : 0;
                            //比较arrivalQty和surplusLimitCount的值，然后拿最小值给requestQty赋值
                            if (arrivalQty > surplusLimitCount && surplusLimitCount != 0) {//140到货，还剩1，传1件
                                modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getSurplusLimitCount()));//此处surplusLimitCount要校验
                            } else if (surplusLimitCount > arrivalQty && arrivalQty != 0) {
                                modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getArrivalQty()));
                            } else {
                                modifyGoods.put("requestQty", getValueFilterNul(mBaseInfo.getArrivalQty()));
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(isTicket)) {
                    modifyGoods.put("isTicket", getValueFilterNul(mBaseInfo.getIsTicket()));
                } else {
                    modifyGoods.put("isTicket", isTicket);
                }
                modifyGoods.put("cmmdtyCode", getValueFilterNul(mBaseInfo.getCmmdtyCode()));
                modifyGoods.put("cmmdtyWarmUpStatus", getValueFilterNul(mBaseInfo.getCmmdtyWarmUpStatus()));
                ShopCartBean.CmmdtyHeadInfoBean headInfo = goods.getCommdyHeaderInfo();
                if (headInfo != null) {
                    modifyGoods.put("activityId", getValueFilterNul(headInfo.getActivityId()));
                    modifyGoods.put("activityType", getValueFilterNul(headInfo.getActivityType()));
                } else {
                    continue;
                }
                modifyCartArray.put(modifyGoods);
            }
        } catch (JSONException e) {
        }
        return modifyCartArray.toString();
    }

    /**
     * True only when the goods item's main info has warm-up status "2"; a null goods item or
     * missing main info gives false.
     */
    private static boolean isWarmUpRob(ShopCartBean.CmmdtyInfosBean goodsInfosBean) {
        if (goodsInfosBean != null && goodsInfosBean.getMainCommdyInfo() != null && !TextUtils.isEmpty(goodsInfosBean.getMainCommdyInfo().getCmmdtyWarmUpStatus()) && "2".equals(goodsInfosBean.getMainCommdyInfo().getCmmdtyWarmUpStatus())) {
            return true;
        }
        return false;
    }

    /**
     * 加车成功或修改商品时，售罄推荐拼装入参
     *
     * @param valueList
     * @return
     */
    public static String structureRecommendParams(List<String> valueList) {
        // Wraps each code as {"goodsCode": code} in list order. A null or empty list gives "[]",
        // and a null code yields an empty object because org.json drops null values.
        JSONArray modifyCartArray = new JSONArray();
        try {
            if (valueList != null && valueList.size() > 0) {
                for (String goodsCode : valueList) {
                    JSONObject modifyGoods = new JSONObject();
                    modifyGoods.put("goodsCode", goodsCode);
                    modifyCartArray.put(modifyGoods);
                }
            }
        } catch (Exception e) {
        }
        return modifyCartArray.toString();
    }


    /**
     * 判断商品是否属于集市店铺
     *
     * @param valueList
     * @return
     */
    public static boolean isMarketStore(ShopCartBean.CmmdtyInfosBean valueList) {
        // Tests the goods item's own storeOrigin for "-99", the same code that the store-level
        // isMarketStore and isMarketstore check.
        if (valueList == null) {
            return false;
        }
        if ("-99".equals(valueList.getStoreOrigin())) {
            return true;
        }
        return false;
    }


    /**
     * 加车统计上报参数集合
     *
     * @param requestJson
     * @return
     */
    public static HashMap<String, String> getAddCartScene(String requestJson) {
        // Reads a single store object of the shape structAddCartJson makes and returns storecode,
        // merchantcode and goodscode for statistics. Missing or empty values become the literal
        // string "null", and goodscode comes only from the first goods entry's
        // shoppingCartAddInfoMain. A null input returns an empty map, and a parse failure returns
        // the map as filled before the failure.
        HashMap<String, String> resultMap = new HashMap<>(10);
        if (requestJson == null) {
            return resultMap;
        }
        try {
            JSONObject object = new JSONObject(requestJson);
            resultMap.put("storecode", (!TextUtils.isEmpty(object.optString("storeCode"))) ? object.optString("storeCode") : "null");
            resultMap.put("merchantcode", (!TextUtils.isEmpty(object.optString("merchantCode"))) ? object.optString("merchantCode") : "null");
            JSONArray getcmmdtyList = object.optJSONArray("cmmdtyList");
            if (getcmmdtyList != null && getcmmdtyList.length() > 0) {
                JSONObject cmmdty = getcmmdtyList.optJSONObject(0);
                if (cmmdty == null) {
                    return resultMap;
                }
                JSONObject getHead = cmmdty.optJSONObject("shoppingCartAddInfoMain");
                if (getHead != null) {
                    resultMap.put("goodscode", (!TextUtils.isEmpty(getHead.optString("cmmdtyCode"))) ? getHead.optString("cmmdtyCode") : "null");
                }
            }
        } catch (Exception ex) {
            //E
        }
        return resultMap;
    }

    /**
     * 加车统计上报参数集合
     *
     * @param requestJson
     * @return
     */
    public static HashMap<String, String> getAddCartRequestInfo(String requestJson) {
        // Same extraction as getAddCartScene, but from a full add request of the kind
        // structureReqAddShopcart returns, looking at the first storeList element.
        HashMap<String, String> resultMap = new HashMap<>(10);
        if (requestJson == null) {
            return resultMap;
        }
        try {
            JSONObject requestObj = new JSONObject(requestJson);
            JSONArray storeArray = requestObj.optJSONArray("storeList");
            if (storeArray != null && storeArray.length() > 0) {
                JSONObject object = storeArray.getJSONObject(0);
                if (object == null) {
                    return resultMap;
                }
                resultMap.put("storecode", (!TextUtils.isEmpty(object.optString("storeCode"))) ? object.optString("storeCode") : "null");
                resultMap.put("merchantcode", (!TextUtils.isEmpty(object.optString("merchantCode"))) ? object.optString("merchantCode") : "null");
                JSONArray getcmmdtyList = object.optJSONArray("cmmdtyList");
                if (getcmmdtyList != null && getcmmdtyList.length() > 0) {
                    JSONObject cmmdty = getcmmdtyList.optJSONObject(0);
                    if (cmmdty == null) {
                        return resultMap;
                    }
                    JSONObject getHead = cmmdty.optJSONObject("shoppingCartAddInfoMain");
                    if (getHead != null) {
                        resultMap.put("goodscode", (!TextUtils.isEmpty(getHead.optString("cmmdtyCode"))) ? getHead.optString("cmmdtyCode") : "null");
                    }
                }
            }
        } catch (Exception ex) {
            //E
        }
        return resultMap;
    }

    /**
     * 加车统计上报参数集合
     *
     * @param requestJson
     * @return
     */
    public static HashMap<String, String> getAddCartQuantityRequestInfo(String requestJson, int selIndex) {
        // Like getAddCartRequestInfo, but reads the storeList element at selIndex. An index
        // outside the array makes getJSONObject throw, which the catch absorbs, so the map comes
        // back empty.
        HashMap<String, String> resultMap = new HashMap<>(10);
        if (requestJson == null) {
            return resultMap;
        }
        try {
            JSONObject requestObj = new JSONObject(requestJson);
            JSONArray storeArray = requestObj.optJSONArray("storeList");
            if (storeArray != null && storeArray.length() > 0) {
                JSONObject object = storeArray.getJSONObject(selIndex);
                if (object == null) {
                    return resultMap;
                }
                resultMap.put("storecode", (!TextUtils.isEmpty(object.optString("storeCode"))) ? object.optString("storeCode") : "null");
                resultMap.put("merchantcode", (!TextUtils.isEmpty(object.optString("merchantCode"))) ? object.optString("merchantCode") : "null");
                JSONArray getcmmdtyList = object.optJSONArray("cmmdtyList");
                if (getcmmdtyList != null && getcmmdtyList.length() > 0) {
                    JSONObject cmmdty = getcmmdtyList.optJSONObject(0);
                    if (cmmdty == null) {
                        return resultMap;
                    }
                    JSONObject getHead = cmmdty.optJSONObject("shoppingCartAddInfoMain");
                    if (getHead != null) {
                        resultMap.put("goodscode", (!TextUtils.isEmpty(getHead.optString("cmmdtyCode"))) ? getHead.optString("cmmdtyCode") : "null");
                    }
                }
            }
        } catch (Exception ex) {
            //E
        }
        return resultMap;
    }


    /**
     * 修改购物车统计上报参数集合
     *
     * @param requestJson
     * @return
     */
    public static HashMap<String, String> getModifyartRequestInfo(String requestJson) {
        // Reads the first entry of a change array like the one structureModifyParam returns.
        // goodscode is filled from itemNo, not cmmdtyCode, and missing values become the string
        // "null".
        HashMap<String, String> resultMap = new HashMap<>(10);
        if (requestJson == null) {
            return resultMap;
        }
        try {
            JSONArray storeArray = new JSONArray(requestJson);
            if (storeArray.length() > 0) {
                JSONObject object = storeArray.getJSONObject(0);
                if (object == null) {
                    return resultMap;
                }
                resultMap.put("storecode", (!TextUtils.isEmpty(object.optString("storeCode"))) ? object.optString("storeCode") : "null");
                resultMap.put("merchantcode", (!TextUtils.isEmpty(object.optString("merchantCode"))) ? object.optString("merchantCode") : "null");
                resultMap.put("goodscode", (!TextUtils.isEmpty(object.optString("itemNo"))) ? object.optString("itemNo") : "null");
            }
        } catch (Exception ex) {
            //E
        }
        return resultMap;
    }

    /**
     * 推荐商品加车事件上报
     *
     * @param addType
     * @param cmmodityCode
     * @param storeCode
     * @param merchantCode
     */
    public static void recommendAddEvent(String addType, String cmmodityCode, String storeCode, String merchantCode) {
        // Reports an add-to-cart from recommendations as "ns_addcart" with fixed addsource and
        // pagetitle values. poiid is "" when no IP service or IP info is found, and otherwise the
        // POI id as returned, possibly null.
        IPService temp = ARouter.getInstance().navigation(IPService.class);
        String poiId = temp != null && temp.requestIPInfo() != null ? temp.requestIPInfo().getPoiId() : "";
        HashMap<String, String> dataMap = new HashMap<>(10);
        dataMap.put("addsource", "addcartrec");
        dataMap.put("addtype", addType);
        dataMap.put("goodscode", cmmodityCode);
        dataMap.put("pagetitle", "ns111");
        dataMap.put("poiid", poiId);
        dataMap.put("storecode", storeCode);
        dataMap.put("merchantcode", merchantCode);
        CartStatistics.onEvent("ns_addcart", dataMap);
    }

    /**
     * 只拼接规格
     *
     * @param speceModle
     * @return
     */
    public static String getGoodsSpecJson(SpecPriceModle.SpecPriceModleBean speceModle) {
        // Turns the spec list into [{multiSelect, specCode, specName, optionList: [{optionCode,
        // optionName}]}], with each option's description written as optionName. A null or empty
        // spec list logs an error and gives "[]", and a null model raises inside the try and also
        // ends as "[]". A spec without options still gets an empty optionList.
        JSONArray jsonArray = new JSONArray();
        try {
            List<SpecPriceModle.SpecListBean> specList = speceModle.getSpecList();
            if (specList == null || specList.size() == 0) {
                SuningLog.e("Shopcart", "GoodsSpecJson json must not null");
                return jsonArray.toString();
            }
            for (SpecPriceModle.SpecListBean specModel : specList) {
                JSONObject object = new JSONObject();
                object.put("multiSelect", getValueFilterNul(specModel.getMultiSelect()));
                object.put("specCode", getValueFilterNul(specModel.getSpecCode()));
                object.put("specName", getValueFilterNul(specModel.getSpecName()));

                JSONArray optionArray = new JSONArray();
                List<SpecPriceModle.OptionListBean> optionList = specModel.getOptionList();
                if (optionList != null && optionList.size() > 0) {
                    for (SpecPriceModle.OptionListBean specObtion : optionList) {
                        JSONObject optionObject = new JSONObject();
                        optionObject.put("optionCode", getValueFilterNul(specObtion.getOptionCode()));
                        optionObject.put("optionName", getValueFilterNul(specObtion.getOptionDesc()));
                        optionArray.put(optionObject);
                    }
                }
                object.put("optionList", optionArray);
                jsonArray.put(object);
            }
        } catch (Exception ex) {
            //E
        }
        String jsonSpecList = jsonArray.toString();
        SuningLog.i("Shopcart", "GoodsSpecJson json ===" + jsonSpecList);
        return jsonSpecList;
    }

    /**
     * Turns the spec price list into [{specCode, specPriceList: [{optionCode, optionPrice,
     * optionCommonPrice}]}]. specCode comes from each group's type and optionCode from each price
     * entry's spec code, the same shape getDialogPricJson builds from the dialog model. A null or
     * empty list logs an error and returns "[]".
     */
    public static String getGoodsSpecPriceJson(SpecPriceModle.SpecPriceModleBean model) {
        JSONArray jsonArray = new JSONArray();
        List<SpecPriceModle.SpecPriceListBeanX> specPriceList = model.getSpecPriceList();
        if (specPriceList == null || specPriceList.size() == 0) {
            SuningLog.e("Shopcart", "GoodsSpecPriceJson json must not null");
            return jsonArray.toString();
        }

        try {
            for (SpecPriceModle.SpecPriceListBeanX priceVOBeans : specPriceList) {
                JSONObject obj = new JSONObject();
                obj.put("specCode", getValueFilterNul(priceVOBeans.getType()));
                List<SpecPriceModle.SpecPriceListBean> listBeans = priceVOBeans.getSpecPriceList();
                JSONArray listArray = new JSONArray();
                if (listBeans != null && listBeans.size() > 0) {
                    for (SpecPriceModle.SpecPriceListBean priceListBean : listBeans) {
                        JSONObject listObj = new JSONObject();
                        listObj.put("optionCode", getValueFilterNul(priceListBean.getSpecCode()));
                        listObj.put("optionPrice", getValueFilterNul(priceListBean.getSpecPrice()));//使用此价格
                        listObj.put("optionCommonPrice", getValueFilterNul(priceListBean.getSpecCommonPrice()));
                        listArray.put(listObj);
                    }
                }
                obj.put("specPriceList", listArray);
                jsonArray.put(obj);
            }

        } catch (Exception e) {
            //E
        }

        String jsonSpecList = jsonArray.toString();
        SuningLog.i("Shopcart", "jsonSpecPriceList json===" + jsonSpecList);
        return jsonSpecList;
    }

    /****
     * 清除购物车
     * @param shopInfoList
     * @param isDinner
     * @return
     */
    public static String getClearCartJson(List<ClearCmmdtyDto> shopInfoList, boolean isDinner) {
        // Builds the clear-cart body. A null or empty store list returns "{}" with no header
        // fields at all. Otherwise isDinner selects operationTerminal "03" and, for a logged-out
        // user, the TEMP_HALLFOOD_SHOPCART_ID key. Each non-null store goes out with its codes,
        // origin and format, plus its goods' code, activity and warm-up status when it has goods.
        JSONObject obj = new JSONObject();
        if (shopInfoList == null || shopInfoList.size() <= 0) {
            return obj.toString();
        }
        try {
            obj.put(SOURCE, "android");
            obj.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            if (SuningApplication.getInstance().getUserService() != null && SuningApplication.getInstance().getUserService().isLogin()) {
                obj.put("tempCartId", "");
            } else if (isDinner) {
                obj.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_HALLFOOD_SHOPCART_ID", ""));
            } else {
                obj.put("tempCartId", SuningSP.getInstance().getPreferencesVal("TEMP_SHOPCART_ID", ""));
            }
            obj.put("terminal", "01");
            if (isDinner) {
                obj.put("operationTerminal", "03");
            } else {
                obj.put("operationTerminal", "01");
            }
            obj.put("operationEquipment", "01");
            obj.put("applicationScenario", "01");
            JSONArray storeListJson = new JSONArray();
            for (ClearCmmdtyDto store : shopInfoList) {
                if (store == null) {
                    continue;
                }
                JSONObject storeJson = new JSONObject();
                // Store and goods values are put unfiltered, so a null value removes that key from
                // the entry rather than sending "". A store with null or empty goods gets no
                // cmmdtyList key.
                storeJson.put("storeCode", store.getStoreCode());
                storeJson.put("merchantCode", store.getMerchantCode());
                storeJson.put("storeOrigin", store.getStoreOrigin());
                storeJson.put("storeFormat", store.getStoreFormat());
                if (store != null && store.getCmmdtyList() != null && store.getCmmdtyList().size() > 0) {
                    JSONArray cmmdtyJsonArray = new JSONArray();
                    for (ClearCmmdtyDto.CmmmdtyInfo cmmdty : store.getCmmdtyList()) {
                        if (cmmdty == null) {
                            continue;
                        }
                        JSONObject cmmdtyJsonObj = new JSONObject();
                        cmmdtyJsonObj.put("cmmdtyCode", cmmdty.getCmmdtyCode());
                        cmmdtyJsonObj.put("activityId", cmmdty.getActivityId());
                        cmmdtyJsonObj.put("activityType", cmmdty.getActivityType());
                        cmmdtyJsonObj.put("cmmdtyWarmUpStatus", cmmdty.getCmmdtyWarmUpStatus());
                        cmmdtyJsonArray.put(cmmdtyJsonObj);
                    }
                    storeJson.put("cmmdtyList", cmmdtyJsonArray);
                }
                storeListJson.put(storeJson);
            }
            obj.put("storeList", storeListJson);
        } catch (Exception e) {

        }
        return obj.toString();
    }

    /**
     * 组装请求拼团请求实体
     *
     * @param goodsInfoBean
     * @param pgCode
     * @param headFlag
     * @param ipService
     * @return
     */
    public static String structureSpellGroupJson(String goodsInfoBean, String pgCode, String headFlag, IPService ipService) {
        // Builds the group-buy body: pgCartHeader holds source, version, terminal, operation
        // fields, headFlag, location and receiver fields, and storeInfo is goodsInfoBean parsed as
        // one object. A null or empty input returns "". Any exception, including a goods string
        // that does not parse, returns null.
        if (TextUtils.isEmpty(goodsInfoBean)) {
            return "";
        }
        JSONObject json = new JSONObject();
        JSONObject pgCartHeader;
        try {
            pgCartHeader = new JSONObject();
            pgCartHeader.put(SOURCE, "android");
            pgCartHeader.put(VERSION, SuningApplication.getInstance().getDeviceInfoService().versionName);
            pgCartHeader.put("terminal", "01");
            pgCartHeader.put("operationEquipment", "01");
            pgCartHeader.put("operationTerminal", "01");
            pgCartHeader.put("headFlag", getValueFilterNul(headFlag));
            if (ipService == null) {
                ipService = ARouter.getInstance().navigation(IPService.class);
            }

            // Location follows the usual order of POI, then pickup point, then blanks. poiName is
            // sent only from a POI and poiId only when non-empty. The receiver block below mirrors
            // structureReqShopcartInfoString, including the sex mapping.
            if (ipService != null && ipService.requestIPInfo() != null) {
                if (!TextUtils.isEmpty(ipService.requestIPInfo().getPoiId())) {
                    pgCartHeader.put("poiId", getValueFilterNul(ipService.requestIPInfo().getPoiId()));
                }
                if (!ipService.requestIPInfo().isPoiNull()) {
                    pgCartHeader.put("provinceCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getProvCode()));
                    pgCartHeader.put("provinceName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getProvName()));
                    pgCartHeader.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityCode()));
                    pgCartHeader.put("cityName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getCityName()));
                    pgCartHeader.put("districtCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getDistrictCode()));
                    pgCartHeader.put("districtName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getDistrictName()));
                    pgCartHeader.put("townCode", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getTownCode()));
                    pgCartHeader.put("townName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getTownName()));
                    pgCartHeader.put("poiName", getValueFilterNul(ipService.requestIPInfo().getPoiInfo().getPoiName()));
                } else if (!ipService.requestIPInfo().isPickUpNull()) {
                    pgCartHeader.put("provinceCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getProvCode()));
                    pgCartHeader.put("provinceName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getProvName()));
                    pgCartHeader.put("cityCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getCityCode()));
                    pgCartHeader.put("cityName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getCityName()));
                    pgCartHeader.put("districtCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getDistrictCode()));
                    pgCartHeader.put("districtName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getDistrictName()));
                    pgCartHeader.put("townCode", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getTownCode()));
                    pgCartHeader.put("townName", getValueFilterNul(ipService.requestIPInfo().getPickUpPoint().getTownName()));
                } else {
                    pgCartHeader.put("provinceCode", "");
                    pgCartHeader.put("provinceName", "");
                    pgCartHeader.put("cityCode", "");
                    pgCartHeader.put("cityName", "");
                    pgCartHeader.put("districtCode", "");
                    pgCartHeader.put("districtName", "");
                    pgCartHeader.put("townCode", "");
                    pgCartHeader.put("townName", "");
                }
            } else {//reverse geo 失败
                pgCartHeader.put("cityCode", "");
                pgCartHeader.put("cityName", "");
                pgCartHeader.put("districtCode", "");
                pgCartHeader.put("districtName", "");
                pgCartHeader.put("provinceCode", "");
                pgCartHeader.put("poiId", "");
                pgCartHeader.put("poiName", "");
                pgCartHeader.put("provinceName", "");
                pgCartHeader.put("townCode", "");
                pgCartHeader.put("townName", "");
            }

            MemberAddressService memberService = (MemberAddressService) ARouter.getInstance().build("/member/addressService").navigation();
            if (memberService != null) {
                pgCartHeader.put("detailAddress", getValueFilterNul(memberService.getCurrentAddressInfo("houseNumber")));
                pgCartHeader.put("receiverMobile", getValueFilterNul(memberService.getCurrentAddressInfo("contactPhone")));
                pgCartHeader.put("receiverName", getValueFilterNul(memberService.getCurrentAddressInfo("contactName")));
                pgCartHeader.put("addId", getValueFilterNul(memberService.getCurrentAddressInfo("addressId")));
                pgCartHeader.put("addTag", getValueFilterNul(memberService.getCurrentAddressInfo("addressLabel")));
                String sex = getValueFilterNul(memberService.getCurrentAddressInfo("sex"));
                if ("1".equals(sex)) {
                    pgCartHeader.put("receiverSex", "1");//先生
                } else if ("0".equals(sex)) {
                    pgCartHeader.put("receiverSex", "2");//女士
                } else {
                    pgCartHeader.put("receiverSex", "");
                }
            } else {
                pgCartHeader.put("detailAddress", "");
                pgCartHeader.put("receiverMobile", "");
                pgCartHeader.put("receiverName", "");
                pgCartHeader.put("addId", "");
                pgCartHeader.put("addTag", "");
                pgCartHeader.put("receiverSex", "");
            }

            json.put("pgCartHeader", pgCartHeader);

            JSONObject goodJson = new JSONObject(goodsInfoBean);

            json.put("storeInfo", goodJson);

        } catch (Exception e) {
            json = null;
        }
        if (json != null) {
            return json.toString();
        }
        return null;
    }


    /***
     * 数量格式化
     * @return
     */
    public static String getFormatQty(String qty) {
        // Prefixes a non-empty quantity with "x", so "3" gives "x3"; null or empty gives "".
        String formatQty = "";
        if (TextUtils.isEmpty(qty)) {
            return formatQty;
        } else {
            formatQty = "x" + qty;
        }
        return formatQty;
    }


    /**
     * Maps order type "01" to "3" and "02" to "1"; any other value, including null, maps to "".
     */
    public static String toChangeSpellOrderType(String orderType) {
        if ("01".equals(orderType)) {
            return "3";
        }
        if ("02".equals(orderType)) {
            return "1";
        }
        return "";
    }


    /**
     * 统计上报
     *
     * @param module
     */
    public static void snpmExposeStat(String module) {
        // Splits the module id at its first two underscores: "a_b_c" gives pageid "a", modid "a_b"
        // and eleid "a_b_c". The current POI id is added as poiid ("" without an IP service or IP
        // info), and the map is sent as an "exposure" event. The snpmExpose methods below repeat
        // this split and add extra fields.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        int firstSeg = module.indexOf("_");
        int secondSeg = module.indexOf("_", firstSeg + 1);
        String pageId = module.substring(0, firstSeg);
        String modId = module.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", module);
        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 统计上报
     *
     * @param module
     */
    public static void snpmRecommendExposeStat(String module, String recValue) {
        // Adds recvalue to the exposure data, and only when it is non-empty.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        int firstSeg = module.indexOf("_");
        int secondSeg = module.indexOf("_", firstSeg + 1);
        String pageId = module.substring(0, firstSeg);
        String modId = module.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", module);
        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        if (!TextUtils.isEmpty(recValue)) {
            data.put("recvalue", recValue);
        }
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 统计上报
     *
     * @param module
     */
    public static void snpmExposePayStat(String module, String merchantcode) {
        // Adds merchantcode as given; a null merchant code is stored as a null map value.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        int firstSeg = module.indexOf("_");
        int secondSeg = module.indexOf("_", firstSeg + 1);
        String pageId = module.substring(0, firstSeg);
        String modId = module.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", module);

        data.put("merchantcode", merchantcode);

        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 统计上报
     *
     * @param module
     */
    public static void snpmExposeCmmdtySelectStat(String module, String merchantcode) {
        // Same data as snpmExposePayStat: the split ids, merchantcode and poiid, sent as an
        // "exposure" event.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        int firstSeg = module.indexOf("_");
        int secondSeg = module.indexOf("_", firstSeg + 1);
        String pageId = module.substring(0, firstSeg);
        String modId = module.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", module);

        data.put("merchantcode", merchantcode);

        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 统计上报
     *
     * @param module
     */
    public static void snpmExposeAddStat(String module, String merchantcode) {
        // Same data and event as snpmExposePayStat; only the caller decides which module id is
        // reported.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        int firstSeg = module.indexOf("_");
        int secondSeg = module.indexOf("_", firstSeg + 1);
        String pageId = module.substring(0, firstSeg);
        String modId = module.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", module);

        data.put("merchantcode", merchantcode);

        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 统计上报
     *
     * @param module
     */
    public static void snpmExposeSubStat(String module, String merchantcode) {
        // Same data and event as snpmExposePayStat, with the module id split at its first two
        // underscores.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        int firstSeg = module.indexOf("_");
        int secondSeg = module.indexOf("_", firstSeg + 1);
        String pageId = module.substring(0, firstSeg);
        String modId = module.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", module);

        data.put("merchantcode", merchantcode);

        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 统计上报
     *
     * @param module
     */
    public static void snpmExposePriceTogetherStat(String module, String merchantcode) {
        // Same data and event as snpmExposePayStat; merchantcode is stored without any filtering.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        int firstSeg = module.indexOf("_");
        int secondSeg = module.indexOf("_", firstSeg + 1);
        String pageId = module.substring(0, firstSeg);
        String modId = module.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", module);

        data.put("merchantcode", merchantcode);

        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 统计上报
     *
     * @param module
     */
    public static void snpmExposeStoreSelectStat(String module, String merchantcode) {
        // Same data and event as snpmExposePayStat, looking up poiid through ARouter on each call.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        int firstSeg = module.indexOf("_");
        int secondSeg = module.indexOf("_", firstSeg + 1);
        String pageId = module.substring(0, firstSeg);
        String modId = module.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", module);

        data.put("merchantcode", merchantcode);

        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 统店铺的点击进入上报
     *
     * @param modId
     * @param storeCode
     */
    public static void snpmExposeShopStat(String modId, String storeCode, String merchantcode) {
        // Here the local named eleId holds the prefix up to the second underscore and is sent as
        // modid, while the full id is sent as eleid. eletp is "shop", and shopid carries the store
        // code.
        if (TextUtils.isEmpty(modId)) {
            return;
        }
        int firstSeg = modId.indexOf("_");
        int secondSeg = modId.indexOf("_", firstSeg + 1);
        String pageId = modId.substring(0, firstSeg);
        String eleId = modId.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", eleId);
        data.put("eleid", modId);

        data.put("eletp", "shop");
        data.put("shopid", storeCode);
        data.put("merchantcode", merchantcode);

        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 商品的点击进入上报
     *
     * @param modId
     * @param prdCode
     */
    public static void snpmExposeDetailStat(String modId, String prdCode, String storeCode, String merchantcode) {
        // Same split as the shop report, with eletp "prd", prdid for the goods code, and shopid
        // and merchantcode.
        if (TextUtils.isEmpty(modId)) {
            return;
        }
        int firstSeg = modId.indexOf("_");
        int secondSeg = modId.indexOf("_", firstSeg + 1);
        String pageId = modId.substring(0, firstSeg);
        String eleId = modId.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", eleId);
        data.put("eleid", modId);

        data.put("eletp", "prd");
        data.put("prdid", prdCode);
        data.put("shopid", storeCode);
        data.put("merchantcode", merchantcode);
        IPService tmpIpService = ARouter.getInstance().navigation(IPService.class);
        String poiid = tmpIpService != null && tmpIpService.requestIPInfo() != null ? tmpIpService.requestIPInfo().getPoiId() : "";
        data.put("poiid", poiid);
        CartStatistics.onEvent("exposure", data);
    }

    /**
     * 判断是否是最后一家预售或者XD店铺
     *
     * @param shopcartList
     * @param currentPos
     * @param careShopInfosBean
     * @return
     */
    public static boolean isLastStore(List<ShopCartBean.ShopInfosBean> shopcartList, int currentPos, ShopCartBean.ShopInfosBean careShopInfosBean, int mBirdAreaPosition) {
        // A null or empty list gives false. Otherwise the result is true at once when the given
        // store passes isXDstore or isEBuystore. For a store passing isMarketstore, it is true
        // when the entry at currentPos + 1 is non-null and fails isMarketstore. Past those checks,
        // the result is false only when the entry at currentPos + 1 passes both isEBuystore and
        // isMarketstore.
        if (shopcartList != null && shopcartList.size() > 0) {
            if (isXDstore(careShopInfosBean) || isEBuystore(careShopInfosBean)) {
                return true;
            }
            //集市店铺找非集市店铺
            if (isMarketstore(careShopInfosBean)) {
                if (shopcartList.get(currentPos + 1) != null && !isMarketstore(shopcartList.get(currentPos + 1))) {
                    return true;
                }
            }

            if (isEBuystore(shopcartList.get(currentPos + 1)) && isMarketstore(shopcartList.get(currentPos + 1))) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * True for origin "0" with format "9". structureJsonShopcartInfoString applies the same test
     * when it keeps storeOrigin "0".
     */
    public static boolean isXDstore(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "0".equals(shopInfosBean.getStoreOrigin()) && !TextUtils.isEmpty(shopInfosBean.getStoreFormat()) && "9".equals(shopInfosBean.getStoreFormat())) {//XD店铺
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null store with origin "1".
     */
    public static boolean isEBuystore(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "1".equals(shopInfosBean.getStoreOrigin())) {//eBuy店铺
            return true;
        }
        return false;
    }

    /**
     * True for origin "-99"; isMarketStore(ShopInfosBean) further down gives the same result for
     * every input.
     */
    public static boolean isMarketstore(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-99".equals(shopInfosBean.getStoreOrigin())) {//集市店铺
            return true;
        }
        return false;
    }

    /**
     * True only when categoryTypeCode equals "D004"; a null store or empty code gives false.
     */
    public static boolean isPharmacyStore(ShopCartBean.ShopInfosBean shopInfosBean) {
        return shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getCategoryTypeCode()) && "D004".equals(shopInfosBean.getCategoryTypeCode());
    }

    /**
     * fastjson counterpart of getGoodsSpecJson for the dialog spec model. It uses the same keys
     * and writes the option description as optionName, but values are not passed through
     * getValueFilterNul. Any exception prints its stack trace, and the array built up to that
     * point is returned.
     */
    public static String getDialogSpecJson(SpecModel specModels) {
        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
        try {
            if (specModels != null) {
                List<GoodsSpec> specList = specModels.getSpecList();
                if (specList != null) {
                    for (GoodsSpec goodsSpec : specList) {
                        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                        object.put("specCode", goodsSpec.getSpecCode());
                        object.put("multiSelect", goodsSpec.getMultiSelect());
                        object.put("specName", goodsSpec.getSpecName());
                        com.alibaba.fastjson.JSONArray jsonOptionArray = new com.alibaba.fastjson.JSONArray();
                        List<SpecOption> optionList = goodsSpec.getOptionList();
                        for (SpecOption option : optionList) {
                            com.alibaba.fastjson.JSONObject optionObject = new com.alibaba.fastjson.JSONObject();
                            optionObject.put("optionCode", option.getOptionCode());
                            optionObject.put("optionName", option.getOptionDesc());
                            jsonOptionArray.add(optionObject);
                        }
                        object.put("optionList", jsonOptionArray);
                        jsonArray.add(object);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * fastjson counterpart of getGoodsSpecPriceJson for the dialog model: specCode comes from each
     * price group's type, and each option carries its code, price and common price. Errors print a
     * stack trace and return the array built so far.
     */
    public static String getDialogPricJson(SpecModel specModels) {
        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
        try {
            if (specModels != null) {
                List<SpecPrice> specPriceList = specModels.getSpecPriceList();
                if (specPriceList != null) {
                    for (SpecPrice specPrice : specPriceList) {
                        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                        object.put("specCode", specPrice.getType());
                        com.alibaba.fastjson.JSONArray jsonOptionArray = new com.alibaba.fastjson.JSONArray();
                        List<SpecOptionPrice> specPricessList = specPrice.getSpecPriceList();
                        for (SpecOptionPrice option : specPricessList) {
                            com.alibaba.fastjson.JSONObject optionObject = new com.alibaba.fastjson.JSONObject();
                            optionObject.put("optionCode", option.getSpecCode());
                            optionObject.put("optionPrice", option.getSpecPrice());
                            optionObject.put("optionCommonPrice", option.getSpecCommonPrice());
                            jsonOptionArray.add(optionObject);
                        }
                        object.put("specPriceList", jsonOptionArray);
                        jsonArray.add(object);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    //string转float
    public static float parseStringToFloat(String strData) {
        // Null or empty gives 0 at once. Text that does not parse, such as "1,5", prints a stack
        // trace and also gives 0, while "2.75" gives 2.75f.
        if (TextUtils.isEmpty(strData)) {
            return 0;
        }
        float floatData = 0;
        try {
            floatData = Float.parseFloat(strData);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }catch (Exception e1){
            e1.printStackTrace();
        }
        return floatData;
    }

    /**
     * Paint.setFlags replaces the whole flag set, so this clears strike-through, underline and
     * anti-aliasing together.
     */
    public static void clearMiddleLine(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.getPaint().setFlags(0);
    }

    public static void middleLine(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);// 防止锯齿
        // setFlags replaces every flag set before it, so the paint ends with exactly
        // strike-through and anti-aliasing.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);// 增加抗锯齿
    }

    //加车
    public static String generateAddCartJson(GoodsList goodsList, String cartstoreCode, String merchantcode, int quantity, String isNew) {
        // Builds the add-cart JSON with Gson from a goods item: one goods entry with the goods
        // code, the quantity as a string, an empty itemNo and the given isNew. storeOrigin is set
        // to PublicContants.StoreCodeOrigin.CODE_VEGETABLE_MARKET only for brand type "1", and
        // serviceType "64" only for goods type "gyc". An exception, such as one from a null goods
        // item, leaves the model as filled so far, and that model is serialized.
        AddCartModel addCartModel = new AddCartModel();
        try {
            addCartModel.setStoreCode(goodsList.getGoodsStoreCode());
            addCartModel.setShowError(true);
            if (goodsList.getBrand() != null && "1".equals(goodsList.getBrand().getBrandType())) {
                addCartModel.setStoreOrigin(PublicContants.StoreCodeOrigin.CODE_VEGETABLE_MARKET);
            }
            addCartModel.setMerchantCode(goodsList.getGoodsMerchantCode());
            List<AddCartCmmdtyModel> cmmdtyList = new ArrayList<>();
            AddCartCmmdtyModel addCartCmmdtyModel = new AddCartCmmdtyModel();
            addCartCmmdtyModel.setMerchantCode(goodsList.getGoodsMerchantCode());
            addCartCmmdtyModel.setStoreCode(goodsList.getGoodsStoreCode());
            ShopCartGoodsBaseInfo mBaseInfo = new ShopCartGoodsBaseInfo();
            mBaseInfo.setCmmdtyCode(goodsList.getGoodsCode());
            mBaseInfo.setCmmdtyQty(quantity + "");
            mBaseInfo.setItemNo("");
            if ("gyc".equals(goodsList.getGoodType())) {
                mBaseInfo.setServiceType("64");
            }
            mBaseInfo.setIsNew(isNew);
            addCartCmmdtyModel.setShoppingCartAddInfoMain(mBaseInfo);
            cmmdtyList.add(addCartCmmdtyModel);

            addCartModel.setCmmdtyList(cmmdtyList);
        } catch (Exception e) {
        }
        return new GsonBuilder().create().toJson(addCartModel);
    }

    //更新购物车
    public static String generateModifyCartJson(GoodsList goodsList, String qty, boolean isClick, String itemno) {

        // A null goods item returns "" rather than "[]".
        if (goodsList == null) {
            return "";
        }
        ModifyCartModel modifyCartModel;
        List<ModifyCartModel> listModifyCartModel = new ArrayList<ModifyCartModel>();
        modifyCartModel = new ModifyCartModel();
        try {
            modifyCartModel.setMerchantCode(goodsList.getGoodsMerchantCode());
            modifyCartModel.setStoreCode(goodsList.getGoodsStoreCode());
            modifyCartModel.setOperationFlag("02");
            // If qty is not an integer, parseInt throws before the model is added to the list; the
            // catch swallows it and the result is "[]". operationFlag is fixed at "02" and
            // deleteFlag at "N".
            int m1 = Integer.parseInt(qty);
            int m2 = PriceNumberUtils.toInt(goodsList.getMultipleBuyNum(), 1);
            // requestQty is qty plus PriceNumberUtils.toInt(multipleBuyNum, 1). Example: qty "2" and a PriceNumberUtils.toInt result of
            // 3 give "5".
            int number = m1 + m2;
            modifyCartModel.setDeleteFlag(NOT_NEED_DELETE_FLAG);
            modifyCartModel.setRequestQty(String.valueOf(number));
            modifyCartModel.setItemNo(itemno);
            listModifyCartModel.add(modifyCartModel);
        } catch (Exception e) {
        }
        return new GsonBuilder().create().toJson(listModifyCartModel);
    }

    /**
     * Formats a second count as HH:mm:ss, each part zero-padded to two digits: 3725 gives
     * "01:02:05" and 45296 gives "12:34:56". From 24 hours on, whole days are split off and
     * written before the time with the literal 天. For example, 90061 seconds are 25 hours, 1
     * minute and 1 second, giving "1天01:01:01". 0 gives "00:00:00".
     */
    public static String second2TimeSecond(long second) {
        String hour;
        String minute;
        String secondTime;
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        long day = 0;
        if (hours < 10) {
            if (hours == 0) {
                hour = "0" + "" + "0";
            } else {
                hour = "0" + String.valueOf(hours);
            }
        } else if (hours >= 24) {
            day = hours / 24;
            if (hours % 24 < 10) {
                hour = "0" + String.valueOf(hours % 24);
            } else {
                hour = String.valueOf(hours % 24);
            }
        } else {
            hour = String.valueOf(hours);
        }
        if (minutes < 10) {
            if (minutes == 0) {
                minute = "0" + "" + "0";
            } else {
                minute = "0" + String.valueOf(minutes);
            }
        } else {
            minute = String.valueOf(minutes);
        }
        if (second < 10) {
            if (second == 0) {
                secondTime = "0" + "" + "0";
            } else {
                secondTime = "0" + String.valueOf(second);
            }
        } else {
            secondTime = String.valueOf(second);
        }
        if (hours < 24) {
            return hour + ":" + minute + ":" + secondTime;
        } else {
            return day + "天" + hour + ":" + minute + ":" + secondTime;
        }
    }

    /**
     * Scans the whole list, remembering the last action of type "2" and the index of the last of
     * type "1". A type "2" action wins: it is serialized with fastjson and passed to
     * CommonErrorsUtils.toActivity. Only when there is none is the result message of the last type
     * "1" action shown through CommonErrorsUtils.toToast. Example: types "1", "2", "1" open the
     * activity with the middle item.
     */
    public static void showCommonErrors(List<ActionInfo> actionInfoList) {
        if (actionInfoList == null) {
            return;
        }
        if (actionInfoList != null && actionInfoList.size() > 0) {
            int count = actionInfoList.size();
            int flag1 = -1;
            ActionInfo actionInfo = null;
            int flag2 = -1;
            for (int i = 0; i < count; i++) {
                ActionInfo item = actionInfoList.get(i);
                if (item == null) {
                    continue;
                }
                String type = actionInfoList.get(i).getActionType();
                if (type == null) {
                    continue;
                }
                if ("1".equals(type)) {
                    flag2 = i;
                }
                if ("2".equals(type)) {
                    actionInfo = item;
                    flag1 = i;
                }
            }
            if (flag1 != -1) {
                String actionInfoJson = actionInfo != null ? com.alibaba.fastjson.JSONObject.toJSONString(actionInfo) : "";
                CommonErrorsUtils.toActivity(actionInfoJson);
            } else {
                if (flag2 != -1) {
                    CommonErrorsUtils.toToast(actionInfoList.get(flag2).getResultMsg());
                }
            }
        }
    }

    /***
     *  判断是否为数字
     * @param number
     * @return
     */
    public static boolean isNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            // Accepts a non-negative decimal with no leading zero and at most two fraction digits.
            // "0", "12", "12.5", "0.05" and even "12." match, while "012", "1.234", "-1" and ".5"
            // do not.
            String decimal = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
            return Pattern.compile(decimal).matcher(number).matches();
        }
    }


    /**
     * 统计top埋点
     *
     * @param eletp
     * @param poiId
     */
    public static void snpmStat(String eletp, String poiId) {
        // Same underscore split as snpmExposeStat, but sent as a "comclick" event with the
        // caller's poiId instead of one looked up from the IP service.
        if (TextUtils.isEmpty(eletp)) {
            return;
        }
        int firstSeg = eletp.indexOf("_");
        int secondSeg = eletp.indexOf("_", firstSeg + 1);
        String pageId = eletp.substring(0, firstSeg);
        String modId = eletp.substring(0, secondSeg);
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", eletp);
        data.put("poiid", poiId);
        CartStatistics.onEvent("comclick", data);
    }

    /**
     * A store with origin "-98" makes this false whatever the activity type; otherwise only
     * activity type "03" gives true.
     */
    public static boolean isPreSellCmmdty(String activityType, ShopCartBean.ShopInfosBean currentStorePreSale) {
        if (isPreSellShop(currentStorePreSale)) {
            return false;
        }
        return "03".equals(activityType);
    }

    /**
     * True only for origin "-98", the origin that structureReqTakeOrder maps to cartForm "03"; a
     * null store gives false.
     */
    public static boolean isPreSellShop(ShopCartBean.ShopInfosBean currentStorePreSale) {
        if (currentStorePreSale != null && "-98".equals(currentStorePreSale.getStoreOrigin())) {
            return true;
        }
        return false;
    }

    /**
     * True for origin "0" with format "Z", which differs from isXDstore only in the format code.
     * The goods tests below that take a store bean build on this test.
     */
    public static boolean isCarrefourShop(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (shopInfosBean != null && "0".equals(shopInfosBean.getStoreOrigin()) && "Z".equals(shopInfosBean.getStoreFormat())) {
            return true;
        }
        return false;
    }

    /**
     * Needs the store test above, header activity type "05" and warm-up status "3"; any null piece
     * gives false.
     */
    public static boolean isCarrefourSilentCmmdty(ShopCartBean.CmmdtyHeadInfoBean headInfoBean, ShopCartBean.MainCmmdtyInfoBean baseInfoBean, ShopCartBean.ShopInfosBean carrerfourShopInfoBean) {
        if (isCarrefourShop(carrerfourShopInfoBean) && headInfoBean != null && "05".equals(headInfoBean.getActivityType()) && baseInfoBean != null && "3".equals(baseInfoBean.getCmmdtyWarmUpStatus())) {
            return true;
        }
        return false;
    }

    /**
     * The activity type comes from the first argument's header, but the warm-up status comes from
     * the separately passed main info; here status "1" is required with activity type "03".
     * isPreSaleSnapUpCmmdty and isOutOfRobPreSalemmdty below differ only in wanting "2" and "5".
     */
    public static boolean isWarmUpPreSaleCmmdty(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, ShopCartBean.MainCmmdtyInfoBean mainCommdyInfoBean) {
        if (mCmmdtyInfosBean != null && mCmmdtyInfosBean.getCommdyHeaderInfo() != null && "03".equals(mCmmdtyInfosBean.getCommdyHeaderInfo().getActivityType())
                && mainCommdyInfoBean != null && "1".equals(mainCommdyInfoBean.getCmmdtyWarmUpStatus())) {
            return true;
        }
        return false;
    }

    /**
     * Activity type "03" with warm-up status "2" in the passed main info.
     */
    public static boolean isPreSaleSnapUpCmmdty(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, ShopCartBean.MainCmmdtyInfoBean mainCommdyInfoBean) {
        if (mCmmdtyInfosBean != null && mCmmdtyInfosBean.getCommdyHeaderInfo() != null && "03".equals(mCmmdtyInfosBean.getCommdyHeaderInfo().getActivityType())
                && mainCommdyInfoBean != null && "2".equals(mainCommdyInfoBean.getCmmdtyWarmUpStatus())) {
            return true;
        }
        return false;
    }

    /**
     * Store test plus warm-up status "1"; the goods item's activity type is not checked.
     */
    public static boolean isWarmUpCarrefourCmmdty(ShopCartBean.ShopInfosBean carrerfourShopInfoBean, ShopCartBean.MainCmmdtyInfoBean baseInfoBean) {
        if (isCarrefourShop(carrerfourShopInfoBean) && baseInfoBean != null && "1".equals(baseInfoBean.getCmmdtyWarmUpStatus())) {
            return true;
        }
        return false;
    }

    /**
     * Activity type "03" with warm-up status "5" in the passed main info.
     */
    public static boolean isOutOfRobPreSalemmdty(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, ShopCartBean.MainCmmdtyInfoBean mainCommdyInfoBean) {
        if (mCmmdtyInfosBean != null && mCmmdtyInfosBean.getCommdyHeaderInfo() != null && "03".equals(mCmmdtyInfosBean.getCommdyHeaderInfo().getActivityType())
                && mainCommdyInfoBean != null && "5".equals(mainCommdyInfoBean.getCmmdtyWarmUpStatus())) {
            return true;
        }
        return false;
    }

    /***
     * 到家vip会员开关是否开启
     * @return
     */
    public static boolean isArrivreHomeVipSwitchOpen(ArriveHomeVip.PurchaseGuideInfo purchaseGuideInfo) {
        // True only for a non-null guide info whose guideSwitch is "1".
        return purchaseGuideInfo != null && "1".equals(purchaseGuideInfo.getGuideSwitch());
    }

    /**
     * Store test plus homeMemBuy "0" on the goods item's main info.
     */
    public static boolean isArrivreHomeVipCmmdty(ShopCartBean.ShopInfosBean carrerfourShopInfoBean, ShopCartBean.MainCmmdtyInfoBean baseInfoBean) {
        if (isCarrefourShop(carrerfourShopInfoBean) && baseInfoBean != null && "0".equals(baseInfoBean.getHomeMemBuy())) {
            return true;
        }
        return false;
    }

    /***
     * 非到家vip会员购买大家乐商品*/
    public static boolean isNotHomeVipMemBuyCarrefourCmmdty(ShopCartBean.ShopInfosBean carrerfourShopInfoBean, ShopCartBean.MainCmmdtyInfoBean baseInfoBean, ShopCartBean.CartHeadInfoBean headInfo) {
        // Builds on isArrivreHomeVipCmmdty, adds warm-up status "2", and needs a non-null head
        // whose paidType is empty or lacks the substring "04". paidType "01" or "" gives true, and
        // "01,04" gives false. The check is a substring match, so any value containing "04"
        // counts.
        if (isArrivreHomeVipCmmdty(carrerfourShopInfoBean, baseInfoBean) && "2".equals(baseInfoBean.getCmmdtyWarmUpStatus()) && headInfo != null &&
                (TextUtils.isEmpty(headInfo.getPaidType()) || (!TextUtils.isEmpty(headInfo.getPaidType()) && !headInfo.getPaidType().contains("04")))) {
            return true;
        }
        return false;
    }

    /***
     * 非到家vip会员购买大家乐商品*/
    public static boolean isNotHomeVipMemCarreCmmdty(ShopCartBean.ShopInfosBean carrerfourShopInfoBean, ShopCartBean.MainCmmdtyInfoBean baseInfoBean, ShopCartBean.CartHeadInfoBean headInfo) {
        // Same as the method above, without the warm-up status condition.
        if (isArrivreHomeVipCmmdty(carrerfourShopInfoBean, baseInfoBean) && headInfo != null &&
                (TextUtils.isEmpty(headInfo.getPaidType()) || (!TextUtils.isEmpty(headInfo.getPaidType()) && !headInfo.getPaidType().contains("04")))) {
            return true;
        }
        return false;
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        // applyDimension multiplies by the display density, and the cast truncates: 3 dp at
        // density 1.5 is 4.5 and gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /***
     * 购物车首页展示的购物车是否为空
     * @param result
     * @return
     */
    public static boolean isShowCartDataEmpty(Object result) {
        // Only a String result is parsed, so a null or non-String result gives false, meaning not
        // empty. A string that fails to parse, lacks resultData or a store list, or has an empty
        // store list gives true.
        if (result != null && result instanceof String) {
            ShopCartBean shopCartBean;
            String getServerResult = (String) result;
            shopCartBean = getShopCartBeanInfo(getServerResult, ShopCartBean.class);
            if (shopCartBean == null) {
                return true;
            } else if (shopCartBean.getResultData() == null) {
                return true;
            } else if (shopCartBean.getResultData().getStoreList() == null) {
                return true;
            } else if (shopCartBean.getResultData().getStoreList().size() <= 0) {
                return true;
            }
        }
        return false;
    }

    /***
     * 是否请求超级会员商品介绍信息*/
    public static boolean isGetSuperVipTask(Object result) {
        // True only when a String result parses and its display head reports needQueryVipInfo;
        // each missing piece gives false. Each of these response helpers reparses the whole string
        // on every call.
        if (result != null && result instanceof String) {
            ShopCartBean shopCartBean;
            String getServerResult = (String) result;
            shopCartBean = getShopCartBeanInfo(getServerResult, ShopCartBean.class);
            if (shopCartBean == null) {
                return false;
            } else if (shopCartBean.getResultData() == null) {
                return false;
            } else {
                ShopCartBean.CartHeadInfoBean headBean = shopCartBean.getResultData().getShoppingCartDisplayOutputHead();
                if (headBean == null) {
                    return false;
                }
                if (headBean.needQueryVipInfo()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /***
     * 获取购物车首页头部信息
     * @param result
     * @return
     */
    public static ShopCartBean.CartHeadInfoBean getCartHeadInfoBean(Object result) {
        // Returns the display head of a String result, or null when the result is not a String,
        // does not parse, or lacks resultData.
        if (result != null && result instanceof String) {
            ShopCartBean shopCartBean;
            String getServerResult = (String) result;
            shopCartBean = getShopCartBeanInfo(getServerResult, ShopCartBean.class);
            if (shopCartBean == null) {
                return null;
            } else if (shopCartBean.getResultData() == null) {
                return null;
            } else {
                return shopCartBean.getResultData().getShoppingCartDisplayOutputHead();
            }
        }
        return null;
    }


    /***
     * JSON转为对象
     * @param result
     * @param cls
     * @return
     */
    public static <T> T getShopCartBeanInfo(String result, Class<T> cls) {
        // Parses with fastjson; a null string or class, or any parse exception, gives null instead
        // of throwing.
        if (result == null || cls == null) {
            return null;
        }
        try {
            return com.alibaba.fastjson.JSONObject.parseObject(result, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /***
     * 判断用户是否登录了
     * @return
     */
    public static boolean isLogin() {
        // Uses the "user" service from AppServices, while the request builders ask the application
        // instance's getUserService. No service means not logged in.
        UserService userService = getUserService();
        if (userService != null) {
            return userService.isLogin();
        }
        return false;
    }

    /***
     * 获取当前用户的Service
     * @return
     */
    public static UserService getUserService() {
        // Casts the service registered under the name "user" to UserService.
        return (UserService) getService("user");
    }

    /***
     * 获取相关模块的对象
     * @param service
     * @return
     */
    public static SuningService getService(String service) {
        return com.mivaro.mobile.b.AppServices.getService(service);
    }

    /***
     * 获取商品的店铺编码
     * @param cmmdtyInfosBean
     * @return
     */
    public static String getCmmdtyStoreCode(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        // Returns the store code from the goods item's store info, or "" when the goods item, its
        // store info or the code is missing or empty.
        String storeCode = "";
        if (cmmdtyInfosBean == null) {
            return storeCode;
        }
        if (cmmdtyInfosBean.getCmmdtyStoreInfo() == null) {
            return storeCode;
        }
        if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode())) {
            return cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode();
        }
        return storeCode;
    }

    /***
     * 获取商品的商户编码
     * @param cmmdtyInfosBean
     * @return
     */
    public static String getCmmdtyMerchantCode(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        // Returns the merchant code from the goods item's store info, or "" when the goods item,
        // its store info or the code is missing or empty.
        String merchant = "";
        if (cmmdtyInfosBean == null) {
            return merchant;
        }
        if (cmmdtyInfosBean.getCmmdtyStoreInfo() == null) {
            return merchant;
        }
        if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode())) {
            return cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode();
        }
        return merchant;
    }

    /***
     * 判断是否为集市店铺
     * @param shopInfosBean
     * @return
     */
    public static boolean isMarketStore(ShopCartBean.ShopInfosBean shopInfosBean) {
        // Null-safe "-99" test on storeOrigin. getNewStoreInfoList uses it to pick the stores
        // whose goods are regrouped.
        if (shopInfosBean == null) {
            return false;
        }
        if ("-99".equals(shopInfosBean.getStoreOrigin())) {//集市店铺
            return true;
        }
        return false;
    }


    /***
     * 判断店铺是否可以结算
     * @param shopInfosBean
     * @return
     */
    public static boolean isStoreCanPay(ShopCartBean.ShopInfosBean shopInfosBean) {
        // A store can pay only when it is inside its delivery range, has business status "1" or
        // "3", and does not have all its goods invalid. Example: status "2" gives false even with
        // valid goods in range.
        if (shopInfosBean == null) {
            return false;
        }
        boolean isAllInvalidGoods = shopInfosBean.isAllInvalid();
        boolean isOpenStore = "1".equals(shopInfosBean.getBizStatus()) || "3".equals(shopInfosBean.getBizStatus());
        boolean isAtRange = shopInfosBean.isAtDeliveryRange();
        if (isAtRange && isOpenStore && !isAllInvalidGoods) {
            return true;
        }
        return false;
    }

    /***
     * 店铺结算金额
     * @param shopInfosBean
     * @return
     */
    public static String getToSettleAmount(ShopCartBean.ShopInfosBean shopInfosBean) {
        // Wraps a non-empty settle amount in parentheses, so "12.5" becomes "(12.5)"; a null store
        // or empty amount gives "".
        String toSettleAmount = "";
        if (shopInfosBean == null || TextUtils.isEmpty(shopInfosBean.getSettleAmount())) {
            return toSettleAmount;
        }
        toSettleAmount = "(" + shopInfosBean.getSettleAmount() + ")";
        return toSettleAmount;
    }


    /***
     * 整数部分和小数部分的文字大小不一致
     * @param text
     * @param priceTxt
     * @param tailSize
     * @param headSize
     */
    public static void setPartPrice(String text, TextView priceTxt, int tailSize, int headSize) {
        // The text goes through PriceNumberUtils.formatPrice and is split at ".". The part before gets tailSize and the "."
        // with the rest gets headSize, both in pixels as AbsoluteSizeSpan(int) takes them.
        // Example: if PriceNumberUtils.formatPrice gives "12.50", "12" is set at tailSize and ".50" at headSize. When PriceNumberUtils.toDoubleObject
        // is not positive, or on any exception, the raw text is shown.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            if (PriceNumberUtils.toDoubleObject(text) > 0) {
                String textSpace = PriceNumberUtils.formatPrice(text);
                String[] textSpaceList = textSpace.split("\\.");
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                if (textSpaceList.length > 0) {
                    stringBuilder.append(textSpaceList[0]);
                    stringBuilder.setSpan(new AbsoluteSizeSpan(tailSize), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // firstLength marks where the integer part ends, so the second span starts exactly
                // at the appended ".". A formatted price with no "." gets only the first span.
                int firstLength = stringBuilder.length();
                if (textSpaceList.length > 1) {
                    stringBuilder.append(".").append(textSpaceList[1]);
                    stringBuilder.setSpan(new AbsoluteSizeSpan(headSize), firstLength, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                priceTxt.setText(stringBuilder);
            } else {
                priceTxt.setText(text);
            }
        } catch (Exception e) {
            priceTxt.setText(text);
        }
    }


    /***
     * 判断越距是否显示
     * @param shopInfosBean
     * @return
     */
    public static boolean isOutOfRangeStoreShow(ShopCartBean.ShopInfosBean shopInfosBean) {
        // The store is hidden only when its flag is exactly "0"; a null store, an empty flag or
        // any other value shows it.
        if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getOutOfRangeStoreShow()) && "0".equals(shopInfosBean.getOutOfRangeStoreShow())) {
            return false;
        }
        return true;
    }

    /***
     * 判断商品越距是否显示
     * @return
     */
    public static boolean isOutOfRangeCmmdtyShow(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        // The goods item is hidden only when its flag is exactly "0"; a null goods item, an empty
        // flag or any other value shows it.
        if (cmmdtyInfosBean != null && !TextUtils.isEmpty(cmmdtyInfosBean.getOutOfRangeStoreShow()) && "0".equals(cmmdtyInfosBean.getOutOfRangeStoreShow())) {
            return false;
        }
        return true;
    }

    /**
     * 浮球显示条件
     *
     * @param isShow
     * @param mReCServiceEntranceLayout
     */
    public static void onShowFlowLayout(boolean isShow, RelativeLayout mReCServiceEntranceLayout, PolymerizationShopcartPresenter mShopcartPresenter, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo, int mFirstVisibleItem, int mVisibleItemCount, int mTotalItemCount, RelativeLayout mFlowRelativeLayout) {
        // Sets the visibility of the floating layout. It can become visible only when isShow is
        // true, the service entrance layout is GONE, and the presenter exists and reports
        // getShopCardShowStatus as false. In that case getCmsShowStatus is called on the presenter
        // first. Every other path sets the layout INVISIBLE, never GONE.
        if (isShow && mReCServiceEntranceLayout.getVisibility() == View.GONE && mShopcartPresenter != null && !mShopcartPresenter.getShopCardShowStatus()) {
            mShopcartPresenter.getCmsShowStatus();
            if (shopcartBeanInfo != null && shopcartBeanInfo.getStoreList() != null && shopcartBeanInfo.getStoreList().size() > 0) {
                List<ShopCartBean.ShopInfosBean> storeList = shopcartBeanInfo.getStoreList();
                int superVipCount = 0;
                int arriveHomeCount = 0;
                int cmsCount = 0;
                int euyCount = 0;
                // Counts stores for which isSuperVipStore, isArriveVipStore, isCmsStore or
                // isEuyEntryStore is true, once per matching flag, so a store with two flags adds
                // 2. Null entries are skipped in the count, and the sum is then used as an index
                // into the same list.
                for (ShopCartBean.ShopInfosBean bean : storeList) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.isSuperVipStore()) {
                        superVipCount = superVipCount + 1;
                    }
                    if (bean.isArriveVipStore()) {
                        arriveHomeCount = arriveHomeCount + 1;
                    }
                    if (bean.isCmsStore()) {
                        cmsCount = cmsCount + 1;
                    }
                    if (bean.isEuyEntryStore()) {
                        euyCount = euyCount + 1;
                    }
                }

                // The store at index count must be non-null and not all invalid, must have goods,
                // and must not be a recommend store. Its goods count + count + 1 is then compared
                // with list positions: with count 2 and 3 goods the sum is 6, so with 20 items,
                // first visible 0 and 5 visible, 6 >= 5 shows the layout. If the sum equals the
                // total item count, the layout shows until the last item comes into view.
                int count = superVipCount + arriveHomeCount + cmsCount + euyCount;
                if (storeList.size() > count
                        && storeList.get(count) != null
                        && !storeList.get(count).isAllInvalid()
                        && storeList.get(count).getCmmdtyList() != null
                        && storeList.get(count).getCmmdtyList().size() > 0
                        && !storeList.get(count).isRecommendStore()) {
                    if (storeList.get(count).getCmmdtyList().size() + count + 1 != mTotalItemCount) {
                        if ((storeList.get(count).getCmmdtyList().size() + count + 1) >= mFirstVisibleItem + mVisibleItemCount) {//类似于计算索引
                            mFlowRelativeLayout.setVisibility(View.VISIBLE);
                        } else {
                            mFlowRelativeLayout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (mFirstVisibleItem + mVisibleItemCount != mTotalItemCount) {
                            mFlowRelativeLayout.setVisibility(View.VISIBLE);
                        } else {
                            mFlowRelativeLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    mFlowRelativeLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                mFlowRelativeLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            mFlowRelativeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /***
     * 获取自提点id
     * @return
     */
    public static String getPickUpId() {
        // Returns the pickup id of the IP service found through ARouter, or "" when the service or
        // its IP info is missing.
        IPService temp = ARouter.getInstance().navigation(IPService.class);
        if (temp != null && temp.requestIPInfo() != null) {
            return getValueFilterNul(temp.requestIPInfo().getPickupId());
        }
        return "";
    }

    /***
     * 获取市级Code
     * @return
     */
    public static String getCityCode() {
        // Uses the IP info's model city code, not the POI or pickup city code that the request
        // builders send.
        IPService temp = ARouter.getInstance().navigation(IPService.class);
        if (temp != null && temp.requestIPInfo() != null) {
            return getValueFilterNul(temp.requestIPInfo().getModelCityCode());
        }
        return "";
    }

    /***
     * 获取镇级Code
     * @return
     */
    public static String getTownCode() {
        // The town code comes only from the pickup point. With no pickup point the result is "",
        // even when a POI is present.
        IPService temp = ARouter.getInstance().navigation(IPService.class);
        if (temp != null && temp.requestIPInfo() != null && temp.requestIPInfo().getPickUpPoint() != null) {
            return getValueFilterNul(temp.requestIPInfo().getPickUpPoint().getTownCode());
        }
        return "";
    }

    /***
     *  判断value2是否大于value1
     * @param value1
     * @param value2
     * @return
     */
    public static boolean compare(double value1, double value2) {
        // True when value2 is strictly greater: compare(1, 2) is true and compare(2, 2) is false.
        return value2 > value1;
    }

}
