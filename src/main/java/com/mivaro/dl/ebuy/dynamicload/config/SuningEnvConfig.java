/*
 * Holds the base URLs that the app's network and web features build their requests from, and fills
 * them all for one deployment environment. A caller picks the environment through `setServiceEnv`,
 * which fills the instance's URL fields from one hard-coded table per environment and then passes
 * the same short environment code to `SNCookieManager`. A separate call, `setStatisticsEnv`,
 * records a possibly different environment for statistics and sets a static flag shared by every
 * instance. Until `setServiceEnv` runs, most URL fields are null or empty, and a few hold initial
 * test-server values, so it must be called before any URL is read.
 */
package com.mivaro.dl.ebuy.dynamicload.config;

import com.mivaro.mobile.sdk.b.AppEnvConfig;
import com.mivaro.mobile.sdk.persistent.IPersistentStore;
import com.mivaro.mobile.sdk.webview.SNCookieManager;

public class SuningEnvConfig extends AppEnvConfig {
	/**
	 * The three deployment environments, each carrying a short lowercase code that is what gets
	 * passed on to the cookie manager.
	 */
	public static enum Env {
		SIT("sit"), PRE("pre"), PRD("prd");
		/**
		 * Short code given by the constant's declaration, for example "sit" for SIT.
		 */
		private String env;

		Env(String env) {
			this.env = env;
		}

		/**
		 * Returns a label with a full-width colon, for example PRD gives "environment：prd", so use
		 * `getString` wherever the bare code is needed.
		 */
		public String toString() {
			return "environment：" + env;
		}

		/**
		 * Returns only the bare code, for example "pre" for PRE, which is the form `setServiceEnv`
		 * hands to the cookie manager.
		 */
		public String getString() {
			return this.env;
		}
	}

	/**
	 * Static, so one value is shared by all instances and the last `setStatisticsEnv` call on any
	 * instance wins; it is 1 only for PRD and 0 otherwise, including before any call.
	 */
	public static int statisticsEnvironment = 0;
	/**
	 * Environment last chosen for URLs; it is set at the start of `setUrlEnv`, before any branch
	 * runs.
	 */
	public Env env;
	/**
	 * Environment chosen for statistics; it is kept apart from `env`, so the two can differ.
	 */
	public Env envstatistics;
	public String srsRegisterPrefix;// 正常注册注册前缀
	public String staticUrl;
	public String mSearchHistoryUrl = "";

	/**
	 * This initial value lasts only until `setUrlEnv` runs, since each of the three branches
	 * assigns this field again.
	 */
	public String appStoreUrl = "http://10.19.250.55/appjson.shop.example/";// 应用程序下载地址接口
	public String httpImageCatentriesUrl = "";// 获取cmws服务器图片接口
	public String mobtsPrefix;// 短信相关api接口
	/**
	 * Like `appStoreUrl`, each environment branch overwrites this initial value.
	 */
	public String feedBackUrl = "http://10.21.135.48:8080/mms/";// 资讯反馈接口
	public String mLogonProtectUrl = "";// 登陆界面安全保护接口
	public String mCompanyRegisterUrl = "";
	public String mMySCode = "";// 我的门店二维码
	public String mCShopInfoPrdfix;// 门店信息接口前缀

	public String mRegisterUrlPrefix = "";// 应用注册前缀
	public String mResetPassWordWapUrl = "";// 忘记密码
	public String mMmslPrefix;

	/* 获取系统云接口全路径 */
	public String mCustomUrl;
	public String mAddrList;// 获取系统云收货人信息接口

	public String mPriceUrl = "";
	public String priceImagUrl;

	public String mUrl;
	public String mWebUrl;
	public String mSearchAddr;

	public String mApiMtsWebUrl="";
	public String mApiUrl="";

	public String mtsUrl;
	public String mCloudCartReqPrefix;// 云购物车
	public String mCartReqPrefix;

	/* 获取payment支付接口全路径 */
	public String moisUrl;
	public String mElecTwoCodePic = "";// 电子券二维码配置接口
	public String payPP = "";
	public String mBarCode_O2O_url = "";// 商品详情条形码查询接口配置

