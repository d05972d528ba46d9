package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * An input field for secrets: its text cannot be selected, copied or pasted, and it is not
 * offered to autofill.
 */
public class PaySafeEditText extends EditText {

    public PaySafeEditText(Context context) {
        super(context);
        init();
    }

    public PaySafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaySafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLongClickable(false);
        setTextIsSelectable(false);
        setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
