/*
 * Wires an EditText to a clear button and, for phone and card numbers, regroups the digits with
 * spaces as the user types. Each formatter is a TextWatcher with private state: beforeTextChanged
 * records the old length and space count, onTextChanged copies the new text and decides whether to
 * reformat, and afterTextChanged strips spaces, reinserts them at fixed positions, calls setText
 * and restores the cursor. Because setText fires the same watcher again, the formatting flag makes
 * that nested pass leave the text alone.
 */
package com.mivaro.mobile.transfersdk.pay.common.utils.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

public class InputHelper {
    /**
     * 绑定手机号输入时的格式化与清除事件
     *
     * @param editText  手机号输入框
     * @param clearView 清除输入框按钮
     */
    public static void bindPhoneInput(final EditText editText, final View clearView) {
        // The watcher below also hides the button once the text is empty; hiding here makes the
        // change immediate.
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.getText().clear();
                clearView.setVisibility(View.GONE);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            int newLength;//输入之后文本框的新长度
            int oldLength;//输入之前文本框的长度
            int spaceCount = 0;//此处为了方便同步删除空格
            boolean formatting = false;//是否发生了插入或删除空格格式

            // Holds the text after the edit; it is emptied in beforeTextChanged, filled in
            // onTextChanged and replaced by the regrouped text in afterTextChanged.
            StringBuffer buffer = new StringBuffer();

            char spaceFormat = ' ';//旧的空格格式
            int cursorPos = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // 输入前计算原来有多少空格
                oldLength = s.length();
                // Emptied on every edit so that the append in onTextChanged leaves exactly the
                // current text.
                buffer.delete(0, buffer.length());
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == spaceFormat)
                        spaceCount++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 输入之后计算当前有多少空格,是否应插入或删除空格
                newLength = s.length();
                buffer.append(s);
                // A length change starts a reformat only when none is in progress. During the
                // setText call in afterTextChanged the flag is still true, so the nested
                // onTextChanged resets it to false and the nested afterTextChanged skips
                // formatting, which stops endless recursion.
                if (newLength != oldLength && !formatting) formatting = true;
                else formatting = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the nested one from setText, so the button
                // always tracks whether the field is empty.
                if (editText.getText().length() == 0) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }

                //发生插入或删除空格操作时
                if (formatting) {
                    int newSpace = 0;
                    // Taken from the text as the user left it, before spaces are reinserted, and
                    // shifted below by the number of added spaces.
                    cursorPos = editText.getSelectionEnd();
                    String phoneNum = buffer.toString();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        // Removing all spaces first makes the result independent of where the old
                        // spaces were, so deletions and pastes are regrouped from scratch.
                        phoneNum = phoneNum.replaceAll(spaceFormat + "", "");
                        buffer = new StringBuffer(phoneNum);
                        LogUtils2.debug("phoneNum =" + phoneNum);
                        //控制手机号的长度，防止用户无限制的输入数字
                        if (buffer.length() < 14) {
                            // Spaces are added only when the stripped number is shorter than 14
                            // characters; a longer number stays without spaces.
                            int n = phoneNum.length();
                            for (int i = 0; i < n; i++) {
                                // n stays at the stripped length while buffer grows, so inserts
                                // land at index 3 and then 8, giving 3-4-4 groups: "12345678901"
                                // becomes "123 45678901" at i=3 and "123 4567 8901" at i=8.
                                if ((i + 1) == 4 || (i + 1) == (3 + 5 + 1)) {
                                    newSpace++;
                                    buffer.insert(i, spaceFormat);
                                }
                            }
                        }
                    }
                    String phoneNumWithSpace = buffer.toString();
                    // Only a net gain of spaces moves the cursor. Example: typing "4" after "123"
                    // gives spaceCount 0, newSpace 1 and selection end 4, so the cursor moves to
                    // 5, the end of "123 4".
                    if (newSpace > spaceCount) {
                        //是插入了空格，则将光标向后移一位
                        cursorPos += (newSpace - spaceCount);
                    }
                    //光标的容错校验，防止发生超出长度范围异常
                    if (cursorPos > phoneNumWithSpace.length())
                        cursorPos = phoneNumWithSpace.length();
                    else if (cursorPos < 0) cursorPos = 0;

                    // setText replaces the content and resets the selection, so the cursor is
                    // restored from cursorPos afterwards.
                    editText.setText(phoneNumWithSpace);
                    Selection.setSelection(editText.getText(), cursorPos);
                    formatting = false;
                }
            }
        });
    }


    /**
     * 绑定银行卡输入时的输入事件
     *
     * @param editText  银行卡输入框
     * @param clearView 清除输入框按钮
     */
    public static void bindCardInput(final EditText editText, final View clearView) {
        // Without a clear view nothing is bound, not even the card formatting watcher.
        if (clearView == null) {
            return;
        }
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        // Matches the initial visibility to any text already present.
        if (TextUtils.isEmpty(editText.getText())) {
            clearView.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }
        // setOnFocusChangeListener replaces any earlier focus listener; the button shows only
        // while the field is focused and non-empty.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(editText.getText())) clearView.setVisibility(View.GONE);
                    else clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            int newLength;//输入之后文本框的新长度
            int oldLength;//输入之前文本框的长度
            int spaceCount = 0;//此处为了方便同步删除空格
            boolean formatting = false;//是否发生了插入或删除空格格式

            StringBuffer buffer = new StringBuffer();

            char spaceFormat = ' ';//旧的空格格式
            int cursorPos = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // 输入前计算原来有多少空格
                oldLength = s.length();
                buffer.delete(0, buffer.length());
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == spaceFormat)
                        spaceCount++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 输入之后计算当前有多少空格,是否应插入或删除空格
                newLength = s.length();
                buffer.append(s);
                // Here the clear button's visibility is updated only when a reformat starts, not
                // on every change.
                if (newLength != oldLength && !formatting) {
                    formatting = true;
                    if (TextUtils.isEmpty(s)) clearView.setVisibility(View.GONE);
                    else clearView.setVisibility(View.VISIBLE);
                } else {
                    formatting = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //发生插入或删除空格操作时
                if (formatting) {
                    int newSpace = 0;
                    cursorPos = editText.getSelectionEnd();
                    String phoneNum = buffer.toString();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        phoneNum = phoneNum.replaceAll(spaceFormat + "", "");
                        buffer = new StringBuffer(phoneNum);
                        LogUtils2.debug("card length =" + phoneNum.length());
                        //每四位数字后插入一个空格
                        for (int i = 0; i < buffer.length(); i++) {
                            // The loop bound is re-read as buffer grows, so inserts at index 4, 9,
                            // 14 each follow four digits: "1234567890" becomes "1234 567890" at
                            // i=4 and "1234 5678 90" at i=9.
                            if ((i + 1) % 5 == 0) {
                                newSpace++;
                                buffer.insert(i, spaceFormat);
                            }
                        }
                    }
                    String phoneNumWithSpace = buffer.toString();
                    if (newSpace > spaceCount) {
                        //是插入了空格，则将光标向后移一位
                        cursorPos += (newSpace - spaceCount);
                    }
                    // The cursor is only clamped to the text length. There is no fixed upper limit.
                    if (cursorPos > phoneNumWithSpace.length())
                        cursorPos = phoneNumWithSpace.length();
                    else if (cursorPos < 0) cursorPos = 0;
                    // As in the phone watcher, this setText re-enters the watcher, and the flag
                    // keeps the nested pass from reformatting.
                    editText.setText(phoneNumWithSpace);
                    Selection.setSelection(editText.getText(), cursorPos);
                    formatting = false;
                }
            }
        });
    }

    /**
     * Binds only clear-button behaviour, without formatting, and does nothing if either view is
     * null.
     */
    public static void bindClearInput(final EditText editText, final View clearView) {
        if (editText != null && clearView != null) {
            // Starts hidden whatever the current text; it appears on the next focus gain or text
            // change.
            clearView.setVisibility(View.GONE);
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                    // Focus is requested after clearing so typing can resume at once; the empty
                    // field keeps the button hidden.
                    editText.requestFocus();
                }
            });
            // Replaces any existing focus listener, including one set by bindCardInput on the same
            // field.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            clearView.setVisibility(View.GONE);
                        } else {
                            clearView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        clearView.setVisibility(View.GONE);
                    }
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int
                        count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Visibility follows text length here even when the field is not focused.
                    if (editText.getText().toString().length() > 0) {
                        clearView.setVisibility(View.VISIBLE);
                    } else {
                        clearView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
