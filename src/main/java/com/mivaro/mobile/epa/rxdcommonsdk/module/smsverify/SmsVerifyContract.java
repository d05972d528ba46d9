/*
 * Declares the view and presenter contract for SMS verification: the presenter asks for a code and
 * checks it, and the view receives each result as a Bundle.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.smsverify;

import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

import java.io.UnsupportedEncodingException;

/**
 *
 * @ClassName:  SmsVerifyContract
 * @Description: 短信验证状态更新的View接口
 */
public interface SmsVerifyContract {

    interface SmsVerifyView extends Callback<SmsVerifyPresenter> {
        void showVerifyCode(Bundle params);
        void showVerifyResult(Bundle params);
    }

    interface SmsVerifyPresenter extends BaseView<SmsVerifyView> {
        void requestVerifyCode();
        /**
         * Checking may fail with an encoding exception, which callers must handle.
         */
        void checkVerifyCode() throws UnsupportedEncodingException;
    }
}
