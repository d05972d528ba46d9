/*
 * Renders a shopping cart as an expandable list: each group is a section of products with a header
 * holding a title, a select-all checkbox and a clear button, and each child row shows one product
 * with its price, stock warning and quantity stepper. The last row of each section also carries
 * that section's settlement footer. updateData refills groupedProducts, which every group and
 * child lookup reads, and the flat products list, then triggers a rebind. A row is built by
 * getProductView, then updateToastState, bindProduct, bindPrice and bindQuantityControls (or
 * bindInvalidProduct), bindSettlement, bindPreferentialActivity and bindClickListeners. User
 * actions go to OnCartItemListener.onAction as integer codes and are saved through CartOperations.
 * Quantity typing passes through one QuantityWatcher per input box, while modifiedItems and
 * toastInfo carry a user-started change into the next bind.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Toast;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.PreferentialActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Shared cart manager: it supplies the cloud info that drives the header checkboxes, holds a
     * temp cart id that the header, settlement and settle-button code overwrite with a salesType,
     * formats section totals and saves changed products.
     */
    private CartOperations cartManager;
    /**
     * Receives every user action as an integer code plus the product and, for quantity changes,
     * the input box that caused it.
     */
    private OnCartItemListener listener;
    /**
     * Flat copy of the product list, returned by getProducts; rows and headers never read it, only
     * groupedProducts.
     */
    private List<Cart1CloudProductInfo> products;
    /**
     * Records the item whose quantity the user last changed: itemNo, the quantity before the
     * change and optSign. A matching row hides its error description. It is replaced with an empty
     * instance on every updateData.
     */
    public Cart1Toast toastInfo;
    /**
     * When true, checkboxes show and set the edit-check state and are always enabled, the quantity
     * stepper is hidden and invalid rows hide their clear button.
     */
    private boolean editMode = false;
    protected boolean allowEdit = false;
    /**
     * Outer list is one entry per header, inner lists are that section's rows; a header takes its
     * salesType and cmmdtyStatus from the first product of its inner list.
     */
    private List<List<Cart1CloudProductInfo>> groupedProducts = new ArrayList<>();
    /**
     * Overwritten with the salesType of each product as it is bound, so it holds the value of the
     * most recently bound row.
     */
    private String currentSalesType = "0";
    /**
     * Maps itemNo to true once the user presses plus or minus or touches the quantity box;
     * recordModification sets the entry back to false on the next text change, so each user action
     * is recorded once.
     */
    private Map<String, Boolean> modifiedItems = new HashMap<>();
    /**
     * Compared with TransactionConstants.enabledFlags[1] in bindPrice to choose between the two
     * price layouts.
     */
    private String shopType;

    /**
     * Starts empty with a blank toast record; nothing is shown until updateData supplies groups.
     */
    public ShoppingCartAdapter(Context context, LayoutInflater inflater, Resources resources, CartOperations cartManager,
                               OnCartItemListener listener) {
        this.context = context;
        this.inflater = inflater;
        this.resources = resources;
        this.cartManager = cartManager;
        this.listener = listener;
        this.toastInfo = new Cart1Toast();
        products = new ArrayList<>();
    }

    /**
     * Returns the adapter's own list object, so changes made by a caller alter the adapter's list,
     * and the next updateData clears it.
     */
    public List<Cart1CloudProductInfo> getProducts() {
        return products;
    }

    /**
     * Keeps the adapter's list objects and replaces their contents. The outer lists are copied by
     * addAll, but the inner group lists and the product objects are shared with the caller. A null
     * or empty argument leaves the matching list empty, which gives zero groups.
     */
    public void updateData(List<Cart1CloudProductInfo> productList, List<List<Cart1CloudProductInfo>> groupList,
                           boolean editMode, boolean allowEdit, String shopType) {
        this.editMode = editMode;
        this.allowEdit = allowEdit;
        this.shopType = shopType;
        groupedProducts.clear();
        if (groupList != null && !groupList.isEmpty()) {
            groupedProducts.addAll(groupList);
        }

        // A fresh toast record is set before the rebind, so every row shows its error description
        // again until the user changes a quantity.
        toastInfo = new Cart1Toast();
        this.products.clear();
        if (productList != null && !productList.isEmpty()) {
            products.addAll(productList);
        }
        // Rebinds all visible headers and rows against the new groupedProducts.
        notifyDataSetChanged();
        SuningLog.d("notifyExpandData() notifyDataSetChanged");
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every row is selectable; clicks are also handled by listeners set on the row's own views
        // in bindClickListeners.
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        // The isLastChild flag is not used; bindProduct works out whether this is the last row by
        // comparing childPosition with getChildrenCount.
        return getProductView(groupPosition, childPosition, view);
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        // Uses the view-holder pattern: a new header inflates the layout and stores its holder in
        // the view tag, and a recycled header gets the holder back from that tag.
        final GroupViewHolder groupHolder;
        if (view == null) {
            groupHolder = new GroupViewHolder();
            view = inflater.inflate(R.layout.cart1_head_layout, null);
            groupHolder.selectAllCheck = (CheckBox) view.findViewById(R.id.check_deleteall_product);
            groupHolder.headerTitle = (TextView) view.findViewById(R.id.cart_head0);
            groupHolder.uneffectView = (RelativeLayout) view.findViewById(R.id.uneffect_cmmdty_view);
            groupHolder.effectView = (RelativeLayout) view.findViewById(R.id.effect_cmmdty_view);
            groupHolder.clearButton = (TextView) view.findViewById(R.id.clear_cmmdty);
            groupHolder.divider = view.findViewById(R.id.head_divider_view);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) view.getTag();
        }
        // groupPosition must be below getGroupCount(); List.get throws for any index past the end.
        List<Cart1CloudProductInfo> group = groupedProducts.get(groupPosition);
        if (group != null && group.size() > 0) {
            // Only the first section's header shows the top divider.
            groupHolder.divider.setVisibility(groupPosition == 0 ? View.VISIBLE : View.GONE);
            String salesType = group.get(0).salesType;
            // A cmmdtyStatus of "1" on the group's first product selects the effect header with
            // title and icon; any other value shows the uneffect view instead.
            boolean effectStatue = "1".equals(group.get(0).cmmdtyStatus);
            // The salesType rides on the checkbox tag so that the click listener and editCheck
            // below know which section the box belongs to; an empty salesType is stored too.
            groupHolder.selectAllCheck.setTag(salesType);
            // With an empty salesType, the title and the effect/uneffect visibility keep whatever
            // a recycled header last showed.
            if (!TextUtils.isEmpty(salesType)) {
                if (effectStatue) {
                    // "0" picks the common-goods title and any other salesType picks the fresh
                    // title; the icon below follows the same test.
                    if ("0".equals(salesType)) {
                        groupHolder.headerTitle.setText(context.getResources().getString(R.string.cart_common_cmmdty));
                    } else {
                        groupHolder.headerTitle.setText(context.getResources().getString(R.string.cart_fresh_cmmdty));
                    }
                    groupHolder.uneffectView.setVisibility(View.GONE);
                    groupHolder.effectView.setVisibility(View.VISIBLE);
                    Drawable drawable;
                    if ("0".equals(salesType)) {
                        drawable = ContextCompat.getDrawable(context, R.mipmap.icon_shop_one_hour);
                    } else {
                        drawable = ContextCompat.getDrawable(context, R.mipmap.icon_shop_fresh_book);
                    }
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // are set here from the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    groupHolder.headerTitle.setCompoundDrawables(drawable, null, null, null);
                } else {
                    groupHolder.uneffectView.setVisibility(View.VISIBLE);
                    groupHolder.effectView.setVisibility(View.GONE);
                }
            }
        }
        // When the manager has no cloud info, the checkbox keeps its recycled checked and enabled
        // state.
        Cart1CloudInfo cloudInfo = cartManager.getCloudInfo();
        if (cloudInfo != null) {
            // In edit mode the box is always enabled and mirrors editCheck for this salesType.
            // Outside edit mode it is disabled and cleared when canntCheck(group) is true, and
            // otherwise mirrors isChecked(group).
            if (editMode) {
                groupHolder.selectAllCheck.setEnabled(true);
                groupHolder.selectAllCheck.setChecked(cloudInfo.editCheck((String) groupHolder.selectAllCheck.getTag()));
            } else if (cloudInfo.canntCheck(group)) {
                groupHolder.selectAllCheck.setEnabled(false);
                groupHolder.selectAllCheck.setChecked(false);
            } else {
                groupHolder.selectAllCheck.setEnabled(true);
                groupHolder.selectAllCheck.setChecked(cloudInfo.isChecked(group));
            }
        }
        // A new listener is attached on every bind so that it always refers to the current holder;
        // the section id is read from the tag at click time, not at bind time.
        groupHolder.selectAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = (String) groupHolder.selectAllCheck.getTag();
                // The section's salesType goes into the manager before setCartFlags, which itself
                // receives only the checked state and the mode.
                cartManager.setTempCartId(tag);
                boolean checked = groupHolder.selectAllCheck.isChecked();
                cartManager.setCartFlags(checked, editMode);
                // Action 6 asks the listener to refresh the cart after a section-wide check
                // change.
                listener.onAction(6, null, null);//更新购物车
            }
        });
        groupHolder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action 7 is the section header's clear request; no product is passed.
                listener.onAction(7, null, null);//清空
            }
        });
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that shift whenever updateData changes the lists, so they are
        // reported as unstable.
        return false;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within one group; the list pairs it with the group id.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupedProducts != null && groupedProducts.size() > 0) {
            List<Cart1CloudProductInfo> group = groupedProducts.get(groupPosition);
            if (group != null && group.size() > 0) {
                return group.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the inner product list for the section, or null when there are no groups.
        return (groupedProducts != null && groupedProducts.size() > 0) ? groupedProducts.get(groupPosition) : null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Bounds-checked so that it never throws: with group sizes [3, 0], position 0 gives 3,
        // position 1 gives 0 because the group is empty, and position 2 gives 0 because it is past
        // the end.
        return ((groupedProducts != null && groupedProducts.size() > 0) &&
                (groupPosition <= groupedProducts.size() - 1) &&
                (groupedProducts.get(groupPosition) != null && groupedProducts
                        .get(groupPosition).size() > 0)) ?
                groupedProducts.get(groupPosition).size() : 0;
    }

    @Override
    public int getGroupCount() {
        return groupedProducts.size();
    }

    /**
     * Action codes sent by this adapter: 2 after a check or quantity change, 3 to delete a
     * product, 5 to settle a section, 6 after a header checkbox click and 7 to clear a section.
     */
    public interface OnCartItemListener {
        //操作类型 2 check
        //3：删除 5:gobalance
        void onAction(int actionType, Object obj, EditText editView);

        // detail
        void onProductClick(String productId);

        /**
         * Called after a touch-up on a row's quantity box, once the box is focused, its text
         * selected and the keyboard requested.
         */
        void onQuantityEdit(EditText view);

        /**
         * Receives an event code array and "key@value" strings such as cmmdtyCode@ and cmmdtyType@
         * for analytics.
         */
        void trackAction(String[] eventArr, String... keyArr);
    }

    /**
     * Caches every view of a product row, including the settlement footer views (goAccount,
     * totalPrice, settleNum, settleButton) that only the last row of a section shows.
     */
    public class ProductViewHolder {

        public CheckBox checkBox;                            // 商品勾选框
        public ImageView productImage;                       // 商品图片
        public TextView productName;                         // 商品名
        public TextView productSpec;                         // 商品规格
        private LinearLayout rootLayout;
        public TextView priceText;                           // 价格区
        public TextView maxInventory;                        // 库存预警
        public View productLayout;                           // 商品容器
        public View topLine;
        public RelativeLayout imageLayout;
        public LinearLayout noEditNumLayout;                  // 商品数目正常通条
        public ImageView addButton;                          // 数量增加按钮
        public TextView addButtonRight;                           // 数量增加按钮右
        public ImageView subButton;                          // 数量减少按钮
        public TextView subButtonLeft;                           // 数量减少按钮左
        public EditText quantityInput;                       // 数量输入框
        public RelativeLayout failureLayout;                         // 失效预警
        public ImageView noSaleImage;                        // 失效标签
        public TextView clearButton;                            // 清除失效商品按钮
        public RelativeLayout errorReasonArea;                     // 错误提示区域
        public TextView errorReasonContent;                    // 错误原因说明
        public RelativeLayout goDetailButton;                     // 跳转商品详情按钮
        public ImageView freshSign;                          // fresh图标
        public View bottomDivider;
        public TextView promotionTag;
        public LinearLayout listView;
        public LinearLayout goAccount;
        public TextView totalPrice;                    // 总价
        public TextView settleNum;                     // 结算商品的个数
        public RelativeLayout settleButton;               // 结算按钮
        public RelativeLayout goAccountView;
        public RelativeLayout activityLayout;//活动信息
        public TextView activityDesc;
        public ImageView lineTopIcon;
        public ImageView lineBottomIcon;
        public TextView vipPrice;
        public ImageView vipSign;
        public ImageView unitSign;

    }

    /**
     * Runs only when toastInfo names this product's itemNo. For optSign "1" it sets normal to
     * whether the current quantity still equals the recorded one; for "0" it sets normal to the
     * negation of isInventory(). For example, with a record of item A at quantity 3 and optSign
     * "1", a quantity of 3 gives normal true and 4 gives false.
     */
    private void updateToastState(Cart1CloudProductInfo cloudProductInfo) {
        if (cloudProductInfo != null) {
            // toastInfo is a public field and may have been set to null from outside, so it is
            // recreated before use.
            if (toastInfo == null) {
                toastInfo = new Cart1Toast();
            }
            if (TextUtils.isEmpty(toastInfo.itemNo) || !toastInfo.itemNo.equals(cloudProductInfo.itemNo)) {
                return;
            }
            if ("1".equals(toastInfo.optSign)) {
                boolean inventory = cloudProductInfo.getQuantity() == toastInfo.quantity;
                toastInfo.normal = inventory;
            } else if ("0".equals(toastInfo.optSign)) {
                boolean inventory = cloudProductInfo.isInventory();
                toastInfo.normal = !inventory;
            }
        }
    }

    /**
     * Inflates and tags a holder for a new row or reuses the tagged one, then binds the product at
     * the given position. updateToastState runs before binding, so the toast record is current
     * when bindPrice decides whether to hide the error text.
     */
    private View getProductView(final int groupPosition, final int childPosition, View productView) {
        ProductViewHolder holder;

        if (productView == null) {
            holder = new ProductViewHolder();
            productView = inflater.inflate(R.layout.list_item_cart1_product_normal, null, false);
            bindProductViews(holder, productView);
            productView.setTag(holder);
        } else {
            holder = (ProductViewHolder) productView.getTag();
        }
        // getChild may return null for an empty group; bindProduct then does nothing and the
        // recycled content stays as it was.
        Cart1CloudProductInfo product = (Cart1CloudProductInfo) getChild(groupPosition, childPosition);
        updateToastState(product);
        bindProduct(holder, product, groupPosition, childPosition);
        bindClickListeners(holder, product, groupPosition, childPosition);
        return productView;
    }

    /**
     * Runs once per inflated row; every later bind reads the views from the holder without looking
     * them up again.
     */
    private void bindProductViews(ProductViewHolder holder, View productView) {

        holder.rootLayout = (LinearLayout) productView.findViewById(R.id.root_view);
        holder.imageLayout = (RelativeLayout) productView.findViewById(R.id.rl_cart1_product_iv);
        holder.topLine = productView.findViewById(R.id.line_top_view);
        holder.checkBox = (CheckBox) productView.findViewById(R.id.cb_cart1_product);
        holder.productImage = (ImageView) productView.findViewById(R.id.iv_cart1_product_img);
        holder.productName = (TextView) productView.findViewById(R.id.tv_cart1_product_name);
        holder.productSpec = (TextView) productView.findViewById(R.id.tv_cart1_product_spec);
        holder.priceText = (TextView) productView.findViewById(R.id.tv_cart1_product_price);
        holder.maxInventory = (TextView) productView.findViewById(R.id.max_inventory);
        holder.productLayout = productView.findViewById(R.id.rl_cart1_product);

        holder.noEditNumLayout = (LinearLayout) productView.findViewById(R.id.ll_no_edit_num);
        holder.addButton = (ImageView) productView.findViewById(R.id.no_edit_add_bt);
        holder.addButtonRight = (TextView) productView.findViewById(R.id.no_edit_add_bt_right);

        holder.subButton = (ImageView) productView.findViewById(R.id.no_edit_sub_bt);
        holder.subButtonLeft = (TextView) productView.findViewById(R.id.no_edit_sub_bt_left);
        holder.quantityInput = (EditText) productView.findViewById(R.id.no_edit_product_num);

        holder.failureLayout = (RelativeLayout) productView.findViewById(R.id.ll_failure_statue);
        holder.noSaleImage = (ImageView) productView.findViewById(R.id.iv_no_sale);
        holder.clearButton = (TextView) productView.findViewById(R.id.btn_cart1_clear);

        holder.errorReasonArea = (RelativeLayout) productView.findViewById(R.id.error_reason_area);
        holder.errorReasonContent = (TextView) productView.findViewById(R.id.error_reason_content);
        holder.goDetailButton = (RelativeLayout) productView.findViewById(R.id.go_goodsdetail_btn);
        holder.freshSign = (ImageView) productView.findViewById(R.id.iv_fresh_sign);
        holder.bottomDivider = productView.findViewById(R.id.bottom_divider_line);
        holder.promotionTag = (TextView) productView.findViewById(R.id.promotion_tag);
        holder.listView = (LinearLayout) productView.findViewById(R.id.list_view);
        holder.goAccount = (LinearLayout) productView.findViewById(R.id.go_account);
        holder.totalPrice = (TextView) productView.findViewById(R.id.total_price);
        holder.settleNum = (TextView) productView.findViewById(R.id.go_balance_value);
        holder.settleButton = (RelativeLayout) productView.findViewById(R.id.btn_go_balance);
        holder.goAccountView = (RelativeLayout) productView.findViewById(R.id.go_account_view);
        holder.activityLayout = (RelativeLayout) productView.findViewById(R.id.rl_activity_layout);
        holder.activityDesc = (TextView) productView.findViewById(R.id.tv_activity_des);
        holder.lineTopIcon = (ImageView) productView.findViewById(R.id.iv_line_top);
        holder.lineBottomIcon = (ImageView) productView.findViewById(R.id.iv_line_bottom);

        holder.vipPrice = (TextView) productView.findViewById(R.id.tv_cart1_product_viprice);
        holder.vipSign = (ImageView) productView.findViewById(R.id.iv_vip_sign);
        holder.unitSign = (ImageView) productView.findViewById(R.id.iv_unit_sign);
    }

    /**
     * Binds one valid or invalid product row. The shown price is the promotion price when
     * isLimitType matches refundTypes[0], otherwise the regular price, and an activity match
     * replaces either with the activity price. A price at or below zero counts as no price.
     */
    private void bindProduct(ProductViewHolder holder, Cart1CloudProductInfo product, int groupPosition, int childPosition) {
        if (product != null) {
            currentSalesType = product.salesType;
            final boolean pronotionFlag = product.isLimitType(TransactionConstants.refundTypes[0]);
            final boolean activityFlag = product.isActivityType(TransactionConstants.refundTypes[1], TransactionConstants.refundTypes[2]);
            holder.productName.setText(product.getProductName());
            holder.productSpec.setVisibility(TextUtils.isEmpty(product.getCommdtySpec()) ? View.GONE : View.VISIBLE);
            holder.productSpec.setText(product.getCommdtySpec());
            boolean itemStatus = product.getStatus();
            // -1 is passed as the fallback value, so a fallback result also counts as no price;
            // for example "0.00" gives 0 and marks the row as having no price.
            double price = StringUtil.stringToDouble(pronotionFlag ? product.getPromotionPrice() : product.getPrice(), -1);
            boolean noPrice;
            noPrice = price <= 0;
            // The activity check runs after the promotion choice, so a product that matches both
            // is judged by its activity price.
            if (activityFlag) {
                price = StringUtil.stringToDouble(product.getActivityPrice(), -1);
                noPrice = price <= 0;
            }
            // Outside edit mode a row without a price is always shown unchecked and disabled,
            // whatever its stored checked flag says; in edit mode the box always follows
            // isEditChecked and stays enabled.
            holder.checkBox.setChecked(editMode ? product.isEditChecked() : noPrice ? false : product.isChecked());
            holder.checkBox.setEnabled(editMode ? true : itemStatus && !noPrice);
            // The plus/minus stepper appears only outside edit mode, for products whose status is
            // true and that have a price.
            holder.noEditNumLayout.setVisibility(!editMode && itemStatus && !noPrice ? View.VISIBLE : View.GONE);

            holder.productImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onProductClick(product.getProductCode());
                }
            });
            // Only valid, priced rows get the price layout and quantity controls; every other row
            // gets the greyed invalid layout with its clear button.
            if (itemStatus && !noPrice) {
                bindPrice(holder, product);
                bindQuantityControls(holder, product, groupPosition, childPosition);
            } else {
                bindInvalidProduct(holder, product);
            }
            // Loads a 160 by 160 image URI into the product image, with default_backgroud as the
            // placeholder.
            Meteor.with(context).loadImage(SNImageURIBuilder.buildImgURI(product.getImageUrl(), 160, 160), holder.productImage,
                    R.mipmap.default_backgroud);
            // The footer belongs only to the last row of its section; in a section of 3 rows, only
            // childPosition 2 shows it.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                holder.goAccount.setVisibility(View.VISIBLE);
            } else {
                holder.goAccount.setVisibility(View.GONE);
            }
            // A limit promotion takes precedence over an activity for the tag. For an activity,
            // refundTypes[1] sets the big-party text and refundTypes[2] sets the fast-buy text and
            // background; when both match, the later one wins.
            if (pronotionFlag && itemStatus) {
                holder.promotionTag.setBackgroundResource(R.drawable.bg_promotion_tag);
                holder.promotionTag.setVisibility(View.VISIBLE);
                holder.promotionTag.setText(context.getResources().getString(R.string.limit_promotion_buy));
            } else if (activityFlag && itemStatus) {
                holder.promotionTag.setVisibility(View.VISIBLE);
                if (product.isActivityType(TransactionConstants.refundTypes[1])) {
                    holder.promotionTag.setText(context.getResources().getString(R.string.activity_big_party));
                    holder.promotionTag.setBackgroundResource(R.drawable.bg_promotion_tag);

                }
                if (product.isActivityType(TransactionConstants.refundTypes[2])) {
                    holder.promotionTag.setText(context.getResources().getString(R.string.activity_promotion_buy));
                    holder.promotionTag.setBackgroundResource(R.drawable.bg_fast_buy_tag);
                }

            } else {
                holder.promotionTag.setVisibility(View.GONE);
            }
            // Settlement and the activity bracket are bound last, after the price and quantity
            // state of the row are set.
            bindSettlement(holder, product, groupPosition, childPosition);
            bindPreferentialActivity(holder, product);
        }
    }

    /**
     * Draws the bracket that links the consecutive rows of one preferential activity. The first
     * row shows the description, every row in the activity shows the top line, rows other than the
     * end also show the bottom line, and the divider appears only on the end row. Rows outside any
     * activity hide the description, make both lines INVISIBLE so their space is kept, and show
     * the divider.
     */
    private void bindPreferentialActivity(ProductViewHolder holder, Cart1CloudProductInfo product) {
        if (product == null || product.preferentialActivity == null
                || TextUtils.isEmpty(product.preferentialActivity.getActivityId())) {
            holder.activityLayout.setVisibility(View.GONE);
            holder.lineTopIcon.setVisibility(View.INVISIBLE);
            holder.lineBottomIcon.setVisibility(View.INVISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
            return;
        }
        PreferentialActivity preferentialActivity = product.preferentialActivity;
        holder.bottomDivider.setVisibility(View.GONE);
        // A single-row activity is both first and end: it shows the description, only the top
        // line, and the divider.
        if (preferentialActivity.isFirst()) {
            holder.activityDesc.setText(preferentialActivity.getActivityDesc());
            holder.activityLayout.setVisibility(View.VISIBLE);
            if (preferentialActivity.isEnd()) {
                holder.lineTopIcon.setVisibility(View.VISIBLE);
                holder.lineBottomIcon.setVisibility(View.INVISIBLE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.lineTopIcon.setVisibility(View.VISIBLE);
                holder.lineBottomIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.activityLayout.setVisibility(View.GONE);
            if (preferentialActivity.isEnd()) {
                holder.lineTopIcon.setVisibility(View.VISIBLE);
                holder.lineBottomIcon.setVisibility(View.INVISIBLE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.lineTopIcon.setVisibility(View.VISIBLE);
                holder.lineBottomIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Looks the product up again by position, writes its salesType into the manager's temp cart id
     * and reads the id back. When the id is null, the footer shows a 0.00 total, a count of "0"
     * and a disabled grey button. Otherwise it shows encodeParam(salesType) as the total, the id
     * string as the count, and an enabled orange button. Because every row bind rewrites the temp
     * cart id, the id ends up holding the salesType of whichever row was bound last.
     */
    private void bindSettlement(ProductViewHolder holder, Cart1CloudProductInfo product, int groupPosition, int childPosition) {
        // Needs a non-null product at this position; it is called only from the non-null branch of
        // bindProduct and from the row's checkbox and watcher.
        final Cart1CloudProductInfo cloudProductInfo = (Cart1CloudProductInfo) getChild(groupPosition, childPosition);
        SuningLog.e("cart1CloudProductInfo", cloudProductInfo.salesType);
        cartManager.setTempCartId(cloudProductInfo.salesType);
        String tempCartId = cartManager.getTempCartId();
        if (tempCartId == null) {
            holder.totalPrice.setText(context.getString(R.string.price_value, "0.00"));
            holder.settleButton.setEnabled(false);
            holder.settleButton.setBackgroundColor(context.getResources().getColor(R.color.pub_color_EBEBEB));

            holder.settleNum.setText(context.getString(R.string.cart_settle_num, "0"));
            holder.settleNum.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        } else {
            holder.totalPrice.setText(context.getString(R.string.price_value, cartManager.encodeParam(cloudProductInfo.salesType)));
            holder.settleButton.setEnabled(true);
            holder.settleButton.setBackgroundColor(context.getResources().getColor(R.color.pub_color_FF5B00));
            holder.settleNum.setText(context.getString(R.string.cart_settle_num, tempCartId));
            holder.settleNum.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Two price layouts, chosen by whether shopType equals enabledFlags[1]. In the first, a VIP
     * price above zero that is below the regular price (and, with an activity, below the activity
     * price) becomes the main price in dark text, with the activity or regular price shown beside
     * it in orange. In the second, the main price is always the promotion, activity or regular
     * price in orange, and the VIP price is shown in dark text with its sign whenever it is above
     * zero.
     */
    private void bindPrice(ProductViewHolder holder, Cart1CloudProductInfo product) {
        final boolean pronotionFlag = product.isLimitType(TransactionConstants.refundTypes[0]);
        final boolean activityFlag = product.isActivityType(TransactionConstants.refundTypes[1], TransactionConstants.refundTypes[2]);
        if (TransactionConstants.enabledFlags[1].equals(shopType)) {
            if (pronotionFlag) {
                holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getPromotionPrice())));
                holder.priceText.setTextColor(Color.parseColor("#FF782D"));
                holder.vipSign.setVisibility(View.GONE);
                holder.unitSign.setVisibility(View.GONE);
                holder.vipPrice.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                // Without an activity, vipFlag is always true; with one, the VIP price must be
                // below the activity price. For example, a VIP price of 8, an activity price of 9
                // and a regular price of 10 show 8 as the main price and 9 beside it.
                boolean vipFlag = !activityFlag || (Cart2Util.parseDouble(product.vipPrice) < Cart2Util.parseDouble(product.getActivityPrice()));
                if (Cart2Util.parseDouble(product.vipPrice) > 0 && vipFlag) {
                    // A VIP price that is not below the regular price is not shown, and the row
                    // falls back to a single orange price.
                    if (Cart2Util.parseDouble(product.vipPrice) < Cart2Util.parseDouble(product.getPrice())) {
                        holder.unitSign.setVisibility(View.VISIBLE);
                        holder.vipSign.setVisibility(View.GONE);
                        holder.vipPrice.setVisibility(View.VISIBLE);
                        holder.priceText.setVisibility(View.VISIBLE);
                        holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.vipPrice)));
                        holder.priceText.setTextColor(Color.parseColor("#333333"));
                        holder.vipPrice.setTextColor(Color.parseColor("#FF782D"));
                        if (activityFlag) {
                            holder.vipPrice.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getActivityPrice())));
                        } else {
                            holder.vipPrice.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getPrice())));
                        }
                    } else {
                        holder.vipPrice.setVisibility(View.GONE);
                        holder.unitSign.setVisibility(View.GONE);
                        holder.vipSign.setVisibility(View.GONE);
                        holder.priceText.setVisibility(View.VISIBLE);
                        if (activityFlag) {
                            holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getActivityPrice())));
                        } else {
                            holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getPrice())));
                        }
                        holder.priceText.setTextColor(Color.parseColor("#FF782D"));
                    }
                } else {//取活动价
                    holder.vipPrice.setVisibility(View.GONE);
                    holder.unitSign.setVisibility(View.GONE);
                    holder.vipSign.setVisibility(View.GONE);
                    holder.priceText.setVisibility(View.VISIBLE);
                    if (activityFlag) {
                        holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getActivityPrice())));
                    } else {
                        holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getPrice())));
                    }
                    holder.priceText.setTextColor(Color.parseColor("#FF782D"));
                }
            }
        } else {
            // This vipFlag is computed in the second layout but does not affect what is shown
            // there.
            boolean vipFlag = activityFlag && (Cart2Util.parseDouble(product.vipPrice) < Cart2Util.parseDouble(product.getActivityPrice()));
            if (pronotionFlag) {
                holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getPromotionPrice())));
                holder.vipPrice.setVisibility(View.GONE);
                holder.vipSign.setVisibility(View.GONE);
            } else {
                if (Cart2Util.parseDouble(product.vipPrice) > 0) {
                    holder.vipPrice.setVisibility(View.VISIBLE);
                    holder.vipSign.setVisibility(View.VISIBLE);
                } else {
                    holder.vipPrice.setVisibility(View.GONE);
                    holder.vipSign.setVisibility(View.GONE);
                }
                if (activityFlag) {
                    holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getActivityPrice())));
                } else {
                    holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getPrice())));
                }
            }
            holder.priceText.setTextColor(Color.parseColor("#FF782D"));
            holder.vipPrice.setTextColor(Color.parseColor("#333333"));
            // Sets the VIP text even when the VIP views were hidden above, so it is ready if they
            // become visible.
            holder.vipPrice.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.vipPrice)));
            holder.unitSign.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);

        }

        // These views are reset because a recycled row may have been an invalid one, with the
        // failure label, grey text and no-sale image still showing.
        holder.priceText.setVisibility(View.VISIBLE);
        holder.failureLayout.setVisibility(View.GONE);
        holder.noSaleImage.setVisibility(View.GONE);
        holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.productName.setTextColor(Color.parseColor("#333333"));
        holder.productSpec.setTextColor(Color.parseColor("#AAAAAA"));
        // Stock figures: the product's own inventory, the limit count, the limit stock left, the
        // activity count and the activity stock left.
        int itemQty = product.inventoryQty;// 商品本身库存
        int oQty = StringUtil.getIntFromStr(product.getLimitQty());// 限购数
        int qgStock = product.getGoodsLeftCounts();// 限购库存
        int activityQty = StringUtil.getIntFromStr(product.getActivityQty());//取活动数
        int activityStock = product.getActivityLeftCounts();
        // qgStock becomes the effective stock: the smaller of the own inventory and the relevant
        // remaining count for a promotion or activity, and the own inventory otherwise. For
        // example, an inventory of 5 with 8 left in the promotion gives 5.
        if (pronotionFlag) {
            qgStock = itemQty >= qgStock ? qgStock : itemQty;
        } else if (activityFlag) {
            qgStock = itemQty >= activityStock ? activityStock : itemQty;
        } else {
            qgStock = itemQty;
        }

        // 显示库存范围
        if ("1".equals(product.cmmdtyStatus)) {
            if (pronotionFlag || activityFlag) {
                int oqty = 0;
                oqty = pronotionFlag ? oQty : activityQty;
                int qtyoq = oqty;
                // For a promotion or activity, the limit text wins when the effective stock is 0
                // or less, above 10, or at least the limit. A limit of 3 with stock 5 shows the
                // limit 3; a limit of 8 with stock 4 shows stock 4.
                if (qgStock <= 0 || qgStock > 10 || qgStock >= qtyoq) {
                    holder.maxInventory.setVisibility(View.VISIBLE);
                    holder.maxInventory.setText(formatString(R.string.shoppingcart_limitqty, qtyoq));
                } else {
                    holder.maxInventory.setVisibility(View.VISIBLE);
                    holder.maxInventory.setText(formatString(R.string.shoppingcart_inventory, qgStock));
                }
            } else if (itemQty <= 0 || itemQty >= 10) {// 库存为0或不少于10时不显示
                holder.maxInventory.setVisibility(View.GONE);
                holder.maxInventory.setText("");
            } else {
                holder.maxInventory.setVisibility(View.VISIBLE);
                holder.maxInventory.setText(formatString(R.string.shoppingcart_inventory, itemQty));
            }
        } else {
            holder.maxInventory.setVisibility(View.GONE);
            holder.maxInventory.setText("");
        }
        if (TextUtils.isEmpty(product.getErrorDesc())) {
            holder.errorReasonArea.setVisibility(View.GONE);
            holder.errorReasonContent.setText("");
        } else {
            // The error description is hidden for the item the user just changed, which toastInfo
            // names, and shown for every other row that has one.
            if (!TextUtils.isEmpty(toastInfo.itemNo) && toastInfo.itemNo.equals(product.itemNo)) {
                holder.errorReasonArea.setVisibility(View.GONE);
                holder.errorReasonContent.setText("");
            } else {
                holder.errorReasonArea.setVisibility(View.VISIBLE);
                holder.errorReasonContent.setText(product.getErrorDesc());
            }
        }

    }

    /**
     * Sets up the quantity box and the plus/minus buttons. The caps seen by the plus listeners are
     * worked out once per bind and captured: for a promotion, the limit and the smaller of
     * inventory and limit stock left; for an activity, its own limit and stock the same way. An
     * inventory of -1 or below means the own stock sets no cap.
     */
    private void bindQuantityControls(ProductViewHolder holder, Cart1CloudProductInfo product,
                                      int groupPosition, int childPosition) {
        // 商品数量 及加减按钮
        // 限购
        final boolean pronotionFlag = product.isLimitType(TransactionConstants.refundTypes[0]);
        final int oQty;// 限购数
        final int maxNum;// 实际限购库存
        int iQty = StringUtil.getIntFromStr(product.getLimitQty());
        int iQty1 = product.getGoodsLeftCounts();
        // When inventoryQty is -1 or below, the remaining limit count alone is used; otherwise the
        // smaller of the two is used, for example an inventory of 4 with 6 left gives 4.
        int iQty2 = product.inventoryQty > -1 ? (product.inventoryQty >= iQty1 ? iQty1 : product.inventoryQty) : iQty1;
        oQty = iQty;
        maxNum = iQty2;
        // 活动
        final boolean activityFlag = product.isActivityType(TransactionConstants.refundTypes[1], TransactionConstants.refundTypes[2]);
        final int aQty;// 限购数
        final int aQty2;// 实际限购库存
        int activityQty = StringUtil.getIntFromStr(product.getActivityQty());//取活动数
        int activityLeftCounts = product.getActivityLeftCounts();
        int activityInventory = product.inventoryQty > -1 ? (product.inventoryQty >= activityLeftCounts ? activityLeftCounts : product.inventoryQty) : activityLeftCounts;
        aQty = activityQty;
        aQty2 = activityInventory;
        // Returning true consumes every touch, so the EditText gets none of its default touch
        // handling; on touch-up the code requests focus, selects the text and shows the keyboard
        // itself, then tracks the event and notifies the listener.
        holder.quantityInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    focusQuantityInput(holder, product);
                    listener.trackAction(EventCodes.shopQtyEditBox,
                            new StringBuffer("cmmdtyCode@").append(product.cmmdtyCode).toString(),
                            new StringBuffer("cmmdtyType@").append(product.salesType).toString());//商品数量编辑框时统计一次
                    listener.onQuantityEdit(holder.quantityInput);
                }
                return true;
            }
        });
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The plus button is allowed only while modifyQty is within each cap that applies.
                // The check uses <=, so at exactly the cap increaseQuantity still runs and shows
                // the toast that stops the increase; for example, a limit of 2, a stock cap of 5
                // and modifyQty 2 pass this check.
                if ((!pronotionFlag || product.modifyQty <= (oQty < maxNum ? oQty : maxNum)) &&
                        (!activityFlag || product.modifyQty <= (aQty < aQty2 ? aQty : aQty2)) &&
                        (pronotionFlag || product.inventoryQty <= -1 || product.modifyQty <= product.inventoryQty)) {
                    increaseQuantity(holder, product);
                    listener.trackAction(EventCodes.shopIncreaseQty,
                            new StringBuffer("cmmdtyCode@").append(product.cmmdtyCode).toString(), new StringBuffer("cmmdtyType@").append(product.salesType).toString());//增加商品数量时统计一次
                }
            }
        });
        // The right-hand plus text uses the same guard and path as the plus image.
        holder.addButtonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if ((!pronotionFlag || product.modifyQty <= (oQty < maxNum ? oQty : maxNum)) &&
                        (!activityFlag || product.modifyQty <= (aQty < aQty2 ? aQty : aQty2)) &&
                        (pronotionFlag || product.inventoryQty <= -1 || product.modifyQty <= product.inventoryQty)) {
                    increaseQuantity(holder, product);
                    listener.trackAction(EventCodes.shopIncreaseQty,
                            new StringBuffer("cmmdtyCode@").append(product.cmmdtyCode).toString(), new StringBuffer("cmmdtyType@").append(product.salesType).toString());//增加商品数量时统计一次
                }
            }
        });
        // Minus has no guard; decreaseQuantity turns a press at quantity 1 into a delete request.
        holder.subButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                decreaseQuantity(holder, product);
                listener.trackAction(EventCodes.shopDecreaseQty,
                        new StringBuffer("cmmdtyCode@").append(product.cmmdtyCode).toString(), new StringBuffer("cmmdtyType@").append(product.salesType).toString());//减少商品数量时统计一次
            }
        });
        holder.subButtonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                decreaseQuantity(holder, product);
                listener.trackAction(EventCodes.shopDecreaseQty,
                        new StringBuffer("cmmdtyCode@").append(product.cmmdtyCode).toString(), new StringBuffer("cmmdtyType@").append(product.salesType).toString());//减少商品数量时统计一次
            }
        });
        // 商品数量编辑限购数量
        Object tag = holder.quantityInput.getTag();
        // The watcher is kept in the EditText's own tag, which is separate from the row tag that
        // holds the view holder. A recycled box reuses and repoints its watcher, so only one
        // watcher is ever attached to each box.
        QuantityWatcher watcher = null;
        if (tag != null) {
            watcher = (QuantityWatcher) tag;
        }
        if (watcher != null) {
            // The watcher is repointed before setText below, because setText fires the watcher and
            // it must act on this row's product and position.
            watcher.setPosition(groupPosition, childPosition);
            watcher.setHolder(holder);
            watcher.setProduct(product);
        } else {
            watcher = ShoppingCartAdapter.this.new QuantityWatcher();
            watcher.setPosition(groupPosition, childPosition);
            watcher.setProduct(product);
            watcher.setHolder(holder);

            // 商品数目编辑框修改时对应修改 购物车商品和总价
            holder.quantityInput.setTag(watcher);
            holder.quantityInput.addTextChangedListener(watcher);
        }
        // Writing the stored quantity fires afterTextChanged. The text equals the product's
        // quantity, so applyQuantity is skipped, but updateButtons refreshes the plus and minus
        // images for this row.
        holder.quantityInput.setText(product.getStrQuantity());

        holder.quantityInput.setSelection(product.getStrQuantity().length());
        // Clears focus so that a recycled box does not keep the focus from the row it showed
        // before.
        holder.quantityInput.clearFocus();
    }

    /**
     * Steps the quantity up by one by writing new text, which the watcher then validates, saves
     * and reports. Stock-flagged products (isInventory) return at once. When a promotion or
     * activity cap or the own inventory is reached and cmmdtyStatus is "1", it shows a toast,
     * greys the plus button and stops. Unlike bindQuantityControls, the promotion stock cap here
     * is the remaining limit count alone.
     */
    private void increaseQuantity(ProductViewHolder holder, Cart1CloudProductInfo product) {
        //限购
        final boolean pronotionFlag = product.isLimitType(TransactionConstants.refundTypes[0]);
        final int oQty;// 限购数
        final int maxNum;// 实际限购库存
        int iQty = StringUtil.getIntFromStr(product.getLimitQty());
        int iQty1 = product.getGoodsLeftCounts();
        oQty = iQty;
        maxNum = iQty1;
        // 活动
        final boolean activityFlag = product.isActivityType(TransactionConstants.refundTypes[1], TransactionConstants.refundTypes[2]);
        final int aQty;// 限购数
        final int aQty2;// 实际限购库存
        int activityQty = StringUtil.getIntFromStr(product.getActivityQty());//取活动数
        int activityLeftCounts = product.getActivityLeftCounts();
        aQty = activityQty;
        aQty2 = activityLeftCounts;
        if (product.isInventory()) {
            return;
        }

        int modifyNum = product.getQuantity();
        int inventoryNum = product.inventoryQty;
        if (pronotionFlag) {
            // The limit is used only when it is above -1. For example, a limit of 3, 10 left, an
            // inventory of 10 and a quantity of 3 give 3 >= 3; the limit is not above the
            // inventory or the count left, so the limit-reached toast is shown.
            if (oQty > -1 && modifyNum >= (oQty < maxNum ? oQty : maxNum)) {
                if ("1".equals(product.cmmdtyStatus)) {
                    // When the limit exceeds the stock, running out of stock is what blocks the
                    // increase, so the stock-empty toast is shown instead of the limit one.
                    if (oQty > inventoryNum || oQty > maxNum) {
                        ToastUtil.showMessage(R.string.repertory_is_null);
                    } else {
                        ToastUtil.showMessage(R.string.limit_is_null);
                    }
                    holder.addButton.setEnabled(false);
                    holder.addButton.setImageResource(R.mipmap.bg_grey_plus_goods);
                    return;
                }
            }
        } else if (activityFlag) {
            if (aQty > -1 && modifyNum >= (aQty < aQty2 ? aQty : aQty2)) {
                if ("1".equals(product.cmmdtyStatus)) {
                    if (aQty > inventoryNum || aQty > aQty2) {
                        ToastUtil.showMessage(R.string.repertory_is_null);
                    } else {
                        ToastUtil.showMessage(R.string.limit_is_null);
                    }
                    holder.addButton.setEnabled(false);
                    holder.addButton.setImageResource(R.mipmap.bg_grey_plus_goods);
                    return;
                }
            }
        } else if (inventoryNum > -1 && modifyNum >= inventoryNum) {
            if ("1".equals(product.cmmdtyStatus)) {
                ToastUtil.showMessage(R.string.repertory_is_null);
                holder.addButton.setEnabled(false);
                holder.addButton.setImageResource(R.mipmap.bg_grey_plus_goods);
                return;
            }
        }

        // 99 is the absolute ceiling for status "1" products. A quantity of 98 becomes 99 and the
        // plus button is disabled on the way.
        if (modifyNum >= 99 && "1".equals(product.cmmdtyStatus)) {
            ToastUtil.showMessage(R.string.repertory_is_null);
            holder.addButton.setEnabled(false);
            holder.addButton.setImageResource(R.mipmap.bg_grey_plus_goods);
        } else {
            int newNum = modifyNum + 1;
            holder.addButton.setEnabled(newNum < 99);
            // The item is flagged as modified before setText so that recordModification in the
            // watcher stores the old quantity and the direction.
            modifiedItems.put(product.itemNo, true);
            holder.quantityInput.setText(String.valueOf(newNum));
        }
    }

    /**
     * Above 1, steps the quantity down by writing new text, which the watcher saves. At 1 or below
     * it asks the listener to delete the product (action 3), passing the input box.
     */
    private void decreaseQuantity(ProductViewHolder holder, Cart1CloudProductInfo product) {
        //限购
        final boolean pronotionFlag = product.isLimitType(TransactionConstants.refundTypes[0]);
        final int oQty;// 限购数
        int iQty = StringUtil.getIntFromStr(product.getLimitQty());
        oQty = iQty;

        int modifyNum = product.getQuantity();
        if (modifyNum > 1) {
            int newNum = modifyNum - 1;
            modifiedItems.put(product.itemNo, true);
            holder.quantityInput.setText(String.valueOf(newNum));
        } else {
            listener.onAction(3, product, holder.quantityInput);
        }

    }

    /**
     * Flags the item as modified, so that the first edit records a toast entry, then selects the
     * whole text so that typing replaces it and asks the input method service to show the
     * keyboard.
     */
    private void focusQuantityInput(ProductViewHolder holder, Cart1CloudProductInfo product) {
        // 点击弹出键盘
        modifiedItems.put(product.itemNo, true);
        holder.quantityInput.requestFocus();
        holder.quantityInput.setSelection(0, holder.quantityInput.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(holder.quantityInput, 0);
    }

    /**
     * Attaches the row's click handlers. They capture this bind's product and positions, so each
     * bind replaces the previous handlers.
     */
    private void bindClickListeners(final ProductViewHolder holder, final Cart1CloudProductInfo product, final int groupPosition, final int childPosition) {
        holder.checkBox.setOnClickListener(new View.OnClickListener() {// check/uncheck 左
            @Override
            public void onClick(View v) {
                // In edit mode only the edit-check flag changes and nothing is saved; outside edit
                // mode the checked flag is saved through the manager with "check".
                if (editMode) {
                    product.setEditCheck(((CheckBox) v).isChecked());
                } else {
                    product.setChecked(((CheckBox) v).isChecked());
                    cartManager.saveCloudProductWithId(product, "check");
                }
                listener.onAction(2, product, null);//更新购物车
                // Rebinds this row's footer at once, so a checkbox change is reflected in it
                // before the listener refreshes the list.
                bindSettlement(holder, product, groupPosition, childPosition);

                // optType is "1" when the box ended up checked and "0" when it was cleared.
                String optType = ((CheckBox) v).isChecked() ? "1" : "0";
                listener.trackAction(EventCodes.shopRadioButton,
                        new StringBuffer("optType@").append(optType).toString(),
                        new StringBuffer("cmmdtyCode@").append(product.cmmdtyCode).toString(),
                        new StringBuffer("cmmdtyType@").append(product.salesType).toString());//选择按钮统计
            }
        });

        holder.clearButton.setOnClickListener(new View.OnClickListener() {// 删除
            @Override
            public void onClick(View v) {
                listener.onAction(3, product, null);
                listener.trackAction(EventCodes.shopDelete,
                        new StringBuffer("cmmdtyCode@").append(product.cmmdtyCode).toString(),
                        new StringBuffer("cmmdtyType@").append(product.salesType).toString());//删除时统计
            }
        });
        holder.settleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cart1CloudProductInfo cloudProductInfo = (Cart1CloudProductInfo) getChild(groupPosition, childPosition);
                // Sets the temp cart id to this row's salesType just before settling, because
                // binding other rows may have overwritten it.
                cartManager.setTempCartId(cloudProductInfo.salesType);
                listener.onAction(5, product, null);
            }
        });
        // Returning true consumes the long press, so it only raises the delete action.
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onAction(3, product, null);
                return true;
            }
        });
        // A long press on the product area also raises the delete action and consumes the press.
        holder.productLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onAction(3, product, null);
                return true;
            }
        });
        holder.productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductClick(product.getProductCode());
            }
        });
    }

    /**
     * Lays out a row that is invalid or has no price: grey text, no VIP or stock views, no
     * promotion tag, and the failure label with the no-sale image. The clear button is INVISIBLE
     * in edit mode, which keeps its space, and visible otherwise. The no-price test here looks
     * only at the regular price.
     */
    private void bindInvalidProduct(ProductViewHolder holder, Cart1CloudProductInfo product) {
        //失效商品错误提示逻辑
        final boolean pronotionFlag = product.isLimitType(TransactionConstants.refundTypes[0]);
        final boolean activityFlag = product.isActivityType(TransactionConstants.refundTypes[1], TransactionConstants.refundTypes[2]);
        double price = StringUtil.stringToDouble(product.getPrice(), -1);
        boolean noPrice = price <= 0;
        // With a regular price at or below zero, the no-price text is shown; otherwise the
        // promotion or regular price is shown, and an activity replaces either with its activity
        // price, even for a row without a regular price.
        holder.priceText.setText(noPrice ? formatString(R.string.goods_no_price) :
                formatString(R.string.price_value, StringUtil.formatePrice(pronotionFlag ? product.getPromotionPrice() : product.getPrice())));
        if (activityFlag) {
            holder.priceText.setText(formatString(R.string.cart_price_flag, StringUtil.formatePrice(product.getActivityPrice())));
        }
        int grayColor = Color.parseColor("#cccccc");
        holder.productName.setTextColor(grayColor);
        holder.productSpec.setTextColor(grayColor);
        holder.priceText.setTextColor(grayColor);
        holder.vipPrice.setVisibility(View.GONE);
        holder.unitSign.setVisibility(View.GONE);
        holder.vipSign.setVisibility(View.GONE);
        holder.priceText.setVisibility(View.VISIBLE);
        holder.maxInventory.setVisibility(View.GONE);
        holder.promotionTag.setVisibility(View.GONE);
        holder.failureLayout.setVisibility(View.VISIBLE);
        holder.noSaleImage.setVisibility(View.VISIBLE);
        if (editMode) {
            holder.clearButton.setVisibility(View.INVISIBLE);
        } else {
            holder.clearButton.setVisibility(View.VISIBLE);
        }
        holder.errorReasonArea.setVisibility(View.GONE);
        holder.errorReasonContent.setText("");
    }

    private String formatString(int resId, Object... args) {
        // Formats a string resource with the given arguments through the context.
        return context.getString(resId, args);
    }

    // Header View Holder
    private class GroupViewHolder {
        /**
         * Cached header views, stored in the header view's tag by getGroupView.
         */
        CheckBox selectAllCheck;
        TextView headerTitle;
        RelativeLayout uneffectView, effectView;
        TextView clearButton;
        View divider;
    }

    /**
     * Validates and applies typed quantities for the row it currently points at. Empty text resets
     * the quantity to 1, a leading zero reverts the text, and any other changed value is clamped
     * and saved. Its own setText calls are wrapped in the updating flag so that the nested
     * callback skips this logic.
     */
    class QuantityWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // The cached views are refreshed on every call, because the holder may have changed
            // since the last bind.
            bindViews();
            // Runs before any clamping, so the toast record holds the quantity from before this
            // change.
            recordModification(s);
            // The empty check comes before the updating guard. Clearing the box sets the model to
            // 1 and saves it without rewriting the text, then refreshes the footer.
            if (TextUtils.isEmpty(s.toString())) {
                resetToOne(holder, product);
                bindSettlement(holder, product, groupPosition, childPosition);
            } else if (!updating) {
                // Any text starting with "0", such as "05", is reverted to the stored quantity.
                if (s.toString().trim().startsWith("0")) {
                    restoreText();
                } else if (!product.getStrQuantity().equals(s.toString().trim())) {
                    applyQuantity(s, product);
                }
                // The buttons follow the stored quantity, which applyQuantity has just updated,
                // not the raw text.
                updateButtons(Integer.parseInt(product.getStrQuantity()));
            }
        }

        private void bindViews() {
            errorLayout = holder.errorReasonArea;
            quantityInput = holder.quantityInput;
            addButton = holder.addButton;
            minusButton = holder.subButton;
        }

        /**
         * Enables the plus button while currentQty is at most the cap: the own inventory, or for a
         * promotion or activity the smaller of its limit and its stock. When inventory is unknown,
         * it enables plus below 99. In both branches the minus image turns grey at 1. Because the
         * test is <=, plus stays enabled at the cap, and increaseQuantity then blocks with a
         * toast; for example, an inventory of 5 at quantity 5 keeps plus enabled.
         */
        private void updateButtons(int currentQty) {
            boolean limitPromotion = product.isLimitType(TransactionConstants.refundTypes[0]);
            int limitQty = StringUtil.getIntFromStr(product.getLimitQty());
            int limitStock = product.getGoodsLeftCounts();
            // The own inventory lowers the limit stock only when it is known and smaller; for
            // example, an inventory of 4 with 6 left gives 4.
            limitStock = (product.inventoryQty > -1 && product.inventoryQty < limitStock) ? product.inventoryQty : limitStock;
            boolean activityPromotion = product.isActivityType(TransactionConstants.refundTypes[1], TransactionConstants.refundTypes[2]);
            int activityQty = StringUtil.getIntFromStr(product.getActivityQty());
            int activityStock = product.getActivityLeftCounts();
            activityStock = (product.inventoryQty > -1 && product.inventoryQty < activityStock) ? product.inventoryQty : activityStock;
            if (product.inventoryQty > -1) {
                addButton.setEnabled(currentQty <= product.inventoryQty);
                addButton.setImageResource(getButtonImage(currentQty <= product.inventoryQty, true));
                //商品限购小于库存逻辑
                if (limitPromotion) {
                    addButton.setEnabled(currentQty <= (limitStock < limitQty ? limitStock : limitQty));
                    addButton.setImageResource(getButtonImage(currentQty <= (limitStock >= limitQty ? limitQty : limitStock), true));
                }
                // An activity match is applied after the promotion check, so it decides the plus
                // state when both flags are true.
                if (activityPromotion) {
                    addButton.setEnabled(currentQty <= (activityStock < activityQty ? activityStock : activityQty));
                    addButton.setImageResource(getButtonImage(currentQty <= (activityStock >= activityQty ? activityQty : activityStock), true));
                }
                minusButton.setImageResource(getButtonImage(currentQty > 1, false));
            } else {//小于99件
                addButton.setEnabled(currentQty < 99);
                addButton.setImageResource(getButtonImage(currentQty < 99, true));
                minusButton.setImageResource(getButtonImage(currentQty > 1, false));
            }
        }

        /**
         * addOrSub true picks the plus images and false the minus images; enable picks the active
         * or the grey version.
         */
        private int getButtonImage(boolean enable, boolean addOrSub) {
            return addOrSub ? (enable ? R.mipmap.bg_add_goods : R.mipmap.bg_grey_plus_goods) :
                    (enable ? R.mipmap.bg_minus_goods : R.mipmap.icon_goods_list_minus_enable);
        }

        /**
         * Consumes the flag that plus, minus or a touch set and records the itemNo and the
         * pre-change quantity. optSign becomes "1" when the new text is at least the old quantity
         * and "0" otherwise; for example, 3 to "4" records optSign "1". The map always holds a
         * value for a present key, so the unboxing after containsKey has a value.
         */
        private void recordModification(Editable s) {
            if (product != null && modifiedItems.containsKey(product.itemNo) && modifiedItems.get(product.itemNo)) {
                modifiedItems.put(product.itemNo, false);
                toastInfo.itemNo = product.itemNo;
                toastInfo.quantity = product.getQuantity();
                if (StringUtil.parseIntByString(s.toString()) >= toastInfo.quantity) {
                    toastInfo.optSign = "1";// add
                } else {
                    toastInfo.optSign = "0";
                }
            }
        }

        /**
         * Sets quantity 1 and checks the product, saves both with "check|modify", then reports
         * action 2 with the input box.
         */
        private void resetToOne(ProductViewHolder holder, Cart1CloudProductInfo product) {
            SuningLog.d("cart", "afterEmpty()");
            product.setQuantity(1);
            product.setChecked(true);
            cartManager.saveCloudProductWithId(product, "check|modify");
            listener.onAction(2, product, holder.quantityInput);//更新购物车
        }

        /**
         * The updating flag makes the nested afterTextChanged skip validation, so writing back the
         * stored value cannot loop; the cursor is then moved to the end.
         */
        private void restoreText() {
            SuningLog.d("cart", "afterback()");
            updating = true;
            quantityInput.setText(product.getStrQuantity());
            updating = false;
            quantityInput.setSelection(quantityInput.getText().toString().length());//输入购物车框
            quantityInput.invalidate();
        }

        /**
         * Clamps the typed number and saves it. Text that cannot be read as a number becomes 1.
         * When inventory is known and cmmdtyStatus is "1", a promotion or activity value over its
         * limit or over inventory is reduced to the smaller of the two, and any other value over
         * inventory is reduced to inventory. Status "1" products are then capped at 99.
         */
        private void applyQuantity(Editable s, Cart1CloudProductInfo product) {
            SuningLog.d("cart", "afterETNums()");
            // 限购数量
            boolean pronotionFlag = product.isLimitType(TransactionConstants.refundTypes[0]);
            int pqty = StringUtil.getIntFromStr(product.getLimitQty());
            final boolean activityFlag = product.isActivityType(TransactionConstants.refundTypes[1], TransactionConstants.refundTypes[2]);
            int aqty = StringUtil.getIntFromStr(product.getActivityQty());
            // 库存数量
            int currentDate = StringUtil.stringToInt(s.toString().trim(), 1);// 非法输入
            int invQty = product.inventoryQty;
            // Only this branch clears the product's error description and hides the error area;
            // unknown inventory or another status keeps the typed value as is.
            if (invQty > -1 && "1".equals(product.cmmdtyStatus)) {
                // For example, a limit of 3, an inventory of 10 and input 5 clamp to 3, which
                // equals the limit, so the limit toast is shown. A limit of 10, an inventory of 4
                // and input 6 stay at 4, so the stock toast is shown.
                if (pronotionFlag && (currentDate > pqty || currentDate > invQty)) {
                    if (pqty < invQty) {
                        invQty = pqty;
                    }
                    if (invQty == pqty) {
                        ToastUtil.showMessage(R.string.limit_is_null);
                    } else {
                        ToastUtil.showMessage(R.string.repertory_is_null);
                    }
                } else if (activityFlag && (currentDate > aqty || currentDate > invQty)) {
                    if (aqty < invQty) {
                        invQty = aqty;
                    }
                    if (invQty == aqty) {
                        ToastUtil.showMessage(R.string.limit_is_null);
                    } else {
                        ToastUtil.showMessage(R.string.repertory_is_null);
                    }
                } else if (currentDate > invQty) {
                    ToastUtil.showMessage(R.string.repertory_is_null);
                } else {
                    invQty = currentDate;
                }
                product.errorDesc = "";
                errorLayout.setVisibility(View.GONE);
            } else {
                invQty = currentDate;
            }
            if (invQty > 99 && "1".equals(product.cmmdtyStatus)) {
                ToastUtil.showMessage(R.string.repertory_is_null);
                invQty = 99;
            }
            // Writing back under the updating guard normalises the box, for example "007" from
            // paste or " 5 " with spaces, without running this logic again.
            updating = true;
            quantityInput.setText(String.valueOf(invQty));
            updating = false;
            quantityInput.setSelection(quantityInput.getText().toString().length());
            quantityInput.invalidate();
            // Saves and notifies only when the clamped value differs from the model, so unchanged
            // input does not trigger a cart refresh.
            if (invQty != product.getQuantity()) {
                product.setQuantity(invQty);
                cartManager.saveCloudProductWithId(product, "check|modify");
                listener.onAction(2, product, quantityInput);//更新购物车
            }
        }

        /**
         * View fields cached from the holder by bindViews at the start of each callback.
         */
        public RelativeLayout errorLayout;
        private ImageView minusButton;
        private ImageView addButton;
        /**
         * Row context set by bindQuantityControls on every bind; the positions are used only for
         * the footer refresh after an empty input.
         */
        private ProductViewHolder holder;
        private Cart1CloudProductInfo product;
        private EditText quantityInput;
        private int groupPosition;
        private int childPosition;

        public void setPosition(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        public void setProduct(Cart1CloudProductInfo bxmpGoods) {
            product = bxmpGoods;
        }

        public void setHolder(ProductViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (updating) {
                return;
            }

        }

        /**
         * True only while the watcher itself is calling setText; it stops afterTextChanged from
         * reprocessing its own writes.
         */
        private boolean updating = false;
    }
}
