/*
 * Base activity that wraps each screen's layout in a shared frame. The frame holds a title bar, a
 * satellite menu button and a full-screen loading and error overlay. It also gives screens a
 * dialog registry keyed by index, login and user-info flows, tab navigation, toasts, keyboard
 * helpers and statistics hooks. onCreate registers the local broadcast receiver and the dialog
 * accessors, onResume shows dialogs queued while paused and reports resume statistics, and
 * onDestroy dismisses shown dialogs and unregisters the receiver. startActivity and finish are
 * overridden so launches and closes through them apply the configured transition animations, and
 * finish may first relaunch the tab host depending on mSource.
 */
package com.mivaro.mobile.msd;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.parser.JSONObjectParser;
import com.mivaro.mobile.sdk.network.processor.JSONProcessor;
import com.mivaro.dl.ebuy.utils.SNEncryptionUtil;
import com.mivaro.dl.ebuy.view.MenuItem;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.host.pageroute.PageLauncher;
import com.mivaro.mobile.msd.host.tabhost.SuningTabActivity;
import com.mivaro.mobile.msd.host.version.ui.AppUpdater;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.host.webview.utils.WebviewUtils;
import com.mivaro.mobile.msd.login.login.request.UserInfoRequest;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.login.login.ui.LoginListener2;
import com.mivaro.mobile.msd.login.login.ui.LogonActivity;
import com.mivaro.mobile.msd.myebuy.addressmanager.ui.ReceiveAddrChangeListActivity;
import com.mivaro.mobile.msd.myebuy.logserver.logrecord.LogServerActivity;
import com.mivaro.mobile.msd.myebuy.logserver.logrecord.LogService;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.logical.CartOperationManager;
import com.mivaro.mobile.msd.shopcart.information.ui.ShoppingCartActivity;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.utils.ConfirmDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.view.component.ActivityLoadHelper;
import com.mivaro.mobile.msd.view.component.LoadingListener;
import com.mivaro.mobile.msd.view.component.LoadingView;
import com.mivaro.mobile.msd.view.component.MenuItemSelectedListener;
import com.mivaro.mobile.msd.view.component.PopupMenu;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.mobile.sdk.utils.ApkUtil;
import com.mivaro.mobile.sdk.utils.FunctionUtils;
import com.mivaro.statistics.StatisticsProcessor;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class BaseFragmentActivity extends FragmentActivity
{

	/**
	 * Item ids for the satellite popup menu; setSatelliteMenu switches on them to pick the tab
	 * index or screen to open.
	 */
	private static final int SMNU_ID_HOME = 0;
	protected static final int MENU_ID_GOTO_LOGON_AND_REGISTER = -1007;
	private static final int SMNU_ID_SUPERMARKET = 1;
	private static final int SMNU_ID_SHOPCART = 2;
	private static final int SMNU_ID_MY = 3;
	static final String TAG = BaseFragmentActivity.class.getSimpleName();
	protected int mHeight;
	protected int mWidth;
	protected int mSource;
	/**
	 * Static tab host shared by all instances; set through setFrameActivity and read by changeTab
	 * and startTabActivity, which skip the tab switch while it is null.
	 */
	@Deprecated
	public static SuningTabActivity mFrameActivity;

	/**
	 * True between onPause and onResume; while it is set, displayDialog queues dialogs instead of
	 * showing them.
	 */
	protected boolean mIsPaused;
	private ConfirmDialog mExitDialogAccessor;

	/**
	 * Created in onCreate and used by displayAlertMessage and displayAlertDialog.
	 */
	protected ConfirmDialog mAlertDialogAccessor;
	/**
	 * Dialogs requested while paused; it stays null until the first onPendingDialogs call, made by
	 * onResume, creates it.
	 */
	private List<ConfirmDialog> mPendingDialogs;
	/**
	 * Last dialog built by onCreateDialog, returned by getDialogInstance.
	 */
	protected Dialog mDialog;

	protected AppUpdater mUpdate;

	// 显示内部loading界面
	protected View mLoadView;
	protected View mCartView;
	protected View mOverView;// 位于最顶层的view
	// 二级页面中没有title,不需要这个浮层view
	protected RelativeLayout mLoadLayout;
	/**
	 * Whether launches and finishes override the transition; when false the system default
	 * animation is kept.
	 */
	private boolean isNeedStartAnim = true;
	private boolean isNeedEndAnim = true;
	private int enterAnimStart = R.anim.common_left_to_right_in;
	private int exitAnimStart = R.anim.common_left_out_partial;
	private int enterAnimEnd = R.anim.common_left_in_partial;
	private int exitAnimEnd = R.anim.common_right_to_left_out;

	/**
	 * Simple class names of screens that open with the slide-up animation instead of the
	 * configured start pair; isUpShowActivity matches against them.
	 */
	private String[] nameList = { "DistrictActivity", "AreaActivity",
			"CityActivity", "ShareActivity" };
	/**
	 * Extras of the launching intent; they are copied into the saved state and decide mSource.
	 */
	private Bundle mBundle;

	public Handler mHandler;
	/**
	 * Key written as true into each saved state bundle.
	 */
	private static final String WHETE_IS_KILLED = "isKilldeBySys";

	/**
	 * Lifecycle marker set in onCreate, onResume, onPause and onDestroy; only isOnResume reads it.
	 */
	private int mActivityStatue = -1;

	public BaseFragmentActivity() {
		List<ConfirmDialog> lisSyn = Collections.synchronizedList(mDialogs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityStatue = 0;
		// initParam runs first because it creates mHandler and registers the receiver; initBundle
		// then derives mSource from the intent extras.
		initParam();
		initDialogAccessor();
		initBundle(savedInstanceState);
	}
	
	// 来电话后，回到app会走此方法
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores each dialog's saved state and marks those saved as visible, so onDestroy can
		// dismiss them later; the login cookie is then set again through a new Login helper.
		this.restoreDisplayDialogs(savedInstanceState);
		Login login = new Login(this);
		login.setLoginCookie();
	}

	@Override
	protected void onResume() {
		LogX.i(TAG, "current run:" + getLocalClassName());
		super.onResume();
		// onPendingDialogs clears mIsPaused itself before showing queued dialogs; otherwise
		// displayDialog would queue them again.
		mActivityStatue = 1;
		onPendingDialogs();
		updatePopupMenu();
		mIsPaused = false;
		// Checks the background flag before clearing it, so a return from background is reported
		// once.
		onStatisticsResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mActivityStatue = 2;
		mIsPaused = true;
		StatisticsProcessor.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Dialogs are dismissed before super.onDestroy; a failure on one dialog is logged and the
		// rest are still dismissed.
		removeDisplayedDialogs();
		super.onDestroy();
		mActivityStatue = 3;
		// Matches the registration in initParam, which used the application context; that context
		// outlives this activity.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mReceiver);
		// Stops an update started by the downloaded broadcast.
		if (mUpdate != null) {
			mUpdate.cancel();
		}
	}

	/**
	 * Records whether the app left the foreground: if it did, the current time in milliseconds is
	 * stored under exit_to_back_time, otherwise 0 is stored.
	 */
	protected synchronized void onStatisticStop() {
		SuningEBuyApplication.getInstance().isRunningBackground = !ApkUtil
				.isAppOnForeground(this);
		if (SuningEBuyApplication.getInstance().isRunningBackground) {
			// 退到后台 isRunningBackground 为true,可以使用
			new Thread() {
				@Override
				public void run() {
				}
			}.start();
		}
		if (SuningEBuyApplication.getInstance().isRunningBackground) {
			// 当前app在后台运行
			SuningEBuyConfig.getInstance().putPreferencesVal(
					"exit_to_back_time",
					System.currentTimeMillis());
		} else {
			SuningEBuyConfig.getInstance().putPreferencesVal(
					"exit_to_back_time", 0L);
		}
	};

	// app在后台运行
	protected synchronized void onStatisticsResume() {
		// On return from background, an app-open custom event with start=1 is sent and a new
		// session id is generated before the flag is cleared.
		if (SuningEBuyApplication.getInstance().isRunningBackground) {
			// 重新唤起app发送 BaseDataProcessor 构造时赋值了address，state
			Map<String, String> href = new HashMap<String, String>();
			href.put("start", "1");
			StatisticsProcessor.setCustomData("ipcc", "appopen", href, true);
			LogX.i(this, "re-send sessionid");
			statisticsSessionId(); // 会话id统计参数，sessionid随请求发送
		}
		SuningEBuyApplication.getInstance().isRunningBackground = false;
		StatisticsProcessor.onResume(this);
	}

	/**
	 * Dismisses every id recorded as displayed, then empties the set.
	 */
	private void removeDisplayedDialogs() {
		if (mDisplayedDialogs != null) {
			for (int id : mDisplayedDialogs) {
				try {
					dismissDialog(id);
				} catch (Exception ex) {
					LogX.je(this, ex);
				}
			}
			mDisplayedDialogs.clear();
		}
	}

	private void restoreDisplayDialogs(Bundle savedInstanceState) {
		// Walks indexes from last to first; index i is the id registerDialog gave that dialog, so
		// the dialog_visibility plus i keys match those written in onSaveInstanceState. This holds
		// only when dialogs are registered again in the same order before the restore.
		for (int i = mDialogs.size() - 1; i >= 0; --i) {
			mDialogs.get(i).restoreState(savedInstanceState, i);
			if (savedInstanceState.getBoolean("dialog_visibility" + i)) {
				mDisplayedDialogs.add(i);
			}
		}
	}

	private void initBundle(Bundle savedInstanceState) {
		// With no intent, the saved state becomes the extras of a new intent; mBundle stays null
		// on that path, so mSource falls back to 0.
		if (getIntent() == null && savedInstanceState != null) {
			Intent intent = new Intent();
			intent.putExtras(savedInstanceState);
			setIntent(intent);
		} else if (getIntent() != null) {
			mBundle = getIntent().getExtras();
		}
		// source decides what finish does: values 1, 2, 3 or 7 send the user back to the home tab.
		if (mBundle != null && mBundle.containsKey("source")) {
			mSource = mBundle.getInt("source");
		} else {
			mSource = 0;
		}
	}

	private void initParam() {
		// Handler that holds this activity weakly; cart broadcasts reach handleMessage through it.
		mHandler = new EBuyHandler(this);
		DisplayMetrics metric = new DisplayMetrics();
		// Screen size in pixels at creation, returned by getWidth and getHeight.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		this.mWidth = metric.widthPixels; // 屏幕宽度（像素）
		this.mHeight = metric.heightPixels; // 屏幕高度（像素）

		// Three local actions: cart updates, app exit and a finished download; mReceiver handles
		// all of them.
		IntentFilter filter = new IntentFilter();
		filter.addAction("downloaded");
		filter.addAction("android.intent.action.SUNINGEXIT");
		filter.addAction("com.mivaro.mobile.msd.updCart");
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mReceiver, filter);
	}

	/**
	 * Wraps the inflated layout in the shared frame, wires the frame's satellite menu button if
	 * there is one, then shows or hides the title bar.
	 */
	protected void setContentView(int resId, boolean isShowTitle)
	{
		View v = this.getLayoutInflater().inflate(resId, null);
		setContentView(getContentView(v));
		setSatelliteMenu(findViewById(R.id.sate_menu));
		setTitleVisibility(isShowTitle ? View.VISIBLE : View.GONE);
	}

	/**
	 * Inflates the common frame and puts the page's view in its content container at full size.
	 */
	private View getContentView(View contentView)
	{
		LayoutInflater inflater = this.getLayoutInflater();
		View view = inflater.inflate(R.layout.common_frame_activity_layout, null);
		FrameLayout contentContainer = (FrameLayout) view.findViewById(R.id.content_container);
		contentContainer.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return view;
	}
	
	@Override
	public void setContentView(int resId)
	{
		View v = this.getLayoutInflater().inflate(resId, null);
		setContentView(v);
	}

	@Override
	public void setContentView(View view)
	{
		// Each content view set through here also gets a new loading overlay, and the cart
		// operation manager is bound to that overlay.
		super.setContentView(view);
		addInnerLoadView(null);
		CartOperationManager.getInstance().bindLoadView(mLoadView);
	}

	/**
	 * Each call creates a new hidden overlay and stores it in mLoadView. With a layout, the
	 * overlay goes into that layout and the shared mLoadLayout, if any, is hidden. With null, the
	 * overlay goes into mLoadLayout: a newly made mLoadLayout is added over the content with
	 * addContentView, and one hidden by an earlier call with a layout is made visible again.
	 */
	public void addInnerLoadView(RelativeLayout layout)
	{
		mLoadView = this.getLayoutInflater().inflate(R.layout.common_dialog_blank_layout, null);
		View loadingBG = mLoadView.findViewById(R.id.loading_blank);
		View svBG = mLoadView.findViewById(R.id.StaticScrollView);
		// The blank background consumes every touch, so the page beneath cannot be used while the
		// overlay shows.
		loadingBG.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});
		// The scroll view lets touches pass only after setCanBack(true).
		svBG.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return !canBack;
			}
		});
		// Hidden until one of the displayInnerLoadView methods shows it.
		mLoadView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		android.widget.LinearLayout.LayoutParams linearLayoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		if (layout != null) {
			// 在二级页面中加载一个透明的view
			layout.addView(mLoadView, layoutParams);
			if (mLoadLayout != null) {
				mLoadLayout.setVisibility(View.GONE);
			}
		} else {
			if (mLoadLayout == null) {
				mLoadLayout = new RelativeLayout(this);
			}
			mLoadLayout.addView(mLoadView, layoutParams);
			if (mLoadLayout.getVisibility() == View.GONE) {
				mLoadLayout.setVisibility(View.VISIBLE);
			} else {
				addContentView(mLoadLayout, linearLayoutParams);
			}
		}
	}

	public void addHeaderRoofView()
	{
		// Adds the common header layout as a new top layer above the content; mOverView keeps it
		// so setHeaderRoofVisible can toggle it.
		mOverView = getLayoutInflater().inflate(R.layout.common_header_layout, null);
		RelativeLayout roofView = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		roofView.addView(mOverView, layoutParams);
		android.widget.LinearLayout.LayoutParams linearLayoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addContentView(roofView, linearLayoutParams);
	}

	public void setHeaderRoofVisible(int visibility)
	{
		if (mOverView != null) {
			mOverView.setVisibility(visibility);
		}
	}

	/***
	 * 设置页面启动的动画效果
	 * 
	 * @param isNeedAnim
	 */
	public void setIsNeedStartAnim(boolean isNeedAnim)
	{
		this.isNeedStartAnim = isNeedAnim;
	}

	/***
	 * 设置页面关闭的动画效果
	 * 
	 * @param isNeedAnim
	 */
	public void setIsNeedEndAnim(boolean isNeedAnim)
	{
		this.isNeedEndAnim = isNeedAnim;
	}

	/***
	 * 设置返回按钮可用
	 * 
	 * @param canBack
	 */
	boolean canBack = false;
	public void setCanBack(boolean canBack)
	{
		this.canBack = canBack;
	}

	/***
	 * 设置启动activity 的自定义动画
	 * 
	 * @param startEnter
	 * @param startExit
	 */
	public void setStartActivity(int startEnter, int startExit)
	{
		// Animation resource ids that activiyAmin uses for ordinary launches.
		this.enterAnimStart = startEnter;
		this.exitAnimStart = startExit;
	}

	/***
	 * 设置结束activity 的自定义动画
	 * 
	 * @param endEnter
	 * @param endExit
	 */
	public void setFinishActivity(int endEnter, int endExit)
	{
		// Resource ids that finish applies when isNeedEndAnim is set.
		this.enterAnimEnd = endEnter;
		this.exitAnimEnd = endExit;
	}

	/**
	 * Each click builds a new PopupMenu. The listener sends home, supermarket and my to tab
	 * indexes 0, 1 and 2 through startTabActivity and opens the cart screen for the cart item,
	 * recording a statistics event first.
	 */
	protected void setSatelliteMenu(View view)
	{
		if (view != null)
		{
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					PopupMenu popupMenu = new PopupMenu(BaseFragmentActivity.this);
					popupMenu.setItemListener(new MenuItemSelectedListener()
					{
						@Override
						public void onItemSelected(MenuItem item)
						{
							switch (item.getItemId())
							{
								case SMNU_ID_HOME:		
									// 首页
									StatisticsProcessor.setCustomData(StatisticsConstants.HOME[0]);
									startTabActivity(0, "home", " msd.tabChanedHome");
									break;
								case SMNU_ID_SUPERMARKET:		
									// 超市小店
									StatisticsProcessor.setCustomData(StatisticsConstants.SUPERMARKET[0]);
									startSuperMarketActivity();
									break;
								case SMNU_ID_SHOPCART:	
									// 购物车
									StatisticsProcessor.setCustomData(StatisticsConstants.SHOPCART[0]);
									startCartActivity();
									break;
								case SMNU_ID_MY:		
									// 我的
									StatisticsProcessor.setCustomData(StatisticsConstants.MY[0]);
									startTabActivity(2, "my", " msd.tabChanedMy");
									break;

								default:
									break;
							}
						}
					});

					popupMenu.addItem(SMNU_ID_SHOPCART, R.string.main_shopcart)
							.setIcon(getResDrawable(R.drawable.menu_shopcart));
				}
			});
		}
	}

	public void startSuperMarketActivity()
	{
		startTabActivity(1, "superMarket", " msd.tabChanedSuperMarket");
	}

	private void initDialogAccessor()
	{
		// Two accessors are built once per activity: a plain alert, and an exit confirmation whose
		// confirm listener stops log collection and exits the application and whose cancel
		// listener is empty.
		mAlertDialogAccessor = DialogUtils.createAlertAccessor(this);
		mExitDialogAccessor = DialogUtils.createExitAccessor(this, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				closeAppCheck();
				SuningEBuyApplication.getInstance().exit();
			}
		}, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});
	}

	public void closeAppCheck()
	{
		// When the log service runs, stop_logcat_collect is broadcast first and the service is
		// then stopped; a SecurityException from stopService is logged, not thrown.
		if (LogServerActivity.isServiceRunning(getApplicationContext()))
		{
			Intent intent = new Intent();
			intent.setAction("stop_logcat_collect");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intent);
			try
			{
				stopService(new Intent(getApplicationContext(),
						LogService.class));
			}
			catch (SecurityException e)
			{
				LogX.e("Close LogService", e.getMessage());
			}
		}
	}

	protected void setTitleVisibility(int visibility)
	{
		View titlebar = findViewById(R.id.title_bar_container);
		if (titlebar != null)
		{
			titlebar.setVisibility(visibility);
		}
	}

	/**
	 * Show or hide the back button
	 * 
	 * @param visibility
	 */
	public void setBackBtnVisibility(int visibility)
	{
		// Showing goes through setBackBtnOnClickListener(null), which also installs the default
		// click handler; other values only change visibility.
		if (visibility == View.VISIBLE)
		{
			setBackBtnOnClickListener(null);
		}
		else
		{
			LinearLayout backButton = (LinearLayout) findViewById(R.id.back_button);
			if (backButton != null)
			{
				backButton.setVisibility(visibility);
			}
		}

	}

	/**
	 * Set the listener for back button, which will show back button
	 * 
	 * @param listener
	 */
	public void setBackBtnOnClickListener(android.view.View.OnClickListener listener)
	{
		LinearLayout backButton = (LinearLayout) findViewById(R.id.back_button);
		if (backButton != null)
		{
			backButton.setVisibility(View.VISIBLE);
			// With no listener, the default handler runs backRecycle and then finishes.
			if (listener != null)
			{
				backButton.setOnClickListener(listener);
			}
			else
			{
				backButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						backRecycle();
						finish();
					}
				});
			}
		}
	}

	/**
	 * Show or hide the right button
	 * 
	 * @param visibility
	 */
	public void setRightBtnVisibility(int visibility)
	{
		Button rightButton = (Button) findViewById(R.id.right_text_button);
		if (rightButton != null)
		{
			rightButton.setVisibility(visibility);
		}
	}

	/**
	 * Set the listener for right button, which will show right button
	 * 
	 * @param listener
	 */
	public void setRightBtnOnClickListener(View.OnClickListener listener)
	{
		// Also makes the button visible; a null listener clears its click handler.
		Button rightButton = (Button) findViewById(R.id.right_text_button);
		if (rightButton != null)
		{
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(listener);
		}
	}

	protected void setIsUseSatelliteMenu(boolean is)
	{
		View view = findViewById(R.id.sate_menu);
		if (view != null)
			view.setVisibility(is ? View.VISIBLE : View.GONE);
	}

	public void setPageTitle(int pageTitleId)
	{
		setPageTitle(getString(pageTitleId));
	}

	public void setPageTitle(CharSequence pageTitle)
	{
		TextView title = (TextView) findViewById(R.id.title);
		if (title != null)
		{
			title.setText(pageTitle);
		}
	}

	/**
	 * Makes the back button visible; a click runs backRecycle and finishes the given activity only
	 * when IsFinish is true.
	 */
	public void backToLastPage(final BaseFragmentActivity activity, final boolean IsFinish)
	{
		LinearLayout backButton = (LinearLayout) findViewById(R.id.back_button);
		if (backButton != null)
		{
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					backRecycle();
					if (IsFinish)
					{
						activity.finish();
					}
				}
			});
		}

	}

	/**
	 * Runs backRecycle and finishes the given activity at once.
	 */
	public void backToLastPage(BaseFragmentActivity activity)
	{
		backRecycle();
		activity.finish();
	}

	public synchronized void displayInnerLoadView()
	{
		displayInnerLoadView(getString(R.string.loading_message));
	}

	public synchronized void displayInnerLoadView(int messageId)
	{
		displayInnerLoadView(getString(messageId));
	}

	
	/**
	 * Shows the overlay with a loading message; does nothing until setContentView has created
	 * mLoadView.
	 */
	public synchronized void displayInnerLoadView(String message)
	{
		if (mLoadView != null)
		{
			LoadingView loadView = (LoadingView) mLoadView.findViewById(R.id.loading_view);
			if (mLoadView.getVisibility() != View.VISIBLE)
			{
				mLoadView.setVisibility(View.VISIBLE);
			}
			loadView.showContent(message);
		}
	}

	public synchronized void displayInnerLoadView(int titleId, int descrId, boolean hasBtn, ActivityLoadHelper helper)
	{
		displayInnerLoadView(getString(titleId), getString(descrId), hasBtn, helper);
	}

	/**
	 * Shows the overlay in its error form; helper goes to LoadingView.showError for the retry
	 * action.
	 */
	public synchronized void displayInnerLoadView(String title, String descr, boolean hasBtn, ActivityLoadHelper helper)
	{
		if (mLoadView != null)
		{
			LoadingView loadView = (LoadingView) mLoadView.findViewById(R.id.loading_view);
			if (mLoadView.getVisibility() != View.VISIBLE)
			{
				mLoadView.setVisibility(View.VISIBLE);
			}
			loadView.showError(title, descr, hasBtn, helper);
		}
	}

	/**
	 * Wraps a LoadingListener as an ActivityLoadHelper, calling retry on each retry.
	 */
	public synchronized void displayInnerLoadView(int titleId, int descrId, boolean hasBtn, final LoadingListener listener)
	{
		displayInnerLoadView(titleId, descrId, hasBtn, new ActivityLoadHelper()
		{
			@Override
			public void retryAgain(View view)
			{
				listener.retry();
			}
		});
	}

	/**
	 * Wraps a click listener the same way and passes it the clicked view.
	 */
	public synchronized void displayInnerLoadView(String title, String descr, boolean hasBtn, final View.OnClickListener listener)
	{
		displayInnerLoadView(title, descr, hasBtn, new ActivityLoadHelper()
		{
			@Override
			public void retryAgain(View view)
			{
				listener.onClick(view);
			}
		});
	}

	/**
	 * Hides the overlay without removing it, so it can be shown again.
	 */
	public synchronized void hideInnerLoadView()
	{
		if (mLoadView != null)
		{
			if (mLoadView.getVisibility() != View.GONE)
			{
				mLoadView.setVisibility(View.GONE);
			}
			LogX.d(TAG, "hideInnerLoadView ");
		}
	}

	public void displayAlertMessage(int message)
	{
		displayAlertMessage(getString(message));
	}

	public void displayAlertMessage(String message)
	{
		DialogUtils.showMessage(this, mAlertDialogAccessor, null, message);
	}

	public void displayAlertDialog(int namesfelid, int messfelid)
	{
		DialogUtils.showTwoLineMessage(this, mAlertDialogAccessor, null, getString(namesfelid), getString(messfelid));
	}

	/**
	 * Uses the exit accessor, so confirming runs closeAppCheck and exits the application.
	 */
	protected void displayExitAppDialog()
	{
		DialogUtils.showConfirmMessage(this, mExitDialogAccessor, null, getText(R.string.url_error_format), getString(R.string.common_quit), getString(R.string.common_cancel));
	}

	/**
	 * Registered dialogs; a dialog's index in this list is its dialog id.
	 */
	private List<ConfirmDialog> mDialogs = new ArrayList<ConfirmDialog>();
	/**
	 * Maps each dialog to its id; used by displayDialog and to ignore duplicate registration.
	 */
	private Map<ConfirmDialog, Integer> mDialogMap = new HashMap<ConfirmDialog, Integer>();
	/**
	 * Ids currently shown; saved as visibility flags and dismissed in onDestroy.
	 */
	private Set<Integer> mDisplayedDialogs = new HashSet<Integer>();

	/**
	 * Looks up the id that registerDialog assigned, queues the dialog while paused, and otherwise
	 * shows it unless the activity is finishing. showDialog calls onCreateDialog once per id and
	 * onPrepareDialog before each show.
	 */
	public void displayDialog(ConfirmDialog accessor)
	{
		Integer id = mDialogMap.get(accessor);
		if (id == null)
		{
			throw new IllegalStateException("registerDialog must be called before displayDialog");
		}

		// Queued dialogs are shown by onPendingDialogs on the next resume.
		if (mIsPaused)
		{
			LogX.i(this, "Dialog (id=" + id + ") was not shown as the application was paused. Dialog will be shown onResume");
			mPendingDialogs.add(accessor);
			return;
		}
		if (!isFinishing())
		{
			showDialog(id);
			mDisplayedDialogs.add(id);
		}
	}

	protected void showStorageError()
	{
		// Replaces the overlay content with the storage error; retry shows the loading message and
		// notifies the registered retry callbacks.
		hideInnerLoadView();
		displayInnerLoadView(getString(R.string.storage_error), getString(R.string.url_error_descr), true, new ActivityLoadHelper()
		{
			@Override
			public void retryAgain(View view)
			{
				displayInnerLoadView();
				ActivityCallbackRegistry.getInstance().notifyRetry();
			}
		});
	}

	protected void showNotStorageId()
	{
		// Here the retry button opens the address change screen instead of retrying.
		hideInnerLoadView();
		LogX.d(TAG, "showNotStorageId() "+ SuningEBuyApplication.getInstance().mAddressInfo.getStoreStatue());
		displayInnerLoadView(getString(R.string.no_storage_id), getString(R.string.not_find_nearby_storage), true, new ActivityLoadHelper()
		{
			@Override
			public void retryAgain(View view)
			{
				skipToAddressChange();
			}
		});
	}

	protected void showLocationError()
	{
		hideInnerLoadView();
		displayInnerLoadView(getString(R.string.location_failed_title), getString(R.string.not_find_nearby_storage), true, new ActivityLoadHelper()
		{
			@Override
			public void retryAgain(View view)
			{
				skipToAddressChange();
			}
		});
	}

	/**
	 * Opens the address list with request code 1 and fromPage set to page_home.
	 */
	protected void skipToAddressChange()
	{
		Intent intent = new Intent(this, ReceiveAddrChangeListActivity.class);
		intent.putExtra("fromPage", "page_home");
		this.startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns true only when the store status is 1 and the store id is a real id. With status 1,
	 * an empty id shows the no-store error, -2 the location error and -1 the storage error, and
	 * each returns false. Any other status shows the loading overlay and returns false. Example:
	 * status 1 with id 7001 returns true and shows nothing.
	 */
	public boolean isNeedLoadData()
	{
		boolean ret = false;
		AddressInfo addressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
		String storeId = addressInfo.getStoreID();
		if (addressInfo.getStoreStatue() == 1)
		{
			if (TextUtils.isEmpty(storeId))
			{
				showNotStorageId();
			}
			else if ("-2".equals(storeId))
			{
				showLocationError();
			}
			else if ("-1".equals(storeId))
			{
				// 客户编码错误
				this.showStorageError();
			}
			else
			{
				ret = true;
			}
		}
		else
		{
			displayInnerLoadView();
		}
		return ret;
	}

	/**
	 * Assigns ids in registration order, so the first dialog gets 0 and the second 1; registering
	 * the same accessor again keeps its first id.
	 */
	public final synchronized void registerDialog(ConfirmDialog accessor)
	{
		Map<ConfirmDialog, Integer> map = mDialogMap;
		if (!map.containsKey(accessor))
		{
			List<ConfirmDialog> list = mDialogs;
			map.put(accessor, list.size());
			list.add(accessor);
		}
	}

	/**
	 * onToast(true) before makeText and show lets getPackageName return the fixed package name on
	 * the matched system version; onToast(false) restores the real name afterwards.
	 */
	public synchronized void displayToast(int resId)
	{
		onToast(true);
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
		onToast(false);
	}

	public synchronized void displayToast(CharSequence text)
	{
		onToast(true);
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		onToast(false);
	}

	/**
	 * Toast show in a specified place.
	 * @param gravity specify the gravity.
	 * @param xOffset pixels to move the toast to the right. A negative value
	 * to move to the left.
	 * @param yOffset pixels to move the toast down. A negative value to move
	 * up.
	 */
	public synchronized void displayToastPlace(CharSequence text, int gravity, int xOffset, int yOffset)
	{
		onToast(true);
		Toast pageErrorToast = Toast.makeText(this,text, Toast.LENGTH_SHORT);
		pageErrorToast.setGravity(gravity, xOffset, yOffset);
		pageErrorToast.show();
		onToast(false);
	}

	public synchronized void displayLongToast(CharSequence text)
	{
		onToast(true);
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		onToast(false);
	}

	/**
	 * Builds the dialog at index id modulo the number registered; for example id 3 with 3 dialogs
	 * uses index 0. Any exception, including a division by zero when nothing is registered, is
	 * logged and mDialog keeps its previous value.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		try
		{
			int size = mDialogs.size();
			mDialog = mDialogs.get(id % size).createDialog();
		}
		catch (Exception e)
		{
			LogX.je(this, e);
		}
		return mDialog;
	}

	public Dialog getDialogInstance(){
		return mDialog;
	}
	
	/**
	 * Lets the registered dialog refresh its content before each show; nothing runs when no dialog
	 * is registered or the dialog is null.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		if (mDialogs != null && mDialogs.size() > 0 && dialog != null)
		{
			int size = mDialogs.size();
			mDialogs.get(id % size).prepareDialog(dialog);
			super.onPrepareDialog(id, dialog);
		}

	}

	/**
	 * Copies the launch extras into the saved state. Then, for each registered index, the dialog
	 * saves its own state, and whether it is shown is stored under dialog_visibility plus the
	 * index.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (null != mBundle) {
			outState.putAll(mBundle);
		}

		if (mDialogs != null && mDialogs.size() > 0) {
			for (int i = mDialogs.size() - 1; i >= 0; --i) {
				mDialogs.get(i).saveState(outState, i);
				outState.putBoolean("dialog_visibility" + i,
						mDisplayedDialogs.contains(i));
			}
		}
		outState.putBoolean(WHETE_IS_KILLED, true);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows the dialogs queued while paused and empties the queue; the first call only creates the
	 * queue.
	 */
	protected void onPendingDialogs()
	{
		mIsPaused = false;
		if (mPendingDialogs != null)
		{
			for (ConfirmDialog accessor : mPendingDialogs)
			{
				displayDialog(accessor);
			}
			mPendingDialogs.clear();
		}
		else
		{
			mPendingDialogs = new ArrayList<ConfirmDialog>();
		}
	}

	/**
	 * Returns true when there is no active network, that is, when the device is offline.
	 */
	public boolean checkCurrentNetWork()
	{
		return NetUtils.getActiveNetwork(this) == null;
	}

	/**
	 * When offline, shows msg as a toast and returns true; with an active network, returns false
	 * and shows nothing.
	 */
	public boolean checkCurrentNetWork(String msg)
	{
		if (checkCurrentNetWork())
		{
			displayToast(msg);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Cart updates are posted to mHandler with what taken from the cartUpd extra (-1 when it is
	 * absent) and obj holding the current cart info, so subclasses get them in handleMessage. Exit
	 * sets mSource to 0 before finish, so finish does not relaunch the home tab. A download starts
	 * the updater only when no update is running and this activity is in the foreground.
	 */
	BroadcastReceiver mReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent == null || TextUtils.isEmpty(intent.getAction()))
			{
				return;
			}

			String action = intent.getAction();
			if ("com.mivaro.mobile.msd.updCart".equals(action)) // 购物车相关数据
			{
				LogX.d(TAG, "onReceive action: Constants.ACTION_CART_UPD: " + action);
				Message msg = mHandler.obtainMessage();
				msg.obj = CartManager.getInstance().getCart1Info();
				msg.what = intent.getIntExtra("cartUpd", -1);
				mHandler.sendMessage(msg);
			}
			else if ("android.intent.action.SUNINGEXIT".equals(action))
			{
				LogX.d(TAG, "onReceive action: Constants.ACTION_EXIT_BROADCAST: " + action);
				mSource = 0;
				finish();
			}
			else if ("downloaded".equals(action))
			{
				LogX.d(TAG, "onReceive action: Constants.ACTION_DOWNLOADED: " + action);
				if (!AppUpdater.isUpdating() && ApkUtil.isActivityOnForeground(BaseFragmentActivity.this))
				{
					mUpdate = new AppUpdater(BaseFragmentActivity.this);
					mUpdate.startUpdate(true);
				}
			}
		}
	};

	public void onTabVisibilityChange(boolean visible)
	{

	}

	public void setFrameActivity(SuningTabActivity activity)
	{
		mFrameActivity = activity;
	}

	/**
	 * With no tab host set, logs an exception instead of throwing.
	 */
	public void changeTab(int index)
	{
		if (mFrameActivity == null)
		{
			LogX.je(this, new RuntimeException("The frame activity is not initialized!"));
		}
		else
		{
			mFrameActivity.setTab(index);
		}
	}

	/**
	 * Toggles the soft keyboard: hides it if shown, shows it if hidden.
	 */
	protected void toggleKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Hides the keyboard for the focused view, unless the window's soft input mode is set to
	 * hidden or no view has focus.
	 */
	public void hideKeyboard2()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null)
		{
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected void hideKeyboard(View v)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Waits 500 ms on a Timer thread, then cancels the timer so its thread ends, and toggles the
	 * keyboard.
	 */
	protected void delayShowKeyboad(final EditText editText)
	{
		final Timer timer = new Timer();
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				timer.cancel();
				toggleKeyboard();
			}
		}, 500);
	}

	protected void showKeyboard(View v)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Holds the activity weakly so queued messages do not keep a destroyed activity alive;
	 * messages that arrive after it is collected are dropped.
	 */
	static class EBuyHandler extends Handler {
		WeakReference<BaseFragmentActivity> mmActivityReference;

		EBuyHandler(BaseFragmentActivity aCoupongGameActivity) {
			mmActivityReference = new WeakReference<BaseFragmentActivity>(aCoupongGameActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseFragmentActivity activity = mmActivityReference.get();
			if (activity != null) {
				activity.handleMessage(msg);
			}
		}
	};

	/**
	 * Empty hook that receives messages sent to mHandler, such as cart updates from mReceiver.
	 */
	public void handleMessage(Message msg) {
	};

	public String getPageStatisticsTitle() {
		return pageStatisticsTitle;
	}

	@Deprecated
	public synchronized void sendRequest(JSONProcessor processor,
			String... address) {
		processor.sendRequest(address);
	}

	@Deprecated
	public synchronized void sendRequest(JSONObjectParser processor,
			String... address) {
		processor.sendRequest(address);
	}

	@Deprecated
	public void setIsUseSliding(boolean is) {
	}

	/**
	 * Switches the tab host if one is set and records the tab name in its mLastTab, then brings
	 * the tab host forward with the given action.
	 */
	public void startTabActivity(int index, String tabRecord, String tabRecordAction)
	{
		if (mFrameActivity != null)
		{
			mFrameActivity.setTab(index);
			mFrameActivity.mLastTab = tabRecord;
		}

		startHomeActivity(tabRecordAction);
	}

	/**
	 * An empty action falls back to the home action; FLAG_ACTIVITY_CLEAR_TOP closes the screens
	 * above a running tab host instead of stacking a new one.
	 */
	public void startHomeActivity(String tabRecordAction)
	{
		Intent intent = new Intent();

		if (TextUtils.isEmpty(tabRecordAction))
			intent.setAction(" msd.tabChanedHome");
		else
			intent.setAction(tabRecordAction);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, SuningTabActivity.class);
		startActivity(intent);
	}
	//启动购物车
	public void startCartActivity()
	{
			// The cart screen is started with the singeleInstance extra set to true.
			Intent intent = new Intent(this, ShoppingCartActivity.class);
			intent.putExtra("singeleInstance", true);
			startActivity(intent);
	}

	/**
	 * true calls the platform finish directly, skipping the home relaunch and the end animation of
	 * the overriding finish.
	 */
	protected void finish(boolean isSkipActivity)
	{
		if (isSkipActivity)
		{
			super.finish();
		}
		else
		{
			finish();
		}
	}

	@Override
	public void finish()
	{
		// Sources 1, 2, 3 and 7 relaunch the home tab before closing; for example mSource 7 opens
		// the tab host with the home action, while 0 or 5 just close.
		if (mSource == 3 || mSource == 1
				|| mSource == 2 || mSource == 7)
		{
			startHomeActivity(" msd.tabChanedHome");
		}
		super.finish();
		// The transition is set right after super.finish; when this activity is embedded in a
		// parent, the parent applies it.
		if (isNeedEndAnim)
		{
			if (getParent() != null)
			{
				getParent().overridePendingTransition(this.enterAnimEnd, this.exitAnimEnd);
			} else
			{
				overridePendingTransition(this.enterAnimEnd, this.exitAnimEnd);
			}
		}
	}

	/**
	 * Takes the text after the last dot of the class name and looks it up in nameList; for example
	 * a.b.CityActivity gives CityActivity and returns true, and a null or empty name returns
	 * false.
	 */
	private boolean isUpShowActivity(String name)
	{
		boolean mark = false;
		if (!TextUtils.isEmpty(name))
		{
			int pos = name.split("\\.").length;
			String activityName = name.split("\\.")[pos - 1];// 获取activity类名
			int length = nameList.length;
			for (int i = 0; i < length; i++)
			{
				if (nameList[i].equals(activityName))
				{
					mark = true;
					break;
				}
			}
		}
		return mark;
	}

	/***
	 * activity执行动画操作
	 */
	private void activiyAmin(boolean mark)
	{
		// mark selects the slide-up animation with no exit animation; otherwise the pair set by
		// setStartActivity is used.
		if (isNeedStartAnim)
		{
			if (mark)
			{
				if (getParent() != null)
				{
					getParent().overridePendingTransition(R.anim.common_up_out, 0);
				}
				else
				{
					overridePendingTransition(R.anim.common_up_out, 0);
				}
			} else
			{
				if (getParent() != null)
				{
					getParent().overridePendingTransition(this.enterAnimStart, this.exitAnimStart);
				}
				else
				{
					overridePendingTransition( this.enterAnimStart, this.exitAnimStart);
				}
			}
		}
	}

	/**
	 * Each launch override picks the animation from the target class before the call and applies
	 * it right after, because overridePendingTransition must follow the start.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle bundle)
	{
		boolean showUpUnderDown = false;
		if (intent != null && intent.getComponent() != null)
		{
			showUpUnderDown = isUpShowActivity(intent.getComponent().getClassName());
		}
		super.startActivityForResult(intent, requestCode, bundle);
		activiyAmin(showUpUnderDown);
	}

	@Override
	public void startActivity(Intent intent)
	{
		boolean showUpUnderDown = false;

		if (intent != null && intent.getComponent() != null)
		{
			String className = intent.getComponent().getClassName();
			showUpUnderDown = isUpShowActivity(className);
		}
		super.startActivity(intent);
		activiyAmin(showUpUnderDown);
	}

	@Override
	public void startActivity(Intent intent, Bundle options)
	{
		boolean showUpUnderDown = false;

		if (intent != null && intent.getComponent() != null)
		{
			String className = intent.getComponent().getClassName();
			showUpUnderDown = isUpShowActivity(className);
		}
		super.startActivity(intent, options);
		activiyAmin(showUpUnderDown);
	}

	public boolean back()
	{
		return backRecycle();
	}

	/**
	 * Hook run by back handlers before they finish; the base returns false, and back returns its
	 * result.
	 */
	protected boolean backRecycle()
	{
		return false;
	}

	public final Drawable getResDrawable(int resId)
	{
		return getResources().getDrawable(resId);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	// 修改4.2.2 toast不显示问题，把toast所在的包名修改下
	private boolean is422ToastShow;
	/**
	 * The flag is set only when is is true and the system version recorded by the application
	 * equals 4.2.2; false always clears it.
	 */
	private void onToast(boolean is)
	{
		String sysVerson = SuningEBuyApplication.getInstance().sysVersion;
		is422ToastShow = is && "4.2.2".equals(sysVerson);
	}

	private static final String PACKAGE_NAME_FOR_422 = "com.mivaro.mobile";

	/**
	 * Returns the fixed package name only while a toast is being made on that version, and the
	 * real one at all other times.
	 */
	@Override
	public String getPackageName()
	{
		return is422ToastShow ? PACKAGE_NAME_FOR_422 : super.getPackageName();
	}

	// --------登陆相关--------//
	/** 是否跳转页面时要检测登陆 **/
	private boolean enableLoginPage;

	/**
	 * Receives the intent once login is confirmed, so the caller decides how to start it.
	 */
	public interface RedirectListener
	{
		void onStartActivity(Intent intent);
	}

	public void logonRedirect(final Intent intent)
	{
		logonRedirect(intent, new RedirectListener()
		{
			@Override
			public void onStartActivity(Intent anintent)
			{
				startActivity(anintent);
			}
		});
	}

	/**
	 * When logged in, starts the intent at once. Otherwise it opens the login screen and starts
	 * the intent only when the handler receives message 285; all other messages are ignored.
	 */
	public void logonRedirect(final Intent intent, final RedirectListener listener)
	{
		if (Login.isLogin())
		{
			listener.onStartActivity(intent);
		}
		else
		{
			autoLogin(new Handler()
			{
				@Override
				public void handleMessage(Message message)
				{
					switch (message.what)
					{
						case 285:
							if (intent != null)
							{
								listener.onStartActivity(intent);
							}
					}
				}
			});
		}
	}

	/**
	 * Opens the login screen and stores handler in a static field of LogonActivity; each later
	 * call replaces it.
	 */
	public void showLoginView(Handler handler)
	{
		FunctionUtils.redirectActivity(this, LogonActivity.class);
		LogonActivity.mJumpActivityHandler = handler;
	}

	/**
	 * Same flow, with loginId passed as an extra.
	 */
	public void showLoginView(Handler handler, String loginid)
	{
		Intent i = new Intent();
		i.setClass(this, LogonActivity.class);
		i.putExtra("loginId", loginid);
		startActivity(i);
		LogonActivity.mJumpActivityHandler = handler;
	}

	/**
	 * A null bundle starts the login screen with no extras.
	 */
	public void showLogonView(Handler handler, Bundle bundle)
	{
		Intent i = new Intent();
		i.setClass(this, LogonActivity.class);
		if (bundle != null)
		{
			i.putExtras(bundle);
		}
		startActivity(i);
		LogonActivity.mJumpActivityHandler = handler;
	}

	// ----------启动Activity-------//
	public void startActivity(Class classes, Intent intent)
	{
		intent.setClass(this, classes);
		this.startActivity(intent);
	}

	// -------webView相关--------//
	private String pageStatisticsTitle;

	/**
	 * Tags the launch with a statistics title built from pageStatisticsTitle.
	 */
	public void startWebview(Intent intent)
	{
		intent.setClass(this, WebViewActivity.class);
		intent.putExtra("webview_source",WebviewUtils.genWapStatisticTitle(pageStatisticsTitle));
		startActivity(intent);
	}

	/**
	 * A request code of -1 is replaced by 4097.
	 */
	public void startWebviewForResult(Intent intent, int requestCode)
	{
		intent.setClass(this, WebViewActivity.class);
		intent.putExtra("webview_source",WebviewUtils.genWapStatisticTitle(pageStatisticsTitle));

		if (requestCode == -1)
			startActivityForResult(intent, 4097);
		else
			startActivityForResult(intent, requestCode);
	}

	// --------获取用户信息--------//
	public abstract static class UserInvokeListener {
		public abstract void sucess();

		/**
		 * Returning true from fail suppresses the default login error toast.
		 */
		public boolean fail() {
			return false;
		}
	}

	/**
	 * 获取用户信息
	 * 
	 * @param listener
	 */
	public void getUserInfo(final UserInvokeListener listener) {
		// Cached user info reports success at once with no request. When logged in, the info is
		// requested. Otherwise login opens: on 285 it reports success if the info arrived
		// meanwhile and requests it if not; on 328 it calls fail and shows the error toast unless
		// fail returns true. With a null listener, a failure shows nothing.
		if (SuningEBuyApplication.getInstance().mUserInfo != null) {
			if (listener != null) {
				listener.sucess();
			}
			return;
		}

		if (Login.isLogin()) {
			reqUserInfo(listener);
		} else {
			autoLogin(new Handler() {
				public void handleMessage(Message message) {
					switch (message.what) {
					case 285:
						if (SuningEBuyApplication.getInstance().mUserInfo != null) {
							if (listener != null) {
								listener.sucess();
							}
						} else {
							reqUserInfo(listener);
						}
						break;
					case 328:
						if (listener != null) {
							if (!listener.fail()) {
								displayToast(R.string.lgoin_error);
							}
						}
						break;
					}
				}
			});
		}
	}

	public void getUserInfo() {

		// Refreshes user info silently when logged in; otherwise does nothing.
		if (Login.isLogin())
			reqUserInfo(null);
	}

	/**
	 * Sends the request with a main-looper handler and shows the loading overlay, which every
	 * reply hides. 1010 reports success, 1011 reports failure with the same toast rule, and 1012
	 * opens the login screen with this same handler.
	 */
	final void reqUserInfo(final UserInvokeListener listener) {
		new UserInfoRequest(new Handler(getMainLooper()) {
			public void handleMessage(final android.os.Message message) {
				hideInnerLoadView();
				switch (message.what) {
				case 1010:
					if (listener != null) {
						listener.sucess();
					}
					break;
				case 1011:
					if (listener != null) {
						if (!listener.fail()) {
							displayToast(R.string.lgoin_error);
						}
					}
					break;
				case 1012:
					autoLogin(this);
					break;
				}
			};
		}).sendRequest();
		displayInnerLoadView();
	}

	// ---------Get Set---------//
	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Opens the login screen with the given handler, or with mLoginHandler when it is null; always
	 * returns false.
	 */
	public boolean autoLogin(Handler jumpActivityHandler) {
		if (jumpActivityHandler == null)
			showLoginView(this.mLoginHandler);
		else
			showLoginView(jumpActivityHandler);
		return false;
	}

	LoginListener2 loginListener;
	/**
	 * 处理mLoginHandler发出的消息，设置有用户登录状态改变时要处理的消息
	 */
	private Handler mLoginHandler = new Handler() {
		// 285 reaches loginListener as success and 328 as failure; without a listener, nothing
		// happens.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 285: {
				if (loginListener != null) {
					loginListener.onLoginSuccess();
				}
			}
				break;
			case 328: {
				if (loginListener != null) {
					loginListener.onLoginFailed();
				}
			}
				break;
			}
		}
	};

	/**
	 * Acts only when the url holds both adTypeCode and adId, and passes the text after the first
	 * question mark; with no question mark, the whole url is passed.
	 */
	private void resolveSecretCode(String url) {
		if (url.contains("adTypeCode") && url.contains("adId")) {
			showSecretCodeJumpDialog(url.substring(url.indexOf("?") + 1));
		}
	}

	private String msgTitle;

	/**
	 * Splits the query on & and needs at least four pairs, reading values by position. The third
	 * value is the title and the fourth the description; on confirm, the first and second values
	 * go to PageLauncher. For example, adTypeCode=5&adId=9&t=Sale&d=Today shows Sale and Today,
	 * and confirming launches with 0, 5 and 9.
	 */
	private void showSecretCodeJumpDialog(final String adUrl) {
		final String[] split = adUrl.split("&");
		if (split == null || split.length < 4) {
			return;
		}
		final String adTitle = split[2].split("=")[1];
		final String adDesc = split[3].split("=")[1];
		View.OnClickListener cancel = new View.OnClickListener() {

			public void onClick(View v) {

			}
		};
		View.OnClickListener clickListener = new View.OnClickListener() {
			public void onClick(View v) {
				String adTypeCode = split[0].split("=")[1];
				String adId = split[1].split("=")[1];
				new PageLauncher(BaseFragmentActivity.this).launch(
						0, adTypeCode, adId);
			}
		};
		ConfirmDialog confirmDialog = DialogUtils.createConfirmAccessor(
				BaseFragmentActivity.this, clickListener, cancel);
		DialogUtils.showTitledMessage(BaseFragmentActivity.this,
				confirmDialog, msgTitle, adTitle, adDesc, getResources()
						.getString(R.string.common_menu_enterPayments),
				getResources().getString(R.string.common_cancel));
	}

	/**
	 * Runs on every resume: when the satellite menu button is visible, the cart count badge is
	 * hidden.
	 */
	private void updatePopupMenu() {
		View sateView =findViewById(R.id.sate_menu);
		if (sateView != null) {
			boolean button =  sateView.getVisibility() == View.VISIBLE ;
			if (button) {
				findViewById(R.id.cart_number).setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Sets the icon and visibility; a null listener keeps any listener set earlier.
	 */
	public void setRightIcon(int iconId, int visibility, android.view.View.OnClickListener clickListener)
	{
		ImageView rightIcon = (ImageView) findViewById(R.id.right_text_icon);
		if (rightIcon != null)
		{
			rightIcon.setImageResource(iconId);
			rightIcon.setVisibility(visibility);
			if (clickListener != null)
			{
				rightIcon.setOnClickListener(clickListener);
			}

		}
	}

	/**
	 * Returns an empty string when there is no address info or no store id.
	 */
	public String getStoreId()
	{
		AddressInfo info = SuningEBuyApplication.getInstance().mAddressInfo;
		if (info != null&& !TextUtils.isEmpty(info.getStoreID()))
		{
			return info.getStoreID();
		}
		else
		{
			return "";
		}

	}

	/**
	 * activity 生命周期
	 * 
	 * @return : -1:未执行生命周期 ，0：create() ，1:resume() , 2:pause() , 3:destory()
	 */
	synchronized public boolean isOnResume() {
		return 1 == mActivityStatue ? true : false;
	}

	/** 会话id统计参数，sessionid随请求发送 */
	synchronized private void statisticsSessionId() {
		// The session id is the MD5 of the current time, down to milliseconds, followed by the
		// device id, so each return from background gets a new id.
		String data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS")
				.format(new Date());
		String sessionId = data
				+ SuningEBuyConfig.getInstance().getDeviceId();
		StatisticsProcessor
				.setSessionID(SNEncryptionUtil.getMD5Str(sessionId));
	}

}
