/*
 * Builds and launches intents for the app's screens, all from the one Context held by each
 * instance. Most methods put extras on an Intent and pass it to startIntent, which adds a new-task
 * flag when the context is not an Activity and can finish the calling Activity afterwards. Tab
 * targets are switched in place when the context already is the main screen; otherwise the main
 * screen is started with a main_tab_index extra. Payment and bank-card entries first ask for login
 * through the context's gotoLogin and then start the payment SDK with the shared fusionCallback,
 * while chat and news screens are opened as plugin activities through launchPlugin. Build the
 * navigator with a non-null context before calling any method that starts an intent.
 */
package com.mivaro.mobile.msd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.bankcardmanager.BankCardManagerActivity;
import com.mivaro.epa_plugin.utils.DeviceFingerprintManager;
import com.mivaro.mobile.msd.base.entrance.ui.MainActivity;
import com.mivaro.mobile.msd.base.guide.ui.GuideActivity;
import com.mivaro.mobile.msd.base.setting.ui.SettingActivity;
import com.mivaro.mobile.msd.base.share.ui.ShareActivity;
import com.mivaro.mobile.msd.base.splash.ui.InitialActivity;
import com.mivaro.mobile.msd.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.commodity.limit.ui.LimitActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanCodelModel;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSCategorySearchResultActivity;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSGoSearchActivity;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSScanCodeGoodsListActivity;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSSearchListActivity;
import com.mivaro.mobile.msd.common.constant.Constants;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.zxing.view.CaptureActivity;
import com.mivaro.mobile.msd.member.address.event.AddressChangeEvent;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrChangeListActivity;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrListActivity;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.member.info.ui.CouponsActivity;
import com.mivaro.mobile.msd.member.login.normal.ui.StoreLoginActivity;
import com.mivaro.mobile.msd.selfshopping.cart.ui.SelfPaySuccessActivity;
import com.mivaro.mobile.msd.selfshopping.ui.ScanStoreActivity;
import com.mivaro.mobile.msd.selfshopping.ui.ZbarScanStoreActivity;
import com.mivaro.mobile.msd.shelves.cart.ui.ShelvesPaySuccessActivity;
import com.mivaro.mobile.msd.shelves.ui.RecentlyShelvesActivity;
import com.mivaro.mobile.msd.shelves.ui.ScanShelfActivity;
import com.mivaro.mobile.msd.shelves.ui.ScanShelfProductActivity;
import com.mivaro.mobile.msd.shelves.ui.ShelvesGuideActivity;
import com.mivaro.mobile.msd.shelves.ui.ZbarScanShelfActivity;
import com.mivaro.mobile.msd.takeaway.advert.ui.TakeAwayAdvertActivity;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.ui.ComplaintActivity;
import com.mivaro.mobile.msd.transaction.order.ui.EBuyOrderListActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderDetailActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderFollowActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.transaction.order.ui.OrderFollowActivity;
import com.mivaro.mobile.msd.transaction.order.ui.OrderServiceActivity;
import com.mivaro.mobile.msd.transaction.order.ui.SXSOrderDetailActivity;
import com.mivaro.mobile.msd.transaction.order.ui.SXSOrderListActivity;
import com.mivaro.mobile.msd.transaction.paytool.model.PayInfo;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui.ShopcartActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmOrderInfoActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.ui.ConfirmToPayActivity;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui.SXSShopcartActivity;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.ui.SXSConfirmPayActivity;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui.WMConfirmOrderInfoActivity;
import com.mivaro.mobile.share.util.ShareUtil;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.utils.DeviceFpManager;

import java.util.ArrayList;

