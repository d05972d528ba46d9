/*
 * Base for SDK screens that share one layout with a title bar and a fragment area. onCreate
 * inflates that layout, caches the support FragmentManager and wires the back button, and the
 * other methods then work on that view tree. Fragments are added to or swapped into a single
 * container, and the title and right-hand button are set in the same layout, so each of these
 * calls needs onCreate to have run first.
 */
package com.mivaro.mobile.paysdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.util.KeyboardUtil;

abstract public class BaseActivity extends RootActivity
{
	/**
	 * Set in onCreate and null before it, so addFragment and replaceFragment must not be called
	 * earlier.
	 */
	protected FragmentManager fragmentManager;

	public void addFragment(Fragment fragment, String tag, boolean addToBack)
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.layout_frament, fragment, tag);
		if (addToBack)
		{
			transaction.addToBackStack(null);
		}
		// Commits even after the activity state is saved, accepting that this change can be lost
		// on restore.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * The shorter overloads all call the three-argument version, so a subclass that overrides it
	 * also changes where these place fragments.
	 */
	public void replaceFragment(Fragment fragment)
	{
		replaceFragment(fragment, null, false);
	}

	public void replaceFragment(Fragment fragment, String tag)
	{
		replaceFragment(fragment, tag, false);
	}

	public void replaceFragment(Fragment fragment, boolean addToBack)
	{
		replaceFragment(fragment, null, addToBack);
	}

	public void replaceFragment(Fragment fragment, String tag, boolean addToBack)
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.layout_frament, fragment, tag);
		if (addToBack)
		{
			transaction.addToBackStack(null);
		}
		transaction.commitAllowingStateLoss();
	}
	public void setRightButton(int id,
			android.view.View.OnClickListener listener)
	{
		Button bt = (Button) findViewById(R.id.btn_right);
		bt.setVisibility(View.VISIBLE);
		bt.setText(id);
		bt.setOnClickListener(listener);
	}

	public void setTitleText(int titleId)
	{
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(titleId);
	}

	public void setTitleText(String titleName)
	{
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(titleName);
	}

	@Override
	protected View getBaseView()
	{
		return findViewById(R.id.layout_base);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdk_activity_sdk_base);
		fragmentManager = getSupportFragmentManager();
		// Must follow setContentView, because the back button is looked up in the layout just
		// inflated.
		setBackButtonListener(null);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onUserLeaveHint()
	{
		super.onUserLeaveHint();
	}

	public void setBackButtonListener(
			android.view.View.OnClickListener listener)
	{
		Button bt = (Button) findViewById(R.id.btn_back);
		bt.setVisibility(View.VISIBLE);
		// A null listener installs the default action: hide the soft keyboard, then act as the
		// system Back key.
		if(listener==null){
			bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					KeyboardUtil.hideKeyboard(BaseActivity.this);
					BaseActivity.this.onBackPressed();
				}
			});
		}else bt.setOnClickListener(listener);
	}
	
	void hideBackButton() {
		Button bt = (Button) findViewById(R.id.btn_back);
		bt.setVisibility(View.GONE);
	}
}
