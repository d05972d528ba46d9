/*
 * Shows the banks supported for real-name authentication, split into a credit-card list and a
 * debit-card list with a tab for each. onCreate sets up the title, the tabs and a LetterListView
 * backed by BankCardAdapter. loadBankList then fetches the credit list, or only the debit list
 * when the "onlyDebit" extra is true. Each BankListLoader response goes to its own callback, which
 * flattens the letter-keyed JSON into one list of letter headers and bank rows and hands it to the
 * adapter. Switching tabs reuses a list that is already loaded and non-empty, and fetches again
 * otherwise.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.adapter.BankCardAdapter;
import com.mivaro.mobile.epa.primaryrealname.model.BankItem;
import com.mivaro.mobile.epa.primaryrealname.net.BankListLoader;
import com.mivaro.mobile.epa.primaryrealname.view.LetterListView;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实名认证：我们支持的银行列表activity
 */
public class BankListActivity extends Activity implements View.OnClickListener {

    private TitleView titleView;
    private LinearLayout bankCardLayout;
    private TextView creditCardTab;
    private TextView debitCardTab;
    private TextView onlyDebitTab;
    private BankCardAdapter adapter;
    /**
     * Kept after a successful load so that switching back to the credit tab needs no new request.
     */
    private List<BankItem> creditList;//存储信用卡列表
    private List<BankItem> debitList; //存储借记卡列表
	/**
	 * Kept from the intent so that tab clicks can reload with the same business type.
	 */
	private String businessType;

    //26位大写的字母的切分
    private final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private BankListLoader bankListLoader;

