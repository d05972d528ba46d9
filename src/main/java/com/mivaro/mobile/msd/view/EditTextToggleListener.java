package com.mivaro.mobile.msd.view;

import android.text.InputType;
import android.widget.EditText;

/** Shows a password field's text while the switch is on, and hides it while it is off. */
class EditTextToggleListener implements OnToggleListener {

    private final EditText editText;

    EditTextToggleListener(SwitchButtonView view, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onToggle(boolean checked) {
        int selection = editText.getSelectionEnd();
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (checked
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0) {
            editText.setSelection(Math.min(selection, editText.getText().length()));
        }
    }
}
