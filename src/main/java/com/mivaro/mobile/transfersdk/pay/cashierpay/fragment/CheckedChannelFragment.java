/*
 * Shows the payment channel list with one entry marked as chosen, taking the chosen index, the
 * cashier data and the keyboard state from its arguments. Picking a usable row swaps this screen
 * for a new CashierPayFragment for that index. The back image pops back, and the bottom view opens
 * QPayFirstActivity. The host's shared password keyboard is hidden while this screen shows; on
 * leaving, the existing CashierPayFragment is shown again and the keyboard is restored if it was
 * open.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.BaseDialogActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.adapter.SdkChannelCheckedAdapter;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.SafeHandler;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.TransferPayNewSafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;

/**
 * Description:
 * 支付渠道选择界面，有已选项
 * <p>
 */
public class CheckedChannelFragment extends BaseChannelFragment implements View.OnClickListener {

    private SdkChannelCheckedAdapter checkedAdapter;
    BaseDialogActivity hostActivity;
    CashierResponseInfoBean cashierBean;
    /**
     * Index into payModes of the channel shown as chosen; it is passed unchanged to the adapter as
     * the checked item.
     */
    private int checkedIndex;
    private TransferPayNewSafeKeyboard keyboard;
    LinearLayout keyboardLayout;
    /**
     * Whether the password keyboard was open on entry; onDestroyView uses it to bring the keyboard
     * back.
     */
    private boolean isKeyboardShow = false;
    ArrayList<PayChannelInfoBean> payModes;

    /**
     * Message 1 collapses the keyboard area; onResume posts it with a 400 ms delay.
     */
    SafeHandler handler = new SafeHandler(hostActivity) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    keyboardLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils2.info("jone","checked  onCreate");
        // The arguments and hostActivity are read before super.onCreate, so later lifecycle steps
        // such as onCreateView and onActivityCreated find them set.
        if (getArguments() != null) {
            checkedIndex = getArguments().getInt("checkedModel");
            cashierBean = getArguments().getParcelable("cashierBean");
            isKeyboardShow = getArguments().getBoolean("isKeyboardShow");
            payModes = cashierBean.getPayModeStamp();
        }
        hostActivity = (BaseDialogActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostActivity.setLeftImage(R.drawable.paysdk2_back, this);
        hostActivity.setTitleRes(R.string.paysdk_pay_select);
        // This runs here because channelListView is found only in onCreateView, which comes before
        // onActivityCreated.
        setupCheckedAdapter();
        LogUtils2.info("jone","checked  onActivityCreated");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The keyboard views belong to the host activity, not to this fragment's layout, so they
        // are looked up on hostActivity before the base class inflates the content.
        keyboard = (TransferPayNewSafeKeyboard) hostActivity.findViewById(R.id.transfersdk_keyboard_densePwd);
        keyboardLayout = (LinearLayout) hostActivity.findViewById(R.id.transfersdk_keyboard_up_down_layout);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        StatisticsDispatcher.onResume(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_select));
        keyboard.hide();
        // The keyboard hides at once, while its surrounding layout is set GONE 400 ms later
        // through the handler.
        handler.sendEmptyMessageDelayed(1, 400);
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_select));
        super.onPause();
    }

    @SuppressWarnings("unchecked")
    private void setupCheckedAdapter() {
        checkedAdapter = new SdkChannelCheckedAdapter(hostActivity);
        checkedAdapter.addAll(payModes);
        channelListView.setAdapter(checkedAdapter);
        checkedAdapter.setCheckedItem(checkedIndex);
        channelListView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The last row is never acted on here, and unusable channels are ignored. For example,
            // with four rows only positions 0 to 2 can switch, and each only if isIsUsable is
            // true.
            if (position < parent.getCount() - 1 && payModes.get(position).isIsUsable()) {
                // This screen is popped first. Then a fresh CashierPayFragment with the picked
                // index replaces the current one under its class-name tag, the tag that
                // onDestroyView looks up.
                getFragmentManager().popBackStack();
                Bundle arguments = new Bundle();
                arguments.putInt("checkedModel", position);
                arguments.putParcelable("cashierBean", cashierBean);
                CashierPayFragment fragment = new CashierPayFragment();
                fragment.setArguments(arguments);
                hostActivity.replaceFragmentWithTag(fragment,
                        CashierPayFragment.class.getSimpleName(), false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The two checks are independent, so a view that matches neither does nothing.
        if (v.getId() == R.id.sdk2_top_img_left) {
            getFragmentManager().popBackStack();
        }
        if (v == bottomView) {
            Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
            intent.putExtra("cashierBean", cashierBean);
            startActivity(intent);
        }
    }

    @Override
    protected void initListeners() {
        bottomView.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils2.info("jone","checked onDestroyView");
        // When a CashierPayFragment exists under its tag, its showFragment is called. The keyboard
        // comes back only if it was open on entry, and its layout is set INVISIBLE, which keeps
        // its space, rather than GONE.
        if (getFragmentManager().findFragmentByTag(CashierPayFragment.class.getSimpleName()) != null) {
            ((CashierPayFragment) getFragmentManager().findFragmentByTag(CashierPayFragment.class.getSimpleName())).showFragment();
            if (isKeyboardShow) {
                keyboard.setVisibility(View.VISIBLE);
                keyboardLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

}
