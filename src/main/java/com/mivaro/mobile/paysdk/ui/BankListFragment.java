/*
 * Shows the banks for credit cards and debit cards as an alphabetical list with a letter index,
 * and lets the user switch between the two tabs. onCreateView inflates the layout, binds the views
 * and marks the credit tab selected. onActivityCreated then shows a loading overlay and starts a
 * bank-card query whose results go to a BankListDataListener built on this fragment. showBankList
 * swaps in a new adapter and records the array that indexOfBank searches, which keeps the letter
 * index and the visible rows in step. The static tabState is shared by every instance and tells
 * switchTab which tab to re-enable.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.CashierApplication;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.core.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.quickpay.BankCardsQueryHelper;
import com.mivaro.mobile.paysdk.util.LogUtil2;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.view.LettersListView;
import com.mivaro.mobile.paysdk.view.LoadingOverlay;

/**
 * 储蓄卡和信用卡对应的银行列表Fragment
 */

public class BankListFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Starts as the sdk_bank_array resource, read from the application instance when the fragment
     * is constructed. showBankList replaces it with the array of whichever tab is shown.
     */
    private String[] bankNames = CashierApplication.getInstance().getResources().getStringArray(R.array.sdk_bank_array);
    /**
     * No method in this class assigns these arrays. onClick passes each name array with its icon
     * URL array to showBankList, and the adapter reads the URL at the same position as each bank
     * row, so a URL array must reach every bank position of its name array.
     */
    String[] creditBankNames;
    String[] creditBankIconUrls;
    String[] debitBankNames;
    String[] debitBankIconUrls;
    TextView debitTab;
    LinearLayout debitCreditLayout;
    TextView creditTab;
    TextView onlyDebitTab;
    TextView uppercaseLetterView;
    ListView bankListView;
    LettersListView letterListView;
    /**
     * A row whose text equals one of these entries is drawn as a letter heading, not as a bank.
     */
    String[] uppercaseLetters = CashierApplication.getInstance().getResources().getStringArray(R.array.sdk_uppercase_letters);//英文字母数组

    BaseActivity activity;

    private BankCardsQueryHelper orderRequest;
    private BankListDataListener requestCallback;
    LoadingOverlay pageLoader;//Activity统一等待动画

    /**
     * Values are 1 for credit and 2 for debit. It is static, so it is shared by all instances, and
     * onCreateView resets it to 1.
     */
    static int tabState = 0;//记录选中的是信用卡还是储蓄卡

    /**
     * Only messages whose what is 5 have an effect; they hide the letter hint.
     */
    Handler handler = new LetterHintHandler(this);

    View.OnClickListener closeListener = new CloseButtonListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sdk_fragment_banklist_layout, container, false);
        interceptClicks(view);//拦截点击效果
        // Matches updateTabColors, which draws the credit tab as selected, so the first switchTab
        // call re-enables the credit tab.
        tabState = 1;
        // bindViews must run before setupListeners, because setupListeners uses activity and the
        // tab views that bindViews assigns.
        bindViews(view);
        setupListeners();
        updateTabColors();
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The overlay must exist before loadPaymentOrder, which calls showLoading on it.
        // onActivityCreated runs after onCreateView, so orderRequest is already built by then.
        pageLoader = new LoadingOverlay(getActivity(), R.id.layout_frament);  //创建加载动画
        loadPaymentOrder();//请求拉取用户可用的银行卡列表
    }

    private void bindViews(View view) {
        activity = (BaseActivity) getActivity();
        onlyDebitTab = (TextView) view.findViewById(R.id.bank_only_debit_list);
        debitCreditLayout = (LinearLayout) view.findViewById(R.id.bank_debit_credit);
        creditTab = (TextView) view.findViewById(R.id.bank_credit_list);
        debitTab = (TextView) view.findViewById(R.id.bank_debit_list);
        uppercaseLetterView = (TextView) view.findViewById(R.id.uppercase_letter);
        bankListView = (ListView) view.findViewById(R.id.switchlistview);
        letterListView = (LettersListView) view.findViewById(R.id.letterlistview);
        orderRequest = new BankCardsQueryHelper();
    }

    /**
     * 设置界面监听事件
     */
    private void setupListeners() {
        // Replaces the back button with a close button on the right that finishes the host
        // activity.
        setTitle(ResourceUtils.getString4(R.string.sdk_bank_title));
        hideBackButton();
        activity.setRightButton(R.string.sdk_close, closeListener);
        creditTab.setOnClickListener(this);
        debitTab.setOnClickListener(this);
        onlyDebitTab.setOnClickListener(this);
        // Index touches go to a BankIndexTouchListener that holds this fragment.
        letterListView.setOnLetterTouchListener(new BankIndexTouchListener(this)); //添加右侧字母索引touch响应监听
    }

    /**
     * 显示统一等待界面并请求银行卡列表
     */
    private void loadPaymentOrder() {
        pageLoader.showLoading();
        //创建请求监听
        requestCallback = new BankListDataListener(this);
        orderRequest.setListener(requestCallback);
        // Reads the order from the shared prepare-response singleton, which must already hold
        // order info or getOrderInfo() calls here fail.
        CashierPrepareResponseBean preparePayData = CashierPrepareResponseBean.getInstance();
        String payOrderId = preparePayData.getOrderInfo().getPayOrderId();
        String orderType = preparePayData.getOrderInfo().getOrderType();
        orderRequest.queryBankCards(payOrderId, orderType);//发起请求用户可用的银行卡列表
        // Both tab bars are hidden while the query is pending.
        onlyDebitTab.setVisibility(View.GONE);
        debitCreditLayout.setVisibility(View.GONE);
    }

    /**
     * 展示银行列表
     *
     * @param bankNames    银行数组
     * @param bankIconUrls 银行图片路径数组
     */
    final void showBankList(String[] bankNames, String[] bankIconUrls) {
        // Kept so that indexOfBank searches the rows that are visible, not the resource list.
        this.bankNames = bankNames;//保存当前银行列表，供字母索引查找
        ListAdapter adapter = new ListAdapter(this, bankNames, bankIconUrls);//初始化一个adapter
        // onDestroy nulls bankListView, so a result that arrives after destruction skips the
        // update instead of throwing.
        if (bankListView != null) {//控件非空判断。
            bankListView.setAdapter(adapter);//加载适配器
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 查找条目在当前银行列表中的位置，找不到返回-1
     */
    int indexOfBank(String name) {
        for (int i = 0; i < bankNames.length; i++) {
            if (name.equals(bankNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear search over the letter array. getView calls it once or twice for every row it builds.
     */
    final boolean isUppercaseLetter(String letter) {
        boolean exist = false;
        for (int i = 0; i < uppercaseLetters.length; i++) {
            if (letter.equals(uppercaseLetters[i])) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views and the letter array are dropped, and the pending query is cancelled through the
        // helper.
        letterListView = null;
        uppercaseLetters = null;
        bankListView = null;
        if (orderRequest != null) {
            orderRequest.cancelPendingRequests();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Tapping a tab disables it so it cannot be tapped again, then switchTab re-enables the
        // previous one. For example, with tabState 1 a tap on debit disables debit and turns it
        // white, re-enables credit in blue, sets tabState to 2 and shows the debit arrays.
        if (viewId == R.id.bank_credit_list) {
            creditTab.setEnabled(false);
            creditTab.setTextColor(ResourceUtils.getColor2(R.color.sdk_colorWhite));
            switchTab(1);
            showBankList(creditBankNames, creditBankIconUrls);
        } else if (viewId == R.id.bank_debit_list) {
            debitTab.setEnabled(false);
            debitTab.setTextColor(ResourceUtils.getColor2(R.color.sdk_colorWhite));
            switchTab(2);
            showBankList(debitBankNames, debitBankIconUrls);
        } else if (viewId == R.id.bank_only_debit_list) {
            // The debit-only tab only disables itself; it loads no list and does not change
            // tabState.
            onlyDebitTab.setEnabled(false);
        }
    }

    /**
     * 更新Tab按钮显示
     */
    private void updateTabColors() {
        // Initial state: credit is selected (disabled, white) and debit can be tapped (enabled,
        // blue).
        creditTab.setEnabled(false);
        debitTab.setEnabled(true);
        creditTab.setTextColor(ResourceUtils.getColor2(R.color.sdk_colorWhite));
        debitTab.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_blue));
    }

    /**
     * 切换Tab
     *
     * @param currentTab 当前的Tab
     */
    private void switchTab(int currentTab) {
        // Restores the tab recorded in tabState before storing the new one. When tabState is 0 or
        // any other value, nothing is re-enabled.
        switch (tabState) {
            case 1:
                creditTab.setEnabled(true);
                creditTab.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_blue));
                break;
            case 2:
                debitTab.setEnabled(true);
                debitTab.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_blue));
                break;
            default:
                break;
        }
        tabState = currentTab;
    }

    /**
     * A static nested class with an explicit fragment reference instead of an inner class.
     */
    private static class LetterHintHandler extends Handler {
        final BankListFragment outerFragment;

        LetterHintHandler(BankListFragment fragment) {
            outerFragment = fragment;
        }

        /**
         * Acts only while the fragment is still attached to an activity. It clears the index bar's
         * background and hides the large letter view.
         */
        @Override
        public void handleMessage(Message message) {
            // 隐藏字母索引提示
            if ((message.what == 5) && (outerFragment.getActivity() != null)) {
                outerFragment.letterListView.setBackgroundColor(ResourceUtils.getColor2(R.color.sdk_transparent));
                outerFragment.uppercaseLetterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the screen by finishing the activity that hosts the fragment.
     */
    private static class CloseButtonListener implements View.OnClickListener {
        final BankListFragment outerFragment;

        CloseButtonListener(BankListFragment fragment) {
            outerFragment = fragment;
        }

        @Override
        public void onClick(View view) {
            outerFragment.activity.finish();
        }
    }

    /**
     * Builds rows from parallel name and icon URL arrays. Letter entries become plain text
     * headings, and every other entry becomes a bank row with an icon.
     */
    private static class ListAdapter extends BaseAdapter {
        private String[] bankArray;
        private String[] bankIconUrl;
        AbsListView.LayoutParams banksParams;
        ImageLoader imageWorker;
        final BankListFragment outerFragment;

        public ListAdapter(BankListFragment fragment, String[] bankNames, String[] bankIconUrls) {
            outerFragment = fragment;
            bankArray = bankNames;
            bankIconUrl = bankIconUrls;
            // A new ImageWorker is made for each adapter, so each showBankList call gets its own
            // loader.
            this.imageWorker = new ImageWorker();
            // Full-width, wrap-height parameters that every heading row shares.
            banksParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public int getCount() {
            // The row count comes from the name array only, so a null name array makes this throw.
            return bankArray.length;
        }

        @Override
        public Object getItem(int position) {
            return bankArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused; every call builds a new view.
            TextView texeView = new TextView(outerFragment.activity);
            texeView.setGravity(Gravity.LEFT);
            texeView.setPadding(8, 10, 8, 10);
            texeView.setLayoutParams(banksParams);
            // 字母索引条目
            if (outerFragment.isUppercaseLetter(bankArray[position])) {
                texeView.setText(bankArray[position]);
                texeView.setBackgroundColor(ResourceUtils.getColor2(R.color.sdk_color_bg_letter));
                texeView.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_little_black));
                // Only a heading at position 0 that equals the first letter in uppercaseLetters is
                // drawn blue. For example, a list starting with "A" highlights that first heading.
                if ((position == 0) && (bankArray[position].equals(outerFragment.uppercaseLetters[0]))) {
                    texeView.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_blue));
                }
                texeView.setTextSize(15);
                return texeView;
            }
            View itemView = LayoutInflater.from(outerFragment.getActivity()).inflate(R.layout.sdk_bank_list_item, null);
            ImageView bankIcon = (ImageView) itemView.findViewById(R.id.bank_icon);
            TextView bankName = ((TextView) itemView.findViewById(R.id.bank_name));
            View bankNameDivider = itemView.findViewById(R.id.divider_line);
            // 下一条是字母索引时隐藏分割线
            if ((position + 1 < bankArray.length) && (outerFragment.isUppercaseLetter(bankArray[(position + 1)]))) {
                bankNameDivider.setVisibility(View.GONE);
            }
            // The icon URL at this position is requested through the image worker, with a listener
            // bound to bankIcon and the sdk_bank_default drawable.
            ImageLoader.ImageListener imageListener = ImageNetListener.getImageListener(bankIcon, R.drawable.sdk_bank_default);
            imageWorker.get(bankIconUrl[position], imageListener);
            LogUtil2.debug("bankIcon", bankIconUrl[position]);
            bankName.setText(bankArray[position]);
            bankName.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_little_gray));
            return itemView;
        }
    }
}
