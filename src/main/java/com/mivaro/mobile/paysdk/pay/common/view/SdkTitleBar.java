/*
 * Title bar that inflates paysdk_activity_title into itself, shows its back image and sets the
 * title from a string resource. Back and right taps go to a TitleBarInterface as the constants
 * left (0) and right (1). Both buttons use this view as their click listener, and onClick tells
 * them apart by view id.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

public class SdkTitleBar extends RelativeLayout implements View.OnClickListener {
	private LayoutInflater inflater;
	private View rootView;
	private TextView titleTextView;
	private ImageView backButton;
	private Button rightButton;
	private TitleBarInterface titleBarInterface;

	public SdkTitleBar(Context context) {
		super(context);
		initView(context);
	}

	public SdkTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the inflated root's layout params are not used by
		// addView.
		rootView = inflater.inflate(R.layout.paysdk_activity_title, null);
		addView(rootView);
		titleTextView = (TextView) rootView.findViewById(R.id.title);
		backButton = (ImageView) rootView.findViewById(R.id.btn_back1);
		// Made visible here whatever visibility the layout sets.
		backButton.setVisibility(VISIBLE);
		rightButton = (Button) rootView.findViewById(R.id.btn_right);

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	//设置标题栏
	public void initTitleBar(int resId) {
		// Takes a string resource id; an int that is not a string resource makes setText throw.
		titleTextView.setText(resId);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Taps are ignored while no interface is set.
		if(id == R.id.btn_back1) {
			if(titleBarInterface != null) {
				titleBarInterface.onTitleBarClickListener(TitleBarInterface.left);
			}
		}else if(id == R.id.btn_right) {
			if(titleBarInterface != null) {
				titleBarInterface.onTitleBarClickListener(TitleBarInterface.right);
			}
		}
	}


	public interface TitleBarInterface {
		/**
		 * Fields in an interface are implicitly static final, so these are constants passed to
		 * onTitleBarClickListener.
		 */
		int left = 0;
		int right = 1;

		void onTitleBarClickListener(int button);
	}

	public void setTitleBarInterface(TitleBarInterface titleBarInterface) {
		this.titleBarInterface = titleBarInterface;
	}
}
