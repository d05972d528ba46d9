package com.mivaro.mobile.msd.login.merge.ui;

import android.os.Handler;

/** The card page's handler, on the main thread. */
class ElectronicCardHandler extends Handler {

    private final ElectronicCardActivity activity;

    ElectronicCardHandler(ElectronicCardActivity activity) {
        this.activity = activity;
    }
}
