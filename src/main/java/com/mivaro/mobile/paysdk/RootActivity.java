/*
 * Root of the SDK activity hierarchy. At creation it requests a window without a title and resets
 * the resource configuration to defaults, and on destroy it strips the view that a subclass
 * returns from getBaseView. Key presses reach normal handling only when the progress dialog
 * manager accepts them.
 */
package com.mivaro.mobile.paysdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.paysdk.config.ActivityStack;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * Every SDK activity logs its lifecycle under its concrete class name, pushes itself onto
 * ActivityStack in onCreate and takes itself off it in onDestroy.
 */
abstract public class RootActivity extends FragmentActivity
{
	private String className = getClass().getSimpleName();

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void finalize() throws Throwable
	{
		Logger.info("main", String.format("finalize %s", className));
		super.finalize();
	}

	protected View getBaseView()
	{
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.info("main", String.format("onCreate %s", className));
		// Runs before any subclass calls setContentView, because a window feature must be
		// requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Resources resources = getResources();
		Configuration configuration = new Configuration();
		// Replaces the resource configuration with defaults, so values such as font scale come
		// from those defaults rather than from the device settings.
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		ActivityStack.getInstance().pushActivity(this);
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
		// Subclasses return their root layout from getBaseView; the base version returns null, so
		// nothing is cleared for it.
		if (getBaseView() != null)
		{
			clearView(getBaseView());
		}
		Logger.info("main", String.format("onDestroy %s", className));
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		Logger.info("main", String.format("onNewIntent %s", className));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Logger.info("main", String.format("onPause %s", className));
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		Logger.info("main", String.format("onRestart %s", className));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Logger.info("main", String.format("onResume %s", className));
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Logger.info("main", String.format("onStart %s", className));
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Logger.info("main", String.format("onStop %s", className));
	}

	/**
	 * Clears the background and removes only the direct children of a ViewGroup; deeper
	 * descendants are not visited.
	 */
	private void clearView(View mainView)
	{
		if (mainView != null)
		{
			mainView.setBackgroundResource(0);
		}
		if (mainView instanceof ViewGroup)
		{
			((ViewGroup) mainView).removeAllViews();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When handleKeyEvent returns false, the key is reported as not handled and the activity's
		// default key handling is skipped.
		if (ProgressDialogManager.getInstance().handleKeyEvent(keyCode, event)) {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
}
