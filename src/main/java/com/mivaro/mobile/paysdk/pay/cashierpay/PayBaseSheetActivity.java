/*
 * Base for the bottom-sheet pay activities: it inflates a layout with a single fragment container
 * and offers helpers that add or replace fragments there, with or without custom animations and
 * with an optional back-stack entry. Every helper commits with commitAllowingStateLoss.
 * popFragmentBackAnim handles returning from a pushed page: it either starts QPayFirstActivity or
 * clears the back stack and shows a new NewPayFragment built from the returned bundle.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;

/**
 * 所有底部弹框的父activity
 * 
 */
public class PayBaseSheetActivity extends RootActivity {

	/**
	 * Set in onCreate, so the fragment helpers may only be called after it.
	 */
	protected FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheet_pay_activity_base);
		mFragmentManager = getSupportFragmentManager();
	}

	public void addFragmentWithAnim(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// 动画全部可设置，可在value/anim文件夹下设置
		// 进入：从右边滑入；退出：从左边滑出；
		// 回退进入：从左边滑入；回退退出：从右边滑出；
		ft.setCustomAnimations(R.anim.sheet_pay_horizontal_right_in, R.anim.sheet_pay_horizontal_left_out,
				R.anim.sheet_pay_horizontal_left_in, R.anim.sheet_pay_horizontal_right_out);
		// add keeps the fragments already in the container and stacks the new one over them,
		// unlike the replace helpers below, which remove them.
		ft.add(R.id.sheet_pay_base_container, fragment, tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		// commitAllowingStateLoss lets the commit run even after the state has been saved, at the
		// cost that the change may be missing if the activity is later restored.
		ft.commitAllowingStateLoss();
	}
	
	public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.add(R.id.sheet_pay_base_container, fragment,tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	public void replaceFragmentWithAnim(Fragment fragment, String tag, boolean addToBackStack, int in) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// Only the enter animation is given; 0 in the other three slots means no animation for
		// exit, pop-enter and pop-exit.
		ft.setCustomAnimations(in,0, 0, 0);
		ft.replace(R.id.sheet_pay_base_container, fragment,tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}
	
	public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.sheet_pay_base_container, fragment,tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}
	
	public void replaceFragmentBackAnim(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// Only the pop-exit slot has an animation; the enter and exit slots are 0.
		ft.setCustomAnimations(0, 0, 0, R.anim.sheet_pay_horizontal_right_out);
		ft.replace(R.id.sheet_pay_base_container, fragment,tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}
	

	/**
	 * Back from a page that was pushed over the main pay page, with what the user chose there
	 * (cashierBean and checkedModel): the main page is shown again for that channel. The add-a-card
	 * entry (pay type 2007) opens quick pay's card page instead.
	 */
	public void popFragmentBackAnim(Bundle bundle, String tag) {
		LogUtils.d("PayBaseSheetActivity", "back from " + tag);
		CashierResponseInfoBean cashierBean = bundle.getParcelable("cashierBean");
		int checkedModel = bundle.getInt("checkedModel");
		// The bounds check keeps get() from throwing. Bundle.getInt gives 0 for a missing key, so
		// the first pay mode is tested then; with three modes, checkedModel 3 fails the check and
		// falls through to the pay page.
		if (cashierBean != null && checkedModel >= 0 && checkedModel < cashierBean.getPayModeStamp().size()
				&& "2007".equals(cashierBean.getPayModeStamp().get(checkedModel).getPayTypeCode())) {
			Intent intent = new Intent(this, QPayFirstActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			// Returning here leaves this activity's back stack and fragments as they were.
			return;
		}
		if (mFragmentManager.getBackStackEntryCount() > 0) {
			// null with POP_BACK_STACK_INCLUSIVE pops every entry, and the immediate variant runs
			// synchronously, so the replace below works on an empty stack.
			mFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		NewPayFragment payFragment = new NewPayFragment();
		payFragment.setArguments(bundle);
		// Not added to the back stack, so the new pay page becomes the bottom of the container.
		replaceFragmentBackAnim(payFragment, NewPayFragment.class.getSimpleName(), false);
	}

	@SuppressWarnings("unchecked")
	protected final <T extends View> T getView(int viewId) {
		return (T) findViewById(viewId);
	}
}
