/*
 * Shows the banks that support quick-payment signing, split into a credit tab and a debit tab.
 * onCreate builds the views and asks QuickPayService for the credit list. Each tab click either
 * reuses the list already loaded for that tab or queries again. Each callback turns the server's
 * per-letter JSON groups into one flat list of BankCardItem, with header rows and bank rows mixed,
 * and hands it to the shared BankListAdapter. Whether the headers and the letter sidebar appear
 * depends on the account code that AccountUtils returns.
 */
package com.mivaro.epa_plugin.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.auth.bean.BankCardItem;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.epa_plugin.utils.custom_view.letter.LetterListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行卡列表页
 * 
 */
public class BankListActivity extends EPAPluginBaseActivity implements
		View.OnClickListener {
	private TextView creditTab, debitTab;
	private BankListAdapter adapter;
	private List<BankCardItem> creditBanks, debitBanks;
	/**
	 * Parses the credit response. It dismisses the progress dialog itself, because the listener in
	 * querySignableCards does not.
	 */
	private ResultCallback<ApiResponse> creditCallback = new ResultCallback<ApiResponse>() {
		@Override
		public void onResult(ApiResponse response) {
			ProgressHelper.getInstance().dismissProgress();

			// Any code other than "0000" ends here. The server message is shown as a toast, and
			// creditBanks and the adapter are left as they were.
			if (!"0000".equals(response.getResponseCode())) {
				if (!TextUtils.isEmpty(response.getResponseMsg())) {
					ToastUtils.show(response.getResponseMsg());
				}
				return;
			}
			if (creditBanks == null) {
				creditBanks = new ArrayList<BankCardItem>();
			}
			// The adapter keeps a reference to this same list after setMap, so clearing it also
			// empties the shown data. It is refilled below before notifyDataSetChanged runs.
			creditBanks.clear();

			try {
				JSONObject jsonObj = response.getJSONObjectData();
				if (jsonObj.has("creditRcsInfoList")) {
					JSONObject banks = jsonObj.getJSONObject("creditRcsInfoList");
					// For every other account code, only the "A" group is read, as one list
					// without headers. If that key is missing, getJSONArray throws, and the catch
					// below leaves the list empty and the adapter not notified.
					if (!("131000000010".equals(AccountUtils.getAccountCode()))) {
						// 隐藏字母导航
						letterListView.setLetterVisibility(View.GONE);
						JSONArray array = banks.getJSONArray(letters[0]);
						// An empty array shows the empty list and returns.
						if (array.length() == 0) {
							adapter.setMap(creditBanks);
							adapter.notifyDataSetChanged();
							return;
						}
						for (int i = 0; i < array.length(); i++) {
							BankCardItem _item = new BankCardItem(array
									.getJSONObject(i));
							creditBanks.add(_item);
						}
						// 标记分组最后一项
						BankCardItem lastItem = creditBanks.get(creditBanks
								.size() - 1);
						// isLastItem makes BankListAdapter hide the divider under this row.
						lastItem.isLastItem = true;
						creditBanks
								.set(creditBanks.size() - 1, lastItem);

					} else {// 显示字母导航
						letterListView.setLetterVisibility(View.VISIBLE);
						// Walks A to Z so that header rows come out in ascending order, which
						// BankListAdapter.getIndex depends on. For example, group A with 2 banks
						// and group C with 1 bank give [A, bank, bank(last), C, bank(last)].
						for (int m = 0; m < letters.length; m++) {
							if (banks.has(letters[m])) {
								JSONArray array = banks.getJSONArray(letters[m]);
								if (array.length() == 0) {
									// An empty letter group is skipped; later letters are still
									// read and setMap still runs.
									continue;
								}
								creditBanks.add(new BankCardItem(
										letters[m]));
								for (int i = 0; i < array.length(); i++) {
									BankCardItem _item = new BankCardItem(
											array.getJSONObject(i));
									creditBanks.add(_item);
								}
								// 标记分组最后一项
								BankCardItem lastItem = creditBanks
										.get(creditBanks.size() - 1);
								lastItem.isLastItem = true;
								creditBanks.set(
										creditBanks.size() - 1,
										lastItem);
							}
						}
					}
					// Reached from both branches. In the letter branch, a response whose groups
					// are all absent or empty shows an empty list.
					adapter.setMap(creditBanks);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// data域返回格式不正确时抛出异常
				Logger.debug(e.getMessage());
			}
		}
	};

	LetterListView letterListView;
	private final String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };
	/**
	 * Same parsing as creditCallback, but it reads debitRcsInfoList and fills debitBanks.
	 */
	private ResultCallback<ApiResponse> debitCallback = new ResultCallback<ApiResponse>() {

		@Override
		public void onResult(ApiResponse response) {
			ProgressHelper.getInstance().dismissProgress();
			if (!"0000".equals(response.getResponseCode())) {
				if (!TextUtils.isEmpty(response.getResponseMsg())) {
					ToastUtils.show(response.getResponseMsg());
				}
				return;
			}
			if (debitBanks == null) {
				debitBanks = new ArrayList<BankCardItem>();
			}
			
			debitBanks.clear();
			
			try {
				JSONObject jsonObj = response.getJSONObjectData(); 
				if (jsonObj.has("debitRcsInfoList")) {
					JSONObject banks = jsonObj.getJSONObject("debitRcsInfoList");
					if (!("131000000010".equals(AccountUtils.getAccountCode()))) {
						// 隐藏字母导航
						letterListView.setLetterVisibility(View.GONE);
						// As in the credit branch, a missing "A" key throws and is only logged, so
						// the list stays empty.
						JSONArray array = banks.getJSONArray(letters[0]);
						if (array.length() == 0) {
							adapter.setMap(debitBanks);
							adapter.notifyDataSetChanged();
							return;
						}
						for (int i = 0; i < array.length(); i++) {
							BankCardItem _item = new BankCardItem(array
									.getJSONObject(i));
							debitBanks.add(_item);
						}
						// 标记分组最后一项
						BankCardItem lastItem = debitBanks.get(debitBanks.size() - 1);
						lastItem.isLastItem = true;
						debitBanks.set(debitBanks.size() - 1, lastItem);
					} else {// 显示字母导航
						letterListView.setLetterVisibility(View.VISIBLE);
						for (int m = 0; m < letters.length; m++) {
							if (banks.has(letters[m])) {
								JSONArray array = banks.getJSONArray(letters[m]);
								List<BankCardItem> list = new ArrayList<BankCardItem>();
								if (array.length() == 0) {
									continue;
								}
								debitBanks.add(new BankCardItem(letters[m]));
								for (int i = 0; i < array.length(); i++) {
									BankCardItem _item = new BankCardItem(
											array.getJSONObject(i));
									debitBanks.add(_item);
								}
								// 标记分组最后一项
								BankCardItem lastItem = debitBanks
										.get(debitBanks.size() - 1);
								lastItem.isLastItem = true;
								debitBanks.set(
										debitBanks.size() - 1,
										lastItem);
							}
						}
					}
					adapter.setMap(debitBanks);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// data域返回格式不正确时抛出异常
				Logger.debug(e.getMessage());
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.fragment_banklist_layout);
        
		setHeadTitle("银行列表");
		setStatisticsPageName(getString(R.string.statisticsdata0022));
		setStatisticsPageTitle(getString(R.string.statisticsdata0022));
		
		// Must run before the query, because the callbacks write into adapter and letterListView,
		// which are created in initViews.
		initViews();
		ProgressHelper.getInstance().showProgress(this);
		// The credit tab starts selected, so only its list is fetched here. The debit list is
		// loaded on the first click of the debit tab.
		QuickPayService.getInstance().querySignableCards(creditCallback,"CREDIT_QUICKPAYMENT");
	}
	
	private void initViews() {
		creditTab = (TextView) findViewById(R.id.bank_credit_list);
		debitTab = (TextView) findViewById(R.id.bank_debit_list);

		creditTab.setOnClickListener(this);
		debitTab.setOnClickListener(this);

		creditTab.setSelected(true);
		debitTab.setSelected(false);

		creditTab.setTextColor(Color.parseColor("#ffffff"));
		debitTab.setTextColor(Color.parseColor("#3399ff"));

		// letterListView is the field the callbacks use to show or hide the letter sidebar. The
		// local view below is the same widget.
		letterListView = (LetterListView) findViewById(R.id.letterlistview);
		LetterListView view = (LetterListView) findViewById(R.id.letterlistview);
		view.setShowCategory(false);
		view.setShowSearch(false);
		adapter = new BankListAdapter(activity);
		view.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bank_credit_list) {
			creditTab.setSelected(true);
			debitTab.setSelected(false);
			creditTab.setTextColor(Color.parseColor("#ffffff"));
			debitTab.setTextColor(Color.parseColor("#3399ff"));

			// A null or empty cached list triggers a new query, so a tab whose server list came
			// back empty is queried again on every click.
			if (creditBanks == null || creditBanks.size() == 0) {
				ProgressHelper.getInstance().showProgress(this);
				QuickPayService.getInstance().querySignableCards(creditCallback,"CREDIT_QUICKPAYMENT");
			}
			else {
				adapter.setMap(creditBanks);
				adapter.notifyDataSetChanged();
			}
		} else if (id == R.id.bank_debit_list) {
			debitTab.setSelected(true);
			creditTab.setSelected(false);
			debitTab.setTextColor(Color.parseColor("#ffffff"));
			creditTab.setTextColor(Color.parseColor("#3399ff"));

			if (debitBanks == null || debitBanks.size() == 0) {
				ProgressHelper.getInstance().showProgress(this);
				QuickPayService.getInstance().querySignableCards(debitCallback, "DEBIT_QUICKPAYMENT");
			} else {
				adapter.setMap(debitBanks);
				adapter.notifyDataSetChanged();
			}
		}
	}

}
