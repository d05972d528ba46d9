/*
 * Holds base addresses for each remote service across several deployment environments, with one
 * string field per service and environment. Fields are named with suffixes such as _prd, _pre and
 * _sit, plus _dev for a few, and the spelling and case vary (staticUrl_Prd, resetPWUrlprd,
 * mobimsgUrl_Prd). All fields except the three UIMG_*_PRD are compile-time constants. Those three
 * call Random, so they are computed once when the interface is first initialized and stay fixed
 * for the rest of the process. Most bases end in a slash, and a few end in a query marker, which
 * decides how a path or value is appended.
 */
package com.mivaro.dl.ebuy.dynamicload.config;

import java.util.Random;

/**
 * 多套环境的请求地址
 */
public interface EnvContants
{
	//mmis
	String MMIS_PRD = "https://mssl.shop.example/";
	String MMIS_PRE = "https://msslpre.shop-test.example/";
	String MMIS_SIT = "https://msslsit.shop-test.example/";
	
	//uimg
	String UIMG_CMS_SIT = "http://uimgpre.shop-test.example/";
	/**
	 * The SIT and PRE entries in each of these three image pairs are identical strings, so
	 * switching between those two environments leaves image requests on the same host.
	 */
	String UIMG_CMS_PRE = "http://uimgpre.shop-test.example/";
	String UIMG_CMWS_SIT = "http://10.19.95.100/uimg/cmws/catentries/";
	String UIMG_CMWS_PRE = "http://10.19.95.100/uimg/cmws/catentries/";
	String UIMG_B2C_SIT = "http://10.19.95.100/b2c/catentries/";
	String UIMG_B2C_PRE = "http://10.19.95.100/b2c/catentries/";
	/**图片发行环境使用做负载均衡*/
	String UIMG_B2C_PRD = "http://image"+ (new Random().nextInt(5)+1) +".shop-cn.example/b2c/catentries/";
	/**
	 * Each production image field draws its own number: nextInt(5) gives 0 to 4, and the +1 makes
	 * it 1 to 5, spliced after the image host prefix, so a draw of 2 yields image3. The three
	 * draws are independent, so the B2C, CMWS and CMS bases can point at different numbered hosts
	 * in one run.
	 */
	String UIMG_CMWS_PRD = "http://image"+ (new Random().nextInt(5)+1) +".shop-cn.example/uimg/cmws/catentries/";
	String UIMG_CMS_PRD = "http://image"+ (new Random().nextInt(5)+1) +".shop-cn.example/";
	
	//lbs
	String LBS_SEARCHSOURCE_PREFIX_PRD = "http://cmws.shop.example/cmws-web/lbs/";
	String LBS_SEARCHSOURCE_PREFIX_PRE = "http://cmwspre.shop-test.example/cmws-web/lbs/";
	String LBS_SEARCHSOURCE_PREFIX_SIT = "http://cmwssit.shop-test.example/cmws-web/lbs/";
	
	String mMoisUrl_prd = "http://mois.shop.example/";
	String mMoisUrl_pre = "http://moispre.shop-test.example/";
	String mMoisUrl_sit = "http://moissit.shop-test.example/";
	
	String mSuningUrl_prd = "http://m.shop.example/";
	String mSuningUrl_pre = "http://mpre.shop-test.example/";
	String mSuningUrl_sit = "http://msit.shop-test.example/";
	
	String 	SRS_REG_PRD = "https://reg.shop.example/";
	String 	SRS_REG_PRE = "https://regpre.shop-test.example/";
	String 	SRS_REG_SIT = "https://regsit.shop-test.example/";
	
	//b2c
	String staticUrl_Prd = "http://www.shop.example/emall/";
	String staticUrl_Pre = "http://b2cpre.shop-test.example/emall/";
	String staticUrl_Sit = "http://b2csit.shop-test.example/emall/";
	
	//mobts
	String mobtsUrl_prd = "http://mobts.shop.example/shop-web-mobile/";
	String mobtsUrl_pre = "http://mobtspre.shop-test.example/shop-web-mobile/";
	String mobtsUrl_sit = "http://mobtssit.shop-test.example/shop-web-mobile/";
	
	String mWebUrl_prd = "http://m.shop.example/mts-web/";
	String mWebUrl_pre = "http://mpre.shop-test.example/mts-web/";
	String mWebUrl_sit = "http://msit.shop-test.example/mts-web/";

	String o2o_prd = "http://product.m.shop.example/o2o/";
	String o2o_pre = "http://product.mpre.shop-test.example/o2o/";
	String o2o_sit = "http://product.msit.shop-test.example/o2o/";
	
	String wapUrl_pre = "http://wappre.shop-test.example/";
	String wapUrl_sit = "http://wapsit.shop-test.example/";
	
	// 企业注册地址
	String COMPANY_REGISTER_PRD = "http://reg.shop-cn.example/wap/companystep1_show1.do";
	/**
	 * Unlike the slash-ended bases, the register entries are complete page addresses ending in a
	 * .do path.
	 */
	String COMPANY_REGISTER_SIT = "http://regsit.shop-test.example/wap/companystep1_show1.do";
	
