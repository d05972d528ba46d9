/*
 * Shows a non-cancelable download-progress dialog whose bar, percentage label and size label are
 * refreshed together from byte counts. createDialog must run first, because it builds the Dialog
 * and looks up the three views that every other public method uses. Calling show, isShowing,
 * dismiss, setDismissListener or updateProgress before it throws a NullPointerException.
 * updateProgress passes the same pair of counts to the bar and to both formatting helpers.
 */
package com.mivaro.mobile.msd.base.upgrade.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * Description：下载进度对话框
 */
public class UpgradeProgressDialog {

    /**
     * 下载进度百分比
     */
    private TextView percentText;
    /**
     * 下载进度：xxMB/xxMB
     */
    private TextView sizeText;
    /**
     * dialog 进度条
     */
    private ProgressBar progressBar;

    private Dialog dialog;

    /**
     * 创建进度对话框
     *
     * @param context
     */
    public void createDialog(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.upgrade_progress,
                null);
        percentText = (TextView) layout.findViewById(R.id.tv_update_download_layout_pecent);
        sizeText = (TextView) layout.findViewById(R.id.tv_update_download_layout_size);
        progressBar = (ProgressBar) layout.findViewById(R.id.pb_version_update);

        TextView titleText = (TextView) layout.findViewById(R.id.dialog_title);
        dialog.setContentView(layout);
        titleText.setText(R.string.update_downloading_content);

        // With cancelable set to false, the back key and taps outside do not close the dialog, so
        // it stays up until dismiss is called.
        dialog.setCancelable(false);
    }

    /**
     * 展示对话框
     */
    public void show() {
        dialog.show();
    }

    /**
     * 判断对话框是否显示
     *
     * @return {@code boolean} 对话框是否显示
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 取消显示对话框
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 设置对话框消失监听
     *
     * @param listener DialogInterface.OnDismissListener
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void updateProgress(int totalBytes, int receivedBytes) {
        // Counts outside the range 0 to totalBytes are ignored, so the bar and labels never show a
        // negative value or more than complete.
        if (receivedBytes < 0 || receivedBytes > totalBytes) {
            return;
        }

        progressBar.setMax(totalBytes);
        progressBar.setProgress(receivedBytes);
        percentText.setText(formatPercent(totalBytes, receivedBytes));
        sizeText.setText(formatSize(totalBytes, receivedBytes));
    }

    private String formatPercent(int totalBytes, int receivedBytes) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);

        // Float division gives the fraction, which is then scaled to a percent with at most two
        // decimals; for example, 1 of 3 bytes gives 33.33%, and the separators follow the default
        // locale.
        float percent = (float) receivedBytes / (float) totalBytes;
        return nf.format(percent * 100) + "%";
    }

    // "M/M"
    private String formatSize(int totalBytes, int receivedBytes) {
        double m = 1024 * 1024;

        // Rounding mode 4 is half-up, so 1,500,000 of 3,000,000 bytes prints as 1.43M/2.86M.
        return new StringBuffer().append(String.valueOf(new BigDecimal(receivedBytes / m).setScale(2, 4))).append("M/")
                .append(String.valueOf(new BigDecimal(totalBytes / m).setScale(2, 4))).append("M")
                .toString();
    }
}
