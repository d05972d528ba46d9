/*
 * Builds the shop section of the order confirmation screen for one shop's own products, grouping
 * the cart products into sets and adding one product row per product followed by one delivery row
 * per set. buildContent drives the work: parseProductSets groups the inherited products list by
 * combined relation, then createProductViews inflates the rows and records each set's delivery row
 * in productViews. After that, productSets and productViews are both indexed by set location, and
 * refreshDeliveryView, the dialog and checkbox callbacks all rely on that index. Delivery time and
 * quick-delivery changes are not applied here; they are packed into a Message and handed to the
 * hosting activity.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog.DeliverTimeDialog;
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
 * 苏宁自营商品
 */
public class Cart2SnShopOrderView extends Cart2ShopOrderView {

    private static final String TAG = Cart2SnShopOrderView.class.getSimpleName();
    /**
     * Built by parseProductSets during buildContent and null before that, so refreshDeliveryView
     * and the click handlers need buildContent to have run first.
     */
    private List<Cart2ProductSet> productSets;
    /**
     * Supplies the delivery info that decides whether delivery rows are shown, and the isShip flag
     * that picks between pick-up and shipping behaviour.
     */
    private Cart2QueryResponse queryResponse;
    /**
     * One delivery row per set, added in set order by createSetView, so a set's location also
     * finds its row here.
     */
    private List<View> productViews;

    /**
     * productSets stays null here; it is filled only when buildContent parses the products.
     */
    public Cart2SnShopOrderView(Context context, Cart2QueryResponse queryResponse) {
        super(context);
        this.queryResponse = queryResponse;
        this.productViews = new ArrayList<>();
    }

    //刷新某一块送货信息
    public void refreshDeliveryView(int location){
        // The size checks let a stale or out-of-range location be ignored instead of throwing.
        if(productSets.size() > location){
            Cart2ProductSet cart2ProductSet = productSets.get(location);
            if(productViews.size() > location){
                View view = productViews.get(location);
                ((TextView) view.findViewById(R.id.deliver_time_tv)).setText(cart2ProductSet.getSelectedArrivalTime());
            }
            bindProductSet(cart2ProductSet);

            // With quick delivery selected the normal delivery row is hidden; otherwise it is
            // shown again and the checkbox is cleared, which matches how bindQuickDelivery sets up
            // the row.
            if (cart2ProductSet.isSupportQuickDel()) {
                View view = productViews.get(location);
                if (cart2ProductSet.isSelectedQuickDel()) {
                    view.findViewById(R.id.rl_delivery).setVisibility(GONE);
                } else {
                    view.findViewById(R.id.rl_delivery).setVisibility(VISIBLE);
                    ((CheckBox) view.findViewById(R.id.cb_quick_delivery)).setChecked(false);
                }
            }
        }
    }

    private void bindProductSet(Cart2ProductSet cart2ProductSet) {

    }

    @Override
    protected View buildContent() {

        // Without shop info or products, nothing is added and the empty view is returned.
        if (shopInfo == null || products==null||products.isEmpty()){
            SuningLog.d(TAG, "getView(), return! ");
            return this;
        }

        // Parsing must come before createProductViews, which reads productSets and returns early
        // while it is null.
        parseProductSets();

        buildShopTitle();

        createProductViews();

        return this;
    }