	/**
	 * These login-protection entries end with a query parameter name and an equals sign, so the
	 * parameter value is concatenated directly onto the string; the highRisk and maliciours
	 * entries below work the same way.
	 */
	String logonProtectPrd = "http://aq.shop.example/asc/wap/loginpro/getinfo.do?ticket=";
	String logonProtectPre = "http://aqpre.shop-test.example/asc/wap/loginpro/getinfo.do?ticket=";
	String logonProtectSit = "http://aqsit.shop-test.example/asc/wap/loginpro/getinfo.do?ticket=";
		
	String highRiskPrd = "http://aq.shop.example/asc/wap/highrisk/getinfo_1.do?ticket=";
	String highRiskPre = "http://aqpre.shop-test.example/asc/wap/highrisk/getinfo_1.do?ticket=";
	String highRiskSit = "http://aqsit.shop-test.example/asc/wap/highrisk/getinfo_1.do?ticket=";
	
	String malicioursRegisterPrd = "http://aq.shop.example/asc/wap/maliciousreg/getinfo_1.do?ticket=";
	String malicioursRegisterPre = "http://aqpre.shop-test.example/asc/wap/maliciousreg/getinfo_1.do?ticket=";
	String malicioursRegisterSit = "http://aqsit.shop-test.example/asc/wap/maliciousreg/getinfo_1.do?ticket=";
	
	/**
	 * The cartSafe, epayWap and payPP groups use https in all three environments.
	 */
	String cartSafePrd = "https://aq.shop.example/asc/wap/bvmobile/check_1.do";
	String cartSafePre = "https://aqpre.shop-test.example/asc/wap/bvmobile/check_1.do";
	String cartSafeSit = "https://aqsit.shop-test.example/asc/wap/bvmobile/check_1.do";
	
	String epayWapPrd = "https://mpay.shop.example/epwm/complete/doCompleteUserInfoInit.htm";
	String epayWapPre = "https://mpaypre.shop-test.example/epwm/complete/doCompleteUserInfoInit.htm";
	String epayWapSit = "https://mpaysit.shop-test.example/epwm/complete/doCompleteUserInfoInit.htm";
	
	//原生前缀
	String  creatShortUrlPrd = "http://t.shop-cn.example/";
	String  creatShortUrlPre = "http://tpre.shop-test.example/";
	String  creatShortUrlSit = "http://tsit.shop-test.example/";
	
	// 忘记密码 , 找回密码
	String resetPWUrlprd = "http://aq.shop.example/asc/wap/forgetpsw/show_1.do";
	String resetPWUrlpre = "http://aqpre.shop-test.example/asc/wap/forgetpsw/show_1.do";
	String resetPWUrlsit = "http://aqsit.shop-test.example/asc/wap/forgetpsw/show_1.do";
	
	// 获取图形验证码地址
	String resetPwdImgVerifyUrl_prd = "http://vcs.shop.example/vcs/imageCode.htm?";
	/**
	 * These image-verify bases already end with a question mark, so query parameters are appended
	 * without adding another.
	 */
	String resetPwdImgVerifyUrl_sit = "http://vcspre.shop-test.example/vcs/imageCode.htm?";
	
	// AppStore应用更新
	String appStoreUrl_prd = "http://appjson.shop.example/";
	String appStoreUrl_sit = "http://10.19.250.55/appjson.shop.example/";
	
	//注:因不同请求接口前缀不同.将公共请求接口统一在此添加_sit,_pre,_prd后缀。
	
	//调用购物车切换登陆接口
	String b2cUrl_sit = "http://b2csit.shop-test.example/webapp/wcs/stores/servlet/";
	/**
	 * The b2cUrl group uses http and the b2cUrlS group further down uses https for the same
	 * servlet path, and the two _dev entries follow the same split.
	 */
	String b2cUrl_pre = "http://b2cpre.shop-test.example/webapp/wcs/stores/servlet/";
	String b2cUrl_prd = "http://www.shop.example/webapp/wcs/stores/servlet/";
	
	//购物车相关接口
	String cloudCart_sit = "http://cmwssit.shop-test.example/cmws-web/app/";
	String cloudCart_pre = "http://cmwspre.shop-test.example/cmws-web/app/";
	String cloudCart_prd = "http://cmws.shop.example/cmws-web/app/";
	
	//地址相关接口
	String addrUrl_sit = "http://cmwssit.shop-test.example/cmws-web/address/";
	String addrUrl_pre = "http://cmwspre.shop-test.example/cmws-web/address/";
	String addrUrl_prd = "http://cmws.shop.example/cmws-web/address/";
	//价格接口
	String priceUrl_sit = "http://icpssit.shop-test.example/icps-web/queryCmwsTinyDepotPrice/";
	String priceUrl_pre = "http://icpspre.shop-test.example/icps-web/queryCmwsTinyDepotPrice/";
	String priceUrl_prd = "http://icps.shop.example/icps-web/queryCmwsTinyDepotPrice/";
	//热门品牌接口
	String apiM_Sit = "http://api.msit.shop-test.example/";
	String apiM_Pre = "http://api.mpre.shop-test.example/"; 
	String apiM_Prd = "http://api.m.shop.example/";
	