	public String mobtsUrl;

	/* 反馈模块接口 */
	public String mUserFeedback = "";

	/* 会员功能相关 */
	public String mMemberReqPrefix;// 会员接口提供

	/* 长链接转短链接接口 */
	public String mCreateShortUrl = "";

	/* EPP支付的URL */
	public String wapEppRechargeUrl;
	public String wapMyEppUrl;
	public String wapEppPayUrl;
	public String mEpayWapNew = "";
	public String mVIPWorldUrl = "";

	/* 地址URL参数配置 */
	public String lbsPrefix;

	/*基础*/
	public String httpmtsUrl;
	public String httpPrefix;
	public String httpsPrefix;
	public String mtsPrefix;
	public String httpImageCatentriesUrlFromB2C = "";

	public String mStoreOrderPrefix;
	public String mMemNicknameSexPrefix = "";
	public String mConsultUrl = "";

	/**
	 * The initial "00" matches the value PRE and PRD set, and SIT alone switches it to "01".
	 */
	public String mOpenUnionPayMode = "00";

	public String mCartSafeReqPrefix;
	/**
	 * Ends with "?" so request parameters can be appended directly; each environment branch
	 * replaces this value.
	 */
	public String resetPwdImgVerifyUrl = "http://vcs.shop.example/vcs/imageCode.htm?";
	public String msdUimgPrefix;

	public String mHttpsPassPortPrefix;
	public String mHighRiskUrl = "";
	public String mMalicioursRegisterUrl = "";
	public String hotBrandUrl = "";

	/**
	 * Fills the URL fields first and only then tells the cookie manager, passing the bare code
	 * such as "sit" rather than the `toString` label. A null argument fails inside `setUrlEnv`
	 * before the cookie manager is reached.
	 */
	protected void setServiceEnv(Env env) {
		setUrlEnv(env);
		SNCookieManager.setEnv(env.getString());
	}

