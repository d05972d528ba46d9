/*
 * Compound verification-code input row. Each constructor inflates pic_verifycode_view into this
 * LinearLayout at full width and a fixed height, then initViews binds its widgets into a
 * PicVerifyViewHolder. setVerifyType sets the label and hint, ties the clear button to the input
 * and routes text and focus events to inputListener for type 1 or altInputListener for type 2.
 * Callers read the typed code through getInputView and reach the verified ImageView through
 * getVerifiedImage.
 */
package com.mivaro.mobile.login.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.login.R;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

public class CustomPicVerifyCodeView extends LinearLayout {
    /**
     * Kept for the getString lookups in setVerifyType.
     */
    private Context context;
    private PicVerifyViewHolder viewHolder;
    /**
     * Both listeners are read when an event fires, not when it is wired, so they may be set before
     * or after setVerifyType; a null listener just drops the event.
     */
    PicCodeInputListener inputListener;
    PicCodeWatcher altInputListener;

    public void setInputListener(PicCodeInputListener listener) {
        inputListener = listener;
    }

    public void setAltInputListener(PicCodeWatcher listener) {
        altInputListener = listener;
    }

    public CustomPicVerifyCodeView(Context context) {
        super(context);
        this.context = context;
        // The height is DimenUtils.dip2px applied to 44. All three constructors repeat this same
        // inflate-then-bind sequence, so a layout change must be made in each of them.
        LayoutParams linearParmas = new LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DimenUtils.dip2px(this.context, 44));
        addView(View.inflate(context, R.layout.pic_verifycode_view, null), linearParmas);
        initViews();
    }

    public CustomPicVerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutParams linearParmas = new LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DimenUtils.dip2px(this.context, 44));
        addView(View.inflate(context, R.layout.pic_verifycode_view, null), linearParmas);
        initViews();
    }

    public CustomPicVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutParams linearParmas = new LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DimenUtils.dip2px(this.context, 44));
        addView(View.inflate(context, R.layout.pic_verifycode_view, null), linearParmas);
        initViews();
    }

    private void initViews() {
        // Must run after the layout is added, because findViewById searches the inflated children;
        // a holder field stays null if its id is missing from the layout.
        viewHolder = new PicVerifyViewHolder(this);
        viewHolder.label = (TextView) findViewById(R.id.textView);
        viewHolder.inputView = (EditText) findViewById(R.id.check_code_input_identifying);
        viewHolder.clearButton = (DelImgView) findViewById(R.id.img_delete_check_code_identifying);
        viewHolder.verifiedImage = (ImageView) findViewById(R.id.img_verified_identifying);
        viewHolder.refreshImage = (ImageView) findViewById(R.id.get_img_check_again_identifying);
    }

    /**
     * Only 1 and 2 are handled; any other value leaves the label, hint and listeners untouched.
     * Each call adds another TextWatcher but replaces the focus listener, so calling it twice
     * delivers every text change twice while focus goes only to the last routing.
     */
    public void setVerifyType(int type) {
        if (type == 1) {
            viewHolder.label.setText(context.getString(R.string.logon_verifycode));
            viewHolder.inputView.setHint(context.getString(R.string.union_logon_verifycode_hint));
            // setOperEditText links the clear button to this input.
            viewHolder.clearButton.setOperEditText(viewHolder.inputView);
            viewHolder.inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputListener != null) {
                        inputListener.onTextChanged(s);
                    }
                }
            });

            viewHolder.inputView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (inputListener != null) {
                        inputListener.onFocusChanged(hasFocus);
                    }
                }
            });
        } else if (type == 2) {
            viewHolder.label.setText(context.getString(R.string.logon_verifycode_phone));
            viewHolder.inputView.setHint(context.getString(R.string.union_logon_verifycode_hint));
            viewHolder.clearButton.setOperEditText(viewHolder.inputView);
            viewHolder.inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (altInputListener != null) {
                        altInputListener.onTextChanged(s);
                    }
                }
            });
            viewHolder.inputView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (altInputListener != null) {
                        altInputListener.onFocusChanged(hasFocus);
                    }
                }
            });
        }
    }

    /**
     * Returns the same EditText the watcher is attached to, so setting its text from code also
     * fires the routed listener.
     */
    public EditText getInputView() {
        return viewHolder.inputView;
    }

    /**
     * Bound in initViews but not changed here; callers set its content or visibility.
     */
    public ImageView getVerifiedImage() {
        return viewHolder.verifiedImage;
    }
}
