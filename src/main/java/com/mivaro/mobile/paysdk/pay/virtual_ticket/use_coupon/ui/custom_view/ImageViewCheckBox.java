/*
 * Shows a three-state check box (disabled, unchecked or checked) as an ImageView whose background
 * image follows the state. The starting state and the three background resources come from layout
 * attributes. toggle flips between unchecked and checked and tells the registered listener, while
 * setState changes only the look and tells no one.
 */
package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * @Description: 自定义选择框
 */
public class ImageViewCheckBox extends ImageView {
    /**
     * The integer read at attribute index 0 is stored as it is and compared against these values.
     */
    private static final int DISABLED = 0;
    private static final int UNCHECKED = 1;
    private static final int CHECKED = 2;

    private OnCheckedChangeListener checkedChangeListener;

    private int checkedBackgroundRes;
    private int uncheckedBackgroundRes;
    private int disabledBackgroundRes;
    private int state;

    public ImageViewCheckBox(Context context) {
        this(context, null);
    }

    public ImageViewCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ImageViewCheckBox);
        // A missing state attribute defaults to 1 (unchecked), and a missing resource id defaults
        // to 0.
        state = array.getInteger(0, 1);
        checkedBackgroundRes = array.getResourceId(1, 0);
        uncheckedBackgroundRes = array.getResourceId(2, 0);
        disabledBackgroundRes = array.getResourceId(3, 0);

        updateBackground();

        setOnClickListener(new ToggleClickListener(this));

        // The TypedArray is recycled only after all four values have been read, because reading
        // from it after recycle is not allowed.
        array.recycle();
    }

    public void toggle() {
        // A disabled box ignores toggles and fires no listener, so it stays disabled until
        // setState moves it out of DISABLED.
        if (state == DISABLED){
            return;
        } else if (state == UNCHECKED) {
            state = CHECKED;
        } else if (state == CHECKED) {
            state = UNCHECKED;
        }
        updateBackground();
        notifyListener();

    }

    /**
     * Takes any int without checking and never notifies. A value other than 0, 1 or 2 shows the
     * checked background, yet isChecked returns false and toggle leaves the value unchanged.
     */
    public void setState(int state) {
        this.state = state;
        updateBackground();
    }

    private void updateBackground() {
        if (state == UNCHECKED) {
            setBackgroundResource(uncheckedBackgroundRes);
        } else if (state == DISABLED) {
            setBackgroundResource(disabledBackgroundRes);
        } else {
            setBackgroundResource(checkedBackgroundRes);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    private void notifyListener() {
        if (checkedChangeListener != null) {
            if (state == UNCHECKED){
                checkedChangeListener.onCheckedChanged(false);
            } else if (state == CHECKED){
                checkedChangeListener.onCheckedChanged(true);
            }
        }
    }

    public boolean isChecked() {
        return state == CHECKED;
    }
}
