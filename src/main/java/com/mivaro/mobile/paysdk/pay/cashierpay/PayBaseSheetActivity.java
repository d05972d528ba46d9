package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;

/**
 * 所有底部弹框的父activity
 * 
 */
public class PayBaseSheetActivity extends RootActivity {

	protected FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheet_pay_activity_base);
		// The fragment helpers below use this manager, so none of them may be called before
		// onCreate.
		mFragmentManager = getSupportFragmentManager();
	}

	/**
	 * Adds on top of whatever is already in the container instead of replacing it. When
	 * addToBackStack is true, back pops it with the reverse animations.
	 */
	public void addFragmentWithAnim(Fragment fragment, String tag, boolean addToBackStack) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// 动画全部可设置，可在value/anim文件夹下设置
		// 进入：从右边滑入；退出：从左边滑出；
		// 回退进入：从左边滑入；回退退出：从右边滑出；
		ft.setCustomAnimations(R.anim.sheet_pay_horizontal_right_in, R.anim.sheet_pay_horizontal_left_out,
				R.anim.sheet_pay_horizontal_left_in, R.anim.sheet_pay_horizontal_right_out);
		ft.add(R.id.sheet_pay_base_container, fragment, tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		// Commits even after state has been saved, without throwing IllegalStateException. The
		// change can be lost if the activity is then recreated.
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
		// Only the enter animation is set. Exit and both pop animations are 0, meaning none.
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
		// Only the pop-exit animation is set. It therefore plays only when this transaction is
		// popped, which needs addToBackStack to be true.
		ft.setCustomAnimations(0, 0, 0, R.anim.sheet_pay_horizontal_right_out);
		ft.replace(R.id.sheet_pay_base_container, fragment,tag);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}
	

	/**
	 * Unchecked cast: the caller's target type must match the view's real class, or a
	 * ClassCastException occurs at the assignment.
	 */
	@SuppressWarnings("unchecked")
	protected final <T extends View> T getView(int viewId) {
		return (T) findViewById(viewId);
	}
}
