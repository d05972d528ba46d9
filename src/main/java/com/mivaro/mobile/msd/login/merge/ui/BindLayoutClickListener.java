package com.mivaro.mobile.msd.login.merge.ui;

import android.content.Intent;
import android.view.View;

/** The binding row opens the merge of the card into a shop account; its end comes back as 1020. */
class BindLayoutClickListener implements View.OnClickListener {

    private final ElectronicCardActivity activity;

    BindLayoutClickListener(ElectronicCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MergeAccoutActivity.class);
        intent.putExtra("cardNum", activity.cardNo);
        activity.startActivityForResult(intent, 1020);
    }
}
