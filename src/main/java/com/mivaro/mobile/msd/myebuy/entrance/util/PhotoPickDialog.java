package com.mivaro.mobile.msd.myebuy.entrance.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.msd.R;

/**
 * The member information page's photo choice, at the bottom of the screen: both choices and the
 * cancel button go to the page's listener (the choice by its id: sel_photo_camera, sel_photo_galllery).
 */
public class PhotoPickDialog extends Dialog {

    private final View.OnClickListener mListener;

    public PhotoPickDialog(Context context, View.OnClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myebuy_dialog_photo_pick);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.sel_photo_camera).setOnClickListener(mListener);
        findViewById(R.id.sel_photo_galllery).setOnClickListener(mListener);
        findViewById(R.id.photo_pick_cancel).setOnClickListener(mListener);
    }
}
