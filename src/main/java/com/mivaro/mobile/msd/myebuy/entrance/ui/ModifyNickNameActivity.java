/*
 * Screen for editing the user's nickname. The input is prefilled from the launching intent's
 * "nickName" extra and a clear icon is bound to it. Confirm taps, text changes, focus changes and
 * taps on the input go to helper listener objects, each built with this activity. Request outcomes
 * arrive through handleMessage, which first hides the inner loading view, then shows a toast and
 * closes the screen only on code 330.
 */
package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.dl.ebuy.view.DelImgView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.ToastUtil;

public class ModifyNickNameActivity extends BaseFragmentActivity {
	/**
	 * Package-private, like confirmButton and canSubmit, so code elsewhere in this package can
	 * reach it directly through the activity.
	 */
	EditText nickNameInput;
	private DelImgView clearButton;
	Button confirmButton;
	boolean canSubmit = true;
	private View.OnClickListener confirmClickListener = new NickNameClickListener(this);
    private TextWatcher nickNameWatcher = new NickNameTextWatcher(this);

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_ebuy_activity_modify_nick_name, true);
		setPageTitle(R.string.my_ebuy_modify_nick_name);
		setBackBtnVisibility(View.VISIBLE);
		findViewById(R.id.iv_xuanfu).setVisibility(View.GONE);
		initViews();
	}
	private void initViews(){
		nickNameInput = (EditText) findViewById(R.id.myebuy_modify_nickname_input);
		clearButton = (DelImgView) findViewById(R.id.modifyNicknameImg);
		confirmButton = (Button) findViewById(R.id.myebuy_modify_nickname_confirm);
		// The watcher is attached before setText below, so the prefilled nickname already passes
		// through it.
		nickNameInput.addTextChangedListener(nickNameWatcher);
		clearButton.setOperEditText(nickNameInput);
		confirmButton.setOnClickListener(confirmClickListener);
		String nickName = getIntent().getStringExtra("nickName");
		nickNameInput.setText(nickName);
		nickNameInput.setOnFocusChangeListener(new NickNameFocusListener(this));
		nickNameInput.setOnClickListener(new NickNameEditClickListener(this));
	}

	@Override
	public void handleMessage(Message msg) {
		hideInnerLoadView();
		String message;
		// 330 toasts the text carried in msg.obj and finishes; 331 toasts that text but keeps the
		// screen open; 334 carries no text and shows a fixed failure message.
		switch (msg.what) {
		case 330:
			message = (String) msg.obj;
			ToastUtil.showMessage(message);
			finish();
			break;
		case 331:
			message = (String) msg.obj;
			ToastUtil.showMessage(message);
			break;
		case 334:
			ToastUtil.showMessage("修改昵称失败");
			break;
		default:
			break;
		}
	}

}
