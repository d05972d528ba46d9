/*
 * Bottom pop-up that shows a titled web page with a loading bar. initViews finds the views and
 * removes the searchBoxJavaBridge_ interface on API 11 and up. initCustomPop sets the title, turns
 * off password saving, ties the bar to page progress and loads the url through SNInstrumentation.
 * Taps on the bottom area or on the root view close the pop-up, and onDismiss then removes and
 * destroys the WebView. initCustomPop therefore has to run before the first dismiss.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.statistics.tools.SNInstrumentation;

/** 
 * @description:自定义的popwindow
 *
 */
public class SdkPopWindow extends BasePopUpWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
	private RelativeLayout mBottomView;
	private WebView webViewPop;
	private TextView titltView;
	ProgressBar progressBar;
	public static int screenHeight;
	
	public SdkPopWindow(Context context,int width , int height) {
		super(LayoutInflater.from(context).inflate(R.layout.paysdk2_sms_pop_fragment, null), width,height);

	}


	@Override
	public void initViews() {
		mBottomView = (RelativeLayout) findViewById(R.id.sdk2_pop_bottom);
		titltView = (TextView) findViewById(R.id.sdk_protol_title);
        webViewPop = (WebView) findViewById(R.id.sdk_wv_pop_sdk);

        // removeJavascriptInterface exists only from API 11, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webViewPop.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		progressBar= (ProgressBar) findViewById(R.id.sdk_pb_pop_loading);
	}

	@Override
	public void initEvents() {
		mBottomView.setOnClickListener(this);
		// popRootView comes from the base class; tapping it or mBottomView dismisses the pop-up
		// via onClick.
		popRootView.setOnClickListener(this);
		setOnDismissListener(this);
	}

	@Override
	public void init() {
	}



	public void initCustomPop(String url, String title) {

    titltView.setText(title);
		// Full width, with the height following the page content.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		webViewPop.setLayoutParams(layoutParams);
		webViewPop.getSettings().setSavePassword(false);
		webViewPop.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// Hides the bar once progress passes 90, for example at 91; at exactly 90 it stays
				// visible, and nothing here shows it again.
				if(newProgress>90){
					progressBar.setVisibility(View.GONE);
				}
			}
		});
	    SNInstrumentation.loadUrl( webViewPop,url);
	}
	
	@Override
	public void onClick(View v) {
		dismiss();
	}

	public void showPopWindow(View parentView) {
		showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onDismiss() {
		// The null check makes a second dismiss do nothing; the WebView is detached from its
		// parent before destroy is called.
		if(webViewPop != null) {
			webViewPop.setVisibility(View.GONE);
			webViewPop.clearHistory();
			((ViewGroup)webViewPop.getParent()).removeView(webViewPop);
			webViewPop.destroy();
			webViewPop = null;
		}
	}
}