    private void createProductViews() {
        if (productSets == null)
            return;
        // Clearing both lists lets a rebuild start again instead of adding new rows after the old
        // ones.
        if(productViews !=null)
            productViews.clear();

        if(priceViews != null)
            priceViews.clear();

        int setSize = productSets.size();
        SuningLog.d(TAG, "createProductViewAndTimeView(): setSize=" + setSize);
        // The index passed to createSetView is the set's position in productSets, and it becomes
        // the location used by later callbacks.
        for (int index = 0; index < setSize; index ++) {
            Cart2ProductSet set = productSets.get(index);
            int size = set.productList.size();
            SuningLog.d(TAG, "createProductViewAndTimeView(): size=" + size);
            // A set with no products gets neither product rows nor a delivery row.
            if (size == 0) {
                continue;
            }

            for (int i = 0; i < size; i++) {
                QueryCartCmmdtyInfoItemsResponse product = set.productList.get(i);
                // Products without head info are skipped, because createProductItemView reads
                // name, price, quantity and image from it.
                if(null!=product && null!=product.getMainCmmdtyHeadInfo()){
                    // i is the product's position within its own set, so the first product of
                    // every set hides its top divider.
                    addSection(createProductItemView(product, i));
                }
            }

            // The set's delivery row goes after all of its product rows.
            addSection(createSetView(set, index));
        }
    }

    /**
     * Groups products by combined relation and keeps the order in which each relation first
     * appears. For example, items with relations A, B, A become two sets: A holding the first and
     * third items, and B holding the second.
     */
    private void parseProductSets() {
        if (products == null || products.isEmpty())
            return;
        List<Cart2ProductSet> productSets = new ArrayList<>();
        // Relations already seen, so a new set is created only once per relation.
        Set<String> combinedRelations = new HashSet<String>();
        for (QueryCartCmmdtyInfoItemsResponse item : products) {
            // Items without head info belong to no set.
            if(null!=item.getMainCmmdtyHeadInfo()){
                String combinedId = item.getMainCmmdtyHeadInfo().getCombinedRelation();
                // 判断combinedId是否已出现过
                if (!combinedRelations.contains(combinedId)) {
                    // 新组合 需要 new一个Cart2ProductSet
                    Cart2ProductSet productSet = new Cart2ProductSet(combinedId);
                    productSet.add(item);
                    productSets.add(productSet);
                    combinedRelations.add(combinedId);
                } else {
                    // For a known relation, the loop finds the matching set by a linear search and
                    // appends the item there.
                    for (Cart2ProductSet productSet : productSets) {
                        if (productSet.combinedRelation.equals(combinedId)) {
                            // add 到指定的productSet中
                            productSet.add(item);
                            break;
                        }
                    }
                }
            }
        }
        // The list is assigned only after it is fully built.
        this.productSets = productSets;
        SuningLog.d(TAG, "parseProductList() -->" + this.productSets);
    }

    private View createProductItemView(QueryCartCmmdtyInfoItemsResponse product, final int index) {
        View view = inflateLayout(R.layout.public_product_info_item, (ViewGroup) null);
        if (index == 0) {
            view.findViewById(R.id.info_divider_one).setVisibility(GONE);
        }

        ((TextView) view.findViewById(R.id.public_item_product_name))
                .setText(product.getMainCmmdtyHeadInfo().getCmmdtyName());

        // A sale price containing "E" is taken as scientific notation and converted with
        // convertToNormal before it is formatted. Any other value is formatted directly.
        String price = product.getMainCmmdtyHeadInfo().getSalesPrice().contains("E") ? SuningTextUtil.formatPriceString(SuningTextUtil.convertToNormal(product.getMainCmmdtyHeadInfo().getSalesPrice())) : SuningTextUtil.formatPriceString(product.getMainCmmdtyHeadInfo().getSalesPrice());

        ((TextView) view.findViewById(R.id.public_item_product_price)).setText(formatResString(R.string.act_cart2_rmb_prefix, new Object[]{price}));

        TextView productNumView = (TextView) view.findViewById(R.id.public_item_product_num);
        productNumView.setText(formatResString(R.string.cart_quntity_flag, new Object[]{product.getMainCmmdtyHeadInfo().getCmmdtyQty()}));

        View serviceView = view.findViewById(R.id.ll_product_service);
        // The service block and the delivery description start hidden; the service block is shown
        // again only when there is return text to show.
        serviceView.setVisibility(GONE);
        TextView productDeliverDescView = (TextView) view.findViewById(R.id.public_item_product_info);
        productDeliverDescView.setVisibility(GONE);

        TextView productReturnView = (TextView) view.findViewById(R.id.public_item_product_return);
        String reasonText = product.noReasonText();
        // 生鲜商品不显示退货原因
        if (product.isSFresh()) {
            reasonText = "";
        }
        if (TextUtils.isEmpty(reasonText)) {
            productReturnView.setVisibility(GONE);
        } else {
            serviceView.setVisibility(VISIBLE);
            productReturnView.setVisibility(VISIBLE);
            productReturnView.setText(reasonText);
            // The label is marked selected when the text does not contain the act_cart2_reason_tui
            // string, so the layout can style the two kinds of return text differently.
            productReturnView.setSelected(!reasonText.contains(getResString(R.string.act_cart2_reason_tui)));
        }

        ImageView productImage = (ImageView) view.findViewById(R.id.public_item_product_img);
        String cmmdtyPicUrl = product.getMainCmmdtyHeadInfo().getImageUrl();
        // Shows the default placeholder image until the URL built by Cart2Util loads.
        loadImageWithDefault(Cart2Util.buildImageUrl(cmmdtyPicUrl), productImage, R.mipmap.default_backgroud);

        return view;
    }


