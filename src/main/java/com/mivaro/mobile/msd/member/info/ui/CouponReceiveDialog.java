/*
 * Full-screen dialog that shows the first coupon from a receive-coupon reply, split into a price
 * part and a name part. onCreate inflates the layout, fills viewHolder and attaches listeners.
 * showCouponName writes through viewHolder, so it needs onCreate to have run first, which happens
 * on the first show(). Tapping either the close icon or the receive button simply dismisses the
 * dialog.
 */
package com.mivaro.mobile.msd.member.info.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.ListViewForScrollView;
import com.mivaro.mobile.msd.member.login.normal.model.SimpleReceiveCouponModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CouponReceiveDialog extends Dialog implements View.OnClickListener {
    /**
     * Application context, used here only to read the screen's display metrics.
     */
    private Context appContext;
    private LayoutInflater layoutInflater;
    private SuningActivity activity;
    private ViewHolder viewHolder;
    private ArrayList<String> couponNames = new ArrayList<String>();


    /**
     * Caches the found views so showCouponName and the listener setup do not search the layout
     * again.
     */
    class ViewHolder {
        Button receiveButton;
        ImageView closeView;
        TextView couponNameView;
        TextView priceView;
        ListViewForScrollView couponListView;
    }

    /**
     * Uses the customdialog theme. The activity supplies both the dialog's context and the
     * inflater.
     */
    public CouponReceiveDialog(SuningActivity activity) {
        super(activity, R.style.customdialog);
        this.activity = activity;
        appContext = SuningApplication.getInstance().getApplicationContext();
    }

    /**
     * Only the first model in the list is used, and nothing happens for a null or empty list or a
     * blank name. Splitting with limit 2 keeps any later 元 in the name part: "5元券元" puts "5" in
     * the price view and "券元" in the name view. A name without 元 goes entirely into the price
     * view, and the name view keeps its layout text.
     */
    public void showCouponName(List<SimpleReceiveCouponModel> couponResponseList) {
        if (couponResponseList != null && couponResponseList.size() > 0) {
            SimpleReceiveCouponModel model = couponResponseList.get(0);
            if (model != null && !TextUtils.isEmpty(model.getCouponName())) {
                String couponName = model.getCouponName();
                if (!TextUtils.isEmpty(couponName)) {
                    // the price before the first 元, the coupon's name after it
                    String[] split = couponName.split("元", 2);
                    if (split.length > 0) {
                        if (split.length > 1) {
                            viewHolder.priceView.setText(split[0]);
                            viewHolder.couponNameView.setText(split[1]);
                        } else {
                            viewHolder.priceView.setText(split[0]);
                        }
                    }
                }

            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the root's layout params are not applied. The window size is
        // set explicitly in bindViews instead.
        View root = layoutInflater.inflate(R.layout.receive_coupon_layout, null);
        setContentView(root);
        bindViews(root);
        bindListeners();
    }

    private void bindViews(View view) {
        viewHolder = new ViewHolder();
        viewHolder.closeView = (ImageView) view.findViewById(R.id.close_pop_window);
        viewHolder.receiveButton = (Button) view.findViewById(R.id.receive_coupon);
        viewHolder.couponListView = (ListViewForScrollView) view.findViewById(R.id.coupon_list);
        viewHolder.couponNameView = (TextView) view.findViewById(R.id.coupon_name);
        viewHolder.priceView = (TextView) view.findViewById(R.id.my_coupon_price);
        // Stretch the dialog window over the whole screen
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        lp.width = (int) (displayMetrics.widthPixels * 1.0);
        lp.height = (int) (displayMetrics.heightPixels * 1.0);
        win.setAttributes(lp);
    }

    private void bindListeners() {
        viewHolder.closeView.setOnClickListener(this);
        viewHolder.receiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both ids share one branch, so receiving and closing behave the same here.
        switch (view.getId()) {

            case R.id.receive_coupon:
            case R.id.close_pop_window:
                dismiss();
                break;
        }
    }
}
