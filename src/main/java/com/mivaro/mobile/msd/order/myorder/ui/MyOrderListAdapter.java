/*
 * Turns a list of OrderListBean into order rows: time, coloured status, goods strip, goods count,
 * formatted total and pay and cancel buttons. The constructor stores the caller's list itself, so
 * the caller changes rows by editing that list and calling notifyDataSetChanged. Rows are recycled
 * through an OrderItemHolder kept in the view tag, and the goods strip is rebuilt on each bind.
 * Button clicks go to a per-row OrderButtonClickListener. payOnClick and the dialog helpers cast
 * mContext, so it must be a BaseFragmentActivity.
 */
package com.mivaro.mobile.msd.order.myorder.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.order.myorder.model.MyOrder;
import com.mivaro.mobile.msd.order.myorder.model.OrderListBean;
import com.mivaro.mobile.msd.payselect.ui.PayCallback;
import com.mivaro.mobile.msd.utils.CustomDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.sdk.network.NetUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {
    private static final String TAG = "MyOrderListAdapter";
    Handler mHandler;
    Context mContext;
    OnItemButtonClickListener mItemBtnOnClcik;
    /**
     * Groups thousands and always shows two decimals: 1234.5 becomes "1,234.50" and 0.5 becomes
     * "0.50".
     */
    String stylePrice = "###,###,##0.00";
    DecimalFormat df = new DecimalFormat(stylePrice);
    private int mTotalPageNum;
    private ImageLoader mImageLoader;
    private List<OrderListBean> mDataList = new ArrayList<OrderListBean>();
    private boolean mWaitPay;
    private PayCallback mPayResultListener;

    public MyOrderListAdapter(Context context, List<OrderListBean> lMyOrder,Handler mHandler,
                              ImageLoader loader,boolean mWaitPay,PayCallback mPayResultListener,OnItemButtonClickListener mItemBtnOnClcik, String... rxClientInfo) {
        this.mContext = context;
        this.mHandler = mHandler;
        // Stores a reference to the caller's list, so changes the caller makes show up here.
        mDataList = lMyOrder;
        mImageLoader = loader;
        this.mWaitPay = mWaitPay;
        this.mPayResultListener = mPayResultListener;
        this.mItemBtnOnClcik = mItemBtnOnClcik;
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
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemHolder holder = null;
        View rowView = convertView;
        // Only a new row inflates the layout and looks up its views. Recycled rows reuse the
        // holder stored in their tag.
        if (null == rowView) {
            rowView = LayoutInflater.from(mContext).inflate(R.layout.my_order_item, null);

            holder = new OrderItemHolder(this);

            holder.orderTimeView = (TextView) rowView.findViewById(R.id.tv_item_order_time);
            holder.orderStatusView = (TextView) rowView.findViewById(R.id.tv_order_status);
            holder.goodsContainer = (LinearLayout) rowView.findViewById(R.id.lin_order_goodslist);
            holder.goodsCountView = (TextView) rowView.findViewById(R.id.tv_goods_count_line_msg);
            holder.totalPriceView = (TextView) rowView.findViewById(R.id.tv_order_total_price);
            holder.payButton = (TextView) rowView.findViewById(R.id.btn_order_pay);
            holder.cancelButton = (TextView) rowView.findViewById(R.id.btn_order_cancel);
            // dateView and statusView look up the same ids as orderTimeView and orderStatusView,
            // so each pair refers to one view.
            holder.dateView = (TextView) rowView.findViewById(R.id.tv_item_order_time);
            holder.statusView = (TextView) rowView.findViewById(R.id.tv_order_status);
            rowView.setTag(holder);

        } else {
            holder = (OrderItemHolder) rowView.getTag();

        }
        OrderListBean mOrder = mDataList.get(position);
        if (mOrder != null) {
            // Removes the goods view a recycled row still holds from its previous order before the
            // new one is added.
            holder.goodsContainer.removeAllViews();
            OrderGoodsView goodsView = new OrderGoodsView(mOrder, mContext, mImageLoader, mWaitPay, null,false);
            holder.goodsContainer.addView(goodsView);
            showOrderInfo(mOrder, holder);

        }
        return rowView;
    }

    private void showOrderInfo(OrderListBean mOrder, OrderItemHolder holder) {
        StringBuffer sb = new StringBuffer();

        String price = "";
        // An empty price leaves only the label. A non-empty one must parse as a number, or
        // Double.parseDouble throws NumberFormatException.
        if (!TextUtils.isEmpty(mOrder.getTotalPrice())) {
            price = df.format(Double.parseDouble(mOrder.getTotalPrice()));
        }
        sb.append(mContext.getResources().getString(R.string.order_total_amount)).append(price);
        holder.totalPriceView.setText(sb.toString());
        holder.goodsCountView.setText(mContext.getString(R.string.goods_count, mOrder.getGoodsCount()));
        // Visibility is set in both branches because a recycled row may still carry the previous
        // order's state.
        if (mOrder.getCanPayOrder()) {
            holder.payButton.setVisibility(View.VISIBLE);
        } else {
            holder.payButton.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(mOrder.getOrderTime())) {
            // Every '-' in the order time is shown as '/'.
            holder.orderTimeView.setText(mOrder.getOrderTime().replaceAll("-", "/"));
        }
        updStatueView(holder.orderStatusView, mOrder.getOrderStatus());
        // A new listener for each bind ties both buttons to the order now shown, not to one from
        // an earlier use of the row.
        OrderButtonClickListener listener = new OrderButtonClickListener(this, mOrder, holder);
        holder.payButton.setOnClickListener(listener);
        holder.cancelButton.setOnClickListener(listener);
    }

    private void updStatueView(TextView view,String... str){
        // Only the first argument is read, so at least one must be given. Codes are compared
        // without regard to case: "04" uses product_color, "02" uses fc_gray and any other code
        // uses fc_home_pink. The text always comes from OrderStatusUtil.
        String statue = OrderStatusUtil.getStatusText(str[0]);
        if ("04".equalsIgnoreCase(str[0])) {
            updStatueView(view, statue, R.color.product_color);
        } else if ("02".equalsIgnoreCase(str[0])) {
            updStatueView(view, statue, R.color.fc_gray);
        } else {
            updStatueView(view, statue, R.color.fc_home_pink);
        }
    }
    private void updStatueView(TextView view,String statue,int colorId){
        view.setText(statue);
        view.setTextColor(mContext.getResources().getColor(colorId));
    }


    private void displayCancleDialog(String mB2cOrderId) {
        CancelDialogProvider dialogProvider = new CancelDialogProvider(this,mB2cOrderId);
        CancelDialogListener mCancelDialogListener = new CancelDialogListener(this);
        // The cast requires mContext to be a BaseFragmentActivity. The provider gets the order id,
        // and the listener gets this adapter.
        CustomDialog customDialog = (CustomDialog) DialogUtils.createDialog((BaseFragmentActivity) mContext, dialogProvider, mCancelDialogListener);

        DialogUtils.showDialog((BaseFragmentActivity) mContext, customDialog, null,
                mContext.getResources().getString(R.string.cancel_order),
                mContext.getResources().getString(R.string.confim), mContext.getResources().getString(R.string.cancel));
    }

    private void displayDeleteDialog(String orderId, int position) {
        DeleteDialogProvider dialogProvider = new DeleteDialogProvider(this,orderId);
        DeleteDialogListener mCancelDialogListener = new DeleteDialogListener(this);
        CustomDialog customDialog = (CustomDialog) DialogUtils
                .createDialog((BaseFragmentActivity) mContext, dialogProvider, mCancelDialogListener);
        DialogUtils.showDialog((BaseFragmentActivity) mContext, customDialog, null,
                mContext.getResources().getString(R.string.delete_order_message),
                mContext.getResources().getString(R.string.confim),
                mContext.getResources().getString(R.string.cancel));

    }

    private String getPrice(String price) {
        // A null or empty price becomes "0.00"; any other text passes through unformatted.
        return (TextUtils.isEmpty(price) ? "0.00" : price);
    }

    public void deleteOrder(String num) {
    }

    final void payOnClick(OrderListBean order) {
        // With no active network, only a toast is shown and no pay task starts.
        if (NetUtils.getActiveNetwork(mContext) != null) {
            MyOrder myOrder = new MyOrder(order.getB2cOrderId());
            // Builds a MyOrder from the b2c order id and passes its id to OrderActionTask along
            // with the pay result listener from the activity.
            new OrderActionTask(mContext,myOrder,null,myOrder.getOrderId(),mPayResultListener).startPay();
        } else {
            ((BaseFragmentActivity) mContext).displayToast(R.string.net_disconnect_tips_message);
        }
    }


}
