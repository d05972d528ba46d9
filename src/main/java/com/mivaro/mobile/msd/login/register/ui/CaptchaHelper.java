package com.mivaro.mobile.msd.login.register.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.UUID;

/**
 * The picture captcha of the register page: a picture of the captcha service for an id of its
 * own (a new id and picture on each refresh, or a tap on the picture), and the check of what was
 * typed (4 to 8 characters).
 */
class CaptchaHelper {

    private final Activity mActivity;
    private final ImageView mImageView;
    private final EditText mInput;
    private final ImageLoader mImageLoader;
    private String mCaptchaId;

    CaptchaHelper(Activity activity, ImageView imageView, EditText input, ImageLoader imageLoader) {
        mActivity = activity;
        mImageView = imageView;
        mInput = input;
        mImageLoader = imageLoader;
        imageView.setOnClickListener(v -> refreshCaptcha());
    }

    void refreshCaptcha() {
        mCaptchaId = UUID.randomUUID().toString();
        mInput.setText("");
        mImageLoader.loadImage(SuningUrl.VCS_SUNING_COM + "vcs/imageCode.htm?uuid=" + mCaptchaId
                + "&yys=" + System.currentTimeMillis(), mImageView);
    }

    boolean validateInput() {
        String code = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(code) || code.length() < 4 || code.length() > 8) {
            Toast.makeText(mActivity, R.string.register1_code_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    String getCaptchaId() {
        return mCaptchaId;
    }
}
