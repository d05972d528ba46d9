/*
 * Shows the shared shelf cart over the scan screen as a short list with a price and count bar.
 * Every quantity change or removal goes to the cart service first, and then loadCart re-reads the
 * list, resizes it and reprices. When the cart becomes empty, the activity closes. Tapping the
 * background or the cart icon also closes it. A refresh event closes it too, and a check event
 * reprices it.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.shelves.cart.adapter.ShelvesCartAdapter;
import com.mivaro.mobile.msd.shelves.cart.event.CheckEvent;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.dialog.OrderApplyDialog;
import com.mivaro.mobile.msd.shelves.event.ShelvesRefreshEvent;

import java.util.List;

public class ShelvesCartActivity extends SuningActivity {

    private Context context;
    private RelativeLayout rootLayout;
    private FrameLayout listContainer;
    private ListView productList;
    private ShelvesCartAdapter cartAdapter;
    private ShelvesCartService cartService;
    private RelativeLayout cartView;//购物车
    private RelativeLayout cartBadgeLayout;
    private ImageView cartIcon;
    private TextView totalPriceView;
    private TextView cartNumView;
    private ImageView cartNumIcon;
    private TextView checkoutButton; // 去结算
    private ViewFlyAnimator flyAnimator;
    private Animation bounceAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfshop_category_cart, false);
        setSatelliteMenuVisible(false);
        initViews();
        // Runs before the animators are created. If the cart is empty, finish is requested here,
        // but onCreate still completes.
        loadCart();
        flyAnimator = new ViewFlyAnimator(this);
        // Scales from 120% to 90% around the view's centre over 500 ms. It is replayed on the
        // badge each time an item is added.
        bounceAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounceAnimation.setDuration(500);
    }

    public void onSuningEvent(ShelvesRefreshEvent event) {
        finish();
    }

    private void initViews() {
        context = this;
        cartService = SuningApplication.getInstance().getShelvesCartService();
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        // Tapping anywhere on the root outside the inner views dismisses the cart.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listContainer = (FrameLayout) findViewById(R.id.fl_lv);
        productList = (ListView) findViewById(R.id.lv_product);
        cartAdapter = new ShelvesCartAdapter(context, new CartItemActionHandler());
        productList.setAdapter(cartAdapter);
        cartView = (RelativeLayout) findViewById(R.id.cart_view);
        cartView = (RelativeLayout) findViewById(R.id.cart_view);
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cartBadgeLayout = (RelativeLayout) findViewById(R.id.rl_cart_num);
        cartNumIcon = (ImageView) findViewById(R.id.iv_cart_num);
        totalPriceView = (TextView) findViewById(R.id.total_price);
        cartNumView = (TextView) findViewById(R.id.cart_num);
        checkoutButton = (TextView) findViewById(R.id.balance_value);
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderApplyDialog.showOrderApplyDialog(ShelvesCartActivity.this);
            }
        });
        cartIcon = (ImageView) findViewById(R.id.iv_cart_view);
    }

    /**
     * The single refresh path after every change. A non-empty list updates adapter, height and
     * price; an empty or null list clears the adapter and closes the activity, for example after
     * the last item is deleted.
     */
    private void loadCart() {
        List<ShelvesCart1Model> cartGoods = cartService.getCartList();
        if (cartGoods != null && !cartGoods.isEmpty()) {
            cartAdapter.notifyData(cartGoods);
            adjustListHeight();
            refreshPrice();
        } else {
            cartAdapter.clearData();
            finish();
        }
    }

    private void refreshPrice() {
        // Text is the currency string followed by the service's total price.
        StringBuffer bufferPrice = new StringBuffer();
        bufferPrice.append(getString(R.string.global_yuan));
        bufferPrice.append(cartService.getTotalPrice());
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(bufferPrice);
        int index = bufferPrice.indexOf(".");
        // Enlarges the integer part, from index 1 up to the dot, which assumes a one-character
        // prefix. For example, a prefix plus "12.50" puts the dot at index 3, so characters 1–2
        // get the larger size. A total without a dot is left unstyled.
        if (index != -1 && index > 1) {
            spanBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_text_size_34px)), 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalPriceView.setText(spanBuilder);

        int value = StringUtil.parseIntByString(cartService.getTotalQty());
        // A positive quantity re-attaches the click listeners, because the else branch removes
        // them when the cart is empty. It also switches the icon and checkout button to their
        // active colours.
        if (value > 0) {
            cartBadgeLayout.setVisibility(View.VISIBLE);
            cartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The badge caps the text at "99+" and picks a background by digit count. For example,
            // 7 uses the one-digit image, 42 the two-digit one, and 150 shows "99+" with the
            // three-digit image.
            cartNumView.setText(value > 99 ? "99+" : cartService.getTotalQty());
            if (value < 10) {
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_one);
            } else if (value < 100) {
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_two);
            } else {
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_three);
            }
            cartIcon.setImageResource(R.mipmap.icon_new_cart);
            checkoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderApplyDialog.showOrderApplyDialog(ShelvesCartActivity.this);
                }
            });
            checkoutButton.setBackgroundColor(getResources().getColor(R.color.pub_color_FF5B00));
            checkoutButton.setTextColor(getResources().getColor(R.color.pub_color_FFFFFF));
        } else {
            cartBadgeLayout.setVisibility(View.GONE);
            cartView.setOnClickListener(null);
            cartIcon.setImageResource(R.mipmap.icon_new_cart_dis);
            checkoutButton.setOnClickListener(null);
            checkoutButton.setBackgroundColor(getResources().getColor(R.color.pub_color_EBEBEB));
            checkoutButton.setTextColor(getResources().getColor(R.color.pub_color_999999));
        }
    }

    public void onSuningEvent(CheckEvent event) {
        // The price is recalculated for both checked and unchecked events.
        refreshPrice();
    }

    /**
     * Bridges adapter row actions to the cart service. Each change is written to the service and
     * then reloaded, so the list always reflects the service state.
     */
    private class CartItemActionHandler implements ShelvesCartAdapter.OnCartItemListener {

        @Override
        public void onAddClick(ImageView imageView, ShelvesCart1Model product) {
            if (flyAnimator != null) {
                // Flies the tapped row's image toward the cart view. It is skipped if the animator
                // has not been created yet.
                flyAnimator.setupWithTargetView(imageView, cartView, 0, 0, imageView.getDrawable());
                flyAnimator.setDuration(500L);
                flyAnimator.startAnimation();
            }
            cartBadgeLayout.startAnimation(bounceAnimation);
            cartService.updateCartItem(product);
            loadCart();
        }

        @Override
        public void onQtyDecrease(ShelvesCart1Model product) {
            cartService.updateCartItem(product);
            loadCart();
        }

        @Override
        public void onItemRemove(ShelvesCart1Model product) {
            confirmDelete(product);
        }
    }

    /**
     * A null model means clear the whole cart, with a different prompt. Otherwise only that item
     * is removed. Either way, loadCart then closes the activity if nothing is left.
     */
    protected void confirmDelete(final ShelvesCart1Model model) {
        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) {
                    cartService.clearCart();
                } else {
                    cartService.removeFromCart(model);
                }
                loadCart();
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            // An empty listener, so cancel only dismisses the dialog.
            @Override
            public void onClick(View v) {
            }
        };
        displayDialog(null, model == null ? context.getString(R.string.self_shoppingcart_delete_good_tips) : context.getString(R.string.self_shoppingcart_delete_good_prompt), context.getString(R.string.cancel), cancelListener, context.getString(R.string.btn_ok), deleteListener);
    }

    /**
     * Sizes the list to show at most three rows, using the first row's height for all of them. For
     * example, 5 items with 120 px rows and a 2 px divider give 3×120 + 2×2 = 364 px.
     */
    private void adjustListHeight() {
        int count = cartAdapter.getCount();
        if (count >= 1) {
            int lineCount = count > 3 ? 3 : cartAdapter.getCount();
            View measureView = cartAdapter.getView(0, null, productList);
            // Passing 0 for both specs measures with UNSPECIFIED, so the row reports its natural
            // height.
            measureView.measure(0,0);
            measureView.getMeasuredHeight();
            int itemHeight = measureView.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = productList.getLayoutParams();
            layoutParams.height = (itemHeight * lineCount) + (productList.getDividerHeight() * (lineCount - 1));
            productList.setLayoutParams(layoutParams);
        }
    }

}
