package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;

/**
 * 中心商品价格: the price, sale point and buy button of a center goods without a flash sale.
 * priceType "0" shows netPrice and "1" sellingPrice; goods no longer sold ("X") or out of stock
 * ("N") keep the button disabled.
 */
public class ActivityController {
    private final GoodsDetailViewHolder binding;
    private final Context context;
    private CommodityInfoSet commodityInfo;

    public ActivityController(GoodsDetailViewHolder binding) {
        this.binding = binding;
        this.context = SuningApplication.getInstance().getApplicationContext();
    }

    /**
     * Null input, or input without center goods, is ignored.
     */
    public void bindCommodity(CommodityInfoSet info) {
        if (info == null || info.mCenterProductInfo == null) {
            return;
        }
        this.commodityInfo = info;
        CenterGoodsInfo goods = info.mCenterProductInfo;
        binding.promotionTimeLayout.setVisibility(View.GONE);
        String price = "0".equals(goods.priceType) ? goods.netPrice
                : "1".equals(goods.priceType) ? goods.sellingPrice : null;
        if (TextUtils.isEmpty(price) || "-1".equals(price)) {
            binding.centerPrice.setText(context.getString(R.string.goods_no_price));
        } else {
            binding.centerPrice.setText(context.getString(R.string.price_value, price));
        }
        String salePoint = info.mProductInfo == null ? null : info.mProductInfo.getBasicSalePoint();
        if (TextUtils.isEmpty(salePoint)) {
            binding.centerSalePoint.setVisibility(View.GONE);
        } else {
            binding.centerSalePoint.setVisibility(View.VISIBLE);
            binding.centerSalePoint.setText(salePoint);
        }
        boolean onSale = "Y".equals(goods.hasStorages()) && !"1".equals(goods.saleType);
        binding.addCartButton.setEnabled(onSale);
        binding.addCartButton.setText(onSale ? R.string.add_cart_init : R.string.no_sale);
    }

    /** Binds the last goods again, after its stock or sale state changed. */
    public void reload() {
        bindCommodity(commodityInfo);
    }

    /** Binds the last goods again, after the delivery information arrived. */
    public void refresh() {
        bindCommodity(commodityInfo);
    }

    public void release() {
        commodityInfo = null;
    }
}
