/*
 * Dialog showing a title and a scanned text, sized to three quarters of the shorter screen side.
 * The constructor sets the window size and style, and onCreate inflates the layout and wires the
 * buttons, so setConfirmListener must be called before the dialog is first shown. Long-pressing
 * the text highlights it and opens a reused popup whose button copies the text to the clipboard;
 * dismissing the popup restores the text colours. When the dialog closes and setSource was given
 * "capture", it asks the hosting CaptureActivity to resume scanning.
 */
package com.mivaro.mobile.msd.common.zxing.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

/**
 * 功能描述: 扫描结束网址dialog
 */

public class ScanOuterNetDialog extends Dialog {
    private PopupWindow popupWindow;
    private String titleText;
    private String featureText;
    private Button confirmButton;
    private Button cancelButton;
    private View.OnClickListener confirmListener;
    private TextView titleView;
    private TextView featureView;
    private Button copyButton;
    private Context context;
    /**
     * Only the value "capture" has an effect, and it also requires context to be a
     * CaptureActivity, since the dismiss listener casts it.
     */
    private String source;

    public ScanOuterNetDialog(Context context, String titles, String featureStr) {
        super(context, R.style.customdialog);
        titleText = titles;
        featureText = featureStr;
        this.context = context;

        final Window window = getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        DeviceInfoService deviceInfoService = (DeviceInfoService) SuningApplication.getInstance().getService("device_info");
        int width = deviceInfoService.getScreenWidth(context);
        int height = deviceInfoService.getScreenHeight(context);
        // Uses the shorter side so the dialog is not too wide in landscape; for example, 1920x1080
        // gives 1080 * 3 / 4 = 810 pixels.
        if (width > height) {
            width = height;
        }
        wl.width = width * 3 / 4;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.alpha = 1.0F;
        window.setAttributes(wl);

        // Must come before setContentView, which runs in onCreate, for the title bar to be
        // removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * 长按弹出Copy功能
     */
    private void showCopyPopup() {

        // The popup view and its button are built once and reused on later long presses; the
        // listeners below are reattached on each call.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.layout_barcode_scan_copy, null);
            copyButton = (Button) view.findViewById(R.id.scan_copy_bt);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        DeviceInfoService deviceInfoService = (DeviceInfoService) SuningApplication.getInstance().getService("device_info");
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchors the popup below featureView, then shifts it up by the view height plus a
        // density-scaled amount so it sits over the text. It is shifted across by the view's x
        // plus half its width, minus 32 pixels.
        popupWindow.showAsDropDown(featureView, (int) featureView.getX() + featureView.getWidth() / 2 - 16 * 2, -(int) (34.666666666666666666666666666667 * deviceInfoService.density) - featureView.getHeight());
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(featureText);
                Toast.makeText(context, context.getString(R.string.act_webview_copy_success), Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }

        });
        // Undoes the highlight set in featureLongClickListener: no background and grey text
        // 0xFF707070.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                featureView.setBackgroundResource(0);
                featureView.setTextColor(0xFF707070);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_barcode_scan_outer_net_dialog);
        titleView = (TextView) findViewById(R.id.scan_net_out_dialog_title);
        featureView = (TextView) findViewById(R.id.scan_net_out_dialog_feature);
        confirmButton = (Button) findViewById(R.id.button1);
        cancelButton = (Button) findViewById(R.id.button2);
        titleView.setText(titleText);
        featureView.setText(featureText);
        // The button gets confirmListener as it stands at this point; a later setConfirmListener
        // call does not reach it.
        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if ("capture".equals(source)) {
                    ((CaptureActivity) context).resumeScan();
                }
            }
        });
        //设置长按Copy功能
        featureView.setOnLongClickListener(featureLongClickListener);
    }


    /**
     * Returns false, so the long click is not consumed and other handling of the event may still
     * run.
     */
    View.OnLongClickListener featureLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            featureView.setBackgroundResource(R.color.pub_color_CACACA);
            featureView.setTextColor(Color.WHITE);
            showCopyPopup();
            return false;
        }
    };


    /**
     * Lets callers close the dialog without checking its state first; the dismiss listener runs
     * only if the dialog was showing.
     */
    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setSource(String source) {
        this.source = source;
    }
}
