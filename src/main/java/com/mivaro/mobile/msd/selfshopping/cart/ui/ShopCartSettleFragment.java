/*
 * Shows the self-shopping cart list with its total price, item count badge and settle button, and
 * keeps them in step with the cart held by the application's self-shop service. The view is built
 * in a fixed order (bind views, wire the settle button, create the adapter, load items), and the
 * list and its row actions then go through the inner listener. When the "MY_SCI" switch is on and
 * an item's weight flag is not "01", adding or changing a quantity first asks the server for
 * available stock through ProductPriceTask, and the rest of the action runs in the task's result
 * callback. The header, badge and list height are redrawn only when a checked CartCheckEvent
 * arrives.
 */
package com.mivaro.mobile.msd.selfshopping.cart.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.selfshopping.cart.adapter.SelfCartAdapter;
import com.mivaro.mobile.msd.selfshopping.cart.event.CartCheckEvent;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.selfshopping.dialog.OrderApplyDialog;
import com.mivaro.mobile.msd.selfshopping.model.GetCmmdtyPriceListBean;
import com.mivaro.mobile.msd.selfshopping.network.ProductPriceTask;

public class ShopCartSettleFragment extends BaseEntranceFragment {

    /**
     * Application context, set in bindViews; the adapter and the delete dialog strings use it.
     */
    private Context context;
    private CartView cartService;
    private SelfCartAdapter adapter;
    private CartViews views;
    private Animation cartAnimation;
    private ViewFlyAnimator flyAnimator;

    /**
     * Read when the fragment is constructed; isSwitchOn treats a null service as the switch being
     * off.
     */
    private SwitchManager2 switchService = SuningApplication.getInstance().getSwitchService();

    /**
     * Passed to fetchPriceAndAdd and called only when the server's available stock is above the
     * item's current quantity.
     */
    private interface AvailabilityCallback {
        void onCheckPassed(SelfCart1Model cartItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run before initAdapter and bindSettleButton, because both use the views
        // it fills and the adapter reads the context it sets; reloadCartItems in turn needs the
        // adapter.
        View view = inflater.inflate(R.layout.fragment_self_cart_settle, container, false);
        bindViews(view);
        bindSettleButton();
        initAdapter();
        reloadCartItems();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fly animator exists only from this point on, which is why increaseQty checks it for
        // null.
        flyAnimator = new ViewFlyAnimator(getActivity());
        // The 1 values are Animation.RELATIVE_TO_SELF, so the badge shrinks from 1.2x to 0.9x
        // around its own centre.
        cartAnimation = new ScaleAnimation(1.2F, 0.9F, 1.2F, 0.9F, 1, 0.5F, 1, 0.5F);
        cartAnimation.setDuration(500L);
    }

    private void initAdapter() {
        adapter = new SelfCartAdapter(context, new CartItemListener());
        views.cartList.setAdapter(adapter);
    }

    private void bindViews(View view) {
        context = SuningApplication.getInstance().getApplicationContext();
        views = new CartViews();
        cartService = SuningApplication.getInstance().getSelfShopService();
        views.totalPrice = (TextView) view.findViewById(R.id.total_price);
        views.cartNumText = (TextView) view.findViewById(R.id.cart_num);
        views.cartNumIcon = (ImageView) view.findViewById(R.id.iv_cart_num);
        views.cartIcon = (ImageView) view.findViewById(R.id.iv_cart_num);
        views.balanceText = (TextView) view.findViewById(R.id.balance_value);
        views.cartLayout = (RelativeLayout) view.findViewById(R.id.cart_view);
        views.cartNumLayout = (RelativeLayout) view.findViewById(R.id.rl_cart_num);
        views.cartList = (ListView) view.findViewById(R.id.lv_self_cart_list);
        views.cartIcon = (ImageView) view.findViewById(R.id.iv_cart_view);
        views.scanAlertIcon = (ImageView) view.findViewById(R.id.iv_scan_alert);
    }

