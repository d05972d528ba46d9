/*
 * Shows the user's bank cards and the entry points for adding a card, activating quick pay,
 * viewing bank details, the related-bank list and insurance. onCreate closes the screen if the
 * user is not logged in. Otherwise it draws whatever BankCardDataHolder already caches, then runs
 * trust login before loading cards and the "bankCard" notice. BankCardListCallback writes each
 * successful response back into BankCardDataHolder and redraws. Every way of adding a card passes
 * through PayPwdVerifier first. Child screens opened for a result, and the insurance broadcast,
 * trigger a reload.
 */
package com.mivaro.epa_plugin.bankcardmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.auth.BankListActivity;
import com.mivaro.epa_plugin.bankcardmanager.bean.BankCardInfoBean;
import com.mivaro.epa_plugin.bankcardmanager.bean.BankCardInfoBean.BankCardInfo;
import com.mivaro.epa_plugin.bankcardmanager.loader.NoticeDisplayer;
import com.mivaro.epa_plugin.bankcardmanager.loader.NoticeRequester;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier.PayPwdVerifyCallback;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ListViewUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.NoticeBarManager;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.hint.HintTextUtil;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity;

import java.util.ArrayList;

/**
 * 我的银行卡
 * 
 */
public class BankCardManagerActivity extends EPAPluginBaseActivity {

	/**
	 * Created once in initViews and reused by every reload path. It is cancelled in onDestroy.
	 */
	private BankCardLoader bankCardLoader;
	private RelativeLayout bankCardListContainer;
	private LinearLayout addCardContainer;
	private ListView bankCardListView;
	private LinearLayout addBankCardButton;
	private TextView bottomTextView;

	/**
	 * Holds the latest list response. Only BankCardListCallback writes it.
	 */
	private BankCardInfoBean bankCardResponse;

	private LinearLayout netErrorContainer;

	// 相关银行
	private TextView bankListTextView;
	private LinearLayout cardManageAddContainer;

	/**
	 * Created in loadBankCards. The net-error retry reuses it to fetch the "bankCard" notice
	 * again.
	 */
	private NoticeRequester bankCardRequester;
	
