package com.mivaro.mobile.msd.myebuy.myticket.task;

import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.member.info.model.CouponInfo;
import com.mivaro.mobile.msd.member.info.task.AccountCouponInfoTask;

import java.util.HashMap;

/**
 * Asks the coupon service for one coupon of the signed-in member (its number and rule id) and
 * answers the detail pages: 340 with a map of the rows they show (serialNumber, remainAmount,
 * zoneRestrict: the cities, useRange: the channels it can be used in), or 341 with the service's
 * message.
 */
public class CouponDetailTask {

    private static final int DATA_READY = 340;
    private static final int DATA_ERROR = 341;

    private final Handler mHandler;

    public CouponDetailTask(Handler handler) {
        mHandler = handler;
    }

    public void sendRequest(final String serialNumber, String couponTmpId, String vendorCode,
            final String remainAmount) {
        CouponInfo coupon = new CouponInfo();
        coupon.setCouponId(serialNumber);
        coupon.setCouponRuleId(couponTmpId);
        AccountCouponInfoTask task = new AccountCouponInfoTask();
        task.setCouponInfo(coupon, SuningApplication.getInstance().getUserService().getCustNum());
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (!result.isSuccess() || !(result.getData() instanceof CouponInfo)) {
                    mHandler.sendMessage(mHandler.obtainMessage(DATA_ERROR, result.getErrorMessage()));
                    return;
                }
                CouponInfo info = (CouponInfo) result.getData();
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("serialNumber", serialNumber);
                map.put("remainAmount", TextUtils.isEmpty(info.getRemainValue()) ? remainAmount : info.getRemainValue());
                map.put("zoneRestrict", info.getCities());
                map.put("useRange", info.getCouponTerminal());
                mHandler.sendMessage(mHandler.obtainMessage(DATA_READY, map));
            }
        });
        task.execute();
    }
}
