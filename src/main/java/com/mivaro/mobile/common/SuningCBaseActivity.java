package com.mivaro.mobile.common;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.custom.view.HeaderBuilder2;

/**
 * The base of the store's channel and address screens: the app's screen with a page title for
 * the statistics, a header that can be hidden, and message dialogs with coloured buttons.
 */
public abstract class SuningCBaseActivity extends SuningActivity {

    private View mHeaderView;

    /** The page's name in the statistics; "" when the page has none. */
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public String getPagerStatistics() {
        return getStatisticsTitle();
    }

    @Override
    protected void onCreateHeader(HeaderBuilder2 header) {
        super.onCreateHeader(header);
        mHeaderView = header.getHeaderView();
    }

    /** Shows or hides the header that {@code setContentView(layout, true)} put above the page. */
    public void setHeaderVisibility(int visibility) {
        if (mHeaderView != null) {
            mHeaderView.setVisibility(visibility);
        }
    }

    /**
     * A message dialog whose two buttons have their own text and background colours (colour
     * resources). A button without text shows the word for confirm (right) or cancel (left).
     */
    public void displayDialog(CharSequence title, CharSequence msg, boolean cancelable,
                              CharSequence leftText, int leftTextColorRes, int leftBackgroundColorRes,
                              View.OnClickListener leftListener,
                              CharSequence rightText, int rightTextColorRes, int rightBackgroundColorRes,
                              View.OnClickListener rightListener) {
        if (isFinishing()) {
            return;
        }
        CustomDialog dialog = new CustomDialog.Builder()
                .setTitle(title)
                .setMessage(msg)
                .setLeftButton(TextUtils.isEmpty(leftText) ? getText(R.string.app_dialog_cancel) : leftText,
                        getResources().getColor(leftTextColorRes), getResources().getColor(leftBackgroundColorRes),
                        leftListener)
                .setRightButton(TextUtils.isEmpty(rightText) ? getText(R.string.app_dialog_confirm) : rightText,
                        getResources().getColor(rightTextColorRes), getResources().getColor(rightBackgroundColorRes),
                        rightListener)
                .setCancelable(cancelable)
                .create();
        dialog.showAllowingStateLoss(getFragmentManager(), dialog.getName());
    }
}
