/*
 * Shows the outcome of the advanced identity check inside AdvancedAuthActivity. setupResultView
 * picks one of three states from the "authstatus" argument. The verified state inflates the
 * success stub. The submitted and failed states both inflate the fail stub, each with its own
 * texts and image. Each state reports result code 0, 1 or 2 to the activity, and in every state
 * the confirm button finishes it.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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
import com.mivaro.mobile.epa.advancedauth.a.StatsTracker;

public class AuthResultFragment extends Fragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Assigned only when the fail stub is inflated; onGlobalLayout reads both, so it is registered
     * only in that branch.
     */
    private TextView tipView;
    private TextView causeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the root's layout_ attributes are not resolved against
        // container.
        View contentView = inflater.inflate(R.layout.advanced_auth_3, null);
        setupResultView(contentView);
        return contentView;
    }

    private void setupResultView(View contentView) {
        // Requires arguments holding an "authstatus" entry; "0000" is the verified case, per the
        // inline comment.
        if ("0000".equals(getArguments().getString("authstatus"))) {//已认证
            StatsTracker.trackClick(getString(R.string.sn_300412));
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.success);
            viewStub.inflate();
            ((AdvancedAuthActivity) getActivity()).setAuthResultCode(0);
        } else {
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.fail);
            viewStub.inflate();

            // Views inside a stub exist only after inflate(), so tip and cause are looked up after
            // that call.
            tipView = (TextView) contentView.findViewById(R.id.tip);
            causeView = (TextView) contentView.findViewById(R.id.cause);

            if ("".equals(getArguments().getString("authstatus"))) {//已提交
                ((AdvancedAuthActivity) getActivity()).setAuthResultCode(1);
                tipView.setText("您的实名申请已提交");
                causeView.setText("我们会在2个工作日内完成审核，\n并以短信形式告知到您");

                ImageView imageView = ((ImageView) contentView.findViewById(R.id.image));
                imageView.setImageResource(R.drawable.advanced_auth_success);
                // INVISIBLE rather than GONE keeps the frame's space, so the layout does not
                // shift.
                contentView.findViewById(R.id.frame).setVisibility(View.INVISIBLE);
            } else {
                StatsTracker.trackClick(getString(R.string.sn_300411));
                ((AdvancedAuthActivity) getActivity()).setAuthResultCode(2);
                tipView.setText("");
                causeView.setText("可能的原因：\n1.身份证有效期已过期；\n2.身份证与人脸识别信息不匹配");

                ImageView imageView = ((ImageView) contentView.findViewById(R.id.image));
                imageView.setImageResource(R.drawable.advanced_auth_idcard_fail);

                TextView frame = (TextView) contentView.findViewById(R.id.frame);
                frame.setOnClickListener(new CallDialogClickListener(this));

                // Grey covers all but the last five characters and blue the last five; for a
                // 20-character text that is 0 to 15 and 15 to 20.
                Editable editableText = frame.getEditableText();
                editableText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, frame.length() - 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editableText.setSpan(new ForegroundColorSpan(Color.parseColor("#3399ff")), frame.length() - 5,
                        frame.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // tip has no left position until it is laid out, so the alignment waits for the next
            // global layout pass.
            tipView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        contentView.findViewById(R.id.confirm).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) causeView.getLayoutParams();
        // Copies tip's left edge into cause's left margin and keeps the other margins; the cast
        // requires cause to sit in a RelativeLayout.
        params.setMargins(tipView.getLeft(), params.topMargin, params.rightMargin, params.bottomMargin);
        causeView.setLayoutParams(params);
        causeView.invalidate();
        // Removing the listener at once makes the alignment run a single time instead of on every
        // layout pass.
        tipView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
