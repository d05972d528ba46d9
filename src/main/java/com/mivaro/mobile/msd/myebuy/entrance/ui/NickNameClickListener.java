package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.msd.myebuy.entrance.logical.ModifyNickNameAndSexProcessor;
import com.mivaro.mobile.msd.utils.ToastUtil;

/**
 * The confirm button: sends the typed nickname; the page hears back as 330, 331 or 334.
 */
class NickNameClickListener implements View.OnClickListener {

    private final ModifyNickNameActivity mActivity;

    NickNameClickListener(ModifyNickNameActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String nickName = mActivity.nickNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showMessage("请输入昵称");
            return;
        }
        if (!mActivity.canSubmit) {
            return;
        }
        mActivity.displayInnerLoadView();
        new ModifyNickNameAndSexProcessor(mActivity.mHandler).sendNickNameRequest(nickName);
    }
}
