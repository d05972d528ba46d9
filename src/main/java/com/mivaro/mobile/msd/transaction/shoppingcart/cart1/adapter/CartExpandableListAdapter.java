/*
 * Binds a two-level shopping cart list in which each group is one shop's list of item responses
 * and each child is one item row. setData copies the groups, keeps the cart response, info map and
 * edit-mode flag, and then asks the list to rebind. getGroupView and getChildView read that shared
 * state to show shop headers, check boxes, quantities, promotion tags and error text. Most row
 * clicks do not change cart data here; they become CartActionCallback calls (updateOperations or
 * submitSelection). Check box clicks are the exception: they write the new state into the item
 * response and rebind. Per-item error text comes from scanning the response's error list by item
 * number.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.transaction.constants.PaymentConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service.CartService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * The adapter owns this list. setData clears and refills it instead of replacing it, so this
     * field always points to the same instance.
     */
    private List<List<ShowCmmdtyInfosResponse>> groups = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    private CartService operationHandler;
    CartActionCallback callback;
    private ImageLoader imageLoader;
    /**
     * Set by setData. Both view methods dereference it once a row has item data, so setData must
     * not pass a null response together with non-empty groups.
     */
    ShowCartResponse cartResponse;
    /**
     * In edit mode the child check boxes show the edit tick state and are enabled for every item,
     * promotion layouts are hidden, and remove links do nothing.
     */
    boolean isEditMode = false;
    /**
     * Replaced by reference in setData rather than copied.
     */
    private Map<String, String> infoMap = new HashMap<>();

    public CartExpandableListAdapter(Context context, LayoutInflater inflater, CartActionCallback cartOperationHandler, CartService operationHandler) {
        super();
        this.inflater = inflater;
        this.context = context;
        this.operationHandler = operationHandler;
        this.callback = cartOperationHandler;
        // Also created again lazily in getChildView if the field is ever null.
        imageLoader = new ImageLoader(context);
    }

    /**
     * The outer groups list is copied element by element, so later changes to the caller's outer
     * list are not seen here; the inner lists and item responses are shared with the caller. The
     * call ends with notifyDataSetChanged, so every visible row is rebound with the new state.
     */
    public void setData(ShowCartResponse cartResponse, List<List<ShowCmmdtyInfosResponse>> groups, Map<String, String> infoMap, boolean isEditMode) {
        this.infoMap = infoMap;
        this.cartResponse = cartResponse;
        this.isEditMode = isEditMode;
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Returns null when there are no groups or the chosen group is null or empty. Unlike
     * getChildrenCount, this method does not range-check groupPosition.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups != null && groups.size() > 0) {
            List<ShowCmmdtyInfosResponse> child = groups.get(groupPosition);
            if (child != null && child.size() > 0) {
                return child.get(childPosition);
            }
        }
        return null;
    }

    /**
     * Child ids are the plain child position within the group; group ids are the group position.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    /**
     * Reuses the holder stored in the view's tag when convertView is given. Otherwise it inflates
     * the item layout and looks up each view once.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder(this);
            convertView = inflater.inflate(R.layout.cart1_activaty_shoppingcart_product, null, false);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.ll_hb_pro_left);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.iv_pro_check);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_pro);
            holder.productNameText = (TextView) convertView.findViewById(R.id.tv_sp_title);
            holder.productSpecText = (TextView) convertView.findViewById(R.id.tv_sp_spec);
            holder.productPriceText = (TextView) convertView.findViewById(R.id.tv_hb_sp_price);
            holder.productOldPriceText = (TextView) convertView.findViewById(R.id.tv_hb_sp_oldprice);
            holder.arrivalText = (TextView) convertView.findViewById(R.id.tv_reach_desc);
            holder.increaseButton = (ImageView) convertView.findViewById(R.id.iv_increase);
            holder.decreaseButton = (ImageView) convertView.findViewById(R.id.iv_decrease);
            holder.qtyInput = (EditText) convertView.findViewById(R.id.et_single_product_num);
            holder.qtyLayout = (LinearLayout) convertView.findViewById(R.id.rl_order_quantity);
            holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.cb_product_arriving_tip);

            holder.statusIcon = (ImageView) convertView.findViewById(R.id.tv_arriving_product);
            holder.removeText = (TextView) convertView.findViewById(R.id.tv_pro_del);
            holder.promoLayout = (LinearLayout) convertView.findViewById(R.id.tv_activity_find);
            // Uses the same view id as productOldPriceText, so both fields refer to one view.
            holder.promoTagText = (TextView) convertView.findViewById(R.id.tv_hb_sp_oldprice);
            holder.discountLayout = (LinearLayout) convertView.findViewById(R.id.ll_full_minus_find);
            holder.discountText = (TextView) convertView.findViewById(R.id.tv_full_minus);
            holder.errorText = (TextView) convertView.findViewById(R.id.tv_arriving_tip);
            holder.moveToFavText = (TextView) convertView.findViewById(R.id.ll_touch_fav);
            holder.deleteText = (TextView) convertView.findViewById(R.id.ll_touch_del);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Runs on every bind, before any item checks. Rows whose item has no detail info therefore
        // still get the quantity input disabled and its layout hidden.
        holder.qtyInput.setEnabled(false);
        holder.qtyLayout.setVisibility(View.GONE);
        // These stay empty when the item has no head info, and then the activity check below gives
        // false.
        String activityType = "";
        String sunActivityType = "";

        ShowCmmdtyInfosResponse item = groups.get(groupPosition).get(childPosition);
        // If the item, its main info or its detail info is missing, only the reset above is
        // applied. The recycled view is otherwise returned as it was.
        if (item != null && item.getMainCmmdtyInfo() != null && item.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
            if (item.getCmmdtyHeadInfo() != null) {
                activityType = item.getCmmdtyHeadInfo().getActivityType();
                sunActivityType = item.getCmmdtyHeadInfo().getSubActivityType();
            }
            // 获取数据
            final ShowMainCmmdtyDetailInfoResponse detailInfoResponse = item.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
            // Every bind resets the pending quantity from the stored quantity, so a change made by
            // an earlier button press is dropped on rebind.
            detailInfoResponse.setModifyQty(StringUtils.parseIntByString( detailInfoResponse.getCmmdtyQty()));
            boolean itemProc = false;
            // 活动类型
            if ("02".equals(activityType)) {
                if ("1".equals(sunActivityType)
                        || "2".equals(sunActivityType)) {
                    itemProc = true;
                } else {
                    itemProc = false;
                }
            } else {
                itemProc = false;
            }
            boolean cmmdtyError = true;
            // Marks the item as having an error when some error entry has the same item number and
            // a non-empty message.
            if (TextUtils.isEmpty(getErrorMessage2(cartResponse.getErrorInfos(), detailInfoResponse.getItemNo()))) {
                cmmdtyError = false;
            }
            boolean canUse = detailInfoResponse.getStatus();
            if (imageLoader == null) {
                imageLoader = new ImageLoader(context);
            }
            imageLoader.loadImage(detailInfoResponse.getImageUrl(), holder.productImage, R.drawable.cart1_default_background_small);
            holder.productNameText.setText(detailInfoResponse.getCmmdtyName());
            // Joins standard and unit with a slash; for example "500g" and "box" show as
            // "500g/box".
            holder.productSpecText.setText(detailInfoResponse.getCmmdtyStandard() + "/" + detailInfoResponse.getCmmdtyUnit());
            // 格式化价格
            String saleCharge = getString2(R.string.cart1_good_price, new Object[]{});
            holder.productPriceText.setText(saleCharge);
            // Quantities of 99 or more are clamped: for example, "120" becomes "99" in the
            // response and modifyQty becomes 99. The increase button is re-enabled by the
            // unconditional calls that follow and is disabled again by the check made after the
            // error text is chosen.
            if (StringUtils.parseIntByString(detailInfoResponse.getCmmdtyQty()) >= 99) {
                detailInfoResponse.setCmmdtyQty("99");
                detailInfoResponse.setModifyQty(99);
                holder.increaseButton.setImageResource(getQtyImageRes(false, true));
                holder.increaseButton.setEnabled(false);
            } else {
                detailInfoResponse.setModifyQty(StringUtils.parseIntByString(detailInfoResponse.getCmmdtyQty()));
                holder.increaseButton.setImageResource(getQtyImageRes(true, true));
                holder.increaseButton.setEnabled(true);
            }
            holder.qtyInput.setText(String.valueOf(detailInfoResponse.getModifyQty()));
            holder.increaseButton.setEnabled(true);

            // Only the exact string "1" selects the first image; "01" or "2" take the other
            // branch.
            if ("1".equals(detailInfoResponse.getCmmdtyQty())) {
                holder.decreaseButton.setImageResource(getQtyImageRes(false, false));
            } else {
                holder.decreaseButton.setImageResource(getQtyImageRes(true, false));
            }
            holder.increaseButton.setImageResource(getQtyImageRes(true, true));
            holder.increaseButton.setEnabled(true);
            // 到货数量
            int arrivalQty = StringUtils.parseIntByString(detailInfoResponse.getArrivalQty());
            int maxSaleAmount = StringUtils.parseIntByString(detailInfoResponse.getRemanentQty());
            int incomingNum = StringUtils.parseIntByString(detailInfoResponse.getAvailableQty());
            int cmmdtyQty = detailInfoResponse.getModifyQty();
            holder.errorText.setText("");
            if (itemProc) { //活动
                // 到货数量是否被截取
                boolean amountChecked = arrivalQty < maxSaleAmount && arrivalQty < incomingNum
                        || hasArrivalError(cartResponse.getErrorInfos(), detailInfoResponse.getItemNo());
                if (amountChecked) {
                    // 显示到货数量的提示
                    if (cmmdtyError) {
                        holder.errorText.setText(context.getString(R.string.cart1_truncate_to_reach, detailInfoResponse.getArrivalQty()));
                    } else {
                        holder.errorText.setText("");
                    }
                } else {
                    if (cmmdtyError) {
                        holder.errorText.setText(getErrorMessage2(cartResponse.getErrorInfos(), detailInfoResponse.getItemNo()));
                    } else {
                        holder.errorText.setText("");
                    }
                }
            } else {
                // Worked example for a non-activity item: available 5, arrival 10 and quantity 6.
                // Since 5 < 10 and 6 is not below 5, the notice is chosen from the arrival error,
                // then the generic error, then empty.
                if (incomingNum < arrivalQty) {
                    if (cmmdtyQty < incomingNum) {
                        // 正常的商品不截取
                    } else {
                        // 显示到货数量的提示
                        if (hasArrivalError(cartResponse.getErrorInfos(), detailInfoResponse.getItemNo())) {
                            holder.errorText.setText(context.getString(R.string.cart1_truncate_to_reach, detailInfoResponse.getArrivalQty()));
                        } else if (cmmdtyError) {
                            holder.errorText.setText(getErrorMessage2(cartResponse.getErrorInfos(), detailInfoResponse.getItemNo()));
                        } else {
                            holder.errorText.setText("");
                        }
                    }
                } else {
                    // Worked example: available 10, arrival 5 and quantity 5. Since 5 is not below
                    // 5, the truncation notice is shown when the item has an error.
                    if (cmmdtyQty < arrivalQty) {
                        // 正常的商品不截取
                    } else {
                        // 显示到货数量的提示
                        if (cmmdtyError) {
                            holder.errorText.setText(context.getString(R.string.cart1_truncate_to_reach, detailInfoResponse.getArrivalQty()));
                        } else {
                            holder.errorText.setText("");
                        }
                    }
                }
            }
            // Checks the displayed quantity again, so the increase button ends up disabled at 99,
            // even after the re-enabling calls above.
            if (StringUtils.parseIntByString(holder.qtyInput.getText().toString()) >= 99) {
                holder.increaseButton.setImageResource(getQtyImageRes(false, true));
                holder.increaseButton.setEnabled(false);
            }
            // 根据是否可用决定组件的选择和显示
            if (canUse) {
                applyStatusStyle(holder, detailInfoResponse, activityType, sunActivityType);
            } else {
                applyNormalStyle(holder, detailInfoResponse);
            }
            // 商品状态错误  和到货数量错误的处理流程
            if (hasItemError(cartResponse.getErrorInfos(), detailInfoResponse.getItemNo())) {
                holder.increaseButton.setEnabled(false);
                holder.errorText.setText(getItemErrorMessage(cartResponse.getErrorInfos(), detailInfoResponse.getItemNo()));
            }
            // Visibility follows the final text. A visible error also forces the disabled increase
            // image and state.
            holder.errorText.setVisibility(TextUtils.isEmpty(holder.errorText.getText().toString()) ? View.GONE : View.VISIBLE);
            if (holder.errorText.getVisibility() == View.VISIBLE) {
                holder.increaseButton.setImageResource(getQtyImageRes(false, true));
                holder.increaseButton.setEnabled(false);
            }

            // Promotions are shown only outside edit mode and only for usable items.
            holder.promoLayout.setVisibility(!isEditMode && canUse ? View.VISIBLE : View.GONE);
            // Edit mode reads and writes a separate tick flag, so edit selections do not change
            // the checkout selection.
            holder.checkBox.setChecked(isEditMode ? detailInfoResponse.isEditTickStatus() : detailInfoResponse.isChecked());
            holder.checkBox.setEnabled(isEditMode ? true : canUse);
            // Sends the shop code as the action and the item number as the argument.
            holder.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.submitSelection(new String[]{detailInfoResponse.getShopCode()}, detailInfoResponse.getItemNo());
                }
            });
            // Worked example: a quantity of 3 becomes 2, and ["itemNo"] with "2" is submitted. At
            // 1 or below nothing happens, so the quantity never drops under 1 from this button.
            holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cur = detailInfoResponse.getModifyQty();
                    if (cur <= 1) {
                        return;
                    }
                    detailInfoResponse.setModifyQty(--cur);
                    callback.submitSelection(new String[]{detailInfoResponse.getItemNo()}, String.valueOf(detailInfoResponse.getModifyQty()));
                }
            });
            // Builds a one-element operation list with shop code and item number. The long press
            // and remove handlers below build the same list.
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<UpdateOperationInfo> operations = new ArrayList<>();
                    UpdateOperationInfo info = new UpdateOperationInfo();
                    info.setShopCode(detailInfoResponse.getShopCode());
                    info.setItemNo(detailInfoResponse.getItemNo());
                    operations.add(info);
                    callback.updateOperations(operations);
                }
            });
            // Worked example: 98 becomes 99 and is submitted. At 99 the click is ignored, which
            // matches the clamp applied during binding.
            holder.increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cur = detailInfoResponse.getModifyQty();
                    if (cur >= 99) {
                        return;
                    }
                    detailInfoResponse.setModifyQty(++cur);
                    callback.submitSelection(new String[]{detailInfoResponse.getItemNo()}, String.valueOf(detailInfoResponse.getModifyQty()));
                }
            });
            // Passes item number and shop code together as the action array, with no arguments.
            holder.moveToFavText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.submitSelection(new String[]{detailInfoResponse.getItemNo(), detailInfoResponse.getShopCode()});
                }
            });
            // Returning true consumes the long press, so no click is delivered after it.
            holder.topLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<UpdateOperationInfo> operations = new ArrayList<>();
                    UpdateOperationInfo info = new UpdateOperationInfo();
                    info.setShopCode(detailInfoResponse.getShopCode());
                    info.setItemNo(detailInfoResponse.getItemNo());
                    operations.add(info);
                    callback.updateOperations(operations);
                    return true;
                }
            });
            // Does nothing in edit mode, where applyNormalStyle also hides this text.
            holder.removeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditMode) {
                        return;
                    }
                    List<UpdateOperationInfo> operations = new ArrayList<>();
                    UpdateOperationInfo info = new UpdateOperationInfo();
                    info.setShopCode(detailInfoResponse.getShopCode());
                    info.setItemNo(detailInfoResponse.getItemNo());
                    operations.add(info);
                    callback.updateOperations(operations);
                }
            });
            // Stores the box's new state in the flag for the current mode. It then rebinds every
            // row, so group check boxes computed from the items are refreshed.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditMode) {
                        detailInfoResponse.setEditTickStatus(holder.checkBox.isChecked());
                    } else {
                        detailInfoResponse.setChecked(holder.checkBox.isChecked());
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    /**
     * Returns 0 for an out-of-range position, a null group or an empty group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups != null && groups.size() > 0 && groupPosition <= groups.size() - 1) {
            if (groups.get(groupPosition) != null && groups.get(groupPosition).size() > 0) {
                return groups.get(groupPosition).size();
            }
        }
        return 0;
    }

    /**
     * Returns the whole item list of the group, or null when there are no groups.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if (groups != null && groups.size() > 0) {
            return groups.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Same holder reuse as getChildView, using the shop layout.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder(this);
            convertView = inflater.inflate(R.layout.cart1_shoppingcart_suite, null);
            holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.sysc_shop_rl);
            holder.normalLayout = (RelativeLayout) convertView.findViewById(R.id.rl_shop_cart);
            holder.emptyHintText = (TextView) convertView.findViewById(R.id.tv_channel_name);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_title_sp);
            holder.shopCheckBox = (CheckBox) convertView.findViewById(R.id.cb_hb_bj);
            holder.freshHintText = (TextView) convertView.findViewById(R.id.tv_fresh_left);
            holder.bottomHintText = (TextView) convertView.findViewById(R.id.sysc_shop_title3_tv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        List<ShowCmmdtyInfosResponse> group = groups.get(groupPosition);
        // Shop-level data is taken from the first item of the group. A null or empty group, or a
        // first item without detail info, leaves the recycled view unchanged.
        if (group != null && group.size() > 0 && group.get(0).getMainCmmdtyInfo() != null && group.get(0).getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
            ShowMainCmmdtyDetailInfoResponse groupData = group.get(0).getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
            final String shopCode = groupData.getShopCode();
            // An exact match of the shop code with this fixed string selects the direct-sale name
            // and icon instead of the shop's own name and icon.
            boolean isDirectlyOp = "0000000000".equals(groupData.getShopCode());
            // Both flags come from comparing item fields with entries of constant arrays in
            // PaymentConstants.
            boolean isFresh = PaymentConstants.checkFlags[1].equals(groupData.getShopType());
            boolean isHeader = PaymentConstants.switchFlags[1].equals(groupData.getCmmdtyStatus());
            String indicatorValue = "";
            // Defaults to empty when there is no response or head info, which hides the fresh
            // hint.
            if (cartResponse != null && cartResponse.getCartHeadInfo() != null) {
                indicatorValue = cartResponse.getCartHeadInfo().getFreshFreeAmount();
            }
            if (isHeader) {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setVisibility(View.GONE);
                holder.shopNameText.setText(isDirectlyOp ? context.getResources().getString(R.string.cart1_suning_direct_sale) : groupData.getShopName());
                // 获取处理后的drawable
                Drawable nav_up = ContextCompat.getDrawable(context, isDirectlyOp ? R.drawable.cart1_syop : R.drawable.cart1_suning_shop);
                // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                // 使用setCompoundDrawables使TextView可以设置drawable
                holder.shopNameText.setCompoundDrawables(nav_up, null, null, null);

                // The hint needs both a non-empty amount from the cart head and a fresh shop type.
                boolean canShowFresh = !TextUtils.isEmpty(indicatorValue) && isFresh;
                holder.freshHintText.setVisibility(canShowFresh ? View.VISIBLE : View.GONE);
                holder.freshHintText.setText(getString2(R.string.cart1_fresh_shop_indicator, new Object[]{}));
            } else {
                holder.headerLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hint's space, so the row layout does not shift when
                // switching modes.
                if (isEditMode) {
                    holder.emptyHintText.setVisibility(View.INVISIBLE);
                } else {
                    holder.emptyHintText.setVisibility(View.VISIBLE);
                }
                holder.emptyHintText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submits an empty action array with no arguments.
                        callback.submitSelection(new String[0]);
                    }
                });
            }
            // Sends the shop code with the box's new state as "true" or "false".
            holder.shopCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.submitSelection(new String[]{shopCode}, String.valueOf(holder.shopCheckBox.isChecked()));
                }
            });
            // Edit mode takes precedence. Otherwise a group that the response says cannot be
            // checked is disabled and shown unchecked.
            if (isEditMode) {
                holder.shopCheckBox.setEnabled(true);
                holder.shopCheckBox.setChecked(cartResponse.editCheck(shopCode));
            } else if (cartResponse.canntCheck(group)) {
                holder.shopCheckBox.setEnabled(false);
            /*不能选中*/
                holder.shopCheckBox.setChecked(false);
            } else {
                holder.shopCheckBox.setEnabled(true);
                holder.shopCheckBox.setChecked(cartResponse.isChecked(group));
            }
        }
        return convertView;
    }

    /**
     * Styles a usable item: hides the status views, then sets the promotion tag and the discount
     * line.
     */
    private void applyStatusStyle(ChildViewHolder holder, ShowMainCmmdtyDetailInfoResponse info, String activityType, String subActivityType) {
        //  可用
        holder.statusLayout.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.GONE);
        holder.productNameText.setTextColor(Color.parseColor(""));
        holder.productPriceText.setTextColor(Color.parseColor(""));
        holder.promoTagText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        // 处理活动
        if ("02".equals(activityType)) {
            if ("1".equals(subActivityType)) {
                holder.promoTagText.setBackgroundResource(R.drawable.cart1_promontion_tag);
                holder.promoTagText.setVisibility(View.VISIBLE);
                holder.promoTagText.setText(context.getResources().getString(R.string.cart1_spike_tag));
            } else if ("2".equals(subActivityType)) {
                holder.promoTagText.setBackgroundResource(R.drawable.cart1_promontion_tag);
                holder.promoTagText.setVisibility(View.VISIBLE);
                holder.promoTagText.setText(context.getResources().getString(R.string.cart1_fight_tag));
            } else {
                holder.promoTagText.setVisibility(View.GONE);
            }
        } else {
            holder.promoTagText.setVisibility(View.GONE);
        }
        // 商品满减
        String disCountInfo = cartResponse.getDisCountInfo(info.getItemNo(), context);
        if (TextUtils.isEmpty(disCountInfo)) {
            holder.discountLayout.setVisibility(View.GONE);
        } else {
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountText.setText(disCountInfo);
        }
    }

    /**
     * Styles an unavailable item: shows the status views, shows the remove link outside edit mode,
     * hides promotion and discount, and clears the error text.
     */
    private void applyNormalStyle(ChildViewHolder holder, ShowMainCmmdtyDetailInfoResponse info) {
        // 风格
        int normalTitleColor = Color.parseColor("");
        holder.productNameText.setTextColor(normalTitleColor);
        holder.productPriceText.setTextColor(normalTitleColor);
        holder.statusLayout.setVisibility(View.VISIBLE);
        holder.statusIcon.setVisibility(View.VISIBLE);
        // The status icon is picked by whether an error entry with this item number and the fixed
        // error code exists.
        holder.statusIcon.setImageResource(hasStockError(cartResponse.getErrorInfos(), info.getItemNo()) ? R.drawable.cart1_selectproductstate1 : R.drawable.cart1_has_arriving_product_state);
        if (isEditMode){
            holder.removeText.setVisibility(View.INVISIBLE);
        }else {
            holder.removeText.setVisibility(View.VISIBLE);
        }
        holder.promoTagText.setVisibility(View.GONE);
        holder.discountLayout.setVisibility(View.GONE);
        holder.errorText.setText("");

    }


    /**
     * For the increase button it picks one of two drawables by enable. For the decrease button it
     * returns a single drawable whatever enable is.
     */
    private int getQtyImageRes(boolean enable, boolean increment) {
        return increment ? (enable ? R.drawable.cart1_icon_minus_enable : R.drawable.cart1_icon_minus_unenable) : R.drawable.cart1_icon_plus_unenable;
    }

    /**
     * Returns the first error message whose item number matches, or "" if the list is null, empty
     * or has no match. itemNo must be non-null because equals is called on it.
     */
    private String getErrorMessage2(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos == null || errorInfos.isEmpty()) {
            return "";
        }
        // 在原有的errorinfo上
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemNo.equals(errorInfos.get(i).getItemNo())) {
                return errorInfos.get(i).getErrorMessage();
            }
        }
        return "";
    }

    /**
     * True when some entry matches both the item number and the fixed error code. hasStockError
     * and hasItemError apply the same test.
     */
    private boolean hasArrivalError(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos == null || errorInfos.isEmpty()) {
            return false;
        }
        // 在原有的errorinfo上
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemNo.equals(errorInfos.get(i).getItemNo()) && "".equals(errorInfos.get(i).getErrorCode())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Used only to choose the status icon for unavailable items.
     */
    private boolean hasStockError(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos == null || errorInfos.isEmpty()) {
            return false;
        }
        // 在原有的errorinfo上
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemNo.equals(errorInfos.get(i).getItemNo()) && "".equals(errorInfos.get(i).getErrorCode())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Used in getChildView to let the item error override the other notices.
     */
    private boolean hasItemError(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos == null || errorInfos.isEmpty()) {
            return false;
        }
        // 在原有的errorinfo上
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemNo.equals(errorInfos.get(i).getItemNo()) && "".equals(errorInfos.get(i).getErrorCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same match as hasItemError, but returns that entry's message; returns "" when nothing
     * matches.
     */
    private String getItemErrorMessage(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos == null || errorInfos.isEmpty()) {
            return "";
        }
        // 在原有的errorinfo上
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemNo.equals(errorInfos.get(i).getItemNo()) && "".equals(errorInfos.get(i).getErrorCode())) {
                return errorInfos.get(i).getErrorMessage();
            }
        }
        return "";
    }

    /**
     * The array is passed on as the format arguments. Callers pass an empty array, so the resource
     * is formatted with no substitutions.
     */
    private String getString2(int ResId, Object... args) {
        return context.getString(ResId, args);
    }

}
