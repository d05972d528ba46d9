package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.msd.R;

/** The account page's button binds the card; its link registers a new account for it (request 1001). */
class AccountClickListener implements View.OnClickListener {

    private final MergeCardAndAccountActivity activity;

    AccountClickListener(MergeCardAndAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            activity.submit();
        } else if (v.getId() == R.id.link_text) {
            Intent intent = new Intent(activity, MergeAndRegisterActivity.class);
            intent.putExtra("CheckOfflineBean", activity.offlineBean);
            activity.startActivityForResult(intent, 1001);
        }
    }
}
