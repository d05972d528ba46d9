package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;

/** "Cancel" of the delete dialog: the address stays. */
class DeleteCancelListener implements View.OnClickListener {

    DeleteCancelListener(ReceiveAddrChangeListActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
