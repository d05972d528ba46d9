/*
 * Routes navigation requests to registered modules and gives modules static access to the
 * installed ModuleManager's services, Application and database helper. homeBtnForward and
 * getDirectionActivity inspect an ad or product URL, fill a Bundle of extras and pick a numeric
 * page id. pageRouter hands that id to ModuleManager.route2, and when routing reports failure it
 * shows a toast and retries with page id 100001. Each static helper reads
 * ModuleManager.getInstance() at call time, and when no manager is installed it logs an error and
 * returns null or does nothing.
 */
package com.mivaro.mobile.module;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.router.PageRouter;
import com.mivaro.mobile.util.UrlUtils;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;

public abstract class BaseModule {

    /**
     * route2 takes the first two digits of a six-digit page id as the key into the registered
     * modules, so page 252013 yields 25, the value of PAGE_ROUTER_ID_COMMODITY.
     */
    public static final int PAGE_ROUTER_ID_FBRANDSALE = 32;
    public static final int PAGE_ROUTER_ID_WALLET = 23;
    public static final int PAGE_ROUTER_ID_YUNXIN = 24;
    public static final int PAGE_ROUTER_ID_WEBVIEW = 11;
    public static final int PAGE_ROUTER_ID_HOME = 37;
    public static final int PAGE_ROUTER_ID_NEARBY = 41;
    public static final int PAGE_ROUTER_ID_PINGOU = 39;
    public static final int PAGE_ROUTER_ID_ALIVE = 40;
    public static final int PAGE_ROUTER_ID_CHANNEL = 38;
    public static final int PAGE_ROUTER_ID_EBUY = 10;
    public static final int PAGE_ROUTER_ID_STORE = 22;
    public static final int PAGE_ROUTER_ID_COMMUNITY = 30;
    public static final int PAGE_ROUTER_ID_MOTHERBABY = 31;
    public static final int PAGE_ROUTER_ID_BARCODE = 33;
    public static final int PAGE_ROUTER_ID_SEARCH = 34;
    public static final int PAGE_ROUTER_ID_CATEGORY = 35;
    public static final int PAGE_ROUTER_ID_PERSONAL = 36;
    public static final int PAGE_ROUTER_ID_COMMODITY = 25;
    public static final int PAGE_ROUTER_ID_OVERSEABUY = 26;
    public static final int PAGE_ROUTER_ID_TRANSACTION = 27;
    public static final int PAGE_ROUTER_ID_MEMBER = 28;
    public static final int PAGE_ROUTER_ID_MARKETING = 29;
    public static final int PAGE_ROUTER_ID_CONTENT_FIND = 21;
    public static final int PAGE_ROUTER_ID_CSHOP = 20;
    
    private static String TAG="Module";

    /**
     * route2 calls route on this router for this module's page ids; it is assigned only through
     * ModuleManager.setPageRouter and must be set before any page of this module is routed.
     */
    PageRouter mPageRouter;
    
    /**
     * Called by ModuleManager.registerModule once per newly registered id; the router is
     * registered before the database hook, and the helper passed is whatever the builder supplied,
     * null if none was set.
     */
    void init(ModuleManager moduleManager) {
        registerRouter(moduleManager);
        addDatabaseListener(moduleManager.getDatabaseHelper());
    }

    /**
     *
     * @param moduleName
     *            simple class name of the module
     */
    protected static final BaseModule getModule(String moduleName) {
        // Returns null in three cases: no manager installed, an empty name (checked here, so
        // findModule's exception is never reached), or no module registered under that simple
        // class name.
        ModuleManager moduleManager = ModuleManager.getInstance();
        BaseModule module = null;
        if (moduleManager == null)
            SuningLog.e(TAG, "moduleManager is null");
        else if (TextUtils.isEmpty(moduleName))
            SuningLog.e(TAG, "moduleName is null");
        else
            module = moduleManager.findModule(moduleName);
        return module;
    }
    protected abstract void registerRouter(ModuleManager moduleManager);

    /**
     * 注册数据库表(可选)
     */
    protected void addDatabaseListener(SuningDBHelper helper) {

    }

