/*
 * Static holder for the host Application and the pay kernel's session data. setmContext must run
 * first, because isEpa, getDfpToken and the sensor getters dereference mContext. setCookies stores
 * the master pay cookie store and marks four module stores stale. Each module getter (auth, IFAA,
 * password, unfreeze) copies the master on first use or after new cookies. So each module keeps
 * its own copy that the others' changes do not touch until the next setCookies.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Application;

import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoHelper;
import com.mivaro.mobile.paysdk.kernel.location.model.SdkLocation;
import com.mivaro.mobile.paysdk.kernel.utils.CookieUtil;

import org.apache.http.client.CookieStore;

public class PayKernelApplication {
    public static String exSDKVersion;
    private static String dfpToken;
    private static Application mContext;
    /**
     * The last four stores are copies of payCookieStore made by CookieUtil.copyCookieStore.
     */
    private static CookieStore payCookieStore, authCookieStore, ifaaCookieStore, pwdCookieStore, unFreezeCookieStore;
    /**
     * One stale flag per derived store; true means the next getter call must copy again.
     */
    private static boolean authNeedUpdate, ifaaNeedUpdate, pwdNeedUpdate, unFreezeNeedUpdate;
    private static SdkLocation sdkLocation;
    private static String iffaPayCacheMsg, merchantNo;
    private static boolean hideFastPayTip;

    public static Application getInstance() {
        return mContext;
    }

    /**
     * Resets the cached IFAA message and the fast-pay tip flag, then passes the context to the
     * fingerprint, password and kits modules.
     */
    public static void setmContext(Application context) {
        PayKernelApplication.mContext = context;
        setIffaPayCacheMsg(null);
        setHideFastPayTip(false);
        FpApplication.setFpApplication(context);
        PpmApplication.setPpmApplication(context);
        EpaKitsApplication.setmContext(context);
    }

    public static void setCookies(CookieStore payCookieStore) {
        PayKernelApplication.payCookieStore = payCookieStore;
        // For example, setCookies(A) followed by two getAuthCookieStore calls copies A once; the
        // second call returns the same copy until setCookies runs again.
        authNeedUpdate = true;
        ifaaNeedUpdate = true;
        pwdNeedUpdate = true;
        unFreezeNeedUpdate = true;
    }

    public static CookieStore getCookies() {
        return payCookieStore;
    }

    public static CookieStore getAuthCookieStore() {
        // The flag is reset before copying, so later calls reuse this copy.
        if (authCookieStore == null || authNeedUpdate) {
            authNeedUpdate = false;
            authCookieStore = CookieUtil.copyCookieStore(payCookieStore);
        }
        return authCookieStore;
    }

    public static CookieStore getIfaaCookieStore() {
        if (ifaaCookieStore == null || ifaaNeedUpdate) {
            ifaaNeedUpdate = false;
            ifaaCookieStore = CookieUtil.copyCookieStore(payCookieStore);
        }
        return ifaaCookieStore;
    }

    public static CookieStore getPwdCookieStore() {
        if (pwdCookieStore == null || pwdNeedUpdate) {
            pwdNeedUpdate = false;
            pwdCookieStore = CookieUtil.copyCookieStore(payCookieStore);
        }
        return pwdCookieStore;
    }

    /**
     * Used by FundFreezeManager.startFundUnfreeze for the unfreeze H5 flow.
     */
    public static CookieStore getUnFreezeCookieStore() {
        if (unFreezeCookieStore == null || unFreezeNeedUpdate) {
            unFreezeNeedUpdate = false;
            unFreezeCookieStore = CookieUtil.copyCookieStore(payCookieStore);
        }
        return unFreezeCookieStore;
    }

    public static void setLocation(SdkLocation location) {
        PayKernelApplication.sdkLocation = location;
    }

    /**
     * Whether the pay kernel runs inside the wallet app itself.
     */
    public static boolean isEpa() {
        // Exact package-name match; any other host package gets false.
        return mContext.getPackageName().equals("com.mivaro.mobile.epa");
    }

    public static String getDfpToken() {
        // In the com.mivaro.mobile.epa package the token is reread from RiskInfoHelper on every
        // call and overwrites any value from setDfpToken. In other packages the setter's value is
        // returned.
        if (mContext.getPackageName().equals("com.mivaro.mobile.epa")) {
            dfpToken = RiskInfoHelper.getDfpToken();
        }
        return dfpToken;
    }

    public static void setDfpToken(String dfpToken) {
        PayKernelApplication.dfpToken = dfpToken;
    }

    public static SdkLocation getLocation() {
        return sdkLocation;
    }

    public static String getIffaPayCacheMsg() {
        return iffaPayCacheMsg;
    }

    public static void setIffaPayCacheMsg(String iffaPayCacheMsg) {
        PayKernelApplication.iffaPayCacheMsg = iffaPayCacheMsg;
    }

    public static String getMerchantNo() {
        return merchantNo;
    }

    public static void setMerchantNo(String merchantNo) {
        PayKernelApplication.merchantNo = merchantNo;
    }

    public static boolean isHideFastPayTip() {
        return hideFastPayTip;
    }

    /**
     * setmContext resets this flag to false.
     */
    public static void setHideFastPayTip(boolean hideFastPayTip) {
        PayKernelApplication.hideFastPayTip = hideFastPayTip;
    }

    public static String getsSensorX() {
        // The sensor and battery getters return RiskInfoHelper values only in
        // com.mivaro.mobile.epa. Every other host package gets an empty string.
        if (mContext.getPackageName().equals("com.mivaro.mobile.epa")) {
            return RiskInfoHelper.getSensorX();
        }
        return "";
    }

    /**
     * Same package rule as getsSensorX.
     */
    public static String getsSensorY() {
        if (mContext.getPackageName().equals("com.mivaro.mobile.epa")) {
            return RiskInfoHelper.getSensorY();
        }
        return "";
    }

    public static String getsSensorZ() {
        if (mContext.getPackageName().equals("com.mivaro.mobile.epa")) {
            return RiskInfoHelper.getSensorZ();
        }
        return "";
    }

    public static String getsBatteryPercent() {
        if (mContext.getPackageName().equals("com.mivaro.mobile.epa")) {
            return RiskInfoHelper.getBatteryPercent();
        }
        return "";
    }
}
