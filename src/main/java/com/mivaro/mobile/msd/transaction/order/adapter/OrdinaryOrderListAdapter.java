/*
 * Binds ordinary order summaries into list rows. getView recycles a row through its holder,
 * rebuilds the product area with a fresh OrderProductView, and then showOrderInfo fills in the
 * date, price, count, store label, status, bottom buttons and QR-code visibility. The list passed
 * to the constructor is held as given, so the caller owns its contents and must trigger a redraw
 * after changing them. One OrderItemClickHandler per bound row routes taps. Pay, tracking and
 * reminder go to the ItemClickListener, and delete goes to the OrderDeleteListener. Reminder and
 * delete also report an event code, and QR taps open a QrCodeDialog.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.order.customview.OrderProductView;
import com.mivaro.mobile.msd.transaction.order.customview.QrCodeDialog;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 普通订单列表适配器
 *
 */
public class OrdinaryOrderListAdapter extends BaseAdapter {

    private List<OrderListBean> mDataList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Used only to build the QrCodeDialog; strings, colours and product views use mContext
     * instead.
     */
    private Context mDialogContext;
    private ItemButtonClickListener mItemBtnOnClcik;
    /**
     * Passed straight to each OrderProductView; this class does not otherwise read it.
     */
    private boolean mWaitPay;
    /**
     * Grouped pattern with exactly two decimals, so 1234567.5 would format as 1,234,567.50.
     */
    String stylePrice = "###,###,##0.00";
    DecimalFormat df = new DecimalFormat(stylePrice);
    private OrderDeleteListener mOrderDeleteListener;


    private ItemClickListener mOnItemClick;


