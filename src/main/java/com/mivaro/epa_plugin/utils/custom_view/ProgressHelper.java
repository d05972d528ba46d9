/*
 * Wraps the shared ProgressViewDialog so the plug-in can show, dismiss and lock a progress dialog
 * and pass key presses to it. The helper holds no state of its own; every method goes through
 * ProgressViewDialog.getInstance(), so all callers work on one dialog.
 */
package com.mivaro.epa_plugin.utils.custom_view;

import android.app.Activity;
import android.view.KeyEvent;

import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * 给插件提供的进度框辅助方法
 */
public class ProgressHelper {
    private static ProgressHelper instance;

    /**
     * The method is synchronized so that two threads calling it at once cannot each create a
     * helper.
     */
    public static synchronized ProgressHelper getInstance(){
        if(instance==null){
            instance=new ProgressHelper();
        }
        return instance;
    }
    public  void dismissProgress(){
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }
    public boolean handleKeyDown(int keyCode, KeyEvent event){
        return ProgressViewDialog.getInstance().onKeyDown(keyCode, event);
    }
    public void showProgress(Activity context){
        ProgressViewDialog.getInstance().showProgressDialog(context, EPAFusionState.getContext(), -1);
    }

    public void setNotDismissable(){
        ProgressViewDialog.getInstance().setCannotDissmis();
    }
}
