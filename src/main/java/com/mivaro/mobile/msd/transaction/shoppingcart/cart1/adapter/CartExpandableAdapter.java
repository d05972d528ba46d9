/*
 * Binds a shopping cart, held as a list of product groups, to a two-level expandable list. Each
 * group gets a store header built from its first product, and each child gets a product row. The
 * host passes a ShowCartResponse and the grouped products through setData, which also sets edit
 * mode and refreshes the list; the view methods then read the shared cartResponse and editMode
 * fields while binding. Row and header actions don't change the cart themselves: they build
 * UpdateOperationInfo lists (or pass null in edit mode) and hand them to the
 * CartOperationListener, which also receives tracking events. setData must run before rows are
 * drawn, because child binding reads cartResponse without a null check.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group positions index productGroups and child positions index the inner product list; both
 * positions are also returned as the item ids.
 */
public class CartExpandableAdapter extends BaseExpandableListAdapter { // 普通商品
    /**
     * The outer list belongs to the adapter and is refilled in place by setData; the inner lists
     * are the caller's own lists, stored as given.
     */
    private List<List<ShowCmmdtyInfosResponse>> productGroups;
    private CartOperations cartHelper;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives every cart change request and tracking event raised by clicks on rows and headers.
     */
    private CartOperationListener listener;
    /**
     * When true, checkboxes change a separate edit selection, quantity controls are hidden, and
     * image clicks or long presses only show a toast.
     */
    private boolean editMode;
    private Map<String, String> extraParams;
    /**
     * Whole cart reply from the last setData; error entries, discount text and store-level check
     * state are all looked up here while binding.
     */
    private ShowCartResponse cartResponse;

    /**
     * Starts with no groups, normal mode and an empty params map; cartResponse stays null until
     * the first setData.
     */
    public CartExpandableAdapter(Context context, LayoutInflater inflater,
                                 CartOperationListener listener, CartOperations cartHelper) {
        this.productGroups = new ArrayList<List<ShowCmmdtyInfosResponse>>();
        this.inflater = inflater;
        this.editMode = false;
        this.extraParams = new HashMap<String, String>();
        this.context = context;
        this.cartHelper = cartHelper;
        this.listener = listener;
    }

    /**
     * Replaces data and mode in one call, then notifies the list so every visible row is rebound.
     * The groups are copied into the adapter's own outer list, so later adds or removes on the
     * caller's outer list don't reach the adapter until the next setData.
     */
    public void setData(ShowCartResponse cartResponse, List<List<ShowCmmdtyInfosResponse>> groups, Map<String, String> extraParams,
                        boolean editMode) {
        this.extraParams = extraParams;
        this.cartResponse = cartResponse;
        this.editMode = editMode;
        this.productGroups.clear();
        this.productGroups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when there are no groups or the chosen group is null or empty; otherwise it
        // indexes straight into the lists, so positions must be in range.
        List<ShowCmmdtyInfosResponse> groups;
        ShowCmmdtyInfosResponse cartInVo = null;
        if (productGroups != null && productGroups.size() > 0) {
            groups = productGroups.get(groupPosition);
            if (groups != null && groups.size() > 0) {
                cartInVo = groups.get(childPosition);
            }
        }
        return cartInVo;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        // Returns 0 for a position past the end, a null group or an empty group, so a bad position
        // never reaches get.
        if (productGroups != null && productGroups.size() > 0
                && groupPosition <= productGroups.size() - 1
                && productGroups.get(groupPosition) != null
                && productGroups.get(groupPosition).size() > 0) {
            size = productGroups.get(groupPosition).size();
        }
        return size;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself; for example, the third store gets id 2.
        return (long) groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the whole inner product list for the store, or null when there are no groups.
        Object object = null;
        if (productGroups != null && productGroups.size() > 0) {
            object = productGroups.get(groupPosition);
        }
        return object;
    }

