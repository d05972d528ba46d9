/*
 * Displays the shopping cart as an expandable list: each group is a list of products, and each
 * child row is one product. setExpandData replaces the group and product lists, resets the toast
 * state and redraws. getGroupView draws a group header whose checkbox tag holds the sales type of
 * the group's first product, and takes its checked state from the CartService cloud info.
 * bindChildView fills each product row through bindChildData (availability branch, price, stock
 * text, badges, coupon summary) and then attaches listeners in bindChildListeners. User actions
 * reach the CartEditCallback as numeric event codes and statistics submissions. Quantity edits go
 * through the row's EditText, whose tag holds a reused QuantityWatcher.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.constants.PaymentConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Toast;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service.CartService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter state lives in the fields below and is refreshed only through setExpandData; all binding
 * reads it when rows are drawn, so changes take effect only after a redraw.
 */
public class CartProductAdapter extends BaseExpandableListAdapter {

    /**
     * When true, checkboxes show and set the edit-check flag and are always enabled, the quantity
     * row is hidden, and the status text of unavailable rows is invisible.
     */
    boolean editMode = false;
    protected boolean promotionMode = false;

    /**
     * The outer list belongs to the adapter and is refilled in place. Its inner lists are the
     * caller's objects, so changes the caller makes to them show up at the next redraw. The group
     * header reads only element 0 of each inner list.
     */
    private List<List<Cart1CloudProductInfo>> groups = new ArrayList<List<Cart1CloudProductInfo>>();
    private String lastSalesType = "0";

    /** 修改过数量的商品 */
    Map<String, Boolean> editedItems = new HashMap<String, Boolean>();

    private LayoutInflater inflater;
    private Resources resources;

    private Context context;

    /**
     * Replaced with a fresh instance on every setExpandData. updateToastState sets its normal
     * flag, and bindPriceAndStatus hides the error tag for the row whose itemNo equals
     * toast.itemNo.
     */
    public Cart1Toast toast;
    CartService cartHelper;
    CartEditCallback actionListener;
    private ImageLoader imageLoader;
    /**
     * This same list instance is kept for the adapter's life and is only cleared and refilled, so
     * a reference obtained from getProducts sees later data loads.
     */
    private List<Cart1CloudProductInfo> products;

