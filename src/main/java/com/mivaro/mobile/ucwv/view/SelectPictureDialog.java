/*
 * Bottom-anchored dialog with camera, gallery and cancel buttons, all reporting to the one click
 * listener given in the constructor, which tells them apart by view id. The layout is inflated and
 * the listener attached in onCreate, so the buttons are wired the first time the dialog is shown.
 */
package com.mivaro.mobile.ucwv.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.ucwv.R;

/**
 * <p>
 * Title: 从相册或相机选择照片弹出框
 * <p>
 * 
 */
public class SelectPictureDialog extends Dialog {

    private Context mContext = null;
    private View.OnClickListener mBtnClickListener = null;
    
    /**
     * 构造方法。
     *
     * @param context
     * @param lisener
     */
    public SelectPictureDialog(Context context, final View.OnClickListener lisener) {
        super(context, R.style.dialog_float_up);
        this.mContext = context;
        this.mBtnClickListener = lisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ucwv_dialog_select_picture, null, false);
        // All three buttons share the caller's listener, and no button closes the dialog here, so
        // the listener has to dismiss it.
        rootView.findViewById(R.id.btn_picture_selectfrom_camera).setOnClickListener(mBtnClickListener);
        rootView.findViewById(R.id.btn_picture_selectfrom_storage).setOnClickListener(mBtnClickListener);
        rootView.findViewById(R.id.btn_picture_select_cancel).setOnClickListener(mBtnClickListener);
        setContentView(rootView);
        
        // 设置window属性 
        WindowManager.LayoutParams params = getWindow().getAttributes();  
        params.gravity = Gravity.BOTTOM;  
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  
        // A touch outside cancels the dialog without calling the button listener.
        setCanceledOnTouchOutside(true); // 外部点击取消 
    }
    
}
