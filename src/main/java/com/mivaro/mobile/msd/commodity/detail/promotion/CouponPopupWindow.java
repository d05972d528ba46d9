/*
 * Shows a store's coupons in a shared bottom dialog and lets the user claim one. The constructor
 * inflates the popup layout once, and initViews wires the shadow to dismiss the dialog and
 * connects the list adapter to a click listener. A coupon click asks for login first if needed,
 * then sends a receive request whose result is shown as a toast. Callers call setCoupons before
 * show; the CommodityPopupDialog is passed in by the owner and may be shared with other popups.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailCallback;
import com.mivaro.mobile.msd.commodity.detail.adapter.GoodsCouponAdapter;
import com.mivaro.mobile.msd.commodity.detail.model.BonusInfo;
import com.mivaro.mobile.msd.commodity.detail.request.CouponReceiveRequest;
import com.mivaro.mobile.msd.commodity.detail.ui.CommodityPopupDialog;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.List;

/**
 * 优惠券显示界面
 */
public class CouponPopupWindow {

    private final SuningActivity activity;
    private final CommodityPopupDialog dialog;
    private ListView couponList;
    private View contentView;
    private GoodsCouponAdapter adapter;

    /**
     * No-op callback set on the shared dialog in show, so an earlier popup's callback does not
     * fire when this one completes.
     */
    private final DetailCallback emptyListener = new DetailCallback() {
        @Override
        public void onComplete() {
            // Do nothing.
        }
    };

    public CouponPopupWindow(SuningActivity activity, CommodityPopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

        // Inflated once with no parent and reused on every show, so the list keeps its adapter
        // between openings.
        contentView = activity.getLayoutInflater().inflate(R.layout.act_goodsdetail_coupon_popwindow, null);

        initViews();
    }

    private void initViews() {
        // Tapping the shaded area outside the list closes the whole dialog.
        contentView.findViewById(R.id.ll_goodsdetail_dialog_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        couponList = (ListView) contentView.findViewById(R.id.lv_goods_coupon);
        // Claiming a coupon needs a logged-in user: when not logged in, login runs first and the
        // claim is sent only if the login callback reports result 1; any other result drops the
        // click.
        GoodsCouponAdapter.CouponClickListener clickListener = new GoodsCouponAdapter.CouponClickListener() {
            @Override
            public void onCouponClick(final String couponId) {
                // 领取优惠券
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
        // One adapter lives for the popup's lifetime; setCoupons swaps its data rather than making
        // a new adapter.
        adapter = new GoodsCouponAdapter(activity, clickListener);
        couponList.setAdapter(adapter);
    }

    /**
     * 外部初始化优惠券列表
     *
     * @param coupons
     */
    public void setCoupons(List<BonusInfo> coupons) {
        // A null list is ignored, so the adapter keeps whatever coupons it showed before.
        if (coupons != null) {
            adapter.setData(coupons);
        }
    }


    public void show() {
        // Content height is two thirds of the screen height, e.g. 1920 px gives 1280 px; integer
        // division drops any fraction.
        dialog.showContent(contentView, activity.getScreenHeight() * 2 / 3);
        dialog.setCallback(emptyListener);
        dialog.show();
    }

    /**
     * 领取优惠券
     *
     * @param couponId
     */
    private void receiveCoupon(String couponId) {
        CouponReceiveRequest request = new CouponReceiveRequest();
        request.setCouponId(couponId);
        // On failure, the server's error message is shown if it has one, otherwise a generic
        // network error string; success shows a fixed success string.
        request.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    activity.displayToast(activity.getString(R.string.receive_coupon_success));
                } else {
                    if (!TextUtils.isEmpty(result.getErrorMessage())) {
                        activity.displayToast(result.getErrorMessage());
                    } else {
                        activity.displayToast(activity.getString(R.string.network_error));
                    }
                }
            }
        });
        request.execute();
    }

}
