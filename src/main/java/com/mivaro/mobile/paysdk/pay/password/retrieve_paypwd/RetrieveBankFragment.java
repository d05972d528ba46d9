/*
 * Screen where the user enters a bound bank card number to start resetting the payment password.
 * onCreate reads the arguments; onCreateView then builds the views, fills the card list, attaches
 * the input watcher and click handler, and creates the PwdResetRequest whose result goes to
 * BankQueryListener. The next button stays disabled until the card number, without spaces, has 14
 * to 23 characters. Tapping it shows progress, takes the order id from the cashier bean or SNPay,
 * and sends the card check. Only the first three bound cards are listed until the footer is
 * tapped.
 */
package com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sdklogin.CardBinItemInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.view.EditTextUtils;
import com.mivaro.mobile.paysdk.pay.common.view.CommEdit;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdResetRequest;

import java.util.ArrayList;

public class RetrieveBankFragment extends BaseFragment {

    /**
     * Read from getArguments in onCreate and used later by initCardList and initRequest.
     */
    protected Bundle arguments;
    ArrayList<CardBinItemInfo> cardList;
    /** 下一步按钮 */
    Button nextBtn;
    /** 银行卡号输入控件 */
    EditText idCardEdit;
    /** 输入的银行卡号 */
    String cardNo;

    PwdResetRequest resetRequest;
    String findType;
    CashierResponseInfoBean cashierBean;
    String payOrderId;
    /**
     * Cards currently handed to the adapter: the first three, or all of them after the footer is
     * tapped.
     */
    ArrayList<CardBinItemInfo> visibleCards;
    ListView bankListView;
    RetrieveBankAdapter bankAdapter;

    protected BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        cashierBean = arguments.getParcelable("cashierBean");
        visibleCards =  new ArrayList<CardBinItemInfo>();
    }

    /** 初始化快捷支付已绑银行卡列表 */
    private void initCardList() {
        // Without a cardList argument the list stays empty and no footer is added.
        if (arguments.getSerializable("cardList") != null) {
            cardList = (ArrayList<CardBinItemInfo>) arguments.getSerializable("cardList");
            final View footView = getActivity()
                    .getLayoutInflater().inflate(R.layout.paysdk2_bank_bottom, null);

            // Example: five cards show cards 0 to 2 plus the footer; three or fewer are all shown
            // with no footer.
            if (cardList.size() > 3) {
                visibleCards.addAll(cardList.subList(0, 3));
                // Checked so a repeated call does not add a second footer.
                if (bankListView.getFooterViewsCount() == 0) {
                    bankAdapter.setFootViewTag(true);
                    bankListView.addFooterView(footView, null, true);
                    bankListView.setFooterDividersEnabled(false);
                }
            } else {
                visibleCards.addAll(cardList);
            }

            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends cards 3 onward to the three already shown, then rebuilds the adapter
                    // contents and removes the footer, so the full list appears once.
                    visibleCards.addAll(cardList.subList(3,cardList.size()));
                    bankAdapter.clearList();
                    // Cleared so the new last row hides its divider now that no footer follows it.
                    bankAdapter.setFootViewTag(false);
                    bankAdapter.addAll(visibleCards);
                    bankAdapter.notifyDataSetChanged();
                    bankListView.setFooterDividersEnabled(false);
                    bankListView.removeFooterView(footView);

                }
            });

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(inflater, getLayoutId());
        interceptViewClickListener(view);
        activity = (BaseActivity) getActivity();
        initView(view);
        bindListeners();
        // initRequest runs after bindListeners; the click handler only uses resetRequest when
        // tapped, and by then it has been created.
        initRequest();
        return view;
    }

    private View inflateLayout(LayoutInflater inflater, int layout) {
        return inflater.inflate(layout, null, true);
    }

    protected int getLayoutId() {
        return R.layout.paysdk_logon_pwd_find_verify_id_num;
    }

    protected void initView(View view) {
        TextView account = (TextView) view.findViewById(R.id.paysdk_comm_subtitle_account_content);
        account.setText("请输入已绑定的银行卡号找回密码");
        CommEdit commEdit = (CommEdit) view.findViewById(R.id.paysdk_find_IDCard_no);
        // Caps the field at 23 characters, counting any spaces in the text.
        commEdit.setInputMaxlenth(23);
        idCardEdit = commEdit.getEditText();
        idCardEdit.setHint("请输入银行卡号");
        nextBtn = (Button) view.findViewById(R.id.paysdk_next_btn);
        // Stays disabled until cardNoWatcher sees an accepted length.
        nextBtn.setEnabled(false);
        nextBtn.setTextColor(ResUtil.getColor(R.color.paysdk_colorWhite));
        bankListView = (ListView) view.findViewById(R.id.sdk2_bank_listView);
        refreshBankList();
    }

    /**
     * A new adapter is created and visibleCards is cleared before refilling, so a repeated call
     * does not duplicate rows.
     */
    private void refreshBankList() {
        visibleCards.clear();
        bankAdapter = new RetrieveBankAdapter(getActivity());
        initCardList();
        bankAdapter.addAll(visibleCards);
        bankListView.setAdapter(bankAdapter);
    }

    protected void bindListeners() {
        EditTextUtils.setEditTextAddSpace(idCardEdit, 4);
        idCardEdit.addTextChangedListener(cardNoWatcher);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are removed before sending, matching the length cardNoWatcher checked.
                cardNo = idCardEdit.getText().toString().trim().replaceAll(" ", "");
                ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
                FunctionUtils.hideSoftInputFromWindow(getActivity());
                // The order id comes from the passed cashier bean when present, otherwise from the
                // pending response held by SNPay.
                if(cashierBean != null ){
                    payOrderId = cashierBean.getOrderInfo().getPayOrderId();
                }else {
                    payOrderId = SNPay.getInstance().getWillResponseInfoBean().getOrderInfo().getPayOrderId();
                }
                resetRequest.validateQuickCard(cardNo, payOrderId);
            }
        });
    }

    /** 初始化 请求 */
    protected void initRequest() {
        // findType is kept on the fragment so BankQueryListener can pass it on to the SMS step.
        findType = arguments.getString("findType");
        resetRequest = new PwdResetRequest();
        resetRequest.setResetListener(new BankQueryListener(this));
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled so no result arrives for views that are being torn down.
        if (resetRequest != null) {
            // 线程控制
            resetRequest.cancelPendingRequests();
        }
        super.onDestroyView();
    }

    /** 银行卡号长度校验 */
    private TextWatcher cardNoWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            cardNo = idCardEdit.getText().toString().trim().replaceAll(" ", "");
            // Example: "6222 0212 3456 7890" gives 16 characters, so the button is enabled; 13 or
            // fewer, or 24 or more, disable it.
            if (cardNo != null && cardNo.length() > 13 && cardNo.length() < 24) {
                nextBtn.setEnabled(true);
            } else {
                nextBtn.setEnabled(false);
            }
        }
    };

    @Override
    public void onResume() {
        // Page statistics are reported under the find-password card page name.
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_findpwd_card));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_findpwd_card));
        super.onPause();
    }
}
