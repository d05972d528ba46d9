/*
 * Loads a captcha image into an ImageView and checks the code typed into an EditText. It uses the
 * hosting LoginBaseActivity for the network check, the loading dialog and toasts. A random UUID is
 * made at construction and can be replaced by setUuid; it is sent with each image request, and
 * getUuid and getCode return it and the last checked text so a caller can submit them together.
 * Tapping the image calls refresh. getCode is only set by validate, so it returns null until
 * validate has run.
 */
package com.mivaro.mobile.login.custom;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.common.ui.LoginActivity;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import java.util.Date;
import java.util.UUID;

public class CaptchaHelper {


    ImageView imageView;
    EditText inputView;
    LoginBaseActivity activity;

    private String uuid;

    private String code;

    private ImageLoader imageLoader;
    private String sceneId;
    private String switchValue;

    /**
     * Sets the loader to PNG with memory-only caching, makes a tap on the image load a new one,
     * and reads the LoginCode switch once, with "0" as the default.
     */
    public CaptchaHelper(LoginBaseActivity activity, ImageView imageView, EditText inputView, ImageLoader imageLoader) {
        this.activity = activity;
        this.imageView = imageView;
        this.inputView = inputView;
        this.uuid = UUID.randomUUID().toString();
        this.imageLoader = imageLoader;
        this.imageLoader.setBitmapCompressFormat(Bitmap.CompressFormat.PNG);
        this.imageLoader.setBitmapCacheType(ImageLoader.CacheType.ONLY_MEMORY);
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        switchValue = SwitchManager.getInstance(this.activity).getSwitchValue("LoginCode", "0");
    }

    /**
     * Same setup as the other constructor, except each tap on the image first records clickEvent
     * with StatisticsTools before reloading.
     */
    public CaptchaHelper(LoginBaseActivity activity, ImageView imageView, EditText inputView, ImageLoader imageLoader, final String clickEvent) {
        this.activity = activity;
        this.imageView = imageView;
        this.inputView = inputView;
        this.uuid = UUID.randomUUID().toString();
        this.imageLoader = imageLoader;
        this.imageLoader.setBitmapCompressFormat(Bitmap.CompressFormat.PNG);
        this.imageLoader.setBitmapCacheType(ImageLoader.CacheType.ONLY_MEMORY);
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsTools.setClickEvent(clickEvent);
                refresh();
            }
        });
        switchValue = SwitchManager.getInstance(this.activity).getSwitchValue("LoginCode", "0");
    }

    /**
     * The scene id is added to later image URLs only while the LoginCode switch value read at
     * construction is "0".
     */
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }


    /**
     * Without a network, this only shows an error toast and keeps the current image.
     */
    public void refresh() {
        boolean netConnect = ((NetConnectService) activity.getService("net_connect")).isNetworkAvailable();
        if (netConnect) {
            if (activity instanceof LoginActivity) {
                StatisticsTools.setClickEvent("1140104");
            }
            // The current time in milliseconds makes each request URL differ, even when the uuid
            // stays the same across refreshes.
            String picUrl = SuningUrl.VCS_SUNING_COM
                                    + "vcs/imageCode.htm?uuid=" + uuid + "&yys=" + new Date().getTime();
            if (!TextUtils.isEmpty(sceneId) && switchValue.equals("0")) {
                picUrl += "&sceneId=" + sceneId;
            }
            // The loading dialog shown here is hidden in the callback for both success and
            // failure.
            showProgress();
            SuningLog.d(this, "pic_url = " + picUrl);
            imageLoader.loadImage(picUrl,
                    new ImageLoader.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(Bitmap bitmap, View view, String uri, ImageLoadedParams params) {

                            hideProgress();
                            if (null != bitmap) {
                                imageView.setImageBitmap(bitmap);
                                // The input may be null here; clearing it drops any text typed for
                                // the previous image.
                                if (inputView != null) {
                                    inputView.setText("");
                                }
                            } else {
                                // On failure a toast is shown and the error drawable replaces the
                                // old image, so a stale code cannot be read from it.
                                showMessage(activity.getString(R.string.req_pic_error));
                                imageView.setImageResource(R.drawable.login_load_error);
                            }
                        }
                    });
        } else {
            showMessageId(R.string.act_logon_net_error);
        }
    }

    /**
     * Trims the input, stores it as code and accepts only 4 to 8 characters. For example, " ab12 "
     * becomes "ab12" (4) and passes, while "abc" fails, shows a toast and loads a new image. Empty
     * input shows a different toast and does not refresh.
     */
    public boolean validate() {
        code = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showMessageId(R.string.pic_code_no_null);
        } else {
            int length = code.length();
            if (length >= 4 && length <= 8) {
                return true;
            } else {
                showMessageId(R.string.verificationcode_is_illegal);
                refresh();
            }
        }
        return false;
    }

    /**
     * Replaces the id sent with later image requests; the image on screen stays until refresh
     * runs.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCode() {
        return code;
    }


    /**
     * These protected hooks send progress and messages to the activity, so a subclass can override
     * them.
     */
    protected void showProgress() {
        activity.showLoadingDialog();
    }


    protected void hideProgress() {
        activity.hideLoadingDialog();
    }


    protected void showMessage(CharSequence message) {
        activity.showToast(message);
    }

    protected void showMessageId(int resId) {
        activity.showToast(resId);
    }
}