	/**
	 * Overwrites the fields that the chosen branch assigns and clears nothing, so calling it again
	 * with another environment replaces those values in place. Fields that no branch assigns keep
	 * their initial values. The if/else-if chain covers all three constants, so any non-null
	 * argument selects exactly one branch.
	 */
	private void setUrlEnv(Env env) {
		// Stored before the branch test, so a null argument leaves `env` null and then throws a
		// NullPointerException on the `equals` call that follows.
		this.env = env;
		// Test tables: most hosts here carry a "sit" marker and use plain http, and a few entries
		// point at raw IP addresses.
		if (env.equals(Env.SIT)) {
			// 测试环境
			this.httpmtsUrl = "http://msit.shop-test.example/mts-web/";
			// 注册前缀
			this.mRegisterUrlPrefix = "http://wapsit.shop-test.example/";
			// 前缀
			this.mtsUrl = "http://mtssit.shop-test.example/mts-web/";
			// 反馈前缀
			this.mobtsUrl = "http://mobtssit.shop-test.example/shop-web-mobile/";
			// payment模块
			this.moisUrl = "http://moissit.shop-test.example/";
			this.mUrl = "http://msit.shop-test.example/";
			this.mWebUrl = "http://msit.shop-test.example/mts-web/";
			this.mCustomUrl = "http://cmwssit.shop-test.example/cmws-web/";
			// 应用程序下载地址接口
			this.appStoreUrl = "http://10.19.250.55/appjson.shop.example/";
			this.feedBackUrl = "http://10.19.95.196:9080/mms/";
			// 主站http接口前缀
			this.httpPrefix = "http://b2csit.shop-test.example/webapp/wcs/stores/servlet/";
			// 主站https接口前缀
			this.httpsPrefix = "https://sslsit.shop-test.example/webapp/wcs/stores/servlet/";
			// SIT is the only branch that sets this mode to "01"; PRE and PRD keep "00".
			this.mOpenUnionPayMode = "01";
			// 门店订单模块
			this.mStoreOrderPrefix = "http://api.msit.shop-test.example/";
			// 静态页面
			this.staticUrl = "http://b2csit.shop-test.example/emall/";
			// 咨询
			this.mConsultUrl = "http://api.msit.shop-test.example/consultation/";
			if (!env.equals(Env.SIT)) {
				// b2c获取接口地址
				this.httpPrefix = "http://10.21.146.81/webapp/wcs/stores/servlet/";
				// b2c安全接口地址
				this.httpsPrefix = "https://10.21.146.81/webapp/wcs/stores/servlet/";
			}
			// epp支付的域名
			this.wapEppRechargeUrl = "http://mpaysit.shop-test.example/epp-m/rechargeGateway/showCharge.htm";
			this.wapMyEppUrl = "http://mpaysit.shop-test.example/epp-m/show/userPay.htm";
			this.wapEppPayUrl = "https://mpaysit.shop-test.example/epp-paycore/payGateWay/show.htm?eppwappay";
			// 图片请求地址域名
			this.msdUimgPrefix = "http://uimgpre.shop-test.example/";
			this.lbsPrefix = "http://cmwssit.shop-test.example/cmws-web/lbs/";
			// The same field as `this.resetPwdImgVerifyUrl`, written without the qualifier.
			resetPwdImgVerifyUrl = "http://vcspre.shop-test.example/vcs/imageCode.htm?";
			this.mElecTwoCodePic = "http://10.19.95.100/uimg/cmf/cust_barcode1D/";
			this.mHttpsPassPortPrefix = "https://passportsit.shop-test.example/ids/";
			this.mCShopInfoPrdfix = "http://msit.shop-test.example/";
			this.mobtsPrefix = "http://mobimsgsit.shop-test.example/shop-web-mobile/";
			this.mtsPrefix = "http://mobimsgsit.shop-test.example/shop-web-mobile/";
			this.mApiMtsWebUrl = "http://api.msit.shop-test.example/mts-web/";
			this.mApiUrl = "http://api.msit.shop-test.example/";
			this.mMySCode = "http://smasit.shop-test.example/sma/m/myList.htm";
			this.payPP = "https://sitpaypassport.shop-test.example/ids/login";
			this.hotBrandUrl = "http://api.msit.shop-test.example/search/queryRecommendedBrand.do?";
			// This value is a full endpoint ending in ".do", not a prefix, so nothing is meant to
			// be appended to it.
			this.mCartSafeReqPrefix = "https://aqsit.shop-test.example/asc/wap/bvmobile/check_1.do";
			this.mCloudCartReqPrefix = "http://cmwssit.shop-test.example/cmws-web/app/";
			this.mMemberReqPrefix = "http://membersit.shop-test.example/webapp/wcs/stores/servlet/";
			this.mAddrList = "http://cmwssit.shop-test.example/cmws-web/address/";
			this.mSearchAddr = "http://cmwssit.shop-test.example/cmws-web/lbs/";
			this.mMmslPrefix = "https://msslsit.shop-test.example/";
			this.srsRegisterPrefix = "https://regsit.shop-test.example/";
			this.mMemNicknameSexPrefix = "http://api.msit.shop-test.example/";
			this.mResetPassWordWapUrl = "https://aqsit.shop-test.example/asc/wap/forgetpsw/show_1.do";
			this.mBarCode_O2O_url = "http://product.msit.shop-test.example/o2o/";
			this.mEpayWapNew = "https://mpaysit.shop-test.example/epwm/complete/doCompleteUserInfoInit.htm";
			this.mCreateShortUrl = "http://tsit.shop-test.example/";
			this.mVIPWorldUrl = "http://vipsit.shop-test.example/m_index.htm";
			// The value ends with "?ticket=", so the ticket value is concatenated straight onto
			// it; the next two fields follow the same pattern.
			this.mHighRiskUrl = "https://aqsit.shop-test.example/asc/wap/highrisk/getinfo_1.do?ticket=";
			this.mMalicioursRegisterUrl = "https://aqsit.shop-test.example/asc/wap/maliciousreg/getinfo_1.do?ticket=";
			this.mLogonProtectUrl = "https://aqsit.shop-test.example/asc/wap/loginpro/getinfo.do?ticket=";
			this.mUserFeedback = "http://s.shop.example/report/m/shopapp.htm";
			this.mCompanyRegisterUrl = "http://regsit.shop-test.example/wap/companystep1_show1.do";
			// Ends with "/", so a path segment can be appended to it directly.
			this.mPriceUrl = "http://icpssit.shop-test.example/icps-web/queryCmwsTinyDepotPrice/";
			this.httpImageCatentriesUrlFromB2C="http://10.19.95.100/b2c/catentries/";
			this.httpImageCatentriesUrl = "http://10.19.95.100/uimg/cmws/catentries/";
		} else if (env.equals(Env.PRE)) {
			this.httpmtsUrl = "http://mtspre.shop-test.example/mts-web/";
			// 注册前缀
			this.mRegisterUrlPrefix = "http://wappre.shop-test.example/";
			// 前缀
			this.mtsUrl = "http://mtspre.shop-test.example/mts-web/";
			// 反馈前缀
			this.mobtsUrl = "http://mobtspre.shop-test.example/shop-web-mobile/";
			// payment模块
			this.moisUrl = "http://moispre.shop-test.example/";
			this.mUrl = "http://mpre.shop-test.example/";
			this.mWebUrl = "http://mpre.shop-test.example/mts-web/";
			this.mCustomUrl = "http://cmwspre.shop-test.example/cmws-web/";
			// 应用程序下载地址接口
			this.appStoreUrl = "http://10.19.250.55/appjson.shop.example/";
			this.feedBackUrl = "http://10.19.95.196:9080/mms/";
			// 主站http接口前缀
			this.httpPrefix = "http://b2cpre.shop-test.example/webapp/wcs/stores/servlet/";
			// 主站https接口前缀
			this.httpsPrefix = "https://sslpre.shop-test.example/webapp/wcs/stores/servlet/";
			// epp支付域名
			this.wapEppRechargeUrl = "http://mpaypre.shop-test.example/epp-m/rechargeGateway/showCharge.htm";
			this.wapMyEppUrl = "http://mpaypre.shop-test.example/epp-m/show/userPay.htm";
			this.wapEppPayUrl = "https://mpaypre.shop-test.example/epp-paycore/payGateWay/show.htm?eppwappay";
			this.mOpenUnionPayMode = "00";
			// 门店订单模块
			this.mStoreOrderPrefix = "http://api.mpre.shop-test.example/";
			// 图片请求地址域名
			this.msdUimgPrefix = "http://uimgpre.shop-test.example/";
			this.lbsPrefix = "http://cmwspre.shop-test.example/cmws-web/lbs/";
			this.resetPwdImgVerifyUrl = "http://vcspre.shop-test.example/vcs/imageCode.htm?";
			this.mElecTwoCodePic = "http://10.19.95.100/uimg/cmf/cust_barcode1D/";
			this.staticUrl = "http://b2cpre.shop-test.example/emall/";
			this.mHttpsPassPortPrefix = "https://passportpre.shop-test.example/ids/";
			this.mCShopInfoPrdfix = "http://mpre.shop-test.example/";
			this.mobtsPrefix = "http://mobimsgpre.shop-test.example/shop-web-mobile/";
			// Unlike SIT, where `mtsPrefix` equals `mobtsPrefix`, here the two share a host but
			// differ in path.
			this.mtsPrefix = "http://mobimsgpre.shop-test.example/mts-web/";
			this.mConsultUrl = "http://api.mpre.shop-test.example/consultation/";
			this.mApiMtsWebUrl = "http://api.mpre.shop-test.example/mts-web/";
			this.mApiUrl = "http://api.mpre.shop-test.example/";
			this.mMySCode = "http://sma.shop.example/sma/m/myList.htm";
			this.payPP = "https://prepaypassport.shop-test.example/ids/login";
			this.hotBrandUrl = "http://api.mpre.shop-test.example/search/queryRecommendedBrand.do?";
			this.mCartSafeReqPrefix = "https://aqpre.shop-test.example/asc/wap/bvmobile/check_1.do";
			this.mCloudCartReqPrefix = "http://cmwspre.shop-test.example/cmws-web/app/";
			this.mMemberReqPrefix = "http://memberpre.shop-test.example/webapp/wcs/stores/servlet/";
			this.mAddrList = "http://cmwspre.shop-test.example/cmws-web/address/";
			this.mSearchAddr = "http://cmwspre.shop-test.example/cmws-web/lbs/";
			this.mMmslPrefix = "https://msslpre.shop-test.example/";
			this.srsRegisterPrefix = "https://regpre.shop-test.example/";
			this.mMemNicknameSexPrefix = "http://api.mpre.shop-test.example/";
			this.mResetPassWordWapUrl = "https://aqpre.shop-test.example/asc/wap/forgetpsw/show_1.do";
			this.mBarCode_O2O_url = "http://product.mpre.shop-test.example/o2o/";
			this.mEpayWapNew = "https://mpaypre.shop-test.example/epwm/complete/doCompleteUserInfoInit.htm";
			this.mCreateShortUrl = "http://tpre.shop-test.example/";
			this.mVIPWorldUrl = "http://vippre.shop-test.example/m_index.htm";
			this.mHighRiskUrl = "https://aqpre.shop-test.example/asc/wap/highrisk/getinfo_1.do?ticket=";
			this.mMalicioursRegisterUrl = "https://aqpre.shop-test.example/asc/wap/maliciousreg/getinfo_1.do?ticket=";
			this.mLogonProtectUrl = "https://aqpre.shop-test.example/asc/wap/loginpro/getinfo.do?ticket=";
			this.mUserFeedback = "http://s.shop.example/report/m/shopapp.htm";
			this.mCompanyRegisterUrl = "http://regpre.shop-test.example/wap/companystep1_show1.do";
			this.mPriceUrl = "http://icpspre.shop-test.example/icps-web/queryCmwsTinyDepotPrice/";
			this.httpImageCatentriesUrlFromB2C="http://10.19.95.100/b2c/catentries/";
			this.httpImageCatentriesUrl = "http://10.19.95.100/uimg/cmws/catentries/";
		} else if (env.equals(Env.PRD)) {
			this.httpmtsUrl = "http://mts.shop.example/mts-web/";
			// 注册前缀
			this.mRegisterUrlPrefix = "http://mts.shop.example/mts-web/";
			// 前缀
			this.mtsUrl = "http://mts.shop.example/mts-web/";
			// 反馈前缀，短信
			this.mobtsUrl = "http://mobts.shop.example/shop-web-mobile/";
			// payment模块
			this.moisUrl = "http://mois.shop.example/";
			this.mUrl = "http://m.shop.example/";
			this.mWebUrl = "http://m.shop.example/mts-web/";
			this.mCustomUrl = "http://cmws.shop.example/cmws-web/";
			// 应用程序下载地址接口
			this.appStoreUrl = "http://appjson.shop.example/";
			this.feedBackUrl = "http://mobimsg.shop.example/mms/";
			// 主站http接口前缀
			this.httpPrefix = "http://www.shop.example/webapp/wcs/stores/servlet/";
			// 主站https接口前缀
			this.httpsPrefix = "https://ssl.shop.example/webapp/wcs/stores/servlet/";
			// 图片请求地址域名
			this.msdUimgPrefix = EnvContants.UIMG_CMS_PRD;
			this.lbsPrefix = "http://cmws.shop.example/cmws-web/lbs/";
			this.wapEppRechargeUrl = "https://mpay.shop.example/epp-m/rechargeGateway/showCharge.htm";
			this.wapMyEppUrl = "https://mpay.shop.example/epp-m/show/userPay.htm";
			this.wapEppPayUrl = "https://mpay.shop.example/epp-paycore/payGateWay/show.htm?eppwappay";
			this.mOpenUnionPayMode = "00";
			this.mStoreOrderPrefix = "http://api.m.shop.example/";
			this.mConsultUrl = "http://api.m.shop.example/mts-web/consultation/";
			this.resetPwdImgVerifyUrl = "http://vcs.shop.example/vcs/imageCode.htm?";
			this.mElecTwoCodePic = "http://imgssl.shop.example/uimg/cmf/cust_barcode1D/";
			this.staticUrl = "http://www.shop.example/emall/";
			this.mHttpsPassPortPrefix = "https://passport.shop.example/ids/";
			this.mCShopInfoPrdfix = "http://m.shop.example/";
			// In production this prefix and `mtsPrefix` both resolve to the same mts-web base as
			// `mtsUrl`.
			this.mobtsPrefix = "http://mts.shop.example/mts-web/";
			this.mtsPrefix = "http://mts.shop.example/mts-web/";
			this.mApiMtsWebUrl = "http://api.m.shop.example/mts-web/";
			this.mApiUrl = "http://api.m.shop.example/";
			this.mMySCode = "http://sma.shop.example/sma/m/myList.htm";
			this.payPP = "https://paypassport.shop.example/ids/login";
			this.hotBrandUrl = "http://api.m.shop.example/search/queryRecommendedBrand.do?";
			this.mCartSafeReqPrefix = "https://aq.shop.example/asc/wap/bvmobile/check_1.do";
			this.mCloudCartReqPrefix = "http://cmws.shop.example/cmws-web/app/";
			this.mMemberReqPrefix = "http://member.shop.example/webapp/wcs/stores/servlet/";
			this.mAddrList = "http://cmws.shop.example/cmws-web/address/";
			this.mSearchAddr = "http://cmws.shop.example/cmws-web/lbs/";
			this.mMmslPrefix = "https://mssl.shop.example/";
			this.srsRegisterPrefix = "https://reg.shop.example/";
			this.mMemNicknameSexPrefix = "http://api.m.shop.example/";
			this.mResetPassWordWapUrl = "https://aq.shop.example/asc/wap/forgetpsw/show_1.do";
			this.mBarCode_O2O_url = "http://product.m.shop.example/o2o/";
			this.mEpayWapNew = "https://mpay.shop.example/epwm/complete/doCompleteUserInfoInit.htm";
			// The short-link and company-registration hosts in this branch sit on a different
			// domain from the other production hosts.
			this.mCreateShortUrl = "http://t.shop-cn.example/";
			this.mVIPWorldUrl = "http://vip.shop.example/m_index.htm";
			this.mHighRiskUrl = "https://aq.shop.example/asc/wap/highrisk/getinfo_1.do?ticket=";
			this.mMalicioursRegisterUrl = "https://aq.shop.example/asc/wap/maliciousreg/getinfo_1.do?ticket=";
			this.mLogonProtectUrl = "https://aq.shop.example/asc/wap/loginpro/getinfo.do?ticket=";
			this.mUserFeedback = "http://s.shop.example/report/m/shopapp.htm";
			this.mCompanyRegisterUrl = "http://reg.shop-cn.example/wap/companystep1_show1.do";
			this.mPriceUrl = "http://icps.shop.example/icps-web/queryCmwsTinyDepotPrice/";
			// Both catalogue image bases come from shared constants in production, while SIT and
			// PRE use literal addresses.
			this.httpImageCatentriesUrlFromB2C= EnvContants.UIMG_B2C_PRD;
			this.httpImageCatentriesUrl = EnvContants.UIMG_CMWS_PRD;
		}
	}

	/**
	 * Only changes the statistics settings and does not touch any URL field. PRD sets the shared
	 * flag to 1, and SIT or PRE set it to 0. Because the argument is stored before `equals` is
	 * called, a null argument is stored and then throws.
	 */
	protected void setStatisticsEnv(Env envstatistics) {
		this.envstatistics = envstatistics;
		// `equals` is called on the argument itself, which is why a null argument throws here.
		if(envstatistics.equals(Env.PRD)){
			statisticsEnvironment = 1;
		}else{
			statisticsEnvironment = 0;
		}
	}

	@Override public IPersistentStore getPersistentStore() {
		return null;
	}

	@Override public String getAppProperty(String key) {
		return null;
	}

	@Override public String getVersion() {
		return null;
	}

	@Override public int getPixelsPerInch() {
		return 0;
	}
}
