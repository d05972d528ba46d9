/*
 * Shows a full-screen, transparent dialog holding one ad image, which closes when tapped or after
 * five seconds on screen. setup must be called before the dialog is shown, since onCreateView and
 * onClick read the context, loader and content it stores. Each resume posts a 5000 ms close on the
 * shared handler and each pause clears it, so the countdown restarts after every resume. Both
 * close paths end in closeAd, which records the shown picture URL in preferences and flags
 * HomeFragment.sLoginPending; only the timed path notifies the dismiss callback.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.BaseDialogFragment;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;

/**
 * Home page popup ad
 */
public class AdTopPopupWindow extends BaseDialogFragment implements
        View.OnClickListener {

    private Context context;
    private ImageLoader imageLoader;
    private HomeModelContent adContent;
    /**
     * Optional; invoked only by the timed close, not by a tap on the image.
     */
    AdDismissCallback dismissCallback;

    @Override
    public String getDialogName() {
        return "AdTopPopupWindow";
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen transparent theme here in onCreate, before the dialog itself is
        // built.
        this.setStyle(STYLE_NORMAL, R.style.transparent_fullscreen_dialogfragment);
    }

    public void setup(Context context, ImageLoader imageLoader, HomeModelContent content, AdDismissCallback callback) {

        this.context = context;
        this.imageLoader = imageLoader;
        adContent = content;
        dismissCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_top_popup_window, null);
        // imageLoader is used only when adContent is non-null, so with null content the image
        // stays empty but a tap still closes the ad.
        ImageView adPic = (ImageView) view.findViewById(R.id.ad_top_pic_img);
        // load pic, set listener
        if (adContent != null)
            imageLoader.loadImage(UrlConfig.IMAGE_URL_PREFIX + adContent.getPicUrl(), adPic);
        adPic.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleClose();
    }

    @Override
    public void onPause() {
        // Passing null removes every pending runnable and message, so a paused dialog never closes
        // itself and onResume starts a fresh five-second count.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void scheduleClose() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The callback runs before closeAd, so the listener is told even when dismiss is
                // then skipped because the dialog is not showing or not resumed.
                if (dismissCallback != null)
                    dismissCallback.onDismiss();
                closeAd();
                handler.removeCallbacks(this);
            }
        }, 5000);// 5 secs
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_top_pic_img:
                if (adContent != null) {
                    SingletonPageRouter.getInstance().routeUri(context, adContent.getLinkUrl());
                    // Routing and tracking happen only when content exists; the ad closes either
                    // way.
                    StatisticsUtil.trackEventWithParams(StatisticsIds.HOME_AD, new String[0]);
                }
                closeAd();
                break;
            default:
                break;
        }
    }

    // close ad page
    public void closeAd() {
        HomeFragment.sLoginPending = true;
        if (adContent != null)
            SuningSP.getInstance().putPreferencesVal("sp_ad_top", adContent.getPicUrl());
        // When there is no dialog, or it is not showing or not resumed, only the flag and the
        // preference write take effect.
        if (getDialog() != null && getDialog().isShowing() && isResumed())
            dismiss();
    }
}
