/*
 * Lazily created singleton that runs the account-freeze guide and the fund-unfreeze H5 flow.
 * startAccountFreeze stores the callback and opens AccountFreezeActivity for a result.
 * startFundUnfreeze marks freezing and launches the unfreeze module with the unfreeze cookie
 * store, then maps the module's result through notifyResult to the stored callback. The freezing
 * flag is true from startFundUnfreeze until notifyResult or closeFundUnfreeze.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.fundunfreeze.FundUnfreezeEntry;
import com.mivaro.fundunfreeze.model.IFundUnfreezeResult;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

public class FundFreezeManager {

    private static FundFreezeManager instance;
    /**
     * A single slot: each startAccountFreeze or setCallBack replaces it, so only the latest caller
     * is notified.
     */
    private FreezeCallBack callBack;
    private boolean freezing;

    public static synchronized FundFreezeManager getInstance() {
        if (instance == null) {
            instance = new FundFreezeManager();
        }
        return instance;
    }

    /**
     * 启动资金冻结引导页
     */
    public void startAccountFreeze(Activity activity, String tipMsg, boolean needChangePhone,
                                   boolean toFundUnfreeze, FreezeCallBack freezeCallBack) {
        callBack = freezeCallBack;
        Intent mIntent = new Intent(activity, AccountFreezeActivity.class);
        mIntent.putExtra("tipMsg", tipMsg);
        mIntent.putExtra("needChangePhone", needChangePhone);
        mIntent.putExtra("isOpen", true);
        mIntent.putExtra("toPcUnfreeze",toFundUnfreeze);
        // The caller sees request code 1 in its onActivityResult.
        activity.startActivityForResult(mIntent, 1);
    }

    public void setCallBack(FreezeCallBack freezeCallBack) {
        callBack = freezeCallBack;
    }

    /**
     * 资产解冻H5
     */
    public void startFundUnfreeze(final Activity activity) {
        // Set before launching, so isFreezing reports true while the H5 flow is open.
        setFreezing(true);
        // The environment name is upper-cased before NetType.fromString. The cookie store is a
        // copy of the pay cookies that is refreshed after each setCookies.
        FundUnfreezeEntry.startFundUnfreeze(
                activity,
                Environment_Config.NetType.fromString(KernelConfig.getEnvironment().toUpperCase()),
                PayKernelApplication.getUnFreezeCookieStore(),
                FundUnfreezeEntry.SourceType.EPP_ANDROID,
                "11",
                new IFundUnfreezeResult() {
                    @Override
                    public void onResultCallback(FU_Result fuResult) {
                        // The launching activity is finished for every outcome, before the result
                        // is reported.
                        activity.finish();
                        switch (fuResult) {
                            case SUCCESS:
                                notifyResult(KernelConfig.SDKResult.SUCCESS);
                                break;
                            case ABORT:
                                notifyResult(KernelConfig.SDKResult.ABORT);
                                break;
                            case NEED_LOGIN:
                                notifyResult(KernelConfig.SDKResult.NEEDLOGON);
                                break;
                            // Any FU_Result other than the three above is reported as ERROR.
                            default:
                                notifyResult(KernelConfig.SDKResult.ERROR);
                                break;
                        }
                    }
                });
    }

    /* 是否需要解冻 - 正在解冻 */
    public boolean isFreezing() {
        return freezing;
    }

    public void setFreezing(boolean freezing) {
        this.freezing = freezing;
    }

    /**
     * 返回解冻结果
     */
    public void notifyResult(KernelConfig.SDKResult result) {
        // Cleared before the callback, so code running inside the callback sees isFreezing() as
        // false.
        setFreezing(false);
        if (callBack != null) {
            callBack.onFundFreezeCallBack(result);
        }
    }

    /**
     * 关闭解冻H5页面
     */
    public void closeFundUnfreeze() {
        // Only clears the flag and closes the module's screens; the callback is not invoked.
        setFreezing(false);
        FundUnfreezeEntry.closeAllFundUnfreezeUI(PayKernelApplication.getInstance());
    }

    public interface FreezeCallBack {
        void onFundFreezeCallBack(KernelConfig.SDKResult sdkResult);
    }
}