    /**
     * Read from the installed manager on each call, so it is null before ModuleBuilder.build runs
     * or when no helper was given.
     */
    public final SuningDBHelper getDatabaseHelper() {
        ModuleManager moduleManager = ModuleManager.getInstance();
        SuningDBHelper dbHelper = null;
        if (moduleManager == null)
            SuningLog.e(TAG, "moduleManager is null");
        else
            dbHelper = moduleManager.getDatabaseHelper();
        return dbHelper;
    }
    
    /**
     * 首页按钮跳转处理
     */
    public static void homeBtnForward(Context context,String adUrl){
    	homeBtnForward(context, null,adUrl);
    }
    /**
     * 首页按钮跳转处理
     */
    public static void getDirectionActivity(Context context,String adUrl){
    	// Uses request code 7 by default; unlike homeBtnForward this path never checks for product
    	// arguments.
    	getDirectionActivity(context,7,adUrl);
    }
    public static void getDirectionActivity(Context context,int requestCode,String adUrl){
    	final String KEY = "adTypeCode=";
    	// Only URLs holding the literal adTypeCode= key are parsed; anything else, including that
    	// key with an empty value, opens the home page.
    	if(adUrl.contains(KEY)){
    		Bundle extras = UrlUtils.parseUrlParams(adUrl);
    		String adTypeCode = extras.getString("adTypeCode");
    		if(!TextUtils.isEmpty(adTypeCode)){
    			// qiangId and chanId are copied under activityTitle and activityRule; adTypeCode
    			// is passed as a string, so a non-numeric value is logged and dropped by
    			// pageRouter.
    			extras.putString("activityTitle", extras.getString("qiangId"));
    			extras.putString("activityRule", extras.getString("chanId"));
    			pageRouter(context, requestCode, adTypeCode, extras);
		}else {
			// 走到这里说明adTypeCode 不存在
			startHome(context);
		}
	}else {
		// 走到这里说明adutl中不存在adTypeCode 了
		startHome(context);
	}
    }
    public static void homeBtnForward(Context context,String title,String adUrl){
        homeBtnForward(context, title, adUrl,null);
    }

    /**
     * Checks the URL in a fixed order: product arguments, then an adTypeCode= key, then an adId=
     * key, and otherwise an activity page, so a URL matching several cases takes the earliest one.
     * Every route here uses request code 0.
     */
    public static void homeBtnForward(Context context,String title,String adUrl, String from){
    	// 检查是否是商品详情页面
    	ArrayList<String> args = UrlUtils.parseProductArgs(adUrl);
    	if(args !=null && args.size()>1){
    		// 说明传进来的是一个商品详情页面
    		String shopCode = null;
    		String productCode = "";
    		String productTypeStr = args.get(0);
    		// Two arguments are type and product code with no shop; three put a shop code in the
    		// middle; more than three leave productCode empty and shopCode null.
    		if(args.size() == 2){
    			productCode = args.get(1);
			}else if (args.size() == 3) {
				shopCode = args.get(1);
				productCode = args.get(2);
			}
    		Bundle bundle = new Bundle();
    		bundle.putString("shopCode", shopCode);
    		bundle.putString("productCode", productCode);
            // Type 1 maps to productType 0 and type 2 to 1; any other type leaves productType
            // unset. For args [2, S, P] the bundle holds shopCode S, productCode P and productType
            // 1.
            if ("1".equals(productTypeStr) ) {
                bundle.putString("productType", "0");
            } else if ("2".equals(productTypeStr)) {
                bundle.putString("productType", "1");
            }
    		pageRouter(context, 0, 252013, bundle);
		}else if(adUrl.contains("adTypeCode=")){
    		Bundle extras = UrlUtils.parseUrlParams(adUrl);
    		// If the URL yields no parameter bundle, nothing is routed and the home page is not
    		// opened either.
    		if(extras != null){
        		String adTypeCode = extras.getString("adTypeCode");
        		String adId = extras.getString("adId");
        		if(!TextUtils.isEmpty(adTypeCode)){
        			extras.putString("activityTitle", extras.getString("qiangId"));
        			extras.putString("activityRule", extras.getString("chanId"));
        			pageRouter(context, 0, adTypeCode, extras);
				}else {
					// 走到这里说明adTypeCode 不存在
					startHome(context);
				}
    		}
    	   
		}else if(adUrl.contains("adId=")){
			//走首页
		    startHome(context);
		}else {
			// 走到这里说明是活动的url
			Bundle bundle = new Bundle();
			// An empty title or source is left out of the bundle, and the whole URL travels under
			// adId.
			if(!TextUtils.isEmpty(title)){
				bundle.putString("activityName", title);
			}
            if (!TextUtils.isEmpty(from)) {
                bundle.putString("webview_source", from);
            }
			bundle.putString("adId", adUrl);
			pageRouter(context, 0, 110001, bundle);
		}


	}
    public static void startHome(Context context){
    	pageRouter(context, 0, 100001, null);
    }

