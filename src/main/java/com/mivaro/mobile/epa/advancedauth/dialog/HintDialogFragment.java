/*
 * Shows a reusable message dialog with an optional title, a body and up to two buttons, each
 * hidden when its text is empty. Texts travel in the fragment arguments Bundle, filled by the
 * static setters. Click listeners travel through static fields that the next bindViews reads and
 * then clears. showHintWithTitle fills both and calls showDialog, which removes any earlier dialog
 * under the "my_hint_dialog" tag before adding a new one. A button without a listener closes the
 * dialog through dismissHint.
 */
package com.mivaro.mobile.epa.advancedauth.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 通用提示对话框
 */
public class HintDialogFragment extends DialogFragment {
    /**
     * Set by showDialog to the dialog it creates; dismissHint closes whichever dialog this holds,
     * and does nothing before the first showDialog.
     */
    private static HintDialogFragment instance = null;
    /**
     * Listener for the right button of the next dialog to bind. bindViews reads it and resets it
     * to null, so a listener serves one binding only, and a later rebinding of the same dialog
     * falls back to dismissing.
     */
    private static OnClickListener rightClickListener = null;

    /**
     * These view references belong to this dialog and are set every time bindViews runs.
     */
    private Button rightButton;

    private Button leftButton;

    /**
     * Left-button counterpart of rightClickListener, with the same one-binding lifetime.
     */
    private static OnClickListener leftClickListener = null;

    private TextView titleView;

    /**
     * @param rightBtnTxt .指定右边按钮文字
     */
    public static void setRightBtnText(Bundle dialogCtrlBsl,
            String rightBtnTxt) {
        dialogCtrlBsl.putString("rightBtnTxt", rightBtnTxt);
    }

    /**
     * @param leftBtnTxt .指定左边按钮文字
     */
    public static void setLeftBtnText(Bundle dialogCtrlBsl, String leftBtnTxt) {
        dialogCtrlBsl.putString("leftBtnTxt", leftBtnTxt);
    }

    public static void setTitle(Bundle dialogCtrlBsl, String title) {
        dialogCtrlBsl.putString("title", title);
    }

    /**
     * @param content 指定弹出对话内容
     */
    public static void setContent(Bundle dialogCtrlBsl, String content) {
        dialogCtrlBsl.putString("content", content);
    }