    @Override
    public int getGroupCount() {
        // Follows the size of productGroups; the constructor's empty list makes this 0 before the
        // first setData.
        return this.productGroups.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds one product row. It reuses or inflates the row view and reads the product's detail
     * record, then fills image, name, spec and price. It decides the quantity controls and warning
     * text from the quantity fields and the error entries in cartResponse, switches between the
     * on-sale and no-stock looks, and finally reattaches every click handler to the current
     * product.
     */
    @Override
    public View getChildView(final int groupPosition,
                             final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final ChildViewHolder holder;
        // Activity type and subtype come from the product's head info; with no head info they keep
        // their initial values, which leaves failPromotion false and shows no promotion label.
        String promition_type = "";
        String promition_SubType = "";
        // The row is inflated with no parent and not attached, and the holder is stored as the tag
        // so a recycled view skips every findViewById.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.list_item_cloud_cart1_product_normal, null,
                    false);
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.root_view);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_cart1_product);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart1_product_img);
            holder.productName = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            holder.productSpec = (TextView) convertView.findViewById(R.id.tv_cart1_product_spec);
            holder.productPrice = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
            holder.promotionTag = (TextView) convertView.findViewById(R.id.promotion_tag);
            holder.maxInventory = (TextView) convertView.findViewById(R.id.max_inventory);
            holder.addButton = (ImageView) convertView.findViewById(R.id.no_edit_add_bt);
            holder.subButton = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt);
            holder.numEdit = (EditText) convertView.findViewById(R.id.no_edit_product_num);
            holder.goAccountLayout = (LinearLayout) convertView.findViewById(R.id.go_account);
            holder.failureLayout = (RelativeLayout) convertView.findViewById(R.id.ll_failure_statue);
            holder.noSaleImage = (ImageView) convertView.findViewById(R.id.iv_no_sale);
            holder.clearButton = (TextView) convertView.findViewById(R.id.btn_cart1_clear);
            holder.numLayout = (LinearLayout) convertView.findViewById(R.id.ll_no_edit_num);

            // Uses the same view id as promotionTag, so both fields point at one TextView;
            // bindPromotion and bindNoStock work through this field.
            holder.promotionLabel = (TextView) convertView.findViewById(R.id.promotion_tag);
            holder.discountLayout = (LinearLayout) convertView.findViewById(R.id.discount_view);
            holder.discountDesc = (TextView) convertView.findViewById(R.id.discount_des);
            holder.errorInfo = (TextView) convertView.findViewById(R.id.error_info);
            holder.addButtonRight = (TextView) convertView.findViewById(R.id.no_edit_add_bt_right);
            holder.subButtonLeft = (TextView) convertView.findViewById(R.id.no_edit_sub_bt_left);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // 不可编辑
        holder.numEdit.setEnabled(false);
        // 结算按钮
        holder.goAccountLayout.setVisibility(View.GONE);
        // Indexes directly, unlike getChild, so both positions must be valid here.
        final ShowCmmdtyInfosResponse cartInVo = productGroups.get(
                groupPosition).get(childPosition);
        // A row without a detail record returns with nothing bound and no listeners attached, so a
        // recycled view keeps whatever the previous product showed.
        if (cartInVo == null||cartInVo.getMainCmmdtyInfo()==null||cartInVo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo()==null) {
            return convertView;
        }
        // 促销信息
        if (cartInVo.getCmmdtyHeadInfo()!=null) {
            promition_type = cartInVo.getCmmdtyHeadInfo().getActivityType();
            promition_SubType = cartInVo.getCmmdtyHeadInfo().getSubActivityType();
        }
        final ShowMainCmmdtyDetailInfoResponse cmmdtyInfo = cartInVo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
        int qty = StringUtils.parseIntByString(cmmdtyInfo.getCmmdtyQty());
        // modifyQty is the working count that the plus and minus handlers step from; it is reset
        // from the server quantity on every bind, so any earlier local change is overwritten.
        cmmdtyInfo.setModifyQty(qty);
        boolean failPromotion = false;
        // failPromotion is true only for activity type "02" with subtype "1" or "2", the same
        // pairs for which bindPromotion shows a label; it decides which warning branch runs below.
        if ("02".equals(promition_type)) {
            if ("1".equals(promition_SubType)) {
                failPromotion = true;
            } else if ("2".equals(promition_SubType)) {
                failPromotion = true;
            }
        }
        // hasError is true when cartResponse holds an entry for this item number with a non-empty
        // message; getErrorMessage2 returns the first matching entry's message, or an empty
        // string.
        boolean hasError = !TextUtils.isEmpty(getErrorMessage2(cartResponse.getErrorInfos(), cmmdtyInfo.getItemNo()));
        // True sends the row to bindPromotion and false to bindNoStock; outside edit mode it also
        // decides whether the quantity controls show and whether the checkbox is usable.
        boolean soldOut = cmmdtyInfo.getStatus();
        // 图片
        Meteor.with(context)
                .loadImage(cmmdtyInfo.getNewImageUrl(), holder.productImage, R.mipmap.default_backgroud);
        // 商品名称
        holder.productName.setText(cmmdtyInfo.getCmmdtyName());
        // 商品规格
        String spec = cmmdtyInfo.getCmmdtyStandard() + "/"
                + cmmdtyInfo.getCmmdtyUnit();
        holder.productSpec.setText(spec);
        // 价格
        holder.productPrice.setText(getString3(R.string.cart_price_flag, cmmdtyInfo.getSalesPrice()));
        int modifyNum;

        // Caps the quantity at 99 in both the stored string and modifyQty; for example, a server
        // value of 120 becomes 99, so later plus clicks, which need modifyQty below 99, send
        // nothing.
        if (StringUtils.parseIntByString(cmmdtyInfo.getCmmdtyQty()) >= 99
                ) {
            // 数量上限为99
            cmmdtyInfo.setCmmdtyQty("99");
            cmmdtyInfo.setModifyQty(99);
            holder.addButton.setImageResource(getQtyButtonRes(false, true));
            holder.addButton.setEnabled(false);
        } else {
            modifyNum = StringUtils.parseIntByString(cmmdtyInfo.getCmmdtyQty());
            cmmdtyInfo.setModifyQty(modifyNum);
            holder.addButton.setImageResource(getQtyButtonRes(true, true));
            holder.addButton.setEnabled(true);
        }
        // 数量
        modifyNum = cmmdtyInfo.getModifyQty();
        holder.numEdit.setText(String.valueOf(modifyNum));
        // 数目控件
        holder.addButton.setEnabled(true);
        // 数量为1
        if ("1".equals(cmmdtyInfo.getCmmdtyQty())) {
            holder.subButton.setImageResource(getQtyButtonRes(false, false));

        } else {
            holder.subButton.setImageResource(getQtyButtonRes(true, false));
        }
        // 加号按钮可用
        holder.addButton.setImageResource(getQtyButtonRes(true, true));
        holder.addButton.setEnabled(true);

        // The locals read different fields than their names suggest: availableQty comes from the
        // arrival quantity, limitedQty from the remaining quantity, and quantity from the
        // available quantity. The warning rules below compare them under these local names.
        int availableQty = StringUtils.parseIntByString(cmmdtyInfo.getArrivalQty());
        int limitedQty = StringUtils.parseIntByString(cmmdtyInfo.getRemanentQty());
        int quantity = StringUtils.parseIntByString(cmmdtyInfo.getAvailableQty());
        String str = "";
        // The warning text is cleared first so a recycled row never keeps another product's
        // message.
        holder.errorInfo.setText("");
        modifyNum = cmmdtyInfo.getModifyQty();
        // For the two promotion subtypes: when availableQty is below both limitedQty and quantity,
        // or an error entry for the item passes hasErrorWithoutCode's code test, the stock message
        // with the arrival quantity is shown if hasError is true. Otherwise the item's own error
        // message is shown if hasError is true. With no error message for the item the text stays
        // empty in both cases.
        if(failPromotion){// 促销商品
            if ((availableQty < limitedQty && availableQty < quantity)
                    || hasErrorWithoutCode(cartResponse.getErrorInfos(), cmmdtyInfo.getItemNo())) {
                if (hasError) {
                    str = context.getString(R.string.shoppingcart_inventory, cmmdtyInfo.getArrivalQty());
                    holder.errorInfo.setText(str);
                }else{
                    holder.errorInfo.setText("");
                }
            }else {
                if (hasError) {
                    str = getErrorMessage2(cartResponse.getErrorInfos(), cmmdtyInfo.getItemNo());
                    holder.errorInfo.setText(str);
                }else{
                    holder.errorInfo.setText("");
                }
            }
        }else{
            // For other items a warning is only considered once the chosen count reaches the
            // relevant stock figure. With quantity 5, availableQty 8 and modifyQty 5, an entry
            // passing the code test gives the stock message, and any other error shows its own
            // message. With quantity 8, availableQty 5 and modifyQty 6, the stock message appears
            // only if hasError is true. Counts below the figure leave the text empty.
            if (quantity < availableQty) {
                if (modifyNum >= quantity) {
                    if (hasErrorWithoutCode(cartResponse.getErrorInfos(), cmmdtyInfo.getItemNo())) {
                        str = context.getString(R.string.shoppingcart_inventory, cmmdtyInfo.getArrivalQty());
                        holder.errorInfo.setText(str);
                    }else{
                        if (hasError) {
                            str = getErrorMessage2(cartResponse.getErrorInfos(), cmmdtyInfo.getItemNo());
                            holder.errorInfo.setText(str);
                        }else{
                            holder.errorInfo.setText("");
                        }
                    }
                }
            }else{
                if (modifyNum >= availableQty) {
                    if (hasError) {
                        str = context.getString(R.string.shoppingcart_inventory, cmmdtyInfo.getArrivalQty());
                        holder.errorInfo.setText(str);
                    }else{
                        holder.errorInfo.setText("");
                    }
                }
            }
        }
        // Final copy so the checkbox handler can read this row's checkbox.
        final ChildViewHolder clickHolder = holder;

        // Reads the number actually shown, so a capped row at 99 gets the grey plus and stays
        // disabled even though the steps above turned it back on.
        if(StringUtils.parseIntByString(holder.numEdit.getText().toString())>=99){
            holder.addButton.setImageResource(getQtyButtonRes(false, true));
            holder.addButton.setEnabled(false);

        }

        // bindNoStock clears the warning text, so a no-stock row shows no quantity warning unless
        // the disabled check below fills it in.
        if (soldOut) {// 商品上架
            bindPromotion(holder, cmmdtyInfo, promition_type, promition_SubType);
        } else {
            bindNoStock(holder, cmmdtyInfo);
        }
        // Runs after both bind methods, so its message replaces any warning set earlier, including
        // on a no-stock row.
        if (isItemDisabled(cartResponse.getErrorInfos(), cmmdtyInfo.getItemNo())) {// 禁用
            holder.addButton.setEnabled(false);
            holder.errorInfo.setText(getDisabledMessage(cartResponse.getErrorInfos(), cmmdtyInfo.getItemNo()));
        }
        // 隐藏警告提示语
        holder.errorInfo.setVisibility(TextUtils.isEmpty(holder.errorInfo.getText().toString()) ? View.GONE : View.VISIBLE);
        if (holder.errorInfo.getVisibility() == View.VISIBLE) {
            // 数目控件
            holder.addButton.setImageResource(getQtyButtonRes(false, true));
            holder.addButton.setEnabled(false);
        }
        // 数量控件
        holder.numLayout.setVisibility(!editMode && soldOut ? View.VISIBLE : View.GONE);
        // checkbox
        holder.checkBox.setChecked(editMode ? cmmdtyInfo.isEditTickStatus() : cmmdtyInfo.isChecked());
        // In edit mode every row can be ticked, including rows whose status is false.
        holder.checkBox.setEnabled(editMode ? true : soldOut);

        // 点击查看商品详情
        holder.productImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 子商品点击跳转
                if (editMode) {
                    ToastUtil.showMessage(context.getResources().getString(
                            R.string.edit_limit_opt_des));
                    return;
                } else {
                    // Opens the detail page using the product's shop code and product code.
                    new IntentNavigator(context).gotoGoodsDetail(
                            cmmdtyInfo.getShopCode(), cmmdtyInfo.getCmmdtyCode());
                }
            }
        });
        // Minus asks for one less than modifyQty and stores the new value before the request goes
        // out; for example, 3 becomes a request for 2, and 1 becomes a request for 0. This handler
        // doesn't update the number box itself.
        holder.subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.trackAction(EventCodes.warehouseDecreaseQty, new StringBuffer("").append(cmmdtyInfo.getCmmdtyCode())
                        .toString());
                int count;
                UpdateOperationInfo updateInfo = new UpdateOperationInfo();
                updateInfo.setItemNo(cmmdtyInfo.getItemNo());
                updateInfo.setTickStatus(TransactionConstants.pushFlags[1]);
                int modifyQty = cmmdtyInfo.getModifyQty();
                if (modifyQty >= 2) {
                    updateInfo.setDeleteFlag("");
                } else {
                    updateInfo.setDeleteFlag("");
                }
                count = modifyQty - 1;
                cmmdtyInfo.setModifyQty(count);
                updateInfo.setRequestQty(String.valueOf(count));
                List<UpdateOperationInfo> updateInfos = new ArrayList<>();
                updateInfos.add(updateInfo);
                listener.submitOperations(updateInfos);
            }
        });
        // Second minus control; it builds the same request as subButton.
        holder.subButtonLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.trackAction(EventCodes.warehouseDecreaseQty, new StringBuffer("").append(cmmdtyInfo.getCmmdtyCode())
                        .toString());
                int count;
                UpdateOperationInfo updateInfo = new UpdateOperationInfo();
                updateInfo.setItemNo(cmmdtyInfo.getItemNo());
                updateInfo.setTickStatus(TransactionConstants.pushFlags[1]);
                int modifyQty = cmmdtyInfo.getModifyQty();
                if (modifyQty >= 2) {
                    updateInfo.setDeleteFlag("");
                } else {
                    updateInfo.setDeleteFlag("");
                }
                count = modifyQty - 1;
                cmmdtyInfo.setModifyQty(count);
                updateInfo.setRequestQty(String.valueOf(count));
                List<UpdateOperationInfo> updateInfos = new ArrayList<>();
                updateInfos.add(updateInfo);
                listener.submitOperations(updateInfos);
            }
        });

        // Plus sends modifyQty + 1 only while modifyQty is below 99; for example, 98 asks for 99,
        // and a later click at 99 sends nothing and changes nothing, though the tracking event
        // still fires.
        holder.addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.trackAction(EventCodes.warehouseIncreaseQty, new StringBuffer("").append(cmmdtyInfo
                        .getCmmdtyCode()).toString());
                UpdateOperationInfo updateInfo = new UpdateOperationInfo();
                updateInfo.setItemNo(cmmdtyInfo.getItemNo());
                updateInfo.setDeleteFlag("");
                updateInfo.setTickStatus(TransactionConstants.pushFlags[1]);
                int count;
                int modifyQty = cmmdtyInfo.getModifyQty();
                if (modifyQty < 99) {
                    count = modifyQty + 1;
                    cmmdtyInfo.setModifyQty(count);
                    updateInfo.setRequestQty(String.valueOf(count));
                    List<UpdateOperationInfo> updateInfos = new ArrayList<>();
                    updateInfos.add(updateInfo);
                    listener.submitOperations(updateInfos);
                }
            }
        });
        // Second plus control, with the same 99 limit as addButton.
        holder.addButtonRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.trackAction(EventCodes.warehouseIncreaseQty, new StringBuffer("").append(cmmdtyInfo
                        .getCmmdtyCode()).toString());
                UpdateOperationInfo updateInfo = new UpdateOperationInfo();
                updateInfo.setItemNo(cmmdtyInfo.getItemNo());
                updateInfo.setDeleteFlag("");
                updateInfo.setTickStatus(TransactionConstants.pushFlags[1]);
                int count;
                int modifyQty = cmmdtyInfo.getModifyQty();
                if (modifyQty < 99) {
                    count = modifyQty + 1;
                    cmmdtyInfo.setModifyQty(count);
                    updateInfo.setRequestQty(String.valueOf(count));
                    List<UpdateOperationInfo> updateInfos = new ArrayList<>();
                    updateInfos.add(updateInfo);
                    listener.submitOperations(updateInfos);
                }
            }
        });
        // In normal mode a long press resends the item's current quantity and tick status without
        // changing them; returning false leaves the event unconsumed.
        holder.rootView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (editMode) {
                    ToastUtil.showMessage(context.getResources().getString(
                            R.string.edit_limit_opt_des));
                } else {
                    UpdateOperationInfo updateInfo = new UpdateOperationInfo();
                    updateInfo.setItemNo(cmmdtyInfo.getItemNo());
                    updateInfo.setDeleteFlag("");
                    updateInfo.setTickStatus(cmmdtyInfo.getTickStatus());
                    updateInfo.setRequestQty(String.valueOf(cmmdtyInfo.getModifyQty()));
                    List<UpdateOperationInfo> updateInfos = new ArrayList<>();
                    updateInfos.add(updateInfo);
                    listener.submitOperations(updateInfos);

                }
                return false;
            }
        });
        // The row clear button, which bindNoStock shows outside edit mode, submits the item with
        // its current quantity and tick status, the same request the long press builds.
        holder.clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.trackAction(EventCodes.warehouseClearOutOfStock);
                UpdateOperationInfo updateInfo = new UpdateOperationInfo();
                updateInfo.setItemNo(cmmdtyInfo.getItemNo());
                updateInfo.setDeleteFlag("");
                updateInfo.setTickStatus(cmmdtyInfo.getTickStatus());
                updateInfo.setRequestQty(String.valueOf(cmmdtyInfo.getModifyQty()));
                List<UpdateOperationInfo> updateInfos = new ArrayList<>();
                updateInfos.add(updateInfo);
                listener.submitOperations(updateInfos);

            }
        });

        // The box has already toggled when onClick runs, so isChecked gives the new state. Edit
        // mode stores it in the product's edit tick and submits null; normal mode stores it and
        // sends a request with tick "1" or "0" and the current quantity.
        holder.checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    cmmdtyInfo.setEditCheck(((CheckBox) v).isChecked());
                    listener.submitOperations(null);
                } else {
                    cmmdtyInfo.setChecked(((CheckBox) v).isChecked());
                    String status =clickHolder.checkBox.isChecked()?"1":"0";
                    UpdateOperationInfo updateInfo = new UpdateOperationInfo();
                    updateInfo.setItemNo(cmmdtyInfo.getItemNo());
                    updateInfo.setDeleteFlag("");
                    updateInfo.setTickStatus(status);
                    updateInfo.setRequestQty(String.valueOf(cmmdtyInfo.getModifyQty()));
                    List<UpdateOperationInfo> updateInfos = new ArrayList<>();
                    updateInfos.add(updateInfo);
                    listener.submitOperations(updateInfos);
                }
                // Tracking runs in both modes and tags the event with optType@1 or optType@0 plus
                // the product code.
                String isCheck = ((CheckBox) v).isChecked() ? "1" : "0";
                listener.trackAction(EventCodes.warehouseRadioButton, new StringBuilder("optType@").append(isCheck)
                                .toString(),
                        new StringBuffer("").append(cmmdtyInfo.getCmmdtyCode()).toString());
            }
        });
        return convertView;
    }

    /**
     * Builds a store header from the group's first product. On-sale goods get the store name, an
     * icon and a free-fee label; expired goods get a clear-all button. Both kinds get a store
     * checkbox whose state comes from cartResponse.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = this.inflater.inflate(R.layout.cart1_ebuy_head_layout,
                    null);
            holder.effectView = (RelativeLayout) convertView.findViewById(R.id.effect_cmmdty_view);
            holder.uneffectView = (RelativeLayout) convertView.findViewById(R.id.uneffect_cmmdty_view);
            holder.clearButton = (TextView) convertView.findViewById(R.id.clear_cmmdty);
            holder.storeName = (TextView) convertView.findViewById(R.id.store_name);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.check_store_product);
            holder.freeFee = (TextView) convertView.findViewById(R.id.ebuy_free_fee);
            holder.commonFee = (TextView) convertView.findViewById(R.id.common_fee);
            holder.divider = convertView.findViewById(R.id.head_divider_view);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        final List<ShowCmmdtyInfosResponse> products = this.productGroups
                .get(groupPosition);

        // An empty group, or a first product without a detail record, returns the view unbound,
        // keeping any recycled content and listeners.
        if (products == null || products.size() <= 0
                || products.get(0).getMainCmmdtyInfo()==null||products.get(0).getMainCmmdtyInfo().getMainCmmdtyDetailInfo() == null) {
            return convertView;
        }
        // Only the first product's shop code, name, shop type and status are read for the header.
        ShowMainCmmdtyDetailInfoResponse cgInfo = products.get(0).getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
        final String shopCode = cgInfo.getShopCode();
        // 分割线
        holder.divider.setVisibility(groupPosition == 0 ? View.VISIBLE : View.GONE);

        // 是否为自营
        boolean isEbuy = "0000000000".equals(cgInfo.getShopCode());
        // 是否在售商家
        boolean enable_shop = TransactionConstants.visibleFlags[1].equals(cgInfo
                .getShopType());
        // 商品状态
        boolean istype2 = TransactionConstants.expiredFlags[1].equals(cgInfo
                .getCmmdtyStatus());
        // 免配运费
        String feeAmount = "";
        // Without cartResponse or its head info, feeAmount keeps its empty start value, which
        // hides the free-fee label.
        if (cartResponse != null && cartResponse.getCartHeadInfo()!=null) {
            feeAmount = cartResponse.getCartHeadInfo().getFreshFreeAmount();
        }

        // istype2 compares the first product's status with expiredFlags[1]; true gives the on-sale
        // header and false the expired-goods header.
        if (istype2) {// 有效商品
            // 展示不同状态
            holder.effectView.setVisibility(View.VISIBLE);
            holder.uneffectView.setVisibility(View.GONE);
            // 店铺名称
            String shopName = isEbuy ? context.getResources().getString(
                    R.string.default_shop_name) : cgInfo.getShopName();
            holder.storeName.setText(shopName);
            // 添加图片
            Drawable drawable;
            if (isEbuy) {
                drawable = ContextCompat.getDrawable(context,
                        R.mipmap.icon_cart_ebuy);
            } else {
                drawable = ContextCompat.getDrawable(context,
                        R.mipmap.icon_cart_cshop);
            }
            // setCompoundDrawables needs bounds set first; the drawable's minimum size is used, so
            // the icon shows at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.storeName.setCompoundDrawables(drawable, null, null, null);
            // 免配费控件
            int visibility = (TextUtils.isEmpty(feeAmount) || !enable_shop) ? View.GONE
                    : View.VISIBLE;
            holder.freeFee.setVisibility(visibility);
            holder.freeFee.setText(getString3(R.string.ebuy_free_fee));
        } else {// 失效商品
            holder.effectView.setVisibility(View.GONE);
            holder.uneffectView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's space, so the header layout doesn't shift when edit
            // mode toggles.
            if (editMode) {// 编辑状态
                holder.clearButton.setVisibility(View.INVISIBLE);
            } else { // 非编辑
                holder.clearButton.setVisibility(View.VISIBLE);
            }
            // Clear-all sends one request listing every product in the group with its tick status
            // and modifyQty, so the listener gets one batch instead of one call per item. Every
            // product in the group must have a detail record here.
            holder.clearButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.trackAction(EventCodes.warehouseClearOutOfStock);
                    // 集合删除方法
                    List<UpdateOperationInfo> updateInfos = new ArrayList<>();


                    if (products != null && products.size() > 0) {

                        for (ShowCmmdtyInfosResponse cmmdty : products) {
                            ShowMainCmmdtyDetailInfoResponse subCmmdetyDetailInfoResponse = cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                            UpdateOperationInfo updateInfo = new UpdateOperationInfo();
                            updateInfo.setItemNo(subCmmdetyDetailInfoResponse.getItemNo());
                            updateInfo.setDeleteFlag("");
                            updateInfo.setTickStatus(subCmmdetyDetailInfoResponse.getTickStatus());
                            updateInfo.setRequestQty(String.valueOf(subCmmdetyDetailInfoResponse.getModifyQty()));
                            updateInfos.add(updateInfo);
                        }
                    }
                    listener.submitOperations(updateInfos);
                }
            });
        }
        final GroupViewHolder clickHolder = holder;
        // Edit mode passes the new state and shop code to cartResponse.setEditCheck and submits
        // null; normal mode asks cartResponse for the operations that set this shop's tick to "1"
        // or "0", and submits those.
        holder.checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String status;
                if (editMode) { // 编辑状态
                    cartResponse.setEditCheck(clickHolder.checkBox.isChecked(),shopCode);
                    listener.submitOperations(null);
                } else { // 非编辑状态
                    status = clickHolder.checkBox.isChecked() ? "1" : "0";
                    listener.submitOperations(cartResponse.getOperationInfos(shopCode, status));
                }
            }
        });
        // Edit mode always allows the store box and shows the edit state cartResponse keeps for
        // the shop. Normal mode disables and clears the box when canntCheck reports true for the
        // products; otherwise it shows whether cartResponse considers them checked.
        if (editMode) {// 编辑状态
            holder.checkBox.setEnabled(true);
            holder.checkBox.setChecked(cartResponse.editCheck(shopCode));
        } else {// 非编辑状态
            if (cartResponse.canntCheck(products)) {
                holder.checkBox.setEnabled(false);
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setEnabled(true);
                holder.checkBox.setChecked(cartResponse.isChecked(products));
            }
        }
        return convertView;
    }

    /**
     * Thin wrapper over Context.getString with format arguments, for example the price format
     * filled with the sales price.
     */
    private String getString3(int id, Object... formatArgs) {
        return this.context.getString(id, formatArgs);// 这个方法使用方法与String.format一致
    }

    /**
     * 绑定促销信息
     *
     * @param holder       view holder
     * @param cmmdtyInfo   数据实体对象
     * @param promition_type    活动类型
     * @param promition_SubType 活动子类型
     */
    private void bindPromotion(ChildViewHolder holder,
                               ShowMainCmmdtyDetailInfoResponse cmmdtyInfo, String promition_type, String promition_SubType) {
        // 隐藏失效状态
        holder.failureLayout.setVisibility(View.GONE);
        // 是否有状态码，失效原因
        holder.noSaleImage.setVisibility(View.GONE);
        // 商品名称颜色
        holder.productName.setTextColor(Color.parseColor(""));
        // 普通商品价格颜色
        holder.productPrice.setTextColor(Color.parseColor(""));
        // 促销标签颜色
        holder.promotionLabel.setTextColor(context.getResources().getColor(R.color.pub_color_FF7C33));

        // The label shows only for type "02" with subtype "1" or "2", each with its own text;
        // every other pair hides it, matching the failPromotion test in getChildView.
        if ("02".equals(promition_type)) {
            if ("1".equals(promition_SubType)) {
                holder.promotionLabel.setBackgroundResource(R.mipmap.bg_promotion);
                holder.promotionLabel.setVisibility(View.VISIBLE);
                holder.promotionLabel.setText(context.getResources().getString(R.string.activity_big_party));
            } else if ("2".equals(promition_SubType)) {
                holder.promotionLabel.setBackgroundResource(R.mipmap.bg_promotion);
                holder.promotionLabel.setVisibility(View.VISIBLE);
                holder.promotionLabel.setText(context.getResources().getString(R.string.activity_promotion_buy));
            } else {
                holder.promotionLabel.setVisibility(View.GONE);
            }
        } else {
            holder.promotionLabel.setVisibility(View.GONE);
        }
        // 优惠信息
        String couponInfo = cartResponse.getDisCountInfo(cmmdtyInfo.getItemNo(), context);
        // Discount text comes from cartResponse for this item number; an empty result hides the
        // whole discount block.
        if (TextUtils.isEmpty(couponInfo)) {
            holder.discountLayout.setVisibility(View.GONE);
        }else{
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountDesc.setText(couponInfo);
        }



    }

    /**
     * 绑定缺货信息
     * @param holder view holder
     * @param cmmdtyInfo   cmmdtyInfo
     */
    private void bindNoStock(final ChildViewHolder holder,
                             final ShowMainCmmdtyDetailInfoResponse cmmdtyInfo) {
        // Switches the row to the unavailable look: failure layout and no-sale image shown,
        // promotion and discount hidden, and warning text cleared so getChildView hides it unless
        // the disabled check fills it in.
        int  colorPrice = Color.parseColor("");
        holder.productName.setTextColor(colorPrice);
        holder.productPrice.setTextColor(colorPrice);
        holder.failureLayout.setVisibility(View.VISIBLE);
        holder.noSaleImage.setVisibility(View.VISIBLE);
        // 活动未开始
        if(isActivityNotStarted(cartResponse.getErrorInfos(), cmmdtyInfo.getItemNo())){
            // The image depends on isActivityNotStarted finding an error entry for this item.
            holder.noSaleImage.setImageResource(R.mipmap.acticity_not_start);
        }else{
            holder.noSaleImage.setImageResource(R.mipmap.icon_cart_no_sal);
        }
        // In edit mode the row clear button is hidden but still takes up its space.
        if(editMode){
            holder.clearButton.setVisibility(View.INVISIBLE);
        }else{
            holder.clearButton.setVisibility(View.VISIBLE);
        }
        holder.promotionLabel.setVisibility(View.GONE);
        // 优惠信息
        holder.discountLayout.setVisibility(View.GONE);
        holder.errorInfo.setText("");

    }

    /**
     * 数量按钮
     *
     * @param enable 有效性
     * @param plus   +/-
     */
    private int getQtyButtonRes(boolean enable, boolean plus) {
        // For plus, enable chooses the normal or grey image; for minus, one resource is returned
        // whatever enable is.
        int res;
        if (plus) {
            res = enable ? R.mipmap.bg_add_goods : R.mipmap.bg_grey_plus_goods;
        } else {
            res = R.mipmap.bg_minus_goods;
        }
        return res;
    }

    /**
     * Callbacks the host implements. submitOperations receives a list of change requests, or null
     * from edit-mode checkbox clicks; trackAction receives an event code array with optional
     * labels.
     */
    public interface CartOperationListener {
        /**
         * Method callback functions of multi-operation.
         */
        void submitOperations(List<UpdateOperationInfo> updateInfos);

        /**
         * User track
         */
        void trackAction(String[] events, String... labels);
    }

    /**
     * 子视图展示
     */
    private class ChildViewHolder {
        /**
         * Root of the row and the target of the long press.
         */
        LinearLayout rootView;

        /**
         * 选择按钮
         */
        CheckBox checkBox;
        /**
         * 商品图片
         */
        ImageView productImage;

        /**
         * 商品名称
         */
        TextView productName;

        /**
         * 商品规格
         */
        TextView productSpec;

        /**
         * 价格
         */
        TextView productPrice;

        /**
         * 促销
         */
        TextView promotionTag;

        /**
         * 库存
         */
        TextView maxInventory;

        /**
         * 加号图标
         */
        ImageView
                addButton;

        /**
         * 减号图标
         */
        ImageView subButton;

        /**
         * 数目控件
         */
        EditText numEdit;

        /**
         * 去结算
         */
        LinearLayout goAccountLayout;

        /**
         * 缺货状态下的View
         **/
        public RelativeLayout failureLayout;

        /**
         * 不能购买状态
         **/
        public ImageView noSaleImage;

        /**
         * 清除按钮
         **/
        public TextView clearButton;

        /**
         * 数量控件
         **/
        public LinearLayout numLayout;

        /**
         * 促销标签
         **/
        public TextView promotionLabel;

        /**优惠信息父视图**/
        LinearLayout discountLayout;
        /**优惠信息**/
        TextView discountDesc;
        /**警告提示语*/
        TextView errorInfo;
        /**
         * Extra plus control beside the number, with the same handler logic as addButton.
         */
        public TextView addButtonRight;
        /**
         * Extra minus control beside the number, with the same handler logic as subButton.
         */
        public TextView subButtonLeft;


    }

    /**
     * 父视图
     */
    private class GroupViewHolder {
        /**
         * 有效商品视图
         */
        RelativeLayout effectView;
        /**
         * checkbox
         */
        CheckBox checkBox;
        /**
         * 店铺名称
         */
        TextView storeName;
        /**
         * 免配运费
         */
        TextView freeFee;
        /**
         * 公共运费
         */
        TextView commonFee;
        /**
         * 未生效view
         */
        RelativeLayout uneffectView;
        /**
         * 清除全部
         */
        TextView clearButton;

        /**
         * 分割线
         */
        View divider;
    }

    /**
     * Returns the message of the first error entry whose item number equals itemNo, or an empty
     * string when the list is null, empty or has no match. itemNo must be non-null because equals
     * is called on it.
     */
    private String getErrorMessage2(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            for (int i = 0; i < errorInfos.size(); i++) {
                if (itemNo.equals(errorInfos.get(i).getItemNo())) {
                    return errorInfos.get(i).getErrorMessage();
                }
            }
        }
        return "";
    }

    /**
     * True when any entry matches itemNo and its error code equals the compared literal; a null or
     * empty list gives false.
     */
    private boolean hasErrorWithoutCode(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            for (int i = 0; i < errorInfos.size(); i++) {
                if (itemNo.equals(errorInfos.get(i).getItemNo())&&"".equals(errorInfos.get(i).getErrorCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the item and code test across all entries; a null or empty list gives false, which
     * selects the no-sale image.
     */
    private boolean isActivityNotStarted(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            for (int i = 0; i < errorInfos.size(); i++) {
                if (itemNo.equals(errorInfos.get(i).getItemNo())&&"".equals(errorInfos.get(i).getErrorCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when an entry matches itemNo and passes the code test; getChildView then disables the
     * plus button and shows getDisabledMessage's text.
     */
    private boolean isItemDisabled(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            for (int i = 0; i < errorInfos.size(); i++) {
                if (itemNo.equals(errorInfos.get(i).getItemNo())&&"".equals(errorInfos.get(i).getErrorCode())) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Returns the message of the first entry passing the same item and code test as
     * isItemDisabled, or an empty string. getChildView calls it only after isItemDisabled is true,
     * so a matching entry exists then.
     */
    private String getDisabledMessage(List<ShowErrorInfosResponse> errorInfos, String itemNo) {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            for (int i = 0; i < errorInfos.size(); i++) {
                if (itemNo.equals(errorInfos.get(i).getItemNo())&&"".equals(errorInfos.get(i).getErrorCode())) {
                    return errorInfos.get(i).getErrorMessage();
                }
            }
        }
        return "";
    }


}
