/*
 * Shows a centred dialog with a title, a text body and confirm and cancel buttons. A long press on
 * the body highlights it and opens a small popup whose button copies the content string to the
 * clipboard. The constructor sizes the window and stores the strings, and onCreate inflates the
 * layout and wires the listeners. When source is "capture", closing the dialog resumes scanning on
 * the owning CaptureActivity.
 */
package com.mivaro.mobile.msd.common.zxing.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

/*
* Pop up box
*/
public class CopyableTextDialog extends Dialog {

    private Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    TextView contentView;
    PopupWindow popupWindow;
    private Button copyButton;
    private String title;
    String content;
    private View.OnClickListener confirmListener;

    Context context;
    String source;
    /**
     * Switches the body to white text on the highlight background before opening the popup, and
     * the popup's dismiss listener undoes this. Returning false reports the long press as not
     * consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            contentView.setBackgroundResource(R.drawable.black_textview_bg);
            contentView.setTextColor(0xffffffff);
            showCopyPopup();
            return false;
        }
    };

    public CopyableTextDialog(Context context, String title, String content) {
        super(context, R.style.transparent);
        this.title = title;
        this.content = content;
        this.context = context;
        Window mWindow = getWindow();
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        DeviceInfoService deviceInfoService = (DeviceInfoService) SuningApplication.getInstance().getService("device_info");
        int screenWidth = deviceInfoService.getScreenWidth(context);
        int screenHeight = deviceInfoService.getScreenHeight(context);
        // The width is three quarters of the shorter screen side, so it fits in either
        // orientation: a 1080 by 1920 screen gives 1080 * 3 / 4 = 810 pixels.
        int screenSmalls = screenWidth > screenHeight ? screenHeight : screenWidth;
        wl.width = screenSmalls * 3 / 4;
        wl.height = LayoutParams.WRAP_CONTENT;
        wl.alpha = 1.0f;
        mWindow.setAttributes(wl);
        // Must come before setContentView, which runs later in onCreate, because the platform
        // refuses window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Read only once in onCreate, so call this before the dialog is first shown or the confirm
     * button gets no listener.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    final void showCopyPopup() {
        // The popup and its copy button are built once and reused. The inflated view is a local
        // that exists only inside this block, so later uses of contentView refer to the dialog's
        // body text view.
        if (popupWindow == null) {
            View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.copy_popup_window, null);
            copyButton = (Button) contentView.findViewById(R.id.button_copy);
            popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        DeviceInfoService deviceInfoService = (DeviceInfoService) SuningApplication.getInstance().getService("device_info");
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Offsets are measured from the body's lower left corner. For x, the body's x plus half
        // its width minus 32: x 20 and width 400 give 188. For y, minus 34.67 times the density
        // minus the body height: density 2 and height 100 give -69 - 100 = -169, which lifts the
        // popup above the body.
        popupWindow.showAsDropDown(contentView, (int) contentView.getX() + contentView.getWidth() / 2 - 32, -(int) (34.666666666666666667 * deviceInfoService.density) - contentView.getHeight());
        // Set again on every show. It copies the stored content string, shows a toast and closes
        // the popup, which fires the dismiss listener below.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content);
                Toast.makeText(context, context.getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                contentView.setBackgroundResource(0);
                contentView.setTextColor(0xFF707070);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copyabledialog);

        titleView = (TextView) findViewById(R.id.dialog_title);
        contentView = (TextView) findViewById(R.id.dialog_content);
        confirmButton = (Button) findViewById(R.id.button_confirm);
        cancelButton = (Button) findViewById(R.id.dialog_button_cancel);
        titleView.setText(title);
        contentView.setText(content);
        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // The context must be a CaptureActivity whenever source is "capture", or this cast
                // throws.
                if ("capture".equals(source)) {
                    ((CaptureActivity) context).resumeScan();
                }
            }
        });
        contentView.setOnLongClickListener(longClickListener);

    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

}
