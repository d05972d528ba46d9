/*
 * Shows the payment channel list with no entry marked. It reads the cashier data from its
 * arguments and gives the channel list and the cashier data to an adapter that receives the
 * fragment itself. It clears the list's item click listener. The close image ends the SDK flow
 * with ABORT, and the bottom view opens QPayFirstActivity. On resume, the host's shared keyboard
 * is hidden.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.BaseDialogActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.adapter.SdkChannelUnCheckedAdapter;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.SafeHandler;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.TransferPayNewSafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;

public class UncheckedChannelFragment extends BaseChannelFragment implements View.OnClickListener {

    private SdkChannelUnCheckedAdapter uncheckedAdapter;
    private CashierResponseInfoBean cashierBean;
    private BaseDialogActivity hostActivity;
    private ArrayList<PayChannelInfoBean> payModes;
    // 输入密码键盘
    private TransferPayNewSafeKeyboard keyboard;
    LinearLayout keyboardLayout;

    /**
     * Message 1 sets the keyboard area GONE; other codes are ignored.
     */
    SafeHandler handler = new SafeHandler(hostActivity) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    keyboardLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (BaseDialogActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Unlike the checked list, the left image here is a close icon whose click finishes the
        // SDK flow instead of popping back.
        hostActivity.setLeftImage(R.drawable.paysdk2_close, this);
        hostActivity.setTitleRes(R.string.paysdk_pay_select);
        // The arguments are read before setupUncheckedAdapter, which needs payModes and
        // cashierBean; channelListView is already set from onCreateView.
        if (getArguments() != null) {
            cashierBean = getArguments().getParcelable("cashierBean");
            payModes = cashierBean.getPayModeStamp();
        }
        setupUncheckedAdapter();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The keyboard views are found on the host activity, before the base class inflates this
        // fragment's own layout.
        keyboard = (TransferPayNewSafeKeyboard) hostActivity.findViewById(R.id.transfersdk_keyboard_densePwd);
        keyboardLayout = (LinearLayout) hostActivity.findViewById(R.id.transfersdk_keyboard_up_down_layout);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private void setupUncheckedAdapter() {
        // The adapter is given this fragment rather than the activity, together with the cashier
        // data.
        uncheckedAdapter = new SdkChannelUnCheckedAdapter(this);
        uncheckedAdapter.addAll(payModes);
        uncheckedAdapter.setTransCashierBean(cashierBean);
        channelListView.setAdapter(uncheckedAdapter);
        // With the listener cleared, tapping a row triggers nothing at the list level.
        channelListView.setOnItemClickListener(null);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.sdk2_top_img_left) {
            // Finishes the SDK with ABORT as its result through PayResultHelper.
            PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ABORT);
        }
        if (v == bottomView) {
            Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
            intent.putExtra("cashierBean", cashierBean);
            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        // The keyboard hides now, and its area collapses 400 ms later through message 1.
        keyboard.hide();
        handler.sendEmptyMessageDelayed(1, 400);
        super.onResume();
    }

    @Override
    protected void initListeners() {
        bottomView.setOnClickListener(this);
    }
}
