/*
 * An EditText that shows a clear icon at its right edge only while it has focus and holds text,
 * and empties itself when a touch is released over that icon. The view registers itself as its own
 * focus listener and text watcher, so focus and text changes drive showClearIcon. setTextWatcher
 * adds one outside watcher, and every text callback is forwarded to it, after the icon update in
 * the case of onTextChanged. The left, top and bottom compound drawables stay in place whenever
 * the right one is swapped.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.msd.R;

/**
 * 带清除按钮的EditText
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearDrawable;
    private TextWatcher textWatcher;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        // Index 2 is the right drawable, so one set in layout XML is reused; otherwise the bundled
        // delete icon is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.search_delete_input);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set to the
        // intrinsic size or the icon would not show.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        showClearIcon(false);
        // A later outside call to setOnFocusChangeListener replaces this view as the listener, and
        // the icon then stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * Only one outside watcher is kept; a later call replaces it and null stops forwarding.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            showClearIcon(getText().length() > 0);
        } else {
            showClearIcon(false);
        }
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，
     * 竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is null while the icon is hidden, so a tap there clears only while it is
        // visible. Example: width 300, right padding 10 and an icon 40 wide give a hit band of 250
        // < x < 290.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 是否显示清除图标
     *
     * @param show
     */
    protected void showClearIcon(boolean show) {
        Drawable right = show ? clearDrawable : null;
        // 使用代码设置该控件left, top, right, and bottom处的图标
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 文本变化时判断是否显示清除图标
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Clearing through the icon sets empty text, which arrives here and hides the icon again.
        showClearIcon(hasFocus() && s.length() > 0);
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, count, after);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    /**
     * 控制光标移动到末尾
     */
    public void moveCursorToEnd() {
        CharSequence text = this.getText();
        if (text != null) {
            // Text that is not Spannable leaves the cursor where it is.
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
    }
}
