/*
 * Member-centre home screen that shows the signed-in user's name and portrait and routes taps to
 * orders, coupons, addresses, help, feedback and settings. When nobody is signed in, entries that
 * need an account open the login flow, and clickedViewId remembers which entry was tapped. When
 * the login-success message arrives, handleMessage refreshes the header and onLoginSuccess opens
 * that entry's page through the parallel tabViewIds/tabTargetActivities tables. refreshUserState
 * runs on every resume, clears the header when the stored logon account differs from the one last
 * shown, and requests user info; handleUserInfoResult then fills in the name and portrait.
 */
package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.setting.ui.SettingActivity;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrListActivity;
import com.mivaro.mobile.msd.myebuy.entrance.logical.SexUpdateRequest;
import com.mivaro.mobile.msd.member.info.ui.CouponsActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.shopcart.information.logical.CartOperationManager;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.common.utils.ClickUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.utils.FunctionUtils;
import com.mivaro.statistics.StatisticsProcessor;

/**
 * My Suning EBuy
 *
 */
public class MyEBuyActivity extends BaseFragmentActivity implements View.OnClickListener {

	private static final String TAG = MyEBuyActivity.class.getSimpleName();

	private RelativeLayout orderLayout;
	private RelativeLayout couponLayout;		// 优惠券布局
	private RelativeLayout addressLayout;

	private RelativeLayout helpLayout;		// 帮助中心布局
	private RelativeLayout feedbackLayout;		// 意见反馈布局

	private FrameLayout settingLayout;
	private FrameLayout headerLayout;

	private ImageLoader imageLoader;

