/*
 * Renders an order-detail screen into a view holder that the caller supplies. The constructor
 * inflates one row per label into the order-info and cost containers, and keeps each row and its
 * value TextView in parallel arrays. It then sets the status text, chooses which action buttons
 * show, and makes each button click call the matching OrderDetailActionListener method. The caller
 * must then call bindAll to fill the remark, order info, receiver, costs and collapsed product
 * list. bindAll calls the subclass hook applyStatusStyle last, so any visibility the subclass sets
 * overrides what the bind steps chose.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.order.adapter.EbuyOrderDetailListAdapter;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.GoodsModel;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailReceiver;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class OrderDetailBaseView {
    /**
     * One row per entry of costLabelIds, filled by initCostViews; bindCostDetails addresses rows
     * by fixed index 0 to 5, so reordering costLabelIds moves amounts between labels.
     */
    private RelativeLayout[] costLayouts;
    /**
     * Public so subclasses can hide rows in applyStatusStyle; index 0 is order id, 1 invoice, 2
     * order time, 3 pay time and 4 send or receipt time, matching orderInfoLabelIds.
     */
    public RelativeLayout[] orderInfoLayouts;
    private TextView[] orderInfoValues;
    private TextView[] costValues;
    public CenterOrderDetailsViewHolder holder;
    private OrderDetailData orderData;
    public LayoutInflater inflater;
    public Context context;
    private OrderDetailActionListener actionListener;
    private EbuyOrderDetailListAdapter productAdapter;
    /**
     * Built once by bindOrderStatus as the order_delivery_info string followed by the latest
     * trail's serial description when present; public so callers can read it.
     */
    public StringBuilder deliveryInfo;
    /**
     * Only the value "center_order" makes bindOrderInfo show the OMS or internal order id; the
     * default "3" and any other value show the B2C order id.
     */
    private String sourceType = "3";
    /**
     * Two decimals with comma grouping and at least one integer digit: 1234.5 formats as 1,234.50
     * and 0.5 as 0.50.
     */
    String priceFormatPattern = "###,###,##0.00";
    DecimalFormat priceFormat = new DecimalFormat(priceFormatPattern);

    /**
     * Cost row labels in display order; initCostViews gives the last row the highlighted style,
     * and bindCostDetails puts the pay amount there.
     */
    private static final int[] costLabelIds = new int[]{
            R.string.shopping_total_1,
            R.string.shopping_total_2,
            R.string.shopping_total_4,
            R.string.shopping_total_3,
            R.string.shopping_total_5,
            R.string.should_pay_order_money
    };

    private static final int[] orderInfoLabelIds = new int[]{
            R.string.ordername,
            R.string.order_invoice,
            R.string.order_item_time,
            R.string.order_pay_time,
            R.string.order_send_time
    };

    /**
     * Subclass hook that bindAll runs after every bind step, so the visibility and colours it sets
     * are final; it runs after subclass constructors finish, so subclass fields are already
     * assigned.
     */
    abstract void applyStatusStyle(CenterOrderDetailsViewHolder viewHolder, OrderDetailData orderData);

    public interface OrderDetailActionListener {
        void onModify();

        void onCancel();

        void onFollow();

        void onPay();

        void onDelete();

        void onAfterSales();

        void onConfirmReceive();
    }

    /**
     * Only lays out rows and binds status, buttons and listeners; the content rows stay empty
     * until bindAll. The two init calls must come before bindAll because its bind methods index
     * into the row arrays they fill.
     */
    public OrderDetailBaseView(CenterOrderDetailsViewHolder holder, OrderDetailData orderData,
                               LayoutInflater inflater, Context context, OrderDetailActionListener actionListener) {
        costLayouts = new RelativeLayout[costLabelIds.length];
        orderInfoLayouts = new RelativeLayout[orderInfoLabelIds.length];
        orderInfoValues = new TextView[orderInfoLabelIds.length];
        costValues = new TextView[costLabelIds.length];
        this.holder = holder;
        this.orderData = orderData;
        this.inflater = inflater;
        this.context = context;
        this.actionListener = actionListener;

        initOrderInfoViews();
        initCostViews();
        bindOrderStatus();
        bindActionButtons();
        bindActionListeners();
    }

    public void bindAll() {
        bindRemark();
        bindOrderInfo();
        bindReceiver();
        bindCostDetails();
        showCollapsedProductList();
        // Last so the status style overrides what the binds chose; for example, the default style
        // hides all five order-info rows that bindOrderInfo may have shown.
        applyStatusStyle(holder, orderData);
    }

    /**
     * Affects only which order id bindOrderInfo shows, so it must be called before bindAll.
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void showCollapsedProductList() {
        bindProductList(false);
    }

    /**
     * Collapsed mode (false) shows two rows plus a remaining count when the order has three or
     * more items; true shows all items. An empty or missing item list leaves the adapter and list
     * height as they were. The adapter is created once and reused on later calls. The wrapper's
     * height is set from OrderUtil.getListViewHeight, which runs after the adapter is attached, so
     * the data is in place before measuring.
     */
    public void bindProductList(boolean fullList) {
        if (orderData != null) {

            // The customer-service row shows only when the flag is exactly "1".
            if ("1".equals(orderData.getShowOnLineService())) {
                holder.lLinearCenterOrderCustomer.setVisibility(View.VISIBLE);
            } else {
                holder.lLinearCenterOrderCustomer.setVisibility(View.GONE);
            }

            List<GoodsModel> goods = getDisplayedGoods(fullList);

            if (goods != null) {
                holder.vStoreName.setText(orderData.getStoreName());
                if (productAdapter == null) {
                    productAdapter = new EbuyOrderDetailListAdapter(context, inflater);
                }
                productAdapter.setDateSource(goods);
                holder.vProductList.setAdapter(productAdapter);
                int height = OrderUtil.getListViewHeight(holder.vProductList);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.lLinearListView
                        .getLayoutParams();
                params1.height = height;
                holder.lLinearListView.setLayoutParams(params1);
            }
        }
    }

    // Collapsed view shows only the first two items plus a count of the rest
    private List<GoodsModel> getDisplayedGoods(boolean fullList) {
        // Hidden first, so a later full-list call or a short order clears a count left by an
        // earlier collapsed call.
        setGoodsCountVisibility(View.GONE);
        List<GoodsModel> goods;

        if (orderData == null || orderData.getOrderItems() == null || orderData.getOrderItems().size() == 0) {
            goods = null;
        } else {
            // Example: five items collapsed give a new list of items 0 and 1 and a remaining count
            // of 3; two or fewer items, or fullList, return the order's own list.
            if (!fullList && orderData.getOrderItems().size() > 2) {
                goods = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    goods.add(orderData.getOrderItems().get(i));
                }
                showSurplusGoodsCount(orderData.getOrderItems().size() - 2);
                setGoodsCountVisibility(View.VISIBLE);
            } else {
                goods = orderData.getOrderItems();
            }
        }
        return goods;
    }

    /**
     * Fills the order_deatil_goods_surplus_num format string with the count as text.
     */
    private void showSurplusGoodsCount(int nBackGoods) {
        holder.vGoodsItemNum.setText(String.format(context.getString(R.string.order_deatil_goods_surplus_num),
                String.valueOf(nBackGoods)));
    }

    private void setGoodsCountVisibility(int visibility) {
        holder.vLayoutGoodsItemNum.setVisibility(visibility);
    }

    /**
     * An empty or null remark hides the remark block.
     */
    private void bindRemark() {
        if (!TextUtils.isEmpty(orderData.getRemarkInfo())) {
            holder.ll_mark.setVisibility(View.VISIBLE);
            holder.tv_mark.setText(orderData.getRemarkInfo());
        } else {
            holder.ll_mark.setVisibility(View.GONE);
        }
    }

    private void bindOrderInfo() {
        if (orderData != null) {
            // For "center_order" the OMS id is preferred, and the plain order id is used when the
            // OMS id is empty.
            String orderId = "center_order".equals(sourceType)
                    ? (TextUtils.isEmpty(orderData.getOmsOrderId()) ? orderData.getOrderId() : orderData.getOmsOrderId())
                    : orderData.getB2cOrderId();
            orderInfoValues[0].setText(orderId);

            orderInfoValues[2].setText(orderData.getOrderTime());

            // Invoice types "02" and "0" get the order_invoice_origin prefix and "04" gets the
            // order_invoice_electronic prefix; any other type, including null, hides the invoice
            // row.
            if ("02".equals(orderData.getInvoiceType()) || "0".equals(orderData.getInvoiceType())) {
                orderInfoValues[1].setText(new StringBuilder(context.getResources().getString(R.string.order_invoice_origin)).append(orderData.getInvoiceName()));
                orderInfoLayouts[1].setVisibility(View.VISIBLE);
            } else if ("04".equals(orderData.getInvoiceType())) {
                orderInfoValues[1].setText(new StringBuilder(context.getResources().getString(R.string.order_invoice_electronic)).append(orderData.getInvoiceName()));
                orderInfoLayouts[1].setVisibility(View.VISIBLE);
            } else {
                orderInfoLayouts[1].setVisibility(View.GONE);
            }

            // The pay-time row shows only when a pay time is present.
            if (TextUtils.isEmpty(orderData.getPayTime())) {
                orderInfoLayouts[3].setVisibility(View.GONE);
            } else {
                orderInfoLayouts[3].setVisibility(View.VISIBLE);
                orderInfoValues[3].setText(orderData.getPayTime());
            }

            // Send-time row: it is hidden for order type "2". For status "07" it shows the receipt
            // time; otherwise it shows the expected-time prefix plus the express time. In both of
            // those cases the text is set first, and the row is hidden when the time is empty.
            if ("2".equals(orderData.getOrderType())) {
                orderInfoLayouts[4].setVisibility(View.GONE);
            } else if ("07".equalsIgnoreCase(orderData.getStatus())) {
                orderInfoValues[4].setText(orderData.getReceiptTime());
                if (TextUtils.isEmpty(orderData.getReceiptTime())) {
                    orderInfoLayouts[4].setVisibility(View.GONE);
                } else {
                    orderInfoLayouts[4].setVisibility(View.VISIBLE);
                }
            } else {
                StringBuilder builder = new StringBuilder().append(context.getString(R.string.order_status_time_expect)).append(orderData.getExpressTime());
                orderInfoValues[4].setText(builder);
                if (TextUtils.isEmpty(orderData.getExpressTime())) {
                    orderInfoLayouts[4].setVisibility(View.GONE);
                } else {
                    orderInfoLayouts[4].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initOrderInfoViews() {
        // Cleared first so that building a second view on the same holder does not stack a second
        // set of rows.
        if (holder.mOrderInfoContainer != null) {
            holder.mOrderInfoContainer.removeAllViews();
        }
        for (int i = 0; i < orderInfoLabelIds.length; i++) {
            RelativeLayout mRelativeLayout = (RelativeLayout) inflater.inflate(R.layout.order_details_order_item_view, null);
            // Every row gets full width and the public_space_50px height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.public_space_50px));
            mRelativeLayout.setLayoutParams(params);
            // Only the order-id row gets the copy button.
            if (orderInfoLabelIds[i] == R.string.ordername) {
                Button copyOrderIdBtn = (Button) mRelativeLayout.findViewById(R.id.id_copy);
                copyOrderIdBtn.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
                copyOrderIdBtn.setVisibility(View.VISIBLE);
                copyOrderIdBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row text at click time, so it copies whatever bindOrderInfo
                        // last set; an empty value shows the failure toast without touching the
                        // clipboard.
                        String orderId = orderInfoValues[0].getText().toString();
                        if (TextUtils.isEmpty(orderId)) {
                            ToastUtil.showMessage(context, context.getResources().getString(R.string.copy_order_id_fail));
                        } else {
                            try {
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setPrimaryClip(ClipData.newPlainText("orderId", orderId));
                                ToastUtil.showMessage(context, context.getResources().getString(R.string.copy_order_id_success));
                            } catch (Exception e) {
                                ToastUtil.showMessage(context, context.getResources().getString(R.string.copy_order_id_fail));
                            }
                        }
                    }
                });
            }
            TextView itemTitle = (TextView) mRelativeLayout.findViewById(R.id.order_detail_title_tv);
            TextView itemValue = (TextView) mRelativeLayout.findViewById(R.id.order_detail_content_tv);
            // Order-info values use the pub_color_999999 text colour; cost rows keep the layout's
            // default colour except the last.
            itemValue.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
            orderInfoValues[i] = itemValue;
            itemTitle.setText(orderInfoLabelIds[i]);
            orderInfoLayouts[i] = mRelativeLayout;
            holder.mOrderInfoContainer.addView(mRelativeLayout);
        }
    }

    private void initCostViews() {
        if (holder.mCostDetailContainer != null) {
            holder.mCostDetailContainer.removeAllViews();
        }
        for (int i = 0; i < costLabelIds.length; i++) {
            RelativeLayout mRelativeLayout = (RelativeLayout) inflater.inflate(R.layout.order_details_order_item_view, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.public_space_50px));
            mRelativeLayout.setLayoutParams(params);
            TextView itemTitle = (TextView) mRelativeLayout.findViewById(R.id.order_detail_title_tv);
            TextView itemValue = (TextView) mRelativeLayout.findViewById(R.id.order_detail_content_tv);
            // 最后一个为实付款项
            if (i == costLabelIds.length - 1) {
                itemValue.setTextColor(context.getResources().getColor(R.color.pub_color_FF7C33));
                itemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_36px));
            }
            costValues[i] = itemValue;
            itemTitle.setText(costLabelIds[i]);
            costLayouts[i] = mRelativeLayout;
            holder.mCostDetailContainer.addView(mRelativeLayout);
        }
    }

    private void bindOrderStatus() {
        // The status text comes from the order data, not from the status code the factory used to
        // pick the subclass.
        holder.mOrderStatue.setText(orderData.getStatusDesc());
        deliveryInfo = new StringBuilder();
        if (orderData != null) {
            OrderFollowBean nearTrailInfo = orderData.getNearTrailInfo();
            deliveryInfo.append(context.getResources().getString(
                    R.string.order_delivery_info));
            // Without a trail or serial description, the builder holds only the prefix string.
            if (nearTrailInfo != null && nearTrailInfo.getSerialDesc() != null) {
                deliveryInfo.append(nearTrailInfo.getSerialDesc());
            }
        }
    }

    /**
     * Returns early, leaving the contact and address views untouched, when there is no receiver.
     */
    private void bindReceiver() {
        if (orderData == null || orderData.getReceiverInfo() == null) {
            return;
        }

        OrderDetailReceiver receiverInfo = orderData.getReceiverInfo();
        StringBuilder builder = new StringBuilder();
        // The contact reads "name / phone". A number that passes FunctionUtil.checkingPhone is
        // shown masked by OrderUtil.maskPhone, any other non-null value is shown as stored, and a
        // null number leaves only the name.
        if (receiverInfo.getReceiveTel() != null) {
            if (FunctionUtil.checkingPhone(receiverInfo.getReceiveTel())) {
                builder.append(receiverInfo.getReceiveName()).append(" / ");
                builder.append(OrderUtil.maskPhone(receiverInfo.getReceiveTel()));
                holder.tv_contact.setText(builder);
            } else {
                builder.append(receiverInfo.getReceiveName())
                        .append(" / ").append(receiverInfo.getReceiveTel());
                holder.tv_contact.setText(builder);
            }
        } else {
            builder.append(receiverInfo.getReceiveName());
            holder.tv_contact.setText(builder);
        }
        StringBuffer addressBuffer = new StringBuffer();
        // Pick-up flag "1" selects the self-pickup prefix instead of the delivery-address prefix.
        if ("1".equals(orderData.getPickUpFlag())) {
            addressBuffer.append(context.getString(R.string.order_address_text_get_by_self));
        } else {
            addressBuffer.append(context.getString(R.string.order_address_text));
        }
        // Address parts are joined with no separators, from province down to detail address, and
        // null parts add nothing.
        addressBuffer.append(receiverInfo.getProvinceName() == null ? "" : receiverInfo.getProvinceName());
        addressBuffer.append(receiverInfo.getCityName() == null ? "" : receiverInfo.getCityName());
        addressBuffer.append(receiverInfo.getDistrictName() == null ? "" : receiverInfo.getDistrictName());
        addressBuffer.append(receiverInfo.getTownName() == null ? "" : receiverInfo.getTownName());
        addressBuffer.append(receiverInfo.getInterestPointName() == null ? "" : receiverInfo.getInterestPointName());
        addressBuffer.append(receiverInfo.getDetailAddress() == null ? "" : receiverInfo.getDetailAddress());
        holder.tv_address.setText(addressBuffer);
    }

    /**
     * Rows start visible after inflation and are only ever hidden here. Amounts are parsed with
     * Double.parseDouble, so a non-numeric value throws NumberFormatException.
     */
    private void bindCostDetails() {
        if (orderData != null) {

            // Row 0 is the order amount, 1 the shipping charge, 2 the coupon, 3 the promotion, 4
            // the payment type description and 5 the pay amount; each row is hidden when its value
            // is empty.
            if (!TextUtils.isEmpty(orderData.getOrderAmount())) {
                StringBuffer totalCost = new StringBuffer().append(context.getResources().getString(R.string.global_yuan))
                        .append(priceFormat.format(Double.parseDouble(orderData.getOrderAmount())));
                costValues[0].setText(totalCost);
            } else {
                costLayouts[0].setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderData.getShipChargeAmt())) {
                StringBuffer deliverFee = new StringBuffer().append(context.getResources().getString(R.string.global_yuan))
                        .append(priceFormat.format(Double.parseDouble(orderData.getShipChargeAmt())));
                costValues[1].setText(deliverFee);
            } else {
                costLayouts[1].setVisibility(View.GONE);
            }

            // Coupon and promotion rows show a negative amount only when the parsed value is above
            // zero; zero or a negative value hides the row. Example: "12" shows "-", then the
            // global_yuan string, then 12.00.
            if (!TextUtils.isEmpty(orderData.getCouponAmt())) {
                if (Double.parseDouble(orderData.getCouponAmt()) > 0) {
                    StringBuffer couponCost = new StringBuffer().append("-").append(context.getResources().getString(R.string.global_yuan))
                            .append(priceFormat.format(Double.parseDouble(orderData.getCouponAmt())));
                    costValues[2].setText(couponCost);
                } else {
                    costLayouts[2].setVisibility(View.GONE);
                }
            } else {
                costLayouts[2].setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderData.getPromotionAmt())) {
                if (Double.parseDouble(orderData.getPromotionAmt()) > 0) {
                    StringBuffer discount = new StringBuffer().append("-").append(context.getResources().getString(R.string.global_yuan))
                            .append(priceFormat.format(Double.parseDouble(orderData.getPromotionAmt())));
                    costValues[3].setText(discount);
                } else {
                    costLayouts[3].setVisibility(View.GONE);
                }
            } else {
                costLayouts[3].setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderData.getPayTypeDesc())) {
                costValues[4].setText(orderData.getPayTypeDesc());
            } else {
                costLayouts[4].setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderData.getPayAmt())) {
                StringBuffer totalPay = new StringBuffer()
                        .append(context.getResources().getString(R.string.global_yuan))
                        .append(priceFormat.format(Double.parseDouble(orderData.getPayAmt())));
                costValues[5].setText(totalPay);
            } else {
                costLayouts[5].setVisibility(View.GONE);
            }

        } else {
            // With no order data, the whole cost block is hidden rather than individual rows.
            this.holder.mCostDetailContainer.setVisibility(View.GONE);
        }
    }

    public void setSendInfoVisibility(int visibility) {
        holder.mSendInfoArea.setVisibility(visibility);
    }

    /**
     * Colours the whole string with pub_color_FFD259; an empty string gives an empty span range of
     * 0 to 0.
     */
    public SpannableString highlightText(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_FFD259)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Each button is only ever made visible here, never hidden, so it otherwise keeps the state
     * the layout gave it. The button bar shows when at least one flag is "1" and is hidden
     * otherwise. The delete button's visibility is not set here, although it gets a click
     * listener.
     */
    private void bindActionButtons() {
        boolean anyVisible = false;
        if ("1".equals(orderData.getCanCancel())) {
            holder.mBtnCancelOrder.setVisibility(View.VISIBLE);
            anyVisible = true;
        }
        if ("1".equals(orderData.getShowPay())) {
            holder.mBtnPay.setVisibility(View.VISIBLE);
            anyVisible = true;
        }
        if ("1".equals(orderData.getCanEditOrder())) {
            holder.mBtnModify.setVisibility(View.VISIBLE);
            anyVisible = true;
        }
        if ("1".equals(orderData.getShowLogistics())) {
            holder.mBtnFollow.setVisibility(View.VISIBLE);
            anyVisible = true;
        }
        if ("1".equals(orderData.getAfterSalesFlag())) {
            holder.vCenterOrderStatusAfterSales.setVisibility(View.VISIBLE);
            anyVisible = true;
        }
        if ("1".equals(orderData.getShowConfirmReceive())) {
            holder.mButtonComfireSuccess.setVisibility(View.VISIBLE);
            anyVisible = true;
        }
        if (orderData != null && anyVisible) {
            holder.mButtonLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every click calls the matching listener method, and with a null listener the buttons do
     * nothing. Listeners are attached whether or not the button is visible.
     */
    private void bindActionListeners() {
        holder.mBtnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onModify();
                }
            }
        });
        holder.mBtnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancel();
                }
            }
        });
        holder.mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onFollow();
                }
            }
        });
        holder.mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDelete();
                }
            }
        });
        holder.mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onPay();
                }
            }
        });

        holder.vCenterOrderStatusAfterSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAfterSales();
                }
            }
        });

        holder.mButtonComfireSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onConfirmReceive();
                }
            }
        });
    }
}
