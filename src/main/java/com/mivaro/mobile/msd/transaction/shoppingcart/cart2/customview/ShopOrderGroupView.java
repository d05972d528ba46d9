/*
 * A view for one shop's order form that groups the shop's products by their combined-relation key.
 * After the shop header, it shows each group's product rows followed by one delivery view.
 * buildView groups the products into productSets, then creates the rows. Each group's delivery
 * view is stored in timeViews at the same index, so refreshItem, selectArrivalTime and
 * setQuickDelivery can all address a group by one location. Choosing a time slot or toggling quick
 * delivery sends a Message through productActivity, with the group index in arg1 and the string
 * from the group's getDelAndInsInfos in obj.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog.OnTimeDialogCancelListener;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog.OnTimeSelectedListener;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog.WheelTimeDialog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2ProductSet;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2QueryResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车2.0 合并店铺订单填写View
 *
 */
public class ShopOrderGroupView extends Cart2ShopOrderView {

    private static final String TAG = ShopOrderGroupView.class.getSimpleName();

    private Cart2QueryResponse queryResponse;

    /**
     * Index i holds the delivery view of productSets index i. createAttachView adds one view per
     * group, in group order, even when it hides that view.
     */
    private List<View> timeViews;//每个商品组的配送时间、快速送达View集合

    /**
     * Remains null until buildView runs with a non-empty product list.
     */
    private List<Cart2ProductSet> productSets;//按组合关联分组的商品集合

    /**
     * Location is a group index. The date text is rewritten from the group's selected arrival
     * time. If the group supports quick delivery, the time picker is hidden when quick delivery is
     * selected; otherwise it is shown and the checkbox is cleared.
     */
    public void refreshItem(int location) {
        if (productSets.size() > location) {
            Cart2ProductSet set = productSets.get(location);
            //刷新送达时间
            if (timeViews.size() > location) {
                TextView t = (TextView) timeViews.get(location).findViewById(R.id.tv_delivery_date);
                t.setText(set.getSelectedArrivalTime());
            }
            onSetUpdated(set);
            if (set.isSupportQuickDel()) {
                View r = timeViews.get(location);
                if (set.isSelectedQuickDel()) {
                    r.findViewById(R.id.include_select_time).setVisibility(View.GONE);
                } else {
                    r.findViewById(R.id.include_select_time).setVisibility(View.VISIBLE);
                    CheckBox c = (CheckBox) r.findViewById(R.id.rb_quick);
                    c.setChecked(false);
                }
            }
        }
    }

    /**
     * 商品组刷新后的回调，目前无操作
     */
    private void onSetUpdated(Cart2ProductSet set) {
    }

    public ShopOrderGroupView(Context context, Cart2QueryResponse response) {
        super(context);
        queryResponse = response;
        timeViews = new ArrayList<>();
    }

    @Override
    protected View buildView() {
        // Without shop info or products, nothing is grouped or added, and the view is returned as
        // is.
        if(shopInfo == null || productItems == null || productItems.isEmpty()) {
            SuningLog.d(TAG, "getView(), return! ");
            return this;
        }
        // Must run before createProductViews, which reads productSets.
        parseProductSets();

        addShopHeader();
        createProductViews();
        return this;
    }

    private void createProductViews() {
        if(productSets!=null){
            if(timeViews!=null){
                // Both collections are cleared so a rebuild does not leave entries from earlier
                // views that would shift group indexes.
                timeViews.clear();
            }
            if (textViewsByKey != null) {
                textViewsByKey.clear();
            }

            int setSize = productSets.size();
            SuningLog.d(TAG, "createProductViewAndTimeView(): setSize=" + setSize);
            for (int i = 0; i < setSize; i++) {
                Cart2ProductSet set = productSets.get(i);
                int size = set.productList.size();
                SuningLog.d(TAG, "createProductViewAndTimeView(): size=" + size);
                // parseProductSets always creates a group with one product in it, so groups built
                // there are never skipped here.
                if (size == 0) {
                    continue;
                }
                for (int j = 0; j < size; j++) {
                    //商品
                    QueryCartCmmdtyInfoItemsResponse item = set.productList.get(j);
                    if (item == null) continue;
                    if (item.getMainCmmdtyHeadInfo() == null) continue;
                    // j is the position within the group, so only the first product of each group
                    // hides its top divider.
                    View childView = createProductView(item, j);
                    addFullWidth(childView);
                }
                //送货附加View
                View attachView = createAttachView(set, i);
                // One delivery view follows the products of each group.
                addFullWidth(attachView);
            }
        }
    }

