/*
 * Click handler for the eye icon: it flips NewPayPwdFragment's pwdVisible flag, then has the
 * fragment reapply the field's input type and icon.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;

class EyeToggleListener implements View.OnClickListener {
    final NewPayPwdFragment owner;

    EyeToggleListener(NewPayPwdFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        if (owner.pwdVisible) {
            owner.pwdVisible = false;
        } else {
            owner.pwdVisible = true;
        }
        // refreshInputType reads the flag that was just set, so the flip has to happen first.
        owner.refreshInputType();
    }
}
