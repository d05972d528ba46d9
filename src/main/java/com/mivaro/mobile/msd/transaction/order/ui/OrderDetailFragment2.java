/*
 * Shows one order's detail screen and drives its actions. onCreateView inflates the layout, reads
 * the arguments and caches every child view in an OrderItemViewHolder. onResume then either binds
 * the order passed in the arguments or reloads it by id through OrderRequester. bindOrderData
 * fills the sections in a fixed order, and later steps overwrite some views that earlier ones set,
 * such as the footer and the delivery-time label. The package-level listener and callback classes
 * reach back into the package-private fields and methods to close dialogs, store results and
 * refresh.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.TimeTextView;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.transaction.order.callback.OrderRequester;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.FloorScrollView;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.PullToRefreshScrollView;
import com.mivaro.mobile.msd.transaction.order.model.GoodsModel;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailReceiver;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderDialogs;
import com.mivaro.mobile.msd.transaction.order.util.OrderStatusText;
import com.mivaro.mobile.msd.transaction.paytool.controller.PayController;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单详情界面 Fragment
 */
public class OrderDetailFragment2 extends BaseFragment2 implements
		View.OnClickListener {

	/**
	 * Row container ids for the order info block, paired by index with the titles in
	 * ORDER_PRICE_IDS_C. The ids are not in numeric order: index 2 is area4 and index 3 is area2.
	 * Code that indexes priceLayouts, quantityTexts or sizeTexts follows this array's order.
	 */
	private static final int[] ORDER_PRICE_IDS_A = {R.id.order_info_area0, R.id.order_info_area1, R.id.order_info_area4, R.id.order_info_area2, R.id.order_info_area3};
	/**
	 * Row container ids for the price breakdown, paired by index with ORDER_INFO_IDS_D.
	 * bindAmounts writes rows 0 to 5 in this order, so row 2 is cost_area4 and row 5 is
	 * cost_area5.
	 */
	private static final int[] ORDER_INFO_IDS_B = {R.id.order_cost_area0, R.id.order_cost_area1, R.id.order_cost_area4, R.id.order_cost_area2, R.id.order_cost_area3, R.id.order_cost_area5};
	private static final int[] ORDER_HEADER_IDS = {R.id.order_detail_logistics_0, R.id.order_detail_logistics_1, R.id.order_detail_logistics_2};
	/**
	 * Refund text ids that bindRefundViews copies into priceTexts in this order. Index i of
	 * priceTexts is the i-th id here, and bindReturnItems relies on that when it fills the title,
	 * amount and time lines.
	 */
	private static final int[] REFUND_TEXT_IDS = {R.id.tv_drawback_status, R.id.tv_drawback_jine, R.id.tv_drawback_jine_date, R.id.tv_drawback_time, R.id.tv_apply_time};
	private static final int[] ORDER_FOOTER_IDS = {R.id.order_detail_flg_0, R.id.order_detail_flg_1};
	/**
	 * String resources used as fixed row titles. bindRowViews sets each one on the title view of
	 * the row with the same index.
	 */
	private static final int[] ORDER_PRICE_IDS_C = {R.string.ordername, R.string.order_item_time, R.string.order_pay_time, R.string.order_send_time, R.string.pay_type};
	private static final int[] ORDER_INFO_IDS_D = {R.string.shopping_total_1, R.string.shopping_total_2, R.string.shopping_total_4, R.string.shopping_total_3, R.string.should_pay_order_money, R.string.goods_coupon};

	/**
	 * 订单服务层
	 */
	private OrderRequester orderService = SuningApplication.getInstance().getOrderService();
	/**
	 * 当前订单编号
	 */
	private String orderId;
	/**
	 * 当前订单详情数据
	 */
	OrderDetailData orderDetail;
	/**
	 * Store name from the arguments. When it is non-empty, bindAmounts shows it instead of the
	 * store name in the order data.
	 */
	private String storeName;
	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader;

	private String defaultStatus = "0";

	/**
	 * 确认弹框
	 */
	Dialog dialog;

	/**
	 * Section title above the receiver or pickup details. bindReceiverInfo switches its text
	 * between the delivery title and the self-pickup title.
	 */
	private TextView deliveryTitle;

	/**
	 * 数字格式化模式
	 */
	String amountPattern = "###,###,##0.00";
	/**
	 * Formats money values after Float.parseFloat, with grouping commas and always two decimals.
	 * For example, 1234.5 becomes "1,234.50" and 0.5 becomes "0.50".
	 */
	DecimalFormat decimalFormat = new DecimalFormat(amountPattern);

	/**
	 * 填充器实例
	 */
	private LayoutInflater inflater;

	/**
	 * 当前Fragment根视图
	 */
	private View rootView;
	/**
	 * 关键视图引用
	 */
	// 订单详情滚动视图
	private FloorScrollView floorScrollView;
	/**
	 * Package-private so that OrderDetailLoadCallback can end the refresh animation after each
	 * load, whether it succeeded or failed.
	 */
	PullToRefreshScrollView pullToRefresh;
	/**
	 * Wrapper layout that initViews inflates and adds to the scroll view. Most section views are
	 * looked up inside it rather than in rootView.
	 */
	private LinearLayout floorContainer;
	// 订单信息视图持有者（对应信息层）
	public OrderItemViewHolder viewHolder;
	/**
	 * True until the first onResume. It lets that first resume show the order passed in the
	 * arguments without a network call.
	 */
	private boolean firstLoad = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the fragment still holds an old root view, that view is detached from its former
		// parent before a new tree is inflated and assigned.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		rootView = inflater.inflate(R.layout.transaction_order_detail, container, false);
		// Must be stored before initViews, which inflates the floor container with it. bindAmounts
		// and addReturnItemView reuse it later to inflate rows.
		this.inflater = inflater;
		// 3. 加载页面参数
		loadArguments();
		// 4. 初始化布局视图控件
		initViews();

		return rootView;
	}

	public String orderState;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();

		// A missing order, or any resume after the first, reloads from the server. Only the first
		// resume that has an order from the arguments binds it directly. For example, coming back
		// from the payment page always triggers a reload.
		if (null == orderDetail || !firstLoad) {
			// 5. 加载服务器数据
			refreshOrderDetail();
		} else {
			firstLoad = false;
			// 7. 绑定订单数据
			bindOrderData();
		}

	}

	/**
	 * 加载启动参数（订单编号、店铺名称等）
	 */
	private void loadArguments() {
		// Without a host activity nothing is read, so imageLoader and orderId stay null. Without
		// arguments the activity is finished rather than showing an empty page.
		if (getActivity() != null) {
			if (getArguments() == null) {
				getActivity().finish();
				return;
			}
		} else {
			return;
		}

		// 5.1 初始化图片加载器
		imageLoader = new ImageLoader(getActivity(), R.drawable.ebuy_logo);
		Bundle mArguments = getArguments();
		// The serialized order may be absent. In that case orderDetail stays null and onResume
		// loads the order by orderId.
		orderDetail = (OrderDetailData) mArguments
				.getSerializable("order_details");
		orderId = mArguments.getString("orderId");

		storeName = mArguments.getString("storeName");

		// Falls back to "" when the argument is missing or empty, so orderState is never null
		// after this point.
		orderState = TextUtils.isEmpty(mArguments.getString("orderState")) ? ""
				: mArguments.getString("orderState");

	}

	/**
	 * 初始化布局视图控件
	 */
	private void initViews() {
		// The holder is created first because every lookup below stores into it. Its arrays must
		// already be allocated, because bindRowViews and bindRefundViews fill them by index.
		viewHolder = new OrderItemViewHolder(this);
		// 1. 获取头部
		viewHolder.headerLayout = (LinearLayout) rootView
				.findViewById(R.id.legal_bar);
		// 2. 获取主体控件
		pullToRefresh = (PullToRefreshScrollView) rootView
				.findViewById(R.id.pull_refresh_scrollview);
		// 3. 加载主体滚轮
		floorScrollView = (FloorScrollView) pullToRefresh.getRefreshableView();
		// Inflated with a null parent, so the layout's root attributes are dropped. The scroll
		// view supplies its own default params when the layout is added.
		floorContainer = (LinearLayout) inflater.inflate(
				R.layout.transaction_order_detail_wrapper, null);
		floorScrollView.addView(floorContainer);
		// 3.1 滚轮开关处理
		floorScrollView.setPullListener(new ScrollChangeListener(this));
		// 3.2 箭头
		viewHolder.arrowImage = (ImageView) rootView
				.findViewById(R.id.detail_bar_cashback_arrow);
		// The arrow's click is handled in onClick, which opens the share URL. bindRedPackage
		// decides whether the arrow is visible.
		viewHolder.arrowImage.setOnClickListener(this);
		// 3.3 商品信息区域
		viewHolder.bodyLayout = (LinearLayout) floorContainer
				.findViewById(R.id.info_body);
		viewHolder.rightLayout = (RelativeLayout) floorContainer
				.findViewById(R.id.trailLayout);
		viewHolder.divider = floorContainer.findViewById(R.id.info_divider);
		viewHolder.leftLayout = (LinearLayout) floorContainer
				.findViewById(R.id.refundInfoView);
		viewHolder.centerLayout = (LinearLayout) floorContainer
				.findViewById(R.id.info_cross);
		viewHolder.buttonLayout = (LinearLayout) floorContainer
				.findViewById(R.id.refundButtonView);
		viewHolder.iconImage = (ImageView) floorContainer
				.findViewById(R.id.info_icon);
		viewHolder.titleText = (TextView) floorContainer
				.findViewById(R.id.info_title);
		viewHolder.subtitleText = (TextView) floorContainer
				.findViewById(R.id.info_subtitle);
		viewHolder.countdownView = (TimeTextView) floorContainer
				.findViewById(R.id.info_countdown);
		viewHolder.avatarImage = (ImageView) floorContainer
				.findViewById(R.id.info_avatar);
		viewHolder.topLayout = (RelativeLayout) floorContainer
				.findViewById(R.id.trailMessage);
		// The avatar and the top area start visible, and both open the order id dialog.
		viewHolder.avatarImage.setVisibility(View.VISIBLE);
		viewHolder.topLayout.setVisibility(View.VISIBLE);
		viewHolder.footerLayout = (LinearLayout) rootView
				.findViewById(R.id.detail_bar);
		// 1.1 地址区域
		deliveryTitle = (TextView) floorContainer
				.findViewById(R.id.delivery_title);
		viewHolder.noteText = (TextView) floorContainer
				.findViewById(R.id.info_note);

		// 2. 绑定订单信息区
		bindRowViews(viewHolder.priceLayouts, viewHolder.quantityTexts,
				viewHolder.sizeTexts, null, ORDER_PRICE_IDS_A,
				ORDER_PRICE_IDS_C);
		// 3. 绑定地址区
		viewHolder.deliveryText = (TextView) floorContainer
				.findViewById(R.id.delivery_info);
		viewHolder.countText = (TextView) floorContainer
				.findViewById(R.id.product_count);
		// 4. 绑定价格明细区
		bindRowViews(viewHolder.rowLayouts, viewHolder.colorTexts,
				viewHolder.brandTexts, viewHolder.tagTexts, ORDER_INFO_IDS_B,
				ORDER_INFO_IDS_D);
		// 4.1 绑定售后退款详情
		bindRefundViews();

		// 5. 绑定底部操作按钮
		viewHolder.hintText = (TextView) rootView
				.findViewById(R.id.btnCancelOrder);
		viewHolder.orderNoText = (TextView) rootView
				.findViewById(R.id.btnCancelOrder1);
		viewHolder.orderAmountText = (TextView) rootView
				.findViewById(R.id.btnDeleteOrder);
		viewHolder.payText = (TextView) rootView.findViewById(R.id.btnPayOrder);
		// 6. 绑定底部备注区
		viewHolder.bottomLayout = (LinearLayout) floorContainer
				.findViewById(R.id.info_status_bar);
		// 6.1 底部备注信息
		viewHolder.statusText = (TextView) floorContainer
				.findViewById(R.id.info_status);
		viewHolder.countdownLabel = (TextView) floorContainer
				.findViewById(R.id.tv_store_name);
		// Kept INVISIBLE rather than GONE, so it still takes up its space. bindAmounts later sets
		// its text without changing its visibility.
		viewHolder.countdownLabel.setVisibility(View.INVISIBLE);

		// 7. 设置按钮事件
		viewHolder.footerLayout.setVisibility(View.GONE);
		// All four footer buttons go to this fragment's onClick, which tells them apart by view
		// id. The ids do not match the holder names: orderNoText is btnCancelOrder1 and is handled
		// as payment, and payText is btnPayOrder and is handled as a phone call.
		viewHolder.hintText.setOnClickListener(this);
		viewHolder.orderNoText.setOnClickListener(this);
		viewHolder.orderAmountText.setOnClickListener(this);
		viewHolder.payText.setOnClickListener(this);

		// 配送轨迹
		viewHolder.rightLayout.setOnClickListener(this);
		viewHolder.thumbImage = (ImageView) floorContainer
				.findViewById(R.id.info_thumb);
		viewHolder.actionLayout = (RelativeLayout) floorContainer
				.findViewById(R.id.action_container);
		// The thumbnail and the action area both open ImagePreviewDialog. The avatar and the top
		// area open the order id dialog through two separate listener classes.
		viewHolder.thumbImage.setOnClickListener(new ServiceDialogClickListener(this));
		viewHolder.actionLayout.setOnClickListener(new ContactClickListener(this));
		viewHolder.avatarImage.setOnClickListener(new OrderIdDialogClickListener(this));
		viewHolder.topLayout.setOnClickListener(new OrderIdDialogClickListenerAlt(this));
		viewHolder.productLayout = (LinearLayout) floorContainer
				.findViewById(R.id.productInfoLayout);
		viewHolder.extraLayout = (LinearLayout) floorContainer
				.findViewById(R.id.preorderinfo);
		// In the pickup case, bindReceiverInfo fills these text views as follows: tipText gets the
		// receiver name, moreText the masked phone and priceLabel the pickup address.
		// pickupPhoneText gets the pickup phone and expressTimeText the express time.
		viewHolder.tipText = (TextView) floorContainer
				.findViewById(R.id.pickupName);
		viewHolder.moreText = (TextView) floorContainer
				.findViewById(R.id.pickupMobile);
		viewHolder.priceLabel = (TextView) floorContainer
				.findViewById(R.id.pickupAddress);
		viewHolder.pickupPhoneText = (TextView) floorContainer
				.findViewById(R.id.rest_address_content);
		viewHolder.expressTimeText = (TextView) floorContainer
				.findViewById(R.id.star_content);

		// 5. 下拉刷新订单详情数据
		pullToRefresh.setOnRefreshListener(new PullRefreshListener(this));
	}

	/**
	 * 绑定售后退款信息视图
	 */
	private void bindRefundViews() {
		// Fills priceTexts by index from REFUND_TEXT_IDS, so priceTexts needs at least five slots.
		for (int i = 0; i < REFUND_TEXT_IDS.length; i++) {
			int id = REFUND_TEXT_IDS[i];
			viewHolder.priceTexts[i] = (TextView) floorContainer.findViewById(id);
		}
	}

	/**
	 * 绑定数据项视图
	 * 
	 * @param layouts
	 *            存放控件的容器
	 * @param brands
	 *            存放标题描述的控件
	 * @param sizes
	 *            存放内容描述的控件
	 * @param colors
	 *            附加控件（未使用）
	 * @param layoutIds
	 *            容器布局ID
	 * @param titleIds
	 *            标题ID
	 */
	private void bindRowViews(RelativeLayout[] layouts, TextView[] brands,
			TextView[] sizes, TextView[] colors, int[] layoutIds, int[] titleIds) {
		// Loops over the holder array's length, so both id arrays must be at least that long. Row
		// i is found in rootView by layoutIds[i]. Its two text views are found by item ids that
		// every row shares, so those lookups must be made inside the row and not in rootView.
		for (int i = 0; i < layouts.length; i++) {
			int layoutId = layoutIds[i];
			int titleId = titleIds[i];
			layouts[i] = (RelativeLayout) rootView.findViewById(layoutId);
			brands[i] = (TextView) layouts[i]
					.findViewById(R.id.item_product_name);
			sizes[i] = (TextView) layouts[i]
					.findViewById(R.id.item_product_price);
			// setText receives an int, so titleIds must hold string resource ids.
			brands[i].setText(titleId);
		}
	}

	/**
	 * 刷新订单详情数据
	 */
	final void refreshOrderDetail() {
		// Shows the loading view before the request, and OrderDetailLoadCallback hides it, stores
		// the result and rebinds. The request uses orderId from the arguments, not the id inside
		// orderDetail.
		showLoading();
		orderService.loadOrderDetail(orderId, new OrderDetailLoadCallback(
				this));
	}

	/**
	 * 请求取消订单
	 *
	 * @param orderId
	 *            订单号
	 */
	private void cancelOrderById(String orderId) {
		showLoading();
		// CancelOrderCallback hides the loading view. On success it toasts and finishes the page
		// with a broadcast.
		orderService.cancelOrder(orderId, new CancelOrderCallback(this));
	}

	/**
	 * 请求删除已取消订单
	 *
	 * @param orderId
	 *            订单号
	 */
	void deleteOrderById(String orderId, String status) {
		showLoading();
		// Deletion goes through queryOrderStatus with the given status string, and
		// DialogConfirmListener passes "1". DeleteOrderCallback closes the page on success and
		// toasts the server message on failure.
		orderService.queryOrderStatus(orderId, status,
				new DeleteOrderCallback(this));
	}

	final void bindOrderData() {
		// The order of these calls matters. For statuses 07 and 09, bindOrderStatus hides the
		// footer that bindActionButtons may have just shown. bindReceiverInfo replaces the
		// quantityTexts[3] label that bindOrderTimes set.
		if (orderDetail != null) {

			bindRedPackage();
			bindActionButtons();
			bindOrderStatus();
			bindOrderTimes();
			bindReceiverInfo();
			bindAmounts();
		}
	}

	/**
	 * 绑定红包角标
	 */
	private void bindRedPackage() {
		if (orderDetail != null) {
			String hasRedpackage = orderDetail.getHasRedPackage();
			String totaRedlAmount = orderDetail.getTotaRedlAmount();
			String shareRedUrl = orderDetail.getShareRedUrl();
			// The arrow appears only when the flag is "1" and a share URL exists. Any other case
			// hides it, so a refresh that drops the red packet removes the arrow.
			if ("1".equals(hasRedpackage) && !TextUtils.isEmpty(shareRedUrl)) {
				viewHolder.arrowImage.setVisibility(View.VISIBLE);
			} else {
				viewHolder.arrowImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 绑定订单价格
	 */
	private void bindAmounts() {
		// 5. 更新价格列表数据
		if (orderDetail != null) {
			// Rows 0 and 4 always get text from OrderDialogs.formatPriceText, which receives the
			// amount and the diamond amount together. Rows 2, 3 and 5 are shown with a leading
			// minus, and only when their parsed value is above zero.
			viewHolder.brandTexts[0].setText(OrderDialogs.formatPriceText(
					getActivity(), orderDetail.getOrderAmount(),
					orderDetail.getDiamondAmount()));
			// The shipping text is set only for a non-empty value. An empty value leaves whatever
			// text the row already had.
			if (!TextUtils.isEmpty(orderDetail.getShipChargeAmt())) {
				StringBuffer shipAmt = new StringBuffer();
				shipAmt.append(getResources().getString(R.string.price))
						.append(decimalFormat.format(Float
								.parseFloat(orderDetail.getShipChargeAmt())));
				viewHolder.brandTexts[1].setText(shipAmt);
			}

			if (!TextUtils.isEmpty(orderDetail.getCouponAmt())) {
				// For example, a coupon of "12.5" becomes "-", then the price string, then
				// "12.50". A value of "0", or an empty value, hides the row instead.
				if (Float.parseFloat(orderDetail.getCouponAmt()) > 0) {
					StringBuffer couponAmt = new StringBuffer();
					couponAmt
							.append("-")
							.append(getResources().getString(R.string.price))
							.append(decimalFormat.format(Float
									.parseFloat(orderDetail.getCouponAmt())));
					viewHolder.brandTexts[2].setText(couponAmt);
				} else {
					viewHolder.rowLayouts[2].setVisibility(View.GONE);
				}
			} else {
				viewHolder.rowLayouts[2].setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(orderDetail.getPromotionAmt())) {
				if (Float.parseFloat(orderDetail.getPromotionAmt()) > 0) {
					StringBuffer promotionAmt = new StringBuffer();
					promotionAmt
							.append("-")
							.append(getResources().getString(R.string.price))
							.append(decimalFormat.format(Float
									.parseFloat(orderDetail.getPromotionAmt())));
					viewHolder.brandTexts[3].setText(promotionAmt);
				} else {
					viewHolder.rowLayouts[3].setVisibility(View.GONE);
				}
			} else {
				viewHolder.rowLayouts[3].setVisibility(View.GONE);
			}
			// The order-level promotion goes into row 5 and follows the same rule of showing only
			// positive values.
			if (!TextUtils.isEmpty(orderDetail.getOrderPromotionAmt())) {
				if (Float.parseFloat(orderDetail.getOrderPromotionAmt()) > 0) {
					StringBuffer sb = new StringBuffer();
					sb.append("-").append(getResources().getString(R.string.price))
							.append(decimalFormat.format(Float.parseFloat(orderDetail.getOrderPromotionAmt())));
					viewHolder.brandTexts[5].setText(sb);
				} else {
					viewHolder.rowLayouts[5].setVisibility(View.GONE);
				}
			} else {
				viewHolder.rowLayouts[5].setVisibility(View.GONE);
			}

			viewHolder.brandTexts[4].setText(OrderDialogs.formatPriceText(
					getActivity(), orderDetail.getPayAmt(),
					orderDetail.getDiamondAmount()));
			// The store name from the arguments takes precedence. countdownLabel is the
			// tv_store_name view.
			if (!TextUtils.isEmpty(storeName)) {
				viewHolder.countdownLabel.setText(storeName);
			} else {
				viewHolder.countdownLabel.setText(orderDetail.getStoreName());
			}
			// The goods list is rebuilt on each bind. removeAllViews drops the rows from a
			// previous refresh so they are not duplicated.
			if (orderDetail.getOrderItems() != null
					&& orderDetail.getOrderItems().size() > 0) {
				List<GoodsModel> goodList = orderDetail.getOrderItems();
				// 移除旧订单数据
				viewHolder.bodyLayout.removeAllViews();
				// 加载商品列表
				int length = goodList.size();
				viewHolder.bodyLayout.setVisibility(length > 0 ? View.VISIBLE
						: View.GONE);
				GoodsModel good;
				View row; // 父布局
				ImageView thumb; // 缩略图
				TextView title; // 标题
				TextView seller; // 价格
				TextView count; // 商品数量
				TextView noPickTag;
				TextView count1; // 未提货数量
				for (int i = 0; i < length; i++) {
					good = goodList.get(i);
					// Each item gets a freshly inflated row with no parent. Its views are found
					// inside that row, because every row uses the same ids.
					row = inflater.inflate(R.layout.transaction_order_item_wrapper,
							null);
					thumb = (ImageView) row.findViewById(R.id.item_product_image);
					title = (TextView) row.findViewById(R.id.item_product_name);
					seller = (TextView) row.findViewById(R.id.item_product_price);
					count = (TextView) row.findViewById(R.id.item_product_count);
					noPickTag = (TextView) row.findViewById(R.id.tv_notpickup);
					count1 = (TextView) row.findViewById(R.id.tv_notpickupcount);
					StringBuffer sbCount = new StringBuffer();
					// Starting from "" keeps the count text empty when the item is null.
					sbCount.append("");
					if (good != null) {
						title.setText(good.getCommdtyName());
						sbCount.append(good.getQuantity());
					}
					count.setText(sbCount);
					seller.setText(OrderDialogs.formatPriceText(getActivity(),
							good.getPrice(), good.getCloudDiamond()));
					// The unpicked count is shown only for a non-empty value other than "0". For
					// example, "2" is shown as "2" followed by the all_un_pick text.
					if (good.getUnpickQty() != null
							&& !TextUtils.isEmpty(good.getUnpickQty())
							&& !"0".equals(good.getUnpickQty())) {
						noPickTag.setVisibility(View.VISIBLE);
						count1.setVisibility(View.VISIBLE);
						count1.setText(new StringBuffer().append(good.getUnpickQty()).append(getResources().getString(R.string.all_un_pick)));
					} else {
						noPickTag.setVisibility(View.GONE);
						count1.setVisibility(View.GONE);
					}
					// 加载缩略图
					imageLoader.loadImage(good.getImageUrl(), thumb);
					viewHolder.bodyLayout.addView(row);
					// A row inflated without a parent gets its LinearLayout.LayoutParams only from
					// addView, which is why this cast and setMargins must come after addView.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) row
							.getLayoutParams();
					params.setMargins(0, 0, 0, 0);
					// Each row gets its own listener, which holds that row's GoodsModel.
					row.setOnClickListener(new OrderItemClickListener(this, good));
				}
				// 加载投诉条目
				if ("1".equals(orderDetail.getShowComplaint())) {
					// Appended after all goods rows, and only when showComplaint is "1". Because
					// it is also inflated without a parent, it is given explicit full width and
					// the pub_dimen_45 height.
					LinearLayout complaint = (LinearLayout) inflater.inflate(
							R.layout.transaction_order_item_complaint, null);
					complaint.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, getResources()
									.getDimensionPixelSize(R.dimen.pub_dimen_45)));
					complaint.findViewById(R.id.complaintBack)
							.setOnClickListener(new ComplaintClickListener(this));
					viewHolder.bodyLayout.addView(complaint);
				}
			} else {
				// With no items the whole goods area is hidden, and rows from an earlier bind stay
				// in it, invisible.
				viewHolder.bodyLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 发起取消订单请求
	 */
	final void requestCancelOrder() {
		// Cancelling needs a non-null item list, a non-empty status and canCancel "1". Otherwise
		// the status error toast is shown. If orderDetail or its item list is null, nothing
		// happens at all.
		if (orderDetail != null) {
			if (orderDetail.getOrderItems() != null) {
				String orderId = orderDetail.getOrderId();
				String orderStatus = orderDetail.getStatus();
				String isCancel = orderDetail.getCanCancel();
				// 订单状态码不能为空，且可以取消标志符为“1”才能取消
				if (!TextUtils.isEmpty(orderStatus) && "1".equals(isCancel)) {
					showLoading();
					cancelOrderById(orderId);
				} else {
					showToastRes(R.string.transaction_order_detail_note_order_status_err);
				}
			}
		}
	}

	/**
	 * 弹出确认框
	 */
	private void showConfirmDialog(String status, String note) {
		// Each call builds a new Dialog and replaces the dialog field, which DialogCloseListener
		// and DialogConfirmListener later dismiss.
		if (getActivity() != null) {
			dialog = new Dialog(getActivity(), R.style.dialog);
			// Must run before the findViewById calls on the window below, because they search this
			// content.
			dialog.setContentView(R.layout.pub_dialog);
			dialog.setCanceledOnTouchOutside(true);
			// 获取Dialog的窗口，并设置Dialog的大小和位置
			final Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			dialogWindow.setGravity(24);
			// 获取各个控件的引用
			TextView detail_msg = (TextView) dialogWindow
					.findViewById(R.id.tv_dialog_msgcontent);
			LinearLayout btn_cancel = (LinearLayout) dialogWindow
					.findViewById(R.id.container_dialog_cancel);
			LinearLayout container_dialog_confirm = (LinearLayout) dialogWindow
					.findViewById(R.id.container_dialog_confirm);

			TextView tv_dialog_msgtitle = (TextView) dialogWindow
					.findViewById(R.id.tv_dialog_msgtitle);
			TextView dialog_confirm = (TextView) dialogWindow
					.findViewById(R.id.tv_dialog_confirm);

			// 将note内容设置给相应的控件
			detail_msg.setText(note);
			dialog_confirm.setTextColor(getResources().getColor(
					R.color.pub_color_black));
			// A status of "del" selects the delete title and confirm label, and any other value
			// uses the cancel texts. The same value goes to DialogConfirmListener, which uses it
			// to choose the action.
			if ("del".equals(status)) {
				tv_dialog_msgtitle.setText(getResources().getString(
						R.string.all_order_delete));
				dialog_confirm.setText(getResources().getString(
						R.string.transaction_order_detail_delete_confirm));
			} else {
				tv_dialog_msgtitle.setText(getResources().getString(
						R.string.all_order_cancel));
				dialog_confirm.setText(getResources().getString(
						R.string.transaction_order_detail_dialog_confirm));
			}

			// 设置取消按钮事件
			btn_cancel.setOnClickListener(new DialogCloseListener(this));

			// 设置确认按钮事件
			container_dialog_confirm
					.setOnClickListener(new DialogConfirmListener(this, status));
			// 设置宽度
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			// 设置高度
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// Width and height are applied to the window before show, which makes the dialog full
			// width and only as tall as its content.
			dialogWindow.setAttributes(params);
			dialog.show();
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored while the fragment is detached. Every case except the red-packet
		// arrow shows err_no_data and returns when no order is loaded.
		if (getActivity() != null) {
			switch (view.getId()) {
			case R.id.btnCancelOrder: // 请求取消订单
				if (orderDetail == null) {
					showToast(getResources().getString(
							R.string.err_no_data));
					return;
				}
				// Cancel and delete only open the confirmation dialog here. The request is sent by
				// DialogConfirmListener once the user confirms.
				showConfirmDialog("cancel", getResources().getString(
						R.string.transaction_order_detail_dialog_msg));
				statisticsOnClick(StatisticsIds.ORDER_OPERATE_CLICK);
				break;
			case R.id.detail_bar_cashback_arrow:
				if (orderDetail != null) {
					String shareRedUrl = orderDetail.getShareRedUrl();
					new PageNavigator(getActivity()).openWebView(shareRedUrl);
				}
				break;

			case R.id.btnDeleteOrder: // 删除已经取消的订单
				if (orderDetail == null) {
					showToast(getResources().getString(
							R.string.err_no_data));
					return;
				}
				showConfirmDialog(
						"del",
						getResources().getString(
								R.string.transaction_order_detail_dialog_delete_msg));
				statisticsOnClick(StatisticsIds.ORDER_OPERATE_CLICK);

				break;
			case R.id.btnPayOrder: // 联系配送员或店主
				if (orderDetail == null) {
					showToast(getResources().getString(
							R.string.err_no_data));
					return;
				}
				// Status "06" dials the courier phone, with a notice that includes the number and
				// the "askDeliver" tag. Any other status dials the shop owner phone with an empty
				// tag. bindActionButtons labels this button using the same status test.
				if ("06".equals(orderDetail.getStatus())) {
					StringBuffer sb = new StringBuffer();
					sb.append(getResources().getString(
							R.string.order_contact_deliver_notice)).append(
							orderDetail.getCourierTel());

					FunctionUtil.dialdialog(getActivity(),
							orderDetail.getCourierTel(), sb.toString(),
							getString(R.string.transaction_notice),
							getString(R.string.transaction_know),
							"askDeliver");
				} else {
					FunctionUtil.dialdialog(
							getActivity(),
							orderDetail.getWcOwnerTel(),
							getString(R.string.order_contact_shopkeeper_phone),
							getString(R.string.all_call),
							getString(R.string.all_i_known), "");
				}
				statisticsOnClick(StatisticsIds.ORDER_CONTACT_CLICK);
				break;
			case R.id.btnCancelOrder1: // 支付订单
				if (orderDetail == null) {
					showToast(getResources().getString(
							R.string.err_no_data));
					return;
				}
				// Payment uses the order's id and pay type, and a new PayController is built on
				// each tap.
				launchPayment(orderDetail);
				statisticsOnClick(StatisticsIds.ORDER_PAY_CLICK);
				break;
			case R.id.trailLayout:
				if (orderDetail == null) {
					showToast(getResources().getString(
							R.string.err_no_data));
					return;
				}
				// Opens the tracking page for this order with the "small_shop_order" type string.
				new PageNavigator(getActivity()).openOrderFollow(
						orderDetail.getOrderId(), "small_shop_order");
				statisticsOnClick(StatisticsIds.ORDER_TRAIL_CLICK);
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		// imageLoader is null when loadArguments returned early, hence the check. It is released
		// before the base class teardown runs.
		if (imageLoader != null) {
			imageLoader.destory();
		}
		super.onDestroy();
	}

	/**
	 * 绑定底部操作按钮
	 */
	private void bindActionButtons() {
		// 1.初始化按钮为全部隐藏
		viewHolder.footerLayout.setVisibility(View.GONE);
		// Every button is hidden first, so a refresh that removes an action also removes its
		// button.
		viewHolder.hintText.setVisibility(View.GONE); // 取消
		viewHolder.orderNoText.setVisibility(View.GONE); // 支付
		viewHolder.orderAmountText.setVisibility(View.GONE); // 删除
		viewHolder.payText.setVisibility(View.GONE); // 提醒
		// 2. 按条件显示用户需要的按钮
		if (orderDetail != null) {
			boolean flag = false; // 底部按钮开关标识，主要用来控制最外层（即底部操作层）是否将显示。
			// 2.1 若满足取消条件，显示取消按钮
			if ("1".equals(orderDetail.getCanCancel())) {
				viewHolder.hintText.setVisibility(View.VISIBLE);
				flag = true;
			}
			// 2.2 按条件显示支付按钮
			if ("1".equals(orderDetail.getShowPay())) {
				viewHolder.orderNoText.setVisibility(View.VISIBLE);
				flag = true;
			}
			// 2.3 按条件显示删除按钮
			if ("1".equals(orderDetail.getShowDelete())) {
				viewHolder.orderAmountText.setVisibility(View.VISIBLE);
				flag = true;
			}
			// 2.4 按条件显示提醒按钮
			if ("1".equals(orderDetail.getShowReminder())) {
				viewHolder.payText.setVisibility(View.VISIBLE);
				flag = true;
				// The label follows the same status "06" test that onClick uses to choose between
				// the courier number and the shop owner number.
				if ("06".equals(orderDetail.getStatus())) {
					viewHolder.payText.setText(getResources().getString(
							R.string.order_contact_deliver));
				} else {
					viewHolder.payText.setText(getResources().getString(
							R.string.order_contact_shopkeeper));
				}
			}
			// The footer appears only if at least one button was shown. bindOrderStatus may still
			// hide it afterwards for statuses 07 and 09.
			if (flag) {
				viewHolder.footerLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Sets the title colour, subtitle, icon, trail area, countdown and info-row visibility from
	 * the status code. status stays "" only when orderDetail is null, so every named branch below
	 * implies a non-null orderDetail. Comparisons ignore case, and a null status falls through to
	 * the last branch.
	 */
	private void bindOrderStatus() {
		// 2. 获取截取的配送状态
		String status = "";
		StringBuilder statusDesc = new StringBuilder();

		OrderFollowBean serialObject;
		if (orderDetail != null) {
			// 获取订单状态
			status = orderDetail.getStatus();
			// 获取最新一条物流记录
			serialObject = orderDetail.getNearTrailInfo();
			// statusDesc is the fixed prefix plus the newest trail description when one exists, or
			// the prefix alone otherwise.
			statusDesc.append(getResources().getString(
					R.string.transaction_info_state_sub));
			// 若有物流记录，且当前描述不为空
			if (serialObject != null && null != serialObject.getSerialDesc()) {
				statusDesc.append(serialObject.getSerialDesc());
			}
		}
		// 3.1 状态10、01、08、12、11
		if ("10".equalsIgnoreCase(status) || "01".equalsIgnoreCase(status)
				|| "08".equalsIgnoreCase(status) || "12".equalsIgnoreCase(status)
				|| "11".equalsIgnoreCase(status)) {
			// 3.1.1 统一显示为取消
			setActionVisibility(View.VISIBLE);
			// This group always shows the trail area, hides the icon, colours the title red and
			// lists return items with type "cancel".
			viewHolder.iconImage.setVisibility(View.GONE);
			bindReturnItems("cancel");
			viewHolder.titleText.setTextColor(getResources().getColor(
					R.color.pub_color_red));
			viewHolder.noteText.setText(statusDesc);
			// By ORDER_PRICE_IDS_A order, info rows 2 and 3 are area4 and area2. Statuses 01 and
			// 11 hide both rows, 10 and 12 keep only row 2, and 08 shows both.
			if ("01".equalsIgnoreCase(status) || "11".equalsIgnoreCase(status)) {
				viewHolder.priceLayouts[2].setVisibility(View.GONE);
				viewHolder.priceLayouts[3].setVisibility(View.GONE);
			} else if ("10".equalsIgnoreCase(status)
					|| "12".equalsIgnoreCase(status)) {
				viewHolder.priceLayouts[2].setVisibility(View.VISIBLE);
				viewHolder.priceLayouts[3].setVisibility(View.GONE);
			} else {
				viewHolder.priceLayouts[2].setVisibility(View.VISIBLE);
				viewHolder.priceLayouts[3].setVisibility(View.VISIBLE);
			}

			// Status 11 hides the trail layout again right after setActionVisibility showed it,
			// which leaves the divider visible.
			if ("11".equalsIgnoreCase(status)) {
				viewHolder.rightLayout.setVisibility(View.GONE);
			}

			viewHolder.subtitleText.setVisibility(View.GONE);
			viewHolder.countdownView.setVisibility(View.GONE);
		}
		// 3.2 状态00
		else if ("00".equalsIgnoreCase(status)) {
			// Status 00 hides the trail area and divider. Row 2 is always hidden, and row 3 is
			// hidden only when orderType is "0".
			setActionVisibility(View.GONE);
			// 3.2.1.1 采用通用图标、通用字体颜色
			viewHolder.iconImage.setVisibility(View.GONE);
			viewHolder.titleText.setTextColor(getResources().getColor(
					R.color.pub_color_black));
			// 3.2.1.2 显示明细
			viewHolder.priceLayouts[2].setVisibility(View.GONE);
			if (orderDetail != null) {
				if ("0".equals(orderDetail.getOrderType())) {
					viewHolder.priceLayouts[3].setVisibility(View.GONE);
				} else {
					viewHolder.priceLayouts[3].setVisibility(View.VISIBLE);
				}
			} else {
				viewHolder.priceLayouts[3].setVisibility(View.VISIBLE);
			}
			viewHolder.subtitleText.setVisibility(View.GONE); // 显示文案处理
			// The countdown is visible only in this branch, and each other named branch hides it.
			viewHolder.countdownView.setVisibility(View.VISIBLE);
			if (orderDetail.getCancelLeftTime() != null) {
				String cancelTime = orderDetail.getCancelLeftTime();
				cancelTime = cancelTime.replaceAll("-", "");
				String dayText = cancelTime.substring(0,
						cancelTime.lastIndexOf(getResources().getString(
								R.string.all_tian)));
				String hourText = cancelTime.substring(cancelTime
						.lastIndexOf(getResources()
								.getString(R.string.all_tian)) + 2, cancelTime
						.lastIndexOf(getResources().getString(R.string.all_hour)));
				String minuteText = cancelTime.substring(cancelTime
						.lastIndexOf(getResources()
								.getString(R.string.all_hour)) + 1, cancelTime
						.lastIndexOf(getResources().getString(R.string.all_fen)));
				long[] times = {};
				viewHolder.countdownView.setTimes(times); // 倒计时初始化
				if (!viewHolder.countdownView.isRunning()) {
					// 只要开始启动后就不再启动，页面刷新后再处理
					viewHolder.countdownView.run(); // 开始启动倒计时
				}
			}
		}
		// 状态02、03、04、05
		else if ("02".equalsIgnoreCase(status) || "03".equalsIgnoreCase(status)
				|| "04".equalsIgnoreCase(status) || "05".equalsIgnoreCase(status)) {
			// For statuses 02 to 05, the subtitle depends on whether pickUpFlag is "1". The
			// express time, when present, is appended in black through buildTimeText.
			viewHolder.subtitleText.setVisibility(View.VISIBLE); // 显示文案处理
			if("1".equals(orderDetail.getPickUpFlag())) {
				viewHolder.subtitleText.setText(getString(R.string.order_take_start));
			} else {
				viewHolder.subtitleText.setText(getString(R.string.transaction_remind_receive_time));
			}
			viewHolder.subtitleText.append(orderDetail.getExpressTime() == null ? ""
					: buildTimeText(orderDetail.getExpressTime()));
			viewHolder.iconImage.setVisibility(View.GONE);
			// divider and rightLayout are shown directly here, which has the same effect as
			// setActionVisibility(View.VISIBLE).
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.rightLayout.setVisibility(View.VISIBLE);
			viewHolder.noteText.setText(statusDesc);
			viewHolder.titleText.setTextColor(getResources().getColor(
					R.color.pub_color_black));
			// 5.4显示明细
			viewHolder.priceLayouts[2].setVisibility(View.VISIBLE);
			viewHolder.priceLayouts[3].setVisibility(View.VISIBLE);
			viewHolder.countdownView.setVisibility(View.GONE);
		}
		// 状态06
		else if ("06".equalsIgnoreCase(status)) {
			// Status 06 always uses the receive-time subtitle, whatever the pickup flag.
			setActionVisibility(View.VISIBLE);
			viewHolder.iconImage.setVisibility(View.GONE);
			viewHolder.noteText.setText(statusDesc);
			viewHolder.titleText.setTextColor(getResources().getColor(
					R.color.pub_color_black));
			// 4.1.2显示明细
			viewHolder.priceLayouts[2].setVisibility(View.VISIBLE);
			viewHolder.priceLayouts[3].setVisibility(View.VISIBLE);
			viewHolder.subtitleText.setVisibility(View.VISIBLE); // 显示文案处理
			viewHolder.subtitleText.setText("");
			viewHolder.subtitleText.setText(getString(R.string.transaction_remind_receive_time));
			viewHolder.subtitleText.append(orderDetail.getExpressTime() == null ? ""
					: buildTimeText(orderDetail.getExpressTime()));
			viewHolder.countdownView.setVisibility(View.GONE);
		} else if ("07".equalsIgnoreCase(status) || "09".equalsIgnoreCase(status)) {
			// 状态07和09都显示为完成
			// 4.1.1 显示完成图标
			setActionVisibility(View.VISIBLE);
			viewHolder.iconImage.setVisibility(View.VISIBLE);
			// Type "complete" makes addReturnItemView show quantities, unless an item's own status
			// is "08".
			bindReturnItems("complete"); // 显示完成状态的退货商品详情
			// 4.1.2隐藏底部按钮
			viewHolder.footerLayout.setVisibility(View.GONE);
			viewHolder.noteText.setText(statusDesc);
			viewHolder.titleText.setTextColor(getResources().getColor(
					R.color.pub_color_green));
			// 4.1.3显示明细
			viewHolder.priceLayouts[2].setVisibility(View.VISIBLE);
			viewHolder.priceLayouts[3].setVisibility(View.VISIBLE);
			viewHolder.subtitleText.setVisibility(View.VISIBLE); // 显示文案处理
			viewHolder.subtitleText.setText(getString(R.string.transaction_detail_info_subtitle_completed));
			// The completed subtitle appends the receipt time rather than the express time.
			viewHolder.subtitleText.append(orderDetail.getReceiptTime() == null ? ""
					: buildTimeText(orderDetail.getReceiptTime()));
			viewHolder.countdownView.setVisibility(View.GONE);
		}
		else {
			// 其它状态，隐藏配送轨迹区域
			setActionVisibility(View.GONE);
		}
	}

	/**
	 * 绑定退货信息与处理流程
	 * 
	 * @param type
	 */
	private void bindReturnItems(String type) {
		// Nothing changes when the return list is null. A non-empty list, or status 10 or 12 even
		// with an empty list, shows the refund block.
		if (orderDetail.getReturnItems() != null) {
			// 列表数据不为空，将显示
			if (orderDetail.getReturnItems().size() > 0
					|| "10".equalsIgnoreCase(orderDetail.getStatus())
					|| "12".equalsIgnoreCase(orderDetail.getStatus())) {
				viewHolder.leftLayout.setVisibility(View.VISIBLE);
				List<GoodsModel> goodList = orderDetail.getReturnItems();
				// 移除旧订单数据
				viewHolder.leftLayout.removeAllViews();
				// 加载商品列表
				int length = goodList.size();
				// For statuses 10 and 12, the block and its button layout stay visible even with
				// zero rows. For other statuses, both follow whether any return items exist.
				if ("10".equalsIgnoreCase(orderDetail.getStatus())
						|| "12".equalsIgnoreCase(orderDetail.getStatus())) {
					viewHolder.leftLayout.setVisibility(View.VISIBLE);
					viewHolder.buttonLayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.leftLayout.setVisibility(length > 0 ? View.VISIBLE
							: View.GONE);
					viewHolder.buttonLayout.setVisibility(length > 0 ? View.VISIBLE
							: View.GONE);
				}

				// 按退款步骤显示金额标题
				if("00".equals(orderDetail.getRefundStep())) {
					// Refund step "00" titles the amount with the refund text and shows
					// priceTexts[2]. Any other step uses the items text and hides it.
					viewHolder.priceTexts[0].setText(getResources().getString(R.string.order_return_refund_amt));
					viewHolder.priceTexts[2].setVisibility(View.VISIBLE);
				} else {
					viewHolder.priceTexts[0].setText(getResources().getString(R.string.order_return_items_amt));
					viewHolder.priceTexts[2].setVisibility(View.GONE);
				}
				// 显示退货金额
				if (!TextUtils.isEmpty(orderDetail.getRefundMoney())) {
					// For example, a refundMoney of "30" shows as the price string followed by
					// "30.00". An empty value leaves the previous amount text in place.
					StringBuffer sb = new StringBuffer();
					sb.append(getResources().getString(R.string.price))
							.append(decimalFormat.format(Float
									.parseFloat(orderDetail.getRefundMoney())));
					viewHolder.priceTexts[1].setText(sb);
				}
				// 退款步骤为01时显示完成时间
				if ("01".equals(orderDetail.getRefundStep())) {
					// The finish time line is shown only for refund step "01", but its text is
					// rebuilt below on every bind.
					viewHolder.priceTexts[3].setVisibility(View.VISIBLE);
				} else {
					viewHolder.priceTexts[3].setVisibility(View.GONE);
				}
				StringBuffer refundFinishTime = new StringBuffer();
				refundFinishTime.append(getResources().getString(R.string.order_return_finish_time)).append(orderDetail.getRefundFinishTime());
				viewHolder.priceTexts[3].setText(refundFinishTime);
				// 显示退货申请时间
				StringBuffer refundTime = new StringBuffer();
				refundTime.append(getResources().getString(R.string.order_return_apply_time)).append(orderDetail.getRefundTime());
				viewHolder.priceTexts[4].setText(refundTime);
				// buttonLayout is added back as the first child after removeAllViews, so it sits
				// above the return rows added next.
				viewHolder.leftLayout.addView(viewHolder.buttonLayout);
				// 添加商品即可
				GoodsModel good;
				// Null entries are skipped, so there can be fewer rows than length.
				for (int i = 0; i < length; i++) {
					good = goodList.get(i);
					if (good != null) {
						// 加载退货商品
						addReturnItemView(good, inflater, type);
					}
				}
			} else {
				viewHolder.leftLayout.setVisibility(View.GONE);
				viewHolder.buttonLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 加载退货商品
	 * 
	 * @param good
	 *            商品数据
	 */
	private void addReturnItemView(GoodsModel good, LayoutInflater inflater,
			String type) {
		// 父布局
		View row = inflater.inflate(
				R.layout.transaction_order_detail_item_return_wrapper, null);
		ImageView thumb = (ImageView) row.findViewById(R.id.item_product_image); // 缩略图
		TextView title = (TextView) row.findViewById(R.id.item_product_name);// 标题
		TextView price = (TextView) row.findViewById(R.id.item_product_price);// 价格
		TextView countLabel = (TextView) row
				.findViewById(R.id.item_detail_label);// 退货单品数标签
		TextView count = (TextView) row.findViewById(R.id.item_detail_count);// 退货单品数
		// 状态显示
		TextView statusText = (TextView) row.findViewById(R.id.item_status);// 退货单品状态描述

		if (null != good) {
			// 绑定数据
			title.setText(good.getCommdtyName());
			// Type "cancel", or an item status of "08", shows the cancelled text and hides the
			// quantity. Otherwise the return quantity and the returning text are shown.
			if (!"cancel".equals(type) && !"08".equals(good.getItemStatus())) {
				// 显示退货商品信息
				countLabel
						.setText(getResources().getString(R.string.quntity));
				count.setText(good.getReturnQty());
				statusText.setText(getResources().getString(
						R.string.transaction_order_returning));
				countLabel.setVisibility(View.VISIBLE);
				count.setVisibility(View.VISIBLE);
			} else {
				statusText.setText(getResources().getString(
						R.string.transaction_already_cancle));
				countLabel.setVisibility(View.GONE);
				count.setVisibility(View.GONE);
			}
			// Unlike bindAmounts, the price is appended as received, without decimalFormat. For
			// example, "9.9" stays "9.9".
			price.setText(new StringBuilder().append(getResources().getString(R.string.price)).append(good.getPrice()));
			price.setTextColor(getResources().getColor(R.color.pub_color_black));

			// 加载缩略图
			imageLoader.loadImage(good.getImageUrl(), thumb);
			viewHolder.leftLayout.addView(row);
			// 调整间距
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) row.getLayoutParams();
			params.setMargins(4, 0, 4, 4);
			row.setOnClickListener(new ReturnItemClickListener(this, good));

		}
	}

	/**
	 * 设置配送轨迹区域的可见性
	 * 
	 * @param visible
	 */
	private void setActionVisibility(int visible) {
		// Keeps the divider and the trail layout in step whenever the whole trail area is
		// switched.
		viewHolder.divider.setVisibility(visible);
		viewHolder.rightLayout.setVisibility(visible);
	}

	/**
	 * 绑定订单状况时间
	 */
	private void bindOrderTimes() {
		// 9. 绑定订单时间等信息
		if (getActivity() == null || orderDetail == null) {
			return;
		}
		// 订单状态
		viewHolder.titleText.setText(OrderStatusText.getOrderStatusText(orderDetail.getStatus(), orderDetail.getPickUpFlag()));

		// sizeTexts follow ORDER_PRICE_IDS_A order: 0 is the order id, 1 the order time, 2 the pay
		// time, 3 the send-time row and 4 the pay type.
		viewHolder.sizeTexts[0].setText(orderDetail.getOrderId());
		viewHolder.sizeTexts[1].setText(orderDetail.getOrderTime());
		viewHolder.sizeTexts[2].setText(orderDetail.getPayTime());
		// For statuses 07, 08 and 09, row 3 shows the receipt time with a pickup or delivery
		// label. For other statuses it shows the predicted-time prefix followed by the express
		// time as received. bindReceiverInfo runs later and sets this label again.
		if ("07".equalsIgnoreCase(orderDetail.getStatus())
				|| "08".equalsIgnoreCase(orderDetail.getStatus())
				|| "09".equalsIgnoreCase(orderDetail.getStatus())) {
			viewHolder.sizeTexts[3].setText(orderDetail.getReceiptTime());
			if("1".equals(orderDetail.getPickUpFlag())) {
				viewHolder.quantityTexts[3].setText(getActivity().getResources().getString(R.string.all_take_time));
			} else {
				viewHolder.quantityTexts[3].setText(getActivity().getResources().getString(R.string.transaction_delivery_time));
			}
		} else {
			StringBuilder expectedTimeText = new StringBuilder();
			expectedTimeText.append(getResources().getString(
					R.string.transaction_predict_time))
					.append(orderDetail.getExpressTime());
			viewHolder.sizeTexts[3].setText(expectedTimeText);
		}
		viewHolder.sizeTexts[4].setText(orderDetail.getPayTypeDesc());

		// The remark bar appears only for a non-empty remark. Otherwise it is hidden and given the
		// no_info text.
		if (!TextUtils.isEmpty(orderDetail.getRemarkInfo())) {
			viewHolder.bottomLayout.setVisibility(View.VISIBLE);
			viewHolder.statusText.setText(orderDetail.getRemarkInfo());
		}else{
			viewHolder.bottomLayout.setVisibility(View.GONE);
			viewHolder.statusText.setText(getResources().getString(
					R.string.no_info));
		}

	}

	/**
	 * 构建时间样式
	 * 
	 * @param timeText
	 *            输入的时间字符
	 * @return 可用的SpannableString
	 */
	private SpannableString buildTimeText(String timeText) {
		// Colours the whole text black. Callers check for null first, because the span ends at
		// timeText.length().
		SpannableString spannableOderStatusDesc = new SpannableString(timeText);
		spannableOderStatusDesc.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.pub_color_black)), 0, timeText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableOderStatusDesc;
	}

	/**
	 * Fills either the self-pickup block or the delivery block. Pickup needs flag "1" and non-null
	 * pickup info, so flag "1" without that info falls back to the delivery layout. Both branches
	 * set the quantityTexts[3] label after bindOrderTimes has run.
	 */
	private void bindReceiverInfo() {
		// 6.1 若已绑定收货地址数据，就直接使用服务器数据
		if (orderDetail != null) {
			// 自提订单
			if ("1".equals(orderDetail.getPickUpFlag()) && null != orderDetail.getPickUpInfo()) {
				// Only the pickup branch shows the thumbnail and the action area, and the delivery
				// branch leaves their visibility as it was.
				viewHolder.thumbImage.setVisibility(View.VISIBLE);
				viewHolder.actionLayout.setVisibility(View.VISIBLE);
				viewHolder.productLayout.setVisibility(View.GONE);
				viewHolder.extraLayout.setVisibility(View.VISIBLE);
				deliveryTitle.setText(getString(R.string.take_toself_info_title));
				viewHolder.tipText.setText(orderDetail.getPickUpInfo().getReceiveName());
				// This branch masks the phone with OrderDialogs.maskPhone, while the delivery
				// branch masks it inline.
				viewHolder.moreText.setText(OrderDialogs.maskPhone(orderDetail.getPickUpInfo().getReceiveTel()));
				viewHolder.priceLabel.setText(orderDetail.getPickUpInfo().getPickUpAddress());
				viewHolder.pickupPhoneText.setText(orderDetail.getPickUpInfo().getPickUpPhone());
				viewHolder.expressTimeText.setText(orderDetail.getExpressTime());
				viewHolder.quantityTexts[3].setText(R.string.order_asked_pick_time);
			} else {
				// 普通订单
				viewHolder.productLayout.setVisibility(View.VISIBLE);
				viewHolder.extraLayout.setVisibility(View.GONE);
				deliveryTitle.setText(getString(R.string.transaction_info_delivery));
				viewHolder.quantityTexts[3].setText(R.string.transaction_delivery_time);
				if (orderDetail.getReceiverInfo() != null) {
					OrderDetailReceiver receiver = orderDetail.getReceiverInfo();
					StringBuilder personInfo = new StringBuilder();
					if(null != receiver.getReceiveTel()) {
						// A phone that FunctionUtil.checkingPhone accepts keeps its first three
						// characters and characters 7 to 10 around "****". For example,
						// "12345678901" becomes "123****8901", placed directly after the name with
						// no spacing. A rejected phone is shown in full after three spaces.
						if (FunctionUtil.checkingPhone(receiver.getReceiveTel())) {
							personInfo.append(receiver.getReceiveName())
									.append(receiver.getReceiveTel().substring(0, 3))
									.append("****")
									.append(receiver.getReceiveTel().substring(7, 11));
							viewHolder.deliveryText.setText(personInfo);
						} else {
							personInfo.append(receiver.getReceiveName()).append("   ")
									.append(receiver.getReceiveTel());
							viewHolder.deliveryText.setText(personInfo); // 收货人和移动电话号码
						}
					} else{
						personInfo.append(receiver.getReceiveName()).append("   ")
								.append(receiver.getReceiveTel());
						viewHolder.deliveryText.setText(personInfo); // 收货人和移动电话号码
					}
					// Joins province, city, district, town, point of interest and detail with no
					// separators, treating null parts as empty. For example, "A", null, "B" gives
					// "AB".
					StringBuffer addr = new StringBuffer();
					addr.append(receiver.getProvinceName() == null ? ""
							: receiver.getProvinceName())
							.append(receiver.getCityName() == null ? "" : receiver
									.getCityName())
							.append(receiver.getDistrictName() == null ? ""
									: receiver.getDistrictName())
							.append(receiver.getTownName() == null ? "" : receiver
									.getTownName())
							.append(receiver.getInterestPointName() == null ? ""
									: receiver.getInterestPointName())
							.append(receiver.getDetailAddress() == null ? ""
									: receiver.getDetailAddress());
					viewHolder.countText.setText(addr);
				}
			}
		}
	}

	/**
	 * 取消成功处理
	 */
	final void onCancelSuccess() {
		// Shows a toast, then closes the page through finishWithBroadcast.
		showToastRes(R.string.transaction_order_detail_delete_success);
		finishWithBroadcast();
	}

	/**
	 * 结束并重载
	 */
	final void finishWithBroadcast() {
		// The "re_set_ordinary" broadcast is sent before finish, so any receiver registered for
		// that action can react. Without an activity, neither the broadcast nor finish happens.
		if (getActivity() != null) {
			Intent intent = new Intent();
			intent.setAction("re_set_ordinary");
			getActivity().sendBroadcast(intent);
			getActivity().finish();
		}
	}

	/**
	 * 启动支付流程
	 */
	private void launchPayment(OrderDetailData order) {
		// The controller is created with the activity, the SuningActivity and the header layout.
		if (getActivity() != null) {
			// 7.1 初始化支付控制类
			PayController payController = new PayController(getActivity(),
					this.getSuningActivity(), viewHolder.headerLayout);
			// Parameters must be set before startPay. The third value passed is an empty string.
			payController.setupPayParams(order.getOrderId(),
					order.getPayType(), "");
			// 7.3 启动支付
			payController.startPay();
		}
	}

}
