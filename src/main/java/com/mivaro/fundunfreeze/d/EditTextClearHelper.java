/*
 * Links a clear button to an EditText. Clicking the button empties the field. The button stays
 * visible only while the field has text on each edit, and only while the field is both focused and
 * non-empty on each focus change. With a null button nothing is bound.
 */
package com.mivaro.fundunfreeze.d;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditTextClearHelper {
	public static void bindClearButton(final EditText editText, final View clearButton) {
		if (clearButton != null) {
			clearButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Emptying the text fires afterTextChanged below, which hides the button.
					editText.setText("");
				}
			});

			// Replaces any focus listener already set on the field, so only this one takes effect.
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String docStr = editText.getText().toString();
					if (hasFocus && !TextUtils.isEmpty(docStr)) {
						clearButton.setVisibility(View.VISIBLE);
					} else {
						clearButton.setVisibility(View.GONE);
					}
				}
			});

			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence changeStr, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence changeStr, int arg1, int arg2, int arg3) {
				}

				@Override
				public void afterTextChanged(Editable edt) {
					// On edits the focus is not checked, so text set from code also shows the
					// button on an unfocused field.
					if (editText.getText().toString().length() > 0) {
						clearButton.setVisibility(View.VISIBLE);
					} else {
						clearButton.setVisibility(View.GONE);
					}
				}
			});
		}
	}
}
