/*
 * Shows the cashier's pay channels in a list and lets the user pick one. Its arguments supply the
 * cashier bean, a checkedModel index (1001 for none) and a keyboard flag, and the channel list is
 * read from the cashier bean. Picking a usable channel swaps in a CashierPayFragment for that
 * position, and picking the add-card entry opens QPayFirstActivity. The title button either steps
 * back or reports ABORT.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.RechargeBaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.adapter.SdkChannelCheckedAdapter;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.TitleBarClickListener;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;

/**
 * 支付方式选择界面
 *
 */
public class PayChannelFragment extends RechargeBaseFragment {
    /**
     * 选中支付方式
     */
    int checkedModel;
    /**
     * 支付方式
     */
    ArrayList<PayChannelInfoBean> payChannels;
    /**
     * 收银台参数
     */
    CashierResponseInfoBean cashierInfo;
    /**
     * 视图根对象
     */
    private View rootView;
    private SdkChannelCheckedAdapter channelAdapter;
    private SheetTransferTitleBar titleBar;
    private ListView channelList;
    //是否弹出键盘
    private boolean keyboardShow = false;
    // 支付方式点击监听
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Rows whose channel is not usable are ignored. The add-card entry (code 2007) starts
            // QPayFirstActivity without closing this screen. Any other row pops the back stack and
            // replaces it with a payment fragment for that row's position.
            if (payChannels.get(position).isIsUsable()) {
                if ("2007".equals(payChannels.get(position).getPayTypeCode())) {
                    Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
                    intent.putExtra("cashierBean", cashierInfo);
                    startActivity(intent);
                } else {
                    //此处只是支付方式转换
                    getFragmentManager().popBackStack();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cashierBean", cashierInfo);
                    bundle.putInt("checkedModel", position);
                    CashierPayFragment payFragment = new CashierPayFragment();
                    payFragment.setArguments(bundle);
                    cashierActivity.replaceFragment(payFragment, CashierPayFragment.class.getSimpleName(), false);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set and must hold a cashier bean. This runs before onCreateView, so
        // payChannels is ready when the adapter is built.
        checkedModel = getArguments().getInt("checkedModel");
        cashierInfo = getArguments().getParcelable("cashierBean");
        keyboardShow = getArguments().getBoolean("isKeyboardShow");
        payChannels = cashierInfo.getPayModeStamp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_recharge_channel, null);
        interceptClicks(rootView);
        initViews();
        // 设置监听
        bindListeners();
        return rootView;
    }

    private void initViews() {
        titleBar = findView(rootView, R.id.sheet_channel_transfer_title);
        channelList = findView(rootView, R.id.sheet_channel_transfer_listView);
        setupTitleAndAdapter();
    }

    /**
     * 设置titlebar和adapter
     */
    private void setupTitleAndAdapter() {
        // 1001 means no channel is selected yet, so the title shows a close icon and no row is
        // checked. Any other value shows a back icon and checks that row; for example, 2 marks the
        // third row.
        if (1001 != checkedModel) {
            // 显示返回按钮
            titleBar.setTitle(R.string.paysdk_channel_top_tip, R.drawable.rechargepaysdk2_back, 1);
        } else {
            // 显示关闭按钮
            titleBar.setTitle(R.string.paysdk_channel_top_tip, R.drawable.rechargepaysdk2_close, 1);
        }
        channelAdapter = new SdkChannelCheckedAdapter(cashierActivity);
        channelAdapter.addAll(payChannels);
        channelList.setAdapter(channelAdapter);
        if (1001 != checkedModel) {
            channelAdapter.setCheckedItem(checkedModel);
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        titleBar.setOnTitleClickListener(new TitleBarClickListener() {
            @Override
            public void onTitleBarClick(int index) {
                // With a selection, the title button pops the back stack if it has entries and
                // reports ABORT only when it is empty. With 1001 it always reports ABORT.
                if (1001 != checkedModel) {
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStack();
                    } else {
                        PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
                    }
                } else {
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
                }
            }
        });

        channelList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public boolean handleBackPress() {
        // Returns false in every case.
        return false;
    }

    @Override
    public void onResume() {
        // onResume and onPause pass the same page name, so the two statistics calls pair up.
        StatisticsDispatcher.onResume(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_select));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_select));
        super.onPause();
    }
}
