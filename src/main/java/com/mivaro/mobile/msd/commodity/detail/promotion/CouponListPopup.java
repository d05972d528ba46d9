/*
 * Shows a store's coupons as a list inside the shared ProductDetailDialog and lets the user claim
 * one. The constructor inflates the layout and wires the close button and a GoodsCouponAdapter,
 * setCouponList feeds the adapter, and show() puts the content in the dialog. A claim tap from a
 * row goes through login when needed, then runs a CouponReceiveTask whose result is reported as a
 * toast.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.adapter.CouponReceiveListener;
import com.mivaro.mobile.msd.commodity.detail.adapter.GoodsCouponAdapter;
import com.mivaro.mobile.msd.commodity.detail.listener.DismissCallback;
import com.mivaro.mobile.msd.commodity.detail.task.CouponReceiveTask;
import com.mivaro.mobile.msd.commodity.detail.model.BonusInfo;
import com.mivaro.mobile.msd.commodity.detail.ui.ProductDetailDialog;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.List;

public class CouponListPopup {
    final SuningActivity activity;
    final ProductDetailDialog popupWindow;

    private View contentView;
    private ListView couponListView;
    private GoodsCouponAdapter couponAdapter;

    /**
     * Empty on purpose; show() hands it to the dialog each time, so dismissing this panel runs no
     * extra work here.
     */
    private final DismissCallback adapterListener = new DismissCallback() {
        @Override
        public void onDismiss() {
        }

    };

    public CouponListPopup(SuningActivity activity, ProductDetailDialog popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        // Inflated with a null parent, so the view is not attached to anything until show() passes
        // it to the dialog.
        contentView = activity.getLayoutInflater().inflate(R.layout.goods_coupons_popup_layout, null);
        initViews();
    }

    private void initViews() {
        View closeView = contentView.findViewById(R.id.coupons_close_btn);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole shared dialog, not just this list.
                popupWindow.dismiss();
            }
        });

        couponListView = (ListView) contentView.findViewById(R.id.coupons_listview);
        CouponReceiveListener couponReceiveListener = new CouponReceiveListener() {
            @Override
            public void onReceive(final String couponId) {
                // Claiming needs a logged-in user; otherwise login runs first and the claim is
                // retried only when the login result is 1, so any other result drops the tap
                // without a message.
                if (!activity.isLogin()) {
                    activity.gotoLogin(new LoginListener() {
                        @Override
                        public void onLoginResult(int result) {
                            if (result == 1) {
                                receiveCoupon(couponId);
                            }
                        }
                    });
                } else {
                    receiveCoupon(couponId);
                }
            }
        };
        // Created once per popup; later setCouponList calls only swap the adapter's data.
        couponAdapter = new GoodsCouponAdapter(activity, couponReceiveListener);
        couponListView.setAdapter(couponAdapter);
    }

    public void setCouponList(List<BonusInfo> couponList) {
        // A null list is ignored and the earlier coupons stay on screen; an empty list is passed
        // on as is.
        if (couponList != null) {
            couponAdapter.setData(couponList);
        }
    }

    public void show() {
        // Multiplying before dividing keeps the integer math exact enough, e.g. 1920 * 2 / 3 =
        // 1280, while 2 / 3 alone would truncate to 0.
        popupWindow.showContent(contentView, activity.getScreenHeight() * 2 / 3);
        popupWindow.setDismissCallback(adapterListener);
        popupWindow.show();
    }

    private void receiveCoupon(String couponId) {
        CouponReceiveTask task = new CouponReceiveTask();
        task.setCouponId(couponId);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Message order: success text, then the server's error text if it has any, then
                // the generic failure text.
                if (result.isSuccess()) {
                    activity.displayToast(activity.getString(R.string.coupon_receive_succ));
                } else if (!TextUtils.isEmpty(result.getErrorMessage())) {
                    activity.displayToast(result.getErrorMessage());
                } else {
                    activity.displayToast(activity.getString(R.string.coupon_receive_fail));
                }
            }
        });
        // Only a toast follows; the coupon list is not reloaded after a claim.
        task.execute();
    }

}
