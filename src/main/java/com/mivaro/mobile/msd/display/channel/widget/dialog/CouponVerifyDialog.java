package com.mivaro.mobile.msd.display.channel.widget.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.msd.display.channel.R;

/**
 * Asks for the SMS code that receiving a coupon needs: the code typed in, and a resend button that
 * counts down before it may be used again.
 */
public class CouponVerifyDialog extends SuningDialogFragment {

    private OnVerifyListener verifyListener;
    private int countdownSeconds = 60;
    private CountDownTimer timer;
    private TextView resendView;

    public void setVerifyListener(OnVerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    /** The seconds the next countdown runs. */
    public void setCountdown(String seconds) {
        try {
            countdownSeconds = Integer.parseInt(seconds);
        } catch (NumberFormatException e) {
            countdownSeconds = 60;
        }
    }

    public void startCountdown() {
        stopCountdown();
        timer = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (resendView != null) {
                    resendView.setEnabled(false);
                    resendView.setText(getString(R.string.channel_coupon_verify_wait, String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                resetCountdown();
            }
        };
        timer.start();
    }

    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** The resend button ready again. */
    public void resetCountdown() {
        if (resendView != null && isAdded()) {
            resendView.setEnabled(true);
            resendView.setText(R.string.channel_coupon_verify_resend);
        }
    }

    @Override
    public String getName() {
        return "CouponVerifyDialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_display_channel_coupon_verify, container, false);
        final EditText codeEdit = (EditText) view.findViewById(R.id.channel_verify_code);
        resendView = (TextView) view.findViewById(R.id.channel_verify_resend);
        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyListener != null) {
                    verifyListener.onResendRequested();
                }
            }
        });
        view.findViewById(R.id.channel_verify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(code) && verifyListener != null) {
                    verifyListener.onCodeEntered(code);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        stopCountdown();
        resendView = null;
        super.onDestroyView();
    }

    /** The code typed in, or the wish to have it sent again. */
    public interface OnVerifyListener {
        void onCodeEntered(String code);

        void onResendRequested();
    }
}
