/*
 * Closes the hosting activity on click; the cast requires the fragment to be attached to an
 * AdvancedAuthActivity.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AuthResultFragment fragment;
    FinishClickListener(AuthResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((AdvancedAuthActivity) fragment.getActivity()).finish();
    }

}