    /**
     * Stores references only. The list must be non-null because getCount calls size on it, and the
     * ItemButtonClickListener needs to be non-null because reminder and delete taps call it
     * directly.
     */
    public OrdinaryOrderListAdapter(Context softContext, Context context, List<OrderListBean> list, boolean show, ItemButtonClickListener listener, OrderDeleteListener deleteListener, ItemClickListener clickListener, LayoutInflater inflater) {
        this.mDialogContext = softContext;
        this.mContext = context;
        this.mDataList = list;
        this.mWaitPay = show;
        this.mItemBtnOnClcik = listener;
        this.mOrderDeleteListener = deleteListener;
        this.mOnItemClick = clickListener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        OrdinaryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_order_list_item, null);
            holder = new OrdinaryViewHolder();
            holder.storeName = (TextView) convertView.findViewById(R.id.view_store_name);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_order_product_statue);
            // Captures the layout's own status colours once per inflated row. showOrderInfo can
            // then reset them before updStatueView darkens cancelled and finished orders; without
            // the reset, a recycled row would keep the darker colour.
            holder.statusTextColors = holder.statusText.getTextColors();
            holder.productContainer = (LinearLayout) convertView.findViewById(R.id.layout_product_container);
            holder.productNumLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_product_num);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_order_product_num);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_order_product_price);

            holder.bottomButtonLayout = (LinearLayout) convertView.findViewById(R.id.layout_order_bottom_btn);
            holder.payButton = (TextView) convertView.findViewById(R.id.btn_order_pay);
            holder.followButton = (TextView) convertView.findViewById(R.id.tv_follow);
            holder.callButton = (TextView) convertView.findViewById(R.id.tv_call);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.im_delete);
            holder.icon = (ImageView) convertView.findViewById(R.id.im_icon);
            holder.qrCodeImage = (ImageView) convertView
                    .findViewById(R.id.iv_qr_code);
            holder.qrCodeLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_qr_code);


            holder.dateText = (TextView) convertView.findViewById(R.id.tv_order_date);

            convertView.setTag(holder);
        } else {
            holder = (OrdinaryViewHolder) convertView.getTag();
        }

        OrderListBean orderListBean = mDataList.get(position);

        // Old product views are removed before the new one is added; otherwise a recycled row
        // would stack products from earlier orders. A null entry skips all binding and leaves the
        // row's previous content.
        if (orderListBean != null) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.productContainer.removeAllViews();
            OrderProductView productView = new OrderProductView(orderListBean, mContext, mWaitPay, null, false);
            holder.productContainer.addView(productView);
            showOrderInfo(orderListBean, holder);
        }
        return convertView;
    }

    /**
     * 构建订单信息
     */
    private void showOrderInfo(OrderListBean orderBean, OrdinaryViewHolder orderHolder) {

        orderHolder.dateText.setText(orderBean.getOrderTime());


        // An empty or "0" diamond amount shows a styled cash price; any other value lets OrderUtil
        // build a combined text from the total and the diamond amount.
        String diamondAmount = orderBean.getDiamondAmount();

        if (TextUtils.isEmpty(diamondAmount) || "0".equals(diamondAmount)) {
            // Splits the formatted total on the decimal point, so "12.50" gives "12" and "50".
            String[] priceSplit = StringUtil.formatePrice(orderBean.getTotalAmt()).split("\\.");

            // The renmingbi string is expected to be one character, since the small span covers
            // index 0 to 1 and the integer span starts at 1. For "12.50", index 0 is 22px, "12" is
            // 32px over indices 1 to 3, and ".50" is 22px over 3 to 6.
            SpannableStringBuilder style = new SpannableStringBuilder(new StringBuilder(mContext.getString(R.string.renmingbi)));
            style.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (priceSplit.length > 0) {
                style.append(priceSplit[0]);
                style.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_32px)),1, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Captured before appending so that the decimal span covers only the point and the
            // fraction digits.
            int start = style.length();
            if (priceSplit.length > 1) {
                style.append(".").append(priceSplit[1]);
                style.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),start, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            orderHolder.priceText.setText(style);
        } else {
            orderHolder.priceText.setText(OrderUtil.formatRewardText(mContext, orderBean.getTotalAmt(), orderBean.getDiamondAmount()));
        }

        orderHolder.countText.setText(mContext.getString(R.string.order_item_nums, orderBean.getTotalCount()));
        orderHolder.storeName.setText(orderBean.getStoreName());
        // Restores the colours saved at inflation before any branch below may override them.
        orderHolder.statusText.setTextColor(orderHolder.statusTextColors);
        // Order type "3" gets a fixed icon and the server's status description, and it keeps the
        // store name set above. Every other type has storeName overwritten by a label from
        // setStoreView and its status mapped from the code table.
        if ("3".equals(orderBean.getOrderType())) {
            orderHolder.icon.setImageResource(R.mipmap.center_order_title_img);
            orderHolder.statusText.setText(orderBean.getStatusDesc());
        } else {
            setStoreView(orderBean, orderHolder);

            updStatueView(orderHolder, orderBean, orderBean.getStatus(), orderBean.getPickUpFlag());
        }

        upDataBottomButton(orderHolder, orderBean);
        // The status code and the pick-up flag are passed as varargs; index 1, the pick-up flag,
        // alone decides QR visibility for kind "1".
        createQRCode(orderBean, orderHolder, orderBean.getStatus(), orderBean.getPickUpFlag());

        // A new handler per bind captures this row's order, so taps on a recycled row act on the
        // order it currently shows.
        OrderItemClickHandler clickHandler = new OrderItemClickHandler(orderBean, orderHolder);
        orderHolder.payButton.setOnClickListener(clickHandler);
        orderHolder.followButton.setOnClickListener(clickHandler);
        orderHolder.callButton.setOnClickListener(clickHandler);
        orderHolder.deleteButton.setOnClickListener(clickHandler);
        orderHolder.qrCodeImage.setOnClickListener(clickHandler);
        orderHolder.qrCodeLayout.setOnClickListener(clickHandler);
    }

    /**
     * statue[0] is the status code and statue[1] is the pick-up flag; both must be passed because
     * index 1 is read. For codes 02 to 05, pick-up flag "1" wins, then order kind "2", then the
     * delivery text. Only cancelled and finished orders get the darker colour. A code not listed
     * here changes nothing, leaving whatever text the recycled row last had.
     */
    private void updStatueView(OrdinaryViewHolder orderHolder, OrderListBean orderListBean, String... statue) {
        if ("00".equalsIgnoreCase(statue[0])) { // 待付款
            orderHolder.statusText.setText(mContext.getString(R.string.wait_for_pay));
        } else if ("02".equalsIgnoreCase(statue[0]) || "03".equalsIgnoreCase(statue[0]) ||
                "04".equalsIgnoreCase(statue[0]) || "05".equalsIgnoreCase(statue[0])) {
            if ("1".equals(statue[1])) {
                //该单为门店自取单
                orderHolder.statusText.setText(mContext.getString(R.string.wait_for_selft_get));
            } else if (orderListBean != null && "2".equals(orderListBean.getOrderKind())) {
                orderHolder.statusText.setText(mContext.getString(R.string.wait_for_invalate));
            } else {
                orderHolder.statusText.setText(mContext.getString(R.string.wait_for_delivery));
            }
        } else if ("06".equalsIgnoreCase(statue[0])) {// 待收货
            orderHolder.statusText.setText(mContext.getString(R.string.wait_for_receipt));
        } else if ("10".equalsIgnoreCase(statue[0]) || "01".equalsIgnoreCase(statue[0]) ||
                "08".equalsIgnoreCase(statue[0]) || "12".equalsIgnoreCase(statue[0])) {// 已取消
            orderHolder.statusText.setText(mContext.getString(R.string.order_canceled));
            orderHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        } else if ("07".equalsIgnoreCase(statue[0]) || "09".equalsIgnoreCase(statue[0])) {// 已完成
            orderHolder.statusText.setText(mContext.getString(R.string.already_finished));
            orderHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        } else if ("11".equals(statue[0])) {// 交易异常
            orderHolder.statusText.setText(mContext.getString(R.string.deal_exception));
        }
    }

    /**
     * True only for codes 02 to 05 with pick-up flag "1", the same condition that selects the
     * self-get text in updStatueView.
     */
    private boolean isSelfGet(String... statue) {
        return ("02".equalsIgnoreCase(statue[0]) || "03".equalsIgnoreCase(statue[0]) ||
                "04".equalsIgnoreCase(statue[0]) || "05".equalsIgnoreCase(statue[0])) && "1".equals(statue[1]);
    }

    /**
     * Visibility starts as INVISIBLE, so hidden QR views still reserve their space. Kind "1" shows
     * them when the pick-up flag is "1", and kind "2" shows them only for order type "5"; for
     * example, kind "2" with type "6" stays invisible. The image and its layout always get the
     * same value.
     */
    private void createQRCode(final OrderListBean orderListBean, OrdinaryViewHolder orderHolder, String... statue) {
        boolean isHasQRCode = false;
        if ("1".equals(statue[1])) {
            isHasQRCode = true;
        }
        int flag = View.INVISIBLE;
        if ("1".equals(orderListBean.getOrderKind())) {
            if (isHasQRCode) {
                flag = View.VISIBLE;
            }
        } else if ("2".equals(orderListBean.getOrderKind())) {
            if ("5".equals(orderListBean.getOrderType())) {
                flag = View.VISIBLE;
            }
        }

        orderHolder.qrCodeImage.setVisibility(flag);
        orderHolder.qrCodeLayout.setVisibility(flag);
    }

    /**
     * The text defaults to the store-send label. For kind "1", the pick-up flag takes priority
     * over type "10". For kind "2", types 5, 6 and 7 each pick their own label and icon; for
     * example, type "7" gives the no_box pair. Any other type or kind falls back to the send icon
     * with the send label.
     */
    private void setStoreView(OrderListBean orderListBean, OrdinaryViewHolder orderHolder) {
        if (orderListBean != null) {
            int iconId;
            String text=mContext.getResources().getString(R.string.online_order_store_send);
            boolean isPickUpFlag=false;
            if("1".equals(orderListBean.getPickUpFlag())){//是否门店自提
                isPickUpFlag=true;
            }
            if ("1".equals(orderListBean.getOrderKind())) {
                if (isPickUpFlag) {
                    text=mContext.getResources().getString(R.string.online_order_store_self_get);
                    iconId = R.mipmap.icon_online_order_store_self_get;
                } else if ("10".equals(orderListBean.getOrderType())) {
                    text=mContext.getResources().getString(R.string.online_order_store_self_pay);
                    iconId = R.mipmap.icon_online_order_store_pay;
                } else {
                    text=mContext.getResources().getString(R.string.online_order_store_send);
                    iconId = R.mipmap.icon_online_order_store_send;
                }
            } else if ("2".equals(orderListBean.getOrderKind())) {
                if ("5".equals(orderListBean.getOrderType())) {
                    text=mContext.getResources().getString(R.string.offline_order_store_qr_code);
                    iconId = R.mipmap.icon_offline_order_store_qr_code;
                } else if ("6".equals(orderListBean.getOrderType())) {
                    text=mContext.getResources().getString(R.string.offline_order_store_no_person);
                    iconId = R.mipmap.icon_offline_order_store_no_person;
                } else if ("7".equals(orderListBean.getOrderType())) {
                    text=mContext.getResources().getString(R.string.offline_order_store_no_box);
                    iconId = R.mipmap.icon_offline_order_store_no_box;
                } else {
                    iconId = R.mipmap.icon_online_order_store_send;
                }
            } else {
                iconId = R.mipmap.icon_online_order_store_send;
            }
            orderHolder.storeName.setText(text);
            orderHolder.icon.setImageResource(iconId);
        }
    }

    private void upDataBottomButton(OrdinaryViewHolder orderHolder, OrderListBean item) {
        boolean isShowLayout = false;

        // All four buttons are hidden first so that a recycled row does not keep buttons from its
        // previous order.
        orderHolder.payButton.setVisibility(View.GONE);
        orderHolder.followButton.setVisibility(View.GONE);
        orderHolder.callButton.setVisibility(View.GONE);
        orderHolder.deleteButton.setVisibility(View.GONE);

        if ("1".equals(item.getShowPay())) {
            orderHolder.payButton.setVisibility(View.VISIBLE);
            isShowLayout = true;
        }
        // Delete alone does not set isShowLayout, so an order whose only action is delete leaves
        // the bottom layout hidden.
        if ("1".equals(item.getShowDelete())) {
            orderHolder.deleteButton.setVisibility(View.VISIBLE);
        }
        if ("1".equals(item.getShowLogistics())) {
            orderHolder.followButton.setVisibility(View.VISIBLE);
            isShowLayout = true;
        }
        if ("1".equals(item.getShowReminder())) {
            orderHolder.callButton.setVisibility(View.VISIBLE);
            isShowLayout = true;
        }

        if (isShowLayout) {
            orderHolder.bottomButtonLayout.setVisibility(View.VISIBLE);
        } else {
            orderHolder.bottomButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty reward becomes "0.00"; any other string is returned unchanged.
     */
    private String getPrice(String reward) {
        return TextUtils.isEmpty(reward) ? "0.00" : reward;
    }

    class OrdinaryViewHolder {
        TextView storeName;
        TextView statusText;
        /**
         * The status text's original colours, taken from the layout when the row was inflated.
         */
        ColorStateList statusTextColors;
        TextView countText;
        TextView priceText;
        ImageView icon;
        LinearLayout productContainer;
        LinearLayout productNumLayout;

        TextView payButton;
        LinearLayout bottomButtonLayout;
        TextView followButton;
        TextView callButton;
        ImageView deleteButton;
        ImageView qrCodeImage;
        LinearLayout qrCodeLayout;
        TextView dateText;
    }


    /**
     * 点击事件监听
     */
    class OrderItemClickHandler implements View.OnClickListener {
        /**
         * The order and holder of the row this handler was created for, fixed at bind time.
         */
        private OrderListBean orderBean;
        private OrdinaryViewHolder viewHolder;


        OrderItemClickHandler(OrderListBean orderBean, OrdinaryViewHolder viewHolder) {
            this.orderBean = orderBean;
            this.viewHolder = viewHolder;

        }

        @Override
        public void onClick(View v) {
            // Pay, tracking and reminder share one callback; the tapped view's id tells the
            // listener which action was chosen.
            switch (v.getId()) {
                case R.id.btn_order_pay: //去付钱
                    if (mOnItemClick != null) {
                        mOnItemClick.onItemClick5(v.getId(), orderBean);
                    }
                    break;
                case R.id.tv_follow://物流跟踪
                    if (mOnItemClick != null) {
                        mOnItemClick.onItemClick5(v.getId(), orderBean);
                    }
                    break;
                case R.id.tv_call: //催单
                    if (mOnItemClick != null) {
                        mOnItemClick.onItemClick5(v.getId(), orderBean);
                    }
                    // A reminder tap also reports EventCodes.urgeOrder, even when no item listener
                    // is set.
                    mItemBtnOnClcik.onButtonClick(EventCodes.urgeOrder);
                    break;
                case R.id.im_delete: //删除订单
                    if (mOrderDeleteListener != null) {
                        mOrderDeleteListener.onOrderDelete(orderBean);
                    }
                    // A delete tap reports EventCodes.deleteOrder after the delete listener,
                    // whether or not that listener is set.
                    mItemBtnOnClcik.onButtonClick(EventCodes.deleteOrder);
                    break;
                case R.id.iv_qr_code:
                // Both QR views open the same dialog, built on the dialog context with this
                // order's id and kind.
                case R.id.ll_qr_code:
                    QrCodeDialog qrDialog = new QrCodeDialog(mDialogContext);
                    qrDialog.setData(orderBean.getOrderId(), orderBean.getOrderKind());
                    qrDialog.show();
                    break;
            }
        }
    }

    public interface ItemButtonClickListener {
        /**
         * Receives one of the EventCodes arrays for the tapped button.
         */
        void onButtonClick(String[] event);
    }

    public interface OrderDeleteListener {
        void onOrderDelete(OrderListBean item);
    }

    public interface ItemClickListener {
        /**
         * type is the id of the tapped view: btn_order_pay, tv_follow or tv_call.
         */
        void onItemClick5(int type, OrderListBean orderListBean);

    }
}
