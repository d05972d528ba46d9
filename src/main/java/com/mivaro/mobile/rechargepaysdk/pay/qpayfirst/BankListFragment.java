/*
 * Shows the banks supported for payment, split into credit and debit lists with tabs, plus a
 * letter strip for jumping to alphabetical sections. The view is built in onCreateView. Then
 * onActivityCreated creates the loading overlay and starts BankListQuery with the order taken from
 * the 'cashierBean' argument. BankListCallback fills the parallel credit and debit arrays on this
 * fragment and calls showBankList, which installs a fresh adapter and replaces bankNames so the
 * letter strip searches what is on screen. Tab clicks record the selected tab in the static
 * currentTab (1 credit, 2 debit) so that switchTab can restore the previous one.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.OrderInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LetterTouchListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LoadingOverlay;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.TransferLettersListView;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery.BankListQuery;

public class BankListFragment extends BaseFragment2 implements View.OnClickListener {
    TextView onlyDebitTab;
    TextView creditTab;

    TextView debitTab;
    /**
     * Section header labels: list entries equal to one of these are rendered as headers and are
     * used as jump targets by the letter strip.
     */
    String[] uppercaseLetters = CashierApplication.getInstance()
            .getResources().getStringArray(R.array.paysdk_uppercase_letters);
    TextView letterHint;
    /**
     * Starts as the resource bank array and is replaced by the shown list in showBankList, so
     * indexOfBank searches the list currently on screen.
     */
    private String[] bankNames = CashierApplication.getInstance()
            .getResources()
            .getStringArray(R.array.paysdk_bank_array);

    String[] creditBanks;
    String[] debitBanks;

    String[] creditDayLimits;
    String[] creditSingleLimits;
    String[] debitDayLimits;
    String[] debitSingleLimits;

    String[] creditBankIconUrls;
    String[] debitBankIconUrls;

    LinearLayout debitCreditLayout;
    TransferLettersListView letterListView;

    ListView bankListView;
    /**
     * Because this is static, the value is shared by every instance; onCreateView resets it to 1
     * to match the credit tab that updateTabColors marks as selected.
     */
    static int currentTab = 0;
    private OrderInfoBean orderInfo;

    /**
     * 银行卡限额说明
     */
    private String limitStampText;

    private BankListQuery bankPresenter;
    private BankListCallback responseCallback;
    LoadingOverlay loadingOverlay;
    BaseActivity activity;

    /**
     * Linear scan over the letters using exact equals; a null argument throws.
     */
    final boolean isUppercaseLetter(String uppercase) {
        boolean isLetter = false;
        for (int i = 0; i < uppercaseLetters.length; i++) {
            if (uppercase.equals(uppercaseLetters[i])) {
                isLetter = true;
                break;
            }
        }

        return isLetter;
    }

    public BankListFragment() {
    }

    /**
     * Message 5 is posted 500 ms after the touch ends; the getActivity check skips the view
     * updates once the fragment is detached.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 5: hide the letter overlay
                case 5:
                    if (getActivity() != null) {
                        letterListView.setBackgroundColor(ResourceUtil
                                .getColor(R.color.paysdk_transparent));
                        letterHint.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    };

    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.finish();
        }
    };

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        limitStampText = ResourceUtil.getString(R.string.paysdk2_str_limit_stamp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.recharge_fragment_banklist_layout, container, false);
        interceptClicks(rootView);
        currentTab = 1;
        // Order matters: bindViews sets activity and the view fields that setupViews and
        // updateTabColors then use.
        bindViews(rootView);
        setupViews();
        updateTabColors();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The overlay must exist before loadBankList runs, because BankListCallback hides it when
        // the response arrives.
        loadingOverlay = new LoadingOverlay(getActivity(), R.id.layout_frament);
        loadBankList();
    }

    private void bindViews(View view) {
        // Requires a CashierResponseInfoBean under 'cashierBean' in the arguments; without it,
        // this line throws.
        orderInfo = ((CashierResponseInfoBean) getArguments().getParcelable("cashierBean")).getOrderInfo();
        activity = (BaseActivity) getActivity();
        onlyDebitTab = (TextView) view.findViewById(R.id.bank_only_debit_list);
        debitCreditLayout = (LinearLayout) view.findViewById(R.id.bank_debit_credit);
        creditTab = (TextView) view.findViewById(R.id.bank_credit_list);
        debitTab = (TextView) view.findViewById(R.id.bank_debit_list);
        //show pop letter
        letterHint = (TextView) view.findViewById(R.id.uppercase_letter);
        //dybank list
        bankListView = (ListView) view.findViewById(R.id.switchlistview);
        //letters
        letterListView = (TransferLettersListView) view.findViewById(R.id.transferletterlistview);
        bankPresenter = new BankListQuery();
    }

    private void setupViews() {
        setTitle(ResourceUtil.getString(R.string.paysdk_bank_title));
        hideBackButton();
        activity.setRightButton(R.string.paysdk_close, closeListener);
        creditTab.setOnClickListener(this);
        debitTab.setOnClickListener(this);
        onlyDebitTab.setOnClickListener(this);
        letterListView.setOnLetterTouchListener(new LetterTouchListener() {

            @Override
            public void onLetterTouch(String letter, MotionEvent event) {
                // An empty letter schedules hiding the hint without moving the list.
                if (TextUtils.isEmpty(letter)) {
                    handler.sendEmptyMessageDelayed(5, 500);
                    return;
                }
                letterHint.setText(letter);
                // The first letter jumps to the top, and then to its header below if indexOfBank
                // finds one.
                if (letter.equals(uppercaseLetters[0])) {
                    bankListView.setSelection(0);
                }

                // Example: for a list ["A", "Bank1", "B", "Bank2"], touching B selects row 2; a
                // letter with no header gives -1 and the list stays where it is.
                int indexOfBank = indexOfBank(letter);
                letterHint.setVisibility(View.VISIBLE);
                if (indexOfBank != -1) {
                    bankListView.setSelection(indexOfBank);
                }

                // Only ACTION_UP and ACTION_CANCEL schedule hiding. DOWN and MOVE keep the hint
                // visible while the finger slides.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        handler.sendEmptyMessageDelayed(5, 500);
                    }
                }
            }
        });
    }

    private void loadBankList() {
        loadingOverlay.showLoading();
        responseCallback = new BankListCallback(this);
        bankPresenter.setCallback(responseCallback);
        bankPresenter.queryBankList(orderInfo.getPayOrderId(), orderInfo.getOrderType());
        // The tabs stay hidden until BankListCallback decides whether to show the credit/debit
        // pair or the single debit tab.
        onlyDebitTab.setVisibility(View.GONE);
        debitCreditLayout.setVisibility(View.GONE);
    }

    final void showBankList(String[] bankArray, String[] bankIconUrl, String[] dayLimit, String[] singleLimit) {
        // A null array, such as a missing credit or deposit list, leaves the current adapter and
        // bankNames untouched.
        if (bankArray != null) {
            this.bankNames = bankArray;
            BankListFragment$ListAdapter listAdapter = new BankListFragment$ListAdapter(this, bankArray, bankIconUrl, dayLimit, singleLimit);
            if (bankListView != null) {
                bankListView.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param letter
     * @return bank index
     */
    private int indexOfBank(String letter) {
        int index = -1;
        // Returns the first row whose entry equals the letter, which is that section's header row.
        for (int j = 0; j < bankNames.length; j++) {
            if (letter.equals(bankNames[j])) {
                index = j;
                break;
            }
        }

        return index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bankPresenter != null) {
            bankPresenter.register();
        }

        // clear memory
        letterListView = null;
        uppercaseLetters = null;
        bankListView = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Selecting a tab disables it so it can't be clicked again and turns its text white, and
        // switchTab re-enables the previously selected tab in blue. Example: from credit
        // (currentTab 1), a debit click disables debit, re-enables credit and sets currentTab to
        // 2.
        if (id == R.id.bank_credit_list) {
            creditTab.setEnabled(false);
            creditTab.setTextColor(ResourceUtil.getColor(R.color.paysdk_colorWhite));
            switchTab(1);
            showBankList(creditBanks, creditBankIconUrls,
                    creditDayLimits, creditSingleLimits);
        } else if (id == R.id.bank_debit_list) {
            debitTab.setEnabled(false);
            debitTab.setTextColor(ResourceUtil.getColor(R.color.paysdk_colorWhite));
            switchTab(2);
            showBankList(debitBanks, debitBankIconUrls,
                    debitDayLimits, debitSingleLimits);
        } else if (id == R.id.bank_only_debit_list) {
            // The single debit tab has no other list to switch to, so it only marks itself
            // selected.
            onlyDebitTab.setEnabled(false);
        }
    }

    // 借记卡/信用卡tab点击显示效果
    private void updateTabColors() {
        // Initial state: credit is selected (disabled, white) and debit is selectable (enabled,
        // blue), matching currentTab 1.
        creditTab.setEnabled(false);
        debitTab.setEnabled(true);
        creditTab.setTextColor(ResourceUtil.getColor(
                R.color.paysdk_colorWhite));
        debitTab.setTextColor(ResourceUtil.getColor(
                R.color.paysdk_color_blue));
    }

    private void switchTab(int newTab) {
        // Restores the tab recorded in currentTab; any other value, such as 0 before the first
        // onCreateView, changes nothing.
        switch (currentTab) {
            case 1:
                creditTab.setEnabled(true);
                creditTab.setTextColor(ResourceUtil.getColor(R.color.paysdk_color_blue));
                break;
            case 2:
                debitTab.setEnabled(true);
                debitTab.setTextColor(ResourceUtil.getColor(R.color.paysdk_color_blue));
                break;
            default:
                break;
        }
        currentTab = newTab;
    }

    @Override
    public void onResume() {
        // Page time is reported under the bank list statistics name, paired with the onPause call
        // below.
        StatisticsDispatcher.onResume(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_bank_list));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_bank_list));
        super.onPause();
    }

}
