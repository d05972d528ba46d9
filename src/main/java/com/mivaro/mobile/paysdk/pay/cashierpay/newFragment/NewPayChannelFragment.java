/*
 * Shows the pay modes held in the cashier bean as a checkable list, so the user can switch the
 * mode in use. onCreate reads the arguments and builds the adapter, onCreateView finds the title
 * bar and list, and onActivityCreated wires them up, so the views exist before they are used. The
 * checked model is a position in the bean's pay-mode list: it marks the first checked row, and a
 * tap sends the new position back under the same key with the bean. Pause and resume are reported
 * to the statistics dispatcher.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkChannelCheckedAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.common.NewStrs;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.setting.SdkPaySettingActivity;

import java.util.ArrayList;

/**
 * 选择支付方式
 */
public class NewPayChannelFragment extends NewPayBaseFragment
{
    /**
     * Index into the cashier bean's pay-mode list for the mode now in use; it stays 0 when the
     * argument is absent.
     */
    int checkedModel;
    String mInstallments;
    private SheetPayTitleBar channelTitleBar;
    ListView channelListView;
    SdkChannelCheckedAdapter adapter;
    private View rootView;
    ArrayList<PayChannelInfoBean> channelList;
    CashierResponseInfoBean cashierPrepaResponseInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        prepare();
    }

    private void prepare()
    {
        if (getArguments() != null)
        {
            if (getArguments().containsKey("checkedModel"))
            {
                checkedModel = getArguments().getInt("checkedModel");
            }
            if (getArguments().containsKey("mInstallments"))
            {
                mInstallments = getArguments().getString("mInstallments");
            }
            if (getArguments().containsKey("cashierBean"))
            {
                cashierPrepaResponseInfoBean = getArguments().getParcelable("cashierBean");
            }
        }

        // With no cashier bean the list stays null and is still passed to the adapter as it is.
        channelList = cashierPrepaResponseInfoBean != null ? cashierPrepaResponseInfoBean.getPayModeStamp() : null ;
        adapter = new SdkChannelCheckedAdapter(baseSheetActivity);
        adapter.addAll(channelList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.sheet_pay_channel,null);
        interceptViewClickListener(rootView);
        initView();
        return rootView;
    }
    private void initView()
    {
        channelTitleBar = (SheetPayTitleBar)getView(rootView,R.id.sheet_pay_channel_titlebar);
        channelListView = (ListView)getView(rootView,R.id.sheet_pay_channel_listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        showChannle();
    }

    private void showChannle()
    {
        // The default module gets a close icon and any other checked model gets a back icon; the
        // title and the settings action are the same in both cases.
        if(NewStrs.SDKDEFAULTMODULE != checkedModel)
        {
            channelTitleBar.initTitleBar(R.string.paysdk_pay_select, R.drawable.paysdk2_back, R.string.paysdk2_pay_setting);
        }else
        {
            channelTitleBar.initTitleBar(R.string.paysdk_pay_select, R.drawable.paysdk2_close, R.string.paysdk2_pay_setting);
        }
        channelTitleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface()
        {
            @Override
            public void onTitleBarClickListener(int which)
            {
                switch (which)
                {
                    case 0://返回键
                        // For checked model 1001 the back key always leaves the SDK with ABORT;
                        // otherwise it returns to the previous fragment when the back stack has
                        // one, and aborts only when the stack is empty.
                        if(1001 != checkedModel)
                        {
                            if (getFragmentManager().getBackStackEntryCount() > 0)
                            {
                                getFragmentManager().popBackStack();
                            } else
                            {
                                SDKUtils.exitSDK(SDKResult.ABORT);
                            }
                            break;
                        } else
                        {
                            SDKUtils.exitSDK(SDKResult.ABORT);
                        }
                        break;
                    case 1://支付设置
                        toPaySetting();
                        break;
                }
            }
        });
        channelListView.setAdapter(adapter);
        LogUtils.i("max", "check" + NewStrs.SDKDEFAULTMODULE + "===" + checkedModel);
        // The checked model doubles as a row position, so for example checked model 2 marks the
        // third row of the list.
        adapter.setCheckedItem(checkedModel);
        channelListView.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The tapped row is checked at once, and its position becomes the checked model in the
            // result, so tapping row 1 hands back checked model 1 with the unchanged cashier bean.
            adapter.setCheckedItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
            bundle.putInt("checkedModel", position);
            // The bundle and this fragment's toString value are handed to the host activity, which
            // takes care of going back to the previous screen.
            NewPayChannelFragment.this.baseSheetActivity.popFragmentBackAnim(bundle,NewPayChannelFragment.this.toString());
        }
    };

    /**
     * 支付设置
     */
    final void toPaySetting()
    {
        // Pay settings open as a separate activity started from the host sheet activity's context.
        Intent intent = new Intent(baseSheetActivity, SdkPaySettingActivity.class);
        startActivity(intent);
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Pause and resume report the same page name, so each visible period of this screen is
        // bracketed by one pair of calls.
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_select));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_select));
    }
}
