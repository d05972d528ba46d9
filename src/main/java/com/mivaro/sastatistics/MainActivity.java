/*
 * Demo activity that shows the main layout, configures and starts statistics on creation, reports
 * a page start on each resume and ends pages ss1 and ss2 on each pause.
 */
package com.mivaro.sastatistics;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class MainActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(ResourceLayouts.mainLayoutId);
		
		// getConfig builds the manager and its service first; onResume below skips while that
		// service is null, and onPageEnd does not check it.
		StatisticsManager2.getConfig()
		.setDebugMode(true)
		.setReportPolicy(0)
		.start(this);
		findViewById(ResourceIds.clickButtonId).setOnClickListener(new MainClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(ResourceMenus.mainMenuId, menu);
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsManager2.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsManager2.onPageEnd(this,"ss1");
		StatisticsManager2.onPageEnd(this,"ss2");
	}
}