		/**
		 * Each apiMtsWeb entry equals the matching apiM entry with mts-web/ appended; for example,
		 * apiM_Sit plus "mts-web/" gives apiMtsWeb_Sit.
		 */
		String apiMtsWeb_Sit = "http://api.msit.shop-test.example/mts-web/";
		String apiMtsWeb_Pre = "http://api.mpre.shop-test.example/mts-web/"; 
		String apiMtsWeb_Prd = "http://api.m.shop.example/mts-web/";
		/**
		 * A relative request path with no leading slash and a trailing question mark, like the
		 * wapEpp action paths below, so it can follow a slash-ended base and be followed directly
		 * by query parameters.
		 */
		String hot_brand_url ="search/queryRecommendedBrand.do?";
	      
   //推送、分享多链接
	String b2cUrlS_sit = "https://sslsit.shop-test.example/webapp/wcs/stores/servlet/";
	String b2cUrlS_pre = "https://sslpre.shop-test.example/webapp/wcs/stores/servlet/";
	String b2cUrlS_prd = "https://ssl.shop.example/webapp/wcs/stores/servlet/";
	
	//电子支付
	String eppUrl_sit = "http://mpaysit.shop-test.example/epp-m/";
	/**
	 * The epp-m bases change scheme across environments: http for sit and pre, https for prd.
	 */
	String eppUrl_pre ="http://mpaypre.shop-test.example/epp-m/";
	String eppUrl_prd = "https://mpay.shop.example/epp-m/";
	
	//消息中心
	String mobimsgUrl_sit = "http://mobimsgsit.shop-test.example/shop-web-mobile/";
	String mobimsgUrl_pre = "http://mobimsgpre.shop-test.example/shop-web-mobile/";
	String mobimsgUrl_Prd = "http://mobimsg.shop.example/mms/";
	//开发环境
	String b2cUrl_dev = "http://10.21.146.81/webapp/wcs/stores/servlet/";
	String b2cUrlS_dev = "https://10.21.146.81/webapp/wcs/stores/servlet/";
	
	/**
	 * SMA卖家版业务
	 */
	String sCodeUrlSit = "http://smasit.shop-test.example/sma/";
	String sCodeUrlPrd = "http://sma.shop.example/sma/";
	/**
	 * 意见反馈-mmss服务
	 */
	String feedBackUrl_dev = "http://10.21.135.48:8080/mms/";
	/**
	 * These feedback bases are given by raw IP address with an explicit port rather than by host
	 * name.
	 */
	String feedBackUrl_sit = "http://10.19.95.196:9080/mms/";
	// 用户反馈
	String USER_FEEDBACK = "http://s.shop.example/report/m/shopapp.htm";
	
	//电子支付
	String eppPayUrl_sit = "http://mpaysit.shop-test.example/epp-paycore/";
	String eppPayUrl_pre ="http://mpaypre.shop-test.example/epp-paycore/";
	String eppPayUrl_prd = "http://mpay.shop.example/epp-paycore/";
	
	
	//支付接口 的 url地址 
	String wapEppPayAction = "payGateWay/show.htm?eppwappay";
	//我的支付页面 的 url地址
	String wapMyEppAction = "show/userPay.htm";
	//充值接口 的 url地址
	String wapEppRechargeAction = "rechargeGateway/showCharge.htm";
	/**
	 * Shares its host with mobimsgUrl_pre but uses the mts-web path instead of shop-web-mobile.
	 */
	String mobimsg2PreUrl_pre = "http://mobimsgpre.shop-test.example/mts-web/";
	/**开放银联支付模式*/
	String mOpenUnionPayModeTest = "01";
	/**
	 * Kept as strings so the leading zero survives; as ints, "00" and "01" would become 0 and 1.
	 */
	String mOpenUnionPayModePrd = "00";
	String mPassPortPrefix_pre = "https://passportpre.shop-test.example/ids/";
	String mPassPortPrefix_sit = "https://passportsit.shop-test.example/ids/";
	String mPassPortPrefix_prd = "https://passport.shop.example/ids/";
	/**VIP 世界*/
	String mVIPWorldPrd = "http://vip.shop.example/m_index.htm";
	String mVIPWorldPre = "http://vippre.shop-test.example/m_index.htm";
	String mVIPWorldSit = "http://vipsit.shop-test.example/m_index.htm";
	//支付登录
	String payPP_Prd ="https://paypassport.shop.example/ids/login";
	String payPP_Pre = "https://prepaypassport.shop-test.example/ids/login";
	String payPP_Sit = "https://sitpaypassport.shop-test.example/ids/login";
}
