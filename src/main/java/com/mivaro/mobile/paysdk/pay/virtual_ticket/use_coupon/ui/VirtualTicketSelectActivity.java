/*
 * Shows the coupon choice as a dialog activity. It reads the cashier response from the
 * "cashierBean" extra and reports FAILURE when that bean or its coupon info is missing. Otherwise
 * it sets a title with the coupon count and places a CouponListFragment built from the same bean.
 * Pressing back reports ABORT.
 */
package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.BaseDialogActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultHelper;

/**
 * desc：选择电子券
 *
 */
public class VirtualTicketSelectActivity extends BaseDialogActivity {

    private int couponCount;
    private CashierResponseInfoBean cashierBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadCouponData();
    }

    /**
     * 获取并解析数据
     */
    private void loadCouponData() {
        Bundle bundle = getIntent().getExtras();
        cashierBean = bundle.getParcelable("cashierBean");
        // No coupon info means the list cannot be shown, so the payment result is reported as
        // failure instead.
        if (cashierBean == null || cashierBean.getCouponInfo() == null) {
            //没有优惠券信息，返回异常
            PayResultHelper.notifyResult(SDKResult.FAILURE);
        } else {
            //优惠券信息
            couponCount = cashierBean.getCouponInfo().size();
            showCouponCount();
            showCouponList();
        }

    }

    private void showCouponCount() {
        // The Chinese title tells the user how many coupons they can use, taken from the size of
        // the coupon info.
        setPageTitle("你有" + couponCount + "张电子券可以使用");
    }

    private void showCouponList() {
        CouponListFragment couponListFragment = new CouponListFragment(cashierBean);
        replaceFragment(couponListFragment, CouponListFragment.class.getSimpleName(), false);
    }

    /**
     * 返回键：以取消结果结束支付
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back does not perform the default finish here and only reports
        // the aborted result.
        PayResultHelper.notifyResult(SDKResult.ABORT);
    }

}
