/*
 * Binds a ListView of orders. Each row shows date, status text, pay amount, an optional take-away
 * label and a horizontal RecyclerView of goods backed by a new OrderGoodsAdapter. getView inflates
 * and configures a row once; on each bind it calls showOrderInfo, which fills the text and picks
 * bottom buttons from the order's show flags in upDataBottomButton. It also attaches one
 * RowButtonClickListener to all four buttons. Button taps go out through ItemClickListener,
 * DeleteListener and ItemButtonListener, and a tap on the row area opens order detail through
 * IntentNavigator.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.transaction.order.customview.SpaceItemDecoration;
import com.mivaro.mobile.msd.transaction.order.logical.SingleTouchLayout;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表 Adapter
 */
public class SXSOrderListAdapter extends BaseAdapter {

    private List<OrderListBean> mDataList = new ArrayList<>();
    private DeleteListener mOrderDeleteListener;
    private ItemClickListener mOnItemClick;
    private boolean mWaitPay;
    private LayoutInflater inflater;
    private Context mContext;
    private ItemButtonListener mItemBtnOnClcik;
    String stylePrice = "###,###,##0.00";
    DecimalFormat df = new DecimalFormat(stylePrice);


    /**
     * The caller's list is held by reference and read by getCount and getView. buttonListener is
     * called without a null check on delete and call taps, so it has to be non-null whenever those
     * buttons can be shown.
     */
    public SXSOrderListAdapter(Context context, List<OrderListBean> buyFragData, boolean waitPay, ItemButtonListener buttonListener,
                            DeleteListener onActionListener, ItemClickListener onItemClick, LayoutInflater inflater) {
        this.mContext = context;
        this.mDataList = buyFragData;
        this.mWaitPay = waitPay;
        this.mItemBtnOnClcik = buttonListener;
        this.mOrderDeleteListener = onActionListener;
        this.mOnItemClick = onItemClick;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderListViewHolder viewHolder;

        // The goods list's layout manager and spacing decoration are set only when a row is first
        // inflated; doing it on each bind would stack another SpaceItemDecoration and widen the
        // gaps each time.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_sxs_order_list_item, null);
            viewHolder = new OrderListViewHolder();
            viewHolder.orderDateView = (TextView) convertView.findViewById(R.id.tv_order_date);
            viewHolder.takeAwayLabel = (TextView) convertView.findViewById(R.id.tv_take_away_label);
            viewHolder.productStatusView = (TextView) convertView.findViewById(R.id.tv_order_product_statue);
            viewHolder.productNumView = (TextView) convertView.findViewById(R.id.tv_order_product_num);
            viewHolder.productPriceView = (TextView) convertView.findViewById(R.id.tv_order_product_price);

            viewHolder.bottomBtnLayout = (LinearLayout) convertView.findViewById(R.id.layout_order_bottom_btn);
            viewHolder.payBtn = (TextView) convertView.findViewById(R.id.btn_order_pay);
            viewHolder.followBtn = (TextView) convertView.findViewById(R.id.tv_follow);
            viewHolder.callBtn = (TextView) convertView.findViewById(R.id.tv_call);
            viewHolder.deleteBtn = (ImageView) convertView.findViewById(R.id.im_delete);
            viewHolder.goodsList = (RecyclerView) convertView.findViewById(R.id.rc_goods_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.goodsList.setLayoutManager(linearLayoutManager);
            viewHolder.goodsList.addItemDecoration(new SpaceItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.public_space_20px)));

