package com.mivaro.mobile.paysdk.pay.cashierpay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.BaseDialogActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierChannelActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkChannelUnCheckedAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

import java.util.ArrayList;

/**
 * The older cashier's channel list (CashierChannelActivity, when there is no default pay mode):
 * every channel of the cashier bean, the unusable ones greyed. Choosing a usable one opens the
 * confirm page (PayModeFragment) on it.
 */
public class CashierFragment extends BaseFragment {

    private CashierResponseInfoBean cashierInfo;
    private ArrayList<PayChannelInfoBean> payChannels;
    private SdkChannelUnCheckedAdapter channelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cashierInfo = getArguments().getParcelable("cashierBean");
        }
        if (cashierInfo != null && cashierInfo.getPayModeStamp() != null) {
            payChannels = cashierInfo.getPayModeStamp();
        } else {
            payChannels = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk2_fragment_cashier_list, container, false);
        interceptViewClickListener(rootView);
        if (getActivity() instanceof BaseDialogActivity) {
            ((BaseDialogActivity) getActivity()).setPageTitle(R.string.paysdk_channel_top_tip);
        }
        TextView tipView = (TextView) rootView.findViewById(R.id.sdk2_cashier_list_tip);
        if (payChannels.isEmpty()) {
            tipView.setText(R.string.paysdk2_str_pay_mode_none);
        }
        ListView listView = (ListView) rootView.findViewById(R.id.sdk2_cashier_channel_list);
        channelAdapter = new SdkChannelUnCheckedAdapter(this);
        channelAdapter.setTransCashierBean(cashierInfo);
        channelAdapter.addAll(payChannels);
        listView.setAdapter(channelAdapter);
        return rootView;
    }

    /**
     * A usable row was tapped (the adapter listens on usable rows only).
     */
    public void onChannelClick(int position) {
        if (position < 0 || position >= payChannels.size() || !payChannels.get(position).isIsUsable()) {
            return;
        }
        if (getActivity() instanceof CashierChannelActivity) {
            ((CashierChannelActivity) getActivity()).showCheckedPayMode(position);
        }
    }
}
