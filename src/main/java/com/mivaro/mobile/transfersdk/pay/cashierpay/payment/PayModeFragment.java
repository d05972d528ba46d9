/*
 * Shows the pay channels from the cashierBean argument as a selectable list in the payment sheet.
 * The checkedModel argument chooses between two modes. When it is 1001, the title bar shows a
 * close icon, no row is pre-checked, and a title click aborts the payment. Otherwise, checkedModel
 * is the row to check, and a title click goes back. Tapping a usable row with pay type "2007"
 * starts QPayFirstActivity. Tapping any other usable row replaces this fragment with a
 * PayChannelFragment that receives the chosen position. Page-view statistics are reported on
 * resume and pause.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.adapter.SdkChannelCheckedAdapter;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.OnTitleBarClickListener;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;

public class PayModeFragment extends CashierPayFragment {

    private View rootView;
    private SheetTransferTitleBar titleBar;
    private ListView listView;
    /**
     * Holds either 1001 or a row index into payChannels, the same value this fragment passes on as
     * checkedModel below.
     */
    int checkedModel;
    ArrayList<PayChannelInfoBean> payChannels;
    CashierResponseInfoBean cashierBean;
    private SdkChannelCheckedAdapter payChannelAdapter;
    private boolean keyboardShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set and must contain cashierBean. Otherwise getPayModeStamp below is
        // called on null and throws.
        checkedModel = getArguments().getInt("checkedModel");
        cashierBean = getArguments().getParcelable("cashierBean");
        keyboardShow = getArguments().getBoolean("isKeyboardShow");
        // Row positions in the list view are indices into this list, because the adapter is filled
        // from it in order.
        payChannels = cashierBean.getPayModeStamp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from XML are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.sheet_transfer_channel, null);
        // Consumes taps on empty areas of the sheet so they don't fall through to whatever lies
        // behind it.
        interceptClick(rootView);
        initViews();
        bindListeners();
        return rootView;
    }

    private void initViews() {
        titleBar = findView(rootView, R.id.sheet_channel_transfer_title);
        listView = findView(rootView, R.id.sheet_channel_transfer_listView);
        setupViews();
    }

    private void setupViews() {
        // The icon is the only difference between the two title setups; the title text is the
        // same.
        if (1001 != checkedModel) {
            titleBar.setTitleBar(R.string.paysdk_channel_top_tip, R.drawable.paysdk2_back, 1);
        } else {
            titleBar.setTitleBar(R.string.paysdk_channel_top_tip, R.drawable.paysdk2_close, 1);
        }
        payChannelAdapter = new SdkChannelCheckedAdapter(sheetActivity);
        payChannelAdapter.addAll(this.payChannels);
        listView.setAdapter(payChannelAdapter);
        // For example, checkedModel 2 marks the third channel as checked. With 1001, nothing is
        // marked.
        if (1001 != checkedModel) {
            payChannelAdapter.setCheckedItem(checkedModel);
        }
    }

    private void bindListeners() {
        titleBar.setOnTitleBarClickListener(new OnTitleBarClickListener() {
            @Override
            public void onTitleBarClick(int index) {
                if (1001 != checkedModel) {
                    // Goes back to the previous sheet page if one exists on the back stack. With
                    // an empty stack, it ends the whole payment with ABORT.
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStack();
                    } else {
                        PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ABORT);
                    }
                } else {
                    PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ABORT);
                }
            }
        });
        listView.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows whose channel is not usable ignore the tap completely.
            if (payChannels.get(position).isIsUsable()) {
                // For pay type "2007" this fragment stays in place while a separate activity is
                // started, carrying the same cashierBean.
                if ("2007".equals(payChannels.get(position).getPayTypeCode())) {
                    Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
                    intent.putExtra("cashierBean", cashierBean);
                    startActivity(intent);
                } else {
                    // The current entry is popped before the replacement, so this list is not
                    // returned to through the back stack from the new page.
                    getFragmentManager().popBackStack();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cashierBean", cashierBean);
                    // The tapped row index, e.g. 1 for the second channel, becomes the next
                    // fragment's checkedModel.
                    bundle.putInt("checkedModel", position);
                    PayChannelFragment fragment = new PayChannelFragment();
                    fragment.setArguments(bundle);
                    sheetActivity.replaceFragment(fragment, PayChannelFragment.class.getSimpleName(), false);
                }
            }
        }
    };

    @Override
    public boolean interceptBackPress() {
        return false;
    }

    @Override
    public void onResume() {
        // The page name comes from a string resource. The same name is passed to onPause below, so
        // each resume is matched by a pause under one page name.
        StatisticsDispatcher.onResume(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_select));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_select));
        super.onPause();
    }
}
