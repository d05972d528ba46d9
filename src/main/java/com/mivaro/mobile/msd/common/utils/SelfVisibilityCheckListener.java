/*
 * Stores the inverse of the check box state under secretCodeSelfCanSee in SuningSP, so checking
 * the box saves false and unchecking it saves true.
 */
package com.mivaro.mobile.msd.common.utils;

import android.widget.CompoundButton;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

/**
 * 
 * @see 是否可见的监听
 *
 */
final class SelfVisibilityCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		SuningSP.getInstance().putPreferencesVal("secretCodeSelfCanSee", !isChecked);
	}
}
