/*
 * Shows the shelf cart's settle panel: total price, a quantity badge, a cart list capped at three
 * visible rows and a settle button. onCreateView binds the views into a CartViews holder, wires
 * the settle click and the list adapter, then fills the list from the cart service. onViewCreated
 * then builds the fly and scale animations used when an item's add button is tapped.
 * CartItemListener callbacks update or remove items through the shared cart service and reload the
 * list, while a checked CheckEvent repaints the whole panel through refreshCartView.
 */
package com.mivaro.mobile.msd.shelves.cart.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.shelves.cart.event.CheckEvent;
import com.mivaro.mobile.msd.shelves.cart.adapter.ShelvesCartAdapter;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.shelves.dialog.OrderApplyDialog;

public class ShelvesCartSettleFragment extends BaseEntranceFragment {

    /**
     * Filled by bindViews, which must run before any other method here touches a view.
     */
    private CartViews viewHolder;

    /**
     * Application context taken from the app singleton, used for the adapter and for dialog
     * strings.
     */
    private Context context;

    private ShelvesCartAdapter cartAdapter;

    /**
     * Null until onViewCreated runs; played on the badge layout on each add click.
     */
    private Animation scaleAnimation;

    //自定义的Item点击加入购物车动画
    private ViewFlyAnimator flyAnimator;

