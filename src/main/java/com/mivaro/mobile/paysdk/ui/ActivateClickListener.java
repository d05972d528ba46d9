package com.mivaro.mobile.paysdk.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the activation screen with the fragment's arguments.
 */
class ActivateClickListener implements View.OnClickListener {
    /**
     * The owning fragment.
     */
    private final PaySuccessFragment fragment;

    /**
     * The Constructor.
     *
     * @param fragment the fragment.
     */
    ActivateClickListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), EppActivateActivity.class);
        // Copies every extra from the arguments, so the activation screen gets the same keys
        // collected during payment.
        intent.putExtras(fragment.arguments);
        fragment.startActivity(intent);
    }
}
