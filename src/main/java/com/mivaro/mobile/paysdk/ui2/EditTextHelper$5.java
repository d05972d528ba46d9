package com.mivaro.mobile.paysdk.ui2;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.log.Logger;

/**
 * Groups card input in fours, separated by spaces. There is no length cap.
 */
final class EditTextHelper$5 implements TextWatcher {
        int previousLength;
        int newLength;
        int spaceCount;
        /**
         * Guards against re-entry. The setText in afterTextChanged fires the watcher again, and
         * this flag makes that nested pass skip reformatting.
         */
        boolean formatting;
        int cursorPosition;
        StringBuffer buffer;
        char separator;
        final View clearView;
        final EditText editText;

        EditTextHelper$5(View clearView, EditText editText) {
            this.clearView = clearView;
            this.editText = editText;
            this.spaceCount = 0;
            this.formatting = false;
            this.cursorPosition = 0;
            this.buffer = new StringBuffer();
            this.separator = 32;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.newLength = s.length();
            this.buffer.append(s);
            // Clear-view visibility is updated only when a formatting pass starts.
            if (this.newLength != this.previousLength && !this.formatting) {
                this.formatting = true;
                if (TextUtils.isEmpty(s)) {
                    this.clearView.setVisibility(View.GONE);
                } else {
                    this.clearView.setVisibility(View.VISIBLE);
                }
            } else {
                this.formatting = false;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.previousLength = s.length();
            // The buffer is reset here, so onTextChanged holds only the new text.
            this.buffer.delete(0, this.buffer.length());
            // The space count before the edit is compared later to shift the cursor.
            this.spaceCount = 0;

            for(int i = 0; i < s.length(); ++i) {
                if( s.charAt(i) == separator) {
                    this.spaceCount++;
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (this.formatting) {
                this.cursorPosition = this.editText.getSelectionEnd();
                String card = this.buffer.toString();
                int newSpaceCount;
                if (!TextUtils.isEmpty(card)) {
                    String newCard = card.replaceAll("" + this.separator, "");
                    this.buffer = new StringBuffer(newCard);
                    Logger.debug("card length =" + newCard.length());
                    newSpaceCount = 0;
                    // The loop runs over the growing buffer, inserting at index 4, 9, 14 and so
                    // on. For example "123456789" becomes "1234 5678 9".
                    for(int i = 0; i < this.buffer.length(); ++i) {
                        if ((i + 1) % 5 == 0) {
                            ++newSpaceCount;
                            this.buffer.insert(i, this.separator);
                        }
                    }
                } else {
                    newSpaceCount = 0;
                }

                card = this.buffer.toString();
                // Keeps the cursor after the same digit it followed before regrouping.
                if (newSpaceCount > 0 || this.spaceCount > 0) {
                    int digitsBefore = 0;
                    for (int i = 0; i < this.cursorPosition && i < s.length(); ++i) {
                        if (s.charAt(i) != this.separator) {
                            ++digitsBefore;
                        }
                    }
                    this.cursorPosition = digitsBefore > 0 ? digitsBefore + (digitsBefore - 1) / 4 : 0;
                }

                // Clamps the cursor to [0, text length] so setSelection stays in range.
                if (this.cursorPosition > card.length()) {
                    this.cursorPosition = card.length();
                } else if (this.cursorPosition < 0) {
                    this.cursorPosition = 0;
                }
                // Triggers the watcher again. The formatting flag keeps that pass from
                // reformatting.
                this.editText.setText(card);
                Selection.setSelection(this.editText.getText(), this.cursorPosition);
                this.formatting = false;
            }
        }
    }
