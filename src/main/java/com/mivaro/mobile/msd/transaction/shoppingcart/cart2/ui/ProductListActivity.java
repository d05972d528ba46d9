/*
 * Shows the products of a shopping-cart order that arrives as a parcelled cart response in the
 * launching intent, and returns that response, possibly updated, when the user backs out. Creation
 * finishes at once if no cart is supplied; otherwise initViews binds the cart to the order list
 * view and fills in the product count and payable total. The list view can call back through
 * handleCombDelMessage, which sends a delivery request tagged with the list section. Its result
 * merges new data into the shared cartInfo and redraws only that section.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.custom.view.HeaderBuilder2;
import com.mivaro.mobile.msd.common.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.RecDeliveryInfoTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2ShopOrderListView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2QueryResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;
import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * 购物车商品列表页
 *
 */
public class ProductListActivity extends SuningActivity {

	/**
	 * Read from the "cart2No" extra only when a cart is present, and passed to every delivery
	 * request.
	 */
	private String cartNo;
	/**
	 * Created from the intent, changed in place by successful delivery results, and sent back to
	 * the caller on back press.
	 */
	private Cart2QueryResponse cartInfo;

	class ProductListViews {
		Cart2ShopOrderListView shopOrderListView;
		View orderPriceLayout;
		TextView totalPriceText;
		TextView energyPriceText;
		TextView headerNumText;
		EditText recommendPhoneInput;
		ImageButton clearPhoneButton;
	}

	/**
	 * Created in onCreateHeader; initViews fills in the other fields and relies on this holder and
	 * its header text already existing.
	 */
	private ProductListViews views;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.ib_clear_phone:
				views.recommendPhoneInput.setText("");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Treats a touch on the scroll root as a tap when it ends at the same Y as it began, and then
	 * hides the keyboard. It returns false so the view still handles scrolling.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		private float downY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// Exact equality means any vertical movement at all counts as a drag and leaves
				// the keyboard alone.
				if (event.getY() == downY) {
					if (v.getId() != R.id.et_recommend_phone) {
						views.recommendPhoneInput.clearFocus();
					}
					SuningFunctionUtils.hideImm(ProductListActivity.this);
				}
				break;
			}
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_goods_list, true);
		loadCartInfo();
		// loadCartInfo has already called finish, so no view is set up for a missing cart.
		if (cartInfo == null) {
			return;
		}
		initViews();
	}

	@Override
	protected void onCreateHeader(HeaderBuilder2 builder) {
		super.onCreateHeader(builder);
		views = new ProductListViews();
		views.headerNumText = builder.addTextView(R.string.act_cart2_product_num, null);
		views.headerNumText.setTextColor(getResources().getColor(R.color.pub_color_FF6600));
		views.headerNumText.setTextSize(16);
	}

	@Override
	public void onBackPressed() {
		// Uses the same key the cart arrived under, so the caller gets back any section updates
		// made here.
		setResult(RESULT_OK, new Intent().putExtra("cart2_info", cartInfo));
		finish();
	}

	@Override
	protected void onDestroy() {
		// The list view is only found in initViews, so it may not exist if the activity finished
		// early.
		if (views.shopOrderListView != null) {
			views.shopOrderListView.reset();
		}
		super.onDestroy();
	}

	private void loadCartInfo() {
		Intent intent = getIntent();
		if (intent.hasExtra("cart2_info")) {
			cartInfo = intent.getParcelableExtra("cart2_info");
			cartNo = getIntent().getStringExtra("cart2No");
		}
		if (cartInfo == null) {
			finish();
		}
	}

	private void initViews() {
		setHeaderTitle(R.string.act_cart2_product_list_page_title);
		setSatelliteMenuVisible(false);
		setHeaderBackClickListener(clickListener);
		findViewById(R.id.sv_root).setOnTouchListener(touchListener);
		views.recommendPhoneInput = (EditText) findViewById(R.id.et_recommend_phone);
		// The phone input and its clear button exist in the layout but stay hidden on this page.
		views.recommendPhoneInput.setVisibility(View.GONE);
		views.clearPhoneButton = (ImageButton) findViewById(R.id.ib_clear_phone);
		views.clearPhoneButton.setOnClickListener(clickListener);
		views.clearPhoneButton.setVisibility(View.GONE);
		views.shopOrderListView = (Cart2ShopOrderListView) findViewById(R.id.solv_cart2);
		views.shopOrderListView.setActivity(this);
		views.orderPriceLayout = findViewById(R.id.ll_order_price);
		views.totalPriceText = (TextView) findViewById(R.id.tv_cart2_total_price);
		views.energyPriceText = (TextView) findViewById(R.id.tv_energy_price);
		views.energyPriceText.setVisibility(View.GONE);
		views.headerNumText.setText(getString(R.string.act_cart2_product_num, String.valueOf(cartInfo.getProdcutSize())));
		views.shopOrderListView.bind(cartInfo);
		// Formats payAmount with the currency prefix string, then passes the result and 15sp
		// converted to pixels to Cart2Util.spanDecimalPart to render the total.
		views.totalPriceText.setText(Cart2Util.spanDecimalPart(getString(R.string.act_cart2_rmb_prefix, cartInfo.getCartHeadBasicInfo().payAmount), DimenUtils.sp2px(this, 15)));
	}

	/**
	 * msg.arg1 carries the list section to refresh later, and msg.obj carries the id sent with the
	 * request.
	 */
	public void handleCombDelMessage(Message msg) {
		int section = msg.arg1;
		String combDelId = (String) msg.obj;
		sendCombDelRequest(section, cartInfo.getCombDelType(), combDelId);
	}

	private void sendCombDelRequest(int section, String combDelType, String combDelId) {
		RecDeliveryInfoTask request = new RecDeliveryInfoTask(cartNo, combDelType, combDelId);
		// Id 2 routes the result to handleCombDelResult, and the tag keeps the section until the
		// response arrives.
		request.setId(2);
		request.setTag(section);
		executeNetTask(request);
	}

	@Override
	public void onNetResult(SuningJsonTask task, SuningNetResult result) {
		switch (task.getId()) {
		case 2:
			handleCombDelResult(task, result);
			break;
		}
	}

	private void handleCombDelResult(SuningJsonTask task, SuningNetResult result){
		if (result.isSuccess()) {
			cartInfo.updateDelAndIns(result.getData());
			// Redraws only the section stored as the task tag, not the whole list.
			views.shopOrderListView.updateSection((Integer) task.getTag());
		} else {
			// A failure with an empty error message shows nothing.
			if (!TextUtils.isEmpty(result.getErrorMessage())) {
				displayToast(result.getErrorMessage());
			}
		}
	}
}
