package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * The six-digit payment password: six boxes that fill with a dot per digit. The digits are kept
 * here, not in the field, and the listener gets all six when the last one is typed.
 */
public class SecurityPasswordEditText extends LinearLayout {

    private SdkSecurityEditText passwordEdit;
    private ImageView[] dots;
    private final StringBuilder password = new StringBuilder();
    private SecurityEditCompleListener listener;

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.paysdk2_simple_pwd_widget, this, true);
        passwordEdit = (SdkSecurityEditText) view.findViewById(R.id.sdk2_pwd_edit_simple);
        dots = new ImageView[]{
                (ImageView) view.findViewById(R.id.sdk2_pwd_one_img),
                (ImageView) view.findViewById(R.id.sdk2_pwd_two_img),
                (ImageView) view.findViewById(R.id.sdk2_pwd_three_img),
                (ImageView) view.findViewById(R.id.sdk2_pwd_four_img),
                (ImageView) view.findViewById(R.id.sdk2_pwd_five_img),
                (ImageView) view.findViewById(R.id.sdk2_pwd_six_img)};
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                String typed = s.toString();
                int lengthBefore = password.length();
                s.clear();
                for (char c : typed.toCharArray()) {
                    if (Character.isDigit(c) && password.length() < 6) {
                        password.append(c);
                    }
                }
                showDots();
                if (lengthBefore < 6 && password.length() == 6 && listener != null) {
                    listener.onNumCompleted(password.toString());
                }
            }
        });
        passwordEdit.setDelKeyEventListener(new SdkSecurityEditText.OnDelKeyEventListener() {
            @Override
            public void onDeleteClick() {
                delTextValue();
            }
        });
    }

    private void showDots() {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setVisibility(i < password.length() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public EditText getSecurityEdit() {
        return passwordEdit;
    }

    /**
     * Removes the last digit.
     */
    public void delTextValue() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            showDots();
        }
    }

    public void clearSecurityEdit() {
        password.setLength(0);
        showDots();
    }

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        this.listener = listener;
    }

    public interface SecurityEditCompleListener {
        void onNumCompleted(String value);
    }
}
