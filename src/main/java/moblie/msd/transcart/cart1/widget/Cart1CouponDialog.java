/*
 * Shows a bottom dialog that lists coupons for one shop in the cart: coupon activities the user
 * can claim, then coupons the user can already use. setParams copies the shop's fields and cart
 * items into this fragment. onCreateDialog then builds the window and views and sends two network
 * requests, both built from the same valid cart items. Each request's callback bumps a shared
 * counter, and whichever callback arrives second runs mergeData. mergeData turns both results into
 * one CouponList list for the adapter, claimable entries first. Each coupon is linked back to cart
 * items by joining a product code with a store code.
 */
package moblie.msd.transcart.cart1.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.adapter.CartUseCouponAdapter;
import moblie.msd.transcart.cart1.interfaces.IGoToFillListener;
import moblie.msd.transcart.cart1.model.CanGetCouponActivity;
import moblie.msd.transcart.cart1.model.CanGetCouponActivityProduct;
import moblie.msd.transcart.cart1.model.CanGetCouponActivityResult;
import moblie.msd.transcart.cart1.model.CanGetCouponDiscountList;
import moblie.msd.transcart.cart1.model.CanGetCouponProductList;
import moblie.msd.transcart.cart1.model.CanGetCouponRequest;
import moblie.msd.transcart.cart1.model.CanUseCouponCommodity;
import moblie.msd.transcart.cart1.model.CanUseCouponDetailResult;
import moblie.msd.transcart.cart1.model.CanUseCouponResult;
import moblie.msd.transcart.cart1.model.CartDiscountInfo;
import moblie.msd.transcart.cart1.model.CouponList;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequest;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestMainProduct;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestMainProductDiscount;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestStoreFreight;
import moblie.msd.transcart.cart1.model.QueryCouponServiceProperty;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.task.QueryCanGetCouponTask;
import moblie.msd.transcart.cart1.task.QueryCanUseCouponTask;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart2.model.bean.response.UseCouponCommodityList;

/**
 * 购物车优惠券弹窗
 */
public class Cart1CouponDialog extends SuningDialogFragment implements IGoToFillListener {

    /**
     * Only setParams assigns this context, so setParams must run before the fragment builds its
     * dialog. Otherwise onCreateDialog dismisses the fragment instead of building the coupon dialog.
     */
    private Context mContext;

    /**
     * Business mode copied from the shop in setParams; initView hands it to the adapter and
     * nothing else reads it.
     */
    private String mBizMode;
    /**
     * Activity handed to the adapter's constructor in initView; this class reads it nowhere else.
     */
    private SuningBaseActivity mBaseActivity;

    /**
     * Root view inflated in onCreateDialog and set as the dialog's content; initView finds the
     * close button, list and empty view inside it.
     */
    private View mLayout;
    private ViewHolder mViewHolder;

    /**
     * Created in initView and filled by mergeData. Both network callbacks can reach mergeData, so
     * initView must run before either request is sent.
     */
    private CartUseCouponAdapter mCartUseCouponAdapter;
    /**
     * Cart items of the shop. Both requests are built from them, and mergeData matches coupons
     * back to them. It stays null when setParams gets a null shop, and then every loop over it is
     * skipped.
     */
    private ArrayList<ShopCartBean.CmmdtyInfosBean> mCmmdtyInfosBeanArrayList;//商品

    /**
     * Compared with "-99" in both request builders and in mergeData. For that value, each item's
     * own store info supplies its store codes; for any other value, the shop-level codes below are
     * used.
     */
    private String mStoreOrigin;//店铺类型
    private String mStoreFormat;//业务来源
    private String mStoreDeliveryFare;//配送费
    /**
     * Shop-level store code. Items use it whenever store origin is not "-99" or an item has no
     * store info, and mergeData uses it as the store part of the match key in those cases.
     */
    private String mStoreCode;//门店
    /**
     * Shop-level merchant code. It is the request-level store id for claimable coupons, the store
     * id on the freight entry, and the fallback merchant code for items and coupons.
     */
    private String mMerchantCode;
    /**
     * Passed unchanged into both requests.
     */
    private List<CartDiscountInfo> discountInfolist;//单品优惠

    /**
     * Set to true only when store origin is "0" and store format is "6"; setParams never sets it
     * back to false.
     */
    private boolean isSuFresh;//是否自营生鲜

    /**
     * Last successful usable-coupon result. It stays null, or keeps its earlier value, when the
     * callback reports no success.
     */
    private CanUseCouponResult mCanUseCouponResult;
    /**
     * Last successful claimable-coupon result; it follows the same rule as the usable result
     * above.
     */
    private CanGetCouponActivityResult mCanGetCouponActivityResult;


