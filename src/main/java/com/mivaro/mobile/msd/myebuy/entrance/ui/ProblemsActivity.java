/*
 * Page listing problem topics. On creation it sets its layout and title, turns off the satellite
 * menu, reads the saved user id from the private "userInfo" preferences (with an empty-string
 * default) and looks up three text views. The back button is routed to this activity's onClick,
 * which finishes the screen.
 */
package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;

public class ProblemsActivity extends BaseFragmentActivity implements View.OnClickListener {
	
    private TextView problemView1,problemView2,problemView3;
	private Context context;
	private String userId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		context = this;
		setContentView(R.layout.my_ebuy_activity_problems, true);
		setPageTitle(R.string.myebuy_problem);
		setIsUseSatelliteMenu(false);
		// Registering this activity as the back listener is what makes the R.id.back case in
		// onClick reachable.
		setBackBtnOnClickListener(this);
		
		userId = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE ).getString("id", "");
		initViews();
		setupListeners();

	}

	private void initViews() {
	   
	   problemView1 = (TextView)findViewById(R.id.accout);
	   problemView2 = (TextView)findViewById(R.id.msg);
	   problemView3 = (TextView)findViewById(R.id.alipay);
	}

	private void setupListeners() {

	}

	@Override
	public void onClick(View v) {	
		
	    switch(v.getId()){
	    
	        case R.id.back:
	            finish();
	            
	    		break;	
	    }
	
	}
  

}
