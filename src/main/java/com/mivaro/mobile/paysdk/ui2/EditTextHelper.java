package com.mivaro.mobile.paysdk.ui2;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.log.Logger;

/**
 * Description: 输入框清空按钮及号码格式化
 */
public class EditTextHelper {

    /**
     * 输入内容按手机号格式（3-4-4）加空格
     *
     * @param editText  与 view 绑定的那个目标 editview
     * @param clearView 点击 清空 editview内容的view
     */
    public static void bindClearable(final EditText editText, final View clearView) {
        clearView.setOnClickListener(new PhoneClearClickListener(editText, clearView));

        editText.addTextChangedListener(new PhoneNumberFormatWatcher(editText, clearView));
    }

    /**
     * 输入内容按卡号格式（每4位）加空格
     *
     * @param editText  与 view 绑定的editview
     * @param clearView 点击 清空editview内容的view
     */
    public static void bindClearableOnFocus(final EditText editText, final View clearView) {
        if (clearView != null) {
            clearView.setOnClickListener(new CardClearClickListener(editText));

            // Sets the initial visibility, because the listeners react only to later changes.
            if (TextUtils.isEmpty(editText.getText())) {
                clearView.setVisibility(View.GONE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }

            editText.setOnFocusChangeListener(new CardFocusChangeListener(editText, clearView));

            editText.addTextChangedListener(new CardNumberFormatWatcher(clearView, editText));
        }
    }

    /**
     * @param editText  与 view 绑定的那个目标 editview
     * @param clearView 隐藏 清空editview内容的view
     */
    public static void bindClearableHidden(final EditText editText, final View clearView) {
        if (editText != null && clearView != null) {
            clearView.setVisibility(View.GONE);
            clearView.setOnClickListener(new HiddenClearClickListener(editText));
            editText.setOnFocusChangeListener(new HiddenFocusChangeListener(editText, clearView));
            editText.addTextChangedListener(new HiddenClearTextWatcher(editText, clearView));
        }
    }

    private static final class PhoneClearClickListener implements View.OnClickListener {
        final EditText editText;
        final View clearView;

        PhoneClearClickListener(EditText editText, View clearView) {
            this.editText = editText;
            this.clearView = clearView;
        }

        @Override
        public void onClick(View v) {
            // Clearing also fires the text watcher, which hides the view as well.
            this.editText.getText().clear();
            this.clearView.setVisibility(View.GONE);
        }
    }

    /**
     * Rewrites input as a 3-4-4 phone number and keeps the clear view in step with the text.
     */
    private static final class PhoneNumberFormatWatcher implements TextWatcher {
        int previousLength;
        int newLength;
        int spaceCount;
        /**
         * Guards against re-entry. The setText in afterTextChanged fires the watcher again, and this
         * flag makes that nested pass skip reformatting.
         */
        boolean formatting;
        int cursorPosition;
        StringBuffer buffer;
        char separator;
        final EditText editText;
        final View clearView;

        PhoneNumberFormatWatcher(EditText editText, View clearView) {
            this.editText = editText;
            this.clearView = clearView;
            this.spaceCount = 0;
            this.formatting = false;
            this.cursorPosition = 0;
            this.buffer = new StringBuffer();
            // The separator is the space character.
            this.separator = 32;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.newLength = s.length();
            this.buffer.append(s);
            // Formatting starts only when the length changed. A same-length replacement, or the nested
            // pass during setText, resets the flag instead.
            if (this.newLength != this.previousLength && !this.formatting) {
                this.formatting = true;
            } else {
                this.formatting = false;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.previousLength = s.length();
            // The buffer is reset here, so onTextChanged holds only the new text.
            this.buffer.delete(0, this.buffer.length());
            this.spaceCount = 0;

            for(int i = 0; i < s.length(); ++i) {
                if( s.charAt(i) == separator) {
                    this.spaceCount++;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (this.editText.getText().length() == 0) {
                this.clearView.setVisibility(View.GONE);
            } else {
                this.clearView.setVisibility(View.VISIBLE);
            }

            if (this.formatting) {
                this.cursorPosition = this.editText.getSelectionEnd();
                int extra = 0;
                String card = this.buffer.toString();
                int newSpaceCount;
                if (!TextUtils.isEmpty(card)) {
                    // Strips existing spaces before re-inserting them at fixed positions.
                    String phone = card.replaceAll("" + this.separator, "");
                    this.buffer = new StringBuffer(phone);
                    Logger.debug("phoneNum =" + phone);
                    // Spaces are added only for up to 13 digits. Longer input is left without spaces.
                    if (this.buffer.length() < 14) {
                        int phoneLen = phone.length();

                        for(int i = 0; i < phoneLen; ++i) {
                            // Inserts before digit 4 and digit 9, e.g. "13812345678" becomes "138 1234
                            // 5678". With 8 digits only the first space exists: "138 12345".
                            if (i + 1 == 4 || i + 1 == 9) {
                                ++extra;
                                this.buffer.insert(i, this.separator);
                            }
                        }
                    }
                }

                card = this.buffer.toString();
                // Moves the cursor right by the number of newly added spaces, e.g. "1381" with the
                // cursor at 4 becomes "138 1" with the cursor at 5.
                if (extra > this.spaceCount) {
                    newSpaceCount = this.cursorPosition;
                    this.cursorPosition = newSpaceCount + (extra - this.spaceCount);
                }

                if (this.cursorPosition > card.length()) {
                    this.cursorPosition = card.length();
                } else if (this.cursorPosition < 0) {
                    this.cursorPosition = 0;
                }

                // 13 is the length of a full 3-4-4 number with two spaces.
                if (this.cursorPosition > 13) {
                    this.cursorPosition = 13;
                }

                // Triggers the watcher again. The formatting flag keeps that pass from reformatting.
                this.editText.setText(card);
                Selection.setSelection(this.editText.getText(), this.cursorPosition);
                this.formatting = false;
            }

        }
    }

    private static final class CardClearClickListener implements View.OnClickListener {
        final EditText editText;

        CardClearClickListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            // The watcher then sees empty text and hides the clear view.
            this.editText.setText("");
        }
    }

    private static final class CardFocusChangeListener implements View.OnFocusChangeListener {
        final EditText editText;
        final View clearView;

        CardFocusChangeListener(EditText editText, View clearView) {
            this.editText = editText;
            this.clearView = clearView;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && !TextUtils.isEmpty(this.editText.getText())) {
                // The view shows only with focus and non-empty text.
                this.clearView.setVisibility(View.VISIBLE);
            } else {
                this.clearView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Groups card input in fours, separated by spaces. There is no length cap.
     */
    private static final class CardNumberFormatWatcher implements TextWatcher {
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

        CardNumberFormatWatcher(View clearView, EditText editText) {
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

    private static final class HiddenClearClickListener implements View.OnClickListener {
        final EditText editText;

        HiddenClearClickListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            this.editText.setText("");
            // Keeps focus on the field so the focus listener does not treat it as blurred. The empty
            // text hides the clear view through the watcher.
            this.editText.requestFocus();
        }
    }

    private static final class HiddenFocusChangeListener implements View.OnFocusChangeListener {
        final EditText editText;
        final View clearView;

        HiddenFocusChangeListener(EditText editText, View clearView) {
            this.editText = editText;
            this.clearView = clearView;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The view shows only with focus and non-empty text.
            if (hasFocus && !TextUtils.isEmpty(this.editText.getText().toString())) {
                this.clearView.setVisibility(View.VISIBLE);
            } else {
                this.clearView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Visibility follows only whether text is present, regardless of focus. The text is not
     * reformatted.
     */
    private static final class HiddenClearTextWatcher implements TextWatcher {
        final EditText editText;
        final View clearView;

        HiddenClearTextWatcher(EditText editText, View clearView) {
            this.editText = editText;
            this.clearView = clearView;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (this.editText.getText().toString().length() > 0) {
                this.clearView.setVisibility(View.VISIBLE);
            } else {
                this.clearView.setVisibility(View.GONE);
            }

        }
    }
}
