/*
 * Shows one order's details inside a pull-to-refresh scroll view and offers cancel, delete, pay,
 * contact, follow-up and refund actions on it. The order arrives either as a serialized
 * OrderDetailData argument or from OrderApiClient.loadOrderDetail, and onResume decides which
 * source to use. initViews must run first: it caches the views in an OrderDetailViewHolder. After
 * that, bindOrderData fans the shared orderData field out to a fixed sequence of bind methods, and
 * later methods override visibility set by earlier ones. Cancel and delete go through a
 * confirmation dialog and the order service; when either succeeds, a "re_set_ordinary" broadcast
 * is sent and the host activity is finished.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.TimeTextView;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.TimesUtils;
import com.mivaro.mobile.msd.transaction.order.customview.PayForLaterDialog;
import com.mivaro.mobile.msd.transaction.order.customview.QrCodeDialog;
import com.mivaro.mobile.msd.transaction.order.customview.SelfGetDialog;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.FloorScrollView;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.PullToRefreshBase;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.PullToRefreshScrollView;
import com.mivaro.mobile.msd.transaction.order.model.GoodsModel;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailReceiver;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.model.RefundHeader;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.util.OrderStatusHelper;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Registered as the click listener for the action buttons, the red package icon and the send-info
 * area, so their handling shares one switch in onClick; other views get anonymous listeners in
 * initViews.
 */
public class OrderDetailFragment extends BaseFragment2 implements OnClickListener {
    /**
     * Taken from the application singleton when the field is initialised; loading, cancelling and
     * deleting all go through this one client.
     */
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    private View rootView;
    /**
     * Read from the arguments. The detail request and the complaint chat use this id, while
     * cancel, delete and the QR dialog use orderData.getOrderId().
     */
    private String orderId;
    private String defaultOrderKind = "0";
    /**
     * A non-empty value passed in the arguments wins over orderData.getStoreName() when bindPrices
     * fills the store name.
     */
    private String storeName;
    /**
     * State shared by every bind method and click handler. It is null until the arguments or a
     * successful load provide it, and each successful load replaces it before rebinding.
     */
    private OrderDetailData orderData;
    /**
     * Keeps the most recently created confirmation dialog so that its two button listeners can
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Paired by position with orderTitleStringIds in bindAreas. Because area4 sits at index 2,
     * logisticsLayouts[2] carries the order_pay_time title and logisticsLayouts[3] (area2) carries
     * order_send_time; bindStatus toggles these two rows by index.
     */
    private static final int[] orderInfoAreaIds = new int[]{R.id.order_info_area0,
            R.id.order_info_area1, R.id.order_info_area4,
            R.id.order_info_area2, R.id.order_info_area3};

    /**
     * Paired by position with orderCostStringIds. bindPrices writes index 0 with the order amount,
     * 1 shipping, 2 coupon, 3 promotion, 4 total, 5 order promotion and 6 card amount; area4 again
     * sits at index 2.
     */
    private static final int[] orderCostAreaIds = new int[]{
            R.id.order_cost_area0, R.id.order_cost_area1,
            R.id.order_cost_area4, R.id.order_cost_area2,
            R.id.order_cost_area3, R.id.order_cost_area5, R.id.order_cost_area6};

    private static final int[] logisticsAreaIds = new int[]{
            R.id.order_detail_logistics_0, R.id.order_detail_logistics_1,
            R.id.order_detail_logistics_2};

    /**
     * Positions matter: bindReturnItems uses index 0 for the refund status, 1 for the amount, 2
     * for the amount date, 3 for the finish time and 4 for the apply time.
     */
    private static final int[] drawbackViewIds = new int[]{
            R.id.tv_drawback_status, R.id.tv_drawback_jine, R.id.tv_drawback_jine_date,
            R.id.tv_drawback_time, R.id.tv_apply_time};

    private static final int[] orderFlagIds = new int[]{R.id.order_detail_flg_0,
            R.id.order_detail_flg_1};

    /**
     * Applied once by bindAreas. bindOrderInfo and bindAddress later replace title 3 depending on
     * status and on whether the order is a pick-up.
     */
    private static final int[] orderTitleStringIds = new int[]{
            R.string.ordername, R.string.order_item_time,
            R.string.order_pay_time, R.string.order_send_time,
            R.string.pay_type};

    /**
     * One title per cost row, in the same order as orderCostAreaIds; both arrays hold seven
     * entries, which bindAreas requires.
     */
    private static final int[] orderCostStringIds = new int[]{
            R.string.shopping_total_1, R.string.shopping_total_2,
            R.string.shopping_total_4, R.string.shopping_total_3, R.string.should_commit_pay_amounts, R.string.goods_coupon,
            R.string.shopping_total_7};

    /**
     * Holds view references looked up once in initViews, so each bind after a refresh only updates
     * text and visibility instead of searching the hierarchy again.
     */
    public class OrderDetailViewHolder {
        LinearLayout rootView;
        LinearLayout productInfoArea; // 商品详情
        /* 底部删除，取消，催促发货 */
        LinearLayout buttonLayout;
        ImageView statusIcon;
        TextView statusText;
        RelativeLayout qrLayout;
        ImageView qrImage;
        TextView statusTime;
        TimeTextView countdownView;
        RelativeLayout sendInfoArea;
        View sendInfoDivider;
        TextView deliverDetail;
        LinearLayout drawbackInfo;//退款信息
        LinearLayout drawbackInfoArea;//退款信息框
        LinearLayout drawbackTitleLayout;
        TextView[] priceTexts = new TextView[3];//价格
        ImageView[] priceIcons = new ImageView[2];//价格图标
        TextView[] drawbackTexts = new TextView[5];//退款信息内容
        /**
         * bindAreas loops over this array's length and indexes the id and title arrays with the
         * same counter. It therefore needs as many entries as orderInfoAreaIds, and five matches
         * five.
         */
        RelativeLayout[] logisticsLayouts = new RelativeLayout[5];//物流状态布局
        TextView[] orderInfoTexts = new TextView[5];//物流状态标题
        TextView[] orderFlagTexts = new TextView[5];//物流状态内容
        /**
         * The four seven-slot cost arrays below match the seven entries of orderCostAreaIds and
         * orderCostStringIds.
         */
        RelativeLayout[] orderCostLayouts = new RelativeLayout[7];//合计-布局
        TextView[] orderCostTitles = new TextView[7];//合计-标题
        TextView[] orderCostValues = new TextView[7];//合计-内容
        TextView[] orderCostNotes = new TextView[7];//合计-会员价标志
        TextView[] orderCostExtras = new TextView[7];//合计-钻石赠送文案
        TextView cancelButton;
        TextView payButton;
        TextView deleteButton;
        TextView reminderButton;
        TextView followButton;
        private LinearLayout markLayout;
        private TextView markText;
        private ImageView storeImage;
        private TextView storeNameText;
        private TextView contactText;
        private TextView addressText;
        private RelativeLayout zitiHelpLayout;
        private ImageView zitiHelpIcon;
        private LinearLayout sendInfoLayout;
        private LinearLayout selfGetInfoLayout;
        private LinearLayout storeQrLayout;
        private TextView storeAddressText;
        private TextView storePhoneText;
        private LinearLayout noStoreAddressLayout;
        private TextView noStoreAddressText;
        private TextView noStorePhoneText;
        private TextView logicPeopleName;
        private TextView peopleNum;
        private TextView selfGetAddress;
        private TextView storePhone;
        private TextView serverTime;
        private ImageView redPackageView;
        private LinearLayout addressLayout;
        private LinearLayout payLaterLayout;
        private TextView payLaterText;
        private ImageView payLaterIcon;

    }