    /**
     * <pre>
     * 对外导流的跳转（模块间跳转）
     * </pre>
     *
     * @param context
     * @param requestCode
     *            路由标识
     */
    public static final void pageRouter(Context context, int requestCode, String pageId, Bundle extras) {
        // A page id that does not parse as an int, such as "abc", is logged and dropped with no
        // fallback to the home page.
        int pageId_int = 0;
        try {
            pageId_int = Integer.valueOf(pageId);
        } catch (Exception e) {
            SuningLog.e(TAG, e);
            return;
        }
        pageRouter(context, requestCode, pageId_int, extras);
    }

    /**
     * <pre>
     * 对外导流的跳转（模块间跳转）
     * </pre>
     *
     * @param context
     * @param requestCode
     *            路由标识
     */
    public static final void pageRouter(Context context, int requestCode, int pageId, Bundle extras) {
        ModuleManager moduleManager = ModuleManager.getInstance();
        if (moduleManager == null)
            SuningLog.e(TAG, "moduleManager is null");
        else {
            // route2 reports false only when a six-digit id's module is not registered or that
            // module's router declines; ids sent to the general router always count as success.
            boolean routerResult = moduleManager.route2(context, requestCode, pageId, extras);
            if (!routerResult)
                startDefaultPage(context, requestCode, moduleManager, extras);
        }
    }

    /**
     * 导流失败时的默认处理
     *
     * @param context
     * @param requestCode
     *            路由标识
     */
    private static void startDefaultPage(Context context, int requestCode, ModuleManager moduleManager, Bundle extras) {
        // The result of this retry is ignored, so if page 100001 also fails to route nothing
        // further happens.
        ToastUtil.showMessage(context, R.string.barcode_activity_over);
        // 失败时跳转首页
        moduleManager.route2(context, requestCode, 100001, extras);
    }

    /**
     * Looks the name up in the map given to ModuleBuilder.withServices; an unknown name gives
     * null, while an empty name makes the manager throw.
     */
    public static final SuningService getService(String serviceName) {
        ModuleManager moduleManager = ModuleManager.getInstance();
        SuningService service = null;
        if (moduleManager == null)
            SuningLog.e(TAG, "moduleManager is null");
        else
            service = moduleManager.getService(serviceName);
        return service;
    }

    public static final Application getApplication() {
        ModuleManager moduleManager = ModuleManager.getInstance();
        Application application = null;
        if (moduleManager == null)
            SuningLog.e(TAG, "moduleManager is null");
        else
            application = moduleManager.getApplication();
        return application;
    }

    public static TransactionService getTransactionService() {
        // Each typed getter casts the looked-up service; a missing key gives null, and a service
        // of another type under that key throws ClassCastException.
        return (TransactionService) getService("shop_cart");
    }

    public static LocationService getLocationService() {
        return (LocationService) getService("location");
    }

    public static SaleService getSaleService() {
        return (SaleService) getService("SALE");
    }

    public static DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    public static NetConnectService getNetConnectService() {
        return (NetConnectService) getService("net_connect");
    }

    public static UserService getUserService() {
        return (UserService) getService("user");
    }
}