	/**
	 * Logon account whose info was last shown. It is set only in handleUserInfoResult on success
	 * and compared in refreshUserState, so switching to a different account clears the previous
	 * user's header before new data arrives.
	 */
	private String lastLogonAccount = "";
	 // 登录后需要跳转的入口及其对应页面
	 private static final int[] tabViewIds = {  
		 R.id.myebuy_order_layout, 
		 R.id.myebuy_coupon_tvLayout, 
		 R.id.myebuy_receiceAddressLayout, 
		 R.id.myebuy_feedback_layout };
	 /**
	  * Parallel to tabViewIds: the activity at index i opens after login when the entry at index i
	  * was tapped, so both arrays must keep the same order and length. Help, settings and the
	  * header are not listed, so a login started from them only refreshes the header.
	  */
	 private static final Class<?>[] tabTargetActivities = {
		 MyOrderListActivity.class, 
		 CouponsActivity.class, 
		 ReceiveAddrListActivity.class, 
		 FeedBackActivity.class };
	 /**
	  * Id of the last view whose click passed the double-click guard, including entries that need
	  * no login; onLoginSuccess reads it to decide where to go.
	  */
	 private int clickedViewId;
	 
	 
	 @Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideInnerLoadView();
			// 285 runs this screen's post-login path and then lets the cart manager react to the
			// login; 291 only logs and stays here.
			switch (msg.what) {
			case 285:
				LogX.d(TAG, "MSG_JUMPACTIVITY ");
				onLoginSuccess();
			  	CartOperationManager.getInstance().onLoginSuccess(this);
				break;
			case 291:
				LogX.d(TAG, "CANCEL_LOGIN_UNJUMP");
				break;

			}
		}
	 
	// 配置显示模式、布局
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_ebuy_activity_center, true);
		
		setIsUseSatelliteMenu(false);
		setPageTitle(R.string.order_char_user_center);
		setBackBtnVisibility(View.GONE);

		initViews();
	}

	private void initViews() {
		imageLoader=new ImageLoader(this,R.drawable.userinfo_default_head);
		// 设置
		settingLayout = (FrameLayout)findViewById(R.id.myebuy_setting);
		// 头部
		headerLayout = (FrameLayout)findViewById(R.id.login_header);
		
		orderLayout = (RelativeLayout) findViewById(R.id.myebuy_order_layout);
		couponLayout = (RelativeLayout) findViewById(R.id.myebuy_coupon_tvLayout);
		addressLayout = (RelativeLayout) findViewById(R.id.myebuy_receiceAddressLayout);
		helpLayout = (RelativeLayout) findViewById(R.id.myebuy_help_layout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.myebuy_feedback_layout);
		

		settingLayout.setOnClickListener(this);
		
		orderLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		// The portrait and the name label share one click branch in onClick.
		findViewById(R.id.userPortraiView).setOnClickListener(this);
		findViewById(R.id.tv_login).setOnClickListener(this);
		
		
	}


	@Override
	protected void onResume() {
		super.onResume();
	
		// Refreshing on each resume picks up logins or logouts made on other screens.
		refreshUserState();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	//开启登录
    private void showLoginView2(){
        // 存放登录成功传回的数据
        Bundle args1 = new Bundle();
        // The origin tag and mHandler are handed to the base class's login launcher; handleMessage
        // here acts on codes 285 and 291.
        args1.putString("from", "MyEbuyActivity");
        showLogonView(mHandler, args1);
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 初始化用户信息
	private synchronized void refreshUserState() {

		if (Login.isLogin()) {// 用户已登录
			// 用户头部可见，显示登录状态
			findViewById(R.id.layout01).setVisibility(View.VISIBLE);
			
			// A mismatch with lastLogonAccount means a different account is now signed in, so the
			// header is reset before the new user's info is requested.
			String logonAccount = SuningEBuyConfig.getInstance().getPreferencesVal("logonAccount", "");
			if (!logonAccount.equals(lastLogonAccount)) { // 不是同一用户，清空前一用户数据
				resetUserView();
			}
			// 查看用户信息
			getUserInfo(new UserInfoCallback2(this));
		} else {// 用户未登录 
			
			// When logged out, clear the header and service sections, then put the login prompt
			// into the emptied label.
			resetUserView();
			((TextView) findViewById(R.id.tv_login)).setText(getResources().getString(R.string.login_title));
		}

	}
	
	/**
	 * Returns the header to its logged-out look: default portrait, empty name label, and the help,
	 * services, dailywages and problem sections hidden.
	 */
	public void resetUserView() {

		((ImageView) findViewById(R.id.userPortraiView)).setImageResource(R.drawable.userinfo_default_head);
		((TextView) findViewById(R.id.tv_login)).setText("");
		
		// 隐藏我的服务
		findViewById(R.id.helpLayout).setVisibility(View.GONE);
		findViewById(R.id.servicesLayout).setVisibility(View.GONE);
		findViewById(R.id.dailywagesLayout).setVisibility(View.GONE);
		findViewById(R.id.problemLayout).setVisibility(View.GONE);
	}

	
	/**刷新用户信息
	 * */
  	final void refreshUserInfo() {
  		
  		// 显示用户名
  		showNickName();
  		// 查看头像
  		queryUserInfo(SuningEBuyApplication.getInstance().mUserInfo.custNum);
  	}
  	
  	/**
  	 * The label falls back from nickName to userName to logonIDTM, then to empty text; it is left
  	 * unchanged when the application holds no user info.
  	 */
  	private void showNickName() {
  		TextView nicknameTV = (TextView) findViewById(R.id.tv_login);
  		if (SuningEBuyApplication.getInstance().mUserInfo != null) {
			if (!TextUtils.isEmpty(SuningEBuyApplication.getInstance().mUserInfo.nickName)) {
				String nickName = SuningEBuyApplication.getInstance().mUserInfo.nickName;
				// Names longer than six characters are cut to their first six plus an ellipsis, so
				// an eight-character "abcdefgh" shows as "abcdef..."; a name of exactly six
				// characters stays whole.
				nickName = nickName.length() > 6 ? nickName.substring(0, 6) + "..." : nickName;
				nicknameTV.setText(nickName);
			} else if(!TextUtils.isEmpty(SuningEBuyApplication.getInstance().mUserInfo.userName)){
				String userName = SuningEBuyApplication.getInstance().mUserInfo.userName;
				userName = userName.length() > 6 ? userName.substring(0, 6) + "..." : userName;
				nicknameTV.setText(userName);
			}else if(!TextUtils.isEmpty(SuningEBuyApplication.getInstance().mUserInfo.logonIDTM)){
				// logonIDTM is shown untruncated, with the label allowed up to 12 ems instead.
				nicknameTV.setMaxEms(12);
				nicknameTV.setText(SuningEBuyApplication.getInstance().mUserInfo.logonIDTM);
			} else {
				nicknameTV.setText("");
			}
		}
  		
  	}
  	
	private void queryUserInfo(String custNum) {
		// Sends the customer number as the request parameter, with a listener built on this
		// activity.
		sendRequest(new SexUpdateRequest(new UserInfoRequestListener(this)), custNum);
	}
  	
	/**
	 * Acts only on success with a UserInfo2 payload. Any other result leaves the header and
	 * lastLogonAccount unchanged, so the next resume compares against the older account again.
	 */
	final void handleUserInfoResult(boolean isSuccess, Message msg) {
		if (isSuccess) {

			if (msg != null && msg.obj != null && msg.obj instanceof com.mivaro.mobile.msd.myebuy.entrance.model.UserInfo2) {
				// Recorded only here, after data has actually arrived, so refreshUserState treats
				// this account as already shown from now on.
				lastLogonAccount = SuningEBuyConfig.getInstance().getPreferencesVal("logonAccount", "");
				com.mivaro.mobile.msd.myebuy.entrance.model.UserInfo2 userInfo = (com.mivaro.mobile.msd.myebuy.entrance.model.UserInfo2) msg.obj;
				// 设置用户名
				showNickName();
				
				// 设置用户头像
				ImageView userImage = (ImageView) findViewById(R.id.userPortraiView);
				// The name comes from the application-wide user info, while the portrait URL comes
				// from this payload; an empty URL falls back to the default head instead of
				// loading anything.
				if (TextUtils.isEmpty(userInfo.getPortraitUrl())) {
					
					userImage.setImageResource(R.drawable.userinfo_default_head);
				} else {
					imageLoader.loadImage(userInfo.getPortraitUrl(),userImage);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Fast repeated taps are dropped before clickedViewId is updated, so a pending post-login
		// jump keeps its original target.
		if(ClickUtils.isFastDoubleClick(view.getId())) return;
		clickedViewId = view.getId();
		switch (clickedViewId) {
		
		case R.id.myebuy_setting:
		    FunctionUtils.redirectActivity(this, SettingActivity.class);
			break;
		case R.id.myebuy_order_layout:
			// The order, coupon, address and feedback entries record their statistics datum before
			// the login check, so the tap is counted even when the user is sent to log in first.
			StatisticsProcessor.setCustomData(StatisticsConstants.I[0]);
			
			if(!Login.isLogin()) {
			   showLoginView2();
			}else {
			    FunctionUtils.redirectActivity(this, MyOrderListActivity.class);
			}
			break;
			
			// 优惠券
		case R.id.myebuy_coupon_tvLayout:
			StatisticsProcessor.setCustomData(StatisticsConstants.O[0]);

			if(!Login.isLogin()) {
	            showLoginView2();
	        }else {
	            FunctionUtils.redirectActivity(this, CouponsActivity.class);
	        }
			break;
		
			// 收货地址
		case R.id.myebuy_receiceAddressLayout:
			StatisticsProcessor.setCustomData(StatisticsConstants.P[0]);
			
			if(!Login.isLogin()) {
                 showLoginView2();
            }else {
			     FunctionUtils.redirectActivity(this, ReceiveAddrListActivity.class);
			}
			break;
			
			// 帮助中心
		case R.id.myebuy_help_layout:
			// Help is the only list entry that opens without a login check.
			StatisticsProcessor.setCustomData(StatisticsConstants.T[0]);
			FunctionUtils.redirectActivity(this, HelpCenterActivity.class);
			
			break;
			
			// 意见反馈
		case R.id.myebuy_feedback_layout:
			StatisticsProcessor.setCustomData(StatisticsConstants.W[0]);
			if(!Login.isLogin()) {
	            showLoginView2();
	        }else {
			    FunctionUtils.redirectActivity(this, FeedBackActivity.class);
			}
			break;
			
		case R.id.userPortraiView:
		case R.id.tv_login:
			 // The header starts login only when logged out, and only then records its statistics
			 // datum; when logged in the tap does nothing.
			 if(!Login.isLogin()) {
			 StatisticsProcessor.setCustomData(StatisticsConstants.G[0]);
	            showLoginView2();
	        }
			break;
		
		}
	}
	 
	 // 返回键事件

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			// Only the first back press (repeat count 0) is handled, and its result comes from
			// backRecycle. Held-down repeats and every other key return false without reaching the
			// superclass.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return backRecycle();
			}
			
			return false;
		}
		
		private void onLoginSuccess(){
			LogX.d(TAG, "onLoginResultSuccess()");
			refreshUserState();
				// Linear search over the parallel tables, run after the header refresh. If the
				// coupon entry was tapped before login, it matches index 1 and CouponsActivity
				// opens; no match, as after a settings or header tap, means no redirect.
				for(int i=0;i<tabViewIds.length;i++){
					if(tabViewIds[i]==clickedViewId ){
					    FunctionUtils.redirectActivity(this, tabTargetActivities[i]);
					       
					}
				}
		}

}
