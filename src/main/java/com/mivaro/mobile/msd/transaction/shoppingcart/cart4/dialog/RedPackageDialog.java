/*
 * Shows a full-screen dialog whose open image launches a web page at the given share address and
 * whose close image dismisses it. The constructor only stores the caller's context, amount,
 * address and window manager. onCreate inflates the layout, sizes the window to the display
 * through that manager and wires the two click handlers. The dialog also dismisses itself whenever
 * its window loses focus.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;

/**
 * 拆红包对话框
 */
public class RedPackageDialog extends Dialog {
    /** 关闭按钮 */
    private ImageView imgClose;
    /** 打开按钮 */
    private ImageView imgOpen;
    /** 点击区域 */
    private RelativeLayout rl_box;
    /** 红包总额 */
    private String amount;
    /** 分享地址 */
    String shareUrl;
    Context context;
    private WindowManager manager;

    @SuppressWarnings("deprecation")
    public RedPackageDialog(Context context, String amount, String url, WindowManager manager) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.amount = amount;
        this.shareUrl = url;
        this.manager = manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cart4_redpackage);
        // Runs after setContentView so the window exists, and needs the manager passed to the
        // constructor to be non-null.
        resizeToDisplay();
        imgOpen = (ImageView) findViewById(R.id.imgOpen);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        rl_box = (RelativeLayout) findViewById(R.id.rl_box);
        imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new navigator and leaves the dialog open; if the new page
                // takes focus, the focus handler below closes it.
                new PageNavigator(context).openWebView(shareUrl);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void resizeToDisplay() {
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Copies the display's full pixel height and width into the window attributes, so the
        // dialog covers the whole screen instead of wrapping its content.
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

    @Override
    public void onWindowFocusChanged(boolean isFocus) {
        super.onWindowFocusChanged(isFocus);
        // Losing focus for any reason, such as another page opening over it, closes the dialog so
        // it does not remain underneath.
        if (!isFocus) {
            dismiss();
        }
    }
}
