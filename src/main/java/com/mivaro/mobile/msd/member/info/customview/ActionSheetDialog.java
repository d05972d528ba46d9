/*
 * Shows a bottom-anchored sheet with camera, photo and cancel buttons, all routed to one click
 * listener supplied by the caller, who tells them apart by view id. The layout is inflated and
 * wired in onCreate, so the listener must be given through the constructor.
 */
package com.mivaro.mobile.msd.member.info.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.msd.R;

public class ActionSheetDialog extends Dialog {
	private Context context;
	private View.OnClickListener clickListener;

	public ActionSheetDialog(Context context, View.OnClickListener clickListener) {

		super(context, R.style.JifenActionSheetDialogTheme);
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with a null parent, so the root's own layout params are dropped and the window
		// settings below decide placement.
		View mContentView = LayoutInflater.from(context).inflate(R.layout.b2c_member_activity_more_userinfo_photo,
				null, false);
		//相机1，相册2，取消3

		mContentView.findViewById(R.id.btn_action_camera).setOnClickListener(clickListener);
		mContentView.findViewById(R.id.btn_action_photo).setOnClickListener(clickListener);
		mContentView.findViewById(R.id.btn_action_cancel).setOnClickListener(clickListener);


		setContentView(mContentView);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		setCanceledOnTouchOutside(true);

	}
}
