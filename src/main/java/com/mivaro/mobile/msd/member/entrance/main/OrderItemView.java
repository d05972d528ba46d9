/*
 * Displays one order as a row: it inflates its layout into itself, shows the first goods image and
 * the total count, and sets a three-step progress strip according to the order status and the
 * pick-up flag. Tapping the detail area passes the bound order to ConfigItemCallback.onOrderClick.
 * bindOrder can be called again on the same view to rebind it.
 */
package com.mivaro.mobile.msd.member.entrance.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.member.entrance.callback.ConfigItemCallback;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListGoods;

import java.util.List;

/**
 * 订单进度条目视图，按订单状态和自提标志显示进度
 */
public class OrderItemView extends LinearLayout implements View.OnClickListener {

	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private Context context;
	private OrderListBean order;
	private ConfigItemCallback listener;

	/**
	 * The step views come in three groups: line1, circle1 and text1 for step one; line2, circle2,
	 * circle3 and text2 for step two; line3, circle4 and text3 for step three.
	 */
	private RelativeLayout detailLayout, countLayout;
	private TextView statusText;
	private TextView countText;
	private TextView actionText1, actionText2, actionText3;
	private ImageView goodsImage;
	private ImageView actionIcon2, actionIcon3, actionIcon4, actionIcon5, actionIcon6, actionIcon7;
	private ImageView actionIcon1;

	public OrderItemView(LayoutInflater inflater, Context context, ImageLoader imageLoader, ConfigItemCallback listener) {
		super(context);
		this.context = context;
		this.imageLoader = imageLoader;
		this.inflater = inflater;
		this.listener = listener;
		// Inflated with no parent, then added with match_parent params, so the row fills this
		// LinearLayout.
		View layout = this.inflater.inflate(R.layout.item_order_layout, null);
		addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		detailLayout = (RelativeLayout) layout.findViewById(R.id.relativeLayout);
		statusText = (TextView) layout.findViewById(R.id.order_toast_info);
		goodsImage = (ImageView) layout.findViewById(R.id.product_image_iv);
		countLayout = (RelativeLayout) layout.findViewById(R.id.rl_goods_count);
		countText = (TextView) layout.findViewById(R.id.rl_goods_count_num);
		actionIcon1 = (ImageView) layout.findViewById(R.id.iv_order_line1);
		actionIcon2 = (ImageView) layout.findViewById(R.id.iv_order_circle1);
		actionText1 = (TextView) layout.findViewById(R.id.tv_order_line1_text);
		actionIcon3 = (ImageView) layout.findViewById(R.id.iv_order_line2);
		actionIcon4 = (ImageView) layout.findViewById(R.id.iv_order_circle2);
		actionIcon5 = (ImageView) layout.findViewById(R.id.iv_order_circle3);
		actionText2 = (TextView) layout.findViewById(R.id.tv_order_line2_text);
		actionIcon6 = (ImageView) layout.findViewById(R.id.iv_order_line3);
		actionIcon7 = (ImageView) layout.findViewById(R.id.iv_order_circle4);
		actionText3 = (TextView) layout.findViewById(R.id.tv_order_line3_text);

		// Only the detail area is clickable. onClick routes by this view's id.
		detailLayout.setOnClickListener(this);
	}

