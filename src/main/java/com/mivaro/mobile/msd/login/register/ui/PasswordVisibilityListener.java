package com.mivaro.mobile.msd.login.register.ui;

import android.text.InputType;
import android.widget.EditText;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.view.OnToggleListener;

/**
 * The password's switch: on shows the password, off hides it; the cursor stays where it was.
 */
class PasswordVisibilityListener implements OnToggleListener {

    private final Register2Activity mActivity;

    PasswordVisibilityListener(Register2Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onToggle(boolean checked) {
        EditText password = (EditText) mActivity.findViewById(R.id.register2_password);
        int selection = password.getSelectionEnd();
        password.setInputType(InputType.TYPE_CLASS_TEXT | (checked
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0) {
            password.setSelection(Math.min(selection, password.getText().length()));
        }
    }
}
