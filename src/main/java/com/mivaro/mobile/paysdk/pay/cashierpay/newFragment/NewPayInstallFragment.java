/*
 * Lets the user pick an installment plan for the pay mode at the checked position, then returns
 * the choice to a fresh payment screen. onCreate needs arguments holding the cashier bean, the
 * installment items, the preselected index and the checked model, and builds the adapter from the
 * items and the index. Tapping a promoted plan first shows a detail dialog whose callback supplies
 * an auth string, while any other plan returns at once. popInstallMentFragment clears the back
 * stack, writes the plan into the pay-mode entry of the cashier bean, and replaces the screen with
 * a NewPayFragment that gets that bean and the checked model.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkInstallmentAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.InitCheckOutFinishedListener;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.view.DialogForDetail;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

public class NewPayInstallFragment extends NewPayBaseFragment
{
    private SheetPayTitleBar installTitleBar;
    private ListView installListView;
    private View rootView;
    SdkInstallmentAdapter mInstallmentAdapter;
    /**
     * Position of the preselected plan, passed straight to the adapter.
     */
    int index;
    private CashierResponseInfoBean cashierResponseInfoBean;
    private int checkedModel;
    private PayChannelInfoBean mCurrentPayChannel;
    ArrayList<InstallmentItem> mInstallmentItems;
    private ArrayList<String> instalmentPeriods;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        prepare(getArguments());
    }

    private void prepare(Bundle arguments)
    {
        // The arguments must be non-null and hold the cashier bean, or prepare fails with a
        // NullPointerException.
        cashierResponseInfoBean = arguments.getParcelable("cashierBean");
        mInstallmentItems = arguments.getParcelableArrayList("installment");
        index = arguments.getInt("index");
        checkedModel = arguments.getInt("checkedModel");
        // checkedModel must be a valid position in the pay-mode list, or get throws
        // IndexOutOfBoundsException.
        mCurrentPayChannel = cashierResponseInfoBean.getPayModeStamp().get(checkedModel);
        initInstallData();
    }

    private void initInstallData()
    {
        mInstallmentAdapter = new SdkInstallmentAdapter(baseSheetActivity, mInstallmentItems,index);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.sheet_pay_install,null);
        interceptViewClickListener(rootView);
        initView();
        return rootView;
    }

    private void initView()
    {
        installTitleBar = (SheetPayTitleBar)getView(rootView,R.id.sheet_pay_install_titlebar);
        installListView = (ListView)getView(rootView,R.id.sheet_pay_install_listView);
        installListView = (ListView)getView(rootView,R.id.sheet_pay_install_listView);
        installTitleBar.initTitleBar(R.string.paysdk2_installment_title, R.drawable.paysdk2_back,1001);
        installTitleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface()
        {
            @Override
            public void onTitleBarClickListener(int which)
            {
                switch (which)
                {
                    case 0:
                        // Back only pops the back stack; unlike the channel list, this screen
                        // never exits the SDK on its own.
                        getFragmentManager().popBackStack();
                        break;
                    default:
                        break;
                }
            }
        });
        showInstall();

    }


    private void showInstall()
    {
        installListView.setAdapter(mInstallmentAdapter);
        installListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The item is read from the adapter by the tapped position, and the same position
                // indexes mInstallmentItems later, so both must hold the plans in the same order.
                final InstallmentItem clickedInstall = (InstallmentItem) mInstallmentAdapter.getItem(position);
                // A promoted plan returns only from inside the dialog's finish callback, not
                // directly from this tap.
                if(clickedInstall.getPromoted())
                {
                    // A one-element array lets the anonymous listener replace the string, since
                    // captured locals cannot be reassigned. For example, description "A" and
                    // paymentAuth "B" give "B".
                    final String[] description = {clickedInstall.getServiceDescription()};
                    DialogForDetail.createInstallDescribeDialog(baseSheetActivity, clickedInstall, new InitCheckOutFinishedListener()
                    {
                        @Override
                        public void finishInitCheckOut(String paymentAuth)
                        {
                            //获取支付鉴权信息
                            //分期跳转
                            description[0] = paymentAuth;
                            // The plan's pre-actual amount is passed as the third argument, so it
                            // ends up stored through setRate on the pay mode.
                            popInstallMentFragment(position,description[0], clickedInstall.getPreActualAmount());

                        }
                    }).show();
                } else
                {
                    // A plan without a promotion passes empty strings, which overwrite any auth
                    // code and rate that an earlier promoted choice left on the pay mode.
                    popInstallMentFragment(position,"", "");
                }

            }
        });
    }

    /**
     * 点击item返回上一页面
     *
     * @param position 点击的分期项位置
     * @param desc 点击item后返回的鉴权信息
     * @param handFeeRate    点击item后返回的分期手续费
     */
    final void popInstallMentFragment(int position,String desc, String handFeeRate)
    {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry at
        // once, so the new payment screen replaces the whole flow; the count check skips the call
        // when the stack is already empty.
        if(baseSheetActivity.getSupportFragmentManager().getBackStackEntryCount()>0)
        {
            baseSheetActivity.getSupportFragmentManager().popBackStackImmediate(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        Bundle bundle = new Bundle();
        // The checked model is read again from the arguments and gives the same value as the field
        // set in prepare.
        int checkedModel = getArguments().getInt("checkedModel");
        // Every edit goes to the pay-mode object inside the cashier bean, and that same bean is
        // put into the new bundle, which is how the chosen plan reaches NewPayFragment. For
        // example, choosing the second item writes its instalments and final pay amount onto entry
        // checkedModel.
        cashierResponseInfoBean.getPayModeStamp().get(checkedModel).setAuthCode(desc);
        cashierResponseInfoBean.getPayModeStamp().get(checkedModel).setRate(handFeeRate);
        cashierResponseInfoBean.getPayModeStamp().get(checkedModel).setRxfTag("1");
        cashierResponseInfoBean.getPayModeStamp().get(checkedModel).setRxfPayMoney(mInstallmentItems.get(position).getFinalPayAmount());
        cashierResponseInfoBean.getPayModeStamp().get(checkedModel).setInstallments(mInstallmentItems.get(position).getInstalments());
        cashierResponseInfoBean.getPayModeStamp().get(checkedModel).setSupportInstallments(true);
        // When the plan has no promotion, both promotion fields keep whatever the pay mode already
        // held.
        if(mInstallmentItems.get(position).getPromotion()!=null){
            cashierResponseInfoBean.getPayModeStamp().get(checkedModel).setRxfPromotion(mInstallmentItems.get(position).getPromotion());
            cashierResponseInfoBean.getPayModeStamp().get(checkedModel).setPromotion(mInstallmentItems.get(position).getPromotion());
        }
        bundle.putInt("checkedModel", checkedModel);
        bundle.putParcelable("cashierBean", cashierResponseInfoBean);
        NewPayFragment fragment = new NewPayFragment();
        fragment.setArguments(bundle);
        // The new payment fragment is added with its simple class name as its tag.
        baseSheetActivity.replaceFragmentBackAnim(fragment, NewPayFragment.class.getSimpleName(), false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pause and resume report the same page name to the statistics dispatcher.
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_rxf));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        StatisticsDispatcher.onResume(getActivity(),ResUtil.getString(R.string.sdk_static_pay_rxf));
    }
}
