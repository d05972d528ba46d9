/*
 * Shows the outcome of a merge from the serializable "data" map in the intent. On the confirm
 * button or on back it returns RESULT_OK with the shown card number as "account" and the forwarded
 * "password" extra. MergeAccoutActivity starts it under 1001 and passes that result up.
 */
package com.mivaro.mobile.msd.login.merge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;

import java.util.HashMap;

/**
 * 合并结果页面
 * 
 */
public class MergeCardSucess extends BaseFragmentActivity {

    private TextView accountView;
    private TextView cardNumView;
    private TextView cellphoneView;
    private TextView achieveView;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_sucess);
        setIsUseSatelliteMenu(false);
        setPageTitle(R.string.app_name);
        initViews();
        backToLastPage(this, true);
    }

    private void initViews() {
        accountView = (TextView) findViewById(R.id.login_account);
        cardNumView = (TextView) findViewById(R.id.tv_cardNo);
        cellphoneView = (TextView) findViewById(R.id.phone_input);
        achieveView = (TextView) findViewById(R.id.tv_achieve);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);
        // The map must be present; its account, card number, phone and achieve keys fill the four
        // text views.
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getExtras().get("data");
        accountView.setText(map.get("suningAccount"));
        cardNumView.setText(map.get("cardNum"));
        cellphoneView.setText(map.get("cellphone"));
        // An empty or missing achieve value shows "0" followed by the tip string instead.
        if (TextUtils.isEmpty(map.get("achieve"))) {
            achieveView.setText("0" + getResources().getString(R.string.pro_people_tip));
        } else {
            achieveView.setText(map.get("achieve"));
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithResult();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// 点击系统返回键的时候发生的操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // backRecycle here always finishes with the result and returns true, so back is
            // consumed; any other key returns false directly.
            if (backRecycle())
                return true;
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
    
  	// 方法的重写，点击返回键时的操作
    @Override    
    protected boolean backRecycle() {
    	finishWithResult();
    	return true;
    }
    
    /**
     * 返回卡号和密码并关闭页面
     */
    final void finishWithResult() {
    	// The returned account is the card number as displayed, not the map's account key.
    	setResult(RESULT_OK, new Intent().putExtra("account", cardNumView.getText().toString()).putExtra("password", getIntent().getStringExtra("password")));
    	finish();
    }
}
