/*
 * Collects free-text feedback of at most 300 characters and submits it through FeedbackRequest.
 * onCreate builds the views and listeners and, when no user is logged in, shows the login view
 * with FeedbackHandler. updateTextCount keeps the counter current. submitFeedback checks the
 * trimmed text, then shows the loading view and sends it. FeedbackResultCallback reports back
 * through onFeedbackResult. Touching the screen or pressing back hides the keyboard.
 */
package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.myebuy.entrance.logical.FeedbackRequest;
import com.mivaro.mobile.msd.utils.ToastUtil;

/**
 * 意见反馈
 *
 */
public class FeedBackActivity extends BaseFragmentActivity implements View.OnClickListener {

	private String content;
	private Context context;
	TextWatcher textWatcher = new ContentTextWatcher(this);
	private EditText contentEditText;
	private TextView countView = null;
	private LinearLayout submitLayout;

	Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.feedback_activity, true);
		setPageTitle(R.string.setting_feedback);
		setIsUseSatelliteMenu(false);
		setBackBtnOnClickListener(this);
		initViews();
		initListeners();
		if (!Login.isLogin()) {
			showLoginView(handler);
		}
	}

	private void initViews(){
		contentEditText = (EditText) findViewById(R.id.content_edit);
		countView = (TextView) findViewById(R.id.text_count);
		submitLayout = (LinearLayout) findViewById(R.id.submit_layout);
	}

	private void initListeners(){
		submitLayout.setOnClickListener(this);
		contentEditText.addTextChangedListener(textWatcher);
	}

	final void updateTextCount(){
		// The count uses the untrimmed text, while submitFeedback limits the trimmed text. For
		// example, 305 characters ending in 10 spaces show a red "305/300" but are submitted as
		// 295 characters.
		int count =  contentEditText.getText().toString().length();
		if(count <= 300){
			countView.setTextColor(getResources().getColor(R.color.hot_t));
			countView.setText (String.valueOf(count) + "/300");
		}else{
			countView.setTextColor(Color.RED);
			countView.setText (String.valueOf(count) + "/300");
		}
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.back_layout: // 返回
			finish();
			break;
		case R.id.submit_layout:
			submitFeedback();
			break;
		default:
			break;
		}

	}

	/**
	 * 提交反馈意见
	 */
	private void submitFeedback(){
		// Trimming makes whitespace-only input count as empty, which only shows a toast and sends
		// nothing.
		content = contentEditText.getText().toString().trim();
		//判断是否输入内容
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showMessage(this, context.getResources().getString(R.string.feedback_empty));
		}
		else {
			// Over 300 trimmed characters only shows a toast; the loading view is shown only when
			// a request is actually sent.
			if(content.length() > 300){
				ToastUtil.showMessage(this, context.getResources().getString(R.string.setting_feedback_invalid));
			}else{
				displayInnerLoadView();
				sendFeedback(content);
			}
		}
	}

	private void sendFeedback(String content) {
		FeedbackRequest r = new FeedbackRequest(new FeedbackResultCallback(this));
		sendRequest(r, content);
	}

	/**
	 * 反馈结果
	 * @param backSuccess 标志
	 * @param strCode 成功或失败的提示标语
	 */
	final void onFeedbackResult(boolean backSuccess, String strCode){
		if(backSuccess){
			ToastUtil.showMessage(context,strCode);
			finish();
		} else {
			ToastUtil.showMessage(context, R.string.feedback_faild);
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// The keyboard is hidden after super.onBackPressed, and finish is then called as well.
		hideKeyboard2();
		finish();

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev){
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				hideKeyboard2();
				break;
		}
		return super.onTouchEvent(ev);
	}

}
