/*
 * Builds the product summary for one order: up to four product thumbnails with quantities, an
 * ellipsis marker when the order has more than four items, and, for a single-item order when the
 * count is not hidden, a detail row with name, quantity, unit price and paid amount. All work
 * happens in the constructor, which inflates the layout, hides every slot, then binds the order's
 * items in order into slots 0 to 3. The three id arrays are parallel: index i names the area,
 * image and quantity view of the same slot, and ProductViews keeps the found views at the same
 * indices.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListGoods;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;

import java.text.DecimalFormat;

public class OrderProductView extends RelativeLayout {
	private Context context;
	private OrderListBean orderBean;
	private ProductViews views;
	public boolean showDetails = false;
	private int itemCount;
	private boolean hideCount = false;
    String pricePattern = "###,###,##0.00";
    /**
     * The pattern groups thousands and always shows two decimals, e.g. 1234.5 formats as
     * "1,234.50".
     */
    DecimalFormat priceFormat = new DecimalFormat(pricePattern);

	private static final int[] areaIds = {
			R.id.product_1_area, R.id.product_2_area, R.id.product_3_area,
			R.id.product_4_area
	};
	
	private static final int[] productIds = {
			R.id.product_1, R.id.product_2, R.id.product_3,R.id.product_4
	};
	
	private static final int[] numIds = {
		R.id.product_1_num, R.id.product_2_num, R.id.product_3_num,R.id.product_4_num
	};

	public OrderProductView(OrderListBean orderBean, Context context,
			boolean showDetails, AttributeSet attrs,boolean hideCount) {
		super(context, attrs);
		
		this.hideCount = hideCount;
		this.context = context;
		this.orderBean = orderBean;
		this.showDetails = showDetails;
		// getOrderItems() must be non-null here, even though bindItems checks for null later.
		itemCount = orderBean.getOrderItems().size();
		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(inflateView(factory));
	}

	private View inflateView(LayoutInflater factory) {
		return buildView(factory);
	}

	private View buildView(LayoutInflater factory) {
		views = new ProductViews();
		View view = factory.inflate(R.layout.layout_more_product, null);
		
		views.productArea = (RelativeLayout) view.findViewById(R.id.rl_product_area);
		
		views.ellipsis = (ImageView) view.findViewById(R.id.ellipsis);
		views.allNumText= (TextView) view.findViewById(R.id.tv_cart2_all_product_num);
		// hideCount hides the total-count text and also suppresses the single-item detail row in
		// bindItems.
		if (hideCount) {
			views.allNumText.setVisibility(View.INVISIBLE);
		}
        views.productInfo = (RelativeLayout) view.findViewById(R.id.product_info);
		views.productInfo.setVisibility(View.GONE);
		views.nameText = (TextView) view.findViewById(R.id.tv_order_product_name);
		views.descText = (TextView) view.findViewById(R.id.tv_order_product_des);
		views.priceText = (TextView) view
				.findViewById(R.id.tv_order_product_price);
		views.numText = (TextView) view.findViewById(R.id.tv_order_product_num);
		views.payPriceText = (TextView) view.findViewById(R.id.tv_order_pay_price);
		
		
		// All id arrays and view arrays have length 4, so using productIds.length as the bound
		// covers every slot.
		for (int i = 0; i < productIds.length; i++) {
			views.areaViews[i]= (RelativeLayout) view.findViewById(areaIds[i]);
			views.productImages[i] = (ImageView) view.findViewById(productIds[i]);
			views.numViews[i] = (TextView) view.findViewById(numIds[i]);
			
			// Every slot starts hidden; bindGoods reveals only the slots that get an item.
			views.areaViews[i].setVisibility(View.GONE);
			views.productImages[i].setVisibility(View.GONE);
			views.numViews[i].setVisibility(View.GONE);
		}

		bindItems(orderBean);
		
		return view;
	}
	
	private void bindItems(OrderListBean orderBean) {
		if(orderBean.getOrderItems() != null && !orderBean.getOrderItems().isEmpty()){
			// Slots are reset before binding so that only the first min(count, 4) end up visible.
			for (int i = 0; i < productIds.length; i++) {
				views.areaViews[i].setVisibility(View.GONE);
				views.productImages[i].setVisibility(View.GONE);
				views.numViews[i].setVisibility(View.GONE);
			}
			
			int count = orderBean.getOrderItems().size();
			// For example five items show four thumbnails plus the ellipsis; four items show four
			// thumbnails and no ellipsis.
			if (count > 4) {
				views.ellipsis.setVisibility(View.VISIBLE);
			}else {
				views.ellipsis.setVisibility(View.GONE);
			}
			
			
			if (count >= 1) {
				bindGoods(0, orderBean.getOrderItems().get(0));
				// The detail row appears only for exactly one item with hideCount false; it stays
				// GONE otherwise, as set in buildView.
				if (count == 1&& !hideCount) {
					views.nameText.setText(orderBean.getOrderItems().get(0).getCommdtyName());
					views.numText.setText("x"+orderBean.getOrderItems().get(0).getQuantity());
					// formatRewardText receives the item's price together with its getCloudDiamond
					// value, and the paid line uses the order's pay amount with its diamond
					// amount.
					views.priceText.setText(OrderUtil.formatRewardText(context, orderBean.getOrderItems().get(0).getPrice(),orderBean.getOrderItems().get(0).getCloudDiamond()));
					views.payPriceText.setText(OrderUtil.formatRewardText(context, orderBean.getPayAmt(),orderBean.getDiamondAmount()));
					
					views.productInfo.setVisibility(View.VISIBLE);
				}
			}
			if (count >= 2) {
				bindGoods(1, orderBean.getOrderItems().get(1));
			}
			if (count >= 3) {
				bindGoods(2, orderBean.getOrderItems().get(2));
			}
			if (count >= 4) {
				bindGoods(3, orderBean.getOrderItems().get(3));
			}
		}
		
		
	}

	private void bindGoods(int index, OrderListGoods prod) {
		// Shows the item's quantity, reveals the slot's area, image and number views, and loads
		// the product image into the slot's ImageView.
		views.numViews[index].setText(prod.getQuantity());
		views.numViews[index].setVisibility(View.VISIBLE);
		views.areaViews[index].setVisibility(View.VISIBLE);
		views.productImages[index].setVisibility(View.VISIBLE);
		Meteor.with(context).loadImage(prod.getNewImageUrl(), views.productImages[index]);
	}
	
	/**
	 * Holds the views found in buildView; the three arrays are filled in slot order 0 to 3.
	 */
	class ProductViews {
		RelativeLayout productArea;
		ImageView ellipsis;
		TextView allNumText;
		
		RelativeLayout productInfo;
		TextView nameText;
		TextView descText;
		TextView priceText;
		TextView numText;
		TextView payPriceText;
		
		RelativeLayout[] areaViews = new RelativeLayout[4];
		ImageView[] productImages = new ImageView[4];
		TextView[] numViews = new TextView[4];
		
		
		
	}
	
	

}
