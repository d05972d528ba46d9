/*
 * Sends the save-user-info request once and turns its outcome into a coupon event. saveUserInfo
 * sets a stored "saveUserInfo" flag, then runs SaveUserInfoTask with id 1001 and this object as
 * its listener. onResult handles only that id and publishes the parsed ReceiveCouponModel through
 * CouponEventManager on success. The flag, read by isUserInfoSaved, is cleared again only on error
 * code -2, which SaveUserInfoTask returns from onNetErrorResponse.
 */
package com.mivaro.mobile.msd.member.login.normal.coupon;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.maindata.interestpoint.net.EnterAppTask;
import com.mivaro.mobile.msd.member.info.coupon.ReceiveCouponEvent;
import com.mivaro.mobile.msd.member.info.coupon.CouponEventManager;
import com.mivaro.mobile.msd.member.login.normal.model.ReceiveCouponModel;
import com.mivaro.mobile.msd.member.login.normal.task.SaveUserInfoTask;

/**
 * 优惠券发放结果监听器
 *
 */

public class CouponResultListener implements SuningNetTask.OnResultListener {
    private static final String TAG = CouponResultListener.class.getSimpleName();

    /**
     * 返回是否已发起过保存用户信息请求
     */
    public boolean isUserInfoSaved() {
        return SuningSP.getInstance().getPreferencesVal("saveUserInfo", false);
    }

    /**
     * 发送优惠券
     */
    public void saveUserInfo() {
        // The flag is set before the request runs, so isUserInfoSaved reports true while the call
        // is in flight and after a server-side failure.
        SuningSP.getInstance().putPreferencesVal("saveUserInfo", true);
        SaveUserInfoTask saveUserInfoTask = new SaveUserInfoTask();
        saveUserInfoTask.setLoadingType(0);
        // onResult compares against this id, 1001, to pick out this task's result.
        saveUserInfoTask.setId(1001);
        saveUserInfoTask.setOnResultListener(this);
        saveUserInfoTask.execute();
    }

    public void reportInterestPoint(String authType) {
        // Runs without a listener, so its result is not handled here.
        EnterAppTask task = new EnterAppTask(authType);
        task.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult datum) {
        if (task.getId() == 1001) {
            if (datum.isSuccess()) {
                SuningLog.d("---send coupon success---");
                // The cast relies on SaveUserInfoTask.parseResult, which attaches a
                // ReceiveCouponModel whenever it reports success.
                ReceiveCouponModel model = (ReceiveCouponModel) datum.getData();
                CouponEventManager.getInstance().setEvent(new ReceiveCouponEvent(model));
                CouponEventManager.getInstance().notifyListeners();
            } else {
                SuningLog.d("---send coupon fail---");
                int errorCode=datum.getErrorCode();
                // 网络错误时允许下次重新发送
                if(errorCode==-2){
                    SuningSP.getInstance().putPreferencesVal("saveUserInfo", false);
                }
            }
        }
    }

}
