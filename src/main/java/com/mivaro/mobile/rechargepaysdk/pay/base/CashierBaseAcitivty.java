/*
 * Hosts the sheet-style recharge screens. onCreate sets the sheet layout and caches the fragment
 * manager. The remaining methods add or replace fragments in sheet_recharge_base_container, with
 * or without animations, and commit while allowing state loss.
 */
package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mivaro.mobile.rechargepaysdk.pay.R;

public class CashierBaseAcitivty extends RootActivity {
	/**
	 * Stays null until onCreate, so the fragment methods must not be called before it.
	 */
	protected FragmentManager fragmentManager;

	public CashierBaseAcitivty() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sheet_recharge_activity_base);
		this.fragmentManager = this.getSupportFragmentManager();
	}

	public void addFragmentWithAnim(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		// The argument order is enter, exit, pop-enter, pop-exit: a new fragment slides in from
		// the right while the old one leaves left, and Back reverses this.
		ft.setCustomAnimations(R.anim.sheet_recharge_horizontal_right_in, R.anim.sheet_recharge_horizontal_left_out, R.anim.sheet_recharge_horizontal_left_in, R.anim.sheet_recharge_horizontal_right_out);
		ft.add(R.id.sheet_recharge_base_container, fragment, tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}

		ft.commitAllowingStateLoss();
	}

	public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		ft.add(R.id.sheet_recharge_base_container, fragment, tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}

		ft.commitAllowingStateLoss();
	}

	public void replaceFragmentWithAnim(Fragment fragment, String tag, boolean addToBackStack, int animType) {
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		// Only the caller's enter animation is used; the zeros mean no animation for the exit or
		// for either pop direction.
		ft.setCustomAnimations(animType, 0, 0, 0);
		ft.replace(R.id.sheet_recharge_base_container, fragment, tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}

		ft.commitAllowingStateLoss();
	}

	public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		ft.replace(R.id.sheet_recharge_base_container, fragment, tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}

		ft.commitAllowingStateLoss();
	}
}
