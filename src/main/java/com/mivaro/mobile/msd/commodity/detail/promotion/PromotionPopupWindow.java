/*
 * Shows a promotion's description in the shared product popup dialog. The constructor inflates the
 * layout once and hides the description row; setCutDesc fills that row or hides it again, and show
 * puts the content into the dialog at two thirds of the screen height. Tapping the shaded area
 * dismisses the dialog.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailCallback;
import com.mivaro.mobile.msd.commodity.detail.ui.CommodityPopupDialog;

/**
 * 商品详情页促销描述
 */
public class PromotionPopupWindow {
    private final SuningActivity activity;
    private final CommodityPopupDialog dialog;
    private RelativeLayout cutLayout;
    private View contentView;
    private TextView cutDescView;

    /**
     * No-op callback set on the shared dialog in show, so an earlier popup's callback does not
     * fire when this one completes.
     */
    private final DetailCallback emptyListener = new DetailCallback() {
        @Override
        public void onComplete() {
            // Do nothing.
        }
    };

    public PromotionPopupWindow(SuningActivity activity, CommodityPopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

        contentView = activity.getLayoutInflater().inflate(R.layout.act_goodsdetail_promotion_popwindow, null);

        initViews();
    }

    private void initViews() {
        cutLayout = (RelativeLayout) contentView.findViewById(R.id.ll_promotion_dialog_cut);
        cutDescView = (TextView) contentView.findViewById(R.id.tv_promotion_dialog_cut_desc);
        // Hidden until setCutDesc gets a non-empty text.
        cutLayout.setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_goodsdetail_dialog_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 更新降价更多优惠描述
     */
    public void setCutDesc(String promotDesc) {
        // Empty or null text hides the row, so stale text from an earlier call is not shown.
        if (!TextUtils.isEmpty(promotDesc)) {
            cutDescView.setText(promotDesc);
            cutLayout.setVisibility(View.VISIBLE);
        } else {
            cutLayout.setVisibility(View.GONE);
        }
    }


    public void show() {
        // Height is two thirds of the screen height, e.g. 1920 px gives 1280 px.
        dialog.showContent(contentView, activity.getScreenHeight() * 2 / 3);
        dialog.setCallback(emptyListener);
        dialog.show();
    }

}