    /**
     * Flattens "creditRcsInfoList" into creditList. Only the keys "A" to "Z" are read, in that
     * order, so groups come out alphabetical and any other key is ignored. Example:
     * {"A":[a1,a2],"B":[],"C":[c1]} gives [A, a1, a2, C, c1], with a2 and c1 marked lastInGroup.
     */
    private BankListLoader.LoadCallback creditCallback = new BankListLoader.LoadCallback() {
        @Override
        public void onSuccess(JSONObject bankResponseBody) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (creditList == null) {
                creditList = new ArrayList<>();
            }
            // Cleared before parsing so that a repeated load never appends to an earlier result.
            creditList.clear();
            try {
                // When the key is absent the list stays empty and the adapter keeps whatever it
                // showed before.
                if (bankResponseBody.has("creditRcsInfoList")) {
                    JSONObject creditRcsInfoList = bankResponseBody.getJSONObject("creditRcsInfoList");

                    for (int i = 0; i < letters.length; i++) {
                        if (creditRcsInfoList.has(letters[i])) {
                            JSONArray bankArr = creditRcsInfoList.getJSONArray(letters[i]);
                            List<BankItem> mList = new ArrayList<>();
                            // Skipping before the header is added keeps a letter with no banks
                            // from showing as an empty group.
                            if (bankArr.length() == 0) {
                                continue;
                            }
                            creditList.add(new BankItem(letters[i]));

                            for (int j = 0; j < bankArr.length(); j++) {
                                BankItem bl = new BankItem(bankArr.getJSONObject(j));
                                creditList.add(bl);
                            }

                            // Marks the final bank of this letter's group; the header itself is
                            // never marked, because a group reaching here has at least one bank.
                            BankItem bi = creditList.get(creditList.size() - 1);
                            bi.lastInGroup = true;
                            creditList.set(creditList.size() - 1, bi);

                        }
                    }

                    // The adapter is updated only after the whole response parses; a JSON error in
                    // any group is logged, the adapter stays unchanged, and creditList keeps the
                    // rows parsed so far.
                    adapter.setData(creditList);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

        }

        @Override
        public void onFailure(String errorMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(errorMsg);
        }
    };

    /**
     * Same parsing as creditCallback, reading "debitRcsInfoList" into debitList.
     */
    private BankListLoader.LoadCallback debitCallback = new BankListLoader.LoadCallback() {
        @Override
        public void onSuccess(JSONObject bankResponseBody) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (debitList == null) {
                debitList = new ArrayList<>();
            }
            debitList.clear();
            try {
                if (bankResponseBody.has("debitRcsInfoList")) {
                    JSONObject debitRcsInfoList = bankResponseBody.getJSONObject("debitRcsInfoList");

                    for (int i = 0; i < letters.length; i++) {
                        if (debitRcsInfoList.has(letters[i])) {
                            JSONArray bankArr = debitRcsInfoList.getJSONArray(letters[i]);
                            List<BankItem> mList = new ArrayList<>();
                            if (bankArr.length() == 0) {
                                continue;
                            }
                            debitList.add(new BankItem(letters[i]));

                            for (int j = 0; j < bankArr.length(); j++) {
                                BankItem bl = new BankItem(bankArr.getJSONObject(j));
                                debitList.add(bl);
                            }

                            BankItem bi = debitList.get(debitList.size() - 1);
                            bi.lastInGroup = true;
                            debitList.set(debitList.size() - 1, bi);

                        }
                    }

                    adapter.setData(debitList);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

        }

        @Override
        public void onFailure(String errorMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(errorMsg);
        }
    };

    /**
     * 加载银行列表信息
     */
    private void loadBankList() {
        bankListLoader = new BankListLoader(this);

        // With onlyDebit the credit/debit tabs are hidden and only the debit list is fetched;
        // otherwise the credit list loads first, matching the credit tab selected in initViews.
        boolean onlyDebit = getIntent().getBooleanExtra("onlyDebit", false);
		businessType = getIntent().getStringExtra("businessType");
        ProgressViewDialog.getInstance().showProgressDialog(this);
        if (onlyDebit) {
            bankCardLayout.setVisibility(View.GONE);
            onlyDebitTab.setVisibility(View.VISIBLE);
            bankListLoader.load("DEBIT_QUICKPAYMENT", businessType, debitCallback);
        } else {
            bankListLoader.load("CREDIT_QUICKPAYMENT", businessType, creditCallback);
        }
    }

    private void initViews() {
        bankCardLayout = (LinearLayout) findViewById(R.id.ll_bank_card);
        creditCardTab = (TextView) findViewById(R.id.tv_credit_card_list);
        debitCardTab = (TextView) findViewById(R.id.tv_debit_card_list);
        onlyDebitTab = (TextView) findViewById(R.id.tv_only_debit_card_list);
        creditCardTab.setOnClickListener(this);
        debitCardTab.setOnClickListener(this);

        // The credit tab starts selected; the selected tab is drawn in white and the other in
        // blue.
        creditCardTab.setSelected(true);
        debitCardTab.setSelected(false);
        creditCardTab.setTextColor(Color.parseColor("#ffffff"));
        debitCardTab.setTextColor(Color.parseColor("#3399ff"));

        LetterListView letterListView = (LetterListView) findViewById(R.id.letter_list_view);
        letterListView.setEnabledLetter(false);
        letterListView.setIndicatorVisible(false);

        adapter = new BankCardAdapter(this);
        letterListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_credit_card_list) {
            creditCardTab.setSelected(true);
            debitCardTab.setSelected(false);
            creditCardTab.setTextColor(Color.parseColor("#ffffff"));
            debitCardTab.setTextColor(Color.parseColor("#3399ff"));

            // An empty cached list counts as not loaded, so a previous failure or an empty
            // response is retried on the next tab click.
            if (creditList != null && creditList.size() != 0) {
                adapter.setData(creditList);
                adapter.notifyDataSetChanged();
            } else {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                bankListLoader.load("CREDIT_QUICKPAYMENT", businessType, creditCallback);
            }
        } else if (v.getId() == R.id.tv_debit_card_list) {
            debitCardTab.setSelected(true);
            creditCardTab.setSelected(false);
            debitCardTab.setTextColor(Color.parseColor("#ffffff"));
            creditCardTab.setTextColor(Color.parseColor("#3399ff"));

            if (debitList != null && debitList.size() != 0) {
                adapter.setData(debitList);
                adapter.notifyDataSetChanged();
            } else {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                bankListLoader.load("DEBIT_QUICKPAYMENT", businessType, debitCallback);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prn_sdk_fragment_bank_list);

        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle(R.string.prn_sdk_bank_list);
        titleView.init();

        // initViews must run before loadBankList, because the load callbacks use the adapter
        // created there.
        initViews();

        loadBankList();
    }

}
