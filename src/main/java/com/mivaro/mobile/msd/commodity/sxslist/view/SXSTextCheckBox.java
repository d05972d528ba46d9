/*
 * Builds a tab from a label and a check box inflated from sxstext_checkbox_layout. The
 * three-argument constructor inflates first, because the textCheckBox attributes it then reads are
 * applied to those inflated children: label text, check box background and check box visibility. A
 * change listener switches the label between two color resources as the box is checked or
 * unchecked.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class SXSTextCheckBox extends RelativeLayout {
    private TextView tabText;
    private CheckBox tabCheckBox;

    public SXSTextCheckBox(Context context) {
        this(context, null);
    }

    public SXSTextCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SXSTextCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

        // Attributes are read by index 0, 1 and 2, so they depend on the order of entries in
        // R.styleable.textCheckBox.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.textCheckBox);
        String text = typedArray.getString(0);
        tabText.setText(text);
        // Without a background attribute, the check box falls back to discount_down_box_selector.
        int bg = typedArray.getResourceId(1, R.drawable.discount_down_box_selector);
        tabCheckBox.setBackgroundResource(bg);
        // The check box stays hidden unless the attribute at index 2 is true.
        boolean enabled = typedArray.getBoolean(2, false);
        if (enabled) {
            tabCheckBox.setVisibility(VISIBLE);
        } else {
            tabCheckBox.setVisibility(GONE);
        }
        // recycle returns the TypedArray to the system, so it must not be read after this point.
        typedArray.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.sxstext_checkbox_layout, this);
        tabText = (TextView) findViewById(R.id.tabtxt);
        tabCheckBox = (CheckBox) findViewById(R.id.tab_check_box);
        // The label is recolored on every change, including changes made through setChecked.
        tabCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tabText.setTextColor(getContext().getResources().getColor(R.color.pub_color_FF782D));
                } else {
                    tabText.setTextColor(getContext().getResources().getColor(R.color.pub_color_444444));
                }
            }
        });
    }

    public void setChecked(boolean checked) {
        tabCheckBox.setChecked(checked);
    }

    public void setCheckBoxBackground(int id) {
        tabCheckBox.setBackgroundResource(id);
    }

    public String getText() {
        return tabText.getText().toString();
    }
}
