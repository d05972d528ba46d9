package com.mivaro.mobile.paysdk.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
        clearView.setOnClickListener(new EditTextHelper$1(editText, clearView));

        editText.addTextChangedListener(new EditTextHelper$2(editText, clearView));
    }

    /**
     * 输入内容按卡号格式（每4位）加空格
     *
     * @param editText  与 view 绑定的editview
     * @param clearView 点击 清空editview内容的view
     */
    public static void bindClearableOnFocus(final EditText editText, final View clearView) {
        if (clearView != null) {
            clearView.setOnClickListener(new EditTextHelper$3(editText));

            // Sets the initial visibility, because the listeners react only to later changes.
            if (TextUtils.isEmpty(editText.getText())) {
                clearView.setVisibility(View.GONE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }

            editText.setOnFocusChangeListener(new EditTextHelper$4(editText, clearView));

            editText.addTextChangedListener(new EditTextHelper$5(clearView, editText));
        }
    }

    /**
     * @param editText  与 view 绑定的那个目标 editview
     * @param clearView 隐藏 清空editview内容的view
     */
    public static void bindClearableHidden(final EditText editText, final View clearView) {
        if (editText != null && clearView != null) {
            clearView.setVisibility(View.GONE);
            clearView.setOnClickListener(new EditTextHelper$6(editText));
            editText.setOnFocusChangeListener(new EditTextHelper$7(editText, clearView));
            editText.addTextChangedListener(new EditTextHelper$8(editText, clearView));
        }
    }
}
