package com.mivaro.mobile.rechargepaysdk.pay.common.util.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Des: EditText辅助类
 */
public class EditTextHelper {

    /**
     * Shows the clear button while there is text and regroups the text into 3-4-4 blocks, e.g.
     * "13812345678" becomes "138 1234 5678".
     */
    public static void bindClearButton(final EditText edittext, final View clearButton) {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittext.getText().clear();
                clearButton.setVisibility(View.GONE);
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newLength = s.length();
                buffer.append(s);
                // A length change starts a formatting pass. The setText in afterTextChanged runs
                // this again while formatting is true, which resets the flag so the nested pass
                // does nothing.
                if (newLength != oldLength && !formatting) {
                    formatting = true;
                } else {
                    formatting = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldLength = s.length();
                // The buffer keeps only the text from the current change. Spaces present before
                // the edit are counted so the cursor can be shifted later.
                buffer.delete(0, buffer.length());
                oldSpaceCount = 0;

                for (int i = 0; i < s.length(); i++) {
                    char t = s.charAt(i);
                    if (t == sep) {
                        oldSpaceCount++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edittext.getText().length() == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

                if (formatting) {
                    // 防止光标停留在不必要的位置上
                    int index = 0;
                    int newCursorPos = edittext.getSelectionEnd();
                    // 将输入框中的" "全部取消,然后再在需要的地方插入" "
                    String tString = buffer.toString();
                    if (!TextUtils.isEmpty(tString)) {
                        String tmp = tString.replaceAll(sep + "", "");
                        buffer = new StringBuffer(tmp);

                        // 如果字符串的长度小于14,那么在第4位和第9位插入" "
                        if (buffer.length() < 14) {
                            int userNameCount = tmp.length();
                            for (int i = 0; i < userNameCount; i++) {
                                // Inserting at i = 3 and then i = 8 into the growing buffer puts
                                // spaces after the 3rd and 7th characters.
                                if (i + 1 == 4 || i + 1 == 9) {
                                    index++;
                                    char tSep = sep;
                                    buffer.insert(i, tSep);
                                }
                            }
                        }
                    }

                    String tString1 = buffer.toString();
                    // 计算需要的光标位置
                    if (index > oldSpaceCount) {
                        // Moves the cursor right by however many more spaces there are now than
                        // before the edit.
                        newCursorPos += (index - oldSpaceCount);
                    }
                    // 防止越界,确定光标到正确的位置上
                    if (newCursorPos > tString1.length()) {
                        newCursorPos = tString1.length();
                    } else if (newCursorPos < 0) {
                        newCursorPos = 0;
                    }

                    // set string and position
                    edittext.setText(tString1);
                    // the cursor position
                    Editable etext = edittext.getText();
                    Selection.setSelection(etext, newCursorPos);
                    // Cleared only after setText, so the nested watcher calls still see formatting
                    // as true.
                    formatting = false;
                }

            }

            private int newLength;
            private int oldLength;
            private int oldSpaceCount = 0;
            private boolean formatting = false;
            private StringBuffer buffer = new StringBuffer();
            private char sep = ' ';
        });// watcher
    }

    /**
     * The clear button shows only while the field has focus and text. Text is regrouped into
     * blocks of four, e.g. "12345678" becomes "1234 5678". This replaces any focus listener
     * already set on the field.
     */
    public static void bindClearButtonWithFocus(final EditText edittext, final View clearButton) {
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edittext.setText("");
                }
            });
            if (TextUtils.isEmpty(edittext.getText())) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && !TextUtils.isEmpty(edittext.getText()))
                        clearButton.setVisibility(View.VISIBLE);
                    else
                        clearButton.setVisibility(View.GONE);
                }
            });
            edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    newLength = s.length();
                    buffer.append(s);
                    if (newLength != oldLength && !formatting) {
                        formatting = true;

                        // Button visibility changes here only when a formatting pass begins.
                        if (TextUtils.isEmpty(s)) {
                            clearButton.setVisibility(View.GONE);
                        } else {
                            clearButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        formatting = false;
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    oldLength = s.length();
                    buffer.delete(0, buffer.length());
                    oldSpaceCount = 0;

                    for (int i = 0; i < s.length(); i++) {
                        char t = s.charAt(i);
                        if (t == sep) {
                            oldSpaceCount++;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formatting) {
                        // 防止光标停留在不必要的位置上
                        int index = 0;
                        int newCursorPos = edittext.getSelectionEnd();
                        // 将输入框中的" "全部取消,然后再在需要的地方插入" "
                        String tString = buffer.toString();
                        if (!TextUtils.isEmpty(tString)) {
                            String tmp = tString.replaceAll(sep + "", "");
                            buffer = new StringBuffer(tmp);

                            for (int i = 0; i < buffer.length(); i++) {
                                // 每4个字符插入一个空格
                                if ((i + 1) % 5 == 0) {
                                    index++;
                                    char tSep = sep;
                                    buffer.insert(i, tSep);
                                }
                            }
                        }

                        String tString1 = buffer.toString();
                        // 计算需要的光标位置
                        if (index > oldSpaceCount) {
                            newCursorPos += (index - oldSpaceCount);
                        }
                        // 防止越界,确定光标到正确的位置上
                        if (newCursorPos > tString1.length()) {
                            // Only clamped to the text length here, with no fixed cap as in
                            // bindClearButton.
                            newCursorPos = tString1.length();
                        } else if (newCursorPos < 0) {
                            newCursorPos = 0;
                        }
                        // set string and position
                        edittext.setText(tString1);
                        // the cursor position
                        Editable etext = edittext.getText();
                        Selection.setSelection(etext, newCursorPos);
                        formatting = false;
                    }

                }

                private int newLength;
                private int oldLength;
                private int oldSpaceCount = 0;
                private boolean formatting = false;
                private StringBuffer buffer = new StringBuffer();
                private char sep = ' ';
            });// watcher
        }
    }

    /**
     * Does nothing when either view is null. The button starts hidden even if text is already
     * present, until a focus change or an edit shows it.
     */
    public static void bindClearButtonOnTextChange(final EditText edittext, final View clearButton) {
        if (edittext == null || clearButton == null) {
            return;
        }
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittext.setText("");
                // afterTextChanged hides the button, since the text is now empty.
                edittext.requestFocus();
            }
        });
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edittext.getText().toString()))
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(View.GONE);
            }
        });
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edittext.getText().toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }

}
