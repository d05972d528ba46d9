/*
 * Detects a share code on the clipboard and shows a product preview dialog for it.
 * checkHasSecretCode reads the first clipboard item and requires the share prefix. It takes the
 * text between the first 【 and the last 】 as the dialog title, kept in static msgTitle, and pulls
 * out the code between the first and last price sign. It then clears the clipboard and starts
 * LongUrlTask to expand the code's short URL. The handler expects the expanded URL as message
 * 9091; if that URL has adTypeCode and adId, its query string is split into positional parameters
 * for the dialog.
 */
package com.mivaro.mobile.msd.common.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * 分享码工具类
 */

public class SecretCodeUtil {
    /**
     * Static, so the button listeners dismiss whichever dialog this field holds when they are
     * clicked; each new preview replaces it.
     */
    private static Dialog secretCodeDialog;
    /**
     * Set by checkHasSecretCode and read later when the dialog is built, so a newer clipboard
     * check overwrites it.
     */
    private static String msgTitle;
    /**
     * 检测是否有分享码
     * @param activity
     */
    public static void checkHasSecretCode(final SuningActivity activity) {
        String clipboardMsg = getClipboardContent(activity);
        if (!TextUtils.isEmpty(clipboardMsg) && clipboardMsg.contains(activity.getResources().getString(R.string.share_secret_code_prefix))) {
            // The title needs a 【 before the last 】; for example "x【Tea】y" gives the title "Tea",
            // and otherwise a generic title is used.
            if (clipboardMsg.contains("【") && clipboardMsg.contains("】") && clipboardMsg.indexOf("【") < clipboardMsg.lastIndexOf("】")) {
                msgTitle = clipboardMsg.substring(clipboardMsg.indexOf("【") + 1, clipboardMsg.lastIndexOf("】"));
            } else {
                msgTitle = activity.getResources().getString(R.string.has_secret_code);
            }

            // The code stands between two price signs; one sign alone holds no code.
            String renmingbi = activity.getString(R.string.renmingbi);
            // Both indexes are -1 when the sign is absent, so the test passes only with two
            // occurrences. For example "a¥Ab12¥b" gives "Ab12"; the +1 skips a single-character
            // sign.
            if (clipboardMsg.indexOf(renmingbi) < clipboardMsg.lastIndexOf(renmingbi)) {
                String shortCode = clipboardMsg.substring(clipboardMsg.indexOf(renmingbi) + 1, clipboardMsg
                        .lastIndexOf(renmingbi));
                // The code is appended to the base short-link URL before expansion.
                getLongUrl(SuningUrl.T_SUNING_CN + shortCode, activity);
                // Clearing the clipboard means the next check does not find the same code again.
                clearClipBoard(activity);
            }
        }
    }

    private static void resolveSecretCode(final String realUrl, final SuningActivity activity) {
        if (realUrl.contains("adTypeCode") && realUrl.contains("adId")) {
            // Keeps everything after the first "?"; with no "?", indexOf gives -1, so the whole
            // URL is kept.
            String secretCodeArgument = realUrl.substring(realUrl.indexOf("?") + 1);
            showSecretCodeJumpDialog(secretCodeArgument,activity);
        }
    }

