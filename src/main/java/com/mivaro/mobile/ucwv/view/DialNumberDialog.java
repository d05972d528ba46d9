/*
 * Shows a phone number in a floating dialog and, when the right button is pressed, starts a direct
 * call to it with an ACTION_CALL intent and a tel: URI. The left button and a touch outside only
 * close the dialog. The number given to the constructor is both the shown text and the dial
 * target, and the view is built in onCreate, so nothing is inflated until the dialog is first
 * shown.
 */
package com.mivaro.mobile.ucwv.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.R;

/**
 * 拨打电话确认框
 */
public class DialNumberDialog extends Dialog {

    private String mTelNo;
    private Context mContext;

    public DialNumberDialog(Context context, String telNo) {
        super(context, R.style.dialog_float_up);
        mContext = context;
        mTelNo = telNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ucwv_dialog_dial_number, null, false);
        // The layout's title is hidden, so the number is the only content.
        rootView.findViewById(R.id.tv_cdialog_title).setVisibility(View.GONE);
        TextView tvContent = (TextView) rootView.findViewById(R.id.tv_cdialog_content);
        tvContent.setText(mTelNo);
        rootView.findViewById(R.id.btn_cdialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.btn_cdialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or whitespace-only number skips the call but still closes the dialog
                // below; for example "  " trims to length 0.
                if (null != mTelNo && mTelNo.trim().length() != 0) {
                    try {
                        Uri uri = Uri.parse("tel:" + mTelNo);
                        Intent it = new Intent(Intent.ACTION_CALL, uri);
                        mContext.startActivity(it);
                    } catch (Exception e) {
                        SuningLog.e(this, e);
                    }
                }
                dismiss();
            }
        });
        setContentView(rootView);

        // 设置window属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(true); // 外部点击取消
    }
}
