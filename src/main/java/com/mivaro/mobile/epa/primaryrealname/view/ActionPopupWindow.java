package com.mivaro.mobile.epa.primaryrealname.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.primaryrealname.R;

/**
 * The choice at the bottom of the screen: take a photo, pick one, or cancel. The buttons
 * (pop_btn_first, pop_btn_second, pop_btn_cancel) report to the listener.
 */
public class ActionPopupWindow extends PopupWindow {

    public ActionPopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        View content = activity.getLayoutInflater().inflate(R.layout.prn_sdk_popup_action, null);
        content.findViewById(R.id.pop_btn_first).setOnClickListener(listener);
        content.findViewById(R.id.pop_btn_second).setOnClickListener(listener);
        content.findViewById(R.id.pop_btn_cancel).setOnClickListener(listener);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
