/*
 * Dialog offering a voice verification code: its layout is inflated in onCreate, and its one
 * button dismisses the dialog and then notifies the callback set through setCallback.
 */
package com.mivaro.mobile.login.register.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.login.R;

public class VoiceVerifyCodeDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView voiceButton;

    private VoiceVerifyCallback callback;

    public void setCallback(VoiceVerifyCallback callback) {
        this.callback = callback;
    }

    public VoiceVerifyCodeDialog(Context context) {
        // The theme comes from the dialog style resource passed to the Dialog constructor.
        super(context, R.style.dialog_register_voice_verifycode);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_voice_verifycode, null, false);
        voiceButton = (TextView) layout.findViewById(R.id.btn_register_voice_verifycode);
        voiceButton.setOnClickListener(this);
        setContentView(layout);

        // The window attributes are edited in place to centre the dialog and fill the screen;
        // touching outside cancels it.
        if (getWindow().getAttributes() != null) {
            WindowManager.LayoutParams ps = getWindow().getAttributes();
            ps.gravity = Gravity.CENTER;
            ps.height = WindowManager.LayoutParams.MATCH_PARENT;
            ps.width = WindowManager.LayoutParams.MATCH_PARENT;
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register_voice_verifycode) {
            // Dismisses before notifying, so the callback runs with the dialog already closing.
            dismiss();
            // The callback is optional; without one the button only dismisses.
            if (callback != null) {
                callback.onVoiceCodeRequested();
            }
        }
    }
}
