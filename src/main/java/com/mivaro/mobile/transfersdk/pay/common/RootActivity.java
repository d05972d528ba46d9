package com.mivaro.mobile.transfersdk.pay.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.transfersdk.pay.SdkSessionManager;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

/**
 * Common base for the SDK activities. It logs lifecycle steps, registers with AppManager and
 * resets the resource configuration.
 */
public abstract class RootActivity extends FragmentActivity {
	private String activityName = this.getClass().getSimpleName();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void finalize() throws Throwable {
		LogUtils2.info("main", String.format("finalize %s", this.activityName));
		super.finalize();
	}

	protected View getBaseLayout() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils2.info("main", String.format("onCreate %s", this.activityName));
		// requestWindowFeature has to run before setContentView, which subclasses call
		// only after this method returns.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Resources res = this.getResources();
		// A default Configuration applied to the shared Resources sets font scale back to 1, so
		// text ignores the system font size setting.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		// Every SDK activity is pushed here on create.
		SdkSessionManager.getInstance().pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkSessionManager.getInstance().removeActivity(this);
		// Runs after super.onDestroy. Subclasses whose getContentLayout returns null skip the
		// cleanup.
		if (this.getBaseLayout() != null) {
			this.recycleView(this.getBaseLayout());
		}

		// Destroying any SDK activity marks the SDK as not started, not only the last one.
		SNTransferPay.getInstance().setSDKStart(false);
		LogUtils2.info("main", String.format("onDestroy %s", this.activityName));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils2.info("main", String.format("onNewIntent %s", this.activityName));
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtils2.info("main", String.format("onPause %s", this.activityName));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtils2.info("main", String.format("onRestart %s", this.activityName));
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils2.info("main", String.format("onResume %s", this.activityName));
		// Appends the class name on every resume, so returning to an activity records it again.
		SdkSessionManager.getInstance().appendPath(this.getClass().getSimpleName());
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtils2.info("main", String.format("onStart %s", this.activityName));
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils2.info("main", String.format("onStop %s", this.activityName));
	}

	/**
	 * Clears the background and, for a ViewGroup, removes all children. A null view is ignored.
	 */
	private void recycleView(View view) {
		if (view != null) {
			view.setBackgroundResource(0);
		}

		if (view instanceof ViewGroup) {
			((ViewGroup) view).removeAllViews();
		}

	}
}
