/*
 * Puts a progress view over the current activity by adding a full-size layer to the window view
 * with id layout_base, and removes it again. One shared instance holds the views of the overlay on
 * screen: show replaces them, and hide removes the layer and resets the state. While locked, taps
 * on the layer and the back key do not close it. The activity must forward key events to
 * handleKeyEvent for the back-key rule to apply.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;

/**
 * 进度对话框背景层
 * 
 *
 */
public class ProgressOverlay {

    private LinearLayout overlayLayout;
    private View progressView;
    private ViewGroup container;
    private TextView messageView;
    /**
     * Read by the click listener and handleKeyEvent; reset sets it back to false.
     */
    boolean locked = false;

    private static ProgressOverlay instance;

    private ProgressOverlay() {

    }

    public static synchronized ProgressOverlay getInstance() {

        if (instance == null) {
            instance = new ProgressOverlay();
        }
        return instance;
    }

    public void show(Activity act, String message) {

        // Without a lock argument the overlay is locked.
        show(act, message, true);
    }
    
    /**
     * 显示进度层，lock为true时点击和返回键都不会关闭
     * 
     * @param act
     * @param message
     * @param lock
     */
    public void show(Activity act, String message, boolean lock) {
        
        // Each call first removes any overlay still shown from an earlier call, then replaces the
        // stored views.
        hide();
        progressView = act.getLayoutInflater().inflate(R.layout.pay_kernel_dialog_progress, null);
        messageView = (TextView) progressView.findViewById(R.id.progress_txt);
        // If the window has no layout_base view this is null and nothing is attached, though the
        // other fields are still filled.
        container = (ViewGroup) act.getWindow().findViewById(R.id.layout_base);
        locked = lock;
        overlayLayout = new LinearLayout(act);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        layoutOverlay();
    }

    private void layoutOverlay() {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        overlayLayout.setLayoutParams(params);
        overlayLayout.setBackgroundColor(ResourceUtils.getColor3(R.color.paysdk_transparent));

        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        // Margins are in pixels, so the gap beside the progress view varies with screen density.
        progressParams.setMargins(20, 0, 20, 0);
        overlayLayout.addView(progressView, progressParams);

        attachToWindow();
    }

    private void attachToWindow() {

        if (container != null) {
            container.addView(overlayLayout,
                            new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.MATCH_PARENT));
        }

        // Setting a click listener makes the layer clickable, so it takes touches that would
        // otherwise reach views underneath, even while locked.
        overlayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!locked) {
                    hide();
                }
            }
        });
    }

    public void hide() {

        // Leaves the view tree alone when nothing is shown, but always resets the fields.
        if (container != null && overlayLayout != null) {
            container.removeView(overlayLayout);
        }

        reset();
    }

    /**
     * Returns true for every key other than back. For back, it returns false when locked. When
     * unlocked with an overlay shown, it hides the overlay and returns false. When unlocked with
     * nothing shown, it returns true.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!locked) {
                if ((container != null) && (progressView != null) && (overlayLayout != null)) {
                    hide();
                } else {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    private void reset() {

        // messageView is left set; show assigns a new one each time.
        locked = false;
        progressView = null;
        container = null;
        overlayLayout = null;
    }
}