    /**
     * Cart state shared through the application singleton; every quantity, price and list read
     * here comes from it.
     */
    private ShelvesCartService cartService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shelves_cart_settle, container, false);
        // Order matters: bindViews sets context and cartService, which setupList and refreshItems
        // then use.
        bindViews(contentView);
        setupSettleClick();
        setupList();
        // Only the list is filled here; in this class the price, badge and button colours are
        // painted only by refreshCartView, reached through onSuningEvent.
        refreshItems();

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flyAnimator = new ViewFlyAnimator(getActivity());
        // Shrinks from 120% to 90% of size around the view's centre over 500 ms.
        scaleAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
    }

    private void setupList() {
        cartAdapter = new ShelvesCartAdapter(context, new CartItemListener());
        viewHolder.cartList.setAdapter(cartAdapter);
    }

    private void bindViews(View contentView) {
        context = SuningApplication.getInstance().getApplicationContext();
        viewHolder = new CartViews();
        cartService = SuningApplication.getInstance().getShelvesCartService();
        viewHolder.totalPrice = (TextView) contentView.findViewById(R.id.total_price);
        viewHolder.cartNum = (TextView) contentView.findViewById(R.id.cart_num);
        viewHolder.cartNumIcon = (ImageView) contentView.findViewById(R.id.iv_cart_num);
        viewHolder.cartIcon = (ImageView) contentView.findViewById(R.id.iv_cart_num);
        viewHolder.balanceValue = (TextView) contentView.findViewById(R.id.balance_value);
        viewHolder.cartView = (RelativeLayout) contentView.findViewById(R.id.cart_view);
        viewHolder.cartNumLayout = (RelativeLayout) contentView.findViewById(R.id.rl_cart_num);
        viewHolder.cartList = (ListView) contentView.findViewById(R.id.lv_self_cart_list);
        viewHolder.cartIcon = (ImageView) contentView.findViewById(R.id.iv_cart_view);
        viewHolder.scanAlert = (ImageView) contentView.findViewById(R.id.iv_scan_alert);
    }

    /**
     * The settle button opens the order dialog only when the cart quantity parses to more than
     * zero; otherwise the tap does nothing.
     */
    private void setupSettleClick() {
        viewHolder.balanceValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtil.parseIntByString(cartService.getTotalQty())>0){
                    OrderApplyDialog.showOrderApplyDialog(getSuningActivity());
                }
            }
        });
    }

    /**
     * Repaints the price text, badge and settle button from the service totals, then reloads the
     * list and resizes it.
     */
    private void refreshCartView() {

        StringBuffer sb = new StringBuffer();
        sb.append(getActivity().getString(R.string.global_yuan));
        sb.append(cartService.getTotalPrice());
        SpannableStringBuilder style = new SpannableStringBuilder(sb);
        int start = 0;
        int end = sb.indexOf(".");
        if (end != -1 && end > start + 1) {//如果有小数点，并且不是第一个字符
            // Enlarges the integer part only: for a seven-character text made of one prefix
            // character plus "123.45", '.' is at index 4, so the span covers indices 1 to 3, the
            // digits "123"; a price with no '.' keeps one size.
            style.setSpan(new AbsoluteSizeSpan(getResources().
                            getDimensionPixelSize(R.dimen.public_text_size_34px)),
                    start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        viewHolder.totalPrice.setText(style);
        // This count drives both branches below: a non-empty cart shows the list and badge and
        // colours the button as active, an empty one hides them and shows the scan hint.
        int num = StringUtil.parseIntByString(cartService.getTotalQty());
        if (num > 0) {
            viewHolder.cartList.setVisibility(View.VISIBLE);
            viewHolder.cartNumLayout.setVisibility(View.VISIBLE);
            // The badge shows the raw quantity string up to 99, then "99+" from 100 on.
            String cartNumText = num > 99 ? "99+" : cartService.getTotalQty();
            viewHolder.cartNum.setText(cartNumText);
            // The badge background widens with the digit count: 5 picks the one-digit icon, 42 the
            // two-digit one, 150 the three-digit one.
            if (num < 10) {
                viewHolder.cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_one);
            } else if (num < 100) {
                viewHolder.cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_two);
            } else {
                viewHolder.cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_three);
            }
            viewHolder.cartIcon.setImageResource(R.mipmap.icon_new_cart);
            viewHolder.balanceValue.setBackgroundColor(getResources().getColor(R.color.pub_color_FF5B00));
            viewHolder.balanceValue.setTextColor(getResources().getColor(R.color.pub_color_FFFFFF));
            viewHolder.scanAlert.setVisibility(View.GONE);
        } else {
            viewHolder.scanAlert.setVisibility(View.VISIBLE);
            viewHolder.cartList.setVisibility(View.GONE);
            viewHolder.cartNumLayout.setVisibility(View.GONE);
            viewHolder.cartIcon.setImageResource(R.mipmap.icon_new_cart_dis);
            viewHolder.balanceValue.setBackgroundColor(getResources().getColor(R.color.pub_color_EBEBEB));
            viewHolder.balanceValue.setTextColor(getResources().getColor(R.color.pub_color_999999));
        }
        cartAdapter.notifyData(cartService.fetchCartList());
        // Must follow notifyData, since the height is taken from the adapter's new count.
        adjustListHeight(viewHolder.cartList);
    }

    /**
     * Unchecked events are ignored, so only a checked event triggers a repaint.
     */
    public void onSuningEvent(CheckEvent event) {
        if (event.isChecked()) {
            refreshCartView();
        }
    }

    /**
     * Reloads the list rows only; totals, badge and button state are left as they are.
     */
    private void refreshItems() {
        cartAdapter.notifyData(cartService.getCartList());
    }

    /**
     * A null model means the whole cart is cleared on confirm, and the message switches to the
     * clear-cart text.
     */
    private void showDeleteDialog(final ShelvesCart1Model model) {

        View.OnClickListener confirmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) {
                    cartService.clearCart();
                } else {
                    cartService.removeFromCart(model);
                }
                refreshItems();
            }
        };

        // Cancel does nothing itself, so the cart is left unchanged.
        View.OnClickListener cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        showDialog(null,
                model == null ? context.getString(R.string.self_shoppingcart_delete_good_tips) : context.getString(R.string.self_shoppingcart_delete_good_prompt),
                context.getString(R.string.cancel), cancelClickListener,
                context.getString(R.string.btn_ok), confirmClickListener);

    }

    /**
     * Sizes the list to show at most three rows, so a long cart scrolls inside a fixed-height box.
     */
    private void adjustListHeight(ListView listView) {

        int itemNumber = cartAdapter.getCount();
        // An empty adapter returns early, since there is no row 0 to measure.
        if (itemNumber < 1) {
            return;
        }
        if (itemNumber > 3) {
            itemNumber = 3;
        } else {
            itemNumber = cartAdapter.getCount();
        }

        // Only the first row is measured, so every row is taken to be that height.
        View listItem = cartAdapter.getView(0, null, listView);
        // measure(0, 0) passes unspecified specs, so the row reports its natural height.
        listItem.measure(0, 0);
        listItem.getMeasuredHeight();//测量后才有值
        int height = listItem.getMeasuredHeight();

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example 5 items, rows of 120 px and a 2 px divider give 3 × 120 + 2 × 2 = 364 px.
        params.height = height * itemNumber + listView.getDividerHeight() * (itemNumber - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Holds the views found once in bindViews so later repaints skip repeated lookups.
     */
    private class CartViews {
        TextView totalPrice;
        TextView cartNum;
        ImageView cartNumIcon;
        TextView balanceValue;
        RelativeLayout cartView;
        RelativeLayout cartNumLayout;
        ListView cartList;
        ImageView cartIcon;
        ImageView scanAlert;
    }

    /**
     * Receives the adapter's per-row actions and sends them to the cart service.
     */
    private class CartItemListener implements ShelvesCartAdapter.OnCartItemListener {

        @Override
        public void onAddClick(ImageView imageView, ShelvesCart1Model model) {
            // flyAnimator is created in onViewCreated, so the null check skips the fly effect if a
            // tap arrives before that.
            if (flyAnimator != null) {
                // The fly animation runs from the tapped image to the cart view, using the image's
                // own drawable.
                flyAnimator.setupWithTargetView(imageView, viewHolder.cartView, 0, 0, imageView.getDrawable());
                flyAnimator.setDuration(500);
                flyAnimator.startAnimation();
            }
            viewHolder.cartNumLayout.startAnimation(scaleAnimation);
            // The item update runs after both animations start; refreshItems then reloads the
            // rows.
            cartService.updateCartItem(model);
            refreshItems();
        }

        /**
         * A decrease goes through the same updateCartItem call as an add, without any animation.
         */
        @Override
        public void onQtyDecrease(ShelvesCart1Model model) {
            cartService.updateCartItem(model);
            refreshItems();
        }

        @Override
        public void onItemRemove(ShelvesCart1Model model) {
            // Removing a row always asks for confirmation first; the item leaves the cart only if
            // the user confirms.
            showDeleteDialog(model);
        }
    }

}
