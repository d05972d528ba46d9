/*
 * Resolves the web and service addresses the wallet plugin opens, each chosen by the server
 * environment that Environment_Config reports. getInstance creates one shared object. Its
 * constructor first collapses Environment_Config.mNetType into the static netType (SIT, PRE or
 * PRD) and then calls initUrls, which fills the public prefix fields from the environment's base
 * address. Some getters test Environment_Config.mNetType on every call and so tell the PREJB and
 * PREXG variants apart. Others, including those built on byNetType, test only the cached netType
 * and return null when it holds none of the three handled values. The host helpers at the end
 * parse these same addresses, and isOwnUrl checks a web address against a fixed list of domains.
 */
package com.mivaro.epa_plugin.config;

import android.net.Uri;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 所有地址配置
 *
 */
public final class ConfigNetwork {

    /**
     * 各种类型的IP
     */
    public static enum NetType {
        /**
         * The constructor only ever assigns SIT, PRE or PRD. No getter has a DEV branch, so every
         * netType-based getter with a null fallback returns null for it, while getYigouUrl gives
         * it the pre address.
         */
        PRD,//生产
        PRE,//预生产
        SIT,//开发
        DEV//暂时没用
    }

    // 当前网络环境
    public static NetType netType = NetType.PRD;


    /**
     * Created lazily by getInstance. getInstance only constructs while this is null, so the
     * constructor's derivation of netType and the prefix fields runs for the first call alone.
     */
    private static ConfigNetwork instance = null;

    /**
     * Maps the external environment onto netType. SIT stays SIT; PRE, PREJB and PREXG all become
     * PRE; PRD stays PRD. Any other value leaves netType as it was, which is PRD on first
     * construction. An unknown environment therefore gets production addresses from the
     * netType-based getters, while the Environment_Config chains that have no else branch return
     * null for it.
     */
    private ConfigNetwork() {
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            netType = NetType.SIT;
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            netType = NetType.PRE;
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            netType = NetType.PRD;
        }

