/*
 * Full-screen dialog for one promotional picture, with a close image and a call-to-action text.
 * setNewerData must supply the context and the content before the view is built, because
 * onCreateView inflates with that context. Tapping the close image records the current time under
 * "sp_ad_top_newer_date" and closes the dialog. Tapping the picture or the text closes the dialog
 * and routes to the content's link without recording the time.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;

public class NewerDialog extends AbstractDialogFragment implements
		View.OnClickListener {
	private static final String TAG = NewerDialog.class.getSimpleName();
	private Context context;
	private HomeModelContent newerContent;

	public void setNewerData(Context context, HomeModelContent homeModel){
		this.context = context;
		this.newerContent = homeModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(0, R.style.dialog_fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SuningLog.d(TAG, "NewerDialog onCreateView()");
		// Inflates with the context from setNewerData rather than the inflater passed in, so a
		// dialog shown without setNewerData has no context to inflate with.
		LayoutInflater mInflater = LayoutInflater.from(context);
		View root = mInflater.inflate(R.layout.popup_home_newer, null);
		ImageView closeImage = (ImageView) root.findViewById(R.id.closeImg);
		ImageView contentImage = (ImageView) root.findViewById(R.id.contextImg);
		TextView clickText = (TextView) root.findViewById(R.id.now_putin_txt);

        if(newerContent!=null){
            // Without content the picture stays empty, while all three views still get click
            // handling.
            Meteor.with(context).loadImage(UrlConfig.IMAGE_BASE_URL + newerContent.getPicUrl(), contentImage);
        }
		contentImage.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		clickText.setOnClickListener(this);
		return root;
	}

	@Override
	public void onClick(View v){
		switch (v.getId()){
			case R.id.closeImg:
				recordDismissDate();
				this.dismiss();
				break;
			case R.id.contextImg:
			case R.id.now_putin_txt:
				// The dialog is dismissed first, then routing runs with the stored context and
				// reads newerContent's link.
				this.dismiss();
				SingletonPageRouter.getInstance().routeUri(context,newerContent.getLinkUrl());
				break;
			default:
				break;
		}
	}

	@Override
	public String getTitle() {
		return TAG;
	}

	void recordDismissDate(){
		// Stored as milliseconds since the epoch, taken at the moment the close image is tapped.
		SuningSP.getInstance().putPreferencesVal("sp_ad_top_newer_date",System.currentTimeMillis());
	}
}
