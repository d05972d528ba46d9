/*
 * Shows the self-shopping cart as a list over the page and closes itself when the cart is empty,
 * when the root layout or cart bar is tapped, or when a SelfShoppingEvent arrives. onCreate builds
 * the views, fills the list from the shared cart service, then prepares the fly and scale
 * animations. Adapter actions reach CartItemActionListener, which changes quantities, sometimes
 * only after a ProductPriceTask request returns stock. It then writes the item back with
 * updateItem and reloads the list. refreshCartSummary redraws the total price, the badge and the
 * checkout button, but only when a checked CartCheckEvent comes in.
 */
package com.mivaro.mobile.msd.selfshopping.ui;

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

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.selfshopping.event.SelfShoppingEvent;
import com.mivaro.mobile.msd.selfshopping.cart.adapter.SelfCartAdapter;
import com.mivaro.mobile.msd.selfshopping.cart.event.CartCheckEvent;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.selfshopping.dialog.OrderApplyDialog;
import com.mivaro.mobile.msd.selfshopping.model.GetCmmdtyPriceListBean;
import com.mivaro.mobile.msd.selfshopping.network.ProductPriceTask;

import java.util.List;

public class SelfShopCategoryCartActivity extends SuningActivity {
    private Context context;
    private CartView cartService;
    private SelfCartAdapter adapter;
    /**
     * Read once, when the activity is constructed; isWeightSwitchEnabled treats a null service as
     * a closed switch.
     */
    private SwitchManager2 switchService = SuningApplication.getInstance().getSwitchService();

    private RelativeLayout rootLayout;
    private FrameLayout listContainer;
    private ListView listView;
    private RelativeLayout cartView;
    private RelativeLayout cartNumLayout;
    private TextView cartNumView;
    private ImageView cartNumIcon;
    private TextView totalPriceView;
    private TextView balanceView;
    private ImageView cartIcon;

    /**
     * Both are created in onCreate after loadCartList has run, and are used each time an item is
     * added.
     */
    private ViewFlyAnimator flyAnimator;
    private Animation cartScaleAnimation;

    /**
     * Lets checkStockAndUpdate hand the item back only when the server's stock allows one more
     * unit.
     */
    private interface ItemConfirmCallback {
        void onConfirm(SelfCart1Model item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfshop_category_cart, false);
        setSatelliteMenuVisible(false);
        initViews();
        // If the cart is empty this calls finish(), but the rest of onCreate still runs.
        loadCartList();
        flyAnimator = new ViewFlyAnimator(this);
        // Shrinks the badge from 1.2x to 0.9x around its centre over 500 ms, as a pulse on each
        // add.
        cartScaleAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cartScaleAnimation.setDuration(500);
    }

    /**
     * Any SelfShoppingEvent closes the screen, whatever it carries.
     */
    public void onSuningEvent(SelfShoppingEvent event) {
        finish();
    }

