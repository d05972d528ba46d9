/*
 * Serves as the base for SDK screens that show a title bar (title, optional right button, back
 * button) above one fragment container. onCreate inflates the layout, caches the fragment manager
 * and installs the default back handler. The title and fragment helpers depend on that, so they
 * work only after onCreate has run. Fragment changes target R.id.layout_frament and commit while
 * allowing state loss.
 */
package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;

public class BaseActivity extends RootActivity {
	/**
	 * Stays null until onCreate, so the fragment helpers throw a NullPointerException if called
	 * earlier.
	 */
	protected FragmentManager fragmentManager;

	public BaseActivity() {
	}

	/**
	 * An add leaves any fragment already in the container in place and stacks the new one on top;
	 * the back stack entry has no name.
	 */
	public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		ft.add(R.id.layout_frament, fragment, tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}

		// This commit does not throw after the activity has saved its state, but a transaction
		// made then can be lost if the activity is restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * These overloads pass a null tag; this one also skips the back stack, so Back cannot undo the
	 * replace.
	 */
	public void replaceFragment(Fragment fragment) {
		this.replaceFragment(fragment, null, false);
	}

	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		this.replaceFragment(fragment, null, addToBackStack);
	}

	public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		ft.replace(R.id.layout_frament, fragment, tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}

		ft.commitAllowingStateLoss();
	}

	/**
	 * Each call shows the button, sets its text from a string resource and replaces any earlier
	 * listener; nothing here hides it again.
	 */
	public void setRightButton(int resId, View.OnClickListener onClickListener) {
		Button rightButton = (Button) this.findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(resId);
		rightButton.setOnClickListener(onClickListener);
	}

	public void setTitleText(int resId) {
		TextView titleText = (TextView) this.findViewById(R.id.title);
		titleText.setText(resId);
	}

	public void setTitleText(String title) {
		TextView titleText = (TextView) this.findViewById(R.id.title);
		titleText.setText(title);
	}

	public void setAdaptiveTitle(String title) {
		TextView titleText = (TextView) this.findViewById(R.id.title);
		// Titles over 16 characters get 15sp and 13 to 16 characters get 17sp.
		// Shorter titles keep the current size.
		if (title.length() > 16) {
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		} else if (title.length() > 12) {
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
		}

		titleText.setText(title);
	}

	@Override
	protected View getContentLayout() {
		// Handing the root layout back lets RootActivity.onDestroy clear its background and
		// children.
		return this.findViewById(R.id.layout_base);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.recharge_activity_sdk_base);
		this.fragmentManager = this.getSupportFragmentManager();
		this.setBackListener(null); // null installs the default back handler
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	/**
	 * Passing a listener replaces the default handler completely, so it must do its own keyboard
	 * hiding and back navigation if those are still wanted.
	 */
	public void setBackListener(View.OnClickListener listener) {
		Button backButton = (Button) this.findViewById(R.id.btn_back);
		// This call also re-shows a button hidden by hideBackButton.
		backButton.setVisibility(View.VISIBLE);
		if (listener == null) {
			backButton.setOnClickListener(new BackButtonClickListener(this));
		} else {
			backButton.setOnClickListener(listener);
		}

	}

	public void hideBackButton() {
		Button backButton = (Button) this.findViewById(R.id.btn_back);
		// The button also gives up its layout space.
		backButton.setVisibility(View.GONE);
	}

	/**
	 * The default handler hides the soft keyboard first so it is not left open over the previous
	 * screen, then performs a normal back press.
	 */
	private static class BackButtonClickListener implements View.OnClickListener {
		final BaseActivity activity;

		BackButtonClickListener(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			KeyboardUtil.hideKeyboard(this.activity);
			this.activity.onBackPressed();
		}
	}
}
