package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * Offered when the campaign price can't be kept: pay the original price (title, priceTxt) or
 * choose another way. While the original price is being paid the dialog is in its paying state;
 * the reply dismisses or resets it.
 */
public class PaySdkSourcePriceDialog extends DialogFragment {

    public static final String NAME = "PaySdkSourcePriceDialog";

    private static PaySdkSourcePriceDialog mDialog;
    private static View.OnClickListener sourcePayBtnListener;
    private static View.OnClickListener cancelBtnListener;

    private boolean paying;
    private TextView payView;

    public static PaySdkSourcePriceDialog getInstance() {
        return mDialog;
    }

    public static void setSourcePayBtnListener(View.OnClickListener listener) {
        sourcePayBtnListener = listener;
    }

    public static void setCancelBtnListener(View.OnClickListener listener) {
        cancelBtnListener = listener;
    }

    public static PaySdkSourcePriceDialog show(FragmentManager manager, Bundle bundle) {
        try {
            PaySdkSourcePriceDialog previous = (PaySdkSourcePriceDialog) manager.findFragmentByTag(NAME);
            if (previous != null) {
                manager.beginTransaction().remove(previous).commitAllowingStateLoss();
            }
            mDialog = new PaySdkSourcePriceDialog();
            mDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
            mDialog.setCancelable(bundle.getBoolean("isCancelable", false));
            mDialog.setArguments(bundle);
            manager.beginTransaction().add(mDialog, NAME).commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return mDialog;
    }

    public boolean getPayStatus() {
        return paying;
    }

    public void setPaying() {
        paying = true;
        if (payView != null) {
            payView.setEnabled(false);
            payView.setText(R.string.paysdk2_paying);
        }
    }

    public void reset() {
        paying = false;
        if (payView != null) {
            payView.setEnabled(true);
            payView.setText(R.string.paysdk_source_price_pay);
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
        View view = inflater.inflate(R.layout.paysdk_dialog_source_price, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.paysdk_source_price_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.paysdk_source_price_txt)).setText(args.getString("priceTxt"));
        payView = (TextView) view.findViewById(R.id.paysdk_source_price_pay);
        payView.setOnClickListener(sourcePayBtnListener);
        view.findViewById(R.id.paysdk_source_price_cancel).setOnClickListener(cancelBtnListener);
        return view;
    }
}
