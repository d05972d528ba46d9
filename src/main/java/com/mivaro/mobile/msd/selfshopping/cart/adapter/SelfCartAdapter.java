/*
 * Backs the editable self-shopping cart list. Each row shows a product's image, name, spec, sales
 * and member prices, quantity and a low-stock note, plus plus and minus buttons. getView fills a
 * row in two steps, loadGoodsInfo for content and initGoodsClick for handlers, and both close over
 * the row's current model. Button presses write quantity changes into the model and report them to
 * an OnCartActionListener; the adapter does not call notifyDataSetChanged afterwards. The member
 * price depends on the "vip" preference and the low-stock note on a server switch.
 */
package com.mivaro.mobile.msd.selfshopping.cart.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;

import java.util.ArrayList;
import java.util.List;

public class SelfCartAdapter extends BaseAdapter {
    private Context mContext;
    private List<SelfCart1Model> mProductList = new ArrayList<>();
    /**
     * Read once from the application singleton when the adapter is created; hasInventorySwitch
     * tolerates it being null.
     */
    private SwitchManager2 mSwitchService = SuningApplication.getInstance().getSwitchService();
    private OnCartActionListener mListener;

    public SelfCartAdapter(Context mContext, OnCartActionListener listener) {
        this.mContext = mContext;
        this.mListener = listener;
    }

    /**
     * Null or empty input leaves the current rows in place; clearData is what empties the cart
     * view.
     */
    public void notifyData(List<SelfCart1Model> lists) {
        if (lists != null && lists.size() > 0) {
            this.mProductList.clear();
            this.mProductList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        this.mProductList.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int i) {
        return mProductList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Every row uses the same layout, so getView simply delegates to getNormalView.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return getNormalView(i, view);
    }

    public void recycleBitmap() {
    }

    private View getNormalView(int i, View view) {
        ItemViewHolder viewHolder;

        // Inflates the layout and caches its child views only for a new row; a recycled row reuses
        // the holder stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_self_cart_layout,null);
            viewHolder = new ItemViewHolder();
            viewHolder.rootView = (LinearLayout) view.findViewById(R.id.root_view);
            viewHolder.noEditNumLayout = (LinearLayout) view.findViewById(R.id.ll_no_edit_num);
            viewHolder.productImage = (ImageView) view.findViewById(R.id.iv_cart1_product_img);
            viewHolder.productName = (TextView) view.findViewById(R.id.tv_cart1_product_name);
            viewHolder.productSpec = (TextView) view.findViewById(R.id.tv_cart1_product_spec);
            viewHolder.memberPrice = (TextView) view.findViewById(R.id.tv_cart1_member_price);
            viewHolder.price = (TextView) view.findViewById(R.id.tv_cart1_price);
            viewHolder.productNum = (TextView) view.findViewById(R.id.no_edit_product_num);
            viewHolder.addButton = (ImageView) view.findViewById(R.id.no_edit_add_bt);
            viewHolder.subButton = (ImageView) view.findViewById(R.id.no_edit_sub_bt);
            viewHolder.emptyView = view.findViewById(R.id.empty_view);
            viewHolder.inventoryText = (TextView) view.findViewById(R.id.tv_inventory);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }
        // Content is bound before the click handlers, and both work on the same model for this
        // position.
        final SelfCart1Model model = mProductList.get(i);
        loadGoodsInfo(i,viewHolder,model);
        initGoodsClick(i,viewHolder,model);
        return view;
    }

    private void loadGoodsInfo(final int i, final ItemViewHolder viewHolder, final SelfCart1Model model) {
        Meteor.with(mContext).loadImage(model.getImageUrl(), viewHolder.productImage);
        viewHolder.productName.setText(model.isGradeProduct() ? model.getGradeName() : model.getCmmdtyName());
        // The spec is cleared first so a recycled row never keeps an old spec when a weighed
        // product's weight does not parse above zero. Positive weights show with "件" or "Kg" as
        // the unit.
        if (model.isWeightProduct()) {
            viewHolder.productSpec.setText("");
            if (model.isWeightUnitProduct()) {
                if (StringUtil.stringToDouble(model.getWeight(),0d)>0){
                    viewHolder.productSpec.setText(model.getWeight() + "件");
                }
            } else {
                if (StringUtil.stringToDouble(model.getWeight(),0d)>0){
                    viewHolder.productSpec.setText(model.getWeight() + "Kg");
                }
            }
        } else
            viewHolder.productSpec.setText(model.getCommdtySpec());
        // The sales price is prefixed with the currency string and a space. Weighed goods go
        // through formatPrice; other goods use the raw string.
        StringBuffer price = new StringBuffer();
        price.append(mContext.getString(R.string.renmingbi)).append(" ");
        if (model.isWeightProduct()) {
            price.append(StringUtil.formatPrice(model.getSalesPrice()));
        } else {
            price.append(model.getSalesPrice());
        }
        // Member pricing applies when the "vip" preference is "0" and the VIP price parses above
        // zero. The member price then becomes visible with a larger size span, and the sales price
        // is drawn whole at the smaller 22px size beside it.
        if ("0".equals(SuningSP.getInstance().getPreferencesVal("vip", ""))
                && !TextUtils.isEmpty(model.getVipPrice()) && StringUtil.getDoubleFromStr(model.getVipPrice()) > 0) {
            viewHolder.memberPrice.setVisibility(View.VISIBLE);
            String memberPrice = String.format(mContext.getResources().getString(R.string.cart_price_flag),model.getVipPrice());
            SpannableStringBuilder mbpBuilder = new SpannableStringBuilder(memberPrice);
            // The 28px span runs from index 1 up to the first "." or, when there is none, up to
            // the last character. For text "A 12.50" the dot is at index 4, so " 12" is enlarged
            // and ".50" keeps the normal size.
            int dotIndex2 = memberPrice.indexOf(".");
            int endIndex2 = dotIndex2 == -1 ? memberPrice.length() - 1 : dotIndex2;
            int start2 = 1;
            mbpBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px)), start2,  endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharSequence text = StringUtil.stringToDouble(model.getVipPrice(), 0d) > 0 ? mbpBuilder : mContext.getResources().getString(R.string.goods_no_price);
            viewHolder.memberPrice.setText(text);

