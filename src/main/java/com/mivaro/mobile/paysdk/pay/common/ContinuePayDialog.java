package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * Offered when a payment failed but can go on: the recommended way (retry or add a card) with
 * its amount, another way to pay, or cancel. While the recommended way is being paid the dialog
 * is in its paying state; the reply dismisses or resets it.
 *
 * Arguments: title, bankName (+bankNameColor), priceShow and priceTxt, markShow, otherWayShow,
 * payWay (+payWayColor), cancelTxt (+cancelTxtColor), isCancelable.
 */
public class ContinuePayDialog extends DialogFragment {

    public static final String NAME = "ContinuePayDialog";

    private static ContinuePayDialog mDialog;
    private static View.OnClickListener recommendBtnListener;
    private static View.OnClickListener otherWayBtnListener;
    private static View.OnClickListener cancelBtnListener;

    private boolean paying;
    private TextView recommendView;

    public static ContinuePayDialog getInstance() {
        return mDialog;
    }

    public static void setRecommendBtnListener(View.OnClickListener listener) {
        recommendBtnListener = listener;
    }

    public static void setOtherWayBtnListener(View.OnClickListener listener) {
        otherWayBtnListener = listener;
    }

    public static void setCancelBtnListener(View.OnClickListener listener) {
        cancelBtnListener = listener;
    }

    public static ContinuePayDialog show(FragmentManager manager, Bundle bundle) {
        try {
            ContinuePayDialog previous = (ContinuePayDialog) manager.findFragmentByTag(NAME);
            if (previous != null) {
                manager.beginTransaction().remove(previous).commitAllowingStateLoss();
            }
            mDialog = new ContinuePayDialog();
            mDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
            mDialog.setCancelable(bundle.getBoolean("isCancelable", false));
            mDialog.setArguments(bundle);
            manager.beginTransaction().add(mDialog, NAME).commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return mDialog;
    }

    /** True while the recommended way is being paid. */
    public boolean getPayStatus() {
        return paying;
    }

    public void setPaying() {
        paying = true;
        if (recommendView != null) {
            recommendView.setEnabled(false);
            recommendView.setText(R.string.paysdk2_paying);
        }
    }

    /**
     * Back from the paying state: the recommended way can be pressed again.
     */
    public void reset() {
        paying = false;
        if (recommendView != null && getArguments() != null) {
            recommendView.setEnabled(true);
            recommendView.setText(getArguments().getString("bankName"));
        }
    }

    public void dismissDialog() {
        paying = false;
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_dialog_continue_pay, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.paysdk_continue_title)).setText(args.getString("title"));
        TextView price = (TextView) view.findViewById(R.id.paysdk_continue_price);
        price.setVisibility(args.getBoolean("priceShow") ? View.VISIBLE : View.GONE);
        price.setText(args.getString("priceTxt"));
        view.findViewById(R.id.paysdk_continue_mark).setVisibility(args.getBoolean("markShow") ? View.VISIBLE : View.GONE);
        recommendView = (TextView) view.findViewById(R.id.paysdk_continue_recommend);
        recommendView.setText(args.getString("bankName"));
        recommendView.setTextColor(args.getInt("bankNameColor", ResUtil.getColor(R.color.paysdk_text_color_blue)));
        recommendView.setOnClickListener(recommendBtnListener);
        TextView otherWay = (TextView) view.findViewById(R.id.paysdk_continue_otherway);
        otherWay.setVisibility(args.getBoolean("otherWayShow") ? View.VISIBLE : View.GONE);
        otherWay.setText(args.getString("payWay"));
        otherWay.setTextColor(args.getInt("payWayColor", ResUtil.getColor(R.color.paysdk_text_color_blue)));
        otherWay.setOnClickListener(otherWayBtnListener);
        TextView cancel = (TextView) view.findViewById(R.id.paysdk_continue_cancel);
        cancel.setText(args.getString("cancelTxt"));
        cancel.setTextColor(args.getInt("cancelTxtColor", ResUtil.getColor(R.color.paysdk_text_color_blue)));
        cancel.setOnClickListener(cancelBtnListener);
        return view;
    }
}