    private void bindSettleButton() {
        views.balanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order dialog opens only when the cart holds at least one item; an empty or
                // unparsable total does nothing.
                if (StringUtil.parseIntByString(cartService.getTotalQty()) > 0) {
                    OrderApplyDialog.showOrderApplyDialog(getSuningActivity());
                }
            }
        });
    }

    /**
     * Redraws the price, badge, settle button colours and list from the cart service's current
     * totals, then resizes the list.
     */
    private void updateCartView() {
        StringBuffer buf = new StringBuffer();
        buf.append(getActivity().getString(R.string.global_yuan));
        buf.append(cartService.getTotalPrice());
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(buf);
        // The larger size is applied from index 1 up to the decimal point, skipping the first
        // character (the currency text). For example, with "X12.50" the dot is at 3, so "12" is
        // enlarged; with no dot, or a dot at index 0 or 1, no span is set.
        int integerEndIdx = buf.indexOf(".");
        if (integerEndIdx != -1 && integerEndIdx > 1) {
            priceBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_text_size_34px)), 1, integerEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        views.totalPrice.setText(priceBuilder);
        int totalQty = StringUtil.parseIntByString(cartService.getTotalQty());
        if (totalQty > 0) {
            views.cartList.setVisibility(View.VISIBLE);
            views.cartNumLayout.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+", and the raw total string is shown otherwise.
            views.cartNumText.setText(totalQty > 99 ? "99+" : cartService.getTotalQty());
            // The badge background is chosen by digit count: 1 to 9 uses the one-digit icon, 10 to
            // 99 the two-digit icon, and 100 or more the three-digit icon.
            if (totalQty < 10) {
                views.cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_one);
            } else if (totalQty < 100) {
                views.cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_two);
            } else {
                views.cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_three);
            }
            views.cartIcon.setImageResource(R.mipmap.icon_new_cart);
            views.balanceText.setBackgroundColor(getResources().getColor(R.color.pub_color_FF5B00));
            views.balanceText.setTextColor(getResources().getColor(R.color.pub_color_FFFFFF));
            views.scanAlertIcon.setVisibility(View.GONE);
        } else {
            // With an empty cart the list and badge are hidden, the scan hint is shown, and the
            // settle button is greyed out.
            views.scanAlertIcon.setVisibility(View.VISIBLE);
            views.cartList.setVisibility(View.GONE);
            views.cartNumLayout.setVisibility(View.GONE);
            views.cartIcon.setImageResource(R.mipmap.icon_new_cart_dis);
            views.balanceText.setBackgroundColor(getResources().getColor(R.color.pub_color_EBEBEB));
            views.balanceText.setTextColor(getResources().getColor(R.color.pub_color_999999));
        }
        adapter.notifyData(cartService.loadCartItems());
        adjustListHeight(views.cartList);
    }

    // Sizes the list to show at most three rows, measured from the first row.
    private void adjustListHeight(ListView listView) {
        // Every row is assumed to be as tall as the first. For example, 5 items with 60px rows and
        // 2px dividers give 3*60 + 2*2 = 184px; 2 items give 2*60 + 2 = 122px.
        final int ITEM_TOTAL = 3;
        int total = adapter.getCount();
        // An empty adapter leaves the current height unchanged.
        if (total < 1) return;
        int display = total > ITEM_TOTAL ? ITEM_TOTAL : adapter.getCount();
        View view = adapter.getView(0, null, listView);
        // Measuring with 0, 0 (unspecified) gives the row its natural height without a parent
        // constraint.
        view.measure(0, 0);
        view.getMeasuredHeight();
        int height = view.getMeasuredHeight();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = (display * height) + listView.getDividerHeight() * (display - 1);
        listView.setLayoutParams(params);
    }

    public void onSuningEvent(CartCheckEvent event) {
        // Only checked events trigger a redraw; other events are ignored.
        if (event.isChecked()) {
            updateCartView();
        }
    }


    /**
     * Refreshes only the list rows from getCartItems; the header totals and badge are left as they
     * are.
     */
    private void reloadCartItems() {
        adapter.notifyData(cartService.getCartItems());
    }

    private void showDeleteDialog(final SelfCart1Model cartItem) {
        View.OnClickListener yesListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null item means the whole cart is cleared; otherwise only that item is
                // removed. The list is reloaded after either case.
                if (cartItem == null) {
                    cartService.clearCart();
                } else {
                    cartService.removeItem(cartItem);
                }
                reloadCartItems();
            }
        };
        View.OnClickListener noListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
        // The prompt text also depends on whether one item or the whole cart is being deleted.
        String tips = cartItem == null ? context.getString(R.string.self_shoppingcart_delete_good_tips) : context.getString(R.string.self_shoppingcart_delete_good_prompt);
        showDialog(null, tips, context.getString(R.string.cancel), noListener, context.getString(R.string.btn_ok), yesListener);
    }


    /**
     * Holds the fragment's views so they are looked up once, in bindViews.
     */
    private class CartViews {
        TextView totalPrice;
        TextView cartNumText;
        ImageView cartNumIcon;
        ImageView cartIcon;
        TextView balanceText;
        RelativeLayout cartLayout;
        RelativeLayout cartNumLayout;
        ListView cartList;
        ImageView scanAlertIcon;
    }

    /**
     * Handles row actions from the adapter: remove, add one, and quantity change.
     */
    private class CartItemListener implements SelfCartAdapter.OnCartActionListener {
        @Override
        public void onItemRemove(SelfCart1Model cartItem) {
            showDeleteDialog(cartItem);
        }

        @Override
        public void onAddClick(final ImageView cartItemIcon, final SelfCart1Model cartItem) {
            final ImageView itemView = cartItemIcon;
            // Items are added right away when the switch is off or the weight flag is "01";
            // otherwise the stock check must pass first.
            if (isSwitchOn() && !"01".equals(cartItem.getWeightFlag())) {
                fetchPriceAndAdd(cartItem, new AvailabilityCallback() {
                    @Override
                    public void onCheckPassed(SelfCart1Model cartItem) {
                        increaseQty(itemView, cartItem);
                    }
                });
            } else {
                increaseQty(cartItemIcon, cartItem);
            }
        }

        /**
         * Adds one unit, capped at 99, then plays the fly-to-cart and badge animations, saves the
         * item and reloads the list. At 99 the animations and the save still happen, but the
         * quantity stays at 99.
         */
        private void increaseQty(ImageView cartItemIcon, SelfCart1Model cartItem) {
            int qty = cartItem.getCmmdtyQty();
            if (qty < 99) {
                qty++;
                cartItem.setCmmdtyQty(qty);
            }
            if (flyAnimator != null) {
                flyAnimator.setupWithTargetView(cartItemIcon, views.cartLayout, 0, 0, cartItemIcon.getDrawable());
                flyAnimator.setDuration(500L);
                flyAnimator.startAnimation();
            }
            views.cartNumLayout.startAnimation(cartAnimation);
            cartService.updateItem(cartItem);
            reloadCartItems();
        }

        @Override
        public void onQuantityChanged(final SelfCart1Model cartItem) {
            // Under the same conditions as adding, a quantity change fetches fresh stock before
            // saving; otherwise the item is saved and the list reloaded right away.
            if (isSwitchOn() && !"01".equals(cartItem.getWeightFlag())) {
                refreshAvailableQty(cartItem);
            } else {
                cartService.updateItem(cartItem);
                reloadCartItems();
            }
        }

        /**
         * Asks the server for the item's available stock in the current city and store, then
         * decides in the result callback whether the add can go ahead.
         */
        private void fetchPriceAndAdd(final SelfCart1Model cartItem, final AvailabilityCallback callback) {
            ProductPriceTask productPriceTask = new ProductPriceTask(cartService.getCityCode(), cartService.getStoreLocation(), cartItem.getCmmdtyCode());
            productPriceTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    // A missing task, result or data ends the callback silently, so nothing is
                    // added or shown.
                    if (task == null || result == null) {
                        return;
                    }
                    Object data = result.getData();
                    if (data == null) {
                        return;
                    }
                    if (result.isSuccess()) {
                        GetCmmdtyPriceListBean bean = (GetCmmdtyPriceListBean) result.getData();
                        int availableNum = Integer.valueOf(bean.getAvailableQty());
                        // With no stock, the zero or negative availability is stored on the item
                        // and nothing is added.
                        if (availableNum < 1) {
                            cartItem.setAvailableQty(availableNum);
                            cartService.updateItem(cartItem);
                            return;
                        }
                        int estimateNum = cartItem.getCmmdtyQty();
                        // The add needs room for one more unit. For example, qty 2 with 3
                        // available passes; qty 3 with 3 available shows the inventory toast and
                        // only records the stock.
                        if (estimateNum < availableNum) {
                            cartItem.setAvailableQty(availableNum);
                            callback.onCheckPassed(cartItem);
                        } else {
                            ToastUtil.showMessage(getSuningActivity(), R.string.innov_self_shop_inventory_error);
                            cartItem.setAvailableQty(availableNum);
                            cartService.updateItem(cartItem);
                        }
                    } else {
                        // On failure the result data, converted to a string, is shown as the alert
                        // message.
                        showAlertWithListener(result.getData() + "",
                                getString(R.string.pub_i_know), null);
                    }
                }
            });
            productPriceTask.execute();
        }

        /**
         * Fetches current stock for the item, stores it, saves the item and reloads the list;
         * failures show the result data in an alert.
         */
        private void refreshAvailableQty(final SelfCart1Model cartItem) {
            ProductPriceTask productPriceTask = new ProductPriceTask(cartService.getCityCode(), cartService.getStoreLocation(), cartItem.getCmmdtyCode());
            productPriceTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (task == null || result == null) {
                        return;
                    }
                    Object data = result.getData();
                    if (data == null) {
                        return;
                    }
                    if (result.isSuccess()) {
                        GetCmmdtyPriceListBean bean = (GetCmmdtyPriceListBean) result.getData();
                        int availableNum = Integer.valueOf(bean.getAvailableQty());
                        cartItem.setAvailableQty(availableNum);
                        cartService.updateItem(cartItem);
                        reloadCartItems();
                    } else {
                        showAlertWithListener(result.getData() + "",
                                getString(R.string.pub_i_know), null);
                    }
                }
            });
            productPriceTask.execute();
        }

        /**
         * The check is true only when the service exists, the "MY_SCI" switch info exists, and its
         * open flag is exactly "1".
         */
        private boolean isSwitchOn() {
            if (switchService != null) {
                SwitchInfo info = switchService.getSwitchInfo("MY_SCI");
                return info != null && "1".equals(info.getIsOpen());
            }
            return false;
        }
    }
}