    private FloorScrollView floorScrollView;
    private PullToRefreshScrollView refreshScrollView;
    private LinearLayout detailsView;
    private TextView deliveryAddressTitle;
    /**
     * Public so that code outside the fragment can reach the cached views; it is only non-null
     * after initViews has run.
     */
    public OrderDetailViewHolder holder;
    private LayoutInflater inflater;
    /**
     * Groups thousands and always shows two decimals, for example 1234.5 becomes "1,234.50" and 0
     * becomes "0.00"; shipping, coupon, promotion and refund amounts use it.
     */
    String pricePattern = "###,###,##0.00";
    DecimalFormat priceFormat = new DecimalFormat(pricePattern);
    /**
     * Empty string when the argument is missing or empty, so it is never null after readArguments.
     */
    public String orderState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a view from an earlier call still exists, it is detached from its old parent before a
        // fresh layout replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_ordinary_order,
                container, false);
        this.inflater = inflater;
        // Arguments are read before the views are built, so orderData may already be set by the
        // time onResume decides whether to load.
        readArguments();
        initViews();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The first resume after arguments supplied an order binds it without a network call. Every
     * later resume, and every resume when no order was passed, calls loadOrderDetail.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Example: the fragment opens with a serialized order, so it is bound locally and
        // needsReload becomes false. After returning from the refund screen, the same check fails
        // and a fresh load runs.
        if (orderData != null && needsReload) {
            needsReload = false;
            bindOrderData();
        } else {
            loadOrderDetail();
        }
    }

    /**
     * Starts true and is only cleared by onResume, so the local-data shortcut is taken at most
     * once.
     */
    private boolean needsReload = true;

    /**
     * read parameters get from last activity
     */
    private void readArguments() {
        // With no activity nothing is read. With no arguments the host activity is finished and
        // orderId, orderData and storeName stay null.
        if (getActivity() == null) {
            return;
        }
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }
        Bundle extras = getArguments();
        // May be null when the caller only passed an id, in which case onResume loads the order
        // from the server.
        orderData = (OrderDetailData) extras.getSerializable("order_details");
        orderId = extras.getString("orderId");
        storeName = extras.getString("storeName") ;

        orderState = TextUtils.isEmpty(extras.getString("orderState"))?"":extras.getString("orderState");
    }

    /**
     * Builds the view tree and caches it in holder. Must run after rootView is inflated and before
     * any bind method, since every bind method dereferences holder fields.
     */
    private void initViews() {
        holder = new OrderDetailViewHolder();
        holder.rootView = (LinearLayout) rootView.findViewById(R.id.root_view);
        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.refresh_root);
        //下拉刷新初始化
        floorScrollView = (FloorScrollView) refreshScrollView.getRefreshableView();
        // Inflated with no parent and then added as the scroll view's content, so the whole detail
        // body scrolls while the button bar found on rootView stays outside it.
        detailsView = (LinearLayout) inflater.inflate(
                R.layout.ordinary_order_details_view, null);
        floorScrollView.addView(detailsView);
        // Registers a listener whose callback does nothing.
        floorScrollView.setOnScrollListener(new FloorScrollView.OnScrollListener () {

            @Override
            public void onScrollChanged(int x, int y) {

            }
        });

        //分享红包
        holder.redPackageView = (ImageView) rootView.findViewById(R.id.red_package_view);
        // Taps go to the shared onClick, which opens the share URL.
        holder.redPackageView.setOnClickListener(this);

        holder.productInfoArea = (LinearLayout) detailsView.findViewById(R.id.product_info_area);
        holder.sendInfoArea = (RelativeLayout) detailsView.findViewById(R.id.send_info_area);
        holder.sendInfoDivider = detailsView.findViewById(R.id.above_send_info_area_line);
        holder.drawbackInfo = (LinearLayout) detailsView.findViewById(R.id.ll_drawback_info);
        holder.drawbackInfoArea = (LinearLayout) detailsView.findViewById(R.id.drawback_info_area);
        holder.drawbackTitleLayout = (LinearLayout) detailsView.findViewById(R.id.ll_drawback_info_title);
        holder.statusIcon = (ImageView) detailsView.findViewById(R.id.im_order_state);
        holder.statusText = (TextView) detailsView.findViewById(R.id.order_statue);
        holder.statusTime = (TextView) detailsView.findViewById(R.id.tv_status_time);
        holder.countdownView = (TimeTextView) detailsView.findViewById(R.id.tv_status_countdown);
        holder.qrImage = (ImageView) detailsView.findViewById(R.id.iv_qr_code);
        holder.qrLayout = (RelativeLayout) detailsView.findViewById(R.id.rl_iv_qr_code);
        holder.addressLayout = (LinearLayout) detailsView.findViewById(R.id.ll_adress);
        holder.buttonLayout = (LinearLayout) rootView.findViewById(R.id.order_button_layout);
        deliveryAddressTitle = (TextView) detailsView
                .findViewById(R.id.order_delivery_address_title);
        holder.deliverDetail = (TextView) detailsView.findViewById(R.id.tv_deliver_detail);
        //初始化物流状态订单信息布局
        bindAreas(holder.logisticsLayouts, holder.orderInfoTexts, holder.orderFlagTexts,
                holder.orderCostNotes, null, orderInfoAreaIds, orderTitleStringIds);
        holder.contactText = (TextView) detailsView.findViewById(R.id.tv_contact);
        holder.addressText = (TextView) detailsView.findViewById(R.id.tv_address);
        //初始化费用
        bindAreas(holder.orderCostLayouts, holder.orderCostTitles, holder.orderCostValues,
                holder.orderCostNotes, holder.orderCostExtras, orderCostAreaIds, orderCostStringIds);
        initDrawbackViews();
        // 订单操作 取消 联系商家
        holder.cancelButton = (TextView) rootView.findViewById(R.id.btn_order_status_cancel);
        holder.payButton = (TextView) rootView.findViewById(R.id.btn_pay);
        holder.deleteButton = (TextView) rootView.findViewById(R.id.btn_order_status_delete);
        holder.reminderButton = (TextView) rootView.findViewById(R.id.btn_order_status_reminder);
        holder.followButton = (TextView)rootView.findViewById(R.id.btn_order_status_follow);
        holder.markLayout = (LinearLayout) detailsView.findViewById(R.id.LL_mark);
        holder.markText = (TextView) detailsView.findViewById(R.id.tv_mark);
        holder.storeNameText = (TextView) detailsView.findViewById(R.id.tv_store_name);
        holder.storeImage = (ImageView) detailsView.findViewById(R.id.iv_store_pic);
        // Hidden until bindButtons finds at least one action to offer.
        holder.buttonLayout.setVisibility(View.GONE);
        holder.cancelButton.setOnClickListener(this);
        holder.payButton.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);
        holder.reminderButton.setOnClickListener(this);
        holder.sendInfoArea.setOnClickListener(this);
        holder.followButton.setOnClickListener(this);
        holder.zitiHelpIcon = (ImageView) detailsView.findViewById(R.id.ziti_help);

        holder.zitiHelpLayout = (RelativeLayout) detailsView.findViewById(R.id.rl_ziti_help);

        holder.payLaterLayout = (LinearLayout) detailsView.findViewById(R.id.rl_pay_for_later);
        holder.payLaterText = (TextView) detailsView.findViewById(R.id.tv_pay_for_later);
        holder.payLaterIcon = (ImageView) detailsView.findViewById(R.id.iv_pay_for_later);

        // Opens a PayForLaterDialog built from the current activity; the label and icon of this
        // row are set in bindStatus.
        holder.payLaterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null) {
                    PayForLaterDialog payForLaterDialog = new PayForLaterDialog(getActivity());
                    payForLaterDialog.show();
                }

            }
        });

        // The help icon and the whole help row below both open the same SelfGetDialog.
        holder.zitiHelpIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null) {
                    SelfGetDialog selfGetDialog = new SelfGetDialog(getActivity());
                    selfGetDialog.show();
                }

            }
        });

        holder.zitiHelpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null) {
                    SelfGetDialog selfGetDialog = new SelfGetDialog(getActivity());
                    selfGetDialog.show();
                }

            }
        });

        // Opens the QR dialog with the order id and kind. A tap before any order is loaded does
        // nothing, because orderData is still null.
        holder.qrImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null && orderData != null) {
                    QrCodeDialog CodeDialog = new QrCodeDialog(getActivity());
                    CodeDialog.setData(orderData.getOrderId(), orderData.getOrderKind());
                    CodeDialog.show();
                }
            }
        });
        // Same behaviour as the QR image listener, so tapping anywhere in the surrounding layout
        // also opens the dialog.
        holder.qrLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null && orderData != null) {
                    QrCodeDialog CodeDialog = new QrCodeDialog(getActivity());
                    CodeDialog.setData(orderData.getOrderId(), orderData.getOrderKind());
                    CodeDialog.show();
                }
            }
        });

        holder.sendInfoLayout = (LinearLayout) detailsView.findViewById(R.id.send_info_layout);
        holder.selfGetInfoLayout = (LinearLayout) detailsView.findViewById(R.id.seft_get_send_info_layout);
        holder.storeQrLayout = (LinearLayout) detailsView.findViewById(R.id.store_qrcode_layout);
        holder.storeAddressText = (TextView) detailsView.findViewById(R.id.tip_store_adress);
        holder.storePhoneText = (TextView) detailsView.findViewById(R.id.tip_store_phone);
        holder.noStoreAddressLayout = (LinearLayout) detailsView.findViewById(R.id.no_store_adress_layout);
        holder.noStoreAddressText = (TextView) detailsView.findViewById(R.id.tip_no_store_adress);
        holder.noStorePhoneText = (TextView) detailsView.findViewById(R.id.tip_no_store_phone);
        holder.logicPeopleName = (TextView) detailsView.findViewById(R.id.logic_people_name);
        holder.peopleNum = (TextView) detailsView.findViewById(R.id.people_num);
        holder.selfGetAddress = (TextView) detailsView.findViewById(R.id.seft_get_address);
        holder.storePhone = (TextView) detailsView.findViewById(R.id.store_phone);
        holder.serverTime = (TextView) detailsView.findViewById(R.id.server_time);

        // Pull-down re-requests the order, and both load callbacks call onRefreshComplete to stop
        // the indicator. Pull-up has no action.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //重新获取订单详情数据
                loadOrderDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

    }

    /**
     * 初始化退款信息布局
     */
    private void initDrawbackViews() {
        // Fills drawbackTexts in the index order of drawbackViewIds; the array holds five slots
        // for the five ids.
        for (int i = 0; i < drawbackViewIds.length; ++i) {
            holder.drawbackTexts[i] = (TextView) detailsView.findViewById(this.drawbackViewIds[i]);
        }

    }

    /**
     * bind some common views in order details
     *
     * @param layouts extends RelativeLayout
     * @param contents extends TextView
     * @param extras extends TextView
     * @param ids the Values
     * @param titles the Texts
     */

    private void bindAreas(RelativeLayout[] layouts, TextView[] titles,
            TextView[] contents, TextView[] extras,TextView[] dianquan, int[] ids, int[] titleIds) {

        // For each index, the layout with ids[i] must exist under rootView and contain the title,
        // content and vip child ids; titles get their fixed text here, and later binds only touch
        // the contents and visibility.
        for (int i = 0; i < layouts.length; ++i) {
            layouts[i] = (RelativeLayout) rootView.findViewById(ids[i]);
            titles[i] = (TextView) layouts[i].findViewById(R.id.order_detail_title_tv);
            contents[i] = (TextView) layouts[i].findViewById(R.id.order_detail_content_tv);
            extras[i] = (TextView) layouts[i].findViewById(R.id.order_detail_vip);
            titles[i].setText(titleIds[i]);
        }
    }

    /**
     * load the data from server
     */
    private void loadOrderDetail() {
        // The loading indicator is shown before the request. Both callbacks hide it only while the
        // activity is alive and not finishing; otherwise the result is dropped and orderData stays
        // as it was.
        showLoading();
        orderService.loadOrderDetail(orderId,
                new OrderApiClient.OrderDetailResultListener() {
                    @Override
                    public void onSuccess(OrderDetailData result) {
                        // 加载完展示数据
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            hideLoading();
                            // The field is replaced before bindOrderData, so every bind method
                            // reads the fresh order.
                            orderData = result;
                            bindOrderData();
                            // Ends the pull-to-refresh state, whether this load came from a pull
                            // or from onResume.
                            refreshScrollView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            hideLoading();
                            // On failure the previous orderData and views are kept, and only a
                            // toast is shown.
                            showToastRes(R.string.pub_get_data_fail_toast);
                            refreshScrollView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * @desc 调用取消订单接口
     * @param cancalorderId
     */
    private void cancelOrder(String cancalorderId) {
        // Sends the id through confirmOrderOperation. Success shows a toast, broadcasts and
        // finishes via onCancelSuccess; failure shows the server's message. Callbacks are ignored
        // once the activity is finishing.
        showLoading();
        orderService.confirmOrderOperation(cancalorderId, new OrderApiClient.SimpleOrderCallback() {

            @Override
            public void onSuccess() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    onCancelSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    showToast(errorMsg);
                }
            }
        });
    }

    /**
     * @Description 订单删除
     */
    private void deleteOrder(String orderId, String orderFlag) {
        // The flag is passed through unchanged; the confirmation dialog passes "1". Success
        // broadcasts and closes the screen without a toast.
        showLoading();
        orderService.submitOrderMessage(orderId, orderFlag, new OrderApiClient.MessageCallback() {
            @Override
            public void onSuccess(String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    finishWithBroadcast();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    showToast(errorMsg);
                }
            }
        });
    }

    /**
     * The call order is deliberate. bindStatus runs after bindButtons because statuses 07 and 09
     * hide the button bar again. bindAddress runs after bindOrderInfo and rewrites the row-3
     * title. The two apply methods run last so that their hiding wins over visibility set earlier.
     */
    private void bindOrderData() {
        if (orderData != null) {
            bindRedPackage();
            bindButtons();
            bindStatus();// 订单状态
            bindOrderInfo();
            bindAddress();
            bindPrices(); // 订单费用信息
            applyPickUpVisibility();
            applyOrderKindVisibility();
        }
    }

    /**
     * bindVisibility by ordetkind and httpOrder-type
     */
    private void applyOrderKindVisibility() {
        // For kind "2" the status time, the send-info area and the area2 row (logisticsLayouts[3])
        // are hidden, even if bindStatus just showed them.
        if ("2".equals(orderData.getOrderKind())) {
            holder.statusTime.setVisibility(View.GONE);
            holder.sendInfoArea.setVisibility(View.GONE);
            RelativeLayout redPackageLogister = (RelativeLayout) rootView.findViewById(R.id.order_info_area2);
            redPackageLogister.setVisibility(View.GONE);
        }

        // Kind "1" with type "10" hides the area2 row and the shipping cost row
        // (orderCostLayouts[1]).
        if ("1".equals(orderData.getOrderKind()) && "10".equals(orderData.getOrderType())) {
            RelativeLayout redPackage = (RelativeLayout) rootView.findViewById(R.id.order_info_area2);
            redPackage.setVisibility(View.GONE);
            holder.orderCostLayouts[1].setVisibility(View.GONE);
        }
    }

    /**
     * show the QR code entry for pick-up or scan orders
     */
    private void applyPickUpVisibility() {
        // Shown for pick-up orders (flag "1") or type "5". INVISIBLE rather than GONE keeps the
        // layout space, so the header does not shift between order types.
        if (orderData != null && ("1".equals(orderData.getPickUpFlag()) || "5".equals(orderData.getOrderType()))) {
            holder.qrLayout.setVisibility(View.VISIBLE);
            holder.qrImage.setVisibility(View.VISIBLE);
        } else {
            holder.qrLayout.setVisibility(View.INVISIBLE);
            holder.qrImage.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * bind share red package data
     */
    private void bindRedPackage(){
        // The icon needs both flag "1" and a non-empty share URL; when either is missing it is set
        // to GONE on every bind.
        if (orderData != null) {
            String hasRefPackage = orderData.getHasRedPackage();
            orderData.getTotaRedlAmount();
            String shareRedUrl = orderData.getShareRedUrl();
            if ("1".equals(hasRefPackage) && (!TextUtils.isEmpty(shareRedUrl))) {
                holder.redPackageView.setVisibility(View.VISIBLE);
            }else {
                holder.redPackageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定除退款外的所有价格信息
     */
    private void bindPrices() {
        // Fills the cost rows, store name and icon, and rebuilds the goods list and complaint row
        // from orderData.
        if (orderData == null) {
            return;
        }

        // 可立即抵用券
        if ("1".equals(orderData.getOrderKind()) && !"3".equals(orderData.getOrderType())) {
            if (TextUtils.isEmpty(orderData.getCardAmount()) ||
                    StringUtil.stringToDouble(orderData.getCardAmount(), 0) <= 0) {
                holder.orderCostLayouts[6].setVisibility(View.GONE);
            } else {
                holder.orderCostLayouts[6].setVisibility(View.VISIBLE);
                holder.orderCostValues[6].setText(getActivity().getString(R.string.app_money_rmb,
                        orderData.getCardAmount()));
            }
        } else {
            holder.orderCostLayouts[6].setVisibility(View.GONE);
        }
        // OrderUtil.formatRewardText combines the order amount with the diamond amount into the
        // text for row 0.
        holder.orderCostValues[0].setText(OrderUtil.
                formatRewardText(getActivity(),
                        orderData.getOrderAmount(), orderData.getDiamondAmount()));

        // The vip note under row 0 appears only when the saving parses to more than zero, and it
        // shows the saving through formatPrice2 inside order_vip_total.
        if (!TextUtils.isEmpty(orderData.getVipPriceSave()) && StringUtil.getDoubleFromStr(orderData.getVipPriceSave()) > 0) {
            holder.orderCostNotes[0].setVisibility(View.VISIBLE);
            holder.orderCostNotes[0].setText(String.format(getResources().getString(R.string.order_vip_total),
                    StringUtil.formatPrice2(orderData.getVipPriceSave())));
        } else {
            holder.orderCostNotes[0].setVisibility(View.GONE);
        }
        //运费
        if (!TextUtils.isEmpty(orderData.getShipChargeAmt())) {
            StringBuffer stringBuffer = new StringBuffer().append(getResources().getString(R.string.global_yuan));
            stringBuffer.append(priceFormat.format(Float.parseFloat(orderData.getShipChargeAmt())));
            holder.orderCostValues[1].setText(stringBuffer);
        }
        // Kind "2" or "3" orders and pick-up orders drop the shipping row. Nothing in this method
        // makes the row visible again.
        if ("2".equals(orderData.getOrderKind()) || "3".equals(orderData.getOrderKind())
                || "1".equals(orderData.getPickUpFlag())) {
            holder.orderCostLayouts[1].setVisibility(View.GONE);
        }
        //优惠
        StringBuffer stringBuffer1 = new StringBuffer();
        // The coupon row is always filled. stringToDouble falls back to 0, so an empty or
        // unparsable amount shows the yuan prefix with "0.00", while "12.5" shows "-" plus the
        // prefix and "12.50".
        if (StringUtil.stringToDouble(orderData.getCouponAmt(), 0) > 0) {
            stringBuffer1.append("-");
            stringBuffer1.append(getResources().getString(R.string.global_yuan));
            stringBuffer1.append(priceFormat.format(Float.parseFloat(orderData.getCouponAmt())));
        } else {
            stringBuffer1.append(getResources().getString(R.string.global_yuan));
            stringBuffer1.append("0.00");
        }
        holder.orderCostValues[2].setText(stringBuffer1);
        //优惠
        if (!TextUtils.isEmpty(orderData.getPromotionAmt())) {
            if (Float.parseFloat(orderData.getPromotionAmt()) > 0) {
                StringBuffer stringBuffer2 = new StringBuffer().append("-");
                stringBuffer2.append(getResources().getString(R.string.global_yuan));
                stringBuffer2.append(priceFormat.format(Float.parseFloat(orderData.getPromotionAmt())));
                holder.orderCostValues[3].setText(stringBuffer2);
            } else {
                holder.orderCostLayouts[3].setVisibility(View.GONE);
            }
        } else {
            holder.orderCostLayouts[3].setVisibility(View.GONE);
        }

        StringBuffer stringBuffer4 = new StringBuffer();
        // Row 5 follows the same pattern as the coupon: a positive order promotion amount is shown
        // with a leading "-", anything else shows the prefix with "0.00".
        if (StringUtil.stringToDouble(orderData.getOrderPromotionAmt(), 0) > 0) {
            stringBuffer4.append("-");
            stringBuffer4.append(getResources().getString(R.string.global_yuan));
            stringBuffer4.append(priceFormat.format(Float.parseFloat(orderData.getOrderPromotionAmt())));
        } else {
            stringBuffer4.append(getResources().getString(R.string.global_yuan));
            stringBuffer4.append("0.00");
        }
        holder.orderCostValues[5].setText(stringBuffer4);

        // When a diamond amount other than "0" exists, the total uses the same reward formatting
        // as the order amount; otherwise it is built with sized spans.
        String diamondFee = orderData.getDiamondAmount();
        if (!TextUtils.isEmpty(diamondFee) && !"0".equals(diamondFee)) {
            holder.orderCostValues[4].setText(OrderUtil.
                    formatRewardText(getActivity(),
                            orderData.getTotalAmt(), orderData.getDiamondAmount()));
        } else {
            // The formatted total is split at the dot. For a formatted text of "1234.50", totals
            // is {"1234", "50"}. The currency symbol gets the 22px size, "1234" gets 32px and
            // ".50" gets 24px.
            String[] totals = StringUtil.formatePrice(orderData.getTotalAmt()).split("\\.");
            SpannableStringBuilder spb = new SpannableStringBuilder(new StringBuilder(
                    getActivity().getString(R.string.renmingbi)));
            spb.setSpan(new AbsoluteSizeSpan(getActivity()
                            .getResources().
                                    getDimensionPixelSize(R.dimen.public_text_size_22px)),
                    0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (totals.length > 0) {
                spb.append(totals[0]);
                spb.setSpan(new AbsoluteSizeSpan(getActivity()
                                .getResources().
                                        getDimensionPixelSize(R.dimen.public_text_size_32px)),
                        1, spb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // preLen marks where the integer part ends, so the 24px span covers only the dot and
            // the decimals appended next.
            int preLen = spb.length();
            if (totals.length > 1) {
                spb.append(".").append(totals[1]);
                spb.setSpan(new AbsoluteSizeSpan(getActivity().getResources()
                                .getDimensionPixelSize(R.dimen.public_text_size_24px)), preLen,
                        spb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.orderCostValues[4].setText(spb);
        }
        // A store name passed in the arguments takes priority over the one in the order.
        if (!TextUtils.isEmpty(storeName)) {
            holder.storeNameText.setText(storeName);
        } else {
            holder.storeNameText.setText(orderData.getStoreName());
        }

        bindStoreIcon(orderData);

        //购买商品
        if (orderData.getOrderItems() == null || orderData.getOrderItems().size() <= 0) {
            holder.productInfoArea.setVisibility(View.GONE);
        } else {
            final List<GoodsModel> list = orderData.getOrderItems();
            // Cleared first so that a reload or pull-to-refresh replaces the rows instead of
            // appending duplicates.
            holder.productInfoArea.removeAllViews();

            if (list != null) {
                int size = list.size();
                holder.productInfoArea.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < size; i++) {
                    final GoodsModel goods = list.get(i);
                    View view = inflater.inflate(
                            R.layout.ordinary_order_details_goods_item_view, null);
                    ImageView goodsImage = (ImageView) view
                            .findViewById(R.id.im_goods);
                    TextView goodsName = (TextView) view
                            .findViewById(R.id.order_detail_title_tv);
                    TextView goodsAmount = (TextView) view
                            .findViewById(R.id.order_detail_content_tv);
                    TextView goodsNum = (TextView) view
                            .findViewById(R.id.order_detail_num);
                    TextView unpickFlag = (TextView) view
                            .findViewById(R.id.order_detail_unpick);
                    TextView unpickNum = (TextView) view
                            .findViewById(R.id.order_detail_unpick_num);

                    RelativeLayout bottomView = (RelativeLayout) view
                            .findViewById(R.id.bottom_view);
                    TextView goToApply = (TextView) view
                            .findViewById(R.id.go_to_apply);

                    // Refund status "0" shows the apply label and "1" shows the detail label; any
                    // other value, including empty, hides the bottom bar of the row.
                    final String refundStatus = goods.getRefundStatus();
                    if (TextUtils.isEmpty(refundStatus) || !("0".equals(refundStatus) || "1".equals(refundStatus))) {
                        bottomView.setVisibility(View.GONE);
                    } else {
                        bottomView.setVisibility(View.VISIBLE);
                        if ("0".equals(refundStatus)) {
                            goToApply.setText(getActivity().getString(R.string.want_to_apply_money));
                        } else if ("1".equals(refundStatus)) {
                            goToApply.setText(getActivity().getString(R.string.apply_detail));
                        }
                    }

                    goToApply.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status "0" opens the apply screen with a RefundHeader built from
                            // this item and the order. When the item's maximum refundable amount
                            // is not positive, only the refusal dialog is shown. Status "1" opens
                            // the apply history for the item's refund id.
                            if ("0".equals(refundStatus)) {
                                double amt = StringUtil.stringToDouble(goods.getMaxRefundAmout(), 0);
                                if (amt > 0) {
                                    Intent intent = new Intent(getActivity(), OrderApplyDetailActivity.class);
                                    RefundHeader refundHeader = new RefundHeader();
                                    refundHeader.setParams(goods, orderData);
                                    intent.putExtra("orderItemId", goods.getItemNo());
                                    intent.putExtra("params", refundHeader);
                                    intent.putExtra("fromOrder","0");
                                    getActivity().startActivity(intent);
                                } else {
                                    showRefuseDialog();
                                }
                            } else if ("1".equals(refundStatus)) {
                                Intent intent = new Intent(getActivity(), OrderApplyHistoryActivity.class);
                                intent.putExtra("orderItemId", goods.getItemNo());
                                intent.putExtra("applyRefundId", goods.getApplyRefundId());
                                getActivity().startActivity(intent);
                            }
                        }
                    });

                    // The quantity is appended to an empty buffer, so a null quantity shows as the
                    // text "null".
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("");
                    if (goods != null) {
                        goodsName.setText(goods.getCommdtyName());
                        buffer.append(goods.getQuantity());
                    }
                    goodsNum.setText(buffer);
                    // 购买价格：会员价标记为1时按会员价样式显示
                    if ("1".equals(goods.getVipPriceFlag()) && !TextUtils.isEmpty(goods.getPrice())) {
                        goodsAmount.setText(String.format(getResources().getString(R.string.cart_price_flag),
                                StringUtil.formatPrice2(goods.getPrice())));
                        getResources().getDrawable(R.mipmap.icon_vip_member);
                        goodsAmount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_vip_member, 0, 0, 0);
                    } else {
                        goodsAmount.setText(OrderUtil.
                                formatRewardText(getActivity(),
                                        goods.getPrice(), goods.getCloudDiamond()));
                    }

                    // 未提货
                    if (goods.getUnpickQty() != null && !TextUtils.isEmpty(goods.getUnpickQty()) && !"0".equals(goods.getUnpickQty())) {
                        unpickFlag.setVisibility(View.VISIBLE);
                        unpickNum.setVisibility(View.VISIBLE);
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(goods.getUnpickQty()).append(getResources().getString(R.string.act_myebuy_order_unpick));
                        unpickNum.setText(stringBuffer);
                    } else {
                        unpickFlag.setVisibility(View.GONE);
                        unpickNum.setVisibility(View.GONE);
                    }


                    String commImgUrl =goods.getNewImageUrl();
                    // Loads the item image asynchronously into the row's ImageView from the item's
                    // image URL.
                    Meteor.with(getContext()).loadImage(commImgUrl, goodsImage);
                    holder.productInfoArea.addView(view);
                    // The row was inflated without a parent, so it only receives LinearLayout
                    // params when addView generates defaults. That is why this cast comes after
                    // addView.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                    lp.setMargins(0, 0, 0, 0);

                    // Tapping a row opens the goods detail, except for kind "2" orders or type
                    // "10" orders, where the tap does nothing.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳到商品详情
                            if (getActivity() != null && !"2".equals(orderData.getOrderKind()) &&
                                    !"10".equals(orderData.getOrderType())) {
                                new IntentNavigator(getActivity()).gotoGoodsDetailDefaultShop(goods.getCommdtyCode());
                            }
                        }
                    });
                }
            }
            // When showComplaint is "1" and the kind is not "2", a complaint row of fixed height
            // (public_space_112px, full width) is appended after the goods rows.
            if ("1".equals(orderData.getShowComplaint()) && !"2".equals(orderData.getOrderKind())) {
                LinearLayout mComplaintLayout = (LinearLayout) inflater.inflate(
                        R.layout.order_detail_complaint_store, null);
                mComplaintLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        -1, getResources().getDimensionPixelSize(R.dimen.public_space_112px)));
                mComplaintLayout.findViewById(R.id.order_complaint).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getSuningActivity() == null || orderData == null) {
                            return;
                        }

                        // The chat is seeded with the first item's image, or an empty string when
                        // there are no items.
                        String sugImg = orderData.getOrderItems() == null || orderData.getOrderItems().size() <= 0 ?
                                "" : orderData.getOrderItems().get(0).getNewImageUrl();//product image

                        new IntentNavigator(getSuningActivity())
                                .openOrderChat(getSuningActivity(),
                                        orderId, orderData.getPayAmt(),
                                        orderData.getStatusShow(), sugImg, orderData.getOrderTime());
                    }

                });

                holder.productInfoArea.addView(mComplaintLayout);
            }
        }
    }


    /**
     * Casts the host to SuningActivity to reuse its dialog, with a single confirm button whose
     * listener does nothing beyond closing.
     */
    private void showRefuseDialog() {
        String confirmTxt = getActivity().getResources().getString(R.string.act_cart2_confirm);
        String imformTxt = getActivity().getResources().getString(R.string.order_unapply_for_money);
        ((SuningActivity) getActivity()).displayDialog("", imformTxt,
                false, "", null, confirmTxt, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    /**
     * 满足取消条件时调用取消订单接口
     */
    private void cancelIfAllowed() {
        // Needs a loaded order with a non-null item list. Cancelling further requires a non-empty
        // status and canCancel "1"; any other case shows order_cancel_refuse instead.
        if (orderData == null || orderData.getOrderItems() == null) {
            return;
        }

        String cancalorderId = orderData.getOrderId();
        String orderStatusCode = orderData.getStatus();
        String canCancel = orderData.getCanCancel();
        if (!TextUtils.isEmpty(orderStatusCode) && "1".equals(canCancel)) {
            showLoading();
            cancelOrder(cancalorderId);
        } else {
           showToastRes(R.string.order_cancel_refuse);
        }
    }

    /**
     * 普通订单取消或删除的二次确认(自定义样式的dialog)
     */
    private void showConfirmDialog(final String type, String message ) {
        // Builds a custom-styled two-button dialog. Type "del" uses the delete labels and runs
        // deleteOrder; any other type uses the cancel labels and runs cancelIfAllowed. Either way
        // the dialog is dismissed first.
        if (getActivity() == null) {
            return;
        }
        // The new dialog replaces the field, and the listeners below dismiss whatever the field
        // holds when they fire.
        dialog = new Dialog(getActivity(), R.style.alert_dialog);// 创建自定义样式dialog
        dialog.setContentView(R.layout.dialog_alert); // 设置布局
        dialog.setCanceledOnTouchOutside(true);// 设置可以触屏屏蔽
        Window window = dialog.getWindow();
        LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.CLIP_HORIZONTAL);
        TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
        LinearLayout llCancel = (LinearLayout) window.findViewById(R.id.ll_cancel);
        LinearLayout llSure = (LinearLayout) window.findViewById(R.id.ll_sure);
        TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
        tvContent.setText(message);
        tvSure.setTextColor(getResources().getColor(R.color.pub_color_FF7C33));
        if ("del".equals(type)) {
            tvCancel.setText(getResources().getString(R.string.order_delete_cancel));
            tvSure.setText(getResources().getString(R.string.order_delete_sure));
        } else {
            tvCancel.setText(getResources().getString(R.string.order_cancel_cancel));
            tvSure.setText(getResources().getString(R.string.order_cancel_sure));
        }

        llCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining records the cancelThinkAgain event.
                statisticsOnClick(EventCodes.cancelThinkAgain);
            }
        });

        llSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if ("del".equals(type)) {
                    // Delete always sends flag "1" with the id of the loaded order.
                    deleteOrder(orderData.getOrderId(), "1");
                } else {
                    cancelIfAllowed();
                }
                // The cancelFinalDecision event is recorded for both delete and cancel
                // confirmations.
                statisticsOnClick(EventCodes.cancelFinalDecision);
            }
        });
        // Width and height are applied to the window after the listeners are attached, so the
        // dialog spans the screen width and wraps its content.
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.show();
    }

    /**
     * Every case except the red package one first checks orderData and shows order_detail_false
     * when the order has not loaded yet.
     */
    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            //订单跟进
            case R.id.btn_order_status_follow:
                if (orderData == null) {
                    showToast(getResources().getString(R.string.order_detail_false));
                    break;
                }
                // Opens the follow-up screen with the whole loaded order.
                new IntentNavigator(getActivity()).
                        gotoOrderFollow(orderData);
                break;
            // 取消订单
            case R.id.btn_order_status_cancel:
                if (orderData == null) {
                    showToast(getResources().getString(R.string.order_detail_false));
                    break;
                }
                // 对话框
                String confirm = getResources().getString(R.string.order_cancel_content);
                showConfirmDialog("cancel",confirm);
                if("2".equals(orderData.getOrderKind())){
                    statisticsOnClick(EventCodes.cancelOrderPay);
                }else {
                    statisticsOnClick(EventCodes.cancelOrder);
                }

                break;
            // 删除订单
            case R.id.btn_order_status_delete:
                if (orderData == null) {
                    showToast(getResources().getString(R.string.order_detail_false));
                    break;
                }
                // Only opens the delete confirmation; the request runs from the dialog.
                String delete = getResources().getString(R.string.order_delete_content2);
                showConfirmDialog("del",delete);
                statisticsOnClick(EventCodes.cancelOrder);
                break;
            // 联系卖家
            case R.id.btn_order_status_reminder:
                if (orderData == null) {
                    showToast(getResources().getString(R.string.order_detail_false));
                    break;
                }
                // Status "06" offers to dial the courier's phone, with a message built from
                // order_dial_call and that number; any other status offers to dial the owner phone
                // with the generic contact texts.
                if ("06".equals(orderData.getStatus())) {
                    StringBuffer message = new StringBuffer();
                    message.append(getResources().
                            getString(R.string.order_dial_call)).append(orderData.getCourierTel());
                    FunctionUtil.dialdialog(getActivity(), orderData.getCourierTel(),
                            message.toString(), getString(R.string.app_dialog_cancel),
                            getString(R.string.app_dialog_confirm), "askDeliver");
                } else {
                    FunctionUtil.dialdialog(getActivity(), orderData.getWcOwnerTel(),
                            getString(R.string.order_dial_content), getString(R.string.order_dial_centact),
                            getString(R.string.order_dial_wait),"");
                }
                statisticsOnClick(EventCodes.contactCourier);
                break;
            case R.id.btn_pay:

                if (orderData == null) {
                    showToast(getResources().getString(R.string.order_detail_false));
                    break;
                }
                // contactStore opens the confirm-to-pay screen; the recorded event depends on
                // whether the kind is "2".
                contactStore(orderData);

                if ("2".equals(orderData.getOrderKind())) {
                    statisticsOnClick(EventCodes.pay);
                } else {
                    statisticsOnClick(EventCodes.payCancelOrder);
                }

                break;
            case R.id.red_package_view:
                if (orderData != null) {
                    // Opens the share URL in a web view. bindRedPackage only shows this icon when
                    // the URL is non-empty.
                    String shareRedUrl = orderData.getShareRedUrl();
                    new IntentNavigator(getActivity()).openWebView(shareRedUrl);
                }
                break;
            case R.id.send_info_area:
                if (orderData == null) {
                    showToast(getResources().getString(R.string.order_detail_false));
                    break;
                }
                // Opens the tracking detail for the loaded order with the "small_shop_order" tag
                // and records the orderStatus event.
                new IntentNavigator(getActivity()).gotoOrderFollowDetail(orderData, "small_shop_order");
                statisticsOnClick(EventCodes.orderStatus);

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the bar and four buttons, then shows each button whose flag is "1". The bar becomes
     * visible only if at least one button, including follow, was shown.
     */
    private void bindButtons() {
        holder.buttonLayout.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.reminderButton.setVisibility(View.GONE);
        if (orderData != null) {
            boolean buttonVisible = false;
            if ("1".equals(orderData.getCanCancel())) {
                holder.cancelButton.setVisibility(View.VISIBLE);
                buttonVisible = true;
            }
            if ("1".equals(orderData.getShowPay())) {
                holder.payButton.setVisibility(View.VISIBLE);
                buttonVisible = true;
            }
            if ("1".equals(orderData.getShowDelete())) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                buttonVisible = true;
            }
            if ("1".equals(orderData.getShowReminder())) {
                holder.reminderButton.setVisibility(View.VISIBLE);
                // The reminder label depends on status: "06" uses order_item_ask_deliver, any
                // other status uses order_item_ask.
                if ("06".equals(orderData.getStatus())) {
                    holder.reminderButton.setText(getResources().getString(R.string.order_item_ask_deliver));
                } else {
                    holder.reminderButton.setText(getResources().getString(R.string.order_item_ask));
                }
                buttonVisible = true;
            }
            // Follow-up is offered only when pay is hidden, cancel or reminder is shown, the
            // pick-up flag is "0" and the order type is "0", "1" or "2". For example a type "1"
            // delivery order with only cancel visible gets the follow button.
            if ((View.GONE == holder.payButton.getVisibility()) && ((View.VISIBLE == holder.cancelButton.getVisibility()
                    || View.VISIBLE == holder.reminderButton.getVisibility()))&&"0".equals(orderData.getPickUpFlag())
            &&("0".equals(orderData.getOrderType())||"1".equals(orderData.getOrderType())||"2".equals(orderData.getOrderType()))) {
                holder.followButton.setVisibility(View.VISIBLE);
                buttonVisible = true;
            }

            if (buttonVisible) {
                holder.buttonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Styles the status header and the pay/send time rows by status code. While orderData is null,
     * statusType stays empty, so only the final else branch runs.
     */
    private void bindStatus() {
        String statusType = "";
        StringBuilder sb = new StringBuilder();
        if (orderData != null){

            setDividerVisibility(View.VISIBLE);
            statusType = orderData.getStatus();
            OrderFollowBean nearTrailInfo = orderData
                    .getNearTrailInfo();
            // The delivery detail line is order_delivery_info followed by the latest trail
            // description when one exists.
            sb.append(getResources().getString(
                    R.string.order_delivery_info));

            if (nearTrailInfo != null && nearTrailInfo.getSerialDesc() !=null) {
                sb.append(nearTrailInfo.getSerialDesc());
            }
        }
        // 取消类订单状态
        if ("10".equalsIgnoreCase(statusType) || "01".equalsIgnoreCase(statusType) || "08".equalsIgnoreCase(statusType)
                || "12".equalsIgnoreCase(statusType) || "11".equalsIgnoreCase(statusType)) {
            holder.statusIcon.setVisibility(View.GONE);

            bindReturnItems("cancel");
            holder.statusText.setTextColor(getResources().getColor(R.color.pub_color_333333));
            holder.deliverDetail.setText(sb);

            // Statuses "01" and "11" hide both time rows, "10" and "12" keep only the pay-time
            // row, and "08" keeps both.
            if ("01".equalsIgnoreCase(statusType) || "11".equalsIgnoreCase(statusType)) {
                holder.logisticsLayouts[2].setVisibility(View.GONE);
                holder.logisticsLayouts[3].setVisibility(View.GONE);
            } else if("10".equalsIgnoreCase(statusType)||"12".equalsIgnoreCase(statusType)){
                holder.logisticsLayouts[2].setVisibility(View.VISIBLE);
                holder.logisticsLayouts[3].setVisibility(View.GONE);
            }else {
                holder.logisticsLayouts[2].setVisibility(View.VISIBLE);
                holder.logisticsLayouts[3].setVisibility(View.VISIBLE);
            }
            holder.statusTime.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
        } else if("00".equalsIgnoreCase(statusType)){
            holder.statusIcon.setVisibility(View.GONE);
            holder.statusText.setTextColor(getResources().getColor(R.color.pub_color_FF5B00));
            holder.logisticsLayouts[2].setVisibility(View.GONE);
            if (orderData != null) {
                if ("0".equals(orderData.getOrderType())) {
                    holder.logisticsLayouts[3].setVisibility(View.GONE);
                } else {
                    holder.logisticsLayouts[3].setVisibility(View.VISIBLE);
                }
            } else {
                holder.logisticsLayouts[3].setVisibility(View.VISIBLE);
            }
            //物流状态下方显示倒计时
            holder.statusTime.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.VISIBLE);

            // The remaining-time text is cut at markers from the act_myebuy_order_hour, _second
            // and _munite strings. Hours are the text before the last hour marker; minutes start
            // two characters after it and end at the second marker; seconds start one character
            // after that marker and end at the munite marker. Any part containing "-" becomes 0.
            if (orderData.getCancelLeftTime() != null) {
                String cutdownTime = orderData.getCancelLeftTime();
                String houre = cutdownTime.substring(0, cutdownTime.lastIndexOf(getResources().getString(R.string.act_myebuy_order_hour)));
                if (houre.contains("-"))
                    houre = "0";
                String min = cutdownTime.substring(cutdownTime.lastIndexOf(getResources().getString(R.string.act_myebuy_order_hour)) + 2, cutdownTime
                        .lastIndexOf(getResources().getString(R.string.act_myebuy_order_second)));
                if (min.contains("-"))
                    min = "0";
                String sec = cutdownTime.substring(cutdownTime.lastIndexOf(getResources().getString(R.string.act_myebuy_order_second)) + 1, cutdownTime
                        .lastIndexOf(getResources().getString(R.string.act_myebuy_order_munite)));
                if (sec.contains("-"))
                    sec = "0";

                // Each part must be a plain integer for Long.parseLong. The countdown gets the
                // three values and is only started when it is not already running.
                long[] times = {Long.parseLong(houre), Long.parseLong(min), Long.parseLong(sec)};
                holder.countdownView.setTimes(times);
                if (!holder.countdownView.isRunning()) {
                    holder.countdownView.run();
                }
            }

        }else if("02".equalsIgnoreCase(statusType)  ||
                "03".equalsIgnoreCase(statusType) || "04".equalsIgnoreCase(statusType)||"05".equalsIgnoreCase(statusType)){
            holder.statusTime.setVisibility(View.VISIBLE);
            if("1".equals(orderData.getPickUpFlag())){
                holder.statusTime.setText(getString(R.string.self_get_time));
                holder.payLaterLayout.setVisibility(View.GONE);
            }else{
                holder.statusTime.setText(getString(R.string.order_status_time_delevery));

                if("1".equals(orderData.getOrderKind())){
                    if("1".equals(orderData.getShowSlowRefund())){
                        holder.payLaterLayout.setVisibility(View.VISIBLE);
                    }else {
                        holder.payLaterLayout.setVisibility(View.GONE);
                    }
                    holder.payLaterText.setTextColor(getActivity().getResources().getColor(R.color.pub_color_999999));
                    holder.payLaterIcon.setBackgroundResource(R.mipmap.order_ziti_help);
                    holder.payLaterText.setText(getActivity().getResources().getString(R.string.pay_for_later));
                }
            }

            // The express time is appended in the highlight colour; a null time appends nothing.
            holder.statusTime.append(orderData.getExpressTime() == null ? "" : highlightText(orderData.getExpressTime()));
            holder.statusIcon.setVisibility(View.GONE);
            holder.sendInfoDivider.setVisibility(View.VISIBLE);
            holder.deliverDetail.setText(sb);
            holder.statusText.setTextColor(getResources().getColor(R.color.pub_color_FF7C33));
            holder.logisticsLayouts[2].setVisibility(View.VISIBLE);
            holder.logisticsLayouts[3].setVisibility(View.VISIBLE);
            holder.countdownView.setVisibility(View.GONE);
        } else if ("06".equalsIgnoreCase(statusType)) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.deliverDetail.setText(sb);
            holder.statusText.setTextColor(getResources().getColor(R.color.pub_color_FF5B00));
            holder.logisticsLayouts[2].setVisibility(View.VISIBLE);
            holder.logisticsLayouts[3].setVisibility(View.VISIBLE);

            holder.statusTime.setVisibility(View.VISIBLE);
            holder.statusTime.setText("");
            holder.statusTime.setText(getString(R.string.order_status_time_delevery));

            holder.statusTime.append(orderData.getExpressTime() == null ? "" : highlightText(orderData.getExpressTime()));
            holder.countdownView.setVisibility(View.GONE);

            //小店订单
            if ("1".equals(orderData.getOrderKind())) {
                if ("1".equals(orderData.getShowSlowRefund())) {
                    holder.payLaterLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.payLaterLayout.setVisibility(View.GONE);
                }
                holder.payLaterText.setTextColor(getActivity().getResources().getColor(R.color.pub_color_999999));
                holder.payLaterIcon.setBackgroundResource(R.mipmap.order_ziti_help);
                holder.payLaterText.setText(getActivity().getResources().getString(R.string.pay_for_later));
            }

        } else if ("07".equalsIgnoreCase(statusType) || "09".equalsIgnoreCase(statusType)) {
            holder.statusIcon.setVisibility(View.GONE);
            bindReturnItems("complete");
            holder.buttonLayout.setVisibility(View.GONE);

            holder.deliverDetail.setText(sb);
            holder.statusText.setTextColor(getResources().getColor(R.color.pub_color_84CE3B));
            holder.logisticsLayouts[2].setVisibility(View.VISIBLE);
            holder.logisticsLayouts[3].setVisibility(View.VISIBLE);
            holder.statusTime.setVisibility(View.VISIBLE);
            holder.statusTime.setText(getString(R.string.order_status_time_complete));

            holder.statusTime.append(orderData.getReceiptTime() == null ? "" : highlightText(orderData.getReceiptTime()));

            holder.countdownView.setVisibility(View.GONE);

            String expressEndTime = orderData.getExpressEndTime();//配送结束时间
            String receiptTime = orderData.getReceiptTime();//确认收货时间
            // For kind "1" orders where TimesUtils.compareTime(expressEndTime, receiptTime) is
            // true, the pay-later row switches to the overtime text, colour and icon; its
            // visibility still follows showSlowRefund.
            if ("1".equals(orderData.getOrderKind()) && TimesUtils.compareTime(expressEndTime, receiptTime)) {
                if ("1".equals(orderData.getShowSlowRefund())) {
                    holder.payLaterLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.payLaterLayout.setVisibility(View.GONE);
                }
                holder.payLaterText.setTextColor(getActivity().getResources().getColor(R.color.pub_color_FF5B00));
                holder.payLaterIcon.setBackgroundResource(R.mipmap.icon_pay_for_overtime);
                holder.payLaterText.setText(getActivity().getResources().getString(R.string.pay_for_overtime));
            }
        } else {
            // Unknown or empty statuses hide the divider and the send-info area.
            setDividerVisibility(View.GONE);
        }
    }

    /**
     * 处理退款信息
     * @param params
     */
    private void bindReturnItems( String params) {
        // A null return list leaves the refund section exactly as it was. An empty list hides it,
        // unless the status is "10" or "12". Otherwise the section is rebuilt.
        if (orderData.getReturnItems() == null) {
            return;
        } else if (orderData.getReturnItems().size() <= 0 &&
                !"10".equalsIgnoreCase(orderData.getStatus())
                && !"12".equalsIgnoreCase(orderData.getStatus())) {
            holder.drawbackInfo.setVisibility(View.GONE);
            holder.drawbackTitleLayout.setVisibility(View.GONE);
        } else {
            holder.drawbackInfo.setVisibility(View.VISIBLE);
            List<GoodsModel> list = orderData.getReturnItems();
            // Children are cleared so that a rebind does not stack rows; the title layout is added
            // back before the item rows so that it heads them.
            holder.drawbackInfo.removeAllViews();

            if (list != null) {
                int size = list.size();
                // Statuses "10" and "12" keep the refund section and title visible even with no
                // items; other statuses show them only when items exist.
                if("10".equalsIgnoreCase(orderData.getStatus())||
                        "12".equalsIgnoreCase(orderData.getStatus())){
                    holder.drawbackInfo.setVisibility(View.VISIBLE);
                    holder.drawbackTitleLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.drawbackInfo.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                    holder.drawbackTitleLayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                }
                // Refund step "00" shows the submitted text with the amount date; any other step
                // shows the completed text and hides the date.
                if ("00".equals(orderData.getRefundStep())) {
                    holder.drawbackTexts[0].setText(getResources().getString(R.string.order_drawback_apply_sub));
                    holder.drawbackTexts[2].setVisibility(View.VISIBLE);
                } else {
                    holder.drawbackTexts[0].setText(getResources().getString(R.string.order_drawback_complete));
                    holder.drawbackTexts[2].setVisibility(View.GONE);
                }
                // The refund amount is only rewritten when present and must be numeric for
                // Float.parseFloat; for example "30" becomes the yuan prefix plus "30.00".
                if (!TextUtils.isEmpty(orderData.getRefundMoney())) {
                    StringBuffer stringBuffer1 = new StringBuffer().append(getResources().getString(R.string.global_yuan));
                    stringBuffer1.append(priceFormat.format(Float.parseFloat(orderData.getRefundMoney())));
                    holder.drawbackTexts[1].setText(stringBuffer1);
                }
                // The finish time is visible only for step "01", but both time texts are rewritten
                // on every bind.
                if ("01".equals(orderData.getRefundStep())) {
                    holder.drawbackTexts[3].setVisibility(View.VISIBLE);
                } else {
                    holder.drawbackTexts[3].setVisibility(View.GONE);
                }
                StringBuffer stringBuffer2 = new StringBuffer().append(getResources().getString(R.string.order_drawback_finish_time)).append(orderData.getRefundFinishTime());
                holder.drawbackTexts[3].setText(stringBuffer2);
                StringBuffer stringBuffer3 = new StringBuffer().append(getResources().getString(R.string.order_drawback_apply_time)).append(orderData.getRefundTime());
                holder.drawbackTexts[4].setText(stringBuffer3);
                holder.drawbackInfo.addView(holder.drawbackTitleLayout);
                // Null entries are skipped; each remaining item becomes a row appended after the
                // title.
                for (int i = 0; i < size; i++) {
                    GoodsModel goods = list.get(i);
                    if (goods != null) {
                        addReturnItemView(goods, inflater,params);// 显示退货的全部商品明细
                    }
                }
            }
        }
    }

    /**
     * Inflates one returned-item row, appends it to the refund section and makes it open the goods
     * detail when tapped.
     */
    private void addReturnItemView(final GoodsModel goods,
                                   LayoutInflater inflater,String params) {
        View view = inflater.inflate(R.layout.order_details_goods_refuse_item_view, null);
        ImageView goodsImage = (ImageView) view.findViewById(R.id.im_goods);
        TextView goodsName = (TextView) view
                .findViewById(R.id.order_detail_title_tv);
        TextView goodsAmount = (TextView) view
                .findViewById(R.id.order_detail_content_tv);
        TextView refuseText = (TextView) view
                .findViewById(R.id.tv_order_refuse);
        TextView refuseNum = (TextView) view
                .findViewById(R.id.order_refuse_num);
        TextView orderUnit  = (TextView)view.findViewById(R.id.order_refuse_num_unit);

        if(goods != null){
            goodsName.setText(goods.getCommdtyName());
            // A "cancel" listing or an item status of "08" shows the whole-order refund label
            // without a count; otherwise the returned quantity is shown with its unit.
            if("cancel".equals(params) || "08".equals(goods.getItemStatus())){
                orderUnit.setText(getResources().getString(R.string.order_refuse_all));
                refuseText.setVisibility(View.GONE);
                refuseNum.setVisibility(View.GONE);
            }else {
                refuseText.setText(getResources().getString(R.string.completed_refuse_text));
                refuseNum.setText(goods.getReturnQty());
                orderUnit.setText(getResources().getString(R.string.order_refuse_unit));
                refuseText.setVisibility(View.VISIBLE);
                refuseNum.setVisibility(View.VISIBLE);
            }
            // The price is shown as the yuan prefix followed by the raw price string, without
            // passing through priceFormat.
            goodsAmount.setText(getResources().getString(R.string.global_yuan)+goods.getPrice());
            goodsAmount.setTextColor(getResources().getColor(R.color.pub_color_FF7C33));
            String commImgUrl = goods.getNewImageUrl() ;
            Meteor.with(getContext()).loadImage(commImgUrl, goodsImage);

            holder.drawbackInfo.addView(view);
            // The margins are set after addView for the same reason as in the goods rows: the row
            // only has LinearLayout params once it is added. The values are 4 pixels on the left,
            // right and bottom.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.setMargins(4, 0, 4, 4);

            //查看商品详情
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳到商品详情
                    new IntentNavigator(getActivity()).gotoGoodsDetailDefaultShop(goods.getCommdtyCode());
                }
            });
        }
    }

    /**
     * The divider and the send-info area are always toggled together.
     */
    private void setDividerVisibility(int visibility) {
        holder.sendInfoDivider.setVisibility(visibility);
        holder.sendInfoArea.setVisibility(visibility);
    }

    /**
     * populate order info panel
     */
    private void bindOrderInfo() {
        // Fills the status text and the five info values. Value 3 shows the receipt time for
        // statuses 07, 08 and 09, and the expected express time otherwise.
        if (getActivity() == null || orderData == null) {
            return;
        }

        // OrderStatusHelper derives the header text from the status, the pick-up flag and the
        // order.
        holder.statusText.setText(OrderStatusHelper.getOrderStatusText(orderData.getStatus(), orderData.getPickUpFlag(), orderData));
        holder.orderFlagTexts[0].setText(orderData.getOrderId());
        holder.orderFlagTexts[1].setText(orderData.getOrderTime());
        holder.orderFlagTexts[2].setText(orderData.getPayTime());
        if ("07".equalsIgnoreCase(orderData.getStatus()) || "08".equalsIgnoreCase(orderData.getStatus())
                || "09".equalsIgnoreCase(orderData.getStatus())) {//确认收货
            holder.orderFlagTexts[3].setText(orderData.getReceiptTime());
            // The title set here for completed orders can be replaced by bindAddress, which runs
            // afterwards and sets the row-3 title again for non-offline orders.
            if ("1".equals(orderData.getPickUpFlag())) {
                holder.orderInfoTexts[3].setText(getActivity().getResources()
                        .getString(R.string.order_selftget_time));
            } else {
                holder.orderInfoTexts[3].setText(getActivity().getResources()
                        .getString(R.string.order_send_time));
            }

        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getString(
                    R.string.order_status_time_expect)).append(
                    orderData.getExpressTime());
            holder.orderFlagTexts[3].setText(sb);
        }
        String payType = orderData.getPayTypeDesc();
        // For unpaid or cancelled-before-pay statuses ("00" or "01") on orders that are not type
        // "3", the pay type shows epp_wap_pay_prompt instead of the server's description.
        if (!"3".equals(orderData.getOrderType()) &&
                ("01".equalsIgnoreCase(orderData.getStatus()) || "00".equalsIgnoreCase(orderData.getStatus()))) {
            payType = getActivity().getResources().getString(R.string.epp_wap_pay_prompt);
        }
        holder.orderFlagTexts[4].setText(payType);

        //订单备注
        if(!TextUtils.isEmpty(orderData.getRemarkInfo())){
            holder.markLayout.setVisibility(View.VISIBLE);
            holder.markText.setText(orderData.getRemarkInfo());
        }else {
            holder.markLayout.setVisibility(View.GONE);
            holder.markText.setText(getResources().getString(R.string.no_remark));
        }
    }

    /**
     * @desc format payTime and status bar.
     */
    private SpannableString highlightText(String sourceText) {

        SpannableString orderPayTime = new SpannableString(sourceText);
        orderPayTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF7C33)), 0, sourceText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return orderPayTime;
    }

    /**
     * populate address panel depend on pickupFlag
     */
    private void bindAddress() {
        // Chooses one of three address panels: the store panel for offline-style orders, the
        // pick-up panel, or the delivery panel.
        if (orderData != null) {
            // Kind "2" orders, and kind "1" orders with type "10", hide the delivery and address
            // blocks. The store QR block with the store address and phone is shown only for types
            // 5, 6, 7 and 10.
            if ("2".equals(orderData.getOrderKind()) || ("1".equals(orderData.getOrderKind()) && "10".equals(orderData.getOrderType()))) {//线下订单信息处理
                holder.sendInfoLayout.setVisibility(View.GONE);
                holder.addressLayout.setVisibility(View.GONE);
                if("5".equals(orderData.getOrderType()) || "6".equals(orderData.getOrderType()) || "7".equals(orderData.getOrderType()) || "10".equals(orderData.getOrderType())){
                    holder.storeQrLayout.setVisibility(View.VISIBLE);
                    holder.storeAddressText.setText(orderData.getStoreAddress());
                    holder.storePhoneText.setText(orderData.getStorePhone());
                }

            } else {
                // The pick-up panel needs both flag "1" and pick-up info; a pick-up order without
                // that info falls through to the delivery panel.
                if ("1".equals(orderData.getPickUpFlag()) && orderData.getPickUpInfo() != null) {//自提订单信息处理
                    holder.zitiHelpIcon.setVisibility(View.VISIBLE);
                    holder.zitiHelpLayout.setVisibility(View.VISIBLE);
                    holder.sendInfoLayout.setVisibility(View.GONE);
                    holder.selfGetInfoLayout.setVisibility(View.VISIBLE);

                    deliveryAddressTitle.setText(getString(R.string.order_pickup_address));
                    holder.logicPeopleName.setText(orderData.getPickUpInfo().getReceiveName());
                    // The receiver phone is shown through OrderUtil.maskPhone rather than in full.
                    holder.peopleNum.setText(OrderUtil.maskPhone(orderData.getPickUpInfo().getReceiveTel()));
                    holder.selfGetAddress.setText(orderData.getPickUpInfo().getPickUpAddress());
                    holder.storePhone.setText(orderData.getPickUpInfo().getPickUpPhone());
                    holder.serverTime.setText(orderData.getExpressTime());
                    holder.orderInfoTexts[3].setText(R.string.order_pickup_time);
                } else {//配送信息
                    holder.sendInfoLayout.setVisibility(View.VISIBLE);
                    holder.selfGetInfoLayout.setVisibility(View.GONE);
                    deliveryAddressTitle.setText(getString(R.string.order_delivery_address));
                    holder.orderInfoTexts[3].setText(R.string.order_send_time);
                    // Without receiver info the delivery panel is shown but its contact and
                    // address texts keep their previous content.
                    if (orderData.getReceiverInfo() != null) {
                        OrderDetailReceiver receiverInfo = orderData.getReceiverInfo();
                        StringBuilder sb = new StringBuilder();

                        if (receiverInfo.getReceiveTel() != null) {
                            // Numbers accepted by FunctionUtil.checkingPhone keep the first three
                            // and the last four characters, with characters four to seven replaced
                            // by four asterisks; this requires at least eleven characters. Here
                            // the name is joined to the number without a space, while other
                            // numbers are joined with three spaces.
                            if (FunctionUtil.checkingPhone(receiverInfo.getReceiveTel())) // 是否是移动端电话
                                holder.contactText.setText(sb.append(receiverInfo.getReceiveName()).
                                        append(receiverInfo.getReceiveTel().substring(0, 3)).append("****").
                                        append(receiverInfo.getReceiveTel().substring(7, 11)));
                            else { //非移动端电话信息补全
                                holder.contactText.setText(sb.append(receiverInfo.getReceiveName()).
                                        append("   ").append(receiverInfo.getReceiveTel()));
                            }
                        } else {
                            holder.contactText.setText(sb.append(receiverInfo.getReceiveName()).append("   ").append(receiverInfo.getReceiveTel()));
                        }
                        // The address parts are concatenated with no separators, and each null
                        // part contributes an empty string.
                        StringBuffer address = new StringBuffer().append(receiverInfo.getProvinceName() == null ? "" : receiverInfo.getProvinceName()).append(
                                receiverInfo.getCityName() == null ? "" : receiverInfo.getCityName()).append(
                                receiverInfo.getDistrictName() == null ? "" : receiverInfo.getDistrictName()
                        ).append(receiverInfo.getTownName() == null ? "" : receiverInfo.getTownName()).
                                append(receiverInfo.getInterestPointName() == null ? "" : receiverInfo.getInterestPointName()).
                                append(receiverInfo.getDetailAddress() == null ? "" : receiverInfo.getDetailAddress());
                        holder.addressText.setText(address);
                    }
                }
            }
        }
    }


    /**
     * when order cancel success.
     */
    private void onCancelSuccess() {
        showToastRes( R.string.order_cancel_successed);
        finishWithBroadcast();
    }

    /**
     * Sends the "re_set_ordinary" broadcast through the activity and then finishes it; does
     * nothing if the fragment is detached.
     */
    private void finishWithBroadcast() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("re_set_ordinary");
        getActivity().sendBroadcast(intent);
        getActivity().finish();
    }
    /**
     * Kind "2" orders open confirm-to-pay with "3" and their order type; all other kinds pass two
     * empty strings.
     */
    private void contactStore(OrderDetailData orderDetailData) {
        if (getActivity() == null){
            return;
        }
        if ("2".equals(orderDetailData.getOrderKind())) {
            new IntentNavigator(getActivity()).gotoConfirmToPay(orderDetailData.getOrderId(),"3",orderDetailData.getOrderType());
        } else {
            new IntentNavigator(getActivity()).gotoConfirmToPay(orderDetailData.getOrderId(),"","");
        }
    }

    /**
     * Picks the store icon. For kind "1": pick-up uses self_get, type "10" uses pay and anything
     * else uses send. For kind "2": types 5, 6 and 7 each have their own offline icon and other
     * types use send. Every other kind uses send.
     */
    private void bindStoreIcon( OrderDetailData orderDetailData) {

        if (orderDetailData != null) {
            boolean isSendment = false;
            if ("1".equals(orderDetailData.getPickUpFlag())) {
                isSendment = true;
            }
            int icon = R.mipmap.icon_online_order_store_send;
            if ("1".equals(orderDetailData.getOrderKind())) {
                if (isSendment) {
                    icon = R.mipmap.icon_online_order_store_self_get;
                } else {
                    if ("10".equals(orderDetailData.getOrderType())) {
                        icon = R.mipmap.icon_online_order_store_pay;
                    } else {
                        icon = R.mipmap.icon_online_order_store_send;
                    }
                }
            }else if("2".equals(orderDetailData.getOrderKind())){
                if("5".equals(orderDetailData.getOrderType())){
                    icon = R.mipmap.icon_offline_order_store_qr_code;
                }else if("6".equals(orderDetailData.getOrderType())){
                    icon = R.mipmap.icon_offline_order_store_no_person;
                }else if("7".equals(orderDetailData.getOrderType())){
                    icon = R.mipmap.icon_offline_order_store_no_box;
                }else{
                    icon = R.mipmap.icon_online_order_store_send;
                }
            }else{
                icon = R.mipmap.icon_online_order_store_send;
            }
            holder.storeImage.setImageResource(icon);


        }

    }


}
