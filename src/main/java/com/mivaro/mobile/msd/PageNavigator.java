/*
 * Builds explicit Intents for the app's screens and starts them from one stored Context, so
 * callers choose a destination by method instead of assembling extras themselves. Most methods
 * fill extras and pass the Intent to launch, which adds NEW_TASK when the Context is not an
 * Activity and can finish the calling Activity afterwards. A few call startActivity directly and
 * so never finish the caller. When the Context already is MainActivity, the tab methods switch the
 * tab in place instead of starting a new screen. Plugin screens go through DLIntent and the
 * launchPlugin method of an activity passed in, and payment goes through PayAssistant.
 */
package com.mivaro.mobile.msd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.msd.base.entrance.ui.MainActivity;
import com.mivaro.mobile.msd.base.guide.ui.GuideActivity;
import com.mivaro.mobile.msd.base.setting.ui.SettingActivity;
import com.mivaro.mobile.msd.base.share.ui.ShareActivity;
import com.mivaro.mobile.msd.base.splash.ui.InitialActivity;
import com.mivaro.mobile.msd.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanCodelModel;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSCategorySearchResultActivity;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSGoSearchActivity;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSScanCodeGoodsListActivity;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSSearchListActivity;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.zxing.view.CaptureActivity;
import com.mivaro.mobile.msd.member.address.event.SearchKeywordEvent;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrChangeListActivity;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrListActivity;
import com.mivaro.mobile.msd.member.info.ui.CouponsActivity;
import com.mivaro.mobile.msd.member.login.normal.ui.StoreLoginActivity;
import com.mivaro.mobile.msd.takeaway.advert.ui.TakeAwayAdvertActivity;
import com.mivaro.mobile.msd.transaction.order.ui.ComplaintActivity;
import com.mivaro.mobile.msd.transaction.order.ui.EBuyOrderListActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderDetailActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderFollowActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.transaction.order.ui.SXSOrderDetailActivity;
import com.mivaro.mobile.msd.transaction.order.ui.SXSOrderListActivity;
import com.mivaro.mobile.msd.transaction.paytool.model.PayInfo;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.msd.transaction.paytool.server.PayResultListener;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui.ShopcartActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmOrderInfoActivity;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui.SXSShopcartActivity;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.ui.SXSConfirmPayActivity;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui.WMConfirmOrderInfoActivity;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;

/**
 * State is set only at construction, so one instance can be reused for several navigations from
 * the same Context and with the same finish behaviour.
 */
public class PageNavigator {

    /**
     * Used both to build each Intent and to start it; its runtime type (Activity, MainActivity,
     * InitialActivity or the statistics-capable activity subtype) decides flags, extras and
     * whether a tab switch replaces a launch.
     */
    private Context context;
    /**
     * Only has an effect inside launch, and only when context is an Activity.
     */
    private boolean finishAfterLaunch;

    /**
     * Leaves context null, so methods that read the field cannot be used on such an instance; the
     * methods that take their own activity argument do not read it.
     */
    public PageNavigator() {
    }

    /**
     * Defaults to not finishing the caller after each launch.
     */
    public PageNavigator(Context context) {
        this(context, false);
    }

    public PageNavigator(Context context, boolean finish) {
        this.context = context;
        this.finishAfterLaunch = finish;
    }

    /**
     * Shared end step for most navigations. Starting an activity from a non-Activity Context (an
     * Application or Service) needs FLAG_ACTIVITY_NEW_TASK, which is why the flag is added only in
     * that case. Finishing happens after startActivity, so the new screen is already requested
     * when the caller closes; a non-Activity Context is never finished even when finishAfterLaunch
     * is true.
     */
    private void launch(Intent intent) {
        boolean inActivity = context instanceof Activity;
        if (!inActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finishAfterLaunch && inActivity) {
            ((Activity) context).finish();
        }
    }

