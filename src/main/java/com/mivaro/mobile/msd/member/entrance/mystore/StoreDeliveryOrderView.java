/*
 * Shows one store order as a card with four parts: the first item's image, an item-count badge, a
 * three-step progress track and a tip line. The constructor inflates the layout once and caches
 * its child views. bindOrder then repaints those same views from an OrderListBean and keeps the
 * bean in a field. A tap on the tip area hands that stored bean to the EntranceCallback, so
 * bindOrder should run before any tap or the callback receives null. The view can be rebound to
 * another order, reusing the cached child views.
 */
package com.mivaro.mobile.msd.member.entrance.mystore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.member.entrance.callback.EntranceCallback;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListGoods;

import java.util.List;

/**
 * Serves as its own click listener, but the constructor registers it only on the tip area.
 */
public class StoreDeliveryOrderView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept for image loading and for reading format strings in bindOrder.
     */
    private Context context;
    private LayoutInflater inflater;
    private RelativeLayout tipsLayout;
    private TextView tipsText;
    private ImageView productImage;
    private TextView goodsNumText;
    private ImageView pickIcon;
    private ImageView pickLineRight;
    private TextView pickName;
    private ImageView deliveryIcon;
    private ImageView deliveryLineLeft;
    private ImageView deliveryLineRight;
    private TextView deliveryName;
    private ImageView arrivalIcon;
    private ImageView arrivalLineLeft;
    private TextView arrivalName;
    /**
     * The order from the latest bindOrder call, possibly null; it is the value reported when the
     * tip area is tapped.
     */
    private OrderListBean orderBean;
    private RelativeLayout goodsNumLayout;
    /**
     * May be null, in which case taps on the tip area do nothing.
     */
    private EntranceCallback callback;

    public StoreDeliveryOrderView(LayoutInflater inflater, Context context, EntranceCallback callback) {
        super(context);
        this.context = context;
        this.inflater = inflater;
        this.callback = callback;
        // Inflated with no parent, so the layout root's own size attributes are dropped; the
        // explicit MATCH_PARENT params below decide how it fills this LinearLayout.
        View view = this.inflater.inflate(R.layout.view_store_delivery_order, null);
        this.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        tipsLayout = (RelativeLayout) view.findViewById(R.id.rl_order_tips);
        tipsText = (TextView) view.findViewById(R.id.tv_order_tips);
        productImage = (ImageView) view.findViewById(R.id.iv_product_img);
        goodsNumLayout = (RelativeLayout) view.findViewById(R.id.rl_goods_num);
        goodsNumText = (TextView) view.findViewById(R.id.tv_goods_num);
        pickIcon = (ImageView) view.findViewById(R.id.iv_pick_icon);
        pickLineRight = (ImageView) view.findViewById(R.id.iv_pick_line_right);
        pickName = (TextView) view.findViewById(R.id.tv_pick_name);
        deliveryIcon = (ImageView) view.findViewById(R.id.iv_delivery_icon);
        deliveryLineLeft = (ImageView) view.findViewById(R.id.iv_delivery_line_left);
        deliveryLineRight = (ImageView) view.findViewById(R.id.iv_delivery_line_right);
        deliveryName = (TextView) view.findViewById(R.id.tv_delivery_name);
        arrivalIcon = (ImageView) view.findViewById(R.id.iv_arrival_icon);
        arrivalLineLeft = (ImageView) view.findViewById(R.id.iv_arrival_line_left);
        arrivalName = (TextView) view.findViewById(R.id.tv_arrival_name);
        // The tip area is the only child given a listener, so onClick only ever sees this view.
        tipsLayout.setOnClickListener(this);
    }

    public void bindOrder(OrderListBean orderBean) {

        // Hidden at the start of every bind so a badge left from an earlier order does not stay
        // visible when the new order has one item or none.
        goodsNumLayout.setVisibility(View.GONE);
        this.orderBean = orderBean;
        if (this.orderBean != null) {
            List<OrderListGoods> items = this.orderBean.getOrderItems();

            // With a null or empty item list both image and badge are skipped; the badge is
            // already hidden, while the image keeps whatever it showed before.
            if (items != null && !items.isEmpty()) {
                // Only the first item's image is shown, however many items the order has.
                String imageUrl = items.get(0).getNewImageUrl();
                Meteor.with(context).loadImage(imageUrl, productImage);

                // The badge uses the order's total count, not the size of the items list:
                // totalCount "3" gives count 3 and a badge formatted with "3", while "1" leaves it
                // hidden.
                int count = StringUtil.parseIntByString(orderBean.getTotalCount());
                if (count > 1) {
                    goodsNumText.setText(String.format(context.getString(R.string.mystore_order_goods_num), String.valueOf(count)));
                    goodsNumLayout.setVisibility(View.VISIBLE);
                }
            }

            // A flag equal to "1" selects the pickup wording; any other value, including null or
            // empty, falls through to the delivery wording.
            String pickUpFlag = this.orderBean.getPickUpFlag();

            if (!TextUtils.isEmpty(pickUpFlag) && "1".equals(pickUpFlag)) {

                // Status is compared ignoring case, and "02", "03" and "04" all draw the same
                // first stage: the pick step is highlighted and the later steps and lines stay
                // gray. In this pickup branch only "02" to "05" are handled, so any other status,
                // "06" included, leaves the track and tip as they were.
                if ("02".equalsIgnoreCase(this.orderBean.getStatus()) || "03".equalsIgnoreCase(this.orderBean.getStatus()) || "04".equalsIgnoreCase(this.orderBean.getStatus())) {
                    pickIcon.setImageResource(R.mipmap.icon_delivery_order_state1);
                    pickLineRight.setImageResource(R.mipmap.icon_gray_line);
                    pickName.setText(R.string.mystore_order_picking);
                    pickName.setTextColor(getResources().getColor(R.color.pub_color_74C029));
                    deliveryIcon.setImageResource(R.mipmap.icon_delivery_order_state);
                    deliveryLineLeft.setImageResource(R.mipmap.icon_gray_line);
                    deliveryLineRight.setImageResource(R.mipmap.icon_gray_line);
                    deliveryName.setText(R.string.mystore_order_pickup);
                    deliveryName.setTextColor(getResources().getColor(R.color.pub_color_B8BBBB));
                    arrivalIcon.setImageResource(R.mipmap.icon_delivery_order_state);
                    arrivalLineLeft.setImageResource(R.mipmap.icon_gray_line);
                    arrivalName.setText(R.string.mystore_order_arrival_pickup);
                    arrivalName.setTextColor(getResources().getColor(R.color.pub_color_B8BBBB));
                    tipsText.setText(R.string.mystore_order_picking_detail);
                } else if ("05".equalsIgnoreCase(this.orderBean.getStatus())) {
                    pickIcon.setImageResource(R.mipmap.icon_delivery_order_state2);
                    pickLineRight.setImageResource(R.mipmap.icon_green_line);
                    pickName.setText(R.string.mystore_order_picked);
                    pickName.setTextColor(getResources().getColor(R.color.pub_color_74C029));
                    deliveryIcon.setImageResource(R.mipmap.icon_delivery_order_state);
                    deliveryLineLeft.setImageResource(R.mipmap.icon_gray_line);
                    deliveryLineRight.setImageResource(R.mipmap.icon_gray_line);
                    deliveryName.setText(R.string.mystore_order_pickup);
                    deliveryName.setTextColor(getResources().getColor(R.color.pub_color_B8BBBB));
                    arrivalIcon.setImageResource(R.mipmap.icon_delivery_order_state);
                    arrivalLineLeft.setImageResource(R.mipmap.icon_gray_line);
                    arrivalName.setText(R.string.mystore_order_arrival_pickup);
                    arrivalName.setTextColor(getResources().getColor(R.color.pub_color_B8BBBB));
                    tipsText.setText(R.string.mystore_order_pickup_detail);
                }

            } else {

                // Delivery branch: the stages mirror the pickup branch, but the second and third
                // labels use the delivery strings. Statuses other than "02" to "06" again leave
                // the views unchanged.
                if ("02".equalsIgnoreCase(this.orderBean.getStatus()) || "03".equalsIgnoreCase(this.orderBean.getStatus()) || "04".equalsIgnoreCase(this.orderBean.getStatus())) {
                    pickIcon.setImageResource(R.mipmap.icon_delivery_order_state1);
                    pickLineRight.setImageResource(R.mipmap.icon_gray_line);
                    pickName.setText(R.string.mystore_order_picking);
                    pickName.setTextColor(getResources().getColor(R.color.pub_color_74C029));
                    deliveryIcon.setImageResource(R.mipmap.icon_delivery_order_state);
                    deliveryLineLeft.setImageResource(R.mipmap.icon_gray_line);
                    deliveryLineRight.setImageResource(R.mipmap.icon_gray_line);
                    deliveryName.setText(R.string.mystore_order_deliverying);
                    deliveryName.setTextColor(getResources().getColor(R.color.pub_color_B8BBBB));
                    arrivalIcon.setImageResource(R.mipmap.icon_delivery_order_state);
                    arrivalLineLeft.setImageResource(R.mipmap.icon_gray_line);
                    arrivalName.setText(R.string.mystore_order_arrival);
                    arrivalName.setTextColor(getResources().getColor(R.color.pub_color_B8BBBB));
                    tipsText.setText(R.string.mystore_order_picking_detail);
                } else if ("05".equalsIgnoreCase(this.orderBean.getStatus())) {
                    pickIcon.setImageResource(R.mipmap.icon_delivery_order_state2);
                    pickLineRight.setImageResource(R.mipmap.icon_green_line);
                    pickName.setText(R.string.mystore_order_picked);
                    pickName.setTextColor(getResources().getColor(R.color.pub_color_74C029));
                    deliveryIcon.setImageResource(R.mipmap.icon_delivery_order_state);
                    deliveryLineLeft.setImageResource(R.mipmap.icon_gray_line);
                    deliveryLineRight.setImageResource(R.mipmap.icon_gray_line);
                    deliveryName.setText(R.string.mystore_order_deliverying);
                    deliveryName.setTextColor(getResources().getColor(R.color.pub_color_B8BBBB));
                    arrivalIcon.setImageResource(R.mipmap.icon_delivery_order_state);
                    arrivalLineLeft.setImageResource(R.mipmap.icon_gray_line);
                    arrivalName.setText(R.string.mystore_order_arrival);
                    arrivalName.setTextColor(getResources().getColor(R.color.pub_color_B8BBBB));
                    tipsText.setText(R.string.mystore_order_pick_detail);
                } else if ("06".equalsIgnoreCase(this.orderBean.getStatus())) {
                    pickIcon.setImageResource(R.mipmap.icon_delivery_order_state2);
                    pickLineRight.setImageResource(R.mipmap.icon_green_line);
                    pickName.setText(R.string.mystore_order_picked);
                    pickName.setTextColor(getResources().getColor(R.color.pub_color_74C029));
                    deliveryIcon.setImageResource(R.mipmap.icon_delivery_order_state2);
                    deliveryLineLeft.setImageResource(R.mipmap.icon_green_line);
                    deliveryLineRight.setImageResource(R.mipmap.icon_green_line);
                    deliveryName.setText(R.string.mystore_order_deliveryed);
                    deliveryName.setTextColor(getResources().getColor(R.color.pub_color_74C029));
                    arrivalIcon.setImageResource(R.mipmap.icon_delivery_order_state);
                    arrivalLineLeft.setImageResource(R.mipmap.icon_gray_line);
                    arrivalName.setText(R.string.mystore_order_arrival);
                    arrivalName.setTextColor(getResources().getColor(R.color.pub_color_B8BBBB));
                    // Reads the string through the context and passes it as text, which displays
                    // the same as the resource-id form used in the other branches.
                    tipsText.setText(context.getString(R.string.mystore_order_delivery_detail));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the default case handles any other id by doing
        // nothing.
        switch (v.getId()) {
            case R.id.rl_order_tips:
                if (callback != null) {
                    // Passes the bean from the latest bindOrder, which is null if bindOrder never
                    // ran or was given null.
                    callback.onOrderItemClick(orderBean);
                }
                break;
            default:
                break;
        }
    }
}
