/*
 * Hosts a web page in a BusyWebView. onCreate reads launch options from the Intent and configures
 * the view. It then takes the target URL from a sticky BannerUrlEvent and hands it to loadPage.
 * loadPage may rewrite the URL, turn on cookies, or send message 269 to start auto-login instead
 * of loading anything. While the activity is started it is registered with EventBus, so a later
 * BannerUrlEvent reloads the view with its URL. A cart button in the title bar opens the cart, and
 * its count is refreshed on every resume.
 */
package com.mivaro.mobile.msd.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.model.event.BannerUrlEvent;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.webview.SNCookieManager;

import java.net.URLEncoder;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类webview
 *
 */
public class BaseWebActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Protected so subclasses can reach the same web view that onCreate configures and loadPage
	 * drives.
	 */
	protected BusyWebView webView;

	/**
	 * Body for POST loads; readIntentExtras may set it to null, so loadBannerUrl passes an empty
	 * string in that case.
	 */
	protected String param = "";
	private RelativeLayout titleLayout;
	private String currentUrl;

	private String pageTitle;
	private String webSource;
	private boolean clearTop;
	private String backActivityName;
	private boolean keepOpen = false;
	private boolean showTitle = true;
	private boolean isPost = false;
	private View cartButton;
	private TextView cartCountView;
	HostnameVerifier hostnameVerifier = new WebHostnameVerifier(this);

    /**
     * 处理登录请求消息
     * @param message
     */
    @Override
    public void handleMessage(Message message){
        // Only 269 is handled: loadPage sends it when the URL demands a login and the user is not
        // logged in, so the page is not loaded and autoLogin runs instead.
        switch (message.what) {
            case 269:
                hideInnerLoadView();
                autoLogin(mHandler);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        cartButton = findViewById(R.id.cartBtn);
        cartCountView = (TextView) findViewById(R.id.shopcart_count_txt);
        cartButton.setOnClickListener(this);
        webView = (BusyWebView) findViewById(R.id.webview);
		// Must run before the three setters below, which forward the title, source and clear-top
		// values it reads.
		readIntentExtras();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setPageTitle(pageTitle);
		webView.setPageSource(webSource);
		webView.setClearTop(clearTop);

		setBackBtnVisibility(View.VISIBLE);
		setIsUseSatelliteMenu(false);

        // Runs after the web view is configured; if no sticky BannerUrlEvent is present, nothing
        // is loaded.
        loadBannerUrl();
    }

    void loadBannerUrl() {
        BannerUrlEvent bannerUrlEvent = EventBus.getDefault().getStickyEvent(BannerUrlEvent.class);
        if (bannerUrlEvent != null) {
            // Removing the sticky event here stops the register call in onStart from delivering it
            // again to urlEventBus, which would load the same URL a second time.
            EventBus.getDefault().removeStickyEvent(bannerUrlEvent);

            //控制购物车图标显隐
            String isShowCart = bannerUrlEvent.getIsShowCart();
            // Only the exact string "1" shows the cart button; null or any other value hides it.
            if("1".equals(isShowCart))
                cartButton.setVisibility(View.VISIBLE);
            else
                cartButton.setVisibility(View.GONE);

            currentUrl = bannerUrlEvent.getUrl();
            if (!TextUtils.isEmpty(currentUrl)){
                updateTitleVisibility(currentUrl); //update title
                // The city cookie is written only for logged-out users, so the page still sees the
                // city from the application's city code.
                if(!Login.isLogin()){
                    SNCookieManager.addCityCookie(this, currentUrl, SuningEBuyApplication.getInstance().getCityCode());
                } //未登录时写入城市cookie

                // isPost comes from the Intent, so the same URL can arrive as a GET or as a POST
                // carrying param.
                loadPage(isPost, currentUrl, param == null ? "" : param); //load page
            }else{
                // An empty or null URL leaves nothing to show, so the activity reports the error
                // and closes.
                displayToast(R.string.title_intent_error);
                finish();
            }
        }
    }

    //接收EventBus
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void urlEventBus(BannerUrlEvent urlEvent) {
        LogX.d("BaseWebActivity", "urlEventBus");
        // Loads the new URL straight away with a GET, without the rewriting, cookie or login steps
        // that loadPage performs.
        currentUrl = urlEvent.getUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            webView.loadUrl(currentUrl);
        }
    }
    
    /**
     * 提取外部启动这个页面传递的参数
     */
    private void readIntentExtras(){
    	Intent intent = getIntent();
        // Defaults when an extra is absent: title shown, GET rather than POST, clear-top on, and
        // keepOpen off.
        showTitle = intent.getBooleanExtra("isShowTitle", true);
        pageTitle = intent.getStringExtra("activityName");
        isPost = intent.getBooleanExtra("isPost", false);
        clearTop = intent.getBooleanExtra("isNeedClearTop", true);
        webSource = intent.getStringExtra("webview_source");
        backActivityName = intent.getStringExtra("activity_name_on_back");
        keepOpen = intent.getBooleanExtra("webview_isnotclose", false);
        
        param = intent.getStringExtra("param");
    }

	   @Override
	   protected void onStart() {
		   super.onStart();
		   // Paired with the unregister in onStop, so events reach this activity only between
		   // onStart and onStop.
		   EventBus.getDefault().register(BaseWebActivity.this); //注册订阅者
	   }

	@Override
   protected void onPause() {
       super.onPause();

       webView.onPause();
   }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is reread from CartManager on each resume, so changes made on other
        // screens appear when the user returns.
        webView.onResume();

        // 更新购物车数量
		cartCountView.setText(CartManager.getInstance().getBtnCartQuntity());
    }

	   @Override
	   protected void onStop() {
		   EventBus.getDefault().unregister(BaseWebActivity.this); //注销订阅者
		   super.onStop();
	   }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            try {
                // Each teardown step is inside the try, so a failure is logged and super.onDestroy
                // still runs.
                webView.handleDestroy();

                ViewGroup vg = (ViewGroup)(webView.getParent());
                vg.removeAllViews();
                webView.removeAllViews();
            	webView.destroy();
            } catch (Exception e) {
                LogX.printStackTrace(e);
            }
        }
        super.onDestroy();
    }

	
	/**
	 * 根据链接控制标题栏显隐
	 * @param currUrl
	 */
	private void updateTitleVisibility(String currUrl){
		// The bar shows only when the Intent allowed a title and the URL lacks the marker checked
		// here; a null URL counts as lacking it.
		if (showTitle && (currUrl == null || !currUrl.contains(
				"SNMWCshopInfoView"))){
			titleLayout.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(pageTitle)){
				setPageTitle(pageTitle);
			}
		}else{
			titleLayout.setVisibility(View.GONE);
		}
	}

    @Override
    public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cartBtn:
				startCartActivity();
				break;
		}
	}
	
	/**
     * @param isPost 是否以POST方式加载
     * @param url
     * @param params POST参数
     */
    protected void loadPage(boolean isPost, String url, String params) {
    	// URLs with this marker are wrapped in a trustLogin request on the passport prefix, and
    	// the original URL is carried as targetUrl.
    	if (url.contains("manzuo")) {
    		SuningEBuyConfig ebuyConfig = SuningEBuyConfig.getInstance();
    		StringBuilder builder = new StringBuilder();
			builder.append(ebuyConfig.mHttpsPassPortPrefix);
			builder.append("trustLogin?sysCode=");
			builder.append("manzuowap");
			
			builder.append("&targetUrl=");
			// The original URL is encoded so that its own ? and & characters stay inside the
			// single targetUrl parameter.
			builder.append(URLEncoder.encode(url));

			builder.append("&mode=restrict");
			builder.append("&cancelOptimize=");
			builder.append("true");
			
			url = builder.toString();
    	}

		if (url.contains("snbook")) {
			// For URLs with this marker, the web view's cookies are switched on and synced before
			// loading.
			CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
			CookieManager.getInstance().setAcceptCookie(true);
			cookieSyncManager.sync();
		}

		//只有在URL中包含了isSNMobileLogin关键字才需要检测是不是登录了
        LogX.e("---webview---", "url = " + url);
        LogX.e("---webview---", "isLogin = " + Login.isLogin());
		// Login is checked only when the URL carries this keyword; otherwise the page loads
		// whatever the login state.
		if(url.contains("isSNMobileLogin") && !Login.isLogin()){
            mHandler.sendEmptyMessage(269);
        }else{
        	if (isPost) {
                // The POST body is the params string encoded as UTF-8 bytes.
                webView.postUrl(url, EncodingUtils.getBytes(params, "utf-8"));
            } else {
                webView.loadUrl(url);
            }
        }
    }
	

}
