package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * Title bar of the cashier's sheet pages: a close or back icon on the left (index 0), the title,
 * and an optional text action on the right (index 1).
 */
public class SheetPayTitleBar extends RelativeLayout implements View.OnClickListener {

    /** A resource id below this means "none": no icon, no right action. */
    private static final int NO_RESOURCE = 0x10000;

    private ImageView leftImage;
    private TextView titleView;
    private TextView rightView;
    private TitleBarInterface titleBarInterface;
    private boolean clickable = true;

    public SheetPayTitleBar(Context context) {
        this(context, null);
    }

    public SheetPayTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sheet_pay_titlebar, this, true);
        leftImage = (ImageView) findViewById(R.id.sheet_pay_titlebar_left_img);
        titleView = (TextView) findViewById(R.id.sheet_pay_titlebar_title);
        rightView = (TextView) findViewById(R.id.sheet_pay_titlebar_right_tv);
        leftImage.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    /**
     * Sets the title, the left icon and the right action's text; an id that names no resource
     * (1, 1001 ...) hides the icon or the action.
     */
    public void initTitleBar(int titleRes, int leftDrawableRes, int rightTextRes) {
        titleView.setText(titleRes);
        if (leftDrawableRes >= NO_RESOURCE) {
            leftImage.setVisibility(View.VISIBLE);
            leftImage.setImageResource(leftDrawableRes);
        } else {
            leftImage.setVisibility(View.INVISIBLE);
        }
        if (rightTextRes >= NO_RESOURCE) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(rightTextRes);
        } else {
            rightView.setVisibility(View.GONE);
        }
    }

    public void setTitleBarInterface(TitleBarInterface titleBarInterface) {
        this.titleBarInterface = titleBarInterface;
    }

    /**
     * While a request runs the bar ignores taps.
     */
    public void setTitleBarClickStatus(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public void onClick(View v) {
        if (!clickable || titleBarInterface == null) {
            return;
        }
        titleBarInterface.onTitleBarClickListener(v == leftImage ? 0 : 1);
    }

    public interface TitleBarInterface {
        void onTitleBarClickListener(int index);
    }
}
