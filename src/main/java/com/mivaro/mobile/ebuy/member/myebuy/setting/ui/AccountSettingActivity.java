/*
 * Builds the account settings screen: it fires network tasks tagged 200 (user info), 207 (baby
 * info), 208 (body sizes) and 206 (stockholder status), and onNetResult routes each result by that
 * id to the views it fills. Clicks go through one onClick that first requires login; when the user
 * is logged out it remembers the tapped view id and replays the tap after a successful login.
 * Shared state links the steps: personSizes from task 208 picks the size screen, the
 * realNameAuthText set from user info picks the real-name flow, and the preference flags
 * "accountsafe" and "realnameauth" control the two prompt icons. Logout runs from a confirm dialog
 * and returns to the home page.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.MyEbuyStrings;
import com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.ui.AssociatedAccountActivity;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.EntranceConstants;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.ConfirmDialogHelper;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.BabyInfoModel;
import com.mivaro.mobile.ebuy.member.myebuy.mybarcode.ui.MyBarCodeActivity;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.task.PersonSizeListRequest;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.model.PersonSize;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.ui.EditorSizeMessageActivity;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.ui.SizeMessageActivity;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager.ReceiveAddrListActivity;
import com.mivaro.mobile.ebuy.member.myebuy.setting.task.BabyInfoRequest;
import com.mivaro.mobile.ebuy.member.myebuy.setting.task.UserInfoRequest;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.StockHolderMainActivity;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.StockHolderResultActivity;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.model.StockHolderBasicInfo;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.net.StockHolderStatusTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.util.FastClickUtil;
import com.mivaro.mobile.util.UrlUtil;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.net.URLEncoder;
import java.util.List;

/**
 * 帐户设置
 *
 */