    private void initViews() {
        context = this;
        cartService = SuningApplication.getInstance().getSelfShopService();

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listContainer = (FrameLayout) findViewById(R.id.fl_lv);
        listView = (ListView) findViewById(R.id.lv_product);
        adapter = new SelfCartAdapter(context, new CartItemActionListener());
        listView.setAdapter(adapter);
        cartView = (RelativeLayout) findViewById(R.id.cart_view);

        cartView = (RelativeLayout) findViewById(R.id.cart_view);

        // Closes the screen; refreshCartSummary later sets this listener again or clears it,
        // depending on the item count.
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cartNumLayout = (RelativeLayout) findViewById(R.id.rl_cart_num);
        cartNumIcon = (ImageView) findViewById(R.id.iv_cart_num);
        totalPriceView = (TextView) findViewById(R.id.total_price);
        cartNumView = (TextView) findViewById(R.id.cart_num);
        balanceView = (TextView) findViewById(R.id.balance_value);
        // Opens the order dialog; refreshCartSummary replaces or removes this listener, depending
        // on the item count.
        balanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderApplyDialog.showOrderApplyDialog(SelfShopCategoryCartActivity.this);
            }
        });
        cartIcon = (ImageView) findViewById(R.id.iv_cart_view);
    }

    /**
     * Runs after every change. A null or empty cart clears the adapter and finishes, so removing
     * the last item closes the screen. It does not refresh the price summary.
     */
    private void loadCartList() {
        List<SelfCart1Model> products = cartService.getCartItems();
        if (products == null || products.isEmpty()) {
            adapter.clearData();
            finish();
        } else {
            adapter.notifyData(products);
            adjustListHeight();
        }
    }

    private void refreshCartSummary() {
        StringBuffer priceText = new StringBuffer();
        priceText.append(getString(R.string.global_yuan)).append(cartService.getTotalPrice());
        SpannableStringBuilder priceSpan = new SpannableStringBuilder(priceText);

        // Enlarges the digits between the first character and the dot. With a one-character
        // currency symbol and a total of 12.50, the dot is at index 3, so indices 1 to 2 ("12")
        // get the larger size. The check dotIndex > 1 needs at least one digit before the dot;
        // with no dot, nothing is enlarged.
        int dotIndex = priceText.indexOf(".");
        if (dotIndex != -1 && dotIndex > 1) {
            priceSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_text_size_34px)),
                    1, dotIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalPriceView.setText(priceSpan);

        // For example, 120 shows "99+" with the three-digit icon, 42 shows "42" with the two-digit
        // icon, and 5 shows "5" with the one-digit icon.
        int itemCount = StringUtil.parseIntByString(cartService.getTotalQty());
        if (itemCount > 0) {
            cartNumLayout.setVisibility(View.VISIBLE);
            cartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Up to 99 the raw quantity string from the service is shown as it is.
            String badge = itemCount > 99 ? "99+" : cartService.getTotalQty();
            cartNumView.setText(badge);
            if (itemCount < 10) {
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_one);
            } else if (itemCount < 100) {
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_two);
            } else {
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_three);
            }
            cartIcon.setImageResource(R.mipmap.icon_new_cart);
            balanceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderApplyDialog.showOrderApplyDialog(SelfShopCategoryCartActivity.this);
                }
            });
            balanceView.setBackgroundColor(getResources().getColor(R.color.pub_color_FF5B00));
            balanceView.setTextColor(getResources().getColor(R.color.pub_color_FFFFFF));
        } else {
            cartNumLayout.setVisibility(View.GONE);
            cartView.setOnClickListener(null);
            cartIcon.setImageResource(R.mipmap.icon_new_cart_dis);
            balanceView.setOnClickListener(null);
            balanceView.setBackgroundColor(getResources().getColor(R.color.pub_color_EBEBEB));
            balanceView.setTextColor(getResources().getColor(R.color.pub_color_999999));
        }
    }

    /**
     * Unchecked events are ignored, so the summary keeps its last values.
     */
    public void onSuningEvent(CartCheckEvent event) {
        if (event.isChecked()) {
            refreshCartSummary();
        }
    }

    /**
     * A null target means the whole cart is cleared, with its own prompt text. OK removes the item
     * or items and reloads the list, which finishes the screen once the cart is empty. Cancel does
     * nothing.
     */
    protected void showDeleteConfirm(final SelfCart1Model target) {
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (target == null) {
                    cartService.clearCart();
                } else {
                    cartService.removeItem(target);
                }
                loadCartList();
            }
        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        };

        String title = null;
        String message;
        if (target == null) {
            message = this.context.getString(R.string.self_shoppingcart_delete_good_tips);
        } else {
            message = this.context.getString(R.string.self_shoppingcart_delete_good_prompt);
        }
        displayDialog(title, message,
                this.context.getString(R.string.cancel), cancelListener,
                this.context.getString(R.string.btn_ok), okListener);
    }

    /**
     * Receives the adapter's add, quantity and remove actions and applies them to the cart
     * service.
     */
    private class CartItemActionListener implements SelfCartAdapter.OnCartActionListener {
        /**
         * The caller must already have raised the quantity. This flies the icon's drawable toward
         * the cart bar, pulses the badge, saves the item and reloads the list.
         */
        private void animateAndAddItem(ImageView icon, SelfCart1Model item) {
            if (flyAnimator != null) {
                flyAnimator.setupWithTargetView(icon, cartView, 0, 0, icon.getDrawable());
                flyAnimator.setDuration(500L);
                flyAnimator.startAnimation();
            }
            cartNumLayout.startAnimation(cartScaleAnimation);
            cartService.updateItem(item);
            loadCartList();
        }

        /**
         * Open only when the "MY_SCI" switch exists and its isOpen value equals "1"; a missing
         * service or switch counts as closed.
         */
        private boolean isWeightSwitchEnabled() {
            if (switchService != null) {
                SwitchInfo mySCIInfo = switchService.getSwitchInfo("MY_SCI");
                if (mySCIInfo != null && "1".equals(mySCIInfo.getIsOpen())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onAddClick(final ImageView icon, final SelfCart1Model item) {
            // With the switch open and a weight flag other than "01", stock is checked on the
            // server before the quantity goes up. Otherwise the quantity is raised locally. Either
            // way it is capped at 99: an item at 99 stays at 99, but it is still animated and
            // saved.
            if (isWeightSwitchEnabled() && !"01".equals(item.getWeightFlag())) {
                checkStockAndUpdate(item, new ItemConfirmCallback() {
                    @Override
                    public void onConfirm(SelfCart1Model target) {
                        int quantity = target.getCmmdtyQty();
                        if (quantity < 99) {
                            target.setCmmdtyQty(++quantity);
                        }
                        animateAndAddItem(icon, target);
                    }
                });
            } else {
                if (item.getCmmdtyQty() < 99) {
                    item.setCmmdtyQty(item.getCmmdtyQty() + 1);
                }
                animateAndAddItem(icon, item);
            }
        }

        @Override
        public void onQuantityChanged(SelfCart1Model item) {
            // Same rule as onAddClick. The server path refreshes availability before saving; the
            // other path saves the item as given.
            if (isWeightSwitchEnabled() && !"01".equals(item.getWeightFlag())) {
                refreshItemPrice(item);
            } else {
                cartService.updateItem(item);
                loadCartList();
            }
        }

        @Override
        public void onItemRemove(SelfCart1Model item) {
            showDeleteConfirm(item);
        }

        /**
         * Fetches the item's available stock. With quantity 3 and stock 5, the callback runs and
         * raises it to 4. With quantity 5 and stock 5, a toast appears and the quantity stays.
         * With stock 0, only the availability is stored. Neither of these last two cases reloads
         * the list. A non-numeric availableQty makes Integer.valueOf throw NumberFormatException.
         */
        private void checkStockAndUpdate(final SelfCart1Model target, final ItemConfirmCallback callback) {
            ProductPriceTask task = new ProductPriceTask(cartService.getCityCode(), cartService.getStoreLocation(), target.getCmmdtyCode());
            task.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    // A missing task, result or data ends the request with no feedback to the
                    // user.
                    if (task == null || result == null || result.getData() == null) {
                        return;
                    }
                    // The callback runs only when the quantity is below the stock, so adding one
                    // can never go over the stock.
                    if (result.isSuccess()) {
                        GetCmmdtyPriceListBean priceBean = (GetCmmdtyPriceListBean) result.getData();
                        int inventory = Integer.valueOf(priceBean.getAvailableQty());
                        if (inventory < 1) {
                            // Soldout
                            target.setAvailableQty(inventory);
                            cartService.updateItem(target);
                        } else if (target.getCmmdtyQty() < inventory) {
                            // Normal
                            target.setAvailableQty(inventory);
                            callback.onConfirm(target);
                        } else {
                            ToastUtil.showMessage(SuningApplication.getInstance().getApplicationContext(), R.string.innov_self_shop_inventory_error);
                            target.setAvailableQty(inventory);
                            cartService.updateItem(target);
                        }
                    } else {
                        // On failure, the result data is turned into a string and shown in an
                        // alert.
                        displayAlertMessag("" + result.getData(), getString(R.string.pub_i_know), null);
                    }
                }
            });
            task.execute();
        }

        /**
         * Unlike checkStockAndUpdate, this does not compare the quantity with the stock. It always
         * stores the new availability, saves the item and reloads the list.
         */
        private void refreshItemPrice(final SelfCart1Model target) {
            ProductPriceTask task = new ProductPriceTask(cartService.getCityCode(), cartService.getStoreLocation(), target.getCmmdtyCode());
            task.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (task == null || result == null || result.getData() == null) {
                        return;
                    }
                    if (result.isSuccess()) {
                        GetCmmdtyPriceListBean priceBean = (GetCmmdtyPriceListBean) result.getData();
                        int inventory = Integer.valueOf(priceBean.getAvailableQty());
                        target.setAvailableQty(inventory);
                        cartService.updateItem(target);
                        loadCartList();
                    } else {
                        displayAlertMessag("" + result.getData(), getString(R.string.pub_i_know), null);
                    }
                }
            });
            task.execute();
        }
    }

    /**
     * Sizes the list to at most three rows and assumes every row is as tall as the first. With 5
     * items, rows of 100 px and dividers of 2 px, the height is 100*3 + 2*2 = 304. With 2 items it
     * is 100*2 + 2 = 202. With no items, the height is left as it is.
     */
    private void adjustListHeight() {
        int maxLines = 3;
        int count = adapter.getCount();
        if (count >= 1) {
            if (count <= maxLines) {
                maxLines = adapter.getCount();
            }

            int itemHeight = 0;
            // A null convertView makes the adapter build a new, unattached row. measure(0, 0)
            // passes UNSPECIFIED for both sizes, so the row reports its natural height.
            View cartItem = adapter.getView(0, null, listView);
            cartItem.measure(0, 0);
            itemHeight = cartItem.getMeasuredHeight();
            itemHeight = cartItem.getMeasuredHeight();

            ViewGroup.LayoutParams layout = listView.getLayoutParams();
            layout.height = itemHeight * maxLines + listView.getDividerHeight() * (maxLines - 1);
            listView.setLayoutParams(layout);
        }
    }
}
