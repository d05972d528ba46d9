/*
 * Shows two tabs: an earn-reward panel and a reward-list panel, and switching tabs toggles their
 * visibility. The earn panel is the demotion variant when the cpa_demotion switch and the stored
 * member type are both "1", and the standard one otherwise. After login, loadRewardData starts an
 * invite task with id 2001 and a red-pack check. A successful 2001 result stores inviteBean and,
 * if no reward info is held and its cipher is non-empty, chains a QueryRewardTask with id 2002
 * whose data is bound to the reward panel. The header share icon picks its content by tabIndex,
 * and the earn tab appears only after a user-info query.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.header.HeaderBuilder;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.MyEbuyStrings;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.InviteFriendBean;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.MyRewardInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.task.CheckRedPackTask;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.task.InviteFriendTask;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.task.QueryRewardTask;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.EntranceConstants;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.ConfirmDialogHelper;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.share.ui.ShareActivity;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

/**
 * 我的奖励页
 *
 */
public class MyRewardActivity extends SuningBaseActivity implements View.OnClickListener {
	/**
	 * Null until task 2001 succeeds with data; until then the earn-tab share icon does nothing.
	 */
	private InviteFriendBean inviteBean;
	/**
	 * Comes from the intent's reward extra or from task 2002; once it is non-null, later 2001
	 * results no longer start a 2002 query.
	 */
	private MyRewardInfo rewardInfo;
	private LinearLayout panelContainer;
	/**
	 * Both views are children of panelContainer; switching tabs shows one and sets the other to
	 * GONE.
	 */
	private View currentPanelView, rewardPanelView;
	private TextView earnRewardText;
	private String memberType;//会员层级
	/**
	 * Like memberType, compared against "1"; the demotion variant is used only when both equal
	 * "1".
	 */
	private String cpaDemotionSwitch;//CPA降级开关
	private StandardRewardPanel standardPanel;//标准的"赚取奖励"面板
	private DemotionRewardPanel demotionPanel;//降级用户的"赚取奖励"面板
	private RewardListPanel rewardPanel;//"我的奖励"面板
	/**
	 * 0 for the earn tab and 1 for the reward-list tab; the header share action reads it to pick
	 * its content.
	 */
	private int tabIndex = 0;
	/**
	 * Also chooses the tab highlight colour, the menu background and the style passed to the
	 * reward panel's createView.
	 */
	private boolean commonStyle = true;//是否使用普通风格，降级用户不使用普通风格

