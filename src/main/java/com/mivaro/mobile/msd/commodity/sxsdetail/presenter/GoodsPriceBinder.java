/*
 * Fills the price, low-stock hint, selling point and add-to-cart button of the product detail page
 * from a CommodityInfoSet. bindPriceInfo sets the text fields and then calls updateBuyButton,
 * which decides the button state from the same stock, price and sale-type values. showNoPriceState
 * sets a fixed no-price state without reading any product data.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;

/**
 * @desc  绑定价格款
 */
public class GoodsPriceBinder {

	private GoodsSXSDetailActivity activity;
	private GoodsDetailViewHolder detailBinding;
	private Context context;
	private CommodityInfoSet commodityInfo;

	
	public GoodsPriceBinder(GoodsSXSDetailActivity activity, GoodsDetailViewHolder detailViewHolder) {
		this.activity = activity;
		context = SuningApplication.getInstance().getApplicationContext();
		this.detailBinding = detailViewHolder;
	}

	public void bindPriceInfo(CommodityInfoSet  commodityInfoSet) {
		this.commodityInfo = commodityInfoSet;
		// A missing or non-numeric quantity gives 0.
		int availableQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
		// The stock hint appears only for 1 to 9 units. For example, 5 shows it, while 0 or 12
		// hide it and clear the text.
		if (availableQty > 0 && availableQty < 10) {
			detailBinding.storeInventory.setVisibility(View.VISIBLE);
			detailBinding.storeInventory.setText(context.getString(R.string.shoppingcart_inventory,
					String.valueOf(availableQty)));
		} else {
			detailBinding.storeInventory.setVisibility(View.GONE);
			detailBinding.storeInventory.setText("");
		}

		// An empty price or "-1" means there is no price to show.
		if (!TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice())
				&& !"-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
			SpannableString ss = new SpannableString(new StringBuilder(context.getString(R.string.renmingbi)).append(
					" ").append(commodityInfo.mCommdtyPriceInfo.getPrice()));
			// The span starts at offset 2, so the first two characters keep the view's own size
			// and everything after them, ending with the price, uses the 44px size.
			ss.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_44px)), 2,
					ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailBinding.storePrice.setText(ss);
			// storePriceColors is kept in the view holder, so the priced branch can put the color
			// back after a grey no-price state.
			detailBinding.storePrice.setTextColor(detailBinding.storePriceColors);
		} else {
			detailBinding.storePrice.setText(context.getString(R.string.goods_no_price));
			// The priced branch restores the original color that this grey replaces.
			detailBinding.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
		}

		// Read without a null check on mProductInfo, so the data set must include product info.
		String basicSalePoint = commodityInfo.mProductInfo.getBasicSalePoint();
		if (TextUtils.isEmpty(basicSalePoint)) {
			detailBinding.storeSalePoint.setText("");
			detailBinding.storeSalePoint.setVisibility(View.GONE);
		} else {
			detailBinding.storeSalePoint.setText(basicSalePoint);
			detailBinding.storeSalePoint.setVisibility(View.VISIBLE);
		}

		updateBuyButton();
	}
	
	private void updateBuyButton() {
		int availableQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
		String cmmdtyPoolAttr = commodityInfo.mCommdtyPriceInfo.getSaleType();
		// The item can be sold only with stock above 0 and a real price; otherwise the button is
		// disabled and greyed.
		if (availableQty > 0 && !TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice())
				&& !("-1").equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
			// A sale type of "1" disables the button even when stock and price are fine. For
			// example, quantity 3, price "99" and sale type "1" give a disabled no_sale button.
			if (!TextUtils.isEmpty(cmmdtyPoolAttr) && "1".equals(cmmdtyPoolAttr)) {
				detailBinding.addCartButton.setText(R.string.no_sale);
				detailBinding.addCartButton.setEnabled(false);
				detailBinding.addCartButton.setTextColor(context.getResources().getColor(
						R.color.pub_color_BBBBBB));
			} else {
				// Product type "11" shows the reserve label instead of add-to-cart, and both keep
				// the button enabled.
				if ("11".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
					detailBinding.addCartButton.setText(R.string.immediately_reserve);
				} else {
					detailBinding.addCartButton.setText(R.string.add_cart_init);
				}
				detailBinding.addCartButton.setEnabled(true);
				detailBinding.addCartButton.setTextColor(context.getResources().getColor(
						R.color.white));
			}
		} else {
			detailBinding.addCartButton.setText(R.string.no_sale);
			detailBinding.addCartButton.setEnabled(false);
			detailBinding.addCartButton.setTextColor(context.getResources().getColor(
					R.color.pub_color_BBBBBB));
		}
	}

	/**
	 * Needs no product data, so it can run before any bind. Unlike the no-price branch of
	 * bindPriceInfo, it leaves the add-to-cart button enabled with its normal label and white
	 * text.
	 */
	public void showNoPriceState() {
		detailBinding.storePrice.setText(context.getString(R.string.goods_no_price));
		detailBinding.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
		detailBinding.storeSalePoint.setText("");
		detailBinding.storeSalePoint.setVisibility(View.GONE);
		detailBinding.addCartButton.setText(R.string.add_cart_init);
		detailBinding.addCartButton.setEnabled(true);
		detailBinding.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
		detailBinding.storeInventory.setVisibility(View.GONE);
		detailBinding.storeInventory.setText("");
	}

}
