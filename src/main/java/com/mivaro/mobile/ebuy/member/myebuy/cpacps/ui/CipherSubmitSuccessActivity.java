/*
 * Shows the confirmation page after a cipher is submitted, with two buttons. One routes to the
 * coupon page through the module router and closes this page. The other opens MyRewardActivity on
 * top of it.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.module.BaseModule;

/**
 * 抢奖券密码提交成功页
 */
public class CipherSubmitSuccessActivity extends SuningBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myebuy_activity_cipher_submit_success, true);
		setHeaderTitle(getString(R.string.myebuy_redpackentry));
		setHeaderBackVisible(true);

		bindClickListeners();
	}

	@Override
	public String getStatisticsTitle() {
		return getString(R.string.myebuy_act_myebuy_cpacps_grs);
	}

	
	/**
	 * Reuses the invite button for the reward page by replacing its label, then gives it the same
	 * listener as the ticket button.
	 */
	private void bindClickListeners() {
		findViewById(R.id.btn_grps_ticket).setOnClickListener(this);
		// 该按钮点击进入我的奖励页
		Button rewardButton = (Button) findViewById(R.id.btn_grps_invite);
		rewardButton.setText(R.string.myebuy_act_myreward_hotest);
		rewardButton.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_grps_ticket) {
			// 跳转领券页
			MemberModule.prepareRoute();
			BaseModule.pageRouter(this, 0, 1028, null);
			// Finishing after routing drops this page from the back stack; the reward branch below
			// does not finish, so pressing back returns here.
			finish();
		} else if (id == R.id.btn_grps_invite) {
			//我的奖励页
			startActivity(new Intent(this, MyRewardActivity.class));
		}
	}

}
