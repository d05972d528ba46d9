/*
 * An image view that works as a clear button for one EditText. Once bound, it hides itself
 * whenever the text becomes empty and shows itself when there is text, and tapping it empties the
 * field.
 */
package com.mivaro.mobile.msd.member.address.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class DeleteImageView extends ImageView {

    private boolean clearEnabled = true;

    public DeleteImageView(Context context) {
        super(context);
    }

    public DeleteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Visibility only changes after the first text edit, so the view's starting visibility should
     * match the field's initial text. Each call adds another watcher to the field and replaces
     * this view's click listener.
     */
    public void bindEditText(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which then hides this view.
                editText.setText("");
            }
        });
    }
}
