package com.mivaro.mobile.msd;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.login.login.dao.UserInfo;

import java.util.List;

/**
 * The application under the name the older screens use: the one instance of SuningApplication,
 * with the session state those screens keep on it.
 */
public abstract class SuningEBuyApplication extends Application {

    /** The signed-in user, or null. */
    public UserInfo mUserInfo;
    /** The chosen delivery address and store. */
    public AddressInfo mAddressInfo = new AddressInfo();
    public List<String> cookiesList;
    public String channeltype;
    public boolean isRunningBackground;
    public boolean isLogoning;
    public boolean isIdRmeSaved;
    /** 1 when the address was newly created. */
    public int isNewAddress;
    public String moblieModel = Build.MODEL;
    public String sysVersion = Build.VERSION.RELEASE;
    public int screenWidth;

    private String cityCode;

    public static SuningEBuyApplication getInstance() {
        return SuningApplication.getInstance();
    }

    public abstract void exit();

    /** Whether the older logon signed in (Login.setLogined); the user's information may follow later. */
    public boolean isLogined() {
        return isLogoning;
    }

    /** Whether the chosen address has a store id. */
    public boolean booStoreIDAvailable() {
        return mAddressInfo != null && mAddressInfo.getStoreID() != null
                && mAddressInfo.getStoreID().length() > 0;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
