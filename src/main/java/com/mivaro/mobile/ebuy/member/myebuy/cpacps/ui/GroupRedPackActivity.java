/*
 * Shows a group red-pack summary whose two amounts come from intent extras and are drawn 1.4 times
 * larger in red, along with a share action and a jump to the coupon page. onCreate calls initViews
 * before bindInfoText, so infoText is assigned before any text is set. bindInfoText also stores
 * the share URL that share() later reads.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.share.ui.ShareActivity;

import java.text.MessageFormat;

/**
 * 我的组团红包信息页
 */
public class GroupRedPackActivity extends SuningBaseActivity {
	private TextView infoText;
	/**
	 * Replaced in bindInfoText by the shareUrl extra, which is null when that extra is absent.
	 */
	private String shareUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myebuy_activity_group_redpack, true);
		setHeaderTitle(R.string.myebuy_act_myebuy_groupredpack_title);
		initViews();
		bindInfoText();
	}
	
	@Override
	public String getStatisticsTitle() {
		return getResources().getString(R.string.myebuy_group_redpack_title_statistic);
	}

	
	private void initViews() {
		infoText = (TextView) findViewById(R.id.txt_group_redpack_info);
		TextView share = (TextView) findViewById(R.id.txt_group_redpack_share);
		TextView reward = (TextView) findViewById(R.id.txt_group_redpack_retrieve);
		
		share.setOnClickListener(clickListener);
		reward.setOnClickListener(clickListener);
	}

	// 字符串拼接
	private void bindInfoText() {
		String separate = getString(R.string.myebuy_act_myebuy_groupredpack_info);
		String val1 = getIntent().getStringExtra("normalTicketVal");
		String val2 = getIntent().getStringExtra("groupTicketVal");
		// 取出分享链接
		shareUrl = getIntent().getStringExtra("shareUrl");
		
		// Both amount extras must be present, because their lengths are read directly.
		int val1Len = val1.length(), val2Len = val2.length();
		SpannableString str = SpannableString.valueOf(MessageFormat.format(
				separate, val1, val2));
		// 第一个金额放大1.4倍，颜色红色
		str.setSpan(new RelativeSizeSpan(1.4f), 7, 6 + val1Len + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new ForegroundColorSpan(Color.RED), 7, 6 + val1Len + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
		// 第二个金额放大1.4倍，颜色红色
		str.setSpan(new RelativeSizeSpan(1.4f), 6 + val1Len + 12 + 1, 6 + val1Len + 12 + val2Len + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new ForegroundColorSpan(Color.RED), 6 + val1Len + 12 + 1, 6 + val1Len + 12 + val2Len + 1, 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		infoText.setText(str);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.txt_group_redpack_share) {
				share();
			} else if (id == R.id.txt_group_redpack_retrieve) {
				// 跳转领券页
				MemberModule.prepareRoute();
				BaseModule.pageRouter(GroupRedPackActivity.this,
						0,
						1028, null);
				// Closes this page after routing, so pressing back does not return to it.
				finish();
			}

		}
	};

	private void share() {
		Intent shareIntent = new Intent(this, ShareActivity.class);
		shareIntent.putExtra("title", getString(R.string.myebuy_group_redpack_share_title));
		shareIntent.putExtra("content", getString(R.string.myebuy_group_redpack_share_content));
		shareIntent.putExtra("webpageUrl", shareUrl);
		
		shareIntent.putExtra("shareWays", "1,2");
		// The drawable is passed as its integer resource id, not as an image.
		shareIntent.putExtra("localUrl", R.drawable.group_redpack_in_tickets);
		// The result comes back to this activity under request code 203.
		startActivityForResult(shareIntent, 203);
	}

}
