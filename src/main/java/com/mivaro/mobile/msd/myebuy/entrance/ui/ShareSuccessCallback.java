package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.content.Intent;
import android.view.View;

/** Shares the help centre's text through an app the user picks. */
class ShareSuccessCallback implements View.OnClickListener {

    private final HelpCenterActivity activity;

    ShareSuccessCallback(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.shareContentView.getText().toString());
        activity.startActivity(Intent.createChooser(share, activity.getString(com.mivaro.mobile.msd.R.string.share_title)));
    }
}
