/*
 * Click handler that logs an error marker, then builds a WebView on the stored activity and logs
 * its default user-agent string.
 */
package com.mivaro.sastatistics;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.mivaro.sastatistics.tools.Logger;

final class MainClickListener implements View.OnClickListener{
	final MainActivity activity;
	MainClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Logger.error("SN");
		WebView w = new WebView(activity);
		Log.e("shz", ">"+w.getSettings().getUserAgentString());
	}
}