public class IntentNavigator {
	/**
	 * Context every intent is built from and started on; its runtime type decides the new-task
	 * flag, in-place tab switching, statistics extras and whether login flows run. It stays null
	 * with the no-argument constructor, and any method that dereferences it then throws
	 * NullPointerException.
	 */
	private Context context;
	/**
	 * When true, startIntent finishes the context after launching, but only if it is an Activity;
	 * methods that call startActivity, startActivityForResult or launchPlugin directly never look
	 * at this flag.
	 */
	private boolean finishAfterLaunch;
	/**
	 * Callback handed to the payment SDK by callEpayService and EPAFusionState.init; it routes
	 * share, login, login-state, account and token requests back into the app, and requestLogin
	 * reads this instance's context field rather than the context the SDK passes.
	 */
	private EPAFusionProxy.FusionCallback fusionCallback = new EPAFusionProxy.FusionCallback() {
		@Override
		public void onShare(Context context, int shareTo, String title,
				String desc, String url, Bitmap thumbBmp) {
			// Only shareTo values 1 and 2 share anything, forwarded as the strings "1" and "2" to
			// ShareUtil.shareWebPage; any other value is ignored.
			switch (shareTo) {
				case 1: {
					ShareUtil.shareWebPage(context, title, desc, thumbBmp, url, "1");
				}
				break;
				case 2: {
					ShareUtil.shareWebPage(context, title, desc, thumbBmp, url, "2");
				}
				break;
			}
		}

		@Override
		public void requestLogin(final EPAFusionProxy.BooleanCallback callback) {
			// Login is asked for only when the context is the base activity type that offers
			// gotoLogin; for a null or other context the callback is never called.
			if (context != null) {
				if (context instanceof SuningActivity) {
					((SuningActivity) context).gotoLogin(new LoginListener() {
						@Override
						public void onLoginResult(int result) {
							// A login result of exactly 1 reports true; every other result reports
							// false.
							callback.onChanged(1 == result ? true : false);
						}
					});
				}
			}
		}

		@Override
		public void onPay(Context context, String paymentId,
						  String payOrderNumber, String totalAmount,
						  String productNames, String orderTime, int source,
						  EPAFusionProxy.FusionParams fusionParams) {

		}

		@Override
		public void onActivityResult(int requestCode, int resultCode,
									 Bundle bundle) {
			// Only result code 1001 acts, returning to the home tab through gotoHomeTab; every
			// other code is ignored.
			switch (resultCode) {
				case 1001: {
					gotoHomeTab();
				}
				break;
			}

		}

		@Override
		public boolean isLoggedIn() {
			// Reports false instead of throwing when the application has no user service.
			boolean isLoggedIn = false;
			UserService userService = SuningApplication.getInstance().getUserService();
			if (null != userService) {
				isLoggedIn = userService.isLogin();
			}
			return isLoggedIn;
		}

		@Override
		public String getUserId() {
			// Returns an empty string when no user service exists, otherwise the logon account.
			String userInfo = "";
			UserService userService = SuningApplication.getInstance().getUserService();
			if (null != userService) {
				userInfo = userService.getLogonAccount();
			}
			return userInfo;
		}

		@Override
		public String getToken() {
			// The token comes from the device fingerprint manager, not from the user service.
			String token = DeviceFpManager.getToken();
			return token;
		}
	};

	/**
	 * Leaves context null and finishAfterLaunch false.
	 */
	public IntentNavigator() { }

	/**
	 * Passes false for finishAfterLaunch, so the calling screen stays on the back stack.
	 */
	public IntentNavigator(Context context) {
		this(context, false);
	}

	public IntentNavigator(Context context, boolean finishAfterLaunch) {
		this.context = context;
		this.finishAfterLaunch = finishAfterLaunch;
	}

	/**
	 * Launch path shared by most navigation methods, keeping flag and finish handling in one
	 * place.
	 */
	private void startIntent(Intent intent) {
		boolean isActivity = context instanceof Activity;
		if (!isActivity) {
			/**
			 * Activity的Intent需要添加Flag才能在非Activity环境下打开
			 */
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		// Only an Activity can be finished: a navigator built as (activity, true) opens the target
		// and closes the activity, while (applicationContext, true) only opens the target with the
		// new-task flag.
		if (finishAfterLaunch && isActivity) {
			((Activity) context).finish();
		}
	}

	/**
	 * Inside the main screen tab 0 is selected without any intent; elsewhere the main screen
	 * starts on tab 0 with FLAG_ACTIVITY_CLEAR_TOP, so activities stacked above an existing main
	 * screen in the task are cleared.
	 */
	public void gotoHomeTab() {
		if (context instanceof MainActivity) {
			((MainActivity) context).setCurrentTab(0);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, MainActivity.class);
			intent.putExtra("main_tab_index", 0);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Only a launch from the initial screen carries is_need_add_dm_view.
			if (context instanceof InitialActivity) {
				intent.putExtra("is_need_add_dm_view", true);
			}
			startIntent(intent);
		}
	}

	/**
	 * Routes like gotoHomeTab; the push extras NotificatonFlag and manuLink are copied from inter
	 * only when the context is the initial screen, so inter is read, and must be non-null, only in
	 * that case.
	 */
	public void gotoHomeTabFromPush(Intent inter) {
		Intent intent;
		if (context instanceof MainActivity) {
			((MainActivity) context).setCurrentTab(0);
		} else {
			intent = new Intent();
			intent.setClass(context, MainActivity.class);
			intent.putExtra("main_tab_index", 0);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (context instanceof InitialActivity) {
				intent.putExtra("is_need_add_dm_view", true);
				intent.putExtra("NotificatonFlag",inter.getStringExtra("NotificatonFlag"));
				intent.putExtra("manuLink",inter.getStringExtra("manuLink"));
			}
			startIntent(intent);
		}
	}

