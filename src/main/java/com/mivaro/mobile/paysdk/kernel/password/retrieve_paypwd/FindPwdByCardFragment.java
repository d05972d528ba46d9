/*
 * Screen where the user enters a bound bank card number to recover the pay password, with the
 * user's cards listed below. The card list comes from the arguments; it shows at most three
 * entries until its footer is tapped, and FooterExpandListener then expands it. CardNoWatcher,
 * NextClickListener and FindMethodCallback read and write the package-visible fields cardNoEdit,
 * cardNo, nextButton, presenter, payOrderId and findType. A successful card check moves on to the
 * SMS step. These fields are filled in onCreate and onCreateView, so the helpers only work once
 * the view exists.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment2;
import com.mivaro.mobile.paysdk.kernel.password.request.ResetPayPwdRequest;
import com.mivaro.mobile.paysdk.kernel.password.model.CardBinItemInfo;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.kernel.view.CommEdit;

import java.util.ArrayList;

public class FindPwdByCardFragment extends BaseFragment2 {
    EditText cardNoEdit;
    Button nextButton;
    ResetPayPwdRequest presenter;
    String cardNo;
    protected BaseActivity activity;
    /**
     * Built with this fragment at field initialisation, so one watcher instance serves the
     * fragment's whole life.
     */
    private TextWatcher cardNoWatcher = new CardNoWatcher(this);
    protected Bundle arguments;
    /**
     * Null until initCardList finds a list under "cardList" in the arguments.
     */
    ArrayList<CardBinItemInfo> cardBins;// 银行卡信息列表
    /**
     * The subset handed to the adapter: the first three cards when there are more than three,
     * otherwise all of them. It is created once in onCreate and cleared in setupAdapter.
     */
    ArrayList<CardBinItemInfo> visibleCards;
    ListView bankListView;
    RetrieveBankAdapter bankAdapter;
    String payOrderId;
    String findType;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The fragment must be given arguments before it is created; otherwise the next line
        // throws a NullPointerException.
        arguments = getArguments();
        payOrderId = arguments.getString("payOrderId");
        visibleCards = new ArrayList<>();
    }

    private void initCardList() {
        // Without a card list, nothing is added and the list stays empty.
        if (arguments.getSerializable("cardList") != null) {
            cardBins = (ArrayList<CardBinItemInfo>) arguments
                    .getSerializable("cardList");
            View footerView = getActivity().getLayoutInflater().inflate(
                    R.layout.paysdk2_bank_bottom, null);
            // With five cards, the first three are shown along with the footer, and a tap on the
            // footer adds the other two. With exactly three, all are shown and no footer is added.
            if (cardBins.size() > 3) {
                visibleCards.addAll(cardBins.subList(0, 3));
                // A footer is added only when the list has none, so it never holds more than one.
                if (bankListView.getFooterViewsCount() == 0) {
                    bankAdapter.setFootViewTag(true);
                    bankListView.addFooterView(footerView, null, true);
                    bankListView.setFooterDividersEnabled(false);
                }

            } else {
                visibleCards.addAll(cardBins);
            }
            // The listener is attached even when the footer was never added to the list; in that
            // case the footer is not on screen and cannot be tapped.
            footerView.setOnClickListener(new FooterExpandListener(this, footerView));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: initViews finds the views and builds the adapter, bindListeners
        // needs cardNoEdit and nextButton, and initPresenter registers the reply callback. The
        // host must be a BaseActivity.
        View view = inflateView(inflater, getLayoutId());
        initHeader(view);
        activity = (BaseActivity) getActivity();
        initViews(view);
        bindListeners();
        initPresenter();
        return view;
    }

    private View inflateView(LayoutInflater inflater, int layoutId) {
        // With a null root, attachToRoot has no effect; the fragment system attaches the returned
        // view itself.
        return inflater.inflate(layoutId, null, true);
    }

    /**
     * Protected, so a subclass can swap the layout as long as it keeps the view ids that initViews
     * looks up.
     */
    protected int getLayoutId() {
        return R.layout.pay_kernel_logon_pwd_find_verify_id_num;
    }

    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.paysdk_comm_subtitle_account_content))
                .setText("请输入已绑定的银行卡号找回密码");
        CommEdit cardNoLayout = (CommEdit) view
                .findViewById(R.id.paysdk_find_IDCard_no);
        // 23 is the same as the highest stripped length CardNoWatcher accepts.
        cardNoLayout.setMaxLength(23);
        cardNoEdit = cardNoLayout.getEditText();
        cardNoEdit.setHint("请输入银行卡号");
        nextButton = (Button) view.findViewById(R.id.paysdk_next_btn);
        // The button stays disabled until the watcher sees 14 to 23 characters.
        nextButton.setEnabled(false);
        nextButton.setTextColor(ResourceUtils.getColor3(R.color.paysdk_colorWhite));
        bankListView = (ListView) view.findViewById(R.id.sdk2_bank_listView);
        setupAdapter();
    }

    private void setupAdapter() {
        // onCreateView can run again for the same fragment instance, while visibleCards lives on
        // from onCreate. Without this clear, the entries would be doubled.
        visibleCards.clear();
        bankAdapter = new RetrieveBankAdapter(getActivity());
        this.initCardList();
        // The adapter is filled only after initCardList, so it receives either the trimmed list or
        // the full list.
        bankAdapter.addAll(visibleCards);
        bankListView.setAdapter(bankAdapter);
    }

    protected void bindListeners() {
        int[] separatorIdx = {4};
        // CardNoWatcher and NextClickListener both remove every space from the text before using
        // it.
        EditTextUtils2.formatWithSpaces(cardNoEdit, separatorIdx);
        cardNoEdit.addTextChangedListener(cardNoWatcher);

        nextButton.setOnClickListener(new NextClickListener(this));
    }

    protected void initPresenter() {
        // findType is read here rather than in onCreate, and FindMethodCallback forwards it to the
        // SMS step.
        findType = arguments.getString("findType");
        presenter = new ResetPayPwdRequest();
        presenter.setQuickCardCallback(new FindMethodCallback(this));
    }

    @Override
    public void onDestroyView() {
        // presenter is null when the view was never built; otherwise its pending requests are
        // cancelled before the view goes away.
        if (this.presenter != null) {
            this.presenter.cancelRequests();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Paired with the matching onPause call, using the same string resource as the page label.
        StatisticsDispatcher.onResume(getActivity(), ResourceUtils.getString5(R.string.sdk_static_pay_findpwd_card));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtils.getString5(R.string.sdk_static_pay_findpwd_card));
        super.onPause();
    }

}
