/*
 * Shows a one-button, non-cancelable confirmation dialog. Its title, body and button label come
 * from static fields, not from fragment arguments. Callers store the text with setDialogText or
 * showMessage, then call showDialog, which removes any fragment already under the shared tag and
 * adds a fresh instance. onCreateView reads the static fields when the view is built.
 * dismissDialog closes the current instance and clears every static field, so text set for one
 * dialog does not carry into the next.
 */
package com.mivaro.epa_plugin.utils.custom_view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.utils.Logger;

/**已经知道了提示*/
public class ConfirmDialogFragment extends DialogFragment {
    /**
     * These fields are shared by every instance and read only in onCreateView, so they must be set
     * before showDialog, and a view built later shows whatever the fields hold at that moment.
     */
    public static String title;
    public static String content;
    public static String buttonText;
    private static ConfirmDialogFragment instance;
    private static View.OnClickListener buttonListener;

    public static void setDialogText(String title, String buttonText, String content){
        ConfirmDialogFragment.title=title;
        ConfirmDialogFragment.buttonText = buttonText;
        ConfirmDialogFragment.content=content;
    }

    /**
     * This only stores the text and nothing appears until showDialog is called; the title is null,
     * so onCreateView hides the title view.
     */
    public static void showMessage(String message){
        setDialogText(null,"\u77e5\u9053\u4e86",message);
    }

    /**
     * This works when no dialog is showing: the null check skips the dismiss, but the shared
     * fields are still reset.
     */
    public static void dismissDialog(){
        if(instance !=null){
            instance.dismissAllowingStateLoss();
            instance = null;
        }
        ConfirmDialogFragment.title=null;
        ConfirmDialogFragment.content=null;
        ConfirmDialogFragment.buttonText=null;
        ConfirmDialogFragment.buttonListener=null;
    }

    public static ConfirmDialogFragment showDialog(FragmentManager fragmentManager){
        ConfirmDialogFragment prev = null;
        try {
            // Queued transactions run first so that a dialog added by an earlier, still-pending
            // show is found by the tag lookup and removed, rather than a second one being stacked.
            fragmentManager.executePendingTransactions();
            prev = (ConfirmDialogFragment) fragmentManager.findFragmentByTag("confirm_dialog");
            FragmentTransaction ft = null;
            if(prev != null){
                ft = fragmentManager.beginTransaction();
            }
            if(ft != null){
                ft.remove(prev).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            Logger.error("Double remove of error dialog fragment: " + prev);
        }
        // Each call shows a new instance. It is not cancelable, so only the button closes it.
        instance = getInstance();
        instance.setCancelable(false);
        instance.show(fragmentManager, "confirm_dialog");
        return instance;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    private static ConfirmDialogFragment getInstance(){
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setStyle(STYLE_NO_FRAME, R.style.epafusion_customdialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.epaplugin_dialog_confirm_info, container, false);
        TextView titleView = (TextView) layout.findViewById(R.id.dialog_title);
        TextView contentView = (TextView) layout.findViewById(R.id.dialog_content);
        Button confirmButton = (Button)layout.findViewById(R.id.dialog_confirm);
        if(title != null) {
            titleView.setText(title);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            titleView.setVisibility(View.INVISIBLE);
        }
        // When content is null, the layout's own text stays.
        if(content != null) {
            contentView.setText(content);
        }
        if(buttonText != null){
            confirmButton.setText(buttonText);
        }
        if(null!=buttonListener){
            confirmButton.setOnClickListener(buttonListener);
        } else {
            // The default button closes the dialog through dismissDialog, which also resets the
            // shared text for the next caller.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
        return layout;
    }
}