	/**
	 * Set in openInsuranceDetail so that onResume reloads the cards after the insurance page
	 * closes.
	 */
	private boolean needRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A user who is not logged in gets the shared cookie store cleared and the activity
		// finished. No layout is set, so bankCardLoader stays null.
		if (!PluginHelper.isLogin()) {
			RequestQueueHolder.getRequestController().setCookieStore(null);
			finish();
		} else {
			String channelId = PluginHelper.getChannelId();
			// lastRelateUrl remembers the channel of the previous session. When the current
			// channel differs, cookies and cached user info are dropped and loginSucceeded is
			// reset before trust login runs.
			if (!TrustLoginManager.lastRelateUrl.equals(channelId)) {
				RequestQueueHolder.getRequestController().setCookieStore(null);
				AccountUtils.clearUserInfo();
				TrustLoginManager.lastRelateUrl = channelId;
				TrustLoginManager.loginSucceeded = false;
			}
			setContentView(R.layout.fragment_bankcard_main);
			setHeadTitle("我的银行卡");
			setStatisticsName(getString(R.string.statisticsdata0011));
			setStatisticsTitle(getString(R.string.statisticsdata0011));
			initViews();
			// The cached list is drawn immediately, before any network call. An empty cache shows
			// the add-card layout.
			showBankCardList();
			checkTrustLogin(new TrustLoginManager.LoginResultListener() {
				@Override
				public void onResult(boolean trustSuccess) {
					if (!ActivityUtils.isFinished(BankCardManagerActivity.this.activity)) {
						if (trustSuccess) {
							// When the status is "01", the dialog's confirm button starts account
							// authentication with request code 112. onActivityResult then loads
							// the cards on RESULT_OK. Any other status loads the cards right away.
							if ("01".equals(AccountUtils
									.getAuthStatus())) {// 需先完成账户认证
								DialogUtils
										.showDialog("为了您的账户安全，请先完成账户认证",
												getString(R.string.cancel),
												"立即认证",
												null,
												new OnClickListener() {

													@Override
													public void onClick(View v) {
														BankCardManagerActivity.this
																.startAccountAuth(112);
														DialogUtils.dismissDialog();
													}
												}, getFragmentManager(), false);
							} else {
								loadBankCards();
							}
						}

					}
				}
			});
		}

	}

	/**
	 * 初始化UI控件
	 */
	private void initViews() {
		bankCardListContainer = (RelativeLayout) findViewById(R.id.framelayout_bankcard_list);
		bankCardListView = (ListView) findViewById(R.id.listview_deposit_card);
		addBankCardButton = (LinearLayout) findViewById(R.id.add_bank_card);
		addBankCardButton.setOnClickListener(clickListener);

		bankCardListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ArrayList<BankCardInfo> list = BankCardDataHolder.getInstance().getCardList();
				BankCardInfo bankCardData = list.get(position);
				// The position indexes the same holder list the adapter draws. Only rcsStatus "00"
				// opens the detail page; other cards show a maintenance toast.
				if ("00".equals(bankCardData.rcsStatus)) {
					openBankCardDetail(position);
				} else {
					ToastUtils.showToast("该银行渠道维护中，暂不可用");
				}
			}

		});

		bottomTextView = (TextView) findViewById(R.id.text_bottom);

		bottomTextView.setOnClickListener(clickListener);
		addCardContainer = (LinearLayout) findViewById(R.id.framelayout_bankcard_add);
		// 底部添加卡点击区域
		cardManageAddContainer = (LinearLayout) findViewById(R.id.cardmanage_add_card);
		// 相关银行点击区域
		bankListTextView = (TextView) findViewById(R.id.banklist);

		cardManageAddContainer.setOnClickListener(clickListener);
		bankListTextView.setOnClickListener(clickListener);

		// 网络错误布局
		netErrorContainer = (LinearLayout) findViewById(R.id.framelayout_bankcard_net_error);
		netErrorContainer.setOnClickListener(clickListener);

		// 注册保险广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("open_insurance_broadcast");
		// Registered here and unregistered in onDestroy. The receiver reloads the card list when
		// the insurance broadcast arrives.
		registerReceiver(insuranceReceiver, intentFilter);

		bankCardLoader = new BankCardLoader();

		TextView textView = (TextView) findViewById(R.id.tip);
		textView.setText(HintTextUtil.getTipText(AccountUtils.getHintKey()));
	}

	/**
	 * 加载数据
	 */
	private void loadBankCards() {
		// The callback is set before load() so the response reaches BankCardListCallback. The old
		// notice bar is cleared before the new notice is fetched.
		bankCardLoader
				.setResultCallback(new BankCardListCallback());
		bankCardLoader.load();
		// 加载顶部用户提示
		bankCardRequester = new NoticeRequester();
		bankCardRequester.setNoticeCallback(new NoticeDisplayer(this, ""));
		NoticeBarManager.clearNotice();
		bankCardRequester.fetchNotice(activity,
				"bankCard");
	}

	/**
	 * 显示银行卡信息
	 */
	private void showBankCardList() {
		// 显示银行卡布局
		if (BankCardDataHolder.getInstance().getCardList() == null
				|| BankCardDataHolder.getInstance().getCardList().isEmpty()) {
			// A null or empty list hides the header add icon and the list, and shows the empty
			// add-card layout.
			findViewById(R.id.head_right).setVisibility(View.GONE);
			bankCardListContainer.setVisibility(View.GONE);
			addCardContainer.setVisibility(View.VISIBLE);
		} else {
			addCardContainer.setVisibility(View.GONE);
			bankCardListContainer.setVisibility(View.VISIBLE);
			// With cards present, the inline add button is hidden and the header icon takes its
			// place.
			findViewById(R.id.add_bank_card).setVisibility(View.GONE);
			ImageView imageView = (ImageView) findViewById(R.id.head_right);
			// 顶部右侧添加银行卡按钮；点击时跳转到添加银行卡页面
			imageView.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Pay-password gate. A verified user gets status "1" and the add page. A
					// failed check stores "-1" and goes nowhere. A skipped check opens the page
					// without touching the status. Cancel does nothing.
					PayPwdVerifier.getInstance().verify(activity,
							new PayPwdVerifyCallback() {

								@Override
								public void onVerifyCancel() {

								}

								@Override
								public void onVerifyResult(boolean verified) {
									if (verified) {
										AccountUtils.setPayPwdStatus("1");
										openAddShortCutCard();
									} else {
										AccountUtils.setPayPwdStatus("-1");
									}
								}

								@Override
								public void onVerifySkipped() {
									openAddShortCutCard();
								}
							});
				}
			});
			// 显示银行卡列表
			MyAdapter adapter = new MyAdapter(activity,
					BankCardDataHolder.getInstance().getCardList());
			// A new adapter wraps the holder's current list on every redraw, so reloaded data
			// shows without notifying an old adapter.
			bankCardListView.setAdapter(adapter);
			// 根据子项设置列表高度
			ListViewUtils.setListViewHeight(bankCardListView);
			// 底部保险购买提示信息
			if (!TextUtils.isEmpty(BankCardDataHolder.getInstance().getInsuranceText())) {
				// The insurance text is shown only when non-empty. This branch never hides it
				// again.
				bottomTextView.setVisibility(View.VISIBLE);
				bottomTextView.setText(BankCardDataHolder.getInstance().getInsuranceText());
			}

		}

	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatch is by view id. The trust-login cases check that the activity is still alive
			// before acting on the result.
			switch (v.getId()) {
			// 到达保险信息页面
			case R.id.text_bottom:
				openInsuranceDetail();
				break;
			// 到达添加快捷卡的页面
			case R.id.add_bank_card:
				// This is the same pay-password gate as the header icon, with the same outcomes.
				PayPwdVerifier.getInstance().verify(activity,
						new PayPwdVerifyCallback() {

							@Override
							public void onVerifyCancel() {

							}

							@Override
							public void onVerifyResult(boolean verified) {
								if (verified) {
									AccountUtils.setPayPwdStatus("1");
									openAddShortCutCard();

								} else {
									AccountUtils.setPayPwdStatus("-1");
								}
							}

							@Override
							public void onVerifySkipped() {
								openAddShortCutCard();
							}
						});

				break;
			// 底部点击添加银行卡的操作
			case R.id.cardmanage_add_card:
				// This path chains trust login, then the account-auth check ("01" leads to the
				// dialog and request 112), then the pay-password gate, before the add page opens.
				checkTrustLogin(new TrustLoginManager.LoginResultListener() {
					@Override
					public void onResult(boolean trustSuccess) {

						if (!ActivityUtils.isFinished(BankCardManagerActivity.this.activity)) {
							if (trustSuccess) {
								if ("01".equals(AccountUtils.getAuthStatus())) {// 需先完成账户认证
							
									DialogUtils
											.showDialog("为了您的账户安全，请先完成账户认证",
													getString(R.string.cancel),
													"立即认证", null,
													new OnClickListener() {

														@Override
														public void onClick(View v) {
															BankCardManagerActivity.this
																	.startAccountAuth(112);
															DialogUtils.dismissDialog();

														}
													}, getFragmentManager(), false);
								} else {
									PayPwdVerifier.getInstance()
											.verify(activity,
													new PayPwdVerifyCallback() {

														@Override
														public void onVerifyCancel() {

														}

														@Override
														public void onVerifyResult(
																boolean verified) {
															if (verified) {
																AccountUtils
																		.setPayPwdStatus("1");
																openAddShortCutCard();
															} else {
																AccountUtils
																		.setPayPwdStatus("-1");
															}
														}

														@Override
														public void onVerifySkipped() {
															openAddShortCutCard();
														}
													});
								}
							}

						}
					}
				});
				break;
			// 点击相关银行
			case R.id.banklist:
				// After a successful trust login, the click is reported and the related-bank list
				// opens.
				checkTrustLogin(new TrustLoginManager.LoginResultListener() {

					@Override
					public void onResult(boolean trustSuccess) {

						if (!ActivityUtils.isFinished(BankCardManagerActivity.this.activity)) {
							if (trustSuccess) {
								PluginHelper.reportClick(getResources()
										.getString(R.string.sn090024));
								Intent intent = new Intent(
										BankCardManagerActivity.this.activity,
										BankListActivity.class);
								openActivity(intent);
							}

						}
					}
				});
			
				break;
			// 网络请求失败时的布局响应事件
			case R.id.framelayout_bankcard_net_error:
				// Retry from the error layout. After trust login, the cards and the "bankCard"
				// notice are both reloaded.
				checkTrustLogin(new TrustLoginManager.LoginResultListener() {

					@Override
					public void onResult(boolean trustSuccess) {

						if (!ActivityUtils.isFinished(BankCardManagerActivity.this.activity)) {
							if (trustSuccess) {
								bankCardLoader.load();
								NoticeBarManager.clearNotice();
								bankCardRequester.fetchNotice(BankCardManagerActivity.this.activity,
												"bankCard");
							}

						}
					}
				});
				break;
			default:
				break;
			}

		}
	};

	/**
	 * 注册保险广播
	 */
	private BroadcastReceiver insuranceReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null
					&& intent.getAction().equals(
							"open_insurance_broadcast")) {
				// 当接收到广播时，重新刷新页面
				ProgressHelper.getInstance().showProgress(BankCardManagerActivity.this.activity);
				bankCardLoader.load();
			}
		}
	};

	/**
	 * 显示银行卡详情
	 */
	private void openBankCardDetail(int position) {
		// Passing the index lets the detail screen read the card from BankCardDataHolder.
		// RESULT_OK from it reloads the list through onActivityResult.
		Intent intent = new Intent(activity,
				BankCardDetailsActivity.class);
		intent.putExtra("position", position);
		openActivityForResult(intent, 0);
	}

	/**
	 * 到达保险的详情页面
	 */
	private void openInsuranceDetail() {
		PluginHelper.reportClickByResId(this, R.string.sn090014);
		// The insurance page opens only when the URL is non-empty. Text without "当前保额" marks
		// needRefresh, so returning to this screen triggers a reload in onResume.
		if (BankCardDataHolder.getInstance().getInsuranceUrl() != null
				&& !TextUtils.isEmpty(BankCardDataHolder.getInstance().getInsuranceUrl())) {
			if (!BankCardDataHolder.getInstance().getInsuranceText().contains("当前保额")) {
				needRefresh = true;
			}
			Intent intent = new Intent(activity,
					CommonH5Activity.class);
			Logger.printLog(BankCardDataHolder.getInstance().getInsuranceUrl());
			intent.putExtra("url", BankCardDataHolder.getInstance().getInsuranceUrl());
			openActivityForResult(intent, 0);
		}
	}

	/**
	 * 到达添加快捷卡页面
	 */
	private void openAddShortCutCard() {
		// The add-card screen is opened for a result, so a RESULT_OK return reloads the list.
		PluginHelper.reportClickByResId(this, R.string.sn090012);
		Intent intent = new Intent(activity,
				AddShortCutCardActivity.class);
		openActivityForResult(intent, 0);
	}

	/**
	 * 激活卡
	 * 
	 * @param position
	 */
	private void openActivateQuickCard(int position) {
		PluginHelper.reportClickByResId(this, R.string.sn090011);
		Intent intent = new Intent(activity,
				ActivateQuickCardActivity.class);
		// The adapter passes the row position, which the activation screen uses against the same
		// cached list.
		intent.putExtra("position", position);
		openActivityForResult(intent, 0);

	}

	/**
	 * Every response first closes the progress. "0000" stores the insurance text, the URL and the
	 * card list in BankCardDataHolder, then redraws. "5015" installs a login listener and calls
	 * relogin, which reloads only after a successful trust login. Any other code shows the
	 * message, clears the notice, and leaves only the net-error layout visible.
	 */
	public class BankCardListCallback implements ResultCallback<BankCardInfoBean> {

		@Override
		public void onResult(BankCardInfoBean response) {
			ProgressHelper.getInstance().dismissProgress();
			if (!ActivityUtils.isFinished(BankCardManagerActivity.this.activity)) {
				BankCardManagerActivity.this.bankCardResponse = response;
				if ("0000".equals(bankCardResponse
						.getResponseCode())) {
					BankCardManagerActivity.this.netErrorContainer
							.setVisibility(View.GONE);
					BankCardDataHolder.getInstance().setInsuranceText(
							bankCardResponse.baoxianText);
					BankCardDataHolder.getInstance().setInsuranceUrl(
							bankCardResponse.baoxianUrl);
					BankCardDataHolder.getInstance().setCardList(
							bankCardResponse.getmList());
					// 显示银行卡布局
					showBankCardList();
				} else if ("5015"
						.equals(bankCardResponse.getResponseCode())) {
					// 重新鉴权
					setLoginListener(new TrustLoginManager.LoginResultListener() {
						@Override
						public void onResult(boolean trustSuccess) {
							if (trustSuccess
									&& !ActivityUtils.isFinished(BankCardManagerActivity.this.activity)) {
								bankCardLoader.load();
							}
						}
					});
					relogin();
				} else {
					ToastUtils.showToast(bankCardResponse
							.getResponseMsg());
					NoticeBarManager.clearNotice();
					BankCardManagerActivity.this.netErrorContainer
							.setVisibility(View.VISIBLE);
					BankCardManagerActivity.this.addCardContainer
							.setVisibility(View.GONE);
					BankCardManagerActivity.this.bankCardListContainer
							.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 适配器
	 * 
	 */
	private class MyAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<BankCardInfo> list = null;
		private ViewHolder holder;

		public MyAdapter(Context context, ArrayList<BankCardInfo> list) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.list = list;
		};

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated and its ViewHolder stored in the tag. A recycled row gets
			// its holder back from the tag instead of calling findViewById again.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_item_bankcard_main, null);

				holder = new ViewHolder();
				holder.layoutBack = (LinearLayout) convertView
						.findViewById(R.id.layout_back);
				holder.cardIcon = (ImageView) convertView
						.findViewById(R.id.bcm_card_item_icon);
				holder.bankNameView = (TextView) convertView
						.findViewById(R.id.bcm_card_item_bankname);
				holder.userInfoView = (TextView) convertView
						.findViewById(R.id.bcm_card_item_userinfo);
				holder.cardNumView = (TextView) convertView
						.findViewById(R.id.card_num);
				holder.openQuickButton = (Button) convertView
						.findViewById(R.id.open_quick);
				holder.quickIcon = (ImageView) convertView
						.findViewById(R.id.image_quick_icon);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 各种赋值
			holder.bankNameView.setText(list.get(position).bankName);

			if ("1".equals(list.get(position).cardType)) { // 借记卡
				// Debit rows flagged isSNBankEA show cardTypeMsg, falling back to el_account. They
				// also overwrite the model's color with "06", which selects the snbankel
				// background below.
				if (list.get(position).isSNBankEA) {// 配置的账户类
					holder.userInfoView
							.setText(TextUtils
									.isEmpty(list.get(position).cardTypeMsg) ? getString(R.string.el_account)
									: list.get(position).cardTypeMsg);
					list.get(position).color = "06";
				} else {
					holder.userInfoView
							.setText(getString(R.string.debit_card));
				}
			} else {
				holder.userInfoView.setText(getString(R.string.credit_card));
			}

			// Every "*" is stripped from cardNo and a fixed mask is prefixed. For example,
			// "****1234" becomes "**** **** **** 1234".
			holder.cardNumView.setText("**** **** **** "
					+ list.get(position).cardNo.replace("*", ""));
			ImageLoader imageLoaderProxy = RequestQueueHolder
					.getRequestController().getImageLoader();
			imageLoaderProxy.get(list.get(position).iconUrl, ImageLoader
					.getImageListener(holder.cardIcon, R.drawable.bank_default,
							R.drawable.bank_default));

			// A null or empty quickCardId counts as not yet activated: the activate button shows
			// and the quick-pay icon is hidden.
			if (list.get(position).quickCardId == null
					|| "".equals(list.get(position).quickCardId)) {// 未激活的
				holder.openQuickButton.setVisibility(View.VISIBLE);
				holder.quickIcon.setVisibility(View.GONE);
			} else {// 已激活
				holder.openQuickButton.setVisibility(View.GONE);
				holder.quickIcon.setVisibility(View.VISIBLE);
			}

			// Available cards take their background from color: "01" red, "02" blue, "03" green,
			// "06" account style, anything else default. Unavailable cards are gray whatever their
			// color.
			if ("00".equals(list.get(position).rcsStatus)) { // 可用
				switch (list.get(position).color) {
				case "01":
					holder.layoutBack
							.setBackgroundResource(R.drawable.credit_card_bg_red);
					break;
				case "02":
					holder.layoutBack
							.setBackgroundResource(R.drawable.credit_card_bg_blue);
					break;
				case "03":
					holder.layoutBack
							.setBackgroundResource(R.drawable.credit_card_bg_green);
					break;
				case "06": // 账户类设置
					holder.layoutBack
							.setBackgroundResource(R.drawable.credit_card_bg_snbankel);
					break;
				default:
					holder.layoutBack
							.setBackgroundResource(R.drawable.credit_card_bg_default);
					break;
				}
			} else { // 不可用的颜色
				holder.layoutBack
						.setBackgroundResource(R.drawable.credit_card_bg_gray);
			}

			// Only available rows attach the activate listener and stay fully opaque. Unavailable
			// rows disable the button and dim all texts to half alpha.
			if ("00".equals(list.get(position).rcsStatus)) { // 可用
				holder.openQuickButton.setClickable(true);
				holder.openQuickButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						openActivateQuickCard(position);
					}
				});
				holder.bankNameView.setAlpha(1F);
				holder.userInfoView.setAlpha(1F);
				holder.cardNumView.setAlpha(1F);
				holder.openQuickButton.setAlpha(1F);
			} else { // 不可用
				holder.openQuickButton.setClickable(false);
				holder.bankNameView.setAlpha(0.5F);
				holder.userInfoView.setAlpha(0.5F);
				holder.cardNumView.setAlpha(0.5F);
				holder.openQuickButton.setAlpha(0.5F);
			}

			return convertView;
		}

		private class ViewHolder {
			private LinearLayout layoutBack;
			private ImageView cardIcon;
			private TextView bankNameView;
			private TextView userInfoView;
			private TextView cardNumView;
			private Button openQuickButton;
			private ImageView quickIcon;
		}
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 112 is account authentication; its success runs the full loadBankCards, callback
		// and notice included. Any other request returning RESULT_OK reloads only the cards,
		// behind a progress spinner.
		if (requestCode == 112 && resultCode == RESULT_OK) { // 认证成功
			loadBankCards();
		} else {
			if (resultCode == RESULT_OK) { // 请求成功
				ProgressHelper.getInstance().showProgress(activity);
				bankCardLoader.load();
			}
		}
	}

	@Override
	public void onResume() {
		// The reload starts before super.onResume while needRefresh is set.
		if (needRefresh) {
			ProgressHelper.getInstance().showProgress(BankCardManagerActivity.this.activity);
			bankCardLoader.load();
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// bankCardLoader is null when onCreate finished early for a user who is not logged in.
		if (bankCardLoader != null) {
			bankCardLoader.cancelRequests();
		}

		// On that same early exit the receiver was never registered, and unregisterReceiver throws
		// IllegalArgumentException for an unregistered receiver, so the exception is swallowed.
		try {
			unregisterReceiver(insuranceReceiver);
		} catch (Exception e) {
			// 保险监听无法解绑的情况
		}
		super.onDestroy();
	}
}
