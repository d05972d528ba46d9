/*
 * Final step of pay password recovery: the user types a new password, can toggle its visibility,
 * and submits it. PayPwdWatcher enables the button by length and caps the text. EyeToggleListener
 * flips pwdVisible and calls refreshInputType. SubmitPwdClickListener checks the password rules
 * and calls presenter.resetPwd, and SetPwdCallback handles the reply and finishes the activity.
 * These helpers read the package-visible fields pwdEdit, nextButton, pwdVisible and presenter.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment2;
import com.mivaro.mobile.paysdk.kernel.password.request.ResetPayPwdRequest;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PwdVisibilityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.kernel.view.CommEdit;

public class NewPayPwdFragment extends BaseFragment2 {
    /**
     * Used by VerifyCodeCallback as the fragment tag when it replaces the SMS page with this one.
     */
    static final String TAG = NewPayPwdFragment.class.getSimpleName();
    EditText pwdEdit;
    private ImageView eyeIcon;
    Button nextButton;
    /**
     * Starts false, so the field starts masked once refreshInputType applies it in initViews.
     */
    boolean pwdVisible = false;
    ResetPayPwdRequest presenter = null;
    private SetPwdCallback callback = null;
    private RetrievePayPwdActivity activity = null;
    private String argValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_kernel_fragment_retrieve_paypwd_pwd, null);
        setHeadTitle("");
        // The presenter is read only when submit is clicked, but it must exist before the user can
        // tap, so it is built here with the view.
        initPresenter();
        initViews(view);
        return view;
    }

    private void initPresenter() {
        this.presenter = new ResetPayPwdRequest();
        callback = new SetPwdCallback(this);
        // SetPwdCallback receives the reply to resetPwd.
        presenter.setResetPwdCallback(callback);
    }

    private void initViews(View view) {
        // The host must be a RetrievePayPwdActivity, otherwise this cast throws a
        // ClassCastException.
        activity = (RetrievePayPwdActivity) getActivity();
        CommEdit payNewLayout = (CommEdit) view.findViewById(R.id.paysdk_pay_pwd);
        pwdEdit = payNewLayout.getEditText();
        eyeIcon = payNewLayout.getShowImage();
        nextButton = (Button) view.findViewById(R.id.paysdk_next);
        if (getArguments() != null) {
            argValue = getArguments().getString("");
        }
        // The watcher enables the button from 6 characters and cuts the text down to 20.
        pwdEdit.addTextChangedListener(new PayPwdWatcher(this));
        // Applied once here, so the field and icon match the starting flag before any tap.
        refreshInputType();
        eyeIcon.setOnClickListener(new EyeToggleListener(this));
        nextButton.setOnClickListener(new SubmitPwdClickListener(this));
    }

    final void refreshInputType() {
        // The field's input type and the eye icon both follow pwdVisible, so each call changes
        // them together.
        EditTextUtils2.setPwdVisible(pwdEdit, pwdVisible);
        PwdVisibilityUtils.updateEyeIcon(getActivity(), eyeIcon, pwdVisible);
    }

    @Override
    public void onResume() {
        // Paired with the matching onPause call, using the same string resource as the page label.
        StatisticsDispatcher.onResume(getActivity(), ResourceUtils.getString5(R.string.sdk_static_pay_simplepwd_two));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtils.getString5(R.string.sdk_static_pay_simplepwd_two));
        super.onPause();
    }

}
