/*
 * Shows a web page whose title and URL come from the intent extras title and url. The page uses a
 * single-column layout, and the back button returns to the previous page.
 */
package com.mivaro.mobile.msd.login.register.ui;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;

public class RuleWebActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rule_web);
		setIsUseSatelliteMenu(false);

		String frontTitle = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		setPageTitle(frontTitle);
		WebView ruleWebView = (WebView) findViewById(R.id.register1_rule_web);
		WebSettings settings = ruleWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Turns off password saving, so the WebView does not store form entries typed on this
        // page.
        settings.setSavePassword(false);
        // removeJavascriptInterface exists only from API 11, so the named interface is removed
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ruleWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		ruleWebView.loadUrl(url);
		backToLastPage(this, true);
	}
}
