/*
 * Fills an order-detail screen from one OrderDetailData into the views of a
 * CenterOrderDetailsViewHolder. The constructor builds two lists of title/value rows (order info
 * and cost detail) inside the holder's containers, sets the status and tracking text, shows action
 * buttons according to the order's flags and routes their clicks to the listener. bind() then
 * fills remark, order info, receiver, costs and goods, and calls the subclass's bindDetails last,
 * so whatever a subclass hides or changes overrides the shared binding. Rows are addressed by
 * array index, matching the order of the two title-resource arrays.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.order.adapter.EbuyOrderDetailListAdapter;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.GoodsModel;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailReceiver;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderDialogs;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class OrderDetailView {
    /**
     * Titles of the cost rows, whose position fixes the index used in bindCostDetail: 0 takes
     * getOrderAmount, 1 getShipChargeAmt, 2 getCouponAmt, 3 getPromotionAmt, 4 getPayTypeDesc, 5
     * getPayAmt. The last entry gets the highlighted styling in initCostDetailViews, so reordering
     * moves that styling too.
     */
    private static final int[] costDetailResIds = {
            R.string.tv_goods_amount,
            R.string.tv_ship_charge_amt,
            R.string.tv_coupon_store,
            R.string.tv_promation_amt,
            R.string.tv_pay_type,
            R.string.tv_pay_amt
    };

    /**
     * Titles of the order-info rows. Indexes are hard-coded elsewhere: 0 holds the order number
     * and gets the copy button, 1 invoice, 2 order time, 3 pay time, 4 shipping or receipt time.
     * Subclasses also hide rows 0 to 4 by index, so adding or reordering entries shifts every one
     * of those uses.
     */
    private static final int[] orderInfoResIds = {
            R.string.tv_order_num,
            R.string.tv_orderinvoice,
            R.string.order_time_tv,
            R.string.tv_orderpay,
            R.string.tv_sendgoods
    };
    /**
     * Parallel to the title arrays: element i is the row or value view created for title i by the
     * init methods, and stays null until they run.
     */
    private RelativeLayout[] costDetailRows = new RelativeLayout[costDetailResIds.length];
    public RelativeLayout[] orderInfoRows = new RelativeLayout[orderInfoResIds.length];
    TextView[] orderInfoValues = new TextView[orderInfoResIds.length];
    private TextView[] costDetailValues = new TextView[costDetailResIds.length];
    private EbuyOrderDetailListAdapter productAdapter;
    /**
     * Only the value "center_order" changes behaviour, by choosing the order-number source in
     * bindOrderInfo; any other value, including this default, shows getB2cOrderId. It must be set
     * before bind() to take effect.
     */
    private String orderListType = "3";
    String priceFormatPattern = "###,###,##0.00";
    /**
     * Grouping with at least one integer digit and exactly two decimals, so 1234567.8 formats as
     * "1,234,567.80" and 0.5 as "0.50".
     */
    DecimalFormat priceFormat = new DecimalFormat(priceFormatPattern);
    OrderDetailBaseView.OrderDetailActionListener listener;
    public CenterOrderDetailsViewHolder holder;
    private OrderDetailData orderData;
    public LayoutInflater inflater;
    public Context context;
    public ImageLoader imageLoader;
    /**
     * Tracking text, built once in the constructor by bindOrderStatus and left for other code to
     * read; bind() does not rebuild it.
     */
    public StringBuilder trailText;

    /**
     * Builds the rows and binds status, buttons and click listeners right away; the rest of the
     * order appears only after bind() is called.
     */
    public OrderDetailView(CenterOrderDetailsViewHolder holder, OrderDetailData orderData,
                           LayoutInflater inflater, Context context, OrderDetailBaseView.OrderDetailActionListener listener) {
        this.holder = holder;
        this.orderData = orderData;
        this.inflater = inflater;
        this.context = context;
        this.listener = listener;
        imageLoader = new ImageLoader(this.context, R.drawable.pinp_def_s);

        // Row creation must come before any binding, since bindOrderInfo, bindCostDetail and
        // subclass bindDetails all index into the arrays these two calls fill.
        initOrderInfoViews();
        initCostDetailViews();
        bindOrderStatus();
        bindButtons();
        bindClickListeners();
    }

    /**
     * bindDetails runs last so a subclass's visibility and text changes override those made by
     * bindOrderInfo and the other shared steps; calling it earlier would let the shared steps undo
     * them.
     */
    public void bind() {
        bindRemark();
        bindOrderInfo();
        bindReceiverInfo();
        bindCostDetail();
        refreshGoodsList();

        bindDetails(holder, orderData);
    }

    abstract void bindDetails(CenterOrderDetailsViewHolder holder, OrderDetailData orderData);


    public void setOrderListType(String orderListType) {
        this.orderListType = orderListType;
    }

    /**
     * Collapsed goods list: at most two items plus a label counting the rest.
     */
    public void refreshGoodsList() {
        renderGoodsList(false);
    }

    /**
     * Shows the online customer area only when getShowOnLineService is "1", then fills the store
     * name and the goods list. The adapter is created once and reused on later calls, for example
     * renderGoodsList(true) to expand to every item.
     */
    public void renderGoodsList(boolean showAll) {
        if (orderData != null) {
            if ("1".equals(orderData.getShowOnLineService())) {
                holder.lLinearCenterOrderCustomer.setVisibility(View.VISIBLE);
            } else {
                holder.lLinearCenterOrderCustomer.setVisibility(View.GONE);
            }
            List<GoodsModel> list = getGoodsListToShow(showAll);
            // A null list means the order has no items; the store name and list then keep whatever
            // they showed before.
            if (list != null) {
                holder.vStoreName.setText(orderData.getStoreName());
                if (productAdapter == null) {
                    productAdapter = new EbuyOrderDetailListAdapter(context, inflater);
                }
                productAdapter.setDateSource(list);
                holder.vProductList.setAdapter(productAdapter);
                // Measured after setAdapter so the height covers the new rows. The wrapper is
                // fixed to that height, and its layout params must be LinearLayout.LayoutParams or
                // the cast fails.
                final int totalHeight = OrderDialogs.getListViewHeight(holder.vProductList);
                final LayoutParams lp = (LayoutParams) holder.lLinearListView.getLayoutParams();
                lp.height = totalHeight;
                holder.lLinearListView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Hides the extra-items label first, so a later call with showAll true clears it. Example: 5
     * items with showAll false give items 0 and 1 and a label counting 3; 2 items, or showAll
     * true, give the whole list with no label; null or empty items give null.
     */
    private List<GoodsModel> getGoodsListToShow(boolean showAll) {
        setGoodsItemNumVisibility(View.GONE);
        List<GoodsModel> list = null;
        if (orderData != null && orderData.getOrderItems() != null && orderData.getOrderItems().size() != 0) {
            if (!showAll && orderData.getOrderItems().size() > 2) {
                list = new ArrayList<GoodsModel>();
                for (int i = 0; i < 2; i++) {
                    list.add(orderData.getOrderItems().get(i));
                }
                showGoodsItemNum(orderData.getOrderItems().size() - 2);
                setGoodsItemNumVisibility(View.VISIBLE);
            } else {

                // The order's own list is handed to the adapter, not a copy.
                list = orderData.getOrderItems();
            }
        }
        return list;
    }

    private void showGoodsItemNum(int num) {
        // The count is passed as a String, so the goods_item_num format must use a string
        // placeholder.
        holder.vGoodsItemNum.setText(String.format(context.getString(R.string.goods_item_num), String.valueOf(num)));
    }

    private void setGoodsItemNumVisibility(int visibility) {
        holder.vLayoutGoodsItemNum.setVisibility(visibility);
    }

    /**
     * bind备注信息， 由于内容多为空，所以处理下
     */
    private void bindRemark() {
        // Null and empty remarks both hide the remark row.
        if (!TextUtils.isEmpty(orderData.getRemarkInfo())) {
            holder.ll_mark.setVisibility(View.VISIBLE);
            holder.tv_mark.setText(orderData.getRemarkInfo());
        } else {
            holder.ll_mark.setVisibility(View.GONE);
        }
    }

    /**
     * bind orderInfo
     */
    private void bindOrderInfo() {
        if (orderData != null) {
            // 订单编号
            String orderNumStr;
            // Falls back to getOrderId when the OMS id is null or empty.
            if ("center_order".equals(orderListType)) {// 取订单中心的omsID
                if (TextUtils.isEmpty(orderData.getOmsOrderId())) {
                    orderNumStr = orderData.getOrderId();
                } else {
                    orderNumStr = orderData.getOmsOrderId();
                }
            } else {
                orderNumStr = orderData.getB2cOrderId();
            }
            // The copy button reads this view's text at click time, so whatever is set here is
            // what gets copied.
            orderInfoValues[0].setText(orderNumStr);
            // 订单时间
            orderInfoValues[2].setText(orderData.getOrderTime());
            // 发票信息
            if ("02".equals(orderData.getInvoiceType()) || "0".equals(orderData.getInvoiceType())) {
                // Invoice types "02" and "0" use the invoice_text prefix and "04" the
                // invoice_text_elec prefix; any other type, including null, hides the invoice row.
                orderInfoValues[1].setText(new StringBuilder(context.getResources().getString(R.string.invoice_text))
                        .append(orderData.getInvoiceName()));
                orderInfoRows[1].setVisibility(View.VISIBLE);
            } else if ("04".equals(orderData.getInvoiceType())) {
                orderInfoValues[1].setText(new StringBuilder(context.getResources().getString(R.string.invoice_text_elec))
                        .append(orderData.getInvoiceName()));
                orderInfoRows[1].setVisibility(View.VISIBLE);
            } else {
                orderInfoRows[1].setVisibility(View.GONE);
            }
            // 支付信息
            if (TextUtils.isEmpty(orderData.getPayTime())) {
                // A null or empty pay time hides the pay row.
                orderInfoRows[3].setVisibility(View.GONE);
            } else {
                orderInfoRows[3].setVisibility(View.VISIBLE);
                orderInfoValues[3].setText(orderData.getPayTime());
            }
            // 发货信息
            if ("2".equals(orderData.getOrderType())) {
                // Order type "2" hides this row whatever the status. Status "07", in any letter
                // case, shows the receipt time alone; every other status shows the sendgoods_time
                // label plus the express time.
                orderInfoRows[4].setVisibility(View.GONE);
            } else if ("07".equalsIgnoreCase(orderData.getStatus())) {
                // 已收货
                orderInfoValues[4].setText(orderData.getReceiptTime());
                if (TextUtils.isEmpty(orderData.getReceiptTime())) {
                    orderInfoRows[4].setVisibility(View.GONE);
                } else {
                    orderInfoRows[4].setVisibility(View.VISIBLE);
                }
            } else {
                // With a null express time this text would end in "null", but
                // TextUtils.isEmpty(null) is true, so the row is hidden anyway.
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.sendgoods_time)).append(orderData.getExpressTime());
                orderInfoValues[4].setText(sb);
                if (TextUtils.isEmpty(orderData.getExpressTime())) {
                    orderInfoRows[4].setVisibility(View.GONE);
                } else {
                    orderInfoRows[4].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Clears rows left by any earlier instance bound to the same holder, then adds one row per
     * title in orderInfoResIds, each with a fixed height taken from a dimension resource.
     */
    private void initOrderInfoViews() {
        if (holder.mOrderInfoContainer != null) {
            holder.mOrderInfoContainer.removeAllViews();// 清空之前的视图
        }

        for (int i = 0; i < orderInfoResIds.length; i++) {
            // Inflated without a parent, so the row root's layout attributes are not applied; the
            // params set below give it full width and the fixed height.
            RelativeLayout rowView = (RelativeLayout) inflater.inflate(R.layout.item_order_details, null);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelOffset(
                            R.dimen.cart_myebuy_orderdetail_topview_height));
            rowView.setLayoutParams(layoutParams);

            // Only the order-number row gets the copy button.
            if (orderInfoResIds[i] == R.string.tv_order_num) {
                Button button = (Button) rowView.findViewById(R.id.btn_order_num_copy);
                button.setTextColor(context.getResources().getColor(R.color.pinkish_red));
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String copyStr = orderInfoValues[0].getText().toString();
                        if (TextUtils.isEmpty(copyStr)) {
                            ToastUtil.showMessage(context, context.getResources().getString(R.string.order_info_copy_none));
                            return;
                        }
                        // Any failure reaching or writing the clipboard is caught and reported
                        // with the same toast as an empty order number.
                        try {
                            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            clip.setPrimaryClip(ClipData.newPlainText("orderId", copyStr));
                            ToastUtil.showMessage(context, context.getResources().getString(R.string.order_info_copy_suc));
                        } catch (Exception ex) {
                            ToastUtil.showMessage(context, context.getResources().getString(R.string.order_info_copy_none));
                        }
                    }
                });
            }

            TextView tvTitle = (TextView) rowView.findViewById(R.id.tv_title);
            TextView tvValue = (TextView) rowView.findViewById(R.id.tv_value);
            tvValue.setTextColor(context.getResources().getColor(R.color.light_gray_text_color));

            orderInfoValues[i] = tvValue;
            tvTitle.setText(orderInfoResIds[i]);
            orderInfoRows[i] = rowView;
            holder.mOrderInfoContainer.addView(rowView);
        }
    }

    /**
     * Builds the cost rows the same way as the order-info rows; only the last row, the pay amount,
     * gets the accent colour and larger text.
     */
    private void initCostDetailViews() {
        if (holder.mCostDetailContainer != null) {
            holder.mCostDetailContainer.removeAllViews();
        }

        for (int i = 0; i < costDetailResIds.length; i++) {
            RelativeLayout rowView = (RelativeLayout) inflater.inflate(R.layout.item_order_details, null);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelOffset(
                            R.dimen.cart_myebuy_orderdetail_topview_height));
            rowView.setLayoutParams(layoutParams);

            TextView tvTitle = (TextView) rowView.findViewById(R.id.tv_title);
            TextView tvValue = (TextView) rowView.findViewById(R.id.tv_value);

            if (i == costDetailResIds.length - 1) {
                tvValue.setTextColor(context.getResources().getColor(R.color.color_FF5500));
                // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.txtsize_pinfo_1));
            }

            costDetailValues[i] = tvValue;
            tvTitle.setText(costDetailResIds[i]);
            costDetailRows[i] = rowView;
            holder.mCostDetailContainer.addView(rowView);
        }
    }

    /**
     * Sets the status text, then builds trailText as the follow_text prefix followed by the
     * nearest tracking entry's serial description when one exists; otherwise trailText holds only
     * the prefix.
     */
    private void bindOrderStatus() {
        // 订单状态
        holder.mOrderStatue.setText(orderData.getStatusDesc());

        // 设置货运追踪
        trailText = new StringBuilder();
        if (orderData != null) {
            OrderFollowBean nearTrailInfo = orderData.getNearTrailInfo();
            trailText.append(context.getResources().getString(R.string.follow_text));
            if (nearTrailInfo != null && nearTrailInfo.getSerialDesc() != null) {
                trailText.append(nearTrailInfo.getSerialDesc());
            }
        }
    }

    /**
     * Contact text is "name / phone", with the phone masked by OrderDialogs.maskPhone when
     * FunctionUtil.checkingPhone accepts it and shown raw otherwise; a null phone leaves just the
     * name. Nothing is set when the order or its receiver is null.
     */
    private void bindReceiverInfo() {
        if (orderData != null && orderData.getReceiverInfo() != null) {
            OrderDetailReceiver info = orderData.getReceiverInfo();
            StringBuilder personStr = new StringBuilder();
            if (info.getReceiveTel() != null) {
                boolean isPhone = FunctionUtil.checkingPhone(info.getReceiveTel());
                if (isPhone) {
                    personStr.append(info.getReceiveName()).append(" / ")
                            .append(OrderDialogs.maskPhone(info.getReceiveTel()));
                    holder.tv_contact.setText(personStr);
                } else {
                    personStr.append(info.getReceiveName()).append(" / ")
                            .append(info.getReceiveTel());
                    holder.tv_contact.setText(personStr);
                }
            } else {
                personStr.append(info.getReceiveName());
                holder.tv_contact.setText(personStr);
            }

            StringBuffer address = new StringBuffer();
            // Pick-up flag "1" selects the self_lift prefix and anything else the send_to prefix.
            // The address parts follow with no separators between them, and null parts are
            // skipped.
            if ("1".equals(orderData.getPickUpFlag())) {
                address.append(context.getString(R.string.order_detail_self_lift));
            } else {
                address.append(context.getString(R.string.order_detail_send_to));
            }
            address.append(info.getProvinceName() == null ? "" : info.getProvinceName())
                    .append(info.getCityName() == null ? "" : info.getCityName())
                    .append(info.getDistrictName() == null ? "" : info.getDistrictName())
                    .append(info.getTownName() == null ? "" : info.getTownName())
                    .append(info.getInterestPointName() == null ? "" : info.getInterestPointName())
                    .append(info.getDetailAddress() == null ? "" : info.getDetailAddress());

            holder.tv_address.setText(address);
        }
    }

    /**
     * Each amount row hides when its value is empty. Values are parsed with Double.parseDouble, so
     * non-numeric text throws NumberFormatException. For example, "1234.5" is shown as the
     * renminbi sign plus "1,234.50".
     */
    private void bindCostDetail() {
        // A null order hides the whole cost section. Otherwise nothing here sets a row back to
        // visible, so each row keeps the default visibility it got when it was created unless a
        // check below hides it.
        if (orderData != null) {
            if (!TextUtils.isEmpty(orderData.getOrderAmount())) {
                StringBuffer goosdBuffer = new StringBuffer();
                goosdBuffer.append(context.getResources().getString(R.string.renminbi)).append(
                        priceFormat.format(Double.parseDouble(orderData.getOrderAmount())));
                costDetailValues[0].setText(goosdBuffer);
            } else {
                costDetailRows[0].setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderData.getShipChargeAmt())) {
                StringBuffer sendCashBuffer = new StringBuffer();
                sendCashBuffer.append(context.getResources().getString(R.string.renminbi)).append(
                        priceFormat.format(Double.parseDouble(orderData.getShipChargeAmt())));
                costDetailValues[1].setText(sendCashBuffer);
            } else {
                costDetailRows[1].setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderData.getCouponAmt())) {
                // Zero or negative coupon amounts hide the row; a positive one is shown as a
                // deduction, so "12" becomes "-", the renminbi string, then "12.00". The promotion
                // row below follows the same rule.
                if (Double.parseDouble(orderData.getCouponAmt()) > 0) {
                    StringBuffer couponBuffer = new StringBuffer();
                    couponBuffer.append("-").append(context.getResources().getString(R.string.renminbi)).append(
                            priceFormat.format(Double.parseDouble(orderData.getCouponAmt())));
                    costDetailValues[2].setText(couponBuffer);
                } else {
                    costDetailRows[2].setVisibility(View.GONE);
                }
            } else {
                costDetailRows[2].setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderData.getPromotionAmt())) {
                if (Double.parseDouble(orderData.getPromotionAmt()) > 0) {
                    StringBuffer preferentialBuffer = new StringBuffer();
                    preferentialBuffer.append("-").append(
                            context.getResources().getString(R.string.renminbi)).append(
                            priceFormat.format(Double.parseDouble(orderData.getPromotionAmt())));
                    costDetailValues[3].setText(preferentialBuffer);
                } else {

                    costDetailRows[3].setVisibility(View.GONE);
                }
            } else {
                costDetailRows[3].setVisibility(View.GONE);
            }
            // The pay type is shown as plain text and is not parsed as an amount.
            if (!TextUtils.isEmpty(orderData.getPayTypeDesc())) {
                costDetailValues[4].setText(orderData.getPayTypeDesc());
            } else {
                costDetailRows[4].setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderData.getPayAmt())) {
                StringBuffer payMountBuffer = new StringBuffer();
                payMountBuffer.append(context.getResources().getString(R.string.renminbi)).append(
                        priceFormat.format(Double.parseDouble(orderData.getPayAmt())));
                costDetailValues[5].setText(payMountBuffer);
            } else {
                costDetailRows[5].setVisibility(View.GONE);
            }
        } else {
            holder.mCostDetailContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses call this from bindDetails to hide or show the send-info area.
     */
    public void setSendInfoVisibility(int visibility) {
        holder.mSendInfoArea.setVisibility(visibility);
    }

    /**
     * Colours the whole text with the pptsix_e50048 colour; txt must be non-null because its
     * length sets the span end.
     */
    public SpannableString buildPriceText(String txt) {
        SpannableString spannableString = new SpannableString(txt);
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.pptsix_e50048)),
                0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Each flag equal to "1" makes its button visible; buttons are never hidden here, so otherwise
     * they keep their layout visibility. The button bar is shown only when at least one flag was
     * set.
     */
    private void bindButtons() {
        boolean hasItem = false;
        if ("1".equals(orderData.getCanCancel())) {
            holder.mBtnCancelOrder.setVisibility(View.VISIBLE);
            hasItem = true;
        }
        if ("1".equals(orderData.getShowPay())) {
            holder.mBtnPay.setVisibility(View.VISIBLE);
            hasItem = true;
        }
        if ("1".equals(orderData.getCanEditOrder())) {
            holder.mBtnModify.setVisibility(View.VISIBLE);
            hasItem = true;
        }
        if ("1".equals(orderData.getShowLogistics())) {
            holder.mBtnFollow.setVisibility(View.VISIBLE);
            hasItem = true;
        }
        if ("1".equals(orderData.getAfterSalesFlag())) {
            holder.vCenterOrderStatusAfterSales.setVisibility(View.VISIBLE);
            hasItem = true;
        }
        if ("1".equals(orderData.getShowConfirmReceive())) {
            holder.mButtonComfireSuccess.setVisibility(View.VISIBLE);
            hasItem = true;
        }

        if (orderData != null && hasItem) {
            holder.mButtonLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each button forwards its click to the matching listener method. The listener field is read
     * at click time, and a null listener makes the clicks do nothing.
     */
    private void bindClickListeners() {
        holder.mBtnModify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onModify();
                }
            }
        });

        holder.mBtnCancelOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        holder.mBtnFollow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollow();
                }
            }
        });

        holder.mBtnDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });

        holder.mBtnPay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPay();
                }
            }
        });

        holder.vCenterOrderStatusAfterSales.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAfterSales();
                }
            }
        });

        holder.mButtonComfireSuccess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmReceive();
                }
            }
        });

    }

}
