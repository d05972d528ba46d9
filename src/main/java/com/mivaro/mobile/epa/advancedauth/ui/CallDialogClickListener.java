/*
 * Click handler for the fragment's frame text that shows a hint dialog through the fragment's
 * FragmentManager. Its CallClickListener reaches the activity through this object's fragment
 * field.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

import com.mivaro.mobile.epa.advancedauth.b.HintDialog;

class CallDialogClickListener implements View.OnClickListener {

    final AuthResultFragment fragment;

    CallDialogClickListener(AuthResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	HintDialog.showHint("",
                "", "", null,
                new CallClickListener(this), fragment.getFragmentManager());
    }


}
