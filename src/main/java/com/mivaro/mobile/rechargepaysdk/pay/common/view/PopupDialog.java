package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;

/**
 * A sheet that slides up from the bottom of the page: a title and a text (setContent), or a
 * protocol page with a tip (setProtocol), and a close button.
 */
public class PopupDialog extends BasePopupWindow {

    private TextView titleText;
    private TextView contentText;
    private WebView protocolView;
    private TextView closeButton;

    public PopupDialog(Activity activity, int width, int height) {
        super(new LinearLayout(activity), width, height);
    }

    @Override
    public void initViews() {
        LinearLayout layout = (LinearLayout) contentView;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * layout.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        titleText = new TextView(layout.getContext());
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(17);
        contentText = new TextView(layout.getContext());
        contentText.setPadding(0, padding, 0, padding);
        closeButton = new TextView(layout.getContext());
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setText(R.string.paysdk_close);
        layout.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(contentText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(closeButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
    }

    public void setContent(String title, String content) {
        titleText.setText(title);
        contentText.setText(content);
    }

    /** The protocol page at url, above the tip. */
    public void setProtocol(String url, String tip) {
        titleText.setText(tip);
        contentText.setVisibility(View.GONE);
        if (protocolView == null) {
            protocolView = new WebView(contentView.getContext());
            ((LinearLayout) contentView).addView(protocolView, 1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        protocolView.loadUrl(url);
    }

    /** Shows the sheet at the bottom of the window that parent is in. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void showAt(View parent) {
        show(parent);
    }

    public void attachTo(View parent) {
        show(parent);
    }
}