    public void openHome() {
        // Already on the home screen: selecting tab 0 directly avoids stacking a second
        // MainActivity.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setCurrentTab(0);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.putExtra("main_tab_index", 0);
            // setFlags replaces any earlier flags, so it must run before launch, whose addFlags
            // then keeps CLEAR_TOP and adds NEW_TASK when needed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Only a launch from the splash InitialActivity asks MainActivity for the extra view.
            if (context instanceof InitialActivity) {
                intent.putExtra("is_need_add_dm_view", true);
            }
            launch(intent);
        }
    }

    /**
     * Same as openHome, but when coming from InitialActivity it also copies the NotificatonFlag
     * and manuLink string extras from the app's first Intent. firstIntenInApp is read only in that
     * branch and must be non-null there; a missing extra is copied as null.
     */
    public void openHomeFromIntent(Intent firstIntenInApp) {

        if (context instanceof MainActivity) {
            ((MainActivity) context).setCurrentTab(0);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.putExtra("main_tab_index", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (context instanceof InitialActivity) {
                intent.putExtra("is_need_add_dm_view", true);
                intent.putExtra("NotificatonFlag", firstIntenInApp.getStringExtra("NotificatonFlag"));
                intent.putExtra("manuLink", firstIntenInApp.getStringExtra("manuLink"));
            }
            launch(intent);
        }
    }

    /**
     * Unlike openHome, this always starts MainActivity, even from MainActivity itself, because the
     * Uri has to reach it through the Intent data.
     */
    public void openHomeWithUri(Uri data) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("main_tab_index", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(data);
        launch(intent);
    }

    public void openTabAndPostEvent(String keyword) {
        // Posted before the tab switch and as a sticky event, so the search tab can pick up the
        // keyword even if it subscribes only after it is shown or created.
        EventBusProvider.postSticky(new SearchKeywordEvent(keyword));
        // Tab 1 is selected in place when already in MainActivity; otherwise main_tab_index tells
        // a new MainActivity which tab to open.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setCurrentTab(1);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.putExtra("main_tab_index", 1);
            launch(intent);
        }
    }

    public void openShoppingCart() {
        // From MainActivity the cart is tab 2; from anywhere else a separate ShopcartActivity is
        // started rather than MainActivity.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setCurrentTab(2);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, ShopcartActivity.class);
            launch(intent);
        }
    }

    /**
     * Always starts MainActivity on tab 2, even when the caller already is MainActivity, unlike
     * openShoppingCart.
     */
    public void openMainCartTab() {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("main_tab_index", 2);
        launch(intent);
    }

    public void openSXSShopcart() {
        Intent intent = new Intent();
        intent.setClass(context, SXSShopcartActivity.class);
        launch(intent);
    }

    public void openWMConfirmOrder(String cart2No) {
        Intent intent = new Intent();
        intent.putExtra("cart2No", cart2No);
        intent.setClass(context, WMConfirmOrderInfoActivity.class);
        launch(intent);
    }

    public void openSXSCartList() {
        Intent intent = new Intent();
        intent.setClass(context, SXSShopcartActivity.class);
        launch(intent);
    }

    public void openMainTab3() {
        if (context instanceof MainActivity) {
            ((MainActivity) context).setCurrentTab(3);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.putExtra("main_tab_index", 3);
            launch(intent);
        }
    }

    public void openSettings() {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        launch(intent);
    }

    public void openStoreLogin() {
        Intent intent = new Intent();
        intent.setClass(context, StoreLoginActivity.class);
        launch(intent);
    }

    /**
     * 无二级品类跳转商品一级品类
     *
     * @param catalogCode
     */
    public void openCategorySearch(String catalogCode) {
        openCategorySearchResult(catalogCode, null);
    }

    /**
     * Starts the activity directly instead of through launch, so finishAfterLaunch is ignored
     * here. childCatalogs travels as a Serializable ArrayList and is null when reached through
     * openCategorySearch.
     */
    public void openCategorySearchResult(String catalogCode, ArrayList<CatalogListModel.CatalogListBean.CatalogItem> childCatalogs) {
        Intent intent = new Intent(context, SXSCategorySearchResultActivity.class);
        intent.putExtra("childCatalogs", childCatalogs);
        intent.putExtra("catalogCode", catalogCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Calls startActivity directly, so the caller is never finished. fromPage is stored under
     * result_retall_type_from_page, the same key openGoSearchWithSource uses.
     */
    public void openKeywordSearch(String keyword, String fromPage) {
        Intent intent = new Intent(context, SXSSearchListActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("result_retall_type_from_page", fromPage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openGoSearch(String type, String necessity, String aannual) {
        // Passes a null source, so the receiving screen finds no result_retall_type_from_page
        // value.
        openGoSearchWithSource(type, necessity, aannual, null);
    }

    /**
     * Parameters map to extras by position: type to type1, necessity to type2, aannual to index.
     * Started directly, so finishAfterLaunch does not apply.
     */
    public void openGoSearchWithSource(String type, String necessity, String aannual, String fromPage) {
        Intent intent = new Intent(context, SXSGoSearchActivity.class);
        intent.putExtra("type1", type);
        intent.putExtra("type2", necessity);
        intent.putExtra("index", aannual);
        intent.putExtra("result_retall_type_from_page", fromPage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The URL to load is carried under the background key.
     */
    public void openWebView(String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("background", url);
        // Only when the caller is that activity subtype is a statistics title built from its pager
        // statistics and passed on as webview_source.
        if (context instanceof SuningActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningActivity) context).getPagerStatistics()));
        }
        launch(intent);
    }

    /**
     * Extends openWebView with isShowCart as a String and isShowTitle as a boolean; the receiver
     * must read them with matching types.
     */
    public void openWebViewWithOptions(String url, String isShowCart, boolean isShowTitle) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("background", url);
        intent.putExtra("isShowCart", isShowCart);
        intent.putExtra("isShowTitle", isShowTitle);
        if (context instanceof SuningActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningActivity) context).getPagerStatistics()));
        }
        launch(intent);
    }

    public void doNothingWithFlag(String url, boolean mylogin) {

    }


    /**
     * Each optional value is added only when it carries something (non-empty text, cacheImg above
     * 0, statistics_from other than -1), so the share screen sees a missing extra instead of an
     * empty string, zero or -1. The Boolean isCheckQQShare is put as is, so a null is stored under
     * isShow.
     */
    public void openShare(String shareName,
                          String shareContent, String shareTitle,
                          String shareURL, String shareImgUrl, String defaultChannel,
                          int cacheImg, String img_url, String img_content, int statistics_from, Boolean isCheckQQShare, String product) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("title", shareName);
        intent.putExtra("content", shareContent);
        intent.putExtra("specialTitle", shareTitle);
        intent.putExtra("isShow", isCheckQQShare);
        intent.putExtra("webpageUrl", shareURL);
        if (!TextUtils.isEmpty(shareImgUrl)) {
            intent.putExtra("imgUrl", shareImgUrl);
        }
        if (!TextUtils.isEmpty(defaultChannel)) {
            intent.putExtra("shareWays", defaultChannel);
        }
        if (cacheImg > 0) {
            intent.putExtra("localUrl", cacheImg);
        }
        if (statistics_from != -1) {
            intent.putExtra("shareFrom", statistics_from);
        }
        if (!TextUtils.isEmpty(img_url)) {
            intent.putExtra("barcodeTitle", img_url);
        }
        if (!TextUtils.isEmpty(img_content)) {
            intent.putExtra("barcodeUrl", img_content);
        }

        if (!TextUtils.isEmpty(product)) {
            intent.putExtra("product", product);
        }

        // The transition has to be set right after startActivity for Android to apply it to this
        // launch.
        launch(intent);

        if (context instanceof Activity) {
            // An embedded child activity has a parent, and the window animation must be set on
            // that parent for it to show.
            if (((Activity) context).getParent() != null) {
                ((Activity) context).getParent().overridePendingTransition(
                        R.anim.ebuy_come_from_bottom, 0);
            } else {
                ((Activity) context).overridePendingTransition(
                        R.anim.ebuy_come_from_bottom, 0);
            }
        }
    }

    public void openGoodsDetail(String shopCode, String partNumber) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("productCode", partNumber);
        intent.putExtra("shopCode", shopCode);
        launch(intent);
    }

    /**
     * Delegates with a fixed shop code, so every caller of this shortcut opens the same shop
     * context.
     */
    public void openGoodsDetailDefaultShop(String partNumber) {
        openGoodsDetail("0000000000", partNumber);
    }

    /**
     * Same fixed shop code as openGoodsDetailDefaultShop, but for the SXS detail screen.
     */
    public void openSXSGoodsDetailDefaultShop(String partNumber) {
        openSXSGoodsDetail("0000000000", partNumber);
    }

    public void openSXSGoodsDetail(String shopCode, String partNumber) {
        Intent intent = new Intent(context, GoodsSXSDetailActivity.class);
        intent.putExtra("productCode", partNumber);
        intent.putExtra("shopCode", shopCode);
        launch(intent);
    }

    /**
     * Requires context to be an Activity: the cast after launch throws ClassCastException for any
     * other Context, and the fade transition must follow startActivity directly.
     */
    public void openGuide() {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        launch(intent);
        ((Activity) context).overridePendingTransition(
                R.anim.ebuy_transition_activity_fade_in,
                R.anim.ebuy_transition_activity_fade_out);
    }

    /**
     * Same as openGuide, with the Uri passed on as Intent data; the Activity requirement is the
     * same.
     */
    public void openGuideWithUri(Uri data) {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        intent.setData(data);
        launch(intent);
        ((Activity) context).overridePendingTransition(
                R.anim.ebuy_transition_activity_fade_in,
                R.anim.ebuy_transition_activity_fade_out);
    }

    /**
     * The result goes to the activity passed in, under request code 1, which its onActivityResult
     * has to match. The activity passed in also names the target package. This bypasses launch, so
     * neither NEW_TASK nor the finish flag applies.
     */
    public void openReceiveAddrChange(Activity activity) {
        Intent intent = new Intent(activity, ReceiveAddrChangeListActivity.class);
        intent.putExtra("fromPage", "page_home");
        intent.putExtra("canBack", true);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Most of the methods below share one pattern: an explicit Intent to the named screen, order
     * or shop identifiers as extras, then launch.
     */
    public void openCoupons() {
        launch(new Intent(context, CouponsActivity.class));
    }

    public void openMyOrderList() {
        launch(new Intent(context, MyOrderListActivity.class));
    }

    public void openSXSOrderListDefault() {
        // Status code 0 is passed as sxs_order_status.
        openSXSOrderList(0);
    }

    public void openSXSOrderList(int statusCode) {
        Intent intent = new Intent(context, SXSOrderListActivity.class);
        // Marks the list as sxs, while openOtherOrderList sends other to a different list activity
        // under the same key.
        intent.putExtra("other", "sxs");
        intent.putExtra("sxs_order_status", statusCode);
        launch(intent);
    }

    public void openOtherOrderList() {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra("other", "other");
        launch(intent);
    }

    public void openEBuyOrderListDefault() {
        // An empty string makes openEBuyOrderList skip the fromFlag extra.
        openEBuyOrderList("");
    }

    public void openEBuyOrderList(String fromPush) {
        Intent intent = new Intent(context, EBuyOrderListActivity.class);
        // Empty or null fromPush leaves fromFlag absent instead of stored empty.
        if (!TextUtils.isEmpty(fromPush))
            intent.putExtra("fromFlag", fromPush);

        launch(intent);
    }

    public void openMyOrderDetail(String orderNo) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("orderId", orderNo);
        launch(intent);
    }

    public void openSXSOrderDetail(String orderNo) {
        Intent intent = new Intent(context, SXSOrderDetailActivity.class);
        intent.putExtra("orderId", orderNo);
        launch(intent);
    }

    public void openSXSOrderDetailWithStore(String orderNo, String storeCode) {
        Intent intent = new Intent(context, SXSOrderDetailActivity.class);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("storeCode", storeCode);
        launch(intent);
    }

    /**
     * This and the next two methods share MyOrderDetailActivity and differ only in the orderType
     * value; the ebuy variant passes its identifier as b2cOrderId instead of orderId.
     */
    public void openSmallShopOrderDetail(String orderNo) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("orderType", "small_shop_order");
        launch(intent);
    }

    public void openEBuyOrderDetail(String b2cOrderId) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("b2cOrderId", b2cOrderId);
        intent.putExtra("orderType", "ebuy_order");
        launch(intent);
    }

    public void openCenterOrderDetail(String orderNo) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("orderType", "center_order");
        launch(intent);
    }

    public void openMyOrderFollow(String orderCode) {
        Intent intent = new Intent(context, MyOrderFollowActivity.class);
        intent.putExtra("orderId", orderCode);
        launch(intent);
    }

    public void openSXSOrderFollow(String orderCode) {
        // Routes through openOrderFollow so the SXS order type is set, which openMyOrderFollow
        // leaves out.
        openOrderFollow(orderCode, "sxs_shop_order");
    }

    public void openOrderFollow(String orderNo, String orderType) {
        Intent intent = new Intent(context, MyOrderFollowActivity.class);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("orderType", orderType);
        launch(intent);
    }

    public void openReceiveAddrList() {
        launch(new Intent(context, ReceiveAddrListActivity.class));
    }

    /**
     * The parameter shadows the context field, so this works with any constructor. The plugin apk
     * is loaded before the DLIntent is built. pageID picks the plugin class; 1018 falls through to
     * the 1015 case, and any other value leaves the plugin class unset before launchPlugin runs. A
     * null activity makes the call do nothing.
     */
    public void openStoreWallet(SuningActivity context, int pageID) {
        if (context != null) {
            context.loadPlugin("libcom_suning_store_wallet.apk");
            DLIntent mIntent = new DLIntent();
            mIntent.setPluginPackage("com.mivaro.epa_plugin");
            switch (pageID) {
                case 1013:
                    mIntent.setPluginClass("com.mivaro.epa_plugin.paymentcode.PaymentCodeActivity");
                    break;
                case 1014:
                    mIntent.setPluginClass("com.mivaro.epa_plugin.bankcardmanager.BankCardManagerActivity");
                    break;
                case 1018:   //手机缴费
                case 1015:
                    mIntent.setPluginClass("com.mivaro.epa_plugin.home_mobile_charge.HomeChargeActivity");
                    break;
            }

            context.launchPlugin(mIntent, "libcom_suning_store_wallet.apk");
        }
    }

    /**
     * Needs no stored Context; a null activity skips the launch. NEW_TASK and CLEAR_TOP are set on
     * the DLIntent itself.
     */
    public void openYunxinNews(SuningActivity context) {
        if (context != null) {
            DLIntent mIntent = new DLIntent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setPluginPackage("com.mivaro.mobile.yunxin");
            mIntent.setPluginClass("com.mivaro.mobile.yunxin.activity.NewsListActivity");
            context.launchPlugin(mIntent, "libcom_suning_store_yunxin.apk");
        }
    }

    /**
     * openOrderConsult
     * 我的-->订单咨询
     *
     * @param context
     * @param orderNo
     * @param orderTime
     * @param orderAmount
     * @param productsStatus 商品状态
     * @param productsItems  商品编号
     */
    public void openOrderConsult(SuningActivity context, String orderNo, String orderTime, String orderAmount, String productsStatus, String productsItems) {
        // Fills the order fields and passes empty strings for the product, shop and group fields,
        // with both boolean switches false.
        launchYunxinChat(context, "orderconsult",
                false, false, orderNo, orderTime, orderAmount,
                productsStatus, productsItems, "", "", "", "", "");
    }

    /**
     * @param context              context
     * @param comeFrompage         来源页
     * @param isSWL                是否直接转人工
     * @param mIsShouHou
     * @param orderNo              订单号
     * @param orderTime            订单时间
     * @param orderAmount          订单金额
     * @param productsStatus       商品状态
     * @param productsItems        商品编号
     * @param mIsFromGroupManager  团购
     * @param mProductCode
     * @param mShopCode
     * @param mShopName
     * @param mProductName
     */
    private void launchYunxinChat(SuningActivity context, String comeFrompage,
                                  boolean isSWL, boolean mIsShouHou, String orderNo, String orderTime,
                                  String orderAmount, String productsStatus,
                                  String productsItems, String mIsFromGroupManager, String mProductCode,
                                  String mShopCode, String mShopName, String mProductName) {
        // All extras are put even when empty, so the chat screen always finds each key. mIsShouHou
        // is stored under isCStore, and mProductCode under productId.
        if (context != null) {
            DLIntent mIntent = new DLIntent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setPluginPackage("com.mivaro.mobile.yunxin");
            mIntent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
            mIntent.putExtra("comeFrompage", comeFrompage);
            mIntent.putExtra("isCStore", mIsShouHou);
            mIntent.putExtra("isSWL", isSWL);

            mIntent.putExtra("orderCode", orderNo);
            mIntent.putExtra("order_datetime", orderTime);
            mIntent.putExtra("order_cost", orderAmount);
            mIntent.putExtra("order_status", productsStatus);
            mIntent.putExtra("order_productCode", productsItems);
            mIntent.putExtra("shopCode", mShopCode);
            mIntent.putExtra("shopName", mShopName);
            mIntent.putExtra("productId", mProductCode);
            mIntent.putExtra("goodsName", mProductName);
            mIntent.putExtra("groupmember", mIsFromGroupManager);
            context.launchPlugin(mIntent, "libcom_suning_store_yunxin.apk");
        }
    }

    /**
     * 进入云信客服聊天
     *
     * @param context 需要dl 处理事件,请传递Suning Activity ,否则是无响应的
     */
    public void openYunxinChatDefault(SuningActivity context) {
        // Unlike launchYunxinChat, only NEW_TASK is set here and no order data is sent.
        if (context != null) {
            DLIntent mIntent = new DLIntent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setPluginPackage("com.mivaro.mobile.yunxin");
            mIntent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
            // Exactly the string prd selects the first merchant id; every other environment value
            // gets the second.
            if (UrlConfig.environment.equals("prd")) {
                //商户id，生产为467989，预发布为58649
                mIntent.putExtra("gId", "467989");
            } else {
                mIntent.putExtra("gId", "58649");
            }
            context.launchPlugin(mIntent, "libcom_suning_store_yunxin.apk");
        }
    }


    public void openComplaint(String orderNo, boolean flag) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("complaint_flag", flag);
        launch(intent);
    }

    /**
     * Only the sales type derived from partNumber by FunctionUtil.getSalesType is sent, not
     * partNumber itself.
     */
    public void openConfirmOrder(String partNumber, boolean cloudDiamondIsOpen) {
        String type = FunctionUtil.getSalesType(partNumber);
        Intent intent = new Intent(context, ConfirmOrderInfoActivity.class);
        intent.putExtra("commdtyType", type);
        intent.putExtra("isCloudDiamond", cloudDiamondIsOpen);
        launch(intent);
    }

    public void openCapture(int source) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("source", source);
        launch(intent);
    }

    /**
     * Uses its activity parameter, not the field. The listener is set before startPay so results
     * from the started payment reach it.
     */
    public void startPayment(SuningActivity context, String tokenId, PayResultListener payResultListener) {
        PayInfo payInfo = new PayInfo(1, tokenId, "",null, PayInfo.PayFrom.ORDER,
                PayInfo.PayType.EPAY_SDK, "");
        PayAssistant payAssistant = new PayAssistant(context, payInfo);
        payAssistant.setResultListener(payResultListener);
        payAssistant.startPay();
    }

    public void openCreditCheck() {
        StringBuffer mSb = new StringBuffer();
        mSb.append(SuningUrl.AQ_SUNING_COM).append("asc/wap/bvmobile/check_1.do?optAfterAuth=close");
        doNothingWithFlag(mSb.toString(), false);
    }

    public void openScanCodeGoods(SXSScanCodelModel scanCodelModel, String barCode) {
        Intent intent = new Intent(context, SXSScanCodeGoodsListActivity.class);
        // putExtra accepts this model only as a Parcelable or Serializable value, so its type must
        // stay one of those for this call to compile.
        intent.putExtra("scanCodelModel", scanCodelModel);
        intent.putExtra("barCode", barCode);
        launch(intent);
    }

    public void openTakeAwayAdvert(String cmsCode) {
        Intent intent = new Intent(context, TakeAwayAdvertActivity.class);
        intent.putExtra("cmsCode", cmsCode);
        launch(intent);
    }

    /**
     * orderId and oms_order_id are separate identifiers, stored under orderId and omsOrderId.
     */
    public void openSXSConfirmPay(String orderId, String oms_order_id) {
        Intent intent = new Intent(context, SXSConfirmPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("omsOrderId", oms_order_id);
        launch(intent);
    }
}
