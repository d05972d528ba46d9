/*
 * Shows a full-width payment-method dialog with four tap targets. The close view and the child
 * view dismiss the dialog. The two payment rows pass channel code 0 or 1 from CartConstants to the
 * pay callback and leave the dialog open, so closing it after a choice is up to the caller. When
 * statisticsEnabled is set, each tap first logs an event code through the activity.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.PayTypeCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;

public class PayChooseDialog extends Dialog {
    private Context context;
    private View contentView;
    private PayChooseViews views;
    private PayTypeCallback payListener;
    private SuningActivity activity;
    /**
     * Off by default; while false the activity is never used, so it is only needed for logging.
     */
    private boolean statisticsEnabled = false;

    public PayChooseDialog(Context context, PayTypeCallback listener, SuningActivity activity) {
        super(context, R.style.time_dialog);
        this.payListener = listener;
        this.context = context;
        this.activity = activity;
        // Everything is wired in the constructor, so the dialog can be shown straight away with no
        // further setup.
        initView(context);
    }

    public void setStatisticsEnabled(boolean statisticsEnabled) {
        this.statisticsEnabled = statisticsEnabled;
    }


    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.cart2_pay_choose_layout, null);
        setContentView(contentView);
        setDialogWidth(context);
        // bindViews must come before bindListeners, which attaches handlers to the views it stores
        // in the holder.
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        views = new PayChooseViews();
        views.closeView = (RelativeLayout) contentView.findViewById(R.id.close_view);
        views.suningPayView = (LinearLayout) contentView.findViewById(R.id.ll_suning_pay);
        views.aliPayView = (LinearLayout) contentView.findViewById(R.id.ll_ali_pay);
        views.childView = (RelativeLayout) contentView.findViewById(R.id.child_view);
    }

    private void bindListeners() {
        views.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log call comes before dismiss, so the event is recorded even though the
                // dialog closes right away.
                if(statisticsEnabled){
                    activity.statisticsOnClick(EventCodes.close);
                }
                PayChooseDialog.this.dismiss();
            }
        });

        views.suningPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(statisticsEnabled){
                    activity.statisticsOnClick(EventCodes.selectYifubaoPay);
                }
                // Only reports the choice; the dialog stays on screen, unlike the close and child
                // handlers.
                payListener.onPayTypeSelected(CartConstants.channelCodes[0]);
            }
        });

        views.aliPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(statisticsEnabled){
                    activity.statisticsOnClick(EventCodes.selectAlipay);
                }
                payListener.onPayTypeSelected(CartConstants.channelCodes[1]);
            }
        });

        // Does the same as the close view, logging the close event code and dismissing.
        views.childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(statisticsEnabled){
                    activity.statisticsOnClick(EventCodes.close);
                }
                PayChooseDialog.this.dismiss();
            }
        });
    }

    private void setDialogWidth(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Multiplying by 1.0 sets the window to the full display width in pixels.
        lp.width = (int) (dm.widthPixels * 1.0);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Holder for the four views looked up in bindViews, so the listeners can refer to them by
     * name.
     */
    private class PayChooseViews {
        RelativeLayout childView;
        RelativeLayout closeView;
        LinearLayout suningPayView;
        LinearLayout aliPayView;
    }

}