    /**
     * 按组合关联(combinedRelation)将商品分组，保存到 productSets
     */
    private void parseProductSets() {
        // Returns with productSets unchanged when there are no products.
        if(productItems==null || productItems.isEmpty()){
            return;
        }
        List<Cart2ProductSet> sets = new ArrayList<>();
        Set<String> keySet = new HashSet<>();
        // Groups keep the order in which their key first appears. For example, items with keys X,
        // Y, X give [X: items 1 and 3, Y: item 2]. Items without head info are left out.
        for (QueryCartCmmdtyInfoItemsResponse queryResp : productItems) {
            if (queryResp.getMainCmmdtyHeadInfo() == null) continue;
            String combinedRelation = queryResp.getMainCmmdtyHeadInfo().getCombinedRelation();
            if (!keySet.contains(combinedRelation)) {
                Cart2ProductSet set = new Cart2ProductSet(combinedRelation);
                set.add(queryResp);
                sets.add(set);
                keySet.add(combinedRelation);
            } else {
                for (Cart2ProductSet set : sets) {
                    if (set.combinedRelation.equals(combinedRelation)) {
                        set.add(queryResp);
                        break;
                    }
                }
            }
        }
        productSets = sets;
        SuningLog.d(TAG, "parseProductList() -->" + productSets);
    }

    /**
     * 生成商品信息项
     */
    private View createProductView(QueryCartCmmdtyInfoItemsResponse cartGoods, int index) {
        View productView = inflate(R.layout.cart2_product_info_normal, null);
        if (index == 0) {
            productView.findViewById(R.id.product_divider).setVisibility(View.GONE);
        }

        TextView productTv = (TextView) productView.findViewById(R.id.product_name);
        productTv.setText(cartGoods.getMainCmmdtyHeadInfo().getCmmdtyName());

        TextView priceTv = (TextView) productView.findViewById(R.id.product_price);
        String price;
        // A price containing "E", as in exponent form, goes through convertToNormal before
        // formatPriceString.
        if (cartGoods.getMainCmmdtyHeadInfo().getSalesPrice().contains("E")) {
            price = SuningTextUtil.formatPriceString(SuningTextUtil.convertToNormal(cartGoods.getMainCmmdtyHeadInfo().getSalesPrice()));
        } else {
            price = SuningTextUtil.formatPriceString(cartGoods.getMainCmmdtyHeadInfo().getSalesPrice());
        }
        priceTv.setText(getFormattedString(R.string.pd_price_format, price));

        TextView countTv = (TextView) productView.findViewById(R.id.product_count);
        countTv.setText(getFormattedString(R.string.pd_quantity_format, cartGoods.getMainCmmdtyHeadInfo().getCmmdtyQty()));

        View divider = productView.findViewById(R.id.product_divider2);
        divider.setVisibility(View.GONE);
        TextView promotionTv = (TextView) productView.findViewById(R.id.product_promotion_info);
        promotionTv.setVisibility(View.GONE);
        TextView errorTv = (TextView) productView.findViewById(R.id.product_errorlog_info);
        // Fresh items never show the reason text. When text is shown, the second divider appears
        // as well, and the text is marked selected unless it contains the pd_no_store string.
        String errorStr = cartGoods.noReasonText();
        if (cartGoods.isSFresh()) {
            errorStr = "";//生鲜
        }
        if (TextUtils.isEmpty(errorStr)) {
            errorTv.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(errorStr);
            //不含无货提示时设为选中状态
            errorTv.setSelected(!errorStr.contains(getResString(R.string.pd_no_store)));
        }

        ImageView imageView = (ImageView) productView.findViewById(R.id.product_image);
        String imageUrl = Cart2Util.buildImageUrl(cartGoods.getMainCmmdtyHeadInfo().getShopCode(),
                cartGoods.getMainCmmdtyHeadInfo().getCmmdtyCode(),
                cartGoods.getMainCmmdtyHeadInfo().getImageFlag(),
                cartGoods.getMainCmmdtyHeadInfo().getImageVersionTimestamp()
        );
        // The image URL combines shop code, commodity code, image flag and image timestamp; the
        // placeholder is shown until it loads.
        loadImageWithPlaceholder(imageUrl, imageView, R.drawable.pd_defaultimage_75);

        return productView;
    }