            SpannableStringBuilder priceBuilder = new SpannableStringBuilder(price);
            priceBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),  0, priceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharSequence text1 = (StringUtil.stringToDouble(model.getSalesPrice(), 0d) > 0 ? priceBuilder : mContext.getResources().getString(R.string.goods_no_price));
            viewHolder.price.setText(text1);
        } else {
            viewHolder.memberPrice.setVisibility(View.GONE);
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            // Without member pricing only the sales price is shown, enlarged the same way up to
            // its decimal point. A price that is not above zero shows the no-price text.
            int dotIndex = price.indexOf(".");
            int endIndex = dotIndex == -1 ? price.length() - 1 : dotIndex;
            int start = 1;
            builder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px)), start,  endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharSequence text = (StringUtil.stringToDouble(model.getSalesPrice(), 0d) > 0 ? builder : mContext.getResources().getString(R.string.goods_no_price));
            viewHolder.price.setText(text);
        }
        viewHolder.productNum.setText(String.valueOf(model.getCmmdtyQty()));
        setBgAddBtn(viewHolder, model);

        // The low-stock note appears only when the "MY_SCI" switch is open, the weight flag is not
        // "01" and fewer than 6 units are available. With 5 units the note shows that count; with
        // 6 it is hidden.
        if (hasInventorySwitch() && !"01".equals(model.getWeightFlag()) && model.getAvailableQty() < 6) {
            viewHolder.inventoryText.setVisibility(View.VISIBLE);
            viewHolder.inventoryText.setText(String.format(mContext.getResources().getString(R.string.innov_self_shop_inventory),String.valueOf(model.getAvailableQty())));
        }else {
            viewHolder.inventoryText.setVisibility(View.GONE);
        }
    }

    /**
     * The switch counts as on only when its info exists and its isOpen value is exactly "1".
     */
    private boolean hasInventorySwitch(){
        if (mSwitchService != null) {
            SwitchInfo switchInfo = mSwitchService.getSwitchInfo("MY_SCI");
            if (switchInfo != null && "1".equals(switchInfo.getIsOpen())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Weighed goods always get the grey plus icon, and their enabled state is left as it was.
     * Counted goods are disabled at 99 or more and re-enabled below that, so 98 stays enabled and
     * 99 is disabled.
     */
    private void setBgAddBtn(ItemViewHolder viewHolder, SelfCart1Model model) {
        if (model.isWeightProduct()) {
            viewHolder.addButton.setImageResource(R.mipmap.self_shop_bg_grey_plus_goods);
        } else if (model.getCmmdtyQty() >= 99) {
            viewHolder.addButton.setImageResource(R.mipmap.self_shop_bg_grey_plus_goods);
            viewHolder.addButton.setEnabled(false);
        } else {
            viewHolder.addButton.setEnabled(true);
            viewHolder.addButton.setImageResource(R.mipmap.self_shop_bg_add_goods);
        }
    }

    /**
     * Handlers are set again on every bind, replacing the previous item's, so each click acts on
     * the model now shown in the row.
     */
    private void initGoodsClick(final int i, final ItemViewHolder viewHolder, final SelfCart1Model model) {
        viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Weighed goods cannot be increased here. For other goods the icon is refreshed
                // from the current quantity before the listener is told, and the adapter leaves
                // the quantity change to the listener.
                if (!model.isWeightProduct()) {
                    setBgAddBtn(viewHolder, model);
                    mListener.onAddClick(viewHolder.addButton, model);
                }
            }
        });

        viewHolder.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quantity of 3 becomes 2, which is written to the model and reported. From 1
                // the result would be 0, so the model is left unchanged and the item is reported
                // for removal instead.
                int qty = model.getCmmdtyQty() - 1;
                if (qty > 0) {
                    model.setCmmdtyQty(qty);
                    mListener.onQuantityChanged(model);
                } else {
                    mListener.onItemRemove(model);
                }
                setBgAddBtn(viewHolder, model);
            }
        });
        // A long press asks the listener to remove the item; returning false leaves the event
        // unconsumed.
        viewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mListener.onItemRemove(model);
                return false;
            }
        });
    }

    /**
     * The listener receives add requests, quantities already decremented in the model, and
     * removals from the minus button or a long press.
     */
    public interface OnCartActionListener {
        void onAddClick(ImageView addBtn, SelfCart1Model model);
        void onQuantityChanged(SelfCart1Model model);
        void onItemRemove(SelfCart1Model model);
    }

    /**
     * Caches a row's child views, looked up once when the row is inflated.
     */
    private class ItemViewHolder {
        LinearLayout rootView;
        LinearLayout noEditNumLayout;
        ImageView productImage;
        TextView productName;
        TextView productSpec;
        TextView memberPrice;
        TextView price;
        TextView productNum;
        ImageView addButton;
        ImageView subButton;
        View emptyView;
        TextView inventoryText;
    }
}