    /**
     * Both lists start empty, so group and child counts are zero until setExpandData is called.
     */
    public CartProductAdapter(Context context,
                              LayoutInflater inflater, Resources resources,
                              CartService cartHelper, CartEditCallback actionListener) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        this.inflater = inflater;
        this.resources = resources;
        this.cartHelper = cartHelper;
        this.actionListener = actionListener;
        this.toast = new Cart1Toast();
        products = new ArrayList<Cart1CloudProductInfo>();
    }

    /**
     * 返回需要购买的商品list
     */
    public List<Cart1CloudProductInfo> getProducts() {
        // Returns the adapter's live list rather than a copy, so callers that modify it change
        // what the adapter holds.
        return products;
    }

    /**
     * The modes are set before notifyDataSetChanged so that every row redrawn by that call already
     * sees the new editMode. A null or empty argument leaves the matching list empty rather than
     * keeping old data.
     */
    public void setExpandData(List<Cart1CloudProductInfo> proList,
                              List<List<Cart1CloudProductInfo>> gps, boolean emode,
                              boolean pmode) {
        editMode = emode;
        promotionMode = pmode;

        // Clearing first keeps repeated calls from appending onto earlier data.
        groups.clear();
        if (gps != null && !gps.isEmpty()) {
            groups.addAll(gps);
        }

        // A new toast drops any itemNo match from the previous load, so error tags hidden for that
        // item reappear.
        toast = new Cart1Toast();
        products.clear();
        if (proList != null && !proList.isEmpty()) {
            products.addAll(proList);
        }

        this.notifyDataSetChanged();
        SuningLog.d("notifyExpandData() notifyDataSetChanged");
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return bindChildView(groupPosition, childPosition, convertView);
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Standard holder reuse: views are looked up once per inflated header and cached in the
        // view's tag. Later binds of a recycled header read them back from the tag.
        final SecondaryViewHolder holder;
        if (convertView == null) {
            holder = new SecondaryViewHolder(this);
            convertView = inflater.inflate(R.layout.cart1_product_group_layout,
                    null);

            holder.selectBox = (CheckBox) convertView
                    .findViewById(R.id.divide_checkbox);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.cart1_product_group_title);
            holder.leftLayout = (RelativeLayout) convertView
                    .findViewById(R.id.divider_left_layout);
            holder.rightLayout = (RelativeLayout) convertView
                    .findViewById(R.id.divider_right_layout);

            holder.detailText = (TextView) convertView
                    .findViewById(R.id.detail_dec_text);

            convertView.setTag(holder);
        } else {
            holder = (SecondaryViewHolder) convertView.getTag();
        }

        List<Cart1CloudProductInfo> list = groups.get(groupPosition);

        // With a null or empty group, a recycled header keeps its previous title, layout
        // visibility and checkbox tag.
        if (list != null && list.size() > 0) {
            String salesType = list.get(0).salesType;
            // Stock and sales type are taken from the first product only, on the assumption that a
            // group shares them.
            boolean instock = "1".equals(list.get(0).cmmdtyStatus);
            // The tag carries the group's sales type to the click listener below and to editCheck.
            // It is read back when the click happens, not when the header is bound.
            holder.selectBox.setTag(salesType);
            // An empty sales type leaves the title and both layouts as they were. Otherwise sales
            // type "0" picks one title and any other value picks the second; out-of-stock groups
            // show the left layout instead.
            if (!TextUtils.isEmpty(salesType)) {
                if (instock) {
                    if ("0".equals(salesType)) {
                        holder.titleText.setText(context.getResources().getString(R.string.sn_buy_product));
                    } else {
                        holder.titleText.setText(context.getResources().getString(R.string.sn_group_product));
                    }
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    holder.rightLayout.setVisibility(View.GONE);
                }
            }

        }
        // If the cloud info is null, the checkbox keeps whatever enabled and checked state the
        // recycled view had.
        Cart1CloudInfo cloudInfo = cartHelper.getCloudInfo();
        if (cloudInfo != null) {
            // Edit mode asks editCheck using the sales type tag. Normal mode first asks canntCheck
            // on the whole group list: if it returns true, the box is disabled and unchecked.
            // Otherwise isChecked decides.
            if (editMode) {
                holder.selectBox.setEnabled(true);
                holder.selectBox.setChecked(cloudInfo.editCheck((String) holder.selectBox.getTag()));
            } else {
                if (cloudInfo.canntCheck(list)) {
                    holder.selectBox.setEnabled(false);
                    holder.selectBox.setChecked(false);
                } else {
                    holder.selectBox.setEnabled(true);
                    holder.selectBox.setChecked(cloudInfo.isChecked(list));
                }
            }
        }

        // The listener is replaced on every bind so it closes over this binding's holder. The
        // group's sales type goes to setCartId before setCheckedState receives the box's new state
        // and editMode; after that, event 6 is raised.
        holder.selectBox.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cartHelper.setCartId((String) holder.selectBox.getTag());
                boolean checked = holder.selectBox.isChecked();
                cartHelper.setCheckedState(checked, editMode);
                // 6：整组勾选状态改变
                actionListener.onEditChanged(6,
                        null, null);
            }
        });

        // Event 7 carries no product or view; the callback decides what to show.
        holder.detailText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 7：查看明细
                actionListener.onEditChanged(7,
                        null, null);
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever items move. That is why stable ids must
        // be reported as false.
        return false;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Returns null when there are no groups or the group is null or empty. A childPosition past
     * the end of a non-empty group throws from List.get.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups == null || groups.size() <= 0) {
            return null;
        }

        List<Cart1CloudProductInfo> group = groups.get(groupPosition);

        if (group != null && group.size() > 0) {
            return group.get(childPosition);
        }
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groups == null || groups.size() <= 0) {
            return null;
        }

        return groups.get(groupPosition);
    }

    /**
     * Guards against an empty adapter and a position past the last group, returning 0 in both
     * cases. A null or empty group also counts as 0 children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        int count = 0;
        if (groups == null || groups.size() <= 0) {
            return count;
        }

        if (groupPosition > groups.size() - 1) {
            return count;
        }

        List<Cart1CloudProductInfo> list = groups.get(groupPosition);
        if (list != null && list.size() > 0) {
            count = list.size();
        }
        return count;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 封装Context.getString方法。
     *
     * @param resId get string res by resource id
     */
    private String getStringRes(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /**
     * The order matters: updateToastState runs before binding so the toast flags reflect this
     * product, and bindChildListeners runs last so its checkbox listener replaces any earlier one.
     * When getChild returns null, bindChildData returns early but listeners are still attached
     * with a null product.
     */
    private View bindChildView(final int groupPosition, final int childPosition, View convertView) {
        final CartItemViewHolder holder;
        if (convertView == null) {
            holder = new CartItemViewHolder(this);
            convertView = inflater.inflate(R.layout.cart1_product_child_layout, null, false);

            initChildViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CartItemViewHolder) convertView.getTag();
        }

        final Cart1CloudProductInfo cloudInfo = (Cart1CloudProductInfo) getChild(groupPosition, childPosition);
        // Only changes toast.normal, and only when this product's itemNo matches toast.itemNo.
        updateToastState(cloudInfo);

        bindChildData(holder, cloudInfo, groupPosition, childPosition);
        bindChildListeners(holder, cloudInfo, groupPosition, childPosition);

        return convertView;
    }


    /**
     * Runs once per newly inflated row; recycled rows reuse these references from the holder in
     * the tag.
     */
    private void initChildViews(CartItemViewHolder holder, View convertView) {
        holder.promoLayout = (LinearLayout) convertView.findViewById(R.id.promotion_layout);
        holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.cart1_product_layout);
        holder.footerView = convertView.findViewById(R.id.cart1_product_footer);
        holder.selectBox = (CheckBox) convertView.findViewById(R.id.cart1_product_checkbox);
        holder.productImage = (ImageView) convertView.findViewById(R.id.cart1_product_image);
        holder.productNameText = (TextView) convertView.findViewById(R.id.product_name);
        holder.productSpecText = (TextView) convertView.findViewById(R.id.cart1_product_price_tip);
        holder.productPriceText = (TextView) convertView.findViewById(R.id.cart1_product_price);
        holder.productQtyText = (TextView) convertView.findViewById(R.id.cart1_product_tip);

        holder.headerView = convertView.findViewById(R.id.cart1_product_header);
        holder.qtyLayout = (LinearLayout) convertView.findViewById(R.id.quantity_layout);
        holder.increaseButton = (ImageView) convertView.findViewById(R.id.quantity_increase);
        holder.unitText = (TextView) convertView.findViewById(R.id.quantity_up_text);
        holder.decreaseButton = (ImageView) convertView.findViewById(R.id.quantity_decrease);
        holder.limitText = (TextView) convertView.findViewById(R.id.cart1_product_limit);
        holder.qtyInput = (EditText) convertView.findViewById(R.id.cart1_quantity_input);
        holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.cart1_product_status_layout);
        holder.statusIcon = (ImageView) convertView.findViewById(R.id.cart1_product_status_icon);
        holder.statusText = (TextView) convertView.findViewById(R.id.cart1_product_status);

        holder.tagLayout = (RelativeLayout) convertView.findViewById(R.id.cart1_product_tag_layout);
        holder.tagText = (TextView) convertView.findViewById(R.id.cart1_product_tag);

        holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.delete_layout);
        holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete_icon);
        holder.dividerView = convertView.findViewById(R.id.divide_view);
        holder.deleteText = (TextView) convertView.findViewById(R.id.cart1_product_delete_text);

        holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.cart1_product_bottom);
        holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.item_right_view_id);
        holder.couponText = (TextView) convertView.findViewById(R.id.item_right_coupons_text);
        holder.discountText = (TextView) convertView.findViewById(R.id.item_right_discount_text);
        holder.couponLayout = (RelativeLayout) convertView.findViewById(R.id.cart_item_right_video_coupons);
        holder.stockLayout = (RelativeLayout) convertView.findViewById(R.id.cart_item_right_stock_layout);
    }


    private void bindChildData(CartItemViewHolder holder, Cart1CloudProductInfo cloudInfo, int groupPosition, int childPosition) {
        if (cloudInfo == null) {
            return;
        }
        // Limit items are priced with the promotion price and other items with the regular price;
        // activity items then have their activity price decide isPriceZero instead. A price that
        // converts to 0 or below counts as zero. For example, "0.00" gives 0 and counts as zero,
        // while "12.50" does not.
        lastSalesType = cloudInfo.salesType;

        boolean isLimit = cloudInfo.isLimitType(PaymentConstants.payTypes[0]);
        boolean isActivity = cloudInfo.isActivityType(PaymentConstants.payTypes[1], PaymentConstants.payTypes[2]);
        holder.productNameText.setText(cloudInfo.getProductName());
        holder.productSpecText.setVisibility(TextUtils.isEmpty(cloudInfo.getCommdtySpec()) ? View.GONE : View.VISIBLE);
        holder.productSpecText.setText(cloudInfo.getCommdtySpec());
        boolean status = cloudInfo.getStatus();
        String price = isLimit ? cloudInfo.getPromotionPrice() : cloudInfo.getPrice();
        boolean isPriceZero = StringUtil.stringToDouble(price, -1) <= 0;
        if (isActivity) {
            String activityPrice = cloudInfo.getActivityPrice();
            isPriceZero = StringUtil.stringToDouble(activityPrice, -1) <= 0;
        }

        // Outside edit mode a zero-priced product always shows unchecked, whatever its stored
        // check flag. It is enabled only if its status is true and its price is above zero, so the
        // user cannot select it.
        holder.selectBox.setChecked(editMode ? cloudInfo.isEditChecked()
                : (isPriceZero ? false : cloudInfo.isChecked()));
        holder.selectBox.setEnabled(editMode ? true : (status && !isPriceZero));

        // The quantity controls appear only in normal mode for an available product with a
        // non-zero price, which is the same condition that chooses bindPriceAndStatus below.
        holder.qtyLayout.setVisibility(editMode || !status || isPriceZero
                ? View.GONE : View.VISIBLE);

        // Tapping the image passes the product code to the callback's showToast.
        holder.productImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.showToast(cloudInfo.getProductCode());

            }
        });

        // Available rows get normal styling and quantity handlers. Unavailable or zero-priced rows
        // get the unavailable styling and no quantity handlers, since their quantity row is
        // hidden.
        if (status && !isPriceZero) {
            bindPriceAndStatus(holder, cloudInfo);
            bindQuantityActions(holder, cloudInfo, groupPosition, childPosition);
        } else {
            bindUnavailableState(holder, cloudInfo);
        }


        // products_pic
        if (imageLoader == null) {
            imageLoader = new ImageLoader(context);
        }

        imageLoader.loadImage(cloudInfo.getImageUrl(), holder.productImage,
                R.mipmap.default_background_small);

        // Only the last child of each group shows the right-hand coupon and discount block, so the
        // summary appears once per group.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.rightLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rightLayout.setVisibility(View.GONE);
        }

        // deleteText is used as a badge and only for products whose status is true. If a product
        // matches both single activity checks, the second assignment wins, so the badge shows the
        // limit-product text and background.
        if (isLimit && status) {
            holder.deleteText.setBackgroundResource(R.drawable.cart_item_flash_bg);
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.deleteText.setText(context.getResources().getString(R.string.limit));

        } else if (isActivity && status) {
            holder.deleteText.setVisibility(View.VISIBLE);
            if (cloudInfo.isActivityType(PaymentConstants.payTypes[1])) {
                holder.deleteText.setText(context.getResources().getString(R.string.end_product));
                holder.deleteText.setBackgroundResource(R.drawable.cart_item_flash_bg);
            }
            if (cloudInfo.isActivityType(PaymentConstants.payTypes[2])) {
                holder.deleteText.setText(context.getResources().getString(R.string.limit_product));
                holder.deleteText.setBackgroundResource(R.drawable.cart_item_limit_bg);
            }
        } else {
            holder.deleteText.setVisibility(View.GONE);
        }

        // Runs for every row, including unavailable ones, so each bind also refreshes the coupon
        // and discount texts.
        bindPriceInfo(holder, cloudInfo, groupPosition, childPosition);
    }

    /**
     * Fetches the product again by position rather than using the cloudInfo argument. It passes
     * that product's sales type to setCartId before reading getCartVersion, which changes
     * CartService state on every row bind. A null result shows zero amounts and disables the
     * coupon layout. Otherwise buildUrl supplies the coupon amount and the version value fills the
     * reduction amount.
     */
    final void bindPriceInfo(CartItemViewHolder holder, Cart1CloudProductInfo cloudInfo, int groupPosition, int childPosition) {

        Cart1CloudProductInfo cloudProductInfo = (Cart1CloudProductInfo) getChild(groupPosition, childPosition);
        SuningLog.e("cart1CloudProductInfo", cloudProductInfo.salesType);
        cartHelper.setCartId(cloudProductInfo.salesType);
        String discountAmount = cartHelper.getCartVersion();
        if (discountAmount == null) {
            holder.couponText.setText(context.getString(R.string.coupons_amount, "0.00"));
            holder.couponLayout.setEnabled(false);
            holder.couponLayout.setBackgroundColor(context.getResources().getColor(R.color.snpp_app_member_color));
            holder.discountText.setText(context.getString(R.string.reduction_amount, "0"));
            holder.discountText.setTextColor(context.getResources().getColor(R.color.crosstext_color));
        } else {
            String couponAmount = cartHelper.buildUrl(cloudProductInfo.salesType);
            holder.couponText.setText(context.getString(R.string.coupons_amount, couponAmount));
            holder.couponLayout.setEnabled(true);
            holder.couponLayout.setBackgroundColor(context.getResources().getColor(R.color.cart_price_compute_bg_color));
            holder.discountText.setText(context.getString(R.string.reduction_amount, discountAmount));
            holder.discountText.setTextColor(context.getResources().getColor(R.color.snpp_failture_color));
        }

    }

    /**
     * Resets every style that bindUnavailableState changes: status views hidden, text colors
     * restored, error tag recomputed. Without this, a recycled row that last showed an unavailable
     * product would keep that look.
     */
    private void bindPriceAndStatus(CartItemViewHolder holder, Cart1CloudProductInfo cloudInfo) {

        boolean isLimit = cloudInfo.isLimitType(PaymentConstants.payTypes[0]);
        boolean isActivity = cloudInfo.isActivityType(PaymentConstants.payTypes[1], PaymentConstants.payTypes[2]);
        String price = isLimit ? cloudInfo.getPromotionPrice() : cloudInfo.getPrice();
        // Activity products overwrite the text just set with their activity price.
        holder.productPriceText.setText(getStringRes(R.string.product_price, StringUtil.formatePrice(price)));
        if (isActivity) {
            holder.productPriceText.setText(getStringRes(R.string.product_price, StringUtil.formatePrice(cloudInfo.getActivityPrice())));
        }

        holder.statusLayout.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.GONE);
        holder.promoLayout.setBackgroundColor(context.getResources().getColor(R.color.snpp_failture_color));
        holder.productNameText.setTextColor(Color.parseColor("#333333"));
        holder.productSpecText.setTextColor(Color.parseColor("#999999"));
        holder.productPriceText.setTextColor(Color.parseColor("#FF782D"));

        // The stock shown is capped by the remaining purchase count. For example, inventory 8 with
        // 5 left under the limit gives 5, while inventory 3 with 5 left stays 3. Products that are
        // neither limit nor activity use the raw inventory.
        int inventoryQty = cloudInfo.inventoryQty;
        int limitQTy = StringUtil.getIntFromStr(cloudInfo.getLimitQty());//限购个数
        int limit = cloudInfo.getGoodsLeftCounts();//限购剩余个数
        int activityLimitQty = StringUtil.getIntFromStr(cloudInfo.getActivityQty());//活动限购个数
        int activityLimit = cloudInfo.getActivityLeftCounts();//活动剩余个数
        if (isLimit) {
            inventoryQty = inventoryQty < limit ? inventoryQty : limit;
        } else {
            if (isActivity) {
                inventoryQty = inventoryQty < activityLimit ? inventoryQty : activityLimit;
            }
        }

        // For in-stock limit or activity products, the stock text shows only when the capped stock
        // is 1 to 10 and below the limit count; otherwise the limit count is shown. For example,
        // stock 3 with limit 5 shows stock 3, and stock 12 with limit 5 shows limit 5. Other
        // products show stock only for 1 to 9.
        if ("1".equals(cloudInfo.cmmdtyStatus)) {
            // 有货
            if (isLimit || isActivity) {
                int num = isLimit ? limitQTy : activityLimitQty;
                if (inventoryQty > 0 && inventoryQty <= 10 && inventoryQty < num) {
                    // 有货且库存不大于10且库存小于限购
                    holder.productQtyText.setVisibility(View.VISIBLE);
                    holder.productQtyText.setText(getStringRes(R.string.cart1_stock, inventoryQty));
                } else {
                    holder.productQtyText.setVisibility(View.VISIBLE);
                    holder.productQtyText.setText(getStringRes(R.string.cart1_limit, num));
                }
            } else {
                // 不是限购或活动
                if (inventoryQty > 0 && inventoryQty < 10) {
                    holder.productQtyText.setVisibility(View.VISIBLE);
                    holder.productQtyText.setText(getStringRes(R.string.cart1_stock, inventoryQty));
                } else {
                    holder.productQtyText.setVisibility(View.GONE);
                    holder.productQtyText.setText("");
                }

            }
        } else {
            // 无货
            holder.productQtyText.setVisibility(View.GONE);
            holder.productQtyText.setText("");
        }
        // The error tag is shown only when the product has an error text and is not the item
        // recorded in the toast.
        if (TextUtils.isEmpty(cloudInfo.getErrorDesc())) {
            holder.tagLayout.setVisibility(View.GONE);
            holder.tagText.setText("");
        } else {
            if (!TextUtils.isEmpty(toast.itemNo) && toast.itemNo.equals(cloudInfo.itemNo)) {
                holder.tagLayout.setVisibility(View.GONE);
                holder.tagText.setText("");
            } else {
                holder.tagLayout.setVisibility(View.VISIBLE);
                holder.tagText.setText(cloudInfo.getErrorDesc());
            }
        }
    }

    /**
     * The caps are computed once at bind time and captured by the listeners below. An inventory of
     * -1 means the left count is used: inventory -1 with 4 left gives 4, and inventory 2 with 4
     * left gives 2. modifyQty and inventoryQty are still read live when a tap happens.
     */
    private void bindQuantityActions(final CartItemViewHolder holder, final Cart1CloudProductInfo cloudInfo, final int groupPosition,
                                     final int childPosition) {

        final boolean isLimit = cloudInfo.isLimitType(PaymentConstants.payTypes[0]);
        final int limitQty = StringUtil.getIntFromStr(cloudInfo.getLimitQty());
        int inventoryQty = cloudInfo.inventoryQty;
        int goodsLeftCounts = cloudInfo.getGoodsLeftCounts();
        final int limitQuantity = inventoryQty > -1 && inventoryQty < goodsLeftCounts ? inventoryQty : goodsLeftCounts;
        final boolean isActivity = cloudInfo.isActivityType(PaymentConstants.payTypes[1], PaymentConstants.payTypes[2]);
        final int activityLimitQuantity = StringUtil.getIntFromStr(cloudInfo.getActivityQty());
        int activityLeftCounts = cloudInfo.getActivityLeftCounts();
        final int activityQuantity = inventoryQty > -1 && inventoryQty < activityLeftCounts ? inventoryQty : activityLeftCounts;

        // Returning true consumes the touch, so the EditText's own focus and cursor handling never
        // runs. focusQuantityInput does that work instead. The listener fires for every
        // MotionEvent of a gesture, but the work runs only on ACTION_UP, once per touch.
        holder.qtyInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    focusQuantityInput(holder, cloudInfo);

                    // Statistics arguments use the "key@value" form, the same as the other
                    // submissions in this adapter.
                    actionListener.submitSelection(StatisticsIds.INPUT_QUANTITY, new StringBuffer("cmmdtyCode@").append(cloudInfo.cmmdtyCode).toString(),
                            new StringBuffer("cmmdtyType@").append(cloudInfo.salesType).toString());

                    actionListener.onEditFocused(holder.qtyInput);
                }
                return true;
            }
        });
        // Returns silently only when modifyQty is strictly above the cap, so an equal value still
        // reaches increaseQuantity, which shows the warning and disables the button. For example,
        // limitQty 3 and cap 5 give a cap of 3: modifyQty 4 returns here, while modifyQty 3 goes
        // on. The inventory check also applies to activity products.
        holder.increaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((isLimit && (cloudInfo.modifyQty > (limitQty < limitQuantity ? limitQty : limitQuantity))) ||
                        (isActivity && cloudInfo.modifyQty > (activityLimitQuantity < activityQuantity ? activityLimitQuantity : activityQuantity))) {
                    return;
                }
                if (!isLimit && (cloudInfo.inventoryQty > -1 && cloudInfo.modifyQty > cloudInfo.inventoryQty)) {
                    return;
                }
                increaseQuantity(holder, cloudInfo);

                actionListener.submitSelection(StatisticsIds.INCREASE_QUANTITY, new StringBuffer("cmmdtyCode@").append(cloudInfo.cmmdtyCode).toString(),
                        new StringBuffer("cmmdtyType@").append(cloudInfo.salesType).toString());
            }
        });
        // The unit text works as a second increase target, with the same guards and statistics as
        // the increase button.
        holder.unitText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((isLimit && cloudInfo.modifyQty > (limitQty < limitQuantity ? limitQty : limitQuantity))
                        || (isActivity && cloudInfo.modifyQty > (activityLimitQuantity < activityQuantity ? activityLimitQuantity : activityQuantity))) {
                    return;
                }
                if (!isLimit && (cloudInfo.inventoryQty > -1 && cloudInfo.modifyQty > cloudInfo.inventoryQty)) {
                    return;
                }
                increaseQuantity(holder, cloudInfo);
                actionListener.submitSelection(StatisticsIds.INCREASE_QUANTITY, new StringBuffer("cmmdtyCode@").append(cloudInfo.cmmdtyCode).toString(),
                        new StringBuffer("cmmdtyType@").append(cloudInfo.salesType).toString());
            }
        });

        holder.decreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                decreaseQuantity(holder, cloudInfo);
                actionListener.submitSelection(StatisticsIds.DECREASE_QUANTITY, new StringBuffer("cmmdtyCode@").append(cloudInfo.cmmdtyCode).toString(),
                        new StringBuffer("cmmdtyType@").append(cloudInfo.salesType).toString());
            }
        });
        // The limit text works as a second decrease target, with the same action and statistics as
        // the decrease button.
        holder.limitText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseQuantity(holder, cloudInfo);
                actionListener.submitSelection(StatisticsIds.DECREASE_QUANTITY, new StringBuffer("cmmdtyCode@").append(cloudInfo.cmmdtyCode).toString(),
                        new StringBuffer("cmmdtyType@").append(cloudInfo.salesType).toString());
            }
        });

        // Each EditText gets a single QuantityWatcher, stored in its tag, so recycling never
        // stacks several watchers on one field. The watcher is repointed at this row before
        // setText below, because setText fires TextWatcher callbacks and they must see the current
        // product and holder.
        QuantityWatcher watcher = holder.qtyInput.getTag() != null ? (QuantityWatcher) holder.qtyInput.getTag() : null;
        if (watcher != null) {
            watcher.setPosition(groupPosition, childPosition);
            watcher.setHolder(holder);
            watcher.setProduct(cloudInfo);
        } else {
            watcher = new QuantityWatcher(this);
            watcher.setPosition(groupPosition, childPosition);
            watcher.setProduct(cloudInfo);
            watcher.setHolder(holder);
            holder.qtyInput.setTag(watcher);
            holder.qtyInput.addTextChangedListener(watcher);

        }

        // Putting the cursor at the end and clearing focus keeps a recycled row from keeping focus
        // or a selection from its previous product.
        holder.qtyInput.setText(cloudInfo.getStrQuantity());
        holder.qtyInput.setSelection(cloudInfo.getStrQuantity().length());
        holder.qtyInput.clearFocus();
    }

    /**
     * Does nothing when isInventory is true. The caps apply only to in-stock products
     * (cmmdtyStatus "1"). For limit products with limitQty 2, 5 left and inventory 10, qty 2
     * reaches the cap of 2 and shows the limit-reached message. With limitQty 5 and 3 left, qty 3
     * hits the cap of 3 but 5 > 3, so it shows the full warning instead.
     */
    final void increaseQuantity(CartItemViewHolder holder, Cart1CloudProductInfo cloudInfo) {

        boolean isLimit = cloudInfo.isLimitType(PaymentConstants.payTypes[0]);
        int limitQty = StringUtil.getIntFromStr(cloudInfo.getLimitQty());
        int limitQuantity = cloudInfo.getGoodsLeftCounts();
        boolean isActivity = cloudInfo.isActivityType(PaymentConstants.payTypes[1], PaymentConstants.payTypes[2]);
        int activityLimitQuantity = StringUtil.getIntFromStr(cloudInfo.getActivityQty());
        int activityQuantity = cloudInfo.getActivityLeftCounts();
        if (!cloudInfo.isInventory()) {
            int qty = cloudInfo.getQuantity();
            int inventoryQty = cloudInfo.inventoryQty;
            if (isLimit) {
                if (limitQty > -1 && qty >= (limitQty < limitQuantity ? limitQty : limitQuantity) && "1".equals(cloudInfo.cmmdtyStatus)) {
                    if (limitQty <= inventoryQty && limitQty <= limitQuantity) {
                        ToastUtil.showMessage(R.string.cart1_limit_reached);
                    } else {
                        ToastUtil.showMessage(R.string.cart1_full_warning);
                    }
                    holder.increaseButton.setEnabled(false);
                    holder.increaseButton.setImageResource(R.drawable.icon_cart_add_disable);
                    return;
                }
            } else if (isActivity) {
                if (activityLimitQuantity > -1 && qty >= (activityLimitQuantity < activityQuantity ? activityLimitQuantity : activityQuantity) && "1".equals(cloudInfo.cmmdtyStatus)) {

                    if (activityLimitQuantity <= inventoryQty && activityLimitQuantity <= activityQuantity) {
                        ToastUtil.showMessage(R.string.cart1_limit_reached);
                    } else {
                        ToastUtil.showMessage(R.string.cart1_full_warning);
                    }

                    holder.increaseButton.setEnabled(false);
                    holder.increaseButton.setImageResource(R.drawable.icon_cart_add_disable);
                    return;
                }
            } else {
                if (inventoryQty > -1 && qty >= inventoryQty && "1".equals(cloudInfo.cmmdtyStatus)) {
                    ToastUtil.showMessage(R.string.cart1_full_warning);
                    holder.increaseButton.setEnabled(false);
                    holder.increaseButton.setImageResource(R.drawable.icon_cart_add_disable);
                    return;
                }
            }
            // A hard ceiling of 99 applies to every in-stock product, on top of the limit,
            // activity and inventory caps.
            if (qty >= 99 && "1".equals(cloudInfo.cmmdtyStatus)) {
                ToastUtil.showMessage(R.string.cart1_full_warning);
                holder.increaseButton.setEnabled(false);
                holder.increaseButton.setImageResource(R.drawable.icon_cart_add_disable);
                return;
            }

            // The new quantity is only written into the EditText; the watcher attached in
            // bindQuantityActions receives that change. The button stays enabled while the new
            // value is below 99.
            qty += 1;
            holder.increaseButton.setEnabled(qty < 99);
            editedItems.put(cloudInfo.itemNo, true);
            holder.qtyInput.setText(String.valueOf(qty));

        }
    }

    /**
     * A quantity above 1 drops by one through the EditText. At 1 or below, removal event 3 is
     * raised instead, with the product and the input field, so the quantity never goes under 1
     * here.
     */
    final void decreaseQuantity(CartItemViewHolder holder, Cart1CloudProductInfo cloudInfo) {
        boolean isLimit = cloudInfo.isLimitType(PaymentConstants.payTypes[0]);
        int maxLimit = StringUtil.getIntFromStr(cloudInfo.getLimitQty());

        int cartQty = cloudInfo.getQuantity();
        if (cartQty > 1) {
            cartQty -= 1;
            editedItems.put(cloudInfo.itemNo, true);
            holder.qtyInput.setText(String.valueOf(cartQty));

        } else {
            // 3：移除商品
            actionListener.onEditChanged(3,
                    cloudInfo, holder.qtyInput);
        }
    }

    /**
     * Does the focus work that the consumed touch in bindQuantityActions skipped. Selecting the
     * whole text lets typing replace the number, and the soft keyboard is requested with no flags.
     */
    final void focusQuantityInput(CartItemViewHolder holder, Cart1CloudProductInfo cloudInfo) {
        editedItems.put(cloudInfo.itemNo, true);
        holder.qtyInput.requestFocus();
        holder.qtyInput.setSelection(0, holder.qtyInput.getText().toString()
                .length());
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(holder.qtyInput, 0);
    }

    /**
     * Rebuilt on every bind so each listener refers to this row's product and positions.
     */
    private void bindChildListeners(final CartItemViewHolder holder,
                                    final Cart1CloudProductInfo cloudProductInfo,
                                    final int groupPosition, final int childPosition) {

        // Edit mode changes only the local edit flag. Normal mode also sends the product to
        // CartService with "check". Either way, event 2 is raised and bindPriceInfo refreshes this
        // row's coupon and discount texts. The optType statistic is "1" for checked and "0" for
        // unchecked.
        holder.selectBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    //商品编辑的
                    cloudProductInfo.setEditCheck(((CheckBox) v).isChecked());
                } else {
                    cloudProductInfo.setChecked(((CheckBox) v).isChecked());
                    cartHelper.updateProduct(cloudProductInfo, "check");
                }
                // 2：商品勾选状态改变
                actionListener.onEditChanged(2, cloudProductInfo, null);
                bindPriceInfo(holder, cloudProductInfo, groupPosition, childPosition);
                String argums = (((CheckBox) v).isChecked() ? "1" : "0");

                actionListener.submitSelection(StatisticsIds.CHECK_PRODUCT, new StringBuffer("optType@").append(argums).toString(),
                        new StringBuffer("cmmdtyCode@").append(cloudProductInfo.cmmdtyCode).toString(),
                        new StringBuffer("cmmdtyType@").append(cloudProductInfo.salesType).toString());
            }
        });
        // The status text of unavailable rows raises removal event 3 and records the removal
        // statistic.
        holder.statusText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onEditChanged(
                        3, cloudProductInfo,
                        null);
                actionListener.submitSelection(StatisticsIds.REMOVE_PRODUCT, new StringBuffer("cmmdtyCode@").append(cloudProductInfo.cmmdtyCode).toString(),
                        new StringBuffer("cmmdtyType@").append(cloudProductInfo.salesType).toString());
            }
        });
        // setCartId is set again from the tapped row's product just before event 5, because
        // bindPriceInfo changes it each time any row is bound.
        holder.couponLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录当前商品的销售类型
                Cart1CloudProductInfo cloudInfo = (Cart1CloudProductInfo) getChild(groupPosition, childPosition);
                cartHelper.setCartId(cloudInfo.salesType);

                actionListener.onEditChanged(
                        5,
                        cloudProductInfo, null);
            }
        });

        // The long press raises removal event 3 but returns false, so the long press is not
        // reported as consumed.
        holder.promoLayout.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                actionListener.onEditChanged(3, cloudProductInfo, null);
                return false;
            }
        });
        // Returning true consumes the long press, so releasing the finger does not also run the
        // header's click handler below; a long press raises only the remove event.
        holder.headerView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                actionListener.onEditChanged(3, cloudProductInfo, null);
                return true;
            }
        });
        holder.headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.showToast(cloudProductInfo.getProductCode());
            }
        });
    }

    /**
     * Acts only on the product whose itemNo equals toast.itemNo. For optSign "1", normal is true
     * when the quantities match: quantity 3 against toast.quantity 3 gives true, and 4 against 3
     * gives false. For optSign "0", normal is the inverse of isInventory. Any other optSign leaves
     * normal unchanged.
     */
    private void updateToastState(Cart1CloudProductInfo manager) {
        if (manager != null) {
            if (toast == null) {
                toast = new Cart1Toast();
            }
            if (!TextUtils.isEmpty(toast.itemNo) && toast.itemNo.equals(manager.itemNo)) {
                if ("1".equals(toast.optSign)) {
                    // Quantity
                    toast.normal = !(manager.getQuantity() != toast.quantity);
                } else if ("0".equals(toast.optSign)) {
                    // Select
                    boolean isInventory = manager.isInventory();
                    toast.normal = !isInventory;
                }
            }
        }
    }

    /**
     * Only the regular price decides zero here, unlike in bindChildData. A zero price shows the
     * out-of-stock text; otherwise the row shows the formatted price (the promotion price for
     * limit products). An activity product always shows its activity price. Name, spec and price
     * all take one fixed color.
     */
    private void bindUnavailableState(final CartItemViewHolder holder,
                                      Cart1CloudProductInfo cloudInfo) {

        boolean isLimit = cloudInfo.isLimitType(PaymentConstants.payTypes[0]);
        boolean isActivity = cloudInfo.isActivityType(PaymentConstants.payTypes[1], PaymentConstants.payTypes[2]);

        String price = cloudInfo.getPrice();
        boolean isPriceZero = StringUtil.stringToDouble(price, -1) <= 0;

        holder.productPriceText.setText(isPriceZero ? getStringRes(
                R.string.out_of_stock, new Object[] {}) : getStringRes(
                R.string.product_price, StringUtil.formatePrice(isLimit ? cloudInfo.getPromotionPrice() : cloudInfo.getPrice())));
        if (isActivity) {
            holder.productPriceText.setText(getStringRes(R.string.product_price, StringUtil.formatePrice(cloudInfo.getActivityPrice())));
        }
        int color = Color.parseColor("#cccccc");
        holder.productNameText.setTextColor(color);
        holder.productSpecText.setTextColor(color);
        holder.productPriceText.setTextColor(color);

        holder.productQtyText.setVisibility(View.GONE);
        holder.deleteText.setVisibility(View.GONE);

        holder.statusLayout.setVisibility(View.VISIBLE);
        holder.statusIcon.setVisibility(View.VISIBLE);
        // In edit mode the status text becomes INVISIBLE rather than GONE, so it keeps its space
        // and cannot be tapped to remove the product.
        if (editMode) {
            holder.statusText.setVisibility(View.INVISIBLE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
        }

        holder.tagLayout.setVisibility(View.GONE);

        holder.tagText.setText("");

    }
}
