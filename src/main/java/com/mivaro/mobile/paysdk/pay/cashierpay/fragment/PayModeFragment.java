package com.mivaro.mobile.paysdk.pay.cashierpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.BaseDialogActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkChannelCheckedAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.AmountUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

import java.util.ArrayList;

/**
 * The older cashier's confirm page (CashierChannelActivity): the amount, the chosen channel
 * ("checkedModel", an index into the bean's channels) and its tips. "更换" opens the channel list
 * in place (canGoBack/goBack close it again). "确认付款" marks the chosen channel as the checked
 * one and hands the bean over to the pay sheet (NewPayEnteryActivity), which asks for the
 * password or SMS code and pays; the sheet reports the result.
 */
public class PayModeFragment extends BaseFragment {

    private CashierResponseInfoBean cashierInfo;
    private ArrayList<PayChannelInfoBean> payChannels;
    private int checkedModel;

    private View summaryLayout;
    private ListView channelListView;
    private TextView channelNameView;
    private TextView channelTipsView;
    private SdkChannelCheckedAdapter channelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            cashierInfo = args.getParcelable("cashierBean");
            checkedModel = args.getInt("checkedModel");
        }
        if (savedInstanceState != null) {
            checkedModel = savedInstanceState.getInt("checkedModel", checkedModel);
        }
        payChannels = cashierInfo != null && cashierInfo.getPayModeStamp() != null
                ? cashierInfo.getPayModeStamp() : new ArrayList<PayChannelInfoBean>();
        if (checkedModel < 0 || checkedModel >= payChannels.size()) {
            checkedModel = 0;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("checkedModel", checkedModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk2_fragment_pay_mode, container, false);
        interceptViewClickListener(rootView);
        summaryLayout = rootView.findViewById(R.id.sdk2_pay_mode_summary);
        channelListView = (ListView) rootView.findViewById(R.id.sdk2_pay_mode_channel_list);
        channelNameView = (TextView) rootView.findViewById(R.id.sdk2_pay_mode_channel_name);
        channelTipsView = (TextView) rootView.findViewById(R.id.sdk2_pay_mode_channel_tips);
        showOrder(rootView);
        showChannel();

        channelAdapter = new SdkChannelCheckedAdapter(getActivity());
        channelAdapter.addAll(payChannels);
        channelAdapter.setCheckedItem(checkedModel);
        channelListView.setAdapter(channelAdapter);
        channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < payChannels.size() && payChannels.get(position).isIsUsable()) {
                    checkedModel = position;
                    channelAdapter.setCheckedItem(position);
                    showChannel();
                    goBack();
                }
            }
        });
        rootView.findViewById(R.id.sdk2_pay_mode_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannelList();
            }
        });
        rootView.findViewById(R.id.sdk2_pay_mode_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPay();
            }
        });
        setTitle(R.string.paysdk2_pay_title_confirm);
        return rootView;
    }

    private void showOrder(View rootView) {
        TextView goodsView = (TextView) rootView.findViewById(R.id.sdk2_pay_mode_goods);
        TextView amountView = (TextView) rootView.findViewById(R.id.sdk2_pay_mode_amount);
        TextView saleView = (TextView) rootView.findViewById(R.id.sdk2_pay_mode_sale);
        if (cashierInfo == null || cashierInfo.getOrderInfo() == null) {
            return;
        }
        goodsView.setText(cashierInfo.getOrderInfo().getGoodsName());
        String fee = cashierInfo.getOrderInfo().getFinalPayAmount();
        if (TextUtils.isEmpty(fee)) {
            fee = cashierInfo.getOrderInfo().getTotalFee();
        }
        amountView.setText(ResourceUtils.getString(R.string.paysdk2_str_pay_mode_amount, AmountUtils.formatAmount(fee)));
        if (cashierInfo.getSalesModeStamp() != null && !cashierInfo.getSalesModeStamp().isEmpty()) {
            SalesModeBean sales = cashierInfo.getSalesModeStamp().get(0);
            if (sales != null && !TextUtils.isEmpty(sales.getActivityName())) {
                saleView.setVisibility(View.VISIBLE);
                saleView.setText(ResourceUtils.getString(R.string.paysdk2_str_pay_mode_sale,
                        sales.getActivityName(), AmountUtils.formatAmount(sales.getOrderSaleAmount())));
            }
        }
    }

    /** Shows the chosen channel: bank name, card type and tail for a card, else its name. */
    private void showChannel() {
        if (payChannels.isEmpty()) {
            channelNameView.setText(R.string.paysdk2_str_pay_mode_none);
            return;
        }
        PayChannelInfoBean channel = payChannels.get(checkedModel);
        if (channel.getQpayStamp() != null) {
            String tail = channel.getQpayStamp().getEndNum() == null ? "" : channel.getQpayStamp().getEndNum();
            tail = tail.substring(tail.lastIndexOf('*') + 1);
            channelNameView.setText(channel.getQpayStamp().getBankName() + " " + channel.getQpayStamp().getTypecn()
                    + " " + ResourceUtils.getString(R.string.paysdk2_str_format_tail, tail));
        } else {
            channelNameView.setText(channel.getName());
        }
        if (!TextUtils.isEmpty(channel.getTips())) {
            channelTipsView.setVisibility(View.VISIBLE);
            channelTipsView.setText(channel.getTips());
        } else {
            channelTipsView.setVisibility(View.GONE);
        }
    }

    private void showChannelList() {
        summaryLayout.setVisibility(View.GONE);
        channelListView.setVisibility(View.VISIBLE);
        setTitle(R.string.paysdk_channel_top_tip);
    }

    /** Whether back closes something on this page first (the channel list opened in place). */
    public boolean canGoBack() {
        return channelListView != null && channelListView.getVisibility() == View.VISIBLE;
    }

    /** Closes the channel list and shows the confirm page again. */
    public void goBack() {
        channelListView.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.VISIBLE);
        setTitle(R.string.paysdk2_pay_title_confirm);
    }

    private void confirmPay() {
        if (payChannels.isEmpty() || !payChannels.get(checkedModel).isIsUsable()) {
            return;
        }
        for (int i = 0; i < payChannels.size(); i++) {
            payChannels.get(i).setIsChecked(i == checkedModel);
        }
        Intent intent = new Intent(getActivity(), NewPayEnteryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setTitle(int resId) {
        if (getActivity() instanceof BaseDialogActivity) {
            ((BaseDialogActivity) getActivity()).setPageTitle(resId);
        }
    }
}
