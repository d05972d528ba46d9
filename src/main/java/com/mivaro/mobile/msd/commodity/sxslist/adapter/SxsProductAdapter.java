/*
 * Binds a list of product search results to RecyclerView rows, one layout per row, showing image,
 * name, price, stock state and corner labels. Rows are bound from productList, which is changed
 * only through addProducts and clearProducts; both post their work to a Handler so the list change
 * and the notify happen together on that Handler's looper thread. Corner labels are fetched
 * through LabelLoader with a shared labelCache and drawn asynchronously. Each corner icon is
 * tagged with the item's unique key, so a label result reaches a view only if the tags still
 * match. Click events are forwarded to an optional ProductItemListener.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.label.callback.LabelSelectListener;
import com.mivaro.mobile.msd.commodity.label.loader.LabelLoader;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.commodity.sxslist.listener.ProductItemListener;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult.ProductSearchResultBean;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem;
import com.mivaro.mobile.msd.commodity.sxslist.history.SearchHistory;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SxsProductAdapter extends RecyclerView.Adapter {

    /**
     * Fallback width and height in raw pixels, not dp, used by setLabelSize when a label size
     * string cannot be parsed.
     */
    private final int defaultSize = 100;
    /**
     * Starts empty and non-null; getProductList hands out this same list, so changes a caller
     * makes to it bypass the Handler and skip notifyDataSetChanged.
     */
    private List<ProductSearchResultBean.ProductListBean.ProductItem> productList = new ArrayList<>();
    private Context context;
    private ProductItemListener itemClickListener;
    private LabelLoader labelManager;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter, which must therefore have one.
     */
    private Handler handler = new Handler();
    /**
     * Handed to LabelLoader on every loadLabels call so label lookups can be reused across rows;
     * emptied together with the product list in clearProducts.
     */
    private ConcurrentHashMap<String, LabelBean> labelCache = new ConcurrentHashMap<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
        bindProductViewHolder((ProductViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; every row uses the same layout.
        return createProductViewHolder(viewGroup, viewType);
    }

    public void setItemClickListener(ProductItemListener listener) {
        this.itemClickListener = listener;
    }

    public SxsProductAdapter(Context context) {
        this.context = context;
        this.labelManager = new LabelLoader();
    }


    /**
     * The root of item_cmmdtyrecyclerview_sxslist must be a RelativeLayout, because the holder
     * casts itemView to one.
     */
    public ProductViewHolder createProductViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_cmmdtyrecyclerview_sxslist, viewGroup, false);
        return new ProductViewHolder(view);
    }

    /**
     * Returns early for a position past the list or a null item, leaving the recycled views as
     * they were. Otherwise it fills every view, because holders are reused and values from an
     * earlier item would otherwise remain.
     */
    public void bindProductViewHolder(final ProductViewHolder holder, int position) {
        if (productList == null || productList.size()<=position) {
            return;
        }
        final ProductItem item = productList.get(position);
        if (item == null) {
            return;
        }
        // Requests a 400 by 400 image URI; the default background shows until the load finishes or
        // if it fails.
        Meteor.with(context).loadImage(SNImageURIBuilder.buildImgURI(item.getImageUrl(), 400, 400),
                holder.goodsPic, R.mipmap.default_backgroud);
        holder.nameText.setText(item.getCmmdtyName());

        bindPriceAndStock(holder, item);

        // The yugou icon is shown only for commodity type "11"; the else branch is needed to hide
        // it again on a recycled holder.
        if ("11".equals(item.getCmmdtyType())) {
            holder.yugouIcon.setVisibility(View.VISIBLE);
        } else {
            holder.yugouIcon.setVisibility(View.GONE);
        }

        // 绑定标签
        holder.leftDownIcon.setTag(item.getUniqueKey());
        // All four corners carry the same key; applyLabelImage compares it with the tag passed
        // back by the label callback.
        holder.leftUpIcon.setTag(item.getUniqueKey());
        holder.rightDownIcon.setTag(item.getUniqueKey());
        holder.rightUpIcon.setTag(item.getUniqueKey());
        // For commodity type "20" the corners come from the price type and the add-to-cart icon is
        // hidden. Any other type loads scene labels and shows the icon.
        if ("20".equals(item.getCmmdtyType())) {
            showPriceIcon(holder, item);
            holder.addToCartIcon.setVisibility(View.GONE);
        } else {
            loadLabels(holder, labelCache, item);
            holder.addToCartIcon.setVisibility(View.VISIBLE);
        }

        // The position is read when the click happens, not when the row is bound, so it follows
        // later moves in the list.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick2(view, holder.getPosition());
                }
            }
        });
        // Captures the item bound here; a rebind installs a new listener, so the captured item
        // always matches the row.
        holder.addToCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onImageClick(item,holder.goodsPic);
                }
            }
        });
    }

    public List<ProductSearchResultBean.ProductListBean.ProductItem> getProductList() {
        return productList;
    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    /**
     * products must be non-null. Because the add is posted, getItemCount called right after this
     * method still returns the old size until the Runnable runs.
     */
    public void addProducts(final List<ProductSearchResultBean.ProductListBean.ProductItem> products) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                productList.addAll(products);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs on the same Handler as addProducts, so a clear followed by an add keeps that order.
     * Clearing labelCache forces labels to be fetched again for the next results.
     */
    public void clearProducts() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (productList != null)
                    productList.clear();

                labelCache.clear();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides all four corners first so a recycled holder does not keep the previous item's labels
     * while the asynchronous load runs. Labels are requested for scene "07", and the callback
     * ignores any LabelBean whose scene differs.
     */
    private void loadLabels(final ProductViewHolder holder, ConcurrentHashMap<String, LabelBean> cache, final ProductItem item) {
        holder.leftUpIcon.setVisibility(View.GONE);
        holder.rightUpIcon.setVisibility(View.GONE);
        holder.leftDownIcon.setVisibility(View.GONE);
        holder.rightDownIcon.setVisibility(View.GONE);

        labelManager.loadLabel(cache, item.getCmmdtyCode(), item.getSupplierCode(), "07", new LabelSelectListener() {
            @Override
            public void onLabelSelected(LabelBean label, String assertLabelTag) {
                if ("07".equals(label.getLabelScene())) {
                    applyLabels(holder, label, assertLabelTag);
                }
            }
        });
    }

    /**
     * A fixed "100x100" size for the right-up corner resolves to dip2px(context, 50) for both
     * sides. With no inventory data, all four corners stay hidden.
     */
    private void showPriceIcon(ProductViewHolder holder, final ProductItem item) {
        holder.leftUpIcon.setVisibility(View.GONE);
        holder.rightUpIcon.setVisibility(View.GONE);
        holder.leftDownIcon.setVisibility(View.GONE);
        holder.rightDownIcon.setVisibility(View.GONE);
        setLabelSize(holder.rightUpIcon, "100x100");
        if (item.getInvData() == null) {
            return;
        }
        // Price type "21" or "22" each shows its own right-up drawable; any other type leaves the
        // corner hidden.
        if ("21".equals(item.getInvData().getPriceType())) {
            holder.rightUpIcon.setVisibility(View.VISIBLE);
            holder.rightUpIcon.setImageResource(R.mipmap.listdajuhui);
        } else if ("22".equals(item.getInvData().getPriceType())) {
            holder.rightUpIcon.setVisibility(View.VISIBLE);
            holder.rightUpIcon.setImageResource(R.mipmap.limitcmmdty_icon);
        }
    }

    /**
     * The first test treats a row as unpriced when inventory data is missing, or when both the
     * price is unusable (type empty, "0" or "-1", or price empty or "-1") and the cloud diamond
     * value is empty or "0". An item with no price but a cloud diamond of "30" still takes the
     * priced branch.
     */
    private void bindPriceAndStock(ProductViewHolder holder, ProductItem item) {
		/* 价格信息 */
        if (item.getInvData() == null
                || (TextUtils.isEmpty(item.getInvData().getPriceType())
                || "0".equals(item.getInvData().getPriceType())
                || "-1".equals(item.getInvData().getPriceType())
                || TextUtils.isEmpty(item.getInvData().getPrice())
                || "-1".equals(item.getInvData().getPrice())
        )
                && (TextUtils.isEmpty(item.getInvData().getCloudDiamond())
                || "0".equals(item.getInvData().getCloudDiamond()))
                ) {
            // Clears both price texts and any VIP drawable, then shows the no-inventory icon.
            holder.basePriceText.setText("");
            holder.priceText.setText("");
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showNoInventory(holder);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            // Price type "12" with a non-zero cloud diamond shows the amount followed by the
            // cloud_diamond string, e.g. "30" plus that suffix, in its own colour and with no base
            // price.
            if ("12".equals(item.getInvData().getPriceType())
                    && !TextUtils.isEmpty(item.getInvData().getCloudDiamond())
                    && !"0".equals(item.getInvData().getCloudDiamond())) {
                holder.basePriceText.setText("");
                holder.priceText.setText(new StringBuilder(item.getInvData().getCloudDiamond())
                        .append(context.getResources().getString(R.string.cloud_diamond)));
                holder.priceText.setTextColor(context.getResources().getColor(R.color.pub_color_FFC001));
                holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // 判断同时存在vip价格与销售价格或吊牌价情况
                double sunPrice = StringUtil.getDoubleFromStr(item.getInvData().getPrice());
                double vipPrice = StringUtil.getDoubleFromStr(item.getInvData().getVipPrice());
                double basePrice = StringUtil.getDoubleFromStr(item.getInvData().getBasePrice());
                // The VIP price wins only when it is positive and below the sale price. For price
                // "99", VIP "89" and base "120", the main text shows the currency prefix with 89
                // and the VIP drawable, and the base text shows 99.
                if (vipPrice > 0 && vipPrice < sunPrice) {
                    holder.priceText.setText(new StringBuilder(context.getResources().getString(R.string.global_yuan)).append(SearchHistory.formatPrice(item.getInvData().getVipPrice())));
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cmmdty_vip_icon, 0);
                    // Because the outer test already requires vipPrice < sunPrice with vipPrice >
                    // 0, this branch holds whenever it is reached, so the base text shows the sale
                    // price.
                    if (sunPrice > 0 && vipPrice < sunPrice) {
                        holder.basePriceText.setText(new StringBuilder(context.getResources().getString(R.string.global_yuan)).append(SearchHistory.formatPrice(item.getInvData().getPrice())));
                    } else if (basePrice > 0 && vipPrice < basePrice) {
                        holder.basePriceText.setText(new StringBuilder(context.getResources().getString(R.string.global_yuan)).append(SearchHistory.formatPrice(item.getInvData().getBasePrice())));
                    } else {
                        holder.basePriceText.setText("");
                    }
                } else {
                    // Without a cheaper VIP price the sale price is shown. For price "99" and base
                    // "120" the base text shows 120 struck through; when the base price is not
                    // above the sale price, the base text is cleared.
                    holder.priceText.setText(new StringBuilder(context.getResources().getString(R.string.global_yuan)).append(SearchHistory.formatPrice(item.getInvData().getPrice())));
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (basePrice > 0 && sunPrice < basePrice) {
                        holder.basePriceText.setText(new StringBuilder(context.getResources().getString(R.string.global_yuan)).append(SearchHistory.formatPrice(item.getInvData().getBasePrice())));
                        holder.basePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);    //加中间横线
                    } else {
                        holder.basePriceText.setText("");
                    }
                }
            }
            // The icon is shown first so each branch below only has to hide it when stock is
            // positive.
            holder.noInventoryIcon.setVisibility(View.VISIBLE);
            // 库存信息
            if (!"1".equals(item.getInvData().getSaleType())) {
                if (StringUtil.getIntFromStr(item.getInvData().getAvailableQty()) > 0) {
                    holder.noInventoryIcon.setVisibility(View.GONE);
                } else {
                    showNoInventory(holder);
                }
            } else {
                // For sale type "1", positive stock hides the icon and resets the name colour.
                // Price type "10" keeps it hidden. "21" or "22" shows it again unless activity
                // info exists with state "1". Any other price type shows it.
                if (StringUtil.getIntFromStr(item.getInvData().getAvailableQty()) > 0) {
                    holder.noInventoryIcon.setVisibility(View.GONE);
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
                    if ("10".equals(item.getInvData().getPriceType())) {
                    } else if ("21".equals(item.getInvData().getPriceType()) ||
                            "22".equals(item.getInvData().getPriceType())) {
                        if (item.getInvData().getActivityInfo() == null || !"1".equals(item.getInvData().getActivityInfo().getActState())) {
                            showNoInventory(holder);
                        }
                    } else {
                        showNoInventory(holder);
                    }
                } else {
                    showNoInventory(holder);
                }
            }
        }
        // Runs after the price branches, so an empty price text clears the unit even when the item
        // has one.
        if (TextUtils.isEmpty(holder.priceText.getText().toString()) || TextUtils.isEmpty(item.getCmmdtyUnit())) {
            holder.unitText.setText("");
            holder.unitText.setVisibility(View.GONE);
        } else {
            holder.unitText.setVisibility(View.VISIBLE);
            holder.unitText.setText("/");
            holder.unitText.append(item.getCmmdtyUnit());
        }
        // 不显示商品单位
        holder.unitText.setVisibility(View.GONE);
        // Type "11" never shows the status label; other types show the send-flag text only when it
        // is non-empty.
        if("11".equals(item.getCmmdtyType())){
            holder.statusLabel.setVisibility(View.GONE);
        }else{
            if (TextUtils.isEmpty(item.getSendFlagStr())) {
                holder.statusLabel.setVisibility(View.GONE);
            } else {
                holder.statusLabel.setText(item.getSendFlagStr());
                holder.statusLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Label places 1 to 4 map to left-up, right-up, left-down and right-down; other places are
     * ignored. Several entries with the same place each resize and reload the same view, one after
     * another.
     */
    private void applyLabels(ProductViewHolder holder, LabelBean label, String assertTag) {
        List<LabelListBean> assertLabels = label.getLabelList();
        if (assertLabels != null && assertLabels.size() != 0) {

            for (LabelListBean labelBean : assertLabels) {
                switch (labelBean.getLabelPlace()) {
                    case 1:
                        applyLabelImage(holder.leftUpIcon, labelBean, assertTag);
                        break;
                    case 2:
                        applyLabelImage(holder.rightUpIcon, labelBean, assertTag);
                        break;
                    case 3:
                        applyLabelImage(holder.leftDownIcon, labelBean, assertTag);
                        break;
                    case 4:
                        applyLabelImage(holder.rightDownIcon, labelBean, assertTag);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Draws only if the view's tag, set at bind time, equals the tag given to the callback. A
     * result that arrives after the view was rebound to another item is dropped when the tags
     * differ.
     */
    private void applyLabelImage(ImageView imageView, LabelListBean label, String assertTag) {
        String currentTag = (String) imageView.getTag();
        if (!TextUtils.isEmpty(currentTag) && currentTag.equals(assertTag)) {
            setLabelSize(imageView,label.getLabelPixel());
            imageView.setVisibility(View.VISIBLE);
            Meteor.with(context).loadImage(label.getLabelPath(), imageView, R.mipmap.default_transparent);
        }
    }

    /**
     * The view's parent must be a RelativeLayout for this cast. A size like "60x40" becomes
     * dip2px(context, 30) by dip2px(context, 20). "60x", "60x40x2", "axb", an empty string or one
     * without "x" all fall back to defaultSize.
     */
    private void setLabelSize(ImageView iv,String labelPixel) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        if(lp!=null){
            if(!TextUtils.isEmpty(labelPixel)&&labelPixel.contains("x")){
                // Java's split drops trailing empty strings, so "60x" gives one part and falls to
                // the default branch.
                String[] ss = labelPixel.split("x");
                if(ss.length==2){
                    int width=0;
                    int height=0;
                    try{
                        int w = Integer.parseInt(ss[0]);
                        int h= Integer.parseInt(ss[1]);
                        width = FunctionUtil.dip2px(context,w/2);
                        height = FunctionUtil.dip2px(context,h/2);
                        lp.width= width;
                        lp.height= height;
                    }catch (NumberFormatException e){
                        lp.width=defaultSize;
                        lp.height=defaultSize;
                    }
                }else{
                    lp.width=defaultSize;
                    lp.height=defaultSize;
                }
            }else{
                lp.width=defaultSize;
                lp.height=defaultSize;
            }


            // Reassigning the params is what makes the new size take effect; if the view has no
            // layout params, nothing changes.
            iv.setLayoutParams(lp);
        }
    }

    /**
     * Also removes any compound drawable from the price text, such as the VIP icon set earlier in
     * bindPriceAndStock.
     */
    private void showNoInventory(ProductViewHolder holder) {
        holder.noInventoryIcon.setVisibility(View.VISIBLE);
        holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Looks up all row views once when the holder is created, so binding does not search the view
     * tree again.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsPic;
        TextView priceText;
        TextView nameText;
        ImageView yugouIcon;
        ImageView noInventoryIcon;
        ImageView rightDownIcon;
        ImageView rightUpIcon;
        ImageView leftDownIcon;
        ImageView leftUpIcon;
        ImageView addToCartIcon;
        RelativeLayout rootLayout;
        TextView unitText;
        TextView statusLabel;
        TextView basePriceText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            goodsPic = (ImageView) itemView.findViewById(R.id.goods_pic);
            yugouIcon = (ImageView) itemView.findViewById(R.id.icon_yugou_iv);
            rightDownIcon = (ImageView) itemView.findViewById(R.id.icon_right_down);
            rightUpIcon = (ImageView) itemView.findViewById(R.id.icon_right_up);
            leftDownIcon = (ImageView) itemView.findViewById(R.id.icon_left_down);
            leftUpIcon = (ImageView) itemView.findViewById(R.id.icon_left_up);
            priceText = (TextView) itemView.findViewById(R.id.goods_price);
            nameText = (TextView) itemView.findViewById(R.id.goods_name);
            noInventoryIcon = (ImageView) itemView.findViewById(R.id.no_inventory);
            // The item root itself is the click target for the whole row.
            rootLayout = (RelativeLayout) itemView;
            unitText = (TextView) itemView.findViewById(R.id.sxs_cmmdty_unit);
            statusLabel = (TextView) itemView.findViewById(R.id.goods_status_label);
            addToCartIcon = (ImageView) itemView.findViewById(R.id.iv_add_to_cart);
            basePriceText = (TextView) itemView.findViewById(R.id.tv_base_price);
        }
    }

}