public class AccountSettingActivity extends SuningBaseActivity implements
		View.OnClickListener {
	private CircleImageView headerImageView;
	private TextView nickNameText;
	private Button logoutButton;
	private TextView addSizeInfoText;
	private TextView addSizeInfoTwoText;
	private TextView addBabyInfoText;
	private TextView addBabyInfoTwoText;
	/**
	 * Shown only while the "accountsafe" preference is still true and the user's mobileNumStat is
	 * "0"; tapping the account safety row hides it for good.
	 */
	private ImageView unbindPromptImage;
	/**
	 * Shown only while the "realnameauth" preference is still true and eppAuthStat is empty or
	 * "4"; tapping the quick-pay auth row hides it for good.
	 */
	private ImageView unauthPromptImage;
	/**
	 * Its text, chosen in showUserInfo, is later compared in startRealNameAuth to decide which
	 * authentication page to open.
	 */
	private TextView realNameAuthText; //快捷支付
	/**
	 * Holds the last successful result of task 208 and stays null until one arrives; a non-empty
	 * list makes the size row open the list screen instead of the editor.
	 */
	private List<PersonSize> personSizes;

	/**
	 * Holds -1 when no tap is waiting; resumeAfterLogin replays only values above 0.
	 */
	private int pendingClickViewId; //标记，未登录跳登录结束时，进入该界面时点击的控件id，如果登录成功，跳完回到原地之后，要模拟用户点击一下

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myebuy_activity_member_information, true);
		setHeaderTitle(R.string.myebuy_manager_account);
		initViews();
		getPageStatisticsData().setPageName(getStatisticsTitle());
		getPageStatisticsData().setLayer1("10009");
		getPageStatisticsData().setLayer3("null/null");
		getPageStatisticsData().setLayer4(
				getString(R.string.myebuy_layer4_myebuy_account));
	}

	@Override
	public String getStatisticsTitle() {
		return getString(R.string.myebuy_statistic_title_meminfo);
	}

	private void initViews() {

		// Starts at -1, so a login finished before any tap replays nothing.
		pendingClickViewId = -1;
		headerImageView = (CircleImageView) findViewById(R.id.hiv_member_info_header);
		headerImageView.setBorderWidth(1.0F);
		// The colour string has alpha 00, so the 1px border is fully transparent.
		headerImageView.setBorderColor("#00ffffff");
		nickNameText = (TextView) findViewById(R.id.tv_member_info_header_title);
		logoutButton = (Button) findViewById(R.id.setting_zhuxiao);
		addBabyInfoText = (TextView) findViewById(R.id.ebuy_add_baby_info);
		addBabyInfoTwoText = (TextView) findViewById(R.id.ebuy_add_baby_info_two);
		addSizeInfoText = (TextView) findViewById(R.id.ebuy_add_size_info);
		addSizeInfoTwoText = (TextView) findViewById(R.id.ebuy_add_size_info_two);
		unbindPromptImage = (ImageView) findViewById(R.id.iv_unbind_prompt);
		unauthPromptImage = (ImageView) findViewById(R.id.iv_unauth_prompt);
		LinearLayout ll_add_baby = (LinearLayout) findViewById(R.id.add_baby_layout);
		LinearLayout ll_add_size = (LinearLayout) findViewById(R.id.add_size_layout);
		// Both rows report to this activity's onClick, which dispatches on the view id.
		ll_add_baby.setOnClickListener(this);
		ll_add_size.setOnClickListener(this);
		// Baby info loads once here at creation; onRestart repeats it when the user comes back.
		requestBabyInfo();
		realNameAuthText = (TextView) findViewById(R.id.ll_yfb_auth_type);
		// The barcode row is made visible only when the "myQRcode" switch returns "1"; with the
		// default "0" it keeps the visibility set by the layout.
		if ("1".equals(SwitchManager.getInstance(this).getSwitchValue(
				"myQRcode", "0"))
				) {
			findViewById(R.id.ll_my_barcode).setVisibility(View.VISIBLE);
		}
		// Runs when the dialog's confirm button is pressed: it records a click event, shows a
		// loading view and asks the user service to log out.
		final View.OnClickListener requestCallback = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				StatisticsTools.setClickEvent("1301807");

				showLoadingView();
				getUserService().logout(new UserService.LogoutCallback() {
					@Override
					public void onLogoutResult(boolean isSuccess) {
						hideLoadingView();
						// The stored score timestamp is reset to 0 whatever the logout outcome.
						SuningSP.getInstance().putPreferencesVal("safescore_showtime", 0L);
						if (isSuccess) {
							// Even after a reported success, the screen leaves only if isLogin()
							// now returns false; otherwise it stays as it is.
							if (!isLogin()) {
								SuningSP.getInstance().putPreferencesVal(
										"sp_gender", "");
								logoutButton.setVisibility(View.GONE);
								new PageNavigator(AccountSettingActivity.this)
										.gotoHomePage();
								finish();
							}
						} else {
							displayToast(R.string.myebuy_cancel_error);
						}
					}
				});
			}
		};

		// Empty, so pressing cancel runs no code of its own.
		final View.OnClickListener cancelClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		};
		// The button's visibility and listener are decided once, from the login state at creation;
		// a later login on this screen does not show it.
		if (!isLogin()) {
			logoutButton.setVisibility(View.GONE);
		} else {
			logoutButton.setVisibility(View.VISIBLE);
			logoutButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StatisticsTools.setClickEvent("1390213");
					StatisticsTools.setSPMClick("139", "2", "1390213", null, null);
					// The confirm text goes in the left-button slot with requestCallback and the
					// cancel text in the right slot with the empty listener; the helper takes the
					// right pair first.
					String btnLeftText = getString(R.string.myebuy_pub_confirm);
					String btnRightText = getString(R.string.myebuy_pub_cancel);
					ConfirmDialogHelper.showDialog(AccountSettingActivity.this, null,
							getString(R.string.myebuy_setting_logon_out_or_not_prompt),
							false, btnRightText,
							cancelClickListener, btnLeftText,
							requestCallback);
				}
			});

		}
	}

	private void requestBabyInfo() {
		// Id 207 is how onNetResult recognises the baby info reply.
		BabyInfoRequest req = new BabyInfoRequest();
		req.setId(207);
		executeNetTask(req);
	}

	private void requestPersonSizes() {
		PersonSizeListRequest personSizeRequest = new PersonSizeListRequest(getUserService().getCustNum());
		// Id 208 routes the reply to the body-size case in onNetResult.
		personSizeRequest.setId(208);
		executeNetTask(personSizeRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both run on every resume, so changes made on child screens show when the user returns.
		requestUserInfo();
		requestPersonSizes();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Baby info refreshes on restart, not resume, because initViews already requested it for
		// the first display.
		requestBabyInfo();
	}

	@Override
	protected boolean onBackKeyPressed() {
		StatisticsTools.setClickEvent("1390201");
		return super.onBackKeyPressed();
	}

	private void resumeAfterLogin(boolean isSuccess) {
		// A failed or cancelled login does nothing, and the remembered tap is not replayed.
		if (isSuccess){
			requestUserInfo();
			//如果登录之前点了某个控件，需要模拟用户点一次
			if (pendingClickViewId>0){
				// The remembered id may have no view in this layout, hence the null check before
				// performClick.
				View tempView = findViewById(pendingClickViewId);
				if (tempView!=null){
					// performClick calls onClick again, which now passes the login check and opens
					// the page the user first asked for.
					tempView.performClick();
				}
			}
		}
	}

	/**
	 * 用户个人信息请求
	 */
	private void requestUserInfo() {
		// When the user is logged out no request is sent and the header keeps its layout defaults.
		if (isLogin()) {
			UserInfoRequest userInfoReq = new UserInfoRequest();
			userInfoReq.setQueryType("1");
			// Id 200 sends the reply to the member info case in onNetResult.
			userInfoReq.setId(200);
			executeNetTask(userInfoReq);
		}
	}

	/**
	 * 根据返回码来展示用户信息
	 */
	private void showUserInfo(boolean success, UserInfo userInfo) {

		// A failed load leaves every view as it was.
		if (success && userInfo != null) {
			SuningSP.getInstance().putPreferencesVal("sp_show_is_reflush", true);
			showNickName(userInfo);
			// 头像
			if (TextUtils.isEmpty(userInfo.headImageUrl)) {
				headerImageView.setImageResource(R.drawable.myebuy_head);
			} else {
				Meteor.with(this).loadImage(userInfo.headImageUrl,
						headerImageView);
			}
			// Uses the same test as isUnAuth in updateSecurityPrompts, so the hint text and the
			// prompt icon agree on the auth state.
			if (TextUtils.isEmpty(userInfo.eppAuthStat) || TextUtils.equals(userInfo.eppAuthStat, "4")) {
				realNameAuthText.setText(getResources().getString(R.string.myebuy_act_setting_renzhen_hint));
			} else {
				realNameAuthText.setText(getResources().getString(R.string.myebuy_act_setting_real_name_hint));
			}
			updateSecurityPrompts(userInfo);
		}
	}

	/**
	 * 根据优先级，显示昵称
	 */
	private void showNickName(UserInfo userInfo) {
		// Picks the first non-empty of nickName, userName and logonIdTM; for example an empty
		// nickName with userName "abc" shows "abc".
		if (!TextUtils.isEmpty(userInfo.nickName)) {
			nickNameText.setText(userInfo.nickName);
		} else if (!TextUtils.isEmpty(userInfo.userName)) {
			nickNameText.setText(userInfo.userName);
		} else if (!TextUtils.isEmpty(userInfo.logonIdTM)) {
			// The 12-ems width limit is set only in this branch and is never cleared by the other
			// branches.
			nickNameText.setMaxEms(12);
			nickNameText.setText(userInfo.logonIdTM);
		} else {
			// A single space is shown rather than an empty string when every name field is empty.
			nickNameText.setText(" ");
		}
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped before any login check or navigation.
		if (FastClickUtil.isFastClick()) {
			return;
		}
		// When logged out, any tap opens login; result code 1 replays the tap, code 3 ends the
		// wait, and other codes are ignored.
		if (!isLogin()) {
			//未登录弹出登录窗口
			gotoLogin(new LoginListener() {
				@Override
				public void onLoginResult(int resultCode) {
					if (resultCode == 1) {
						resumeAfterLogin(true);
					} else if (resultCode == 3) {
						resumeAfterLogin(false);
					}
				}
			});
			//标记下点了哪个view
			pendingClickViewId = v.getId();
			return;
		}
		int i = v.getId();
		// From here the user is logged in, and each branch logs its click event before navigating.
		if (i == R.id.ll_member_info_header) {      //头像
			StatisticsTools.setClickEvent("1390202");
			Intent intentMain = new Intent();
			intentMain.setClass(this, PersonActivity.class);
			startActivity(intentMain);

		} else if (i == R.id.ll_value_added_ticket) {//增票资质
			StatisticsTools.setClickEvent("1390208");
			StatisticsTools.setSPMClick("139", "2", "1390208", null, null);
			new PageNavigator(AccountSettingActivity.this).gotoUrl(SuningUrl.MY_SUNING_COM + "msi-web/wap/personalVat1.do");

		} else if (i == R.id.ll_stockholder_auth) {      //股东认证
			StatisticsTools.setClickEvent("1300215");
			StatisticsTools.setSPMClick("130", "2", "1300215", null, null);
			// With the "Shareholder" switch at "1", the status is fetched natively (task 206) and
			// its reply picks the screen; otherwise a web page opens.
			if ("1".equals(SwitchManager.getInstance(this).getSwitchValue("Shareholder", "0"))) {
				requestStockHolderAuth();
			} else {
				new PageNavigator(AccountSettingActivity.this).gotoUrl(SuningUrl.MRS_SUNING_COM + "mrs-web/approve/wap/showInput_1.htm");
			}

		} else if (i == R.id.ll_set_auth) {		//实名购买认证
			StatisticsTools.setClickEvent("1390212");
			StatisticsTools.setSPMClick("139", "2", "1390212", null, null);
			MemberModule.getInstance();
			BaseModule.pageRouter(this, 0, 1051, null);


		} else if (i == R.id.ll_account_safe) {//帐户安全
			StatisticsTools.setClickEvent("1390207");
			StatisticsTools.setSPMClick("139", "2", "1390207", null, null);
			// Setting the flag to false makes updateSecurityPrompts keep this icon hidden on later
			// loads.
			SuningSP.getInstance().putPreferencesVal("accountsafe", false);
			unbindPromptImage.setVisibility(View.GONE);
			Bundle param = new Bundle();
			param.putString("activityName", getString(R.string.myebuy_account_safe));
			param.putBoolean("isShowTitle", true);
			param.putString("adId", EntranceConstants.ACCOUNT_SAFE_AD_ID);
			BaseModule.pageRouter(this, 280003,
					110001, param);

		} else if (i == R.id.ll_zhifu_auth) {//快速支付管理
			StatisticsTools.setClickEvent("1390209");
			StatisticsTools.setSPMClick("139", "2", "1390209", null, null);
			MemberModule.getInstance();
			BaseModule.homeBtnForward(this, "http://m.shop.example" + "?adTypeCode=1079" + "&adId=myebuy");

		} else if (i == R.id.add_baby_layout) {//baby信息
			StatisticsTools.setClickEvent("1390203");
			StatisticsTools.setSPMClick("139", "2", "1390203", null, null);
			new PageNavigator(AccountSettingActivity.this).gotoUrl(SuningUrl.C_M_SUNING_COM + "lovebabyV2017.html");

		} else if (i == R.id.ll_link_auth) {    //关联账号
			StatisticsTools.setClickEvent("1390210");
			StatisticsTools.setSPMClick("139", "2", "1390210", null, null);
			startActivity(new Intent(this, AssociatedAccountActivity.class));

		} else if (i == R.id.add_size_layout) {//人体尺寸
			StatisticsTools.setClickEvent("1390204");
			StatisticsTools.setSPMClick("139", "2", "1390204", null, null);
			// The "Sizewap" switch at "1" opens the web size list; otherwise an empty or
			// still-null personSizes (for example, task 208 not yet answered) opens the editor
			// instead of the list.
			if ("1".equals(SwitchManager.getInstance(this).getSwitchValue("Sizewap", "0"))) {
				String sizeUrl = SuningUrl.C_M_SUNING_COM + "sizeList.html";
				sizeUrl = UrlUtil.formatUrl(sizeUrl);
				new PageNavigator(AccountSettingActivity.this).gotoUrl(sizeUrl);
			} else {
				if (personSizes != null && personSizes.size() > 0) {
					startActivity(new Intent(this, SizeMessageActivity.class));
				} else {
					startActivity(new Intent(this, EditorSizeMessageActivity.class));
				}
			}
		} else if (i == R.id.ll_receiver_account) {//收货地址管理
			StatisticsTools.setClickEvent("1390206");
			StatisticsTools.setSPMClick("139", "2", "1390206", null, null);
			startActivity(new Intent(this, ReceiveAddrListActivity.class));

		} else if (i == R.id.ll_yfb_auth) {//实名快捷支付认证
			StatisticsTools.setClickEvent("1390211");
			StatisticsTools.setSPMClick("139", "2", "1390211", null, null);
			// Same pattern as the account safety row: the flag is cleared so the unauth icon stays
			// hidden from now on.
			SuningSP.getInstance().putPreferencesVal("realnameauth", false);
			unauthPromptImage.setVisibility(View.GONE);
			startRealNameAuth();

		} else if (i == R.id.ll_my_barcode) {//我的二维码
			StatisticsTools.setClickEvent("1390205");
			StatisticsTools.setSPMClick("139", "2", "1390205", null, null);
			startActivity(new Intent(this, MyBarCodeActivity.class));

		}

	}

	/**
	 * 请求股东状态
	 */
	private void requestStockHolderAuth() {
		StockHolderStatusTask task = new StockHolderStatusTask();
		task.setId(206);
		executeNetTask(task);
	}


	@Override
	public void onNetResult(SuningJsonTask task, SuningNetResult result) {
		// A null task is ignored; otherwise the id given when the task was created selects the
		// case.
		if (task == null) return;
		switch (task.getId()) {
			case 200: //会员中心接口
				// The member info call is logged before its result is checked, so failed calls are
				// recorded too.
				CustomLogManager.get(this).collect(task,
						MyEbuyStrings.getString(R.string.myebuy_module_name_member),
						MyEbuyStrings.getString(R.string.myebuy_interface_desc_query_member_info));
				// A null result changes nothing, and a failed one reaches showUserInfo(false,
				// null), which also leaves the views unchanged.
				if (result != null) {
					if (result.isSuccess()) {
						showUserInfo(true,(UserInfo) result.getData());
					} else {
						showUserInfo(false,null);
					}
				}
				break;
			case 207: //baby接口
				// A failed or null reply keeps the baby texts from the previous load.
				if (result != null && result.isSuccess()) {
					BabyInfoModel info = (BabyInfoModel) result.getData();
					// Null data or an empty result code shows the add-info prompt, the same as any
					// unrecognised code.
					if (info != null && !TextUtils.isEmpty(info.getResultCode())) {
						if ("177000000020".equals(info.getResultCode()) || "177000000030".equals(info.getResultCode())) {// 打印已有2个宝宝资料
							addBabyInfoText.setText(getResources().getString(R.string.myebuy_two_baby));
							addBabyInfoTwoText.setVisibility(View.VISIBLE);
							addBabyInfoTwoText.setText(getResources().getString(R.string.myebuy_come_on_grow_up));
						} else if ("177000000010".equals(info.getResultCode())) {// 打印已有1个宝宝资料
							// An empty babyInfo keeps whatever text the first line already had,
							// but the second line is still shown.
							if (!TextUtils.isEmpty(info.getBabyInfo())) {
								addBabyInfoText.setText(info.getBabyInfo());
							}
							addBabyInfoTwoText.setVisibility(View.VISIBLE);
							addBabyInfoTwoText.setText(getResources().getString(R.string.myebuy_come_on_grow_up));
						} else {// 打印未填写资料
							addBabyInfoText.setText(getResources().getString(R.string.myebuy_act_myebuy_add_info));
							addBabyInfoTwoText.setVisibility(View.GONE);
						}
					} else {
						addBabyInfoText.setText(getResources().getString(R.string.myebuy_act_myebuy_add_info));
						addBabyInfoTwoText.setVisibility(View.GONE);
					}
				}
				break;
			case 208: //人体尺寸接口
				// 获取人体尺寸
				if (result != null && result.isSuccess()) {
					// The field is overwritten only on success, so a failed reload keeps the
					// previous list for the size click.
					personSizes = (List<PersonSize>) result.getData();
					if (personSizes != null && personSizes.size() > 0) {
						// One entry shows its own description; two or more show the count and a
						// suffix, for example 3 entries give "3" followed by the size suffix
						// string. Null data changes no text.
						if (personSizes.size() < 2) {
							addSizeInfoText.setText(personSizes.get(0).getSizeDesc());
							addSizeInfoTwoText.setVisibility(View.VISIBLE);
						} else if (personSizes.size() > 1) {
							String text = personSizes.size() + getResources().getString(R.string.myebuy_ge_size);
							addSizeInfoText.setText(text);
							addSizeInfoTwoText.setVisibility(View.VISIBLE);
						} else {
							addSizeInfoText.setText(getResources().getString(R.string.myebuy_act_myebuy_size_info));
							addSizeInfoTwoText.setVisibility(View.GONE);
						}
					} else if (personSizes != null && personSizes.size() == 0) {
						addSizeInfoText.setText(getResources().getString(R.string.myebuy_act_myebuy_size_info));
						addSizeInfoTwoText.setVisibility(View.GONE);
					}
				}
				break;
			case 206:   //首次点击进入股东认证
				if (result != null && result.isSuccess()) {
					StockHolderBasicInfo dataBean = (StockHolderBasicInfo) result.getData();
					// State 4 opens the main stockholder screen with the fetched info (request
					// 244). States 0, 1 and -1 open the result screen with result_type 1, 2 or 3
					// and source_from 4 (request 245), and any other state shows a toast.
					if (dataBean.getAuditState() == 4) {
						Intent intent = new Intent();
						intent.putExtra("stockHolderBasicInfo", dataBean);
						intent.setClass(this, StockHolderMainActivity.class);
						startActivityForResult(intent,
								244);
					} else if (dataBean.getAuditState() == 0) {
						Intent intent = new Intent();
						intent.putExtra("result_type", 1);
						intent.putExtra("source_from", 4);
						intent.setClass(this, StockHolderResultActivity.class);
						startActivityForResult(intent,
								245);
					} else if (dataBean.getAuditState() == 1) {
						Intent intent = new Intent();
						intent.putExtra("result_type", 2);
						intent.putExtra("source_from", 4);
						intent.setClass(this, StockHolderResultActivity.class);
						startActivityForResult(intent,
								245);
					} else if (dataBean.getAuditState() == -1) {
						Intent intent = new Intent();
						intent.putExtra("result_type", 3);
						intent.putExtra("source_from", 4);
						intent.setClass(this, StockHolderResultActivity.class);
						startActivityForResult(intent,
								245);
					} else {
						displayToast(R.string.myebuy_network_error_hold_on_try);
					}
				} else {
					// Both a failed request and a null result end in the same network error toast.
					displayToast(R.string.myebuy_network_error_hold_on_try);
				}
				break;
		}
	}

	private void startRealNameAuth() {
		String aFinal;
		// The comparison uses the label's current text, so before user info has loaded the branch
		// depends on the layout's initial text.
		if (realNameAuthText.getText().
				toString().
				equalsIgnoreCase(getResources().getString(R.string.myebuy_act_setting_renzhen_hint))
				) {
			// The hint text means not yet authenticated, so the user goes through the trust-login
			// URL; the target URL is encoded so its own query characters do not split the outer
			// query string.
			aFinal = SuningUrl.PASSPORT_SUNING_COM + "ids/trustLogin?sysCode=epp&agentType=android" +
					"&targetUrl=" + URLEncoder.encode(EntranceConstants.REAL_NAME_AUTH_TARGET_URL) + "&mode=restrict" +
					"&cancelOptimize=true";
			new PageNavigator(this).gotoUrl(aFinal);
		} else {
			// Already authenticated users are sent to the real-name info page through the module's
			// forward call.
			String str = "http://m.shop.example" + "?adTypeCode=1206" + "&adId=" + SuningUrl.MPAY_SUNING_COM + "epwm/account/realNameAuthInfo.htm";
			MemberModule.getInstance();
			BaseModule.homeBtnForward(this, str);
		}
	}

	private void updateSecurityPrompts(UserInfo userInfo) {
		// Both flags default to true, so each icon can show until the user first taps its row.
		boolean isNeedUpdateAccountSafePrompt = SuningSP.getInstance().getPreferencesVal("accountsafe", true);
		boolean isNeedUpdateRealNamePrompt = SuningSP.getInstance().getPreferencesVal("realnameauth", true);
		// A mobileNumStat of "0" counts toward showing the unbind icon; any other value, or null,
		// hides it.
		boolean isBind = "0".equals(userInfo.mobileNumStat);
		unbindPromptImage.setVisibility((isNeedUpdateAccountSafePrompt && isBind) ? View.VISIBLE : View.GONE);

		// Matches the condition used for realNameAuthText in showUserInfo.
		boolean isUnAuth = TextUtils.isEmpty(userInfo.eppAuthStat) || "4".equals(userInfo.eppAuthStat);
		unauthPromptImage.setVisibility((isNeedUpdateRealNamePrompt && isUnAuth) ? View.VISIBLE : View.GONE);
	}
}
