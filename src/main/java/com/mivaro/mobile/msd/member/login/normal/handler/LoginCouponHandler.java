/*
 * Sends the requests tied to login: claiming a coupon, fetching VIP status, and reporting app
 * entry. receiveCoupon sets the "saveUserInfo" preference before its request, so isUserInfoSaved
 * becomes true whether or not the claim succeeds. The coupon reply reaches onResult by id and is
 * published through CouponEventManager. VIP requests use their own listener, which stores three
 * preference values, posts a SuperVipEvent and then calls the optional callback.
 */
package com.mivaro.mobile.msd.member.login.normal.handler;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.base.home.event.SuperVipEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.task.EnterAppTask;
import com.mivaro.mobile.msd.member.info.coupon.CouponEventManager;
import com.mivaro.mobile.msd.member.info.coupon.ReceiveCouponEvent;
import com.mivaro.mobile.msd.member.login.normal.model.ReceiveCouponModel;
import com.mivaro.mobile.msd.member.login.normal.model.VipInfo;
import com.mivaro.mobile.msd.member.login.normal.task.ReceiveCouponTask;
import com.mivaro.mobile.msd.member.login.normal.task.VipInfoTask;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

public class LoginCouponHandler implements SuningNetTask.OnResultListener {

    private static final String TAG = LoginCouponHandler.class.getSimpleName();
    /**
     * Task ids that onResult uses to tell coupon replies from VIP replies.
     */
    private static final int TASK_ID = 1001;
    private static final int VIP_TASK_ID = 1002;
    private static final String SP_SAVE_USER_INFO = "saveUserInfo";

    /**
     * Returns false until receiveCoupon has run once.
     */
    public boolean isUserInfoSaved() {
        return SuningSP.getInstance().getPreferencesVal(SP_SAVE_USER_INFO, false);
    }

    public void receiveCoupon() {
        // Written before the request, so a failed or unanswered claim still counts as saved.
        SuningSP.getInstance().putPreferencesVal(SP_SAVE_USER_INFO, true);
        ReceiveCouponTask couponTask = new ReceiveCouponTask();
        couponTask.setLoadingType(0);
        couponTask.setId(TASK_ID);
        couponTask.setOnResultListener(this);
        couponTask.execute();
    }

    public void refreshVipInfo() {
        requestVipInfo(null);
    }

    /**
     * This task gets its own anonymous listener, so the VIP branch of the outer onResult is not
     * used for it. The callback runs after the result is handled, on success or failure, and may
     * be null.
     */
    public void requestVipInfo(final VipInfoCallback callback) {
        VipInfoTask task = new VipInfoTask();
        task.setLoadingType(0);
        task.setId(VIP_TASK_ID);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetTask.getId() == VIP_TASK_ID) {
                    handleVipResult(suningNetResult);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * Sent without a listener, so its result is ignored.
     */
    public void reportInterestPoint(String appType) {
        EnterAppTask enterAppTask = new EnterAppTask(appType);
        enterAppTask.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task.getId() == TASK_ID) {
            handleCouponResult(result);
        } else if (task.getId() == VIP_TASK_ID) {
            handleVipResult(result);
        }
    }

    /**
     * A failed claim is dropped without logging or events. The event is stored before listeners
     * are notified, so each listener can read the new event.
     */
    private void handleCouponResult(final SuningNetResult result) {
        if (result.isSuccess()) {
            SuningLog.d("---send coupon success---");
            ReceiveCouponModel model = (ReceiveCouponModel) result.getData();
            ReceiveCouponEvent couponEvent = new ReceiveCouponEvent(model);
            CouponEventManager.getInstance().setEvent(couponEvent);
            CouponEventManager.getInstance().notifyListeners();
        }
    }

    /**
     * A SuperVipEvent is posted even on failure or null data, so subscribers may read preference
     * values left from an earlier reply.
     */
    private void handleVipResult(SuningNetResult result) {
        if (result.isSuccess()) {
            VipInfo vipInfo = (VipInfo) result.getData();
            if (vipInfo != null) {
                SuningSP.getInstance().putPreferencesVal("vip", vipInfo.getPaidMemberFlag());
                SuningSP.getInstance().putPreferencesVal("date", vipInfo.getEndDate());
                SuningSP.getInstance().putPreferencesVal("willEndDateFlag", vipInfo.getWillEndDateFlag());
            }
        }
        EventBusProvider.postEvent(new SuperVipEvent());
    }

    /**
     * Gives callers a signal that the VIP request finished and the preferences have been updated
     * where the reply allowed.
     */
    public interface VipInfoCallback {
        void onComplete();
    }

}
