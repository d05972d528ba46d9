/*
 * Shows a dialog with camera, album and cancel buttons. All three buttons call the one listener
 * supplied by the caller, so that listener tells them apart by view id. The dialog asks for bottom
 * gravity and content height and closes when the user touches outside it.
 */
package com.mivaro.mobile.msd.base.webview.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;

public class PhotoChoiceDialog extends SelectPictureDialog {

    private Context context;
    private View.OnClickListener clickListener;

    public PhotoChoiceDialog(Context context, View.OnClickListener clickListener) {
        // The listener goes to the superclass as well as being kept here for wiring the buttons in
        // onCreate.
        super(context, clickListener);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        View vView = inflater.inflate(R.layout.upload_option_dialog, null, false);

        View mTvCamera = vView.findViewById(R.id.btn_picture_selectfrom_camera);
        View mTvAlbum = vView.findViewById(R.id.btn_picture_selectfrom_storage);
        View mTvCancel = vView.findViewById(R.id.btn_picture_select_cancel);

        // Camera, album and cancel share one listener, so any handling that differs per button has
        // to check v.getId().
        mTvCamera.setOnClickListener(clickListener);
        mTvAlbum.setOnClickListener(clickListener);
        mTvCancel.setOnClickListener(clickListener);
        setContentView(vView);

        // The window attributes are edited after setContentView, asking for the dialog to sit at
        // the screen bottom and to be only as tall as its buttons.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(true);
    }
}
