package com.mivaro.mobile.msd.host.share.main;

import android.os.Handler;
import android.os.Message;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.host.share.util.CreatShortUrlProcessor;
import com.mivaro.mobile.msd.host.share.util.ShareInfoProcessor;

import java.lang.ref.WeakReference;

/**
 * The share page's answers. A cipher is kept for the member ("custNum+cipher") and its link asked
 * for again; a short link becomes the shared link, or for a secret code share the text offered to
 * copy.
 */
class ShareHandler extends Handler {

    private final WeakReference<ShareActivity> activity;

    ShareHandler(ShareActivity activity) {
        this.activity = new WeakReference<ShareActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        ShareActivity page = activity.get();
        if (page == null || page.isFinishing()) {
            return;
        }
        page.hideInnerLoadView();
        switch (msg.what) {
            case ShareInfoProcessor.GET_CIPHER_SUCCESS:
                SuningEBuyConfig.getInstance().putPreferencesVal("curUerCipher", page.custNum + "+" + msg.obj);
                page.requestCipherUrl();
                break;
            case CreatShortUrlProcessor.GET_SHORT_URL_SUCCESS:
                if (page.isSecretCode) {
                    page.showShareDialog((String) msg.obj);
                } else {
                    page.webpageUrl = (String) msg.obj;
                    page.buildShareContent();
                }
                break;
            default:
                break;
        }
    }
}
