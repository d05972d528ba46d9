/*
 * Dialog-styled variant of the SDK base screen that swaps in its own layout and points fragment,
 * title and base-view calls at ids in that layout. The parent's shorter replaceFragment overloads
 * dispatch to the three-argument override here, so their fragments also land in the dialog content
 * area. onCreate runs the parent's setup, replaces the content view and wires a left image as the
 * back control, and a failure there ends the cashier flow with a failure result.
 */
package com.mivaro.mobile.paysdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.KeyboardUtil;

abstract public class BaseDialogActivity extends BaseActivity
{
	@Override
	public void addFragment(Fragment fragment, String tag, boolean addToBack)
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.skd2_base_content, fragment, tag);
		if (addToBack)
		{
			transaction.addToBackStack(null);
		}
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void replaceFragment(Fragment fragment, String tag,
			boolean addToBack)
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.skd2_base_content, fragment, tag);
		if (addToBack)
		{
			transaction.addToBackStack(null);
		}
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void setTitleText(int titleId)
	{
		TextView title = (TextView) findViewById(R.id.sdk2_top_title);
		title.setText(titleId);
	}

	@Override
	public void setTitleText(String titleName)
	{
		TextView title = (TextView) findViewById(R.id.sdk2_top_title);
		title.setText(titleName);
	}

	@Override
	protected View getBaseView()
	{
		return findViewById(R.id.sdk2_layout_base);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try{
			// The parent inflates its own layout and wires its back button first; setContentView
			// below then replaces that whole view tree.
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sdk2_base_activity);
			setLeftImageListener(null);
		}catch (Exception e) {
			Logger.error(e);
			CashierHelper.finishCashier(SNPay.SDKResult.FAILURE);
		}catch (OutOfMemoryError e) {
			Logger.error(e);
			CashierHelper.finishCashier(SNPay.SDKResult.FAILURE);
		}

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

	public void setLeftImageListener(
			android.view.View.OnClickListener listener)
	{
		ImageView bt = (ImageView) findViewById(R.id.sdk2_top_img_left);
		bt.setVisibility(View.VISIBLE);
		// Null means the default action: hide the keyboard, then act as the Back key.
		if(listener==null){
			bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					KeyboardUtil.hideKeyboard(BaseDialogActivity.this);
					BaseDialogActivity.this.onBackPressed();
				}
			});
		}else bt.setOnClickListener(listener);
	}
	
	public void setLeftImage(int resid, View.OnClickListener listener){
		ImageView bt = (ImageView) findViewById(R.id.sdk2_top_img_left);
		bt.setVisibility(View.VISIBLE);
		bt.setImageResource(resid);
		// Keeps the same click rule, so a null listener gets the default back action.
		setLeftImageListener(listener);
	}
	
}