            viewHolder.itemArea = (SingleTouchLayout) convertView.findViewById(R.id.order_item_area);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderListViewHolder) convertView.getTag();
        }

        // getOrderItems() must be non-null for a non-null order, because its size is read before
        // any check.
        final OrderListBean orderListBean = mDataList.get(position);
        if (orderListBean != null) {
            // The item count label shows only for two or more goods; with one item,
            // OrderGoodsAdapter draws a wide row that already carries quantity and pay amount.
            if(orderListBean.getOrderItems().size() > 1) {
                viewHolder.productNumView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.productNumView.setVisibility(View.GONE);
            }
            showOrderInfo(orderListBean, viewHolder);
            // A new goods adapter on each bind replaces the one a recycled row held, so the
            // horizontal list matches this order.
            OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(mContext, orderListBean);
            viewHolder.goodsList.setAdapter(goodsAdapter);
            // Listeners are reattached on each bind and capture this order, so a recycled row's
            // taps go to the order it now shows. Both the plain click and the SingleTapListener
            // lead to the same detail screen.
            viewHolder.itemArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoOrderDetail(orderListBean);
                }
            });

            viewHolder.itemArea.setListener(new SingleTouchLayout.SingleTapListener() {
                @Override
                public void onTap() {
                    gotoOrderDetail(orderListBean);
                }
            });
        }
        return convertView;
    }

    /**
     * Orders with store info open the in-store detail screen with the B2C order id and store code;
     * others open the plain detail screen with the id alone. A null order does nothing.
     */
    private void gotoOrderDetail(OrderListBean orderListBean) {
        if (orderListBean != null) {
            if (orderListBean.getStoreInfo() != null) {
                new IntentNavigator(mContext).gotoSxsOrderDetailInStore(orderListBean.getB2cOrderId(), orderListBean.getStoreInfo().getStoreCode());
            } else {
                new IntentNavigator(mContext).gotoSxsOrderDetail(orderListBean.getB2cOrderId());
            }
        }
    }

    /**
     * Status text comes straight from getStatusDesc. The row listener is created per bind so that
     * its order matches the bean now shown. Order type "01" shows the take-away label; any other
     * value, null included, hides it.
     */
    private void showOrderInfo(OrderListBean listBean, OrderListViewHolder viewHolder) {
        viewHolder.productPriceView.setText(OrderUtil.formatRewardText(mContext, listBean.getPayAmt(), listBean.getDiamondAmount()));
        viewHolder.productNumView.setText(mContext.getString(R.string.order_item_nums, listBean
                .getTotalCount()));
        viewHolder.orderDateView.setText(listBean.getOrderTime());
        viewHolder.productStatusView.setText(listBean.getStatusDesc());
        upDataBottomButton(viewHolder, listBean);

        RowButtonClickListener rowListener = new RowButtonClickListener(listBean,viewHolder);
        viewHolder.payBtn.setOnClickListener(rowListener);
        viewHolder.followBtn.setOnClickListener(rowListener);
        viewHolder.callBtn.setOnClickListener(rowListener);
        viewHolder.deleteBtn.setOnClickListener(rowListener);
        if("01".equals(listBean.getOrderType())){
            viewHolder.takeAwayLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.takeAwayLabel.setVisibility(View.GONE);
        }
    }

    /**
     * 更新 订单状态
     * @param viewHolder
     * @param orderStatus
     */
    private void updStatueView(OrderListViewHolder viewHolder, String... orderStatus) {
        if ("00".equalsIgnoreCase(orderStatus[0])) {
            viewHolder.productStatusView.setText(mContext.getString(R.string.wait_for_pay));
        } else if ("02".equalsIgnoreCase(orderStatus[0]) || "03".equalsIgnoreCase(orderStatus[0]) || "04".equalsIgnoreCase(orderStatus[0]) || "05".equalsIgnoreCase(orderStatus[0])) {
            if ("1".equals(orderStatus[1])) {
                viewHolder.productStatusView.setText(mContext.getString(R.string.wait_for_selft_get));
            } else {
                viewHolder.productStatusView.setText(mContext.getString(R.string.send_delivery));
            }
        } else if ("06".equalsIgnoreCase(orderStatus[0])) {
            viewHolder.productStatusView.setText(mContext.getString(R.string.wait_for_receipt));
        } else if ("10".equalsIgnoreCase(orderStatus[0]) || "01".equalsIgnoreCase(orderStatus[0]) || "08".equalsIgnoreCase(orderStatus[0]) || "12".equalsIgnoreCase(orderStatus[0])) {
            viewHolder.productStatusView.setText(mContext.getString(R.string.order_canceled));
        } else if ("07".equalsIgnoreCase(orderStatus[0]) || "09".equalsIgnoreCase(orderStatus[0])) {
            viewHolder.productStatusView.setText(mContext.getString(R.string.already_finished));
        } else if ("11".equals(orderStatus[0])) {
            viewHolder.productStatusView.setText(mContext.getString(R.string.deal_exception));
        }

    }


    /**
     * Starts by hiding every button, because a recycled row keeps the visibility set for its
     * previous order; each flag equal to "1" then shows its button. Pay, logistics and reminder
     * mark the bar as needed, but delete does not. For example, flags pay "0", delete "1",
     * logistics "0" and reminder "0" leave the whole bottom bar gone.
     */
    private void upDataBottomButton(OrderListViewHolder viewHolder, OrderListBean orderBean) {

        boolean isButtonExist = false;
        // 隐藏 所有 订单状态按钮
        viewHolder.payBtn.setVisibility(View.GONE);
        viewHolder.followBtn.setVisibility(View.GONE);
        viewHolder.callBtn.setVisibility(View.GONE);
        viewHolder.deleteBtn.setVisibility(View.GONE);

        if ("1".equals(orderBean.getShowPay())) {
            isButtonExist = true;
            viewHolder.payBtn.setVisibility(View.VISIBLE);
        }

        if (("1").equals(orderBean.getShowDelete())) {
            viewHolder.deleteBtn.setVisibility(View.VISIBLE);
        }

        if (("1").equals(orderBean.getShowLogistics())) {
            viewHolder.followBtn.setVisibility(View.VISIBLE);
            isButtonExist = true;
        }

        if (("1").equals(orderBean.getShowReminder())) {
            viewHolder.callBtn.setVisibility(View.VISIBLE);
            isButtonExist = true;
        }

        if (isButtonExist) {
            viewHolder.bottomBtnLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomBtnLayout.setVisibility(View.GONE);
        }
    }

    private String getPrice(String price) {
        return TextUtils.isEmpty(price) ? "0.00" : price;
    }

    /** ITEM页子控件 绑定 事件; 点击事件监听*/
    class RowButtonClickListener implements View.OnClickListener {
        private OrderListBean order;
        private OrderListViewHolder holder;

        RowButtonClickListener(OrderListBean order, OrderListViewHolder holder) {
            this.order = order;
            this.holder = holder;
        }

        /**
         * Dispatches on the tapped view's id. Pay, follow and call pass that id, not a list
         * position, as the first argument of onItemClick, together with the row's order. Delete
         * passes the B2C order id to DeleteListener and then reports EventCodes.deleteOrder; call
         * also reports EventCodes.urgeOrder.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_order_pay:

                    if (mOnItemClick != null) {
                        mOnItemClick.onItemClick(v.getId(), order);
                    }
                    break;
                case R.id.im_delete:
                    if (mOrderDeleteListener != null) {
                        mOrderDeleteListener.onDelete(order.getB2cOrderId());
                    }
                    mItemBtnOnClcik.onButtonClick(EventCodes.deleteOrder);
                    break;
                case R.id.tv_follow:
                    if (mOnItemClick != null) {
                        mOnItemClick.onItemClick(v.getId(), order);
                    }
                    break;
                case R.id.tv_call:
                    if (mOnItemClick != null) {
                        mOnItemClick.onItemClick(v.getId(), order);
                    }
                    mItemBtnOnClcik.onButtonClick(EventCodes.urgeOrder);
                    break;
            }

        }
    }

    /**
     * 订单列表 Holder
     */
    class OrderListViewHolder {
        /**
         * Child views of one order row, looked up once at inflate time and stored as the row's
         * tag.
         */
        TextView orderDateView;
        TextView takeAwayLabel;
        TextView productStatusView;
        TextView productNumView;
        TextView productPriceView;

        LinearLayout bottomBtnLayout;
        TextView payBtn;
        TextView followBtn;
        TextView callBtn;

        ImageView deleteBtn;

        RecyclerView goodsList;

        SingleTouchLayout itemArea;

    }

    /**
     * The int argument carries the id of the tapped button view.
     */
    public interface ItemClickListener {
        void onItemClick(int pos, OrderListBean orderBean);
    }

    /**
     * Receives the event code arrays from EventCodes when the delete or call button is tapped.
     */
    public interface ItemButtonListener {
        void onButtonClick(String[] values);
    }

    /**
     * Receives the B2C order id of the order whose delete icon was tapped.
     */
    public interface DeleteListener {
        void onDelete(String orderId);
    }


}