        // Called last so that every prefix field is filled before getInstance hands the object
        // out. initUrls reads isPrd and fitsHttpsUrl from Environment_Config's own instance, not
        // from netType.
        initUrls();
    }

    public static ConfigNetwork getInstance() {
        // Only the first call constructs. Later calls return the same object even if
        // Environment_Config.mNetType has changed since then. netType and the initUrls fields keep
        // the first call's environment, while getters that read mNetType directly follow the
        // change.
        if (instance == null) {
            instance = new ConfigNetwork();
        }
        return instance;
    }

    /**
     * 获取pp返回成功后返回登录信息的url地址
     */
    public String getPassPortLoginUrl() {
        return baseUrl + "passport/passPortLogin.do";
    }

    /**
     * 获取我的钱包URL
     */
    public String getMyLqbUrl() {
        // Reads Environment_Config.mNetType on each call and so gives PREXG its own host, unlike
        // the getters that test netType. PRE and PREJB share one address, and an environment
        // matching no branch leaves this null.
        String mMyLqbUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mMyLqbUrl = "https://mhqsit.shoptest.example/bof/app/hFiveBuy/myLqb.htm";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mMyLqbUrl = "https://mhqpre.shoptest.example/bof/app/hFiveBuy/myLqb.htm";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mMyLqbUrl = "https://hqxgpre.shoptest.example/bof/app/hFiveBuy/myLqb.htm";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mMyLqbUrl = "https://mhq.shop.example/bof/app/hFiveBuy/myLqb.htm";
        }
        return mMyLqbUrl;
    }

    /**
     * 获取我的卡列表URL
     */
    public String getMyCardListUrl() {
        // Tests the cached netType, so PREJB and PREXG builds both get the PRE address here. The
        // SIT address uses plain http.
        if (NetType.SIT.equals(netType)) {
            return "http://kasit.m.shoptest.example/mycard/myCardList.htm";
        } else if (NetType.PRE.equals(netType)) {
            return "https://mkapre.shoptest.example/mycard/myCardList.htm";
        } else if (NetType.PRD.equals(netType)) {
            return "https://ka.m.shop.example/mycard/myCardList.htm";
        } else {
            // Reached when netType is DEV or has been set to null, because the three tests above
            // use equals on the constants and fail for both.
            return null;
        }
    }

    /**
     * 获取金融首页URL
     */
    public String getJrHomeUrl() {
        // Same three-way netType lookup as getMyCardListUrl, but it returns a bare origin with no
        // path and no trailing slash.
        if (NetType.SIT.equals(netType)) {
            return "https://mjrsit.shoptest.example";
        } else if (NetType.PRE.equals(netType)) {
            return "https://mjrpre.shoptest.example";
        } else if (NetType.PRD.equals(netType)) {
            return "https://jr.m.shop.example";
        } else {
            return null;
        }
    }

    /**
     *  进入账单列表 URL
     */
    public String getBillListUrl() {
        // Rebuilt from baseUrl on every call, so a later assignment to the public baseUrl field
        // shows up here. The #list fragment is part of the returned string.
        return baseUrl + "bill/bill.html#list";
    }

    /**
     * 我的分期URL
     */
    public String getMyInstUrl() {
        // Five-way lookup on Environment_Config.mNetType. PRE and PREJB share an address, PREXG
        // has its own, and anything unmatched returns null.
        String mMyInstUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mMyInstUrl = "https://issmsit.shop.example/secret/myInst.htm";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mMyInstUrl = "https://issmpre.shop.example/secret/myInst.htm";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mMyInstUrl = "https://issmprexg.shoptest.example/secret/myInst.htm";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mMyInstUrl = "https://issm.shop.example/secret/myInst.htm";
        }
        return mMyInstUrl;
    }

    /**
     * 跳转到账单页面 URL
     */
    public String getBillV2Url() {
        // Same bill.html page as getBillListUrl, but with the query srcDataVersion=2.0 in place of
        // the #list fragment.
        return baseUrl + "bill/bill.html?srcDataVersion=2.0";
    }

    /**
     * 获取重置支付密码的URL
     */
    public String getRetrievePayPwdUrl() {
        // The mpay host family seen here is also used by getCompleteUserInfoUrl,
        // getAccountCategoryUrl, getValidateLoginUrl, getAuthUrl and getGuestDealUrl, so a host
        // change for one environment has to be made in each of them.
        if (NetType.SIT.equals(netType)) {
            return "https://mpaysit.shoptest.example/epwm/retrievePayPwd/init.htm";
        } else if (NetType.PRE.equals(netType)) {
            return "https://mpaypre.shoptest.example/epwm/retrievePayPwd/init.htm";
        } else if (NetType.PRD.equals(netType)) {
            return "https://mpay.shop.example/epwm/retrievePayPwd/init.htm";
        } else {
            return null;
        }
    }

    /**
     * 我的理财URL
     */
    public String getLicaiIndexUrl() {
        // Same page as getLicaiMyIndexUrl without the path=my-index query. This one is chosen from
        // Environment_Config, so under PREXG the two resolve to different hosts: licaixgpre here,
        // licaipre there.
        String mLicaiIndexUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mLicaiIndexUrl = "https://licaisit.shoptest.example/lcportal/app/index.htm";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mLicaiIndexUrl = "https://licaipre.shoptest.example/lcportal/app/index.htm";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mLicaiIndexUrl = "https://licaixgpre.shoptest.example/lcportal/app/index.htm";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mLicaiIndexUrl = "https://licai.shop.example/lcportal/app/index.htm";
        }
        return mLicaiIndexUrl;
    }

    /**
     * 我的理财(带参数path:my-index)URL
     */
    public String getLicaiMyIndexUrl() {
        // netType lookup that adds path=my-index to the index page. PREXG builds get the licaipre
        // host.
        if (NetType.SIT.equals(netType)) {
            return "https://licaisit.shoptest.example/lcportal/app/index.htm?path=my-index";
        } else if (NetType.PRE.equals(netType)) {
            return "https://licaipre.shoptest.example/lcportal/app/index.htm?path=my-index";
        } else if (NetType.PRD.equals(netType)) {
            return "https://licai.shop.example/lcportal/app/index.htm?path=my-index";
        } else {
            return null;
        }
    }

    /**
     * 我的基金持仓URL
     */
    public String getFundHoldingUrl() {
        // Its domain, fund.example, is listed in OWN_DOMAINS, so isOwnUrl accepts these addresses
        // in every environment.
        if (NetType.SIT.equals(netType)) {
            return "https://tradesit.fund.example/fund/app/fund/categoriesHolding.htm";
        } else if (NetType.PRE.equals(netType)) {
            return "https://tradepre.fund.example/fund/app/fund/categoriesHolding.htm";
        } else if (NetType.PRD.equals(netType)) {
            return "https://trade.fund.example/fund/app/fund/categoriesHolding.htm";
        } else {
            return null;
        }
    }

    /**
     * 资产概况URL
     */
    public String getAssetOverviewUrl() {
        // Same rxf host family as getRxfUrl, but read from Environment_Config. PREXG therefore
        // gets rxfprexg here, while getRxfUrl gives it the pre host.
        String mAssetOverviewUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mAssetOverviewUrl = "https://rxfsit.shoptest.example/epps-cpf/app/accountMgt/assetOverview.do";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mAssetOverviewUrl = "https://rxfpre.shoptest.example/epps-cpf/app/accountMgt/assetOverview.do";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mAssetOverviewUrl = "https://rxfprexg.shoptest.example/epps-cpf/app/accountMgt/assetOverview.do";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mAssetOverviewUrl = "https://rxf.shop.example/epps-cpf/app/accountMgt/assetOverview.do";
        }
        return mAssetOverviewUrl;
    }

    /**
     * 众筹首页URL(地址栏网址无子目录)
     */
    public String getZcHomeUrl() {
        // The returned strings differ in form by environment. SIT and PREXG use http and end in a
        // slash, while PRE and PRD use https with no trailing slash.
        String mZcHomeUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mZcHomeUrl = "http://m.zcsit.shoptest.example/";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mZcHomeUrl = "https://mzcpre.shoptest.example";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mZcHomeUrl = "http://mzcprexg.shoptest.example/";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mZcHomeUrl = "https://zc.m.shop.example";
        }
        return mZcHomeUrl;

    }

    /**
     * 股票首页URL（地址栏网址无子目录）
     */
    public String getStockIndexUrl() {
        // PRE and PREJB return the same address as SIT. PREXG returns a page on a different host
        // and path, and only PRD has its own stock host.
        String mStockIndexUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mStockIndexUrl = "https://mstocksit.shop.example/m/yg/index.html";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mStockIndexUrl = "https://mstocksit.shop.example/m/yg/index.html";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mStockIndexUrl = "https://fipinfoprexg.shoptest.example/fipces/index.htm";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mStockIndexUrl = "https://mstock.shop.example/m/yg/index.html";
        }

        return mStockIndexUrl;
    }


    /**
     * 众筹我的项目URL(地址栏网址有子目录 没有#)
     */
    public String getZcMyRaiseUrl() {
        // Same hosts as getZcHomeUrl followed by /?path=center,my-raise. The comma stays unencoded
        // in the query, and the schemes match getZcHomeUrl's per environment.
        String mZcMyRaiseUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mZcMyRaiseUrl = "http://m.zcsit.shoptest.example/?path=center,my-raise";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mZcMyRaiseUrl = "https://mzcpre.shoptest.example/?path=center,my-raise";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mZcMyRaiseUrl = "http://mzcprexg.shoptest.example/?path=center,my-raise";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mZcMyRaiseUrl = "https://zc.m.shop.example/?path=center,my-raise";
        }
        return mZcMyRaiseUrl;

    }

    /**
     * 分期首页
     */
    public String getIssmHomeUrl() {
        // Root address with a trailing slash. It is a five-way lookup that returns null when
        // nothing matches.
        String mIssmHomeUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mIssmHomeUrl = "https://issmsit.shoptest.example/";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mIssmHomeUrl = "https://issmpre.shoptest.example/";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mIssmHomeUrl = "https://issmprexg.shoptest.example/";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mIssmHomeUrl = "https://issm.shop.example/";
        }

        return mIssmHomeUrl;
    }

    /**
     * 加油城市定位URL
     */
    public String getFuelLocationUrl() {
        // PRE and PREJB share the pre address, and PREXG's address uses http. Unmatched
        // environments get null.
        String mFuelLocationUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mFuelLocationUrl = "https://jiaofeisit.shoptest.example/eppspfi/cityLocation/getfuelAppLocation.htm";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mFuelLocationUrl = "https://jiaofeipre.shoptest.example/eppspfi/cityLocation/getfuelAppLocation.htm";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mFuelLocationUrl = "http://jiaofeiprexg.shoptest.example/eppspfi/cityLocation/getfuelAppLocation.htm";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mFuelLocationUrl = "https://jiaofei.shop.example/eppspfi/cityLocation/getfuelAppLocation.htm";
        }
        return mFuelLocationUrl;
    }


    /**
     * 娱乐充值跳转URL
     */
    public String getEntertainmentRechargeUrl() {
        // SIT and PRD return the identical address. Only PRE differs, with its own host, an
        // explicit port 8443 and its own app_id value. service_code is the same in all three.
        if (NetType.SIT.equals(netType)) {
            return "https://fopenapi.shop.example/supplier/redirect/open_id.htm?app_id=APP_ID_PLACEHOLDER&service_code=shop.fosps.supplier.entertainment.recharge";
        } else if (NetType.PRE.equals(netType)) {
            return "https://fopenapipre.shoptest.example:8443/supplier/redirect/open_id.htm?app_id=PRE_APP_ID_PLACEHOLDER&service_code=shop.fosps.supplier.entertainment.recharge";
        } else if (NetType.PRD.equals(netType)) {
            return "https://fopenapi.shop.example/supplier/redirect/open_id.htm?app_id=APP_ID_PLACEHOLDER&service_code=shop.fosps.supplier.entertainment.recharge";
        } else {
            return null;
        }
    }

    /**
     * 信用卡还款首页
     */
    public String getRepayUrl() {
        // Shares its host per environment with getTransHistoryUrl (sh hosts, and the pppprexg host
        // for PREXG), so moving one environment's host means editing both.
        String mRepayUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mRepayUrl = "https://shsit.shoptest.example/life/crh5/repaymo!input.action";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mRepayUrl = "https://shpre.shoptest.example/life/crh5/repaymo!input.action";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mRepayUrl = "https://pppprexg.shoptest.example/life/crh5/repaymo!input.action";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mRepayUrl = "https://sh.shop.example/life/crh5/repaymo!input.action";
        }

        return mRepayUrl;
    }

    /**
     * 交易记录首页
     */
    public String getTransHistoryUrl() {
        // Same host per environment as getRepayUrl, with a different action path.
        String mTransHistoryUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mTransHistoryUrl = "https://shsit.shoptest.example/life/zhjhh5/transhs!init.action";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mTransHistoryUrl = "https://shpre.shoptest.example/life/zhjhh5/transhs!init.action";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mTransHistoryUrl = "https://pppprexg.shoptest.example/life/zhjhh5/transhs!init.action";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mTransHistoryUrl = "https://sh.shop.example/life/zhjhh5/transhs!init.action";
        }

        return mTransHistoryUrl;
    }

    /**
     * 城市卡开通
     */
    public String getCityCardUrl() {
        // Five-way lookup. PRE and PREJB share the chengshipre address, and unmatched values
        // return null.
        String mCityCardUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mCityCardUrl = "https://chengshisit.shoptest.example/ccis/citycard.htm";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mCityCardUrl = "https://chengshipre.shoptest.example/ccis/citycard.htm";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mCityCardUrl = "https://chengshiprexg.shoptest.example/ccis/citycard.htm";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mCityCardUrl = "https://chengshi.shop.example/ccis/citycard.htm";
        }

        return mCityCardUrl;
    }

    /**
     * 话费流量充值成功页面
     */
    public String getPhoneSuccessUrl() {
        // Same sffs hosts as getSuccessUrl, under the phone/ path. This chain does include PREJB.
        String mPhoneSuccessUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mPhoneSuccessUrl = "https://sffssit.shoptest.example/sffs/phone/success.htm";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mPhoneSuccessUrl = "https://sffspre.shoptest.example/sffs/phone/success.htm";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mPhoneSuccessUrl = "https://sffsprexg.shoptest.example/sffs/phone/success.htm";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mPhoneSuccessUrl = "https://sffs.shop.example/sffs/phone/success.htm";
        }

        return mPhoneSuccessUrl;
    }

    /**
     * 生活缴费成功页面
     */
    public String getSuccessUrl() {
        // Unlike its neighbours, this chain tests PRE without PREJB, so a PREJB build gets null
        // here. PRD is tested before PREXG, but the branches exclude each other, so the order
        // changes nothing.
        String mSuccessUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mSuccessUrl = "https://sffssit.shoptest.example/sffs/success.htm";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)) {
            mSuccessUrl = "https://sffspre.shoptest.example/sffs/success.htm";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mSuccessUrl = "https://sffs.shop.example/sffs/success.htm";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mSuccessUrl = "http://sffsprexg.shoptest.example/sffs/success.htm";
        }
        return mSuccessUrl;
    }

    /**
     * 支付授权登录地址
     */
    public String getPayPassportLoginUrl() {
        // Ends in ? so callers can append query parameters directly. getSecondaryLoginHost parses
        // the host out of this address.
        String mPayPassportLoginUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mPayPassportLoginUrl = "https://sitpaypassport.shoptest.example/ids/login?";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mPayPassportLoginUrl = "https://prepaypassport.shoptest.example/ids/login?";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mPayPassportLoginUrl = "https://xgprepaypassport.shoptest.example/ids/login?";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mPayPassportLoginUrl = "https://paypassport.shop.example/ids/login?";
        }

        return mPayPassportLoginUrl;
    }


    /**
     * 获取登录的URL
     */
    public String getLoginUrl() {
        // Ends in ? for appended query parameters. In every environment it uses the same passport
        // host as getTrustLoginUrl and getPassportBaseUrl.
        String mLoginUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mLoginUrl = "https://passportsit.shoptest.example/ids/login?";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mLoginUrl = "https://passportpre.shoptest.example/ids/login?";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mLoginUrl = "https://passportprexg.shoptest.example/ids/login?";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mLoginUrl = "https://passport.shop.example/ids/login?";
        }

        return mLoginUrl;
    }

    /**
     * 获取无登录跳转的免登地址
     */
    public String getTrustLoginUrl() {
        // trustLogin counterpart of getLoginUrl on the same host, also ending in ? for appended
        // parameters.
        String mTrustLoginUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mTrustLoginUrl = "https://passportsit.shoptest.example/ids/trustLogin?";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mTrustLoginUrl = "https://passportpre.shoptest.example/ids/trustLogin?";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mTrustLoginUrl = "https://passportprexg.shoptest.example/ids/trustLogin?";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mTrustLoginUrl = "https://passport.shop.example/ids/trustLogin?";
        }

        return mTrustLoginUrl;
    }

    /**
     * 获取PP地址
     */
    public String getPassportBaseUrl() {
        // getPrimaryLoginHost parses the host of this address, so the hosts set here decide which
        // pages count as wanting a login.
        String mPassportBaseUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mPassportBaseUrl = "https://passportsit.shoptest.example/ids/";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)
                || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            mPassportBaseUrl = "https://passportpre.shoptest.example/ids/";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mPassportBaseUrl = "https://passportprexg.shoptest.example/ids/";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mPassportBaseUrl = "https://passport.shop.example/ids/";
        }

        return mPassportBaseUrl;
    }

    /**
     * 完善用户信息URL
     */
    public String getCompleteUserInfoUrl() {
        if (NetType.SIT.equals(netType)) {
            return "https://mpaysit.shoptest.example/epwm/complete/doCompleteUserInfoInit.htm";
        } else if (NetType.PRE.equals(netType)) {
            return "https://mpaypre.shoptest.example/epwm/complete/doCompleteUserInfoInit.htm";
        } else if (NetType.PRD.equals(netType)) {
            return "https://mpay.shop.example/epwm/complete/doCompleteUserInfoInit.htm";
        } else {
            return null;
        }
    }

    /**
     * 活动页URL
     */
    public String getEventUrl() {
        // The respay host family used here is shared with the fingerprint and face-pay getters
        // below, and getBannerUrl returns this address.
        if (NetType.SIT.equals(netType)) {
            return "https://respaysit.shop.example/eppClientApp/html/event/index.html";
        } else if (NetType.PRE.equals(netType)) {
            return "https://respaypre.shop.example/eppClientApp/html/event/index.html";
        } else if (NetType.PRD.equals(netType)) {
            return "https://respay.shop.example/eppClientApp/html/event/index.html";
        } else {
            return null;
        }
    }

    /**
     * 账户分类信息URL
     */
    public String getAccountCategoryUrl() {
        // The terminalType=combine query is fixed and the same in every environment.
        if (NetType.SIT.equals(netType)) {
            return "https://mpaysit.shoptest.example/epwm/category/doAccountCategoryInit.htm?terminalType=combine";
        } else if (NetType.PRE.equals(netType)) {
            return "https://mpaypre.shoptest.example/epwm/category/doAccountCategoryInit.htm?terminalType=combine";
        } else if (NetType.PRD.equals(netType)) {
            return "https://mpay.shop.example/epwm/category/doAccountCategoryInit.htm?terminalType=combine";
        } else {
            return null;
        }
    }

    /**
     * 校验登录及账户信息(验证密码后，跳转路径)
     */
    public String getValidateLoginUrl() {
        // Ends in ? so the caller can add the parameters for the page it opens after password
        // checking.
        if (NetType.SIT.equals(netType)) {
            return "https://mpaysit.shoptest.example/epwm/account/validateLogin.htm?";
        } else if (NetType.PRE.equals(netType)) {
            return "https://mpaypre.shoptest.example/epwm/account/validateLogin.htm?";
        } else if (NetType.PRD.equals(netType)) {
            return "https://mpay.shop.example/epwm/account/validateLogin.htm?";
        } else {
            return null;
        }
    }

    /**
     * 获取auth跳转路径
     */
    public String getAuthUrl() {
        // Same mpay hosts as the other account getters, ending in ? for appended parameters.
        if (NetType.SIT.equals(netType)) {
            return "https://mpaysit.shoptest.example/epwm/auth?";
        } else if (NetType.PRE.equals(netType)) {
            return "https://mpaypre.shoptest.example/epwm/auth?";
        } else if (NetType.PRD.equals(netType)) {
            return "https://mpay.shop.example/epwm/auth?";
        } else {
            return null;
        }
    }
    /**
     * 获取ep_pa侧指定PP登录后跳转的路径
     */
    public String getTrustLoginTargetUrl() {
        // The targetUrl query value is itself a percent-encoded address of
        // phonepad/passport/passPortLogin.do on an environment-specific host. The encoding keeps
        // its :// and slashes inside that single value. This is the only chain that separates PRE
        // from PREJB: both use the pre passport host but different target hosts.
        String mTrustLoginTargetUrl = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            mTrustLoginTargetUrl = "https://passportsit.shoptest.example/ids/trustLogin?sysCode=epp&agentType=wap&targetUrl=https%3a%2f%2ffiappsit.shoptest.example%2fphonepad%2fpassport%2fpassPortLogin.do";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)) {// 灰度的域名和预pre地址一样
            mTrustLoginTargetUrl = "https://passportpre.shoptest.example/ids/trustLogin?sysCode=epp&agentType=wap&targetUrl=https%3a%2f%2ffiapppre.shoptest.example%2fphonepad%2fpassport%2fpassPortLogin.do";
        } else if (Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {// 金保地址
            mTrustLoginTargetUrl = "https://passportpre.shoptest.example/ids/trustLogin?sysCode=epp&agentType=wap&targetUrl=https%3a%2f%2fftispre.shoptest.example%2fphonepad%2fpassport%2fpassPortLogin.do";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mTrustLoginTargetUrl = "https://passportprexg.shoptest.example/ids/trustLogin?sysCode=epp&agentType=wap&targetUrl=https%3a%2f%2ffiappprexg.shoptest.example%2fphonepad%2fpassport%2fpassPortLogin.do";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mTrustLoginTargetUrl = "https://passport.shop.example/ids/trustLogin?sysCode=epp&agentType=wap&targetUrl=https%3a%2f%2ffiapp.shop.example%2fphonepad%2fpassport%2fpassPortLogin.do";
        }
        return mTrustLoginTargetUrl;
    }

    /**
     * 帮助中心
     */
    public String getFipHelpUrl() {
        // Tests PRD and PREXG only. Every other value, including SIT and unknown ones, falls to
        // the pre address, so this never returns null.
        String mFipHelpUrl = null;
        if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mFipHelpUrl = "https://fipinfo.shop.example/fipces/help/route.htm?chnCd=all";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mFipHelpUrl = "https://fipinfoprexg.shoptest.example/fipces/help/route.htm?chnCd=all";
        } else {
            // 预,金保,预,灰度 环境访问的目的地址相同
            mFipHelpUrl = "https://fipinfopre.shoptest.example/fipces/help/route.htm?chnCd=all";
        }

        return mFipHelpUrl;
    }

    /**
     * 提交页面URL
     */
    public String getAppSubmitUrl() {
        // Same PRD / PREXG / everything-else pattern as getFipHelpUrl, so it never returns null.
        String mAppSubmitUrl = null;
        if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mAppSubmitUrl = "https://s.shop.example/appSubmit.htm";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mAppSubmitUrl = "https://sprexg.shoptest.example/appSubmit.htm";
        } else {
            // 预,金保,预,灰度 环境访问的目的地址相同
            mAppSubmitUrl = "https://spre.shoptest.example/appSubmit.htm";
        }

        return mAppSubmitUrl;
    }

    /**
     * 一购消费
     */
    public String getYigouUrl() {
        // Reads netType, so SIT and PREXG (collapsed to PRE) both get the pre address. Only PRD
        // differs, and the method never returns null.
        if (NetType.PRD.equals(netType)) {
            return "https://cmall.shop.example/cmall-web/m/yigou.htm";
        } else {
            // 预,金保,预,灰度 环境访问的目的地址相同
            return "https://cmallpre.shoptest.example/cmall-web/m/yigou.htm";
        }
    }


    /**
     * 融合钱包
     */
    public String getRongheqianbaoUrl() {
        // Constant: the production address is returned in every environment.
        return "https://respay.shop.example/eppClientApp/html/rongheqianbao/index.html";
    }

    /**
     * 帮助中心基础地址
     */
    public String getFipHelpBaseUrl() {
        // getFipHelpUrl without the chnCd query, ending in ? so callers can add their own
        // parameters. It never returns null.
        String mFipHelpBaseUrl = null;
        if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mFipHelpBaseUrl = "https://fipinfo.shop.example/fipces/help/route.htm?";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mFipHelpBaseUrl = "https://fipinfoprexg.shoptest.example/fipces/help/route.htm?";
        } else {
            // 预,金保,预,灰度 环境访问的目的地址相同
            mFipHelpBaseUrl = "https://fipinfopre.shoptest.example/fipces/help/route.htm?";
        }
        return mFipHelpBaseUrl;
    }

    /**
     * 指纹支付协议链接
     */
    public String getFingerprintProtocolUrl() {
        // netType lookup on the respay hosts. DEV or null gives null.
        if (NetType.SIT.equals(netType)) {
            return "https://respaysit.shop.example/eppClientApp/html/fingerprint/protocol.html";
        } else if (NetType.PRE.equals(netType)) {
            return "https://respaypre.shop.example/eppClientApp/html/fingerprint/protocol.html";
        } else if (NetType.PRD.equals(netType)) {
            return "https://respay.shop.example/eppClientApp/html/fingerprint/protocol.html";
        } else {
            return null;
        }
    }

    /**
     * 人脸支付协议链接
     */
    public String getOpenFacePayProtocolUrl() {
        // Protocol page in the same openFacePay folder whose index getOpenFacePayIndexUrl returns.
        if (NetType.SIT.equals(netType)) {
            return "https://respaysit.shop.example/eppClientApp/html/openFacePay/protocol.html";
        } else if (NetType.PRE.equals(netType)) {
            return "https://respaypre.shop.example/eppClientApp/html/openFacePay/protocol.html";
        } else if (NetType.PRD.equals(netType)) {
            return "https://respay.shop.example/eppClientApp/html/openFacePay/protocol.html";
        } else {
            return null;
        }
    }

    /**
     * 人脸支付  url
     */
    public String getOpenFacePayIndexUrl() {
        // Same hosts and folder as getOpenFacePayProtocolUrl, pointing at index.html instead.
        if (NetType.SIT.equals(netType)) {
            return "https://respaysit.shop.example/eppClientApp/html/openFacePay/index.html";
        } else if (NetType.PRE.equals(netType)) {
            return "https://respaypre.shop.example/eppClientApp/html/openFacePay/index.html";
        } else if (NetType.PRD.equals(netType)) {
            return "https://respay.shop.example/eppClientApp/html/openFacePay/index.html";
        } else {
            return null;
        }
    }

    /**
     * 帮助中心(txcz分类)
     */
    public String getFipTxczUrl() {
        // getFipHelpBaseUrl with chnCd=all&sndCatCd=txcz filled in. It follows the same never-null
        // fallback to the pre address.
        String mFipTxczUr = null;
        if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            mFipTxczUr = "https://fipinfo.shop.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
        } else if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            mFipTxczUr = "https://fipinfoprexg.shoptest.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
        } else {
            // 预,金保,预,灰度 环境访问的目的地址相同
            mFipTxczUr = "https://fipinfopre.shoptest.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
        }
        return mFipTxczUr;
    }

    /**
     * 完成后关闭页面用的地址
     */
    public String getDoneCloseUrl() {
        // Fixed in every environment. type=doneThenClose sits in the path, not in a query string.
        return "https://h5tonative.shop.example/type=doneThenClose";
    }

    /**
     * 帮助中心(xgsjh)
     */
    public String getXgsjhHelpUrl() {
        String url = null;
        // Every branch except PRD returns the same pre address, including SIT and unmatched
        // values, so this never returns null. The chnCd and helpId values are the same in every
        // branch.
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            url = "https://fipinfo.shop.example/fipces/help/route.htm?chnCd=xgsjh&helpId=1504599294919";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE
                || Environment_Config.mNetType == Environment_Config.NetType.PREJB) {
            url = "https://fipinfopre.shoptest.example/fipces/help/route.htm?chnCd=xgsjh&helpId=1504599294919";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {
            url = "https://fipinfopre.shoptest.example/fipces/help/route.htm?chnCd=xgsjh&helpId=1504599294919";
        } else {
            url =  "https://fipinfopre.shoptest.example/fipces/help/route.htm?chnCd=xgsjh&helpId=1504599294919";
        }
        return url;
    }

    /**
     * BASEURL V2版本
     */
    public String baseUrl;

    /**
     * 二维码URL
     */
    public String qrCodeUrl;
    /**
     * 交易订单URL
     */
    public String tradeOrderUrl;
    /**
     * 二维码收款URL
     */
    public String payQrCodeUrl;
    /**
     * 支付订单URL
     */
    public String paymentOrderUrl;
    /**
     * 账单服务URL
     */
    public String billServiceUrl;
    /**
     * 零钱URL
     */
    public String balanceUrl;
    /**
     * 基金服务URL
     */
    public String fundServiceUrl;
    /**
     * 用户URL
     */
    public String userUrl;
    /**
     * 钱包URL
     */
    public String purseUrl;
    /**
     * 金融相关URL
     */
    public String financeUrl;
    /**
     * 生活充值URL
     */
    public String lifeRechargeUrl;
    /**
     * 支付预览URL
     */
    public String previewUrl;
    /**
     * 账户URL
     */
    public String accountRootUrl;
    /**
     * 支付密码相关URL
     */
    public String paymentPwdUrl;
    /**
     * 快捷支付URL
     */
    public String quickpayUrl;
    /**
     * 优惠券URL
     */
    public String couponsUrl;
    /**
     * 银行卡管理URL
     */
    public String bankCardManageUrl;
    /**
     * 提现URL
     */
    public String withdrawUrl;
    /**
     * 支付预览URL
     */
    public String previewAltUrl;
    /**
     * 收款码URL
     */
    public String receivablesCodeUrl;
    /**
     * 支付成功页URL
     */
    public String paySuccessUrl;
    /**
     * 话费充值URL
     */
    public String phoneRechargeUrl;
    /**
     * OCR鉴权URL
     */
    public String ocrUrl;
    /**
     * 安全加密相关URL
     */
    public String safeUrl;
    /**
     * 查询用户信息URL
     */
    public String queryUserInfoUrl;
    /**
     * 短信验证码URL
     */
    public String smsCodeUrl;
    /**
     * 支付类型URL
     */
    public String payTypeUrl;
    /**
     * 账户信息URL
     */
    public String accountUrl;
    /**
     * 是否生产环境
     */
    public boolean isPrd;
    /**
     * 电话充值URL
     */
    public String telRechargeUrl;
    /**
     * 生产环境标识(生产为1,其他为0)
     */
    public int prdLevel;

    /**
     * Fills the prefix fields from Environment_Config's instance. isPrd sets both isPrd and
     * prdLevel (1 or 0), fitsHttpsUrl becomes baseUrl, and each service prefix is baseUrl plus its
     * folder and a trailing slash. It is public, so a caller can run it again to rebuild every
     * field from the current Environment_Config; it does not re-derive netType.
     */
    public void initUrls() {
        if (Environment_Config.getInstance().isPrd) {
            prdLevel = 1;
            this.isPrd = true;
        } else {
            prdLevel = 0;
            this.isPrd = false;
        }
        // Every prefix below is built by plain string concatenation, so if fitsHttpsUrl is null
        // they all begin with the text null. For example, qrCodeUrl would become nullqrCode/.
        baseUrl = Environment_Config.getInstance().fitsHttpsUrl;

        qrCodeUrl = baseUrl + "qrCode/";
        tradeOrderUrl = baseUrl + "tradeOrder/";
        payQrCodeUrl = baseUrl + "payqrcode/";
        paymentOrderUrl = baseUrl + "paymentOrder/";
        billServiceUrl = baseUrl + "billService/";
        balanceUrl = baseUrl + "balance/";
        fundServiceUrl = baseUrl + "fundService/";

        userUrl = baseUrl + "user/";
        purseUrl = baseUrl + "purse/";
        financeUrl = baseUrl + "finance/";

        lifeRechargeUrl = baseUrl + "lifeRecharge/";

        previewUrl = baseUrl + "preview/";
        accountRootUrl = baseUrl + "account/";

        paymentPwdUrl = baseUrl + "paymentPwd/";
        quickpayUrl = baseUrl + "quickpayService/";
        couponsUrl = baseUrl + "coupons/";
        bankCardManageUrl = baseUrl + "bankCardManage/";
        withdrawUrl = baseUrl + "withdrawService/";

        // Holds the same string as previewUrl but is a separate field, so assigning one later does
        // not change the other.
        previewAltUrl = baseUrl + "preview/";

        receivablesCodeUrl = baseUrl + "receivablesCode/";

        paySuccessUrl = baseUrl + "paySuccess/";
        phoneRechargeUrl = baseUrl + "phoneRecharge/";
        ocrUrl = baseUrl + "ocr/";
        safeUrl = baseUrl + "safe/";
        queryUserInfoUrl = baseUrl + "queryUserInfo/";
        smsCodeUrl = baseUrl + "smsCode/";
        payTypeUrl = baseUrl + "paytype/";
        // Holds the same string as accountRootUrl, again as an independent field.
        accountUrl = baseUrl + "account/";

        // 电话充值
        telRechargeUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade) + "telRecharge/";
    }


    /**
     * Shared three-way selector for the getters that follow. It chooses by the cached netType, not
     * by Environment_Config, so PREJB and PREXG builds get the pre argument and DEV or null gets
     * null.
     */
    private static String byNetType(String sit, String pre, String prd) {
        if (NetType.SIT.equals(netType)) {
            return sit;
        } else if (NetType.PRE.equals(netType)) {
            return pre;
        } else if (NetType.PRD.equals(netType)) {
            return prd;
        }
        return null;
    }

    /**
     * 任性付URL
     */
    public String getRxfUrl() {
        // Rxf home page chosen through byNetType. Under PREXG it gives the rxfpre host.
        return byNetType("https://rxfsit.shoptest.example/rxf/app/index.htm",
                "https://rxfpre.shoptest.example/rxf/app/index.htm",
                "https://rxf.shop.example/rxf/app/index.htm");
    }

    /**
     * 礼品卡URL
     */
    public String getSnkUrl() {
        // Delegates to getMyCardListUrl, so both always return the same value, including its null
        // for DEV.
        return getMyCardListUrl();
    }

    /**
     * 云钻URL
     */
    public String getYunzuanUrl() {
        // Chosen through byNetType, so it shares the null case for DEV or a null netType.
        return byNetType("https://yunzuansit.shoptest.example/yunzuan/app/index.htm",
                "https://yunzuanpre.shoptest.example/yunzuan/app/index.htm",
                "https://yunzuan.shop.example/yunzuan/app/index.htm");
    }

    /**
     * 首页banner默认跳转URL
     */
    public String getBannerUrl() {
        // Delegates to getEventUrl, returning the event index page on the respay host.
        return getEventUrl();
    }

    /**
     * 意见反馈URL
     */
    public String getSuggestUrl() {
        // SIT receives the same pre address as PRE, and only PRD has its own. A null result is
        // still possible through byNetType.
        return byNetType("https://fipinfopre.shoptest.example/fipces/feedback/index.htm",
                "https://fipinfopre.shoptest.example/fipces/feedback/index.htm",
                "https://fipinfo.shop.example/fipces/feedback/index.htm");
    }

    public String getFeedbackUrl() {
        // Alias of getSuggestUrl.
        return getSuggestUrl();
    }

    /**
     * 游客协议URL
     */
    public String getGuestDealUrl() {
        // mpay host family again, chosen through byNetType.
        return byNetType("https://mpaysit.shoptest.example/epwm/guest/deal.htm",
                "https://mpaypre.shoptest.example/epwm/guest/deal.htm",
                "https://mpay.shop.example/epwm/guest/deal.htm");
    }

    /**
     * The passport's hosts: a web page that goes to either of them wants a login.
     */
    public String getPrimaryLoginHost() {
        return Uri.parse(getPassportBaseUrl()).getHost();
    }

    public String getSecondaryLoginHost() {
        return Uri.parse(getPayPassportLoginUrl()).getHost();
    }

    /**
     * The domains of the wallet's own hosts (those of the addresses above and of the gateway's):
     * only their pages may use the web screens' bridge or be handed the session.
     */
    private static final String[] OWN_DOMAINS = {"shop.example", "shoptest.example", "shoppay.example",
            "testpay.example", "fund.example"};

    /**
     * Whether url is a web address (http or https) on one of the wallet's own hosts.
     */
    public boolean isOwnUrl(String url) {
        // Stays null for any scheme other than http or https, so such addresses fall through to
        // false.
        String host = null;
        try {
            // java.net.URI throws URISyntaxException on malformed input and NullPointerException
            // on a null url. Both are caught below and answered with false.
            URI uri = new URI(url);
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                // getHost can still be null, for example when java.net.URI cannot parse the
                // authority as a server name, such as a host containing an underscore. That case
                // also ends in false.
                host = uri.getHost();
            }
        } catch (URISyntaxException | NullPointerException e) {
            return false;
        }
        if (host != null) {
            for (String domain : OWN_DOMAINS) {
                // Matches the domain itself or any subdomain, and the leading dot is required.
                // m.shop.example matches through .shop.example, but myshop.example matches no
                // entry, and shop.example.net fails both tests. The comparison is case-sensitive,
                // so an upper-case host is not matched.
                if (host.equals(domain) || host.endsWith("." + domain)) {
                    return true;
                }
            }
        }
        return false;
    }

}