	public void bindOrder(OrderListBean order) {
		// Hidden at the start of every bind, so a rebound view does not keep the previous order's
		// count.
		countLayout.setVisibility(View.GONE);
		this.order = order;
		if (this.order != null) {
			List<OrderListGoods> goodsList = this.order.getOrderItems();
			if (goodsList != null && !goodsList.isEmpty()) {
				// Only the first goods item's image is shown.
				imageLoader.loadImage(goodsList.get(0).getImageUrl(), goodsImage);
				int countNum = StringUtil.parseIntByString(order.getTotalCount());
				// The count badge appears only above one. A total of "3" shows the formatted
				// count, while "1" leaves the badge hidden.
				if (countNum > 1) {
					countText.setText(String.format(context.getString(R.string.order_goods_number), String.valueOf(countNum)));
					countLayout.setVisibility(View.VISIBLE);
				}
			}
			String pickupFlag = this.order.getPickUpFlag();
			// Any flag other than "1", including null or empty, takes the delivery branch. "1"
			// takes the pick-up branch.
			if (TextUtils.isEmpty(pickupFlag) || !"1".equals(pickupFlag)) {
				// Statuses 02, 03 and 04 are matched case-insensitively and share one display:
				// only step one is highlighted. A status outside the handled values changes none
				// of the step views, so they keep the layout defaults or the previous bind.
				if ("02".equalsIgnoreCase(this.order.getStatus()) || "03".equalsIgnoreCase(this.order.getStatus()) ||
						"04".equalsIgnoreCase(this.order.getStatus())) {
					actionIcon1.setImageResource(R.drawable.circle_order_common);
					actionIcon2.setImageResource(R.drawable.order_white_circle);
					actionText1.setText(R.string.generating_order);
					actionText1.setTextColor(getResources().getColor(R.color.cpp_common_orange));

					actionIcon3.setImageResource(R.drawable.circle_line_grey);
					actionIcon4.setImageResource(R.drawable.order_white_circle);
					actionIcon5.setImageResource(R.drawable.order_white_circle);
					actionText2.setText(R.string.wait_deliver_status);
					actionText2.setTextColor(getResources().getColor(R.color.cpp_font_gray3));

					actionIcon6.setImageResource(R.drawable.circle_line_grey);
					actionIcon7.setImageResource(R.drawable.order_white_circle);
					actionText3.setText(R.string.receive_status);
					actionText3.setTextColor(getResources().getColor(R.color.cpp_font_gray3));

					statusText.setText(R.string.wait_pay_status);

				} else if ("05".equalsIgnoreCase(this.order.getStatus())) {
					actionIcon1.setImageResource(R.mipmap.member_order_step_done);
					actionIcon2.setImageResource(R.drawable.order_grey_circle);
					actionText1.setText(R.string.mystore_order_picked);
					actionText1.setTextColor(getResources().getColor(R.color.cpp_common_orange));

					actionIcon3.setImageResource(R.drawable.circle_line_grey);
					actionIcon4.setImageResource(R.drawable.order_white_circle);
					actionIcon5.setImageResource(R.drawable.order_white_circle);
					actionText2.setText(R.string.wait_deliver_status);
					actionText2.setTextColor(getResources().getColor(R.color.cpp_font_gray3));

					actionIcon6.setImageResource(R.drawable.circle_line_grey);
					actionIcon7.setImageResource(R.drawable.order_white_circle);
					actionText3.setText(R.string.receive_status);
					actionText3.setTextColor(getResources().getColor(R.color.cpp_font_gray3));

					statusText.setText(R.string.deliver_doing);

				} else if ("06".equalsIgnoreCase(this.order.getStatus())) {
					actionIcon1.setImageResource(R.mipmap.member_order_step_done);
					actionIcon2.setImageResource(R.drawable.order_grey_circle);
					actionText1.setText(R.string.mystore_order_picked);
					actionText1.setTextColor(getResources().getColor(R.color.cpp_common_orange));

					actionIcon3.setImageResource(R.mipmap.member_order_step_done);
					actionIcon4.setImageResource(R.drawable.order_grey_circle);
					actionIcon5.setImageResource(R.drawable.order_grey_circle);
					actionText2.setText(R.string.mystore_order_deliveryed);
					actionText2.setTextColor(getResources().getColor(R.color.cpp_common_orange));

					actionIcon6.setImageResource(R.drawable.circle_line_grey);
					actionIcon7.setImageResource(R.drawable.order_white_circle);
					actionText3.setText(R.string.receive_status);
					actionText3.setTextColor(getResources().getColor(R.color.cpp_font_gray3));

					statusText.setText(context.getString(R.string.mystore_order_delivery_detail));
				}
			} else {
				// The pick-up branch mirrors the delivery states for 02 to 04 and for 05, but uses
				// different text for steps two and three and has no case for 06.
				if ("02".equalsIgnoreCase(this.order.getStatus()) || "03".equalsIgnoreCase(this.order.getStatus()) ||
						"04".equalsIgnoreCase(this.order.getStatus())) {
					actionIcon1.setImageResource(R.drawable.circle_order_common);
					actionIcon2.setImageResource(R.drawable.order_white_circle);
					actionText1.setText(R.string.generating_order);
					actionText1.setTextColor(getResources().getColor(R.color.cpp_common_orange));

					actionIcon3.setImageResource(R.drawable.circle_line_grey);
					actionIcon4.setImageResource(R.drawable.order_white_circle);
					actionIcon5.setImageResource(R.drawable.order_white_circle);
					actionText2.setText(R.string.pay_suc_status);
					actionText2.setTextColor(getResources().getColor(R.color.cpp_font_gray3));

					actionIcon6.setImageResource(R.drawable.circle_line_grey);
					actionIcon7.setImageResource(R.drawable.order_white_circle);
					actionText3.setText(R.string.receive_status_text);
					actionText3.setTextColor(getResources().getColor(R.color.cpp_font_gray3));

					statusText.setText(R.string.wait_pay_status);

				} else if ("05".equalsIgnoreCase(this.order.getStatus())) {
					actionIcon1.setImageResource(R.mipmap.member_order_step_done);
					actionIcon2.setImageResource(R.drawable.order_grey_circle);
					actionText1.setText(R.string.mystore_order_picked);
					actionText1.setTextColor(getResources().getColor(R.color.cpp_common_orange));

					actionIcon3.setImageResource(R.drawable.circle_line_grey);
					actionIcon4.setImageResource(R.drawable.order_white_circle);
					actionIcon5.setImageResource(R.drawable.order_white_circle);
					actionText2.setText(R.string.pay_suc_status);
					actionText2.setTextColor(getResources().getColor(R.color.cpp_font_gray3));

					actionIcon6.setImageResource(R.drawable.circle_line_grey);
					actionIcon7.setImageResource(R.drawable.order_white_circle);
					actionText3.setText(R.string.receive_status_text);
					actionText3.setTextColor(getResources().getColor(R.color.cpp_font_gray3));

					// Unlike the delivery branch's 05 state, the status text here uses the pick-up
					// wording.
					statusText.setText(R.string.pick_up_doing);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relativeLayout:
				if (listener != null) {
					// Passes whatever bindOrder last stored, which is null if the view was never
					// bound or was bound with null.
					listener.onOrderClick(order);
				}
				break;
			default:
				break;
		}
	}

}
