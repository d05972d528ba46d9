/*
 * Fills the inherited list with every pay mode through SdkChannelUnCheckedAdapter, whose rows
 * handle their own clicks, and sets the title bar with a close icon. Close aborts the cashier, and
 * tapping the inherited footer opens QPayFirstActivity.
 */
package com.mivaro.mobile.paysdk.ui.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.BaseDialogActivity;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.QPayFirstActivity;
import com.mivaro.mobile.paysdk.ui.adapter.SdkChannelUnCheckedAdapter;
import com.mivaro.mobile.paysdk.util.CashierHelper;

/**
 * 支持未勾选渠道列表
 */
public class ChannelListFragment extends BaseChannelFragment implements View.OnClickListener {

    private SdkChannelUnCheckedAdapter adapter;
    private CashierPrepareResponseBean prepareResponse;
    private BaseDialogActivity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = (BaseDialogActivity) getActivity();
        activity.setLeftImage(R.drawable.sdk2_close, this);
        activity.setTitleText(R.string.sdk_pay_select);
        prepareResponse = CashierPrepareResponseBean.getInstance();
        // Reads prepareResponse, so it must run after the singleton lookup above.
        addBottomFooter();
        super.onActivityCreated(savedInstanceState);
    }

    private void addBottomFooter() {
        adapter = new SdkChannelUnCheckedAdapter(getActivity());
        adapter.addAll(prepareResponse.getPayModeStamp());
        listView.setAdapter(adapter);
        // The list-level item listener is cleared; taps are handled by the listeners the adapter
        // sets on each usable row.
        listView.setOnItemClickListener(null);

    }

    @Override
    public void onClick(View v) {
        // This id belongs to the close icon registered with setLeftImage in onActivityCreated.
        if (v.getId() == R.id.sdk2_top_img_left) {
            CashierHelper.finishCashier(SDKResult.ABORT);
        } else if (v == footerView) {
            Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void setupListeners() {
        footerView.setOnClickListener(this);
    }


}