	@Override
	public void onNetResult(SuningJsonTask task, SuningNetResult result) {
		// A null task is ignored, but result is used without a null check, so it must be non-null
		// for ids 2001 and 2002.
		if (task == null) {
			return;
		}
		switch (task.getId()) {
		case 2001:// 获取邀请UI所需数据
			if (result.isSuccess()) {
				if (result.getData() != null) {
					inviteBean = (InviteFriendBean) result.getData();
					// 之前没有拿到奖励详情时，才发起查询奖励详情的接口，若已经拿到了，则不再查
					if (rewardInfo != null) {
						// Each branch that ends the load hides the loading view. Only the branch
						// that starts 2002 leaves it shown, and the 2002 result then hides it.
						hideLoadingView();
					} else if (!TextUtils.isEmpty(inviteBean.getCipher())) {
						QueryRewardTask queryTask = new QueryRewardTask(inviteBean.getCipher());
						queryTask.setId(2002);
						executeNetTask(queryTask);
					} else {
						hideLoadingView();
						displayToast(R.string.myebuy_invite_nocipher_error);
					}
				} else {
					hideLoadingView();
					displayToast(R.string.myebuy_invite_nocipher_error);
				}
			} else {
				hideLoadingView();
				displayToast(result.getErrorMessage());
			}
			break;
		case 2002:// 加载赚取的奖励列表数据
			if (result.isSuccess()) {
				hideLoadingView();
				if (result.getData() != null) {
					rewardInfo = (MyRewardInfo) result.getData();
					// Created lazily if the panel does not exist yet; data is bound whether or not
					// its view is currently visible.
					if (rewardPanel == null) {
						rewardPanel = new RewardListPanel(MyRewardActivity.this);
					}
					rewardPanel.bindData(rewardInfo);
				} else {
					displayToast(R.string.myebuy_invite_getreward_error);
				}
			} else {
				hideLoadingView();
				displayToast(result.getErrorMessage());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myebuy_act_my_reward, true);
		setHeaderBackVisible(true);
		setSatelliteMenuVisible(false);

		memberType = SuningSP.getInstance().getPreferencesVal("key_myebuy_member_type", "0");//0不是,1降级会员
		cpaDemotionSwitch = SwitchManager.getInstance(this).getSwitchValue("cpa_demotion", "0");//cpa降级开关

		// 如果跳转过来时有携带标题，则显示该标题；若无，则使用默认标题
		String title = getIntent().getStringExtra("param_title");
		if (TextUtils.isEmpty(title)) {
			setHeaderTitle(R.string.myebuy_act_myreward_title);
		} else {
			setHeaderTitle(title);
		}

		initViews();// tab栏布局和逻辑

		// 如果未登录，则要求登录后再拉取奖励信息
		if (!isLogin()) {
			// A login result of 1 starts the load; any other value finishes the activity.
			gotoLogin(new LoginListener() {
				@Override
				public void onLoginResult(int result) {
					if (result == 1) {
						loadRewardData();
					} else {
						finish();
					}
				}
			});
		} else {
			loadRewardData();// 拉取基本的奖励信息
		}
		// Statistics fields are set after the views and the load are started; the page name reuses
		// getStatisticsTitle.
		getPageStatisticsData().setPageName(getStatisticsTitle());
		getPageStatisticsData().setLayer1("10009");
		getPageStatisticsData().setLayer3("null/null");
		getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_cpacps));
	}

	@Override
	public String getStatisticsTitle() {
		return getString(R.string.myebuy_act_myebuy_cpacps_crs);
	}
	

	/**
	 * 初始化Tab栏和描述
	 */
	private void initViews() {
		LinearLayout menuLayout = (LinearLayout) findViewById(R.id.layout_menu);
		panelContainer = (LinearLayout) this.findViewById(R.id.layout_myreward);
		earnRewardText = (TextView) findViewById(R.id.txt_earn_reward);
		TextView myRewardText = (TextView) findViewById(R.id.txt_my_reward);

		//绑定点击事件
		earnRewardText.setOnClickListener(this);
		myRewardText.setOnClickListener(this);

		//赚取奖励页，查看当前用户是否降级
		SuningLog.i("swCpaDemotion" + " " + cpaDemotionSwitch + " spMemberType" + " " + memberType);
		// This is the same test used in checkUserThenShow and the header share action, so a change
		// to the demotion rule must be made in all three places.
		if (cpaDemotionSwitch.equals("1") && memberType.equals("1")) {
			//降级
			demotionPanel = new DemotionRewardPanel(this);
			currentPanelView = demotionPanel.createView();
			commonStyle = false;
		} else {
			//正常
			commonStyle = true;
			standardPanel = new StandardRewardPanel(this);
			currentPanelView = standardPanel.createView();
		}

		// The earn panel is added first and the reward panel after it, hidden, so both exist
		// before the first tab switch.
		panelContainer.addView(currentPanelView);

		//我的奖励页
		rewardPanel = new RewardListPanel(this);
		rewardPanelView = rewardPanel.createView(commonStyle);
		rewardPanelView.setVisibility(View.GONE);
		panelContainer.addView(rewardPanelView);

		// The earn tab is not highlighted synchronously here. switchTab sends it through
		// checkUserThenShow, which highlights only when the user-info query succeeds.
		switchTab(R.id.txt_earn_reward);//显示赚取奖励tab

		//普通风格时更换菜单背景色
		if (commonStyle) {
			menuLayout.setBackgroundResource(R.color.my_reward_common_menu);
		}
	}

	//添加分享按钮
	@Override
	protected void onCreateHeader(HeaderBuilder headerBuilder) {
		super.onCreateHeader(headerBuilder);
		headerBuilder.addIconAction(R.drawable.new_share_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			    //奖励列表页
				if (tabIndex == 1) {
					if (rewardInfo != null) {
						StatisticsTools.setClickEvent("1301202");
						StatisticsTools.setSPMClick("130", "12", "1301202", "", "");
						Intent shareIntent = new Intent(MyRewardActivity.this, ShareActivity.class);
						shareIntent.putExtra("title", rewardInfo.getShareTitle());
						shareIntent.putExtra("content", rewardInfo.getShareContent());
						shareIntent.putExtra("webpageUrl", rewardInfo.getLinkUrl());

						shareIntent.putExtra("shareWays", "1,2,5,6,8");
						startActivity(shareIntent);
					}
				} else if (tabIndex == 0) {//赚取奖励页
					// Only the click statistic differs for demoted members; the share content is
					// the same.
					if (cpaDemotionSwitch.equals("1") && memberType.equals("1")) {
						StatisticsTools.setClickEvent("620212");
					} else {
						StatisticsTools.setClickEvent("620205");
					}
					// This intent carries no shareWays extra, unlike the reward-tab share.
					if (inviteBean != null) {
						Intent shareIntent = new Intent(MyRewardActivity.this, ShareActivity.class);
						shareIntent.putExtra("title", inviteBean.getActTitle());
						shareIntent.putExtra("content", inviteBean.getSmsContent());
						shareIntent.putExtra("webpageUrl", inviteBean.getTargetUrl());
						startActivity(shareIntent);
					}
				}
			}
		});
	}

	/**
	 * 拉取基本的奖励信息
	 */
	private void loadRewardData() {
		// A reward extra is bound at once, so the later 2001 result skips the 2002 query.
		// rewardPanel already exists because initViews ran first.
		Intent intent = getIntent();
		if (intent.getSerializableExtra("reward") != null) {
			rewardInfo = (MyRewardInfo) intent.getSerializableExtra("reward");
			rewardPanel.bindData(rewardInfo);
		}

		//获取邀请信息，包括Cipher密码
		InviteFriendTask inviteTask = new InviteFriendTask();
		inviteTask.setId(2001);
		inviteTask.setLoadingType(2);
		executeNetTask(inviteTask);
		
		// Started together with the invite task, not after it, and no id is set on it here.
		CheckRedPackTask rewardTask = new CheckRedPackTask();
		rewardTask.setLoadingType(0);
		executeNetTask(rewardTask);

	}

	/**
	 * 切换Tab
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.txt_earn_reward || id == R.id.txt_my_reward) {
			switchTab(v.getId());
		}
	}

	/**
	 * 切换Tab时，对应Tab高亮
	 */
	private void highlightTab(int id) {
		// The two arrays are paired by index, so their order must match.
		int[] tabTexts = new int[] { R.id.txt_earn_reward, R.id.txt_my_reward };
		int[] tabUnderlines = new int[] { R.id.img_earn_reward, R.id.img_my_reward };
		int black = this.getResources().getColor(R.color.pub_color_fifteen);
		int highlight = this.getResources().getColor(R.color.my_reward_menu_press);
		// Only the highlight colour changes with commonStyle; the unselected colour is the same
		// resource in both styles.
		if (commonStyle) {
			black = this.getResources().getColor(R.color.pub_color_fifteen);
			highlight = this.getResources().getColor(R.color.my_reward_common_press);
		}
		for (int i = 0; i < tabTexts.length; i++) {
			TextView textView = (TextView) findViewById(tabTexts[i]);
			View underline = findViewById(tabUnderlines[i]);
			if (commonStyle) {
				underline.setBackgroundResource(R.color.my_reward_common_press);
			}
			// The chosen tab gets the highlight colour and a visible underline. The other tab's
			// underline goes INVISIBLE, which still keeps its layout space.
			if (tabTexts[i] == id) {
				textView.setTextColor(highlight);
				underline.setVisibility(View.VISIBLE);
			} else {
				textView.setTextColor(black);
				underline.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 选择Tab点击后，该页面相应内容隐藏显示
	 */
	private void switchTab(int id) {
		// 我的奖励
		if (id == R.id.txt_my_reward) {
			// The reward tab switches at once, while the earn tab waits for checkUserThenShow; if
			// that query fails, the previous tab stays shown.
			highlightTab(id);
			tabIndex = 1;
			//无面板时，则创建
			if (rewardPanelView == null) {
				if (rewardPanel == null) {
					rewardPanel = new RewardListPanel(this);
				}
				rewardPanelView = rewardPanel.createView(commonStyle);
				panelContainer.addView(rewardPanelView);
			}
			rewardPanelView.setVisibility(View.VISIBLE);

			//若有赚取奖励tab标签中的列表，则隐藏掉
			if (currentPanelView != null) {
				currentPanelView.setVisibility(View.GONE);
			}
		}
		// 赚取奖励
		else if (id == R.id.txt_earn_reward) {
			checkUserThenShow(id);
		}
	}

	/**
	 * 赚取奖励的内容
	 */
	private void checkUserThenShow(final int id) {
		// All earn-tab changes happen in the success callback; a failure only shows a toast.
		getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
			@Override
			public void onQuerySuccess(UserInfo userInfo) {
				highlightTab(id);
				tabIndex = 0;
				if (rewardPanelView != null) {
					rewardPanelView.setVisibility(View.GONE);
				}
				// Recreates the earn panel, using the same demotion test as initViews, if it is
				// missing.
				if (currentPanelView == null) {
					//如果没有内容，则按用户是否降级添加
					if (cpaDemotionSwitch.equals("1") && memberType.equals("1")) {
						demotionPanel = new DemotionRewardPanel(MyRewardActivity.this);
						currentPanelView = demotionPanel.createView();
					} else {
						standardPanel = new StandardRewardPanel(MyRewardActivity.this);
						currentPanelView = standardPanel.createView();
					}
					panelContainer.addView(currentPanelView);
				}
				currentPanelView.setVisibility(View.VISIBLE);

				// 添加进入易付宝的逻辑
				if (!"1".equals(getUserService().getUserInfo().eppActiveStat)) {
					View.OnClickListener oklistener = new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Bundle bundle = new Bundle();
							bundle.putString("webview_source", MyEbuyStrings.getString(R.string.myebuy_statistics_url_myreward));
							// The target URL gets a backUrl query parameter appended.
							bundle.putString("adId", EntranceConstants.EPP_ACTIVE_URL + "?backUrl=https://pay.example/androidYFBActiveSuccess");
							// Matches the request code checked in onActivityResult.
							bundle.putInt("requestCode", 100);
							BaseModule.pageRouter(MyRewardActivity.this, 280001, 110001, bundle);

						}
					};
					// Has an empty body, so cancelling takes no further action here.
					View.OnClickListener cancellistener = new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
						}
					};
					ConfirmDialogHelper.showConfirmDialog(MyRewardActivity.this, null, getString(R.string.myebuy_query_reward_bind_notice), false, getString(R.string.app_dialog_cancel), cancellistener, getString(R.string.app_dialog_confirm), oklistener);

				}
			}

			@Override
			public void onQueryFail(int status, String message) {
				// Tab state and panels are left unchanged.
				displayToast(R.string.myebuy_act_myebuy_cpacps_userinfo_failed);
			}
		});
	}
	@Override
	public void onSuningEvent(MessageEvent event) {
		// Any event hides the unread reminder; the event itself is not inspected.
		ImageView imageview = (ImageView) findViewById(R.id.unread_reminder);
		imageview.setVisibility(View.GONE);
	};

	/**
	 * Returns null until task 2001 has delivered data.
	 */
	public InviteFriendBean getInviteBean() {
		return inviteBean;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is read without a null check, so an OK result with code 100 needs an intent. A
		// reported activation success re-clicks the earn tab, which queries user info again and so
		// rechecks eppActiveStat.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			if (data.getBooleanExtra("isActiveSuccess", false)) {
				earnRewardText.performClick();
			}
		}
	};
}
