/*
 * Shows the outcome of an authentication request, chosen by the "authstatus" argument. There are
 * three outcomes. "0000" is success, an empty string means the application is awaiting review, and
 * any other value is a failure. Each outcome inflates a success or failure ViewStub and reports
 * result code 0, 1 or 2 to the host AdvancedAuthActivity. The failure layouts also register a
 * one-shot layout listener that lines up the cause text under the tip text. The confirm button
 * finishes the host activity in every case.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.dialog.HintDialogFragment;
import com.mivaro.mobile.epa.advancedauth.support.AuthStatistics;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

public class AdvancedAuthResultFragment extends Fragment {
    private TextView causeText;
    private TextView tipText;
    // Aligns the cause text with the left edge of the tip text once laid out
    private ViewTreeObserver.OnGlobalLayoutListener alignListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public void onGlobalLayout() {
            // Layout callbacks can arrive while the host is finishing, so the margin change is
            // skipped then.
            if (AdvancedAuthResultFragment.this.getActivity() != null && !AdvancedAuthResultFragment.this.getActivity().isFinishing()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) AdvancedAuthResultFragment.this.causeText.getLayoutParams();
                // tipText.getLeft() is valid only after layout has run, which is why this runs in
                // a global layout callback and not in onCreateView.
                layoutParams.setMargins(AdvancedAuthResultFragment.this.tipText.getLeft(), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                AdvancedAuthResultFragment.this.causeText.setLayoutParams(layoutParams);
                AdvancedAuthResultFragment.this.causeText.invalidate();
                // Removing the listener makes the alignment run once instead of on every later
                // layout pass.
                AdvancedAuthResultFragment.this.tipText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    };

    @Override // android.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d("AdvancedAuthThirdFragment", "onCreateView");
        View rootView = inflater.inflate(R.layout.advanced_auth_3, (ViewGroup) null);
        showAuthResult(rootView);
        return rootView;
    }

    private void showAuthResult(View rootView) {
        // The status string decides the outcome; null or any value other than "0000" and "" falls
        // to the failure branch.
        String result = getArguments().getString("authstatus");
        // The success path records a statistics click, inflates the success stub and sets result
        // code 0.
        if ("0000".equals(result)) {
            AuthStatistics.recordClick(getString(R.string.sn_300412));
            ((ViewStub) rootView.findViewById(R.id.success)).inflate();
            ((AdvancedAuthActivity) getActivity()).setAuthResultCode(0);
        } else {
            ((ViewStub) rootView.findViewById(R.id.fail)).inflate();
            // tip and cause live inside the fail stub, so these lookups must come after that stub
            // is inflated.
            this.tipText = (TextView) rootView.findViewById(R.id.tip);
            this.causeText = (TextView) rootView.findViewById(R.id.cause);
            // An empty status means the request was submitted and awaits review. It sets result
            // code 1, shows a pending message with the success image and hides the frame view.
            if ("".equals(getArguments().getString("authstatus"))) {
                ((AdvancedAuthActivity) getActivity()).setAuthResultCode(1);
                this.tipText.setText("您的实名申请已提交");
                this.causeText.setText("我们会在2个工作日内完成审核，\n并以短信形式告知到您");
                ((ImageView) rootView.findViewById(R.id.image)).setImageResource(R.drawable.advanced_auth_success);
                // INVISIBLE keeps the frame's space in the layout while hiding it.
                rootView.findViewById(R.id.frame).setVisibility(View.INVISIBLE);
            } else {
                // Any other status is a failure. It records a separate statistics click, sets
                // result code 2 and lists the likely causes: an expired ID or an ID that does not
                // match face recognition.
                AuthStatistics.recordClick(getString(R.string.sn_300411));
                ((AdvancedAuthActivity) getActivity()).setAuthResultCode(2);
                this.tipText.setText("");
                this.causeText.setText("可能的原因：\n1.身份证有效期已过期；\n2.身份证与人脸识别信息不匹配");
                ((ImageView) rootView.findViewById(R.id.image)).setImageResource(R.drawable.advanced_auth_idcard_fail);
                TextView hint = (TextView) rootView.findViewById(R.id.frame);
                hint.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        // Tapping the frame opens a hint dialog whose button tries to start a
                        // dialer and then dismisses the dialog.
                        HintDialogFragment.showHint("", "", "", null, new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View v2) {
                                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(""));
                                // resolveActivity avoids an ActivityNotFoundException on devices
                                // with no app that handles DIAL.
                                if (intent.resolveActivity(AdvancedAuthResultFragment.this.getActivity().getPackageManager()) != null) {
                                    AdvancedAuthResultFragment.this.getActivity().startActivity(intent);
                                }
                                HintDialogFragment.dismissHint();
                            }
                        }, AdvancedAuthResultFragment.this.getFragmentManager());
                    }
                });
                // Colours every character except the last five grey and the last five blue. For
                // example, a 12-character text gets 0–6 grey and 7–11 blue.
                hint.getEditableText().setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, hint.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hint.getEditableText().setSpan(new ForegroundColorSpan(Color.parseColor("#3399ff")), hint.length() - 5, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Runs for both the pending and the failure layouts, after their texts are set, so the
            // alignment uses the final tip position.
            this.tipText.getViewTreeObserver().addOnGlobalLayoutListener(this.alignListener);
        }
        // The result code was already set above, so closing here only ends the host activity.
        rootView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ((AdvancedAuthActivity) AdvancedAuthResultFragment.this.getActivity()).finish();
            }
        });
    }
}