	/**
	 * Unlike gotoHomeTab, this always starts the main screen even from inside it, so the uri
	 * reaches it as intent data.
	 */
	public void gotoHomeWithUri(Uri uri) {
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		intent.putExtra("main_tab_index", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setData(uri);
		startIntent(intent);
	}

	/**
	 * 换完城市之后重新加载首页数据，传递切换城市的事件去调用接口
	 */
	public void gotoTabWithAddress(String addressChangeEvent) {
		// The event is posted sticky before navigating, so a main screen created later by the
		// intent can still receive it; tab 2 is then selected in place or requested through
		// main_tab_index 2, here without CLEAR_TOP.
		EventBusProvider.postSticky(new AddressChangeEvent(addressChangeEvent));
		if (context instanceof MainActivity) {
			((MainActivity) context).setCurrentTab(2);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, MainActivity.class);
			intent.putExtra("main_tab_index", 2);
			startIntent(intent);
		}
	}

	/**
	 * Inside the main screen the cart is tab 3; from any other context the standalone cart
	 * activity opens instead of the main screen.
	 */
	public void gotoShopcart() {
		if (context instanceof MainActivity) {
			((MainActivity) context).setCurrentTab(3);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, ShopcartActivity.class);
			startIntent(intent);
		}
	}

	/**
	 * Always starts the main screen on tab 3, even when the context already is the main screen,
	 * and without CLEAR_TOP.
	 */
	public void gotoCartTab() {
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		intent.putExtra("main_tab_index", 3);
		startIntent(intent);
	}

	public void gotoSxsShopcart() {
		Intent intent = new Intent();
		intent.setClass(context, SXSShopcartActivity.class);
		startIntent(intent);
	}

	public void gotoWmConfirmOrder(String cart2No) {
		Intent intent = new Intent();
		intent.putExtra("cart2No", cart2No);
		intent.setClass(context, WMConfirmOrderInfoActivity.class);
		startIntent(intent);
	}

	public void gotoSxsShopcartPage() {
		Intent intent = new Intent();
		intent.setClass(context, SXSShopcartActivity.class);
		startIntent(intent);
	}

	/**
	 * Tab 4 is selected in place inside the main screen; elsewhere the main screen starts with
	 * index 4 and no CLEAR_TOP.
	 */
	public void gotoMyTab() {
		if (context instanceof MainActivity) {
			((MainActivity) context).setCurrentTab(4);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, MainActivity.class);
			intent.putExtra("main_tab_index", 4);
			startIntent(intent);
		}
	}

	public void gotoSettings() {
		Intent intent = new Intent();
		intent.setClass(context, SettingActivity.class);
		startIntent(intent);
	}

	public void gotoStoreLogin() {
		Intent intent = new Intent();
		intent.setClass(context, StoreLoginActivity.class);
		startIntent(intent);
	}

	public void gotoCategorySearch(String catalogCode) {
		// The cast on null picks the ArrayList overload, so no child catalogs are passed.
		gotoCategorySearchResult(catalogCode, (ArrayList<CatalogListModel.CatalogListBean.CatalogItem>) null);
	}

	/**
	 * The search methods call context.startActivity directly, adding the new-task flag themselves,
	 * so finishAfterLaunch never applies to them.
	 */
	public void gotoCategorySearchResult(String catalogCode, ArrayList<CatalogListModel.CatalogListBean.CatalogItem> list) {
		Intent intent = new Intent(context, SXSCategorySearchResultActivity.class);
		intent.putExtra("childCatalogs", list);
		intent.putExtra("catalogCode", catalogCode);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void gotoSearchList(String keyword, String businessTypeFromPage) {
		Intent intent = new Intent(context, SXSSearchListActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("result_retall_type_from_page", businessTypeFromPage);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void gotoGoSearch(String type1, String type2, String index) {
		// Passes null for the statistic page, so the extra is put with a null value.
		gotoGoSearchFrom(type1, type2, index, null);
	}

	public void gotoGoSearchFrom(String type1, String type2, String index, String businessTypeStatisticPage) {
		Intent intent = new Intent(context, SXSGoSearchActivity.class);
		intent.putExtra("type1", type1);
		intent.putExtra("type2", type2);
		intent.putExtra("index", index);
		intent.putExtra("result_retall_type_from_page", businessTypeStatisticPage);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * The URL travels under the "background" key; webview_source is added only when the context is
	 * the base activity type that exposes page statistics.
	 */
	public void openWebView(String url) {
		Intent intent = new Intent();
		intent.setClass(context, WebViewActivity.class);
		intent.putExtra("background", url);
		if (context instanceof SuningActivity) {
			intent.putExtra("webview_source",
					WebviewUtils.genWapStatisticTitle(((SuningActivity) context).getPagerStatistics()));
		}
		startIntent(intent);
	}

	/**
	 * isShowCart is put as a String and isShowTitle as a boolean, so the receiver must read each
	 * with the matching getter.
	 */
	public void openWebViewWithOptions(String url, String isShowCart,
									   boolean isShowTitle) {
		Intent intent = new Intent();
		intent.setClass(context, WebViewActivity.class);
		intent.putExtra("background", url);
		intent.putExtra("isShowCart", isShowCart);
		intent.putExtra("isShowTitle", isShowTitle);
		if (context instanceof SuningActivity) {
			intent.putExtra("webview_source",
					WebviewUtils.genWapStatisticTitle(((SuningActivity) context).getPagerStatistics()));
		}
		startIntent(intent);
	}

	public void openWebPage(String webPageUrl, boolean isPost) {

	}

	/**
	 * title, content, specialTitle, url and isPaySuccess (stored as "isShow") are always put; the
	 * optional strings only when non-empty, localUrl only when above 0 and shareFrom only when not
	 * -1, so a receiver sees a missing extra rather than an empty value.
	 */
	public void gotoShare(String title, String content, String specialTitle, String url, String imgUrl, String shareWays, int localUrl, String barcodeTitle, String barcodeUrl, int shareFrom, Boolean isPaySuccess, String relevantTag) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("specialTitle", specialTitle);
		intent.putExtra("isShow", isPaySuccess);
		intent.putExtra("webpageUrl", url);
		if (!TextUtils.isEmpty(imgUrl)) {
			intent.putExtra("imgUrl", imgUrl);
		}
		if (!TextUtils.isEmpty(shareWays)) {
			intent.putExtra("shareWays", shareWays);
		}
		if (localUrl > 0) {
			intent.putExtra("localUrl", localUrl);
		}
		if (shareFrom != -1) {
			intent.putExtra("shareFrom", shareFrom);
		}
		//条形码扫码分享
		if (!TextUtils.isEmpty(barcodeTitle)) {
			intent.putExtra("barcodeTitle", barcodeTitle);
		}
		if (!TextUtils.isEmpty(barcodeUrl)) {
			intent.putExtra("barcodeUrl", barcodeUrl);
		}
		if (!TextUtils.isEmpty(relevantTag)) {
			intent.putExtra("product", relevantTag);
		}
		startIntent(intent);
		// overridePendingTransition must follow startActivity; it goes to the parent when the
		// activity is embedded in one, otherwise to the activity itself, and non-Activity contexts
		// keep the default transition.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.getParent() != null) {
				activity.getParent().overridePendingTransition(R.anim.activity_slide_up_in, 0);
			} else {
				activity.overridePendingTransition(R.anim.activity_slide_up_in, 0);
			}
		}
	}

	/**
	 * 商品详情页
	 *
	 * @param shopCode    店铺编号
	 * @param productCode 商品编号
	 */
	public void gotoGoodsDetail(String shopCode, String productCode) {
		Intent intent = new Intent(context, GoodsDetailActivity.class);
		intent.putExtra("productCode", productCode);
		intent.putExtra("shopCode", shopCode);
		startIntent(intent);
	}

	public void gotoGoodsDetailDefaultShop(String productId) {
		// Delegates with a fixed shop code of ten zeros; gotoSxsGoodsDetailDefaultShop uses the
		// same code for the other detail screen.
		gotoGoodsDetail("0000000000", productId);
	}


	/**
	 * SXS商品详情页
	 *
	 * @param productCode 商品编号
	 */
	public void gotoSxsGoodsDetailDefaultShop(String productCode) {
		gotoSxsGoodsDetail("0000000000", productCode);
	}

	public void gotoSxsGoodsDetail(String shopCode, String productCode) {
		Intent intent = new Intent(context, GoodsSXSDetailActivity.class);
		intent.putExtra("productCode", productCode);
		intent.putExtra("shopCode", shopCode);
		startIntent(intent);
	}

	/**
	 * Needs an Activity context: the transition call casts it, so any other context throws
	 * ClassCastException after the guide has already been started.
	 */
	public void gotoGuide() {
		Intent intent = new Intent();
		intent.setClass(context, GuideActivity.class);
		startIntent(intent);
		((Activity) context).overridePendingTransition(R.anim.activity_slide_right_ins, R.anim.activity_slide_left_out);
	}

	public void gotoGuideWithUri(Uri uri) {
		Intent intent = new Intent();
		intent.setClass(context, GuideActivity.class);
		intent.setData(uri);
		startIntent(intent);
		((Activity) context).overridePendingTransition(R.anim.activity_slide_right_ins, R.anim.activity_slide_left_out);
	}

	/**
	 * Started for result with request code 1 on the given activity rather than through
	 * startIntent, so the result returns to that activity and finishAfterLaunch is not applied;
	 * the intent is still built from the stored context.
	 */
	public void gotoReceiveAddrChangeForResult(Activity activity) {
		Intent intent = new Intent(context, ReceiveAddrChangeListActivity.class);
		intent.putExtra("fromPage", "page_home");
		intent.putExtra("canBack", true);
		activity.startActivityForResult(intent, 1);
	}

	public void gotoCoupons() {
		startIntent(new Intent(context, CouponsActivity.class));
	}

	public void gotoMyOrderList() {
		startIntent(new Intent(context, MyOrderListActivity.class));
	}

	public void gotoSxsOrderListAll() {
		// Status 0 is passed to request the full list.
		gotoSxsOrderList(0);
	}

	public void gotoSxsOrderList(int status) {
		Intent intent = new Intent(context, SXSOrderListActivity.class);
		// Every launch carries "other" set to "sxs" alongside the numeric status.
		intent.putExtra("other", "sxs");
		intent.putExtra("sxs_order_status", status);
		startIntent(intent);
	}

	public void gotoEBuyOrderList() {
		gotoEBuyOrderListFrom("");
	}

	/**
	 * A null or empty fromPage leaves fromFlag out entirely; gotoEBuyOrderList passes "" to get
	 * that case.
	 */
	public void gotoEBuyOrderListFrom(String fromPage) {
		Intent intent = new Intent(context, EBuyOrderListActivity.class);
		if (!TextUtils.isEmpty(fromPage)) {
			intent.putExtra("fromFlag", fromPage);
		}
		startIntent(intent);
	}

	public void gotoMyOrderDetail(String orderId) {
		Intent intent = new Intent(context, MyOrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		startIntent(intent);
	}


	public void gotoSxsOrderDetail(String orderId) {
		Intent intent = new Intent(context, SXSOrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		startIntent(intent);
	}

	public void gotoSxsOrderDetailInStore(String orderId, String storeCode) {
		Intent intent = new Intent(context, SXSOrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("storeCode", storeCode);
		startIntent(intent);
	}

	/**
	 * These detail variants open the same activity and differ only by the orderType extra; the
	 * ebuy variant sends its id under b2cOrderId instead of orderId.
	 */
	public void gotoSmallShopOrderDetail(String orderId) {
		Intent intent = new Intent(context, MyOrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderType", "small_shop_order");
		startIntent(intent);
	}

	public void gotoEbuyOrderDetail(String b2cOrderId) {
		Intent intent = new Intent(context, MyOrderDetailActivity.class);
		intent.putExtra("b2cOrderId", b2cOrderId);
		intent.putExtra("orderType", "ebuy_order");
		startIntent(intent);
	}

	public void gotoCenterOrderDetail(String orderId) {
		Intent intent = new Intent(context, MyOrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderType", "center_order");
		startIntent(intent);
	}

	public void gotoMyOrderFollow(String orderId) {
		Intent intent = new Intent(context, MyOrderFollowActivity.class);
		intent.putExtra("orderId", orderId);
		startIntent(intent);
	}

	public void gotoSxsOrderFollow(String orderId) {
		// Fixes the follow type to sxs_shop_order; gotoMyOrderFollow sends no orderType at all.
		gotoOrderFollowWithType(orderId, "sxs_shop_order");
	}

	public void gotoOrderFollowWithType(String orderId, String type) {
		Intent intent = new Intent(context, MyOrderFollowActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderType", type);
		startIntent(intent);
	}

	public void gotoOrderFollowDetail(OrderDetailData orderDetailData, String orderType) {
		// Null data does nothing. firstImg is the first item's image URL, or "" when the item list
		// is null or empty, so that extra is always present.
		if (orderDetailData != null) {
			Intent intent = new Intent(context,
					MyOrderFollowActivity.class);
			intent.putExtra("orderId", orderDetailData.getOrderId());
			intent.putExtra("orderType", orderType);
			intent.putExtra("orderTime", orderDetailData.getOrderTime());
			intent.putExtra("orderPayAmt", orderDetailData.getPayAmt());
			intent.putExtra("orderStatus",
					orderDetailData.getStatus());
			intent.putExtra("orderStatusDes",
					orderDetailData.getStatusShow());
			intent.putExtra("firstImg",
					orderDetailData.getOrderItems() != null && orderDetailData.getOrderItems().size() > 0 ? orderDetailData.getOrderItems().get(0).getNewImageUrl() : "");
			intent.putExtra("orderCmmdtyCodes", orderDetailData.getProductCodes());
			startIntent(intent);
		}
	}

	public void gotoReceiveAddrList() {
		startIntent(new Intent(context, ReceiveAddrListActivity.class));
	}

	/**
	 * 接口页面跳转
	 *
	 * @param suningActivity
	 * @param code
	 */
	public void startServiceByCode(final SuningActivity suningActivity, int code) {
		// The argument is only null-checked; each handled code acts only when the stored context
		// is the base activity type, and only after gotoLogin reports result 1. Codes other than
		// 1013, 1014, 1015 and 1018 do nothing.
		if (suningActivity != null) {
			switch (code) {
				case 1013:
					if (context != null && context instanceof SuningActivity) {
						final SuningActivity activity = (SuningActivity) context;
						activity.gotoLogin(new LoginListener() {

							@Override
							public void onLoginResult(int result) {
								if (1 == result) {
									callEpayService(activity,
											EPAFusionProxy.CallServiceType.PAYMENTCODE);
								}
							}
						});
					}
					break;
				case 1014:
					if (context != null && context instanceof SuningActivity) {
						// 绑卡管理
						final SuningActivity activity = (SuningActivity) context;
						activity.gotoLogin(new LoginListener() {

							@Override
							public void onLoginResult(int result) {
								if (1 == result) {
									// SDK state and device fingerprint are set up first, then the
									// bank-card screen starts straight on the activity with the
									// new-task flag, bypassing startIntent and finishAfterLaunch.
									EPAFusionState.init(activity, fusionCallback);
									DeviceFingerprintManager.initDeviceFingerprint();
									Intent intent = new Intent(activity, BankCardManagerActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("showTab", "0");
									intent.putExtras(bundle);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									activity.startActivity(intent);
								}
							}
						});
					}
					break;
				// Codes 1015 and 1018 both start the HOME_CHARGE service after login.
				case 1015:
					if (context != null && context instanceof SuningActivity) {
						final SuningActivity activity = (SuningActivity) context;
						activity.gotoLogin(new LoginListener() {
							@Override
							public void onLoginResult(int result) {
								if (1 == result) {
									callEpayService(activity,
											EPAFusionProxy.CallServiceType.HOME_CHARGE);
								}
							}
						});
					}
					break;
				case 1018:
					if (context != null && context instanceof SuningActivity) {
						final SuningActivity activity = (SuningActivity) context;
						activity.gotoLogin(new LoginListener() {

							@Override
							public void onLoginResult(int result) {
								if (1 == result) {
									callEpayService(activity,
											EPAFusionProxy.CallServiceType.HOME_CHARGE);
								}
							}
						});
					}
					break;
			}
		}
	}

	/**
	 * Every service call gets showTab "0" and PayCode "100" in its bundle plus fusionCallback, so
	 * the SDK can query login state, user id and token; the parameter context shadows the field.
	 */
	private void callEpayService(Context context, EPAFusionProxy.CallServiceType serviceType) {
		Bundle bundle = new Bundle();
		bundle.putString("showTab", "0");

		bundle.putString("PayCode", "100");
		EPAFusionProxy.start(context, EPAFusionProxy.EPAFusionSourceType.EBUY_ANDROID,
				serviceType, bundle, fusionCallback);
	}

	/**
	 * 客服消息接口页跳转
	 *
	 * @param activity
	 */
	public void gotoNewsList(final SuningActivity activity) {
		// Opens the plugin's news list with new-task and clear-top flags through launchPlugin
		// instead of startIntent; a null activity does nothing.
		if (activity != null) {
			DLIntent intent = new DLIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setPluginPackage("com.mivaro.mobile.yunxin");
			intent.setPluginClass("com.mivaro.mobile.yunxin.activity.NewsListActivity");
			activity.launchPlugin(intent, "libcom_suning_store_yunxin.apk");
		}
	}

	public void gotoScanStore() {
		// The MY_ZBAR switch picks the scanner: only an isOpen value of exactly "1" selects the
		// zbar screen, while a missing switch service, missing switch or any other value falls
		// back to the default scan screen.
		SwitchManager2 switchManager = SuningApplication.getInstance().getSwitchService();
		boolean isOpen = false;
		if (null != switchManager) {
			SwitchInfo switchInfo = switchManager.getSwitchInfo("MY_ZBAR");
			if (null != switchInfo) {
				isOpen = "1".equals(switchInfo.getIsOpen());
			}
		}
		if (isOpen) {
			startIntent(new Intent(context, ZbarScanStoreActivity.class));
		} else {
			startIntent(new Intent(context, ScanStoreActivity.class));
		}
	}

	public void gotoRecentlyShelves(boolean isComeFromProduct) {
		Intent i = new Intent();
		i.setClass(context, RecentlyShelvesActivity.class);
		i.putExtra("come_from_product", isComeFromProduct);
		startIntent(i);
	}

	public void gotoScanShelfProduct(int eventId) {
		Intent i = new Intent();
		i.putExtra("eventId", eventId);
		i.setClass(context, ScanShelfProductActivity.class);
		startIntent(i);
	}

	public void gotoScanShelf() {
		// Same switch rule as gotoScanStore, applied to the shelf scanner screens.
		boolean isOpenZbarScan = false;
		Intent i = new Intent();
		SwitchManager2 switchManager = SuningApplication.getInstance().getSwitchService();
		if (switchManager != null) {
			SwitchInfo switchInfo = switchManager.getSwitchInfo("MY_ZBAR");
			if (switchInfo != null) {
				isOpenZbarScan = "1".equals(switchInfo.getIsOpen());
			}
		}
		if (isOpenZbarScan) {
			i.setClass(context, ZbarScanShelfActivity.class);
		} else {
			i.setClass(context, ScanShelfActivity.class);
		}
		startIntent(i);
	}

	public void gotoShelvesGuide() {
		Intent i = new Intent();
		i.setClass(context, ShelvesGuideActivity.class);
		startIntent(i);
	}

	public void gotoSelfPaySuccess(String orderId, Constants.EOrderType otderType, String orderPrice) {
		Intent intent = new Intent(context, SelfPaySuccessActivity.class);
		intent.putExtra("orderId", orderId);
		// The enum is sent as its numeric id in string form, so a null otderType throws before
		// anything starts.
		intent.putExtra("orderType", String.valueOf(otderType.getId()));
		intent.putExtra("orderPrice", orderPrice);
		startIntent(intent);
	}

	public void gotoShelvesPaySuccess(String orderId, String orderStatus, String orderPrice) {
		Intent intent = new Intent(context, ShelvesPaySuccessActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderType", orderStatus);
		intent.putExtra("orderPrice", orderPrice);
		startIntent(intent);
	}

	/**
	 * The chat plugin opens with product extras; the gId extra is one of two fixed values chosen
	 * by whether UrlConfig.ENV equals "prd", and comeFrompage "fourGoodpage" marks the entry
	 * source. A null activity does nothing.
	 */
	public void openProductChat(final SuningActivity activity, String url, String productId, String name, String imgUrl, String price, String groupmember, String shopName) {
		if (activity != null) {
			DLIntent intent = new DLIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setPluginPackage("com.mivaro.mobile.yunxin");
			intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
			if (UrlConfig.ENV.equals("prd")) {
				intent.putExtra("gId", "496039");
			} else {
				intent.putExtra("gId", "59467");
			}
			intent.putExtra("productUrl", url);
			intent.putExtra("productId", productId);
			intent.putExtra("goodsName", name);
			intent.putExtra("productImage", imgUrl);
			intent.putExtra("goods_price", price);
			intent.putExtra("groupmember", groupmember);
			intent.putExtra("shopName", shopName);
			intent.putExtra("comeFrompage", "fourGoodpage");
			activity.launchPlugin(intent, "libcom_suning_store_yunxin.apk");
		}
	}

	/**
	 * Order variant of the chat launch with its own pair of gId values under the same ENV check;
	 * it adds new-task only, unlike openChat, which also clears top.
	 */
	public void openOrderChat(final SuningActivity activity, String orderId, String money, String itemStatus, String imgUrl, String consigneeTime) {
		if (activity != null) {
			DLIntent intent = new DLIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setPluginPackage("com.mivaro.mobile.yunxin");
			intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
			if (UrlConfig.ENV.equals("prd")) {
				intent.putExtra("gId", "496040");
			} else {
				intent.putExtra("gId", "59468");
			}
			intent.putExtra("orderCode", orderId);
			intent.putExtra("comeFrompage", "orderconsult");
			intent.putExtra("order_cost", money);
			intent.putExtra("order_status", itemStatus);
			intent.putExtra("order_datetime", consigneeTime);
			intent.putExtra("order_productImage", imgUrl);
			activity.launchPlugin(intent,"libcom_suning_store_yunxin.apk");
		}
	}

	public void gotoComplaint(String orderId, boolean isMySXSOrder) {
		Intent intent = new Intent(context, ComplaintActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("complaint_flag", isMySXSOrder);
		startIntent(intent);
	}

	public void gotoConfirmOrder(String backCode, boolean isCloud) {
		// Only the sales type derived from backCode by FunctionUtil.getSalesType is passed;
		// backCode itself does not reach the screen.
		String commdtyType = FunctionUtil.getSalesType(backCode);
		Intent intent = new Intent(context, ConfirmOrderInfoActivity.class);
		intent.putExtra("commdtyType", commdtyType);
		intent.putExtra("isCloudDiamond", isCloud);
		startIntent(intent);
	}

	public void gotoCapture(int source) {
		Intent intent = new Intent(context, CaptureActivity.class);
		intent.putExtra("source", source);
		startIntent(intent);
	}

	/**
	 * Builds a PayInfo for the order with pay source ORDER and type EPAY_SDK; the listener is
	 * attached before startPay so the assistant has it from the start of the payment.
	 */
	public void startPay(SuningActivity activity,String orderNo,PayAssistant.PayListener payListener){
		PayInfo payInfo = new PayInfo(1, orderNo, "", null, PayInfo.PayFrom.ORDER,
				PayInfo.PayType.EPAY_SDK, "");
		PayAssistant payAssistant = new PayAssistant(activity, payInfo);
		payAssistant.setListener(payListener);
		payAssistant.startPay();
	}

	public void gotoAccountCheck() {
		// Appends the check path and query to the configured base URL constant and hands the
		// result to openWebPage with isPost false.
		openWebPage(new StringBuffer(SuningUrl.AQ_SUNING_COM).append("asc/wap/bvmobile/check_1.do?optAfterAuth=close").toString(), false);
	}

	public void gotoScanCodeGoods(SXSScanCodelModel scanCodeModel, String barCode) {
		Intent intent = new Intent(context, SXSScanCodeGoodsListActivity.class);
		intent.putExtra("scanCodelModel", scanCodeModel);
		intent.putExtra("barCode", barCode);
		startIntent(intent);
	}

	public void gotoTakeAwayAdvert(String cmsCode) {
		Intent intent = new Intent(context, TakeAwayAdvertActivity.class);
		intent.putExtra("cmsCode", cmsCode);
		startIntent(intent);
	}

	public void gotoUnused(String url) {
	}

	public void gotoSxsConfirmPay(String orderId, String omsOrderId) {
		Intent intent = new Intent(context, SXSConfirmPayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("omsOrderId", omsOrderId);
		startIntent(intent);
	}

	public void gotoConfirmToPay(String orderId, String paySource, String orderType) {
		Intent intent = new Intent(context, ConfirmToPayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("paySource", paySource);
		intent.putExtra("orderType", orderType);
		startIntent(intent);
	}

	public void gotoLimit(String actId) {
		Intent intent = new Intent(context, LimitActivity.class);
		intent.putExtra("actId", actId);
		startIntent(intent);
	}

	public void gotoOrderService() {
		startIntent(new Intent(context, OrderServiceActivity.class));
	}

	public void gotoOrderFollow(OrderDetailData orderDetailData) {
		// Same extras and null rule as gotoOrderFollowDetail but without orderType, sent to a
		// different follow screen.
		if (orderDetailData != null) {
			Intent intent = new Intent(context,
					OrderFollowActivity.class);
			intent.putExtra("orderId", orderDetailData.getOrderId());
			intent.putExtra("orderTime", orderDetailData.getOrderTime());
			intent.putExtra("orderPayAmt", orderDetailData.getPayAmt());
			intent.putExtra("orderStatus",
					orderDetailData.getStatus());
			intent.putExtra("orderStatusDes",
					orderDetailData.getStatusShow());
			intent.putExtra("firstImg",
					orderDetailData.getOrderItems() != null && orderDetailData.getOrderItems().size() > 0 ? orderDetailData.getOrderItems().get(0).getNewImageUrl() : "");
			intent.putExtra("orderCmmdtyCodes", orderDetailData.getProductCodes());
			startIntent(intent);
		}
	}

	/**
	 * 跳转客服咨询页面
	 *
	 * @param activity
	 * @param orderId
	 * @param goodsPrice
	 * @param itemStatus
	 * @param goodsImageUrl
	 * @param consigneeTime
	 */
	public void openOrderConsult(final SuningActivity activity, String orderId, String goodsPrice, String itemStatus, String goodsImageUrl, String consigneeTime) {
		// Passes values positionally to openChat with both store flags false and the member,
		// product, shop and goods-name fields set to empty strings.
		openChat(activity, "orderconsult", false, false, orderId, goodsPrice, itemStatus,
				goodsImageUrl, consigneeTime, "", "", "", "", "");
	}

	/**
	 * 进入客服聊天
	 *
	 * @param activity     上下文
	 * @param comeFrompage 来源页面
	 */
	private void openChat(final SuningActivity activity, String comeFrompage, boolean isSWL, boolean isCStore, String orderId,
						  String orderTime, String orderCots, String orderStatus, String productCode, String memberId, String productId,
						  String shopCode, String shopName, String goodsName) {
		// A null activity does nothing; memberId is sent under the groupmember key, and new-task
		// plus clear-top flags are set before launchPlugin.
		if (activity != null) {
			DLIntent intent = new DLIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setPluginPackage("com.mivaro.mobile.yunxin");
			intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");

			intent.putExtra("comeFrompage", comeFrompage);

			intent.putExtra("isCStore", isCStore);
			intent.putExtra("isSWL", isSWL);

			intent.putExtra("orderCode", orderId);
			intent.putExtra("order_datetime", orderTime);
			intent.putExtra("order_cost", orderCots);
			intent.putExtra("order_status", orderStatus);
			intent.putExtra("order_productCode", productCode);

			intent.putExtra("shopCode", shopCode);
			intent.putExtra("shopName", shopName);

			intent.putExtra("productId", productId);
			intent.putExtra("goodsName", goodsName);

			intent.putExtra("groupmember", memberId);
			activity.launchPlugin(intent, "libcom_suning_store_yunxin.apk");
		}
	}


}