    /**
     * 送货附加View
     * @param singleSet 分拣商品组
     * @param setIndex  商品组的排序
     */
    private View createAttachView(Cart2ProductSet singleSet, int setIndex) {
        SuningLog.d(TAG, "getAttachViewMergeNone(): location=" + setIndex);
        View timeOrQuickView = inflate(R.layout.cart2_order_select_time, null);
        // Added before the delivery-info check, so a hidden view still takes this group's slot in
        // timeViews.
        timeViews.add(timeOrQuickView);
        // Without saved delivery info the whole view is hidden and no time or quick-delivery
        // bindings are made.
        if (queryResponse.getDeliveryInfo() == null || !queryResponse.getDeliveryInfo().hasSavedInfo()) {
            timeOrQuickView.setVisibility(View.GONE);
            //没有配送信息则整个时间控件隐藏
            SuningLog.d(TAG, "getAttachViewMergeNone(): hasSavedInfo, return");
        } else {
            bindDeliveryTime(setIndex, singleSet, timeOrQuickView);
            bindQuickDelivery(setIndex, singleSet, timeOrQuickView);
        }
        return timeOrQuickView;
    }

    /**
     * 绑定送达时间选择
     */
    private void bindDeliveryTime(int location, final Cart2ProductSet set, View selectTimeView) {
        // Taken from queryResponse.isShip(). The quick-pick display below is used only when this
        // is false, while bindQuickDelivery acts only when it is true.
        boolean isGift = queryResponse.isShip();

        RelativeLayout selectTimeLayout = (RelativeLayout) selectTimeView.findViewById(R.id.include_select_time);
        final ImageView ivArrow = (ImageView) selectTimeLayout.findViewById(R.id.iv_arrow);
        ImageView ivQuick = (ImageView) selectTimeLayout.findViewById(R.id.iv_quick_pick);
        final TextView tvDate = (TextView) selectTimeLayout.findViewById(R.id.tv_delivery_date);
        final int location2 = location;

        // A non-empty canQuickPick string replaces the date picker with a fixed time, and a tap
        // only shows a toast.
        String timeString = set.canQuickPick();
        if (!isGift && !TextUtils.isEmpty(timeString)) {//秒送类商品
            ivArrow.setVisibility(View.GONE);
            ivQuick.setVisibility(View.VISIBLE);
            tvDate.setText(timeString);

            selectTimeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("1212001");
                    productActivity.displayToast(R.string.cart_delivery_time_toast);
                }
            });
        } else {
            ivArrow.setVisibility(View.VISIBLE);
            ivQuick.setVisibility(View.GONE);
            String dateStr = set.getSelectedArrivalTime();
            SuningLog.d(TAG, "getDeliveryView(): dateStr=" + dateStr);
            // With no selected arrival time, the whole delivery view of this group is hidden, but
            // the click listener below is still attached.
            if (TextUtils.isEmpty(dateStr)) {
                selectTimeView.setVisibility(View.GONE);
            } else {
                tvDate.setText(dateStr);
            }
            selectTimeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("1212001");
                    // The group's own date list is parsed at tap time, and no dialog opens when it
                    // is empty or null.
                    set.parseAvailableDeliverDateList();//每组自己的配送列表
                    if (set.availableDeliverDateList != null && !set.availableDeliverDateList.isEmpty()) {
                        // The dialog starts from the date text currently shown.
                        WheelTimeDialog dialog = createDeliveryDialog(set, tvDate.getText().toString());
                        dialog.setTimeSelectedListener(new OnTimeSelectedListener() {
                            @Override
                            public void onTimeSelected(String arrivalTime) {
                                StatisticsTools.setClickEvent("1212002");
                                // location2 is a final copy of location so the listener can use it
                                // as the group index.
                                selectArrivalTime(location2, arrivalTime);
                            }
                        });
                        dialog.setCancelListener(new OnTimeDialogCancelListener() {
                            @Override
                            public void onCancel() {
                                StatisticsTools.setClickEvent("1212003");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 绑定快速送达选项
     */
    private void bindQuickDelivery(final int location, final Cart2ProductSet set, final View selectTimeView) {
        // Without ship, the quick-delivery row is left as the layout defines it.
        if (queryResponse.isShip()) {
            if (set.isSupportQuickDel()) {
                RelativeLayout rl_quick_delivery = (RelativeLayout) selectTimeView.findViewById(R.id.rl_quick_delivery);
                rl_quick_delivery.setVisibility(View.VISIBLE);
                CheckBox checkBox = (CheckBox) rl_quick_delivery.findViewById(R.id.rb_quick);

                // When quick delivery is already selected, the time picker starts hidden and the
                // box starts checked, which matches what refreshItem does.
                if (set.isSelectedQuickDel()) {
                    //选中快速送达时隐藏送达时间选择
                    selectTimeView.findViewById(R.id.include_select_time).setVisibility(View.GONE);
                    checkBox.setChecked(true);
                }

                checkBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The checkbox's state after the click is passed on, so both checking and
                        // unchecking send a message.
                        setQuickDelivery(location, ((CheckBox) v).isChecked());
                    }
                });
            } else {
                SuningLog.d(TAG, "getQuickDelivery(): rl_quick_delivery GONE");
                selectTimeView.findViewById(R.id.rl_quick_delivery).setVisibility(View.GONE);
            }
        }
    }
//--------------------------------------------------自定义API--------------------------------------------------

    /**
     * 选择送达时间
     * @param location 位置
     * @param dateStr 以空格分隔，第一段为日期，第三段为时间段
     */
    private void selectArrivalTime(int location, String dateStr) {
        Cart2ProductSet set = productSets.get(location);
        if (set != null) {
            // The text is split on single spaces and needs at least three tokens; otherwise
            // nothing is sent. Token 0 is the date and token 2 is the slot. For example, a date d
            // with slot "14:00-18:00" looks up d + "-3".
            String[] dateSplits = dateStr.split(" ");
            if (dateSplits.length >= 3) {
                String arrivalTime = mapTimeSlot(dateSplits[2]);
                String timeSlotInfos = set.getDelAndInsInfos(dateSplits[0] + "-" + arrivalTime);
                // Message.obtain reuses a pooled message; arg1 carries the group index and obj
                // carries the string looked up for that slot.
                Message msg = Message.obtain();
                msg.arg1 = location;
                msg.obj = timeSlotInfos;
                productActivity.sendMessage(msg);
            }
        }
    }

    /**
     * 设置快速送达
     */
    private void setQuickDelivery(int location, boolean isChecked) {
        Cart2ProductSet set = productSets.get(location);
        if (set != null) {
            // Uses the boolean form of getDelAndInsInfos and sends the result the same way
            // selectArrivalTime does.
            String timeSlotInfo = set.getDelAndInsInfos(isChecked);
            Message msg = Message.obtain();
            msg.arg1 = location;
            msg.obj = timeSlotInfo;
            productActivity.sendMessage(msg);
        }
    }

    /**
     * Maps the four known slot texts to "1" to "4".
     */
    private String mapTimeSlot(String timeslot) {
        if ("09:00-18:00".equals(timeslot)) {
            return "1";
        } else if ("09:00-14:00".equals(timeslot)) {
            return "2";
        } else if ("14:00-18:00".equals(timeslot)) {
            return "3";
        } else if ("18:00-22:00".equals(timeslot)) {
            return "4";
        }
        // Any other text falls back to "1", the same value as "09:00-18:00".
        return "1";
    }
}
