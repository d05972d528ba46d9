/*
 * Shows one app-wide confirm dialog with an optional title, content and two buttons. Callers fill
 * a Bundle with the static put helpers (the title goes directly under key title) and may set
 * one-shot click listeners. They then call showDialog, which replaces any dialog under tag
 * custom_dialog and records the new one for dismissDialog. Listeners live in static fields and are
 * consumed when the view is built, so they apply only to the next dialog created.
 */
package com.mivaro.mobile.transfersdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

public class CustomDialogFragment extends DialogFragment {


    /**
     * Most recently created dialog; it is not cleared on dismiss, and failures in dismissDialog
     * are only logged.
     */
    private static CustomDialogFragment instance;

    public static void dismissDialog() {
        if (instance == null) return;
        try {
            instance.dismissAllowingStateLoss();
        } catch (Exception ex) {
            LogUtils2.error(ex);
        }
    }

    public static void putContent(Bundle bundle , String content){
        bundle.putString("content" , content);
    }

    /**
     * Static and one-shot: onCreateView applies it and then clears it, so it must be set before
     * showDialog. A view rebuilt later falls back to plain dismiss.
     */
    private static View.OnClickListener leftClickListener;
    public static void setLeftListener(View.OnClickListener listener) {
        leftClickListener = listener;
    }

    public static void putLeftBtnTextRes(Bundle bundle ,int leftResId){
        // The resource is resolved at call time, so the bundle holds the text, not the id.
        bundle.putString("leftBtnTxt", ResourceUtils.getString(leftResId));
    }

    public static void putLeftBtnText(Bundle bundle ,String content){
        bundle.putString("leftBtnTxt" , content);
    }

    private static View.OnClickListener rightClickListener;
    public static void setRightListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }

    public static void putRightBtnTextRes(Bundle bundle ,int rightResId){
        bundle.putString("rightBtnTxt" , ResourceUtils.getString(rightResId));
    }

    public static void putRightBtnText(Bundle bundle ,String content){
        bundle.putString("rightBtnTxt" , content);
    }

    public static CustomDialogFragment showDialog(FragmentManager fragMgr ,Bundle bundle ) {

        try {
            // Flushing pending transactions lets findFragmentByTag see a dialog whose add is still
            // queued, so that dialog is removed rather than duplicated.
            fragMgr.executePendingTransactions();
            CustomDialogFragment oldFrag = (CustomDialogFragment) fragMgr
                    .findFragmentByTag("custom_dialog");
            FragmentTransaction ft = null;
            if (oldFrag != null) {
                ft = fragMgr.beginTransaction();
            }
            if (ft != null) {
                ft.remove(oldFrag).commitAllowingStateLoss();
            }
            // A fresh fragment per call; its arguments are read later in onCreateView.
            instance = newInstance();
            instance.setCancelable(true);
            instance.setArguments(bundle);
            instance.show(fragMgr, "custom_dialog");
        } catch (IllegalStateException e) {
            LogUtils2.warn("Double remove of error dialog fragment: ");
        } catch (Exception e) {
            LogUtils2.error(e);
        }
        return instance;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Uses commitAllowingStateLoss, so showing after state is saved does not throw as the
        // plain commit in the base show would.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    private static CustomDialogFragment newInstance() {
        CustomDialogFragment dlg = new CustomDialogFragment();
        dlg.setStyle(DialogFragment.STYLE_NO_FRAME , R.style.paysdk_dialog);
        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dlgView = inflater.inflate(R.layout.transfer_dialog_coustom, container, false);
        String title = null;
        String content = null;
        String left = null;
        String right = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.containsKey("title") ? bundle.getString("title")
                    : null;
            content = bundle.containsKey("content") ? bundle.getString("content")
                    : null;
            left = bundle.containsKey("leftBtnTxt") ? bundle.getString("leftBtnTxt")
                    : null;
            right = bundle.containsKey("rightBtnTxt") ? bundle.getString("rightBtnTxt")
                    : null;
        }

        // A missing or empty title hides both the title and its divider line.
        if(!TextUtils.isEmpty(title)){
            ((TextView) dlgView.findViewById(R.id.dialog_title)).setText(title);
        }else{
            dlgView.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            dlgView.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }
        // Empty content leaves the layout's own text in place.
        if(!TextUtils.isEmpty(content)){
            ((TextView) dlgView.findViewById(R.id.dialog_content)).setText(content);
        }

        Button leftBtn = (Button) dlgView.findViewById(R.id.dd_left);
        Button rightBtn = (Button) dlgView.findViewById(R.id.dd_right);

        // A button without text is hidden and the other button takes the paysdk_dialog_btn
        // background; if both are empty, both are hidden.
        if (!TextUtils.isEmpty(left)) {
            leftBtn.setText(left);
        }else{
            leftBtn.setVisibility(View.GONE);
            rightBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }
        // Without a caller listener, the button just dismisses the dialog.
        if (leftClickListener != null) {
            leftBtn.setOnClickListener(leftClickListener);
        } else {
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Cleared so a later dialog does not reuse this listener.
        leftClickListener = null;

        if (!TextUtils.isEmpty(right)) {
            rightBtn.setText(right);
        }else{
            rightBtn.setVisibility(View.GONE);
            leftBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }
        if (rightClickListener != null) {
            rightBtn.setOnClickListener(rightClickListener);
        } else {
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        rightClickListener = null;

        return dlgView;
    }

}