    private View createSetView(final Cart2ProductSet set, final int location) {
        SuningLog.d(TAG, "getAttachViewMergeNone(): location=" + location);
        View view = inflateLayout(R.layout.self_product_merge_zero, (ViewGroup) null);
        // The row is recorded before binding, even when it is hidden, so its position in
        // productViews matches location.
        productViews.add(view);
        // Without saved delivery info the whole row is hidden and no click handlers are bound.
        if (queryResponse.getDeliveryInfo() != null && queryResponse.getDeliveryInfo().hasSavedInfo()) {
            bindDeliveryView(location, set, view);
            bindQuickDelivery(location, set, view);
        } else {
            view.setVisibility(GONE);
            SuningLog.d(TAG, "getAttachViewMergeNone(): hasSavedInfo, return");
        }
        return view;
    }

    private void bindDeliveryView(final int location, final Cart2ProductSet set, View view) {
        // A non-shipping order with quick-pick text shows a fixed pick-up label, and tapping it
        // only shows a tip. Otherwise the row shows the selected arrival time and opens the time
        // dialog.
        boolean isShip = queryResponse.isShip();
        final RelativeLayout layout_delivery = (RelativeLayout) view.findViewById(R.id.rl_delivery);
        ImageView iv_edit_delivery = (ImageView) layout_delivery.findViewById(R.id.iv_edit_deliery);
        ImageView iv_now_pick = (ImageView) layout_delivery.findViewById(R.id.iv_now_pick);
        final TextView deliverTimeView = (TextView) layout_delivery.findViewById(R.id.deliver_time_tv);

        String quickPick = set.canQuickPick();
        if (!isShip && !TextUtils.isEmpty(quickPick)) {
            iv_edit_delivery.setVisibility(GONE);
            iv_now_pick.setVisibility(VISIBLE);
            deliverTimeView.setText(quickPick);
            layout_delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("1212001");
                    productListActivity.displayToast(R.string.act_shopping_cart2_pick_tip);
                }
            });
        } else {
            iv_edit_delivery.setVisibility(VISIBLE);
            iv_now_pick.setVisibility(GONE);
            String dateStr = set.getSelectedArrivalTime();
            SuningLog.d(TAG, "getDeliveryView(): dateStr=" + dateStr);
            // An empty arrival time hides the whole set row, including the quick-delivery part
            // inside it.
            if (TextUtils.isEmpty(dateStr)) {
                view.setVisibility(GONE);
            } else {
                deliverTimeView.setText(dateStr);
            }
            layout_delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("1212001");
                    // The available dates are parsed on each tap. If the list is empty, the tap
                    // only records the click event and no dialog appears.
                    set.parseAvailableDeliverDateList();
                    if (set.availableDeliverDateList != null && !set.availableDeliverDateList.isEmpty()) {
                        // The row's current text is passed so the dialog can start from the time
                        // already shown.
                        DeliverTimeDialog dialog = createDeliveryDialog(set, deliverTimeView.getText().toString());
                        dialog.setSelectedListener(new DeliverTimeDialog.OnTimeSelectedListener() {
                            @Override
                            public void onSelected(String cur) {
                                StatisticsTools.setClickEvent("1212002");
                                // The selection is passed on by location; the row text is updated
                                // later through refreshDeliveryView.
                                onDeliveryTimeSelected(location, cur);
                            }
                        });
                        dialog.setCancelListener(new DeliverTimeDialog.CancelListener() {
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

    private void bindQuickDelivery(final int location, final Cart2ProductSet set, View view) {
        // The quick-delivery row is changed only for shipping orders; otherwise it keeps the
        // visibility set in the layout.
        if (queryResponse.isShip()) {
            if (set.isSupportQuickDel()) {
                RelativeLayout rl_quick_delivery = (RelativeLayout) view.findViewById(R.id.rl_quick_delivery);
                rl_quick_delivery.setVisibility(VISIBLE);
                final CheckBox cb = (CheckBox) rl_quick_delivery.findViewById(R.id.cb_quick_delivery);
                // An already selected quick delivery hides the normal delivery row and starts with
                // the box checked.
                if (set.isSelectedQuickDel()) {
                    view.findViewById(R.id.rl_delivery).setVisibility(GONE);
                    cb.setChecked(true);
                }
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box has already toggled when onClick runs, so this reads the new
                        // state.
                        boolean isChecked = ((CheckBox) v).isChecked();
                        onQuickDeliveryChanged(location, isChecked);
                    }
                });
            } else {
                SuningLog.d(TAG, "getQuickDelivery(): rl_quick_delivery GONE");
                view.findViewById(R.id.rl_quick_delivery).setVisibility(GONE);
            }
        }
    }

    /**
     * Expects text whose first space-separated token is the date and whose third is the time
     * range. For "D x 09:00-14:00" the date code becomes "D-2". Text with fewer than three tokens
     * is ignored.
     */
    private void onDeliveryTimeSelected(int location, String dateStr) {
        Cart2ProductSet set = productSets.get(location);
        if (set != null) {
            String[] strings = dateStr.split(" ");
            if (strings.length >= 3) {
                String dateCode = strings[0];
                String timeCode = strings[2];
                String int_code = toTimeSlotCode(timeCode);
                dateCode += "-" + int_code;
                String params = set.getDelAndInsInfos(dateCode);
                // The activity receives the set location in arg1 and the parameters from
                // getDelAndInsInfos in obj.
                Message msg = Message.obtain();
                msg.arg1 = location;
                msg.obj = params;
                productListActivity.handleCombDelMessage(msg);
            }
        }
    }

    private void onQuickDeliveryChanged(int location, boolean isChecked) {
        Cart2ProductSet set = productSets.get(location);
        if (set != null) {
            // The same message shape as a time change, but the parameters come from the checkbox
            // state instead of a date code.
            String params = set.getDelAndInsInfos(isChecked);
            Message msg = Message.obtain();
            msg.arg1 = location;
            msg.obj = params;
            productListActivity.handleCombDelMessage(msg);

        }
    }

    /**
     * Maps each known time range to a slot code from "1" to "4". Any other text falls back to "1",
     * the same code as the full-day range.
     */
    private String toTimeSlotCode(String timeCut) {
        if ("09:00-18:00".equals(timeCut))
            return "1";
        if ("09:00-14:00".equals(timeCut))
            return "2";
        if ("14:00-18:00".equals(timeCut))
            return "3";
        if ("18:00-22:00".equals(timeCut))
            return "4";
        return "1";
    }


}
