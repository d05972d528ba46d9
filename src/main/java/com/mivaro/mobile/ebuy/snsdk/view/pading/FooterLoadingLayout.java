/*
 * Shows the load-more footer as one centered label, blue on gray, whose wording follows the pull
 * state. Every state callback writes to the label built in createLoadingView, so that method has
 * to run before the first state change reaches this class.
 */
package com.mivaro.mobile.ebuy.snsdk.view.pading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 
 * 类描述：下拉加载控制类
 */
public class FooterLoadingLayout extends LoadingLayout {
	private TextView mHintView;

	public FooterLoadingLayout(Context context) {
		super(context);
		init(context);
	}

	public FooterLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Starts the footer in RESET once the superclass constructor has finished.
		setState(ILoadingLayout.State.RESET);
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		mHintView = new TextView(context);
		// Text size 20 is in scaled pixels, while the padding of 30 above and below is in raw
		// pixels.
		mHintView.setTextSize(20);
		mHintView.setTextColor(Color.BLUE);
		mHintView.setPadding(0, 30, 0, 30);
		mHintView.setGravity(Gravity.CENTER);
		mHintView.setBackgroundColor(Color.GRAY);
		return mHintView;
	}

	@Override
	public int getContentHeight() {
		// This is the laid-out height, so it stays zero until the first layout pass.
		return getHeight();
	}

	@Override
	protected void onStateChanged(ILoadingLayout.State curState,
			ILoadingLayout.State oldState) {
		super.onStateChanged(curState, oldState);
	}

	@Override
	protected void onPrepareReset() {
	}

	@Override
	protected void onReset() {
		// Only the text changes here, and any visibility set by an earlier state is kept.
		mHintView.setText("pull to load");
	}
	
	@Override
	protected void onPullToRefresh() {
		mHintView.setVisibility(View.VISIBLE);
		mHintView.setText("pull to load");
	}

	@Override
	protected void onReleaseToRefresh() {
		mHintView.setVisibility(View.VISIBLE);
		mHintView.setText("release to load");
	}

	@Override
	protected void onRefreshing() {
		mHintView.setVisibility(View.VISIBLE);
		mHintView.setText("on loading...");
	}

	@Override
	protected void onNoMoreData() {
		mHintView.setVisibility(View.VISIBLE);
		mHintView.setText("no more data");
	}
}
