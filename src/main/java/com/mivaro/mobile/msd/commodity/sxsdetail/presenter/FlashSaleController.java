package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.BigSaleInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;

/**
 * 限时购: the price and countdown of a center goods in a big sale (acticityType 3). Before the
 * sale it counts down to the start, while it runs to the end; afterwards the countdown hides and
 * the normal price shows.
 */
public class FlashSaleController extends CountdownController {
    private final GoodsSXSDetailActivity activity;
    private final GoodsDetailViewHolder binding;
    private final Context context;
    private CommodityInfoSet commodityInfo;
    private BigSaleInfo saleInfo;
    private long remainingMillis;
    private String countdownLabel = "";

    public FlashSaleController(GoodsSXSDetailActivity activity, GoodsDetailViewHolder binding) {
        this.activity = activity;
        this.binding = binding;
        this.context = SuningApplication.getInstance().getApplicationContext();
    }

    public void bindCommodity(CommodityInfoSet info) {
        if (info == null || info.mCenterProductInfo == null) {
            return;
        }
        this.commodityInfo = info;
        this.saleInfo = info.getBigSaleInfo();
        String price = info.mCenterProductInfo.sellingPrice;
        binding.centerPrice.setText(TextUtils.isEmpty(price) ? context.getString(R.string.goods_no_price)
                : context.getString(R.string.price_value, price));
        stopCountdown();
        if (saleInfo == null || "3".equals(saleInfo.getDjhActiveStatus())) {
            binding.promotionTimeLayout.setVisibility(View.GONE);
            return;
        }
        long now = parse(saleInfo.getCurTime(), System.currentTimeMillis());
        if ("1".equals(saleInfo.getDjhActiveStatus())) {
            remainingMillis = parse(saleInfo.getGbBegindate(), now) - now;
            countdownLabel = context.getString(R.string.djh_brand_time_to_start);
        } else {
            remainingMillis = parse(saleInfo.getGbEnddate(), now) - now;
            countdownLabel = context.getString(R.string.djh_brand_time_to_end);
        }
        binding.promotionTimeLayout.setVisibility(View.VISIBLE);
        showCountdown();
        startCountdown(Math.max(remainingMillis, 0));
    }

    /** True while the sale runs. */
    public boolean hasFlashSale() {
        return saleInfo != null && "2".equals(saleInfo.getDjhActiveStatus());
    }

    public void refresh() {
        bindCommodity(commodityInfo);
    }

    public void release() {
        stopCountdown();
    }

    @Override
    public void onTick4() {
        remainingMillis -= 1000;
        showCountdown();
    }

    @Override
    public void onFinish4() {
        if (saleInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        // The start countdown is followed by the end countdown; the end one closes the sale.
        saleInfo.setDjhActiveStatus("1".equals(saleInfo.getDjhActiveStatus()) ? "2" : "3");
        saleInfo.setCurTime(String.valueOf(System.currentTimeMillis()));
        bindCommodity(commodityInfo);
    }

    private void showCountdown() {
        long left = Math.max(remainingMillis, 0) / 1000;
        long days = left / 86400;
        long hours = left % 86400 / 3600;
        long minutes = left % 3600 / 60;
        long seconds = left % 60;
        binding.promotionRemark.setText(countdownLabel);
        String d = String.valueOf(days % 100 + 100);
        binding.remainDay1.setText(d.substring(1, 2));
        binding.remainDay2.setText(d.substring(2, 3));
        binding.remainHour1.setText(String.valueOf(hours / 10));
        binding.remainHour2.setText(String.valueOf(hours % 10));
        binding.remainMin1.setText(String.valueOf(minutes / 10));
        binding.remainMin2.setText(String.valueOf(minutes % 10));
        binding.remainSecond1.setText(String.valueOf(seconds / 10));
        binding.remainSecond2.setText(String.valueOf(seconds % 10));
    }

    private static long parse(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
