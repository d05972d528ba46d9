/*
 * Builds and shows the permission dialogs and reads the flags that suppress them. Each show*
 * method wraps a fixed HTML message and two button labels, then passes a per-prompt
 * DialogOnClickListener to showPrompt. showPrompt binds the negative button to
 * NegativeClickListener, along with the layout's checkbox, and the positive button to
 * PositiveClickListener. Each is* method reads the matching key with a default of false. A prompt
 * therefore keeps appearing until the user ticks its checkbox and chooses the negative button.
 */
package com.mivaro.mobile.msd.common.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class PermissionPrompt {

    /**
     * Shared dialog builder. The checkbox lives in the inflated layout and is handed to the
     * negative handler, so its state matters only when that button is clicked.
     */
    private static void showPrompt(Activity context, Spanned message, String negative, String positive, DialogOnClickListener listener) {
        View layout = context.getLayoutInflater().inflate(com.mivaro.mobile.msd.R.layout.common_permission_prompt, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        CheckBox checkBox = (CheckBox) layout.findViewById(com.mivaro.mobile.msd.R.id.prompt_checkbox);
        dialogBuilder.setView(layout);
        dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
        dialogBuilder.setTitle(context.getString(com.mivaro.mobile.msd.R.string.ystore_public_tips));
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButton(negative, new NegativeClickListener(listener, checkBox));
        dialogBuilder.setPositiveButton(positive, new PositiveClickListener(listener));
        AlertDialog dialog = dialogBuilder.create();
        // Outside taps are ignored, so a stray touch can't close the dialog without a choice.
        dialog.setCanceledOnTouchOutside(false);
        // If show throws, the error is only logged, and the caller's listener then gets neither
        // allow nor forbid.
        try {
            dialog.show();
        } catch (Exception e) {
            SuningLog.e("PermissionPrompt", e);
        }
    }

    /**
     * Default false: the startup prompt counts as not yet checked off until SomsgPromptListener
     * stores true.
     */
    static boolean isShowOSMSG() {
        return SuningSP.getInstance().getPreferencesVal(PermissionContants.ON_SOMSG, false);
    }

    static void showOSMSG(final Activity context, final PermissionListener listener) {
        // The message is inline HTML, so its line breaks come from the br tags.
        Spanned message = Html.fromHtml("<font>    1.欢迎使用示例商城客户端软件,客户端使用完全免费，在使用过程中会产生流量费，流量费请咨询当地运营商；<br/>"
                + "    2.在使用时会获取您的位置，以便为您提供更好的服务；<br/>" + "    3.在使用时会使用消息推送，为您提供最新最优的购物消息。<br/>" + "</font>");
        showPrompt(context, message, context.getString(com.mivaro.mobile.msd.R.string.ystore_policy_more), context.getString(com.mivaro.mobile.msd.R.string.ystore_public_know),
                new SomsgPromptListener(listener));
    }

    static boolean isshowCameraPer() {
        return SuningSP.getInstance().getPreferencesVal(PermissionContants.ON_CAMERA, false);
    }

    static void showCameraPer(final Activity context, final PermissionListener listener) {
        Spanned message = Html.fromHtml("<font>    开启摄像头，为您提供扫码功能。</font>");
        showPrompt(context, message, context.getString(com.mivaro.mobile.msd.R.string.ystore_policy_more), context.getString(com.mivaro.mobile.msd.R.string.ystore_public_no),
                new CameraPromptListener(listener));
    }

    static boolean isshowMessagePer() {
        return SuningSP.getInstance().getPreferencesVal(PermissionContants.ON_MESSAGE, false);
    }

    static void showMessagePer(final Activity context, final PermissionListener listener) {
        Spanned message = Html.fromHtml("<font>    开启短信，为您提供短信分享功能。</font>");
        showPrompt(context, message, context.getString(com.mivaro.mobile.msd.R.string.ystore_policy_more), context.getString(com.mivaro.mobile.msd.R.string.ystore_public_no),
                new MessagePromptListener(listener));
    }

    static boolean isshowRecordPer() {
        return SuningSP.getInstance().getPreferencesVal(PermissionContants.ON_RECORD, false);
    }

    static void showRecordPer(final Activity context, final PermissionListener listener) {
        Spanned message = Html.fromHtml("<font>    开启录音，为您提供语音搜索功能。</font>");
        showPrompt(context, message, context.getString(com.mivaro.mobile.msd.R.string.ystore_policy_more), context.getString(com.mivaro.mobile.msd.R.string.ystore_policy_visitor),
                new RecordPromptListener(listener));
    }

}
