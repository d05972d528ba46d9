/*
 * Pay button area that swaps between a progress indicator and a text label. Both constructors
 * inflate the button layout into a 52dp-high child, find its progress container and label, and
 * start in state 2, the confirm-pay label.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;

/**
 * 支付按钮界面
 */
public class SheetTransferLoadingLayout extends FrameLayout {

	private LayoutInflater inflater;
	private View rootView;
	private LinearLayout progressContainer;
	private TextView textView;

	public SheetTransferLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SheetTransferLoadingLayout(Context context) {
		super(context);
		initView(context);

	}

	private void initView(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(
				R.layout.sheet_transfer_progress_button, null);
		// The height converts 52dp to pixels, so the button keeps the same physical size across
		// screen densities.
		addView(rootView, LayoutParams.MATCH_PARENT,
				ResourceUtils.dpToPx(context, 52.0F));

		progressContainer = (LinearLayout) rootView
				.findViewById(R.id.sheet_transfer_pb_ll);
		textView = (TextView) rootView.findViewById(R.id.sheet_transfer_pb_tv);
		setState(2);
	}

	/**
	 * State 1 shows only the progress container and leaves the label text untouched; states 2 and
	 * 3 hide the progress and show the label with their own string; any other value changes
	 * nothing.
	 */
	public void setState(int state) {
		switch (state) {
		case 1:
			progressContainer.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			break;
		case 2: // 确认支付
			textView.setText(R.string.paysdk_confrim_pay);
			progressContainer.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			break;

		case 3:
			textView.setText(R.string.transfersdk_dense_pay_protol_pay);
			progressContainer.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			break;
		}
	}


}