    /**
     * Counts finished requests. mergeData runs when the count reaches 2 and resets it to 0, so a
     * later pair of callbacks can merge again.
     */
    private int synCount = 0;//异步任务判断变量

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mContext == null) {
            dismissAllowingStateLoss();
            // The fragment still returns the base class's dialog so the framework gets a Dialog
            // while the dismissal is pending; no requests are sent on this path.
            return super.onCreateDialog(savedInstanceState);
        }
        // The dialog is themed with the bottom picker style. initDialog then sets its gravity to
        // the bottom and its height to 70% of the screen.
        Dialog dialog = new Dialog(mContext, R.style.shopcartPickerBottomDialog);
        //将布局设置给Dialog
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_spc_cart1_coupon_dialog, null);
        // initDialog must come before initView, and both must come before the requests. Callbacks
        // that reach mergeData use mCartUseCouponAdapter and mViewHolder, and those are only set
        // by initView.
        initDialog(dialog, mLayout);
        initView(mLayout);
        //获取可领券活动列表
        requestCanGetCoupon();
        //获取可用券列表
        requestCanUseCoupon();
        return dialog;
    }

    /**
     * 获取可用券列表
     */
    private void requestCanUseCoupon() {
        // Builds one request from the shop's valid cart items, an optional freight entry and the
        // location, then sends it. Its callback stores the result and may trigger the merge.
        QueryCanUseCouponTask task = new QueryCanUseCouponTask();
        QueryCanUseCouponRequest request = new QueryCanUseCouponRequest();
        IPService ipservice = ARouter.getInstance().navigation(IPService.class);
        // City id is filled only when the location service, its info and its POI info are all
        // present; otherwise the request goes without it.
        if (ipservice != null && ipservice.requestIPInfo() != null && ipservice.requestIPInfo().getPoiInfo() != null)
            request.setCityId(ipservice.requestIPInfo().getPoiInfo().getCityCode());
        request.setSource("android");
        request.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        request.setStoreFormat(mStoreFormat);
        request.setStoreOrigin(mStoreOrigin);
        request.setDiscountInfolist(discountInfolist);
        ArrayList<QueryCanUseCouponRequestMainProduct> canUseCouponMainProducts = new ArrayList<>();
        // An item is skipped when it is null, has no main info, has an empty commodity code, or is
        // flagged invalid. Only the remaining items become request products.
        if (null != mCmmdtyInfosBeanArrayList && !mCmmdtyInfosBeanArrayList.isEmpty()) {
            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : mCmmdtyInfosBeanArrayList) {
                if (null == cmmdtyInfosBean || (null == cmmdtyInfosBean.getMainCommdyInfo()) || TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                    continue;
                }
                if ((null != cmmdtyInfosBean && null != cmmdtyInfosBean.getMainCommdyInfo() && cmmdtyInfosBean.getMainCommdyInfo().isInvalid())) {
                    continue;
                }
                QueryCanUseCouponRequestMainProduct querMainProduct = new QueryCanUseCouponRequestMainProduct();
                // Pickup id from the location service goes through CartUtils.getValueFilterNul.
                // When the service or its info is missing, the value is an empty string.
                querMainProduct.setSelfRaisingPoint(ipservice != null && ipservice.requestIPInfo() != null ? CartUtils.getValueFilterNul(ipservice.requestIPInfo().getPickupId()) : "");
                if (null != cmmdtyInfosBean.getCommdyHeaderInfo()) {
                    querMainProduct.setItemId(cmmdtyInfosBean.getCommdyHeaderInfo().getItemNo());
                    querMainProduct.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                }
                if (null != cmmdtyInfosBean.getMainCommdyInfo()) {
                    querMainProduct.setCommdtyCode(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                    querMainProduct.setProductListPrice(cmmdtyInfosBean.getMainCommdyInfo().getSalesPrice());
                    querMainProduct.setProductQty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
                    // The checked flag sent to the server is the item's isTicket value, taken as
                    // it stands.
                    querMainProduct.setIsChecked(cmmdtyInfosBean.getMainCommdyInfo().getIsTicket());
                    ShopCartBean.PromotionVO promotionVO = cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO();
                    // At most one discount entry is sent per product, built from the item's
                    // promotion type and allocated amount. It is added only when the promotion
                    // type is not empty.
                    if (promotionVO != null && !TextUtils.isEmpty(promotionVO.getPromotionType())) {
                        ArrayList<QueryCanUseCouponRequestMainProductDiscount> discountList = new ArrayList<>();
                        QueryCanUseCouponRequestMainProductDiscount queryCanUseCouponRequestMainProductDiscount = new QueryCanUseCouponRequestMainProductDiscount();
                        queryCanUseCouponRequestMainProductDiscount.setActivityType(promotionVO.getPromotionType());
                        queryCanUseCouponRequestMainProductDiscount.setDiscount(promotionVO.getAllocatedAmount());
                        discountList.add(queryCanUseCouponRequestMainProductDiscount);
                        querMainProduct.setDiscountList(discountList);
                    }
                    List<ShopCartBean.ServiceProperty> servicePropertyList = cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists();
                    ArrayList<QueryCouponServiceProperty> serviceProperty = new ArrayList<>();
                    if (servicePropertyList != null && !servicePropertyList.isEmpty()) {
                        for (ShopCartBean.ServiceProperty servicePropertyBean : servicePropertyList) {
                            if (servicePropertyBean == null) {
                                continue;
                            }
                            QueryCouponServiceProperty queryCouponServiceProperty = new QueryCouponServiceProperty();
                            queryCouponServiceProperty.setServiceFlag(servicePropertyBean.getServiceFlag());
                            queryCouponServiceProperty.setServiceType(servicePropertyBean.getServiceType());
                            serviceProperty.add(queryCouponServiceProperty);
                        }
                    }
                    // The service property list is attached only when at least one non-null
                    // property was copied. An item with none, or only nulls, sends no list at all
                    // instead of an empty one.
                    if (!serviceProperty.isEmpty()) {
                        querMainProduct.setServicePropertyLists(serviceProperty);
                    }
                }
                // For store origin "-99", each item carries its own store and merchant codes from
                // its store info. Otherwise, or when that info is missing, every item gets the
                // shop-level codes.
                if ("-99".equals(mStoreOrigin) && null != cmmdtyInfosBean.getCmmdtyStoreInfo()) {
                    querMainProduct.setEntityStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                    querMainProduct.setStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                } else {
                    querMainProduct.setEntityStoreId(mStoreCode);
                    querMainProduct.setStoreId(mMerchantCode);
                }
                canUseCouponMainProducts.add(querMainProduct);
            }
        }
        // The product list is always set, even when empty, for example when every cart item was
        // skipped as invalid.
        request.setMainProductList(canUseCouponMainProducts);
        ArrayList<QueryCanUseCouponRequestStoreFreight> storeFreight = new ArrayList<>();
        QueryCanUseCouponRequestStoreFreight couponRequestStoreFreight = new QueryCanUseCouponRequestStoreFreight();
       
        // A single freight entry, keyed by the shop's merchant code, is sent only when the
        // delivery fare text is not empty. With no fare the request has no freight list.
        if (!TextUtils.isEmpty(mStoreDeliveryFare)) {
            couponRequestStoreFreight.setFreightAmount(mStoreDeliveryFare);
            couponRequestStoreFreight.setStoreId(mMerchantCode);
            storeFreight.add(couponRequestStoreFreight);
            request.setStoreFreightList(storeFreight);
        }
        task.setParam(request);
        task.setLoadingType(0);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The count goes up before the success check, so a result that is not successful
                // still counts toward the two. The merge then runs with this side's field
                // unchanged.
                increase();
                if (result.isSuccess()) {
                    mCanUseCouponResult = (CanUseCouponResult) result.getData();
                }
                // Whichever callback arrives second triggers the merge. For example, if the usable
                // result arrives first, the count becomes 1 and nothing happens; when the
                // claimable result arrives, the count becomes 2 and mergeData runs.
                if (getSynCount() == 2) {
                    mergeData();
                }
            }
        });
        task.execute();
    }

    /**
     * 查询可领券活动
     */
    public void requestCanGetCoupon() {
        // Same item filtering and store rules as the usable-coupon request. This one adds the
        // member id and channel id, sets the store id at request level, and sends no freight.
        QueryCanGetCouponTask task = new QueryCanGetCouponTask();
        CanGetCouponRequest request = new CanGetCouponRequest();
        UserService userService = SuningApplication.getInstance().getUserService();
        if (userService != null) {
            // Member id is set only when the user service exists; otherwise the request carries no
            // member.
            request.setMemberId(userService.getCustNum());
        }
        request.setChannelId("55");
        request.setSource("android");
        request.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        IPService ipservice = ARouter.getInstance().navigation(IPService.class);
        if (ipservice != null && ipservice.requestIPInfo() != null && ipservice.requestIPInfo().getPoiInfo() != null)
            request.setCityId(ipservice.requestIPInfo().getPoiInfo().getCityCode());
        request.setStoreFormat(mStoreFormat);
        request.setStoreOrigin(mStoreOrigin);
        // Unlike the usable request, the merchant code is also set on the request itself as its
        // store id.
        request.setStoreId(mMerchantCode);
        request.setDiscountInfolist(discountInfolist);
        ArrayList<CanGetCouponProductList> productList = new ArrayList<>();
        if (null != mCmmdtyInfosBeanArrayList && !mCmmdtyInfosBeanArrayList.isEmpty()) {
            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : mCmmdtyInfosBeanArrayList) {
                if (null == cmmdtyInfosBean || (null == cmmdtyInfosBean.getMainCommdyInfo()) || TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                    continue;
                }
                if ((null != cmmdtyInfosBean && null != cmmdtyInfosBean.getMainCommdyInfo() && cmmdtyInfosBean.getMainCommdyInfo().isInvalid())) {
                    continue;
                }
                CanGetCouponProductList canGetCouponProductList = new CanGetCouponProductList();
                if (null != cmmdtyInfosBean.getMainCommdyInfo()) {
                    canGetCouponProductList.setIsChecked(cmmdtyInfosBean.getMainCommdyInfo().getIsTicket());
                    canGetCouponProductList.setProductId(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                    canGetCouponProductList.setProductQty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
                    canGetCouponProductList.setProductListPrice(cmmdtyInfosBean.getMainCommdyInfo().getSalesPrice());
                    ShopCartBean.PromotionVO promotionVO = cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO();
                    if (promotionVO != null && !TextUtils.isEmpty(promotionVO.getPromotionType())) {
                        ArrayList<CanGetCouponDiscountList> discountList = new ArrayList<>();
                        CanGetCouponDiscountList canGetCouponDiscountList = new CanGetCouponDiscountList();
                        canGetCouponDiscountList.setActivityType(promotionVO.getPromotionType());
                        canGetCouponDiscountList.setDiscount(promotionVO.getAllocatedAmount());
                        discountList.add(canGetCouponDiscountList);
                        canGetCouponProductList.setDiscountList(discountList);
                    }
                    List<ShopCartBean.ServiceProperty> servicePropertyList = cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists();
                    ArrayList<QueryCouponServiceProperty> serviceProperty = new ArrayList<>();
                    if (servicePropertyList != null && !servicePropertyList.isEmpty()) {
                        for (ShopCartBean.ServiceProperty servicePropertyBean : servicePropertyList) {
                            if (servicePropertyBean == null) {
                                continue;
                            }
                            QueryCouponServiceProperty queryCouponServiceProperty = new QueryCouponServiceProperty();
                            queryCouponServiceProperty.setServiceFlag(servicePropertyBean.getServiceFlag());
                            queryCouponServiceProperty.setServiceType(servicePropertyBean.getServiceType());
                            serviceProperty.add(queryCouponServiceProperty);
                        }
                    }
                    if (!serviceProperty.isEmpty()) {
                        canGetCouponProductList.setServicePropertyLists(serviceProperty);
                    }
                }
                // The marketing activity type here comes from the header info's activity type; in
                // the usable request it is sent as plain activity type.
                if (null != cmmdtyInfosBean.getCommdyHeaderInfo()) {
                    canGetCouponProductList.setItemId(cmmdtyInfosBean.getCommdyHeaderInfo().getItemNo());
                    canGetCouponProductList.setMarketingActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                }
                if ("-99".equals(mStoreOrigin) && null != cmmdtyInfosBean.getCmmdtyStoreInfo()) {
                    canGetCouponProductList.setEntityStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                    canGetCouponProductList.setStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                } else {
                    canGetCouponProductList.setEntityStoreId(mStoreCode);
                    canGetCouponProductList.setStoreId(mMerchantCode);
                }
                productList.add(canGetCouponProductList);
            }
        }
        // Always set, even when empty, just as in the usable request.
        request.setProductList(productList);
        task.setParam(request);
        task.setLoadingType(0);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Shares the counter with the usable-coupon callback, so the merge waits for both
                // requests, in either order.
                increase();
                if (result.isSuccess()) {
                    mCanGetCouponActivityResult = (CanGetCouponActivityResult) result.getData();
                }
                if (getSynCount() == 2) {
                    mergeData();
                }
            }
        });
        task.execute();

    }

    /**
     * Converts both stored results into one list: claimable activities typed "0" first, then
     * usable coupons typed "1". Each coupon gets the cart items whose product code and store code
     * match its own products. It finishes by handing the list to the adapter.
     */
    private void mergeData() {
        List<CouponList> list = new ArrayList<>();
        // Resetting here lets a later pair of callbacks trigger another merge.
        synCount = 0;
        ArrayList<CanGetCouponActivity> activityList = null;
        // A null claimable result, or an empty activity list, adds no claimable entries; the
        // usable part below still runs.
        if (null != mCanGetCouponActivityResult) {
            activityList = mCanGetCouponActivityResult.getActivityList();
            if (null != activityList && !activityList.isEmpty()) {
                for (int k = 0; k < activityList.size(); k++) {
                    CanGetCouponActivity canGetCouponActivity = activityList.get(k);
                    if (null == canGetCouponActivity) {
                        continue;
                    }
                    CouponList couponListInfo = new CouponList();
                    couponListInfo.setBalance(canGetCouponActivity.getCouponValue());
                    couponListInfo.setBonusRulesDesc(canGetCouponActivity.getCouponPromotionLabel());
                    couponListInfo.setCouponDesc(canGetCouponActivity.getCouponRulesShowMsg());
                    couponListInfo.setCouponDiscount(canGetCouponActivity.getCouponDiscount());
                    couponListInfo.setCouponRuleId(canGetCouponActivity.getCouponRuleId());
                    couponListInfo.setCouponShowType(canGetCouponActivity.getCouponShowType());
                    couponListInfo.setDistanceValue(canGetCouponActivity.getDistanceValue());
                    couponListInfo.setEndTime(canGetCouponActivity.getEndTime());
                    couponListInfo.setStartTime(canGetCouponActivity.getStartTime());
                    couponListInfo.setActivityId(canGetCouponActivity.getActivityId());
                    couponListInfo.setActivitySecretKey(canGetCouponActivity.getActivitySecretKey());
                    // The claimable header goes only on the activity at index 0. If that element
                    // is null it is skipped, and no claimable entry gets the header.
                    couponListInfo.setHeaderTag(k == 0 ? "可领券" : "");
                    couponListInfo.setRangeLabel(canGetCouponActivity.getRangeLabel());
                    couponListInfo.setRangeLabelColor(canGetCouponActivity.getRangeLabelColor());
                    couponListInfo.setUnavailableReazon(""); //默认为空
                    // Type "0" marks a claimable entry; the usable entries below are typed "1".
                    couponListInfo.setCouponType("0");
                    couponListInfo.setCouponThresholdDesc(canGetCouponActivity.getCouponThresholdDesc());
                    // The fill flag is copied straight from the server's isSatisfied value. For
                    // usable coupons it is worked out from the distance value instead.
                    couponListInfo.setFillCouponFlag(canGetCouponActivity.getIsSatisfied());
                    List<UseCouponCommodityList> useCommodity = new ArrayList<>();
                    ArrayList<CanGetCouponActivityProduct> productList = canGetCouponActivity.getProductList();
                    if (null != productList) {
                        for (int q = 0; q < productList.size(); q++) {
                            CanGetCouponActivityProduct productListBean = productList.get(q);
                            if (productListBean == null) {
                                continue;
                            }
                            // The first non-null product sets the store and merchant codes at
                            // first. They are overwritten in the cart loop below for every cart
                            // item visited, matched or not, so they keep the first product's
                            // values only when no cart item with main info is visited.
                            if (q == 0) {
                                couponListInfo.setStoreCode(productListBean.getEntityStoreId());
                                couponListInfo.setMerchantCode(productListBean.getStoreId());
                            }
                            if (null != mCmmdtyInfosBeanArrayList && !mCmmdtyInfosBeanArrayList.isEmpty()) {
                                for (ShopCartBean.CmmdtyInfosBean commodityListBean : mCmmdtyInfosBeanArrayList) {
                                    if (null == commodityListBean || null == commodityListBean.getMainCommdyInfo()) {
                                        continue;
                                    }
                                    String storeFlag;
                                    if ("-99".equals(mStoreOrigin) && null != commodityListBean.getCmmdtyStoreInfo()) {
                                        storeFlag = commodityListBean.getCmmdtyStoreInfo().getStoreCode();
                                        couponListInfo.setStoreCode(commodityListBean.getCmmdtyStoreInfo().getStoreCode());
                                        couponListInfo.setMerchantCode(commodityListBean.getCmmdtyStoreInfo().getMerchantCode());
                                    } else {
                                        storeFlag = mStoreCode;
                                        couponListInfo.setStoreCode(storeFlag);
                                        couponListInfo.setMerchantCode(mMerchantCode);
                                    }
                                    // Match key is product id plus entity store id, compared with
                                    // commodity code plus the item's store flag. For example,
                                    // product "A1" at store "S9" gives "A1S9", which matches a
                                    // cart item with code "A1" whose store flag is "S9".
                                    String productListString = productListBean.getProductId() + productListBean.getEntityStoreId();
                                    String commdyInfosBeanString = commodityListBean.getMainCommdyInfo().getCmmdtyCode() + storeFlag;
                                    // Each matching cart item adds one commodity entry. A cart
                                    // item matched by two products of the same activity is
                                    // therefore added twice.
                                    if (!TextUtils.isEmpty(productListString) && !TextUtils.isEmpty(commdyInfosBeanString) && productListString.equals(commdyInfosBeanString)) {
                                        UseCouponCommodityList commodityList = new UseCouponCommodityList();
                                        if (null != commodityListBean.getMainCommdyInfo()) {
                                            commodityList.setPicUrl(commodityListBean.getMainCommdyInfo().getCmmdtyImge());
                                            commodityList.setProductQty(commodityListBean.getMainCommdyInfo().getCmmdtyQty());
                                            commodityList.setPrice(commodityListBean.getMainCommdyInfo().getSalesPrice());
                                            // The item counts as checked only when its isTicket
                                            // value is exactly "1".
                                            commodityList.setCheck("1".equals(commodityListBean.getMainCommdyInfo().getIsTicket()));
                                            commodityList.setCmmdtyCode(commodityListBean.getMainCommdyInfo().getCmmdtyCode());
                                        }
                                        useCommodity.add(commodityList);
                                    }
                                }
                            }
                        }
                    }
                    couponListInfo.setUseCouponCommodityList(useCommodity);
                    list.add(couponListInfo);
                }
            }
        }

        ArrayList<CanUseCouponDetailResult> couponDetailList = null;
        if (null != mCanUseCouponResult) {
            // The adapter's fill-coupon mode is on only when the result's isFillCoupon is exactly
            // "Y". It is not changed when the usable result is null.
            mCartUseCouponAdapter.setFillCoupon("Y".equals(mCanUseCouponResult.getIsFillCoupon()));
            couponDetailList = mCanUseCouponResult.getCouponResultList();

            if (null != couponDetailList && !couponDetailList.isEmpty()) {
                for (int index = 0; index < couponDetailList.size(); index++) {
                    CanUseCouponDetailResult couponDetail = couponDetailList.get(index);

                    CouponList couponList = new CouponList();
                    if (null == couponDetail) {
                        continue;
                    }
                    couponList.setBalance(couponDetail.getBalance());
                    couponList.setBonusRulesDesc(couponDetail.getBonusRulesDesc());
                    couponList.setCouponDesc(couponDetail.getCouponDesc());
                    couponList.setCouponDiscount(couponDetail.getCouponDiscount());
                    couponList.setCouponNumber(couponDetail.getCouponNumber());
                    couponList.setCouponRuleId(couponDetail.getCouponRuleId());
                    couponList.setCouponShowType(couponDetail.getCouponShowType());
                    couponList.setDistanceValue(couponDetail.getDistanceValue());
                    couponList.setEndTime(couponDetail.getEndTime());
                    couponList.setStartTime(couponDetail.getStartTime());
                    couponList.setCouponType("1");
                    // The usable header goes on the coupon at index 0 only, so a null first coupon
                    // leaves the usable section without a header.
                    if (index == 0) {
                        couponList.setHeaderTag("可用券");
                    }
                    couponList.setRangeLabel(couponDetail.getRangeLabel());
                    couponList.setRangeLabelColor(couponDetail.getRangeLabelColor());
                    couponList.setUnavailableReazon(""); //默认为空

                    // For example, a distance of "5.00" sets the flag to "0", while "" or "0"
                    // keeps it at "1".
                    String distanceValue = couponDetail.getDistanceValue();

                    String isSatisfiedFillCoupon = "1"; //0-满足，1-不满足
                    // The flag becomes "0" only when the distance is not empty and the value from
                    // PriceNumberUtils.toDoubleObject is above zero. An empty, zero or negative distance keeps "1".
                    if (!TextUtils.isEmpty(distanceValue)
                            && (PriceNumberUtils.toDoubleObject(distanceValue).doubleValue() > 0)) {
                        isSatisfiedFillCoupon = "0";
                    }

                    couponList.setCouponThresholdDesc(couponDetail.getCouponThresholdDesc()); //阈值文案
                    couponList.setFillCouponFlag(isSatisfiedFillCoupon); //是否满足去凑单

                    List<UseCouponCommodityList> useCommodity = new ArrayList<>();
                    ArrayList<CanUseCouponCommodity> useCouponCommodityList = couponDetail.getUseCouponCommodityList();
                    if (null != useCouponCommodityList) {
                        for (int j = 0; j < useCouponCommodityList.size(); j++) {
                            CanUseCouponCommodity canUseCouponCommodity = useCouponCommodityList.get(j);

                            if (canUseCouponCommodity == null) {
                                continue;
                            }

                            // The first non-null commodity sets merchant and store codes at first.
                            // Later cart items visited in the loop below overwrite them, whether
                            // or not they match.
                            if (j == 0) {
                                couponList.setMerchantCode(canUseCouponCommodity.getStoreId());
                                couponList.setStoreCode(canUseCouponCommodity.getEntityStoreId());
                            }
                            if (null != mCmmdtyInfosBeanArrayList && !mCmmdtyInfosBeanArrayList.isEmpty()) {
                                for (ShopCartBean.CmmdtyInfosBean commodityListBean : mCmmdtyInfosBeanArrayList) {
                                    if (null == commodityListBean || null == commodityListBean.getMainCommdyInfo()) {
                                        continue;
                                    }
                                    String storeFlag;
                                    // For store origin "-99", an item's own store codes are used
                                    // only when its store code equals the commodity's entity store
                                    // id. Any other item falls back to the shop-level codes.
                                    if ("-99".equals(mStoreOrigin) && null != commodityListBean.getCmmdtyStoreInfo()) {
                                        if (!TextUtils.isEmpty(canUseCouponCommodity.getEntityStoreId()) &&
                                                !TextUtils.isEmpty(commodityListBean.getCmmdtyStoreInfo().getStoreCode()) &&
                                                canUseCouponCommodity.getEntityStoreId().equals(commodityListBean.getCmmdtyStoreInfo().getStoreCode())) {
                                            storeFlag = commodityListBean.getCmmdtyStoreInfo().getStoreCode();
                                            couponList.setStoreCode(commodityListBean.getCmmdtyStoreInfo().getStoreCode());
                                            couponList.setMerchantCode(commodityListBean.getCmmdtyStoreInfo().getMerchantCode());
                                            // The coupon's market flag is true when the matched
                                            // item's store format is empty and false otherwise.
                                            // Coupons with no such item keep the CouponList
                                            // default.
                                            if (TextUtils.isEmpty(commodityListBean.getCmmdtyStoreInfo().getStoreFormat())) {
                                                couponList.setMarketC(true);
                                            } else {
                                                couponList.setMarketC(false);
                                            }
                                        } else {
                                            storeFlag = mStoreCode;
                                            couponList.setStoreCode(storeFlag);
                                            couponList.setMerchantCode(mMerchantCode);
                                        }

                                    } else {
                                        storeFlag = mStoreCode;
                                        couponList.setStoreCode(storeFlag);
                                        couponList.setMerchantCode(mMerchantCode);
                                    }
                                    // This key joins the coupon's commodity code with its entity
                                    // store id, and is compared the same way as for claimable
                                    // activities.
                                    String productListString = canUseCouponCommodity.getUseCouponCommodity() + canUseCouponCommodity.getEntityStoreId();
                                    String commdyInfosBeanString = commodityListBean.getMainCommdyInfo().getCmmdtyCode() + storeFlag;
                                    if (!TextUtils.isEmpty(productListString) && !TextUtils.isEmpty(commdyInfosBeanString) && productListString.equals(commdyInfosBeanString)) {
                                        UseCouponCommodityList commodityList = new UseCouponCommodityList();
                                        if (null != commodityListBean.getMainCommdyInfo()) {
                                            commodityList.setPicUrl(commodityListBean.getMainCommdyInfo().getCmmdtyImge());
                                            commodityList.setProductQty(commodityListBean.getMainCommdyInfo().getCmmdtyQty());
                                            commodityList.setPrice(commodityListBean.getMainCommdyInfo().getSalesPrice());
                                            commodityList.setCheck("1".equals(commodityListBean.getMainCommdyInfo().getIsTicket()));
                                            commodityList.setCmmdtyCode(commodityListBean.getMainCommdyInfo().getCmmdtyCode());
                                            // Each matched commodity gets its own store and
                                            // merchant codes and market flag, chosen by the same
                                            // store-id rule used for the coupon above.
                                            if ("-99".equals(mStoreOrigin) && (null != commodityListBean.getCmmdtyStoreInfo())) {
                                                if (!TextUtils.isEmpty(canUseCouponCommodity.getEntityStoreId()) &&
                                                        !TextUtils.isEmpty(commodityListBean.getCmmdtyStoreInfo().getStoreCode()) &&
                                                        canUseCouponCommodity.getEntityStoreId().equals(commodityListBean.getCmmdtyStoreInfo().getStoreCode())) {
                                                    commodityList.setStoreCode(commodityListBean.getCmmdtyStoreInfo().getStoreCode());
                                                    commodityList.setMerchantCode(commodityListBean.getCmmdtyStoreInfo().getMerchantCode());
                                                    if (TextUtils.isEmpty(commodityListBean.getCmmdtyStoreInfo().getStoreFormat())) {
                                                        commodityList.setMarketC(true);
                                                    } else {
                                                        commodityList.setMarketC(false);
                                                    }
                                                } else {
                                                    commodityList.setStoreCode(mStoreCode);
                                                    commodityList.setMerchantCode(mMerchantCode);
                                                }
                                            } else {
                                                commodityList.setStoreCode(mStoreCode);
                                                commodityList.setMerchantCode(mMerchantCode);
                                            }
                                        }
                                        useCommodity.add(commodityList);
                                    }
                                }
                            }
                        }
                    }
                    couponList.setUseCouponCommodityList(useCommodity);
                    list.add(couponList);
                }
            }
        }
        // Replaces the adapter's list with the merged one, even when empty, and refreshes the list
        // view.
        mCartUseCouponAdapter.setCouponList(list);
        mCartUseCouponAdapter.notifyDataSetChanged();
        // The empty view is shown when the merged list holds no coupons.
        if (list.isEmpty()) {
            mViewHolder.noResultView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 初始化弹窗
     *
     * @param dialog
     * @param view
     */
    private void initDialog(Dialog dialog, View view) {
        // Android requires window features to be requested before content is set, so this call has
        // to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is 70% of the display height; for example, a 2000 px tall display gives 1400
            // px. getActivity() must be non-null here.
            lp.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.7);
            lp.dimAmount = 0.35f;
            window.setAttributes(lp);
            // This flag is needed for the 0.35 dim amount to take effect behind the dialog.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    private void initView(View view) {
        // Finds the views in the inflated layout and sets up the adapter. The adapter is
        // configured from fields set by setParams, so setParams must run first.
        mViewHolder = new ViewHolder();
        //标题栏关闭
        mViewHolder.ivDialogClose = (ImageView) view.findViewById(R.id.iv_dialog_close);
        mViewHolder.ivDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses with state loss allowed, so it does not throw if state
                // has already been saved.
                dismissAllowingStateLoss();
            }
        });

        mViewHolder.lvCoupon = (ListView) view.findViewById(R.id.lv_coupon);
        mViewHolder.noResultView = (RelativeLayout) view.findViewById(R.id.no_result_view);
        // The adapter gets this fragment as its IGoToFillListener; onJumpFill below is that
        // callback.
        mCartUseCouponAdapter = new CartUseCouponAdapter(mContext, this, mBaseActivity);
        mCartUseCouponAdapter.setBizMode(mBizMode);
        mCartUseCouponAdapter.setSuFresh(isSuFresh);
        mCartUseCouponAdapter.setStoreOrigin(mStoreOrigin);
        mCartUseCouponAdapter.setmStoreCode(mStoreCode);
        mViewHolder.lvCoupon.setAdapter(mCartUseCouponAdapter);
        mCartUseCouponAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the three views that initView finds and that mergeData reads later.
     */
    private class ViewHolder {
        ImageView ivDialogClose;
        ListView lvCoupon;
        RelativeLayout noResultView;
    }

    /**
     * 设置属性
     */
    public void setParams(ShopCartBean.ShopInfosBean mShopInfoBean, Context mContext, SuningBaseActivity mBaseActivity) {
        // Must be called before the fragment shows its dialog. It stores the context and activity
        // and copies the shop's fields; a null shop leaves every shop field unset.
        this.mContext = mContext;
        this.mBaseActivity = mBaseActivity;
        if (null != mShopInfoBean) {
            // The cast requires getCmmdtyList to return an ArrayList or null; any other List type
            // throws a ClassCastException here.
            mCmmdtyInfosBeanArrayList = (ArrayList<ShopCartBean.CmmdtyInfosBean>) mShopInfoBean.getCmmdtyList();
            mStoreOrigin = mShopInfoBean.getStoreOrigin();
            mStoreFormat = mShopInfoBean.getStoreFormat();
            mStoreDeliveryFare = mShopInfoBean.getStoreDeliveryFare();
            mStoreCode = mShopInfoBean.getStoreCode();
            mMerchantCode = mShopInfoBean.getMerchantCode();
            mBizMode = mShopInfoBean.getBizMode();
            // Both strings must match exactly. Once true, the flag stays true even if setParams is
            // called again with another shop.
            if ("0".equals(mStoreOrigin) && "6".equals(mStoreFormat)) {
                isSuFresh = true;
            }
            discountInfolist = mShopInfoBean.getDiscountInfolist();
        }
    }


    @Override
    public String getName() {
        return Cart1CouponDialog.class.getName();
    }

    @Override
    public void onJumpFill() {
        dismissAllowingStateLoss();
    }

    /**
     * Increment and read share this object's lock, so two callbacks that finish close together
     * each add exactly one.
     */
    private synchronized void increase() {
        synCount++;
    }

    private synchronized int getSynCount() {
        return synCount;
    }
}
