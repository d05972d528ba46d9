/*
 * Full-screen dialog that shows one ad picture and closes itself five seconds after each resume,
 * or when the picture is tapped. The caller must call setAdData before the view is created,
 * because onCreateView reads the content and the context to load the picture. onResume posts the
 * timeout on handler, and onPause removes every pending message. As a result, a paused dialog
 * never times out, and a resumed one restarts the full delay. Both the tap and the timeout end in
 * dismissAd.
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

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;

/**
 * 广告窗口
 */
public class AdTopDialog extends AbstractDialogFragment implements
		View.OnClickListener {
	/**
	 * Set only through setAdData, with the content; a dialog recreated by the system has neither.
	 */
	private Context context;
	private HomeModelContent homeContent;
	public interface OnAdTimeoutListener{
		void onTimeout();
	}
	
	private OnAdTimeoutListener timeoutListener;
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public String getTitle() {
		return "AdTopPopupWindow";
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes, to the full-screen
        // one.
        setStyle(0, R.style.dialog_fullscreen);
    }

    public void setAdData(Context context, HomeModelContent homeContent, OnAdTimeoutListener listener){
		this.context = context;
		this.homeContent = homeContent;
		timeoutListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.popup_home_ad_top, null);
		ImageView contentImage = (ImageView) root.findViewById(R.id.ad_top_img);
		// Without content the picture stays empty, but tapping it still closes the dialog through
		// dismissAd.
		if(homeContent!=null){
			Meteor.with(context).loadImage(UrlConfig.IMAGE_BASE_URL + homeContent.getPicUrl(), contentImage);
		}
		contentImage.setOnClickListener(this);
        return root;
	}

    @Override
    public void onResume() {
        super.onResume();
        scheduleAutoDismiss();
    }

    @Override
    public void onPause() {
        // A null token drops every callback and message on handler, including the pending timeout,
        // so it cannot fire while paused; onResume then schedules a fresh five-second one.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void scheduleAutoDismiss() {
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                // The listener runs before dismissAd, so it is told of the timeout even when the
                // dialog is not showing or resumed and therefore stays open.
                if(null != timeoutListener){
                    timeoutListener.onTimeout();
                }
                dismissAd();
                handler.removeCallbacks(this);
            }
        },5000);
    }

    @Override
	public void onClick(View v){
		switch (v.getId()){
		case R.id.ad_top_img:
			// With null content, routing and event tracking are skipped, but the tap still reaches
			// dismissAd.
			if(homeContent!=null) {
                SingletonPageRouter.getInstance().routeUri(context, homeContent.getLinkUrl());
                StatisticsUtil.trackEventWithParams(EventCodes.topBigAd);
            }
			dismissAd();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets the flag and records the picture URL under "sp_ad_top" on every call. The dialog itself
	 * closes only while it is showing and resumed.
	 */
	public void dismissAd(){
		HomeFragment.sLoginPending = true;
		if(homeContent!=null) {SuningSP.getInstance().putPreferencesVal("sp_ad_top", homeContent.getPicUrl());}
		if (getDialog() != null && getDialog().isShowing() && isResumed()) {
			this.dismiss();
		}
	}
}
