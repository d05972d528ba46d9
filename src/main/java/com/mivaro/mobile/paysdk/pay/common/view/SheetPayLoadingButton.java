package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * The sheet's pay button: "pay now", "agree and pay" when an agreement is linked above it, and
 * "paying..." while the payment is sent.
 */
public class SheetPayLoadingButton extends TextView {

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_AGREE = 3;

    private int normalText;
    /** Set once the constructor ran: TextView's own constructor already calls setClickable. */
    private boolean ready;

    public SheetPayLoadingButton(Context context) {
        this(context, null);
    }

    public SheetPayLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        normalText = R.string.paysdk2_pay_now;
        setText(normalText);
        ready = true;
    }

    public void setSdkLoadingStatus(int status) {
        switch (status) {
            case STATUS_LOADING:
                setText(R.string.paysdk2_paying);
                setEnabled(false);
                break;
            case STATUS_AGREE:
                normalText = R.string.paysdk2_agree_and_pay;
                setText(normalText);
                setEnabled(true);
                break;
            default:
                setText(normalText);
                setEnabled(true);
                break;
        }
    }

    /**
     * Made clickable again after an answer, the button leaves its "paying" state.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (ready && clickable && !isEnabled()) {
            setSdkLoadingStatus(STATUS_NORMAL);
        }
    }
}
