/*
 * Message panel that switches between a content area and an error area with a retry button. The
 * constructor inflates the load-message layout into this view and binds its children in initViews.
 * After that, showContent or showError only toggle visibility and text. showError also stores the
 * helper that onClick calls through retryAgain when the retry button is tapped.
 */
package com.mivaro.mobile.msd.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class LoadingView extends RelativeLayout implements View.OnClickListener {
	private View rootView;
	private TextView titleText;
	private Button retryButton;
	private ProgressBar retryProgressBar;
	private View contentView;
	private RelativeLayout errorLayout;
	private TextView messageText;
	private ProgressBar loadingProgressBar;
	/**
	 * Replaced on every showError call, so passing null stops retry taps from doing anything.
	 */
	private ActivityLoadHelper retryListener;
	private TextView subTitleText;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflapper = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent, then added as this view's only child, wrapping its content.
		rootView = inflapper.inflate(R.layout.comp_basic_load_msgview, null);

		addView(rootView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Must run after the inflation above, because every lookup searches rootView.
		initViews();
	}

	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.comp_loader_error_text);
		subTitleText = (TextView) rootView.findViewById(R.id.comp_loader_error_retext);
		retryProgressBar = (ProgressBar) rootView.findViewById(R.id.comp_loader_error_pro);
		contentView = rootView.findViewById(R.id.comp_loader_success_layout);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.comp_loader_error_feedback);
		messageText = (TextView) rootView.findViewById(R.id.comp_loader_error_msg);
		loadingProgressBar = (ProgressBar) rootView.findViewById(R.id.comp_loader_error_loading);
		retryButton = (Button) rootView.findViewById(R.id.comp_loader_error_retry);
		retryButton.setOnClickListener(this);
	}

	/**
	 * Visibility changes only when needed, so calling this repeatedly leaves views already in the
	 * right state alone.
	 */
	public void showContent(String message) {
		if (contentView.getVisibility() == View.GONE)
			contentView.setVisibility(View.VISIBLE);
		if (errorLayout.getVisibility() == View.VISIBLE)
			errorLayout.setVisibility(View.GONE);
	}

	/**
	 * When isShowExceptionLayout is false this acts like showContent, but the retry listener is
	 * still replaced.
	 */
	public void showError(String message, String subMessage, boolean isShowExceptionLayout, ActivityLoadHelper listener) {
		this.retryListener = listener;
		if (isShowExceptionLayout) {
			contentView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			// Resets the retry controls each time: the button is enabled again and its progress
			// spinner is hidden.
			retryButton.setEnabled(true);
			retryProgressBar.setVisibility(View.GONE);
			// A null or empty message keeps the previous title. For example, showError(null,
			// "Retry", true, h) changes only the button label and subtitle.
			if (!TextUtils.isEmpty(message))
				titleText.setText(message);
			if (!TextUtils.isEmpty(subMessage)) {
				retryButton.setText(subMessage);
				subTitleText.setText(subMessage);
			}
		} else {
			if (contentView.getVisibility() == View.GONE)
				contentView.setVisibility(View.VISIBLE);
			if (errorLayout.getVisibility() == View.VISIBLE)
				errorLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps do nothing while the button is disabled or no listener is set.
		if (retryListener != null && retryButton.isEnabled()) {
			retryListener.retryAgain(v);
		}
	}
}
