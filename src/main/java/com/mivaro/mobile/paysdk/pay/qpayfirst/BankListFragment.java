/*
 * Shows the bank list for card payment: letter headers with banks under them, a credit/debit tab
 * pair, a letter index bar and a header of recommended banks. Once the activity exists, it shows a
 * loading view and sends a bank-list request built from the order in the "cashierBean" argument.
 * BankListListener writes the credit and deposit arrays straight into this fragment's fields and
 * calls dataChange, which builds a new ListAdapter. Tab clicks pick which arrays go to dataChange,
 * and setOtherState uses the static TAGSTATE to restore the tab that was selected before.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LettersListView;
import com.mivaro.mobile.paysdk.pay.common.view.LoadView;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.net.BankListNetHelper;

import java.util.ArrayList;

/**
 * 银行卡列表
 * 
 */
public class BankListFragment extends BaseFragment implements OnClickListener {
	/**
	 * Package-private so that BankListListener, LettersListener, BankListHandler and ListAdapter
	 * can read and write them directly.
	 */
	TextView mBankOnlyDebit, mBankCredit, mBankDebit, mUpperCaseLetter;
	LinearLayout mBankDebitCredit;
	/**
	 * Has two slots, which ListAdapter fills with the single limit first and the daily limit
	 * second.
	 */
	String formatLimitStamp;
	/**
	 * Read when the fragment is constructed, so the CashierApplication instance must already
	 * exist; the first entry also scrolls the list to the top and is coloured blue when it heads
	 * the list.
	 */
	String[] mLetters = CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_uppercase_letters);
	/**
	 * Holds the resource list until dataChange replaces it with the current tab's bank array,
	 * which letterPosition then searches.
	 */
	private String[] mBankArray = CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_bank_array);
	ListView mBankListView;
	LettersListView mLetterListView;
	/**
	 * Parallel arrays: index i of each one describes the same list row.
	 */
	String[] mCreditBank, mCreditIconUrl, mCreditDayLimit, mCreditSingleLimit;
	String[] mDepositBank, mDepositIconUrl, mDepositDayLimit, mDepositSingleLimit;
	ArrayList<BankInfo> mCreditRecommond, mDepositRecommond;
	LoadView mLoadView;
	ImageWorker imageWorker;
	/**
	 * Static, so every instance shares it; it records the selected tab and is reset to TAGCRID in
	 * onCreateView.
	 */
	static int TAGSTATE = 0;
	static final int TAGCRID = 1;
	static final int TAGDEPOT = 2;
	private BankListNetHelper mBankListHelper;
	private QPayFirstHeadView firstHeadView;
	BaseActivity mBaseActivity;
	/**
	 * LettersListener posts delayed message 5 here to hide the letter overlay.
	 */
	BankListHandler bankListHandler = new BankListHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		formatLimitStamp = ResUtil.getString(R.string.paysdk2_str_limit_stamp);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.paysdk_fragment_banklist_layout, container, false);
		interceptViewClickListener(view);
		// Matches initTitleState, which starts with the credit tab disabled, i.e. selected.
		TAGSTATE = TAGCRID;
		// initView has to run first because viewControl and initTitleState use the views and
		// mBaseActivity that it sets.
		initView(view);
		viewControl();
		initTitleState();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must exist before bankListRequest shows it and before BankListListener hides it.
		mLoadView = new LoadView(getActivity(), R.id.layout_frament);
		bankListRequest();
	}

	private void initView(View view) {
		// If the arguments hold nothing under "cashierBean", getParcelable returns null and
		// getOrderInfo throws a NullPointerException.
		mOrderBean = ((CashierResponseInfoBean) getArguments().getParcelable("cashierBean")).getOrderInfo();
		mBaseActivity = (BaseActivity) getActivity();
		mBankOnlyDebit = (TextView) view.findViewById(R.id.bank_only_debit_list);
		mBankDebitCredit = (LinearLayout) view.findViewById(R.id.bank_debit_credit);
		mBankCredit = (TextView) view.findViewById(R.id.bank_credit_list);
		mBankDebit = (TextView) view.findViewById(R.id.bank_debit_list);
		mUpperCaseLetter = (TextView) view.findViewById(R.id.uppercase_letter);
		mBankListView = (ListView) view.findViewById(R.id.switchlistview);
		mLetterListView = (LettersListView) view.findViewById(R.id.letterlistview);
		// dataChange later uses it to show the recommended banks above the list.
		firstHeadView = new QPayFirstHeadView(mBaseActivity, mBankListView);
		mBankListHelper = new BankListNetHelper();
	}

	private void viewControl() {
		setHeadTitle(ResUtil.getString(R.string.paysdk_bank_title));
		dismissHeadLeftBtn();
		mBaseActivity.setHeadRightBtn(R.string.paysdk_close, headRightBtn);
		mBankCredit.setOnClickListener(this);
		mBankDebit.setOnClickListener(this);
		mBankOnlyDebit.setOnClickListener(this);
		mLetterListView.setOnTouchingLetterChangedListener(new LettersListener(BankListFragment.this));
	}

	OnClickListener headRightBtn = new OnClickListener() {
		@Override
		public void onClick(View v) {
			SDKUtils.sdkStatisticsEvent(ResUtil.getString(R.string.sdk_static_click_paybanks_close));
			exitSDK();
		}
	};

	private BankListListener mBankListener;
	private OrderInfoBean mOrderBean;

	private void bankListRequest() {
		mLoadView.displayLoadView();
		mBankListener = new BankListListener(BankListFragment.this);
		// The listener is registered before the request is sent, so the response reaches this
		// fragment.
		mBankListHelper.setBankList(mBankListener);
		mBankListHelper.sendBankListRequest(mOrderBean.getPayOrderId(), mOrderBean.getOrderType(), mOrderBean.getMerchantOrderIds());
		// Both tab bars stay hidden until the response decides which of them to show.
		mBankOnlyDebit.setVisibility(View.GONE);
		mBankDebitCredit.setVisibility(View.GONE);
	}

	/**
	 * A null bank array changes nothing, so the list from earlier stays on screen; otherwise
	 * mBankArray is replaced so that the letter index searches the list now shown. For example,
	 * tapping the debit tab while mDepositBank is null leaves the credit list in place.
	 */
	final void dataChange(String[] bank, String[] icon, String[] day, String[] single, ArrayList<BankInfo> recommond) {
		if (bank != null) {
			mBankArray = bank;
			firstHeadView.headViewShow(recommond);
			ListAdapter adapter = new ListAdapter(BankListFragment.this, bank, icon, day, single);
			if (mBankListView != null) {
				mBankListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 拿到字母索引
	 */
	final int letterPosition(String letter) {
		// Returns the first index whose entry equals the letter exactly, which is that letter's
		// header row, or -1 when the list has no section for the letter.
		int position = -1;
		for (int i = 0; i < mBankArray.length; i++) {
			if (letter.equals(mBankArray[i])) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * 判断字母
	 */
	final boolean isLetter(String letter) {
		// ListAdapter calls this for every row to decide between a header and a bank row.
		boolean isLetter = false;
		for (int i = 0; i < mLetters.length; i++) {
			if (letter.equals(mLetters[i])) {
				isLetter = true;
				break;
			}
		}
		return isLetter;
	}

	@Override
	public void onDestroyView() {
		// The add-card page below gets its header back: its title, the back button, no close.
		if (getFragmentManager().findFragmentByTag(QPayAddCardFragment.class.getSimpleName()) != null) {
			((QPayAddCardFragment) getFragmentManager().findFragmentByTag(QPayAddCardFragment.class.getSimpleName()))
					.setQpayAddCardFragmentTitle();
			mBaseActivity.setHeadLeftBtn(null);
			mBaseActivity.hideHeadRightBtn();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending bank-list requests are cancelled when the fragment goes away.
		if (null != mBankListHelper){
			mBankListHelper.cancelPendingRequests();
		}
		// BankListHandler checks mLetterListView for null, so a delayed message 5 that arrives
		// after this point does nothing.
		mLetterListView = null;
		mLetters = null;
		mBankListView = null;
	}

	@Override
	public void onClick(View v) {
		// The clicked tab is disabled and turned white to look selected, so it can't be clicked
		// again. The previous tab is restored and the list is rebuilt from the clicked tab's
		// arrays.
		int id = v.getId();
		if (id == R.id.bank_credit_list) {
			mBankCredit.setEnabled(false);
			mBankCredit.setTextColor(ResUtil.getColor(R.color.paysdk_colorWhite));
			setOtherState(TAGCRID);
			dataChange(mCreditBank, mCreditIconUrl, mCreditDayLimit, mCreditSingleLimit, mCreditRecommond);
		} else if (id == R.id.bank_debit_list) {
			mBankDebit.setEnabled(false);
			mBankDebit.setTextColor(ResUtil.getColor(R.color.paysdk_colorWhite));
			setOtherState(TAGDEPOT);
			dataChange(mDepositBank, mDepositIconUrl, mDepositDayLimit, mDepositSingleLimit, mDepositRecommond);
		} else if (id == R.id.bank_only_debit_list) {
			mBankOnlyDebit.setEnabled(false);
		}
	}

	private void initTitleState() {
		mBankCredit.setEnabled(false);
		mBankDebit.setEnabled(true);
		mBankCredit.setTextColor(ResUtil.getColor(R.color.paysdk_colorWhite));
		mBankDebit.setTextColor(ResUtil.getColor(R.color.paysdk_color_blue));
	}

	/**
	 * The old TAGSTATE must be read before it is overwritten. For example, with TAGSTATE 1 and the
	 * debit tab clicked, the credit tab is re-enabled in blue and TAGSTATE becomes 2.
	 */
	private void setOtherState(int tag) {
		switch (TAGSTATE) {
		case TAGCRID: {
			mBankCredit.setEnabled(true);
			mBankCredit.setTextColor(ResUtil.getColor(R.color.paysdk_color_blue));
			break;
		}
		case TAGDEPOT: {
			mBankDebit.setEnabled(true);
			mBankDebit.setTextColor(ResUtil.getColor(R.color.paysdk_color_blue));
			break;
		}
		}
		TAGSTATE = tag;
	}

	@Override
	public void onPause() {
		// The statistics page timing starts and stops under the card-list key.
		StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_cardlist));
		super.onPause();
	}

	@Override
	public void onResume() {
		StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_cardlist));
		super.onResume();
	}
}