    private static void showSecretCodeJumpDialog(final String secretCodeArgument, final SuningActivity activity) {
        // Parameters are read by position, not by key: 0 activity id, 1 activity type, 2 price, 3
        // old price, 4 image, 5 device id. With fewer than six parameters no dialog is shown.
        final String[] params = secretCodeArgument.split("&");
        if (params == null || params.length < 6) {
            return;
        }
        // Takes the text after the first "=", so "p=12" gives "12"; a parameter with no value
        // gives "".
        String price = params[2].split("=").length > 1 ? params[2].split("=")[1] : "";
        String priceOld = params[3].split("=").length > 1 ? params[3].split("=")[1] : "";
        String imgUrl = params[4].split("=").length > 1 ? params[4].split("=")[1] + "=mobile" : "";
        String deviceId = params[5].split("=").length > 1 ? params[5].split("=")[1] : "";
        boolean selfCanSeeSecretCode = SuningSP.getInstance().getPreferencesVal("secretCodeSelfCanSee", true);
        // The dialog appears when the preference allows the user's own shares or when the sharing
        // device id differs from this device's, so only the user's own shares can be hidden.
        if (selfCanSeeSecretCode || !deviceId.equals(activity.getDeviceInfoService().deviceId)) {
            View secretCodeView = activity.getLayoutInflater().inflate(R.layout.dialog_secret_code, null);
            TextView title = (TextView) secretCodeView.findViewById(R.id.product_name);
            title.setText(msgTitle);
            TextView currentPrice = (TextView) secretCodeView.findViewById(R.id.product_price);
            if (!TextUtils.isEmpty(price)) {
                currentPrice.setText(activity.getString(R.string.renmingbi) + price);
            }
            TextView oldPrice = (TextView) secretCodeView.findViewById(R.id.product_reference_price);
            // Strike-through marks the old reference price.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (!TextUtils.isEmpty(priceOld)) {
                oldPrice.setText(activity.getString(R.string.renmingbi) + priceOld);
            }
            ImageView img = (ImageView) secretCodeView.findViewById(R.id.product_img);
            Meteor.with(activity).loadImage(imgUrl, img, R.mipmap.default_backgroud);

            CheckBox checkBox = (CheckBox) secretCodeView.findViewById(R.id.dont_show_self_share_checkbox);
            // The checkbox shows the inverse of the preference: checked means the user's own
            // shares are hidden, and toggling it writes the inverse back.
            checkBox.setChecked(!SuningSP.getInstance().getPreferencesVal("secretCodeSelfCanSee", true));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SuningSP.getInstance().putPreferencesVal("secretCodeSelfCanSee", !isChecked);
                }
            });

            Button leftBtn = (Button) secretCodeView.findViewById(R.id.btn_cdialog_left);
            leftBtn.setText(activity.getString(R.string.app_dialog_cancel));
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secretCodeDialog.dismiss();
                }
            });
            Button rightBtn = (Button) secretCodeView.findViewById(R.id.btn_cdialog_right);
            rightBtn.setText(activity.getString(R.string.have_a_look));
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String activityId = params[0].split("=").length > 1 ? params[0].split("=")[1] : "";
                    String activityType = params[1].split("=").length > 1 ? params[1].split("=")[1] : "";
                    secretCodeDialog.dismiss();
                }
            });

            // The dialog is assigned before any button can be clicked, so the listeners above find
            // it in the static field.
            secretCodeDialog = new Dialog(activity, R.style.Activity_MyDialog);
            secretCodeDialog.setContentView(secretCodeView);
            // Touches outside the dialog do not close it; the buttons do.
            secretCodeDialog.setCanceledOnTouchOutside(false);
            secretCodeDialog.show();
            secretCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SuningLog.i(this,"imageloader has been destroied");
                }
            });
        }else{
            SuningLog.i("---SECRET CODE BLOCKED---","---SECRET CODE BLOCKED---");
        }
    }


    /**
     * @return 粘贴板信息
     */
    private static String getClipboardContent(final SuningActivity activity) {
        String result = null;
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no primary clip, null is returned, and the caller's isEmpty check treats it as no
        // code.
        if (!clipboardManager.hasPrimaryClip()) {

        } else {

            ClipData clipData = clipboardManager.getPrimaryClip();
            // Only the first clip item is read, and coerceToText turns URI or intent items into
            // text.
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence str = item.coerceToText(activity);
            // 粘贴板内容可能含有隐私信息，只记录长度
            SuningLog.i("clipboard content", "length:" + str.length());
            result = str.toString();
            return result;
        }
        return result;
    }

    /**
     * 清空粘贴板
     */
    private static void clearClipBoard(final SuningActivity activity) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with an empty plain-text clip instead of removing it.
        ClipData data = ClipData.newPlainText(null, null);
        clipboardManager.setPrimaryClip(data);
    }

    /**
     * 根据短连接获取长链接
     */
    private static void getLongUrl(final String result,final SuningActivity activity) {
        // The Handler binds to the calling thread's Looper, so this method must run on a looper
        // thread; it expects message 9091 with the expanded URL as a String in obj.
        Handler tempHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 9091:
                        resolveSecretCode((String) msg.obj, activity);
                        break;
                }
            }
        };

        // The task receives the handler and the full short URL that checkHasSecretCode built.
        new LongUrlTask(tempHandler, result).execute();
    }
}
