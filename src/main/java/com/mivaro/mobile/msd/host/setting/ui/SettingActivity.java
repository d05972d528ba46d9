/*
 * Runs the settings screen, which shows the app version and the current cache size. It offers
 * cache clearing behind a confirm dialog and links to the about page, a version check and address
 * management. The logout row appears only for a logged-in user. Cache-clearing outcomes arrive as
 * messages to handleMessage, which re-reads the size shown and toasts success or failure. Address
 * management goes through checkLoginThen, which either dispatches at once or shows the login view
 * with a listener carrying the same view id.
 */
package com.mivaro.mobile.msd.host.setting.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.home.update.VersionCheck;
import com.mivaro.mobile.msd.host.version.ui.AppUpdater;
import com.mivaro.mobile.msd.host.vi.DataCleanManager;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrListActivity;
import com.mivaro.mobile.msd.utils.ConfirmDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.utils.ApkUtil;
import com.mivaro.mobile.sdk.utils.FunctionUtils;

public class SettingActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	final static String TAG = SettingActivity.class.getSimpleName();
	private TextView versionText;
	private TextView clearCacheButton;
	ConfirmDialog cacheHelper;
	long startTime;
	long endTime;
	private ImageView arrowImage;
	private TextView titleText;
	private SuningEBuyApplication app = SuningEBuyApplication.getInstance();
	public LinearLayout logoutLayout;
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 37129 re-reads the cache size from DataCleanManager before toasting success; if
		// reading or setting the size throws, the failure toast is shown instead of the success
		// one.
		case 37129:
			try {
				cacheSizeText.setText(DataCleanManager
						.getTotalCacheSize(SettingActivity.this));
				ToastUtil.showMessage(R.string.clear_cache_success);
			} catch (Exception e) {
				LogX.d(TAG, e.toString());
				ToastUtil.showMessage(R.string.clear_cache_fail);
			}
			break;
		// Message 37130 only reports failure and leaves the shown size as it was.
		case 37130:
			ToastUtil.showMessage(R.string.clear_cache_fail);
			break;
		default:
			break;
		}
	}

	/**
	 * Created along with the other field initializers, before onCreate runs, and given this
	 * activity.
	 */
	Thread thread = new SettingThread(this);

    private TextView cacheSizeText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_activity_setting, true);
		setPageTitle(R.string.action_settings);
        setBackBtnOnClickListener(this);
        initView() ;

    }

    private void initView() {
        versionText = (TextView) findViewById(R.id.sub_version);
        clearCacheButton = (TextView) findViewById(R.id.clear_cache_button);
        arrowImage = (ImageView) findViewById(R.id.arrow);
        titleText = (TextView) findViewById(R.id.sub_version_text);
        mUpdate = new AppUpdater(this);
        mUpdate.setUpdateListener(new SettingUpdateListener(this));
        mUpdate.checkUpdate(false);
		cacheSizeText = (TextView)findViewById(R.id.cache_size);
		logoutLayout = (LinearLayout)this.findViewById(R.id.logoout_service_layout);
		try {
			// The size is read once here; on an exception only the stack trace is printed and the
			// label keeps its layout text.
			cacheSizeText.setText(DataCleanManager.getTotalCacheSize(this));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Login state is read only once, at creation, and the click listener is attached only in
		// the logged-in branch, so a hidden row never has one.
		if (!Login.isLogin()) {
			logoutLayout.setVisibility(View.GONE);
		} else {
			logoutLayout.setVisibility(View.VISIBLE);
			logoutLayout.setOnClickListener(new LogoutClickListener(this));
		}
		
        cacheHelper = DialogUtils.createConfirmDialog(this, new CacheDialogPositiveListener(this),
                new CacheDialogNegativeListener(this));

        clearCacheButton.setOnClickListener(new ClearCacheClickListener(this));
        // The label is the application's versionName with a V in front, e.g. a versionName of 2.3
        // shows as V2.3.
        versionText.setText("V"+app.getVersionName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppUpdater.isUpdatePending() && ApkUtil.isActivityOnForeground(SettingActivity.this)) {
        	mUpdate = new AppUpdater(mFrameActivity);
			mUpdate.setAutoCheck(true);
			mUpdate.checkUpdate(false);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogX.d(TAG, " onDestroy ");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sub_title_back:
			finish();
			break;
		case R.id.address_manager:
			// Address management requires a login, handled by checkLoginThen.
			checkLoginThen(R.id.address_manager);
			break;
		case R.id.clear_cache_layout:
			showClearCacheDialog();
			break;
		case R.id.about:
			FunctionUtils.redirectActivity(this, AboutActivity.class);

			break;
		case R.id.check_version:
			// Constructing VersionCheck is all that happens here; the instance is not kept in any
			// field.
			new VersionCheck(SettingActivity.this, false);

			break;
		default:
			break;
		}
	}

	/**
	 * 清除缓存
	 */
	private void showClearCacheDialog() {
		// A new confirm dialog with fresh clear-cache listeners is built on every tap; it has no
		// title and uses the clear-cache message, confirm text and the SDK cancel text.
		DialogUtils.showConfirmDialog(
				this,
				DialogUtils.createConfirmDialog(SettingActivity.this, new ClearCachePositiveListener(this),
						new ClearCacheNegativeListener(this)),
				null,
				getString(R.string.clear_cache_message),
				getString(R.string.clear_cache_yes),
				getString(R.string.sdk_cancel));
	}

	/**
	 * A logged-in user gets the action dispatched at once; otherwise the login view is shown with
	 * a LoginResultListener that carries the same action id.
	 */
	protected void checkLoginThen(final int action) {
		if (Login.isLogin()) {
			dispatchAction(action);
		} else {
			showLoginForAction(action);
		}
	}

	protected void showLoginForAction(final int action) {
		showLoginView(new LoginResultListener(this, action));

	}

	/**
	 * Only R.id.address_manager has a target, the address list; any other id does nothing.
	 */
	protected void dispatchAction(final int action) {
		switch (action) {
		case R.id.address_manager:
			FunctionUtils.redirectActivity(this, ReceiveAddrListActivity.class);
			break;
		default:
			break;
		}
	}
}
