package com.mivaro.mobile.msd.myebuy.myticket.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.myebuy.myticket.model.Cart2CouponBean;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2ProductInfo;
import com.mivaro.mobile.msd.shopcart.submit.model.DiscountCoupon;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the coupons that an order uses from those the user holds: the ones already used start
 * ticked; confirming tells the listener, which reads the ticked ones back.
 */
public class CouponSelectDialog extends Dialog {

    private final List<Cart2CouponBean> coupons;
    private final ListView listView;
    private DialogInterface.OnClickListener confirmListener;

    public CouponSelectDialog(Activity activity, Context context, List<Cart2ProductInfo> products,
            List<DiscountCoupon> selected, List<Cart2CouponBean> coupons) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.coupons = coupons == null ? new ArrayList<Cart2CouponBean>() : coupons;
        List<String> names = new ArrayList<String>();
        for (Cart2CouponBean bean : this.coupons) {
            names.add(bean.getCouponRuleName() + "  ¥" + bean.getAmount());
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < this.coupons.size(); i++) {
            if (selected != null) {
                for (DiscountCoupon coupon : selected) {
                    if (coupon.couponNum != null && coupon.couponNum.equals(this.coupons.get(i).getCouponNumber())) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        }
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(context);
        confirm.setText(R.string.pub_confirm);
        confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(CouponSelectDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    public void showDialog() {
        show();
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /** The ticked coupons, as the order sends them. */
    public List<DiscountCoupon> getSelectedCoupons() {
        List<DiscountCoupon> result = new ArrayList<DiscountCoupon>();
        for (int i = 0; i < coupons.size(); i++) {
            if (!listView.isItemChecked(i)) {
                continue;
            }
            Cart2CouponBean bean = coupons.get(i);
            JSONObject json = new JSONObject();
            try {
                json.put("couponNo", bean.getCouponNumber());
                json.put("couponName", bean.getCouponRuleName());
                json.put("couponType", bean.getCouponType());
                json.put("oldCouponType", bean.getOldCouponType());
                json.put("balance", bean.getBalance());
                json.put("availableAmount", bean.getAmount());
                json.put("usefulFlag", "1");
            } catch (JSONException e) {
                continue;
            }
            result.add(new DiscountCoupon(json));
        }
        return result;
    }
}