    /**
     * 关闭当前提示对话框
     */
    public static void dismissHint() {
        if (null != instance) {
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * @param onClickListener 右边按钮点击事件监听器
     */
    public static void setRightClickListener(
            OnClickListener onClickListener) {
        rightClickListener = onClickListener;
    }

    /**
     * @param onClickListener 左边按钮点击事件监听器
     */
    public static void setLeftClickListener(OnClickListener onClickListener) {
        leftClickListener = onClickListener;
    }

    /**
     * 显示自定义对话框
     */
    public static HintDialogFragment showDialog(FragmentManager manager,
                                                Bundle dialogArgsBsl, boolean canceable) {
        try {
            // Queued transactions are flushed before the old dialog is looked up. The stored
            // listeners are kept for the new dialog.
            OnClickListener newLeftListener = leftClickListener;
            OnClickListener newRightListener = rightClickListener;
            // Running pending transactions can carry out a queued add from an earlier show, whose
            // onCreateView calls bindViews and nulls both listener fields. Saving them before the
            // call and restoring them after keeps the listeners meant for this dialog.
            manager.executePendingTransactions();
            leftClickListener = newLeftListener;
            rightClickListener = newRightListener;
            // A dialog still attached under the tag after the flush is removed in its own
            // transaction. Any failure here is only logged, and the new dialog is still shown.
            HintDialogFragment dialogFrgmt = (HintDialogFragment) manager
                    .findFragmentByTag("my_hint_dialog");
            FragmentTransaction transaction = null;
            if (null != dialogFrgmt) {
                transaction = manager.beginTransaction();
            }
            if (null != transaction) {
                transaction.remove(dialogFrgmt).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // Arguments are attached before show, so bindViews finds the texts when the view is
        // created.
        instance = createInstance();
        instance.setArguments(dialogArgsBsl);
        instance.show(manager, "my_hint_dialog");
        instance.setCancelable(canceable);
        return instance;
    }

    /**
     * Each text that is null or empty leaves its part unfilled: the title and buttons become GONE,
     * and the body keeps the layout's own text.
     */
    private void bindViews(View contentView) {

        Bundle bundle = getArguments();

        // This variable holds the body text stored under "content", not the title.
        String title = bundle.getString("content");

        String leftBText = bundle.getString("leftBtnTxt");
        String rightBText = bundle.getString("rightBtnTxt");
        String titleTxt = bundle.getString("title");
        if (!TextUtils.isEmpty(title)) {
            TextView contentView_ = (TextView) contentView
                    .findViewById(R.id.dialog_myhint_content);
            contentView_.setText(title);
        }
        leftButton = (Button) contentView.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) contentView.findViewById(R.id.dialog_rightbtn);
        titleView = (TextView) contentView.findViewById(R.id.dialog_myhint_title);
        if(!TextUtils.isEmpty(titleTxt)) {
            titleView.setText(titleTxt);
            titleView.setVisibility(View.VISIBLE);
        } else{
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(leftBText)) {
            leftButton.setText(leftBText);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // A left listener set before showing wins; otherwise a click just closes the dialog. The
        // field is cleared right after, so this listener cannot reach a later dialog.
        if (null != leftClickListener) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHint();
                }
            });
        }
        leftClickListener = null;

        if (!TextUtils.isEmpty(rightBText)) {
            rightButton.setText(rightBText);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }


        // When only one button is visible, it gets the advanced_auth_dialog_btn background. For
        // example, right text alone leaves the left button GONE, so the right button takes it.
        // With both buttons visible, the layout's backgrounds stay. With both hidden, the right
        // button gets it.
        if(leftButton.getVisibility() == View.GONE){
            rightButton.setBackgroundResource(R.drawable.advanced_auth_dialog_btn);
        }else if(rightButton.getVisibility() == View.GONE){
            leftButton.setBackgroundResource(R.drawable.advanced_auth_dialog_btn);
        }

        if (null != rightClickListener) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHint();
                }
            });
        }
        rightClickListener = null;
    }

    /**
     * 显示弹出框
     *
     * @param msgStr           对话框内容
     * @param leftTxtStr       左侧按钮文字
     * @param rightTxtStr      右侧按钮文字
     * @param lftClickListener 对话框左侧移按钮点击事件
     * @param rightClickListn  对话框右侧按钮点击事件
     * @param fragmentManager  Fragment管理器
     */
    public static void showHint(String msgStr, String leftTxtStr,
                                String rightTxtStr, OnClickListener lftClickListener,
                                OnClickListener rightClickListn, FragmentManager fragmentManager) {
       // Untitled variant that is always cancelable.
       showHintWithTitle(msgStr,leftTxtStr,rightTxtStr,lftClickListener,rightClickListn,fragmentManager,true,null);
    }

    /**
     * 显示弹出框
     *
     * @param msgStr           对话框内容
     * @param leftTxtStr       左侧按钮文字
     * @param rightTxtStr      右侧按钮文字
     * @param lftClickListener 对话框左侧移按钮点击事件
     * @param rightClickListn  对话框右侧按钮点击事件
     * @param fragmentManager  Fragment管理器
     */
    public static void showHintCancelable(String msgStr, String leftTxtStr,
                                          String rightTxtStr, OnClickListener lftClickListener,
                                          OnClickListener rightClickListn, FragmentManager fragmentManager,boolean cancelable) {
        // Untitled variant in which the caller decides whether the dialog can be cancelled.
        showHintWithTitle(msgStr,leftTxtStr,rightTxtStr,lftClickListener,rightClickListn,fragmentManager,cancelable,null);
    }

    /**
     * 显示弹出框
     *
     * @param msgStr           对话框内容
     * @param leftTxtStr       左侧按钮文字
     * @param rightTxtStr      右侧按钮文字
     * @param lftClickListener 对话框左侧移按钮点击事件
     * @param rightClickListn  对话框右侧按钮点击事件
     * @param fragmentManager  Fragment管理器
     * @param titleTxt         title
     */
    public static void showHintWithTitle(String msgStr, String leftTxtStr,
                                          String rightTxtStr, OnClickListener lftClickListener,
                                          OnClickListener rightClickListn, FragmentManager fragmentManager, boolean canceable,String titleTxt) {
        // Both listeners must be stored before showDialog runs, because it saves them at its start
        // and bindViews reads them later. A null titleTxt leaves the title GONE.
        Bundle dialogArgsBsl = new Bundle();
        HintDialogFragment.setRightBtnText(dialogArgsBsl, rightTxtStr);
        HintDialogFragment.setLeftBtnText(dialogArgsBsl, leftTxtStr);
        HintDialogFragment.setContent(dialogArgsBsl, msgStr);
        HintDialogFragment.setRightClickListener(rightClickListn);
        HintDialogFragment.setLeftClickListener(lftClickListener);
        HintDialogFragment.setTitle(dialogArgsBsl,titleTxt);
        HintDialogFragment.showDialog(fragmentManager, dialogArgsBsl, canceable);
    }

    /**
     * @return 创建一个新的{@link HintDialogFragment}
     */
    private static HintDialogFragment createInstance() {
        HintDialogFragment instance = new HintDialogFragment();
        // No frame, with the module's dialog theme. setStyle has to take effect before the dialog
        // is built, so it runs right after construction.
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.advanced_auth_dialog);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the DialogFragment places the view in its
        // dialog.
        View contentView = inflater.inflate(R.layout.auth_dialog_myhint,
                container, false);
        bindViews(contentView);
        return contentView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so a call after the host has saved its state does not
        // throw for that reason. An IllegalStateException is logged, and the dialog is then not
        // added.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.e(e);
        }
    }

}
