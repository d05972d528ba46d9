/*
 * An EditText whose right compound drawable acts as a clear button. The drawables set on it are
 * captured once at construction, updateClearIcon shows or hides the right one, and a touch down on
 * that drawable's strip empties the text. Focus and text listeners are attached during init, and
 * refresh puts the cursor at the end and shows the icon only when text is present.
 */
package com.mivaro.mobile.msd.mixsearch.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class DeletableEditText extends EditText {

    private Drawable rightDrawable;

    private Context context;
    private Drawable topDrawable;

    private Drawable leftDrawable;

    boolean focused;

    public DeletableEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        Drawable[] drawables = this.getCompoundDrawables();
        rightDrawable = drawables[2];
        leftDrawable = drawables[0];
        topDrawable = drawables[1];
        this.setOnFocusChangeListener(new FocusChangeListener(this));
        this.addTextChangedListener(new TextChangeWatcher(this));
        // Starts with the clear icon hidden; the top drawable is dropped too, since
        // updateClearIcon passes null for the top slot in both branches.
        updateClearIcon(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // The hit strip lies between the content's right edge and the padding edge, which
                // is the right drawable plus its padding; while the icon is hidden the two bounds
                // match and nothing clears. For example, width 300, padding 10 and total right
                // padding 40 clear on x above 260 and below 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    protected void updateClearIcon(boolean show) {
        Drawable compleClear = null;
        if (show) {
            compleClear = rightDrawable;
            setCompoundDrawables(leftDrawable, null, compleClear,
                    getCompoundDrawables()[3]);
        } else {
            compleClear = null;
            setCompoundDrawables(leftDrawable, null, compleClear,
                    getCompoundDrawables()[3]);
        }
    }

    public void moveCursorToEnd() {
        CharSequence charSequence = this.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /** Puts the cursor after the text and shows the clear icon when there is text. */
    public void refresh() {
        moveCursorToEnd();
        updateClearIcon(length() > 0);
    }
}
