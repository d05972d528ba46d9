/*
 * Builds recommendation cards from a list of GoodsList items: image, current-price text, an
 * optional second price, up to two promotion tags, a discount badge, a brand label and the goods
 * name. onBindViewHolder calls one helper per part in a fixed order. setGoodsName must run after
 * setLabel because it reads the tag views' visibility. The helpers that show or hide views set
 * each one in every branch, since RecyclerView reuses holders across rows. Every method except the
 * constructor first asks PatchProxy, and when the call is reported as supported it returns that
 * result instead of running its own body.
 */
package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.GoodsList;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.utils.ImageUtils;

/**
 * 类说明： 猜你喜欢
 */

public class CartRecommendAdapter extends RecyclerView.Adapter<CartRecommendAdapter.CartRecommendHolder> {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class, including those inside the
     * anonymous click listeners; each call adds its own numeric id and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    private LayoutInflater mInflater;
    /**
     * Stored by reference from the constructor or setData. Null is allowed and gives zero rows.
     */
    private List<GoodsList> GoodsLists = new ArrayList<>();

    /**
     * Read by the row click listener in setClick; while null, a row tap does nothing.
     */
    private PloymerizationShopcartListAdapter.OnRecommendProductClickListener onRecommendProductClickListener;
    private PloymerizationShopcartListAdapter.OnRecommendProductAddClickListener onRecommendProductAddClickListener;

    private final ImageUtils mImageUtils;

    private int px_120;
    private float px_20;
    /**
     * Used in setLabel, truncated to int, as horizontal padding on the second promotion tag.
     */
    private float px_12;
    private float px_24;

    /**
     * Dimension resources are read once here rather than on every bind. productList may be null.
     */
    public CartRecommendAdapter(Context mContext, List<GoodsList> productList) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.GoodsLists = productList;
        px_120 = (int) mContext.getResources().getDimension(R.dimen.public_space_120px);
        px_20 = mContext.getResources().getDimension(R.dimen.public_space_20px);
        px_12 = mContext.getResources().getDimension(R.dimen.public_space_12px);
        px_24 = mContext.getResources().getDimension(R.dimen.public_space_24px);
        mImageUtils = ImageUtils.getInstance(mContext);
    }

    /**
     * Swaps the list reference and redraws every row through notifyDataSetChanged, with no
     * per-item change events.
     */
    public void setData(List<GoodsList> GoodsLists){
        if(PatchProxy.proxy(new Object[]{GoodsLists}, this, changeQuickRedirect,false, 84170,new Class[]{List.class},void.class).isSupported){
            return;
        }
        this.GoodsLists = GoodsLists;
        notifyDataSetChanged();
    }
    @Override
    public CartRecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. Inflating with attachToRoot
        // false lets the RecyclerView attach the row itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 84171, new Class[]{ViewGroup.class, Integer.TYPE}, CartRecommendHolder.class);
        if (result.isSupported) {
            return (CartRecommendHolder) result.result;
        }
        return new CartRecommendHolder(mInflater.inflate(R.layout.layout_cart_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CartRecommendHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 84172, new Class[]{CartRecommendHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null list or a null entry returns before any helper runs, so no view in the holder is
        // changed for that position.
        if (GoodsLists == null) {
            return;
        }
        GoodsList product = GoodsLists.get(position);
        if (product == null) {
            return;
        }
        setImage(holder, product);
        setPrice(holder, product);
        showTagsFixed(holder, product);
        setLabel(holder, product);
        setGoodsName(holder, product);
        setImageLabel(holder, product);
        setClick(holder, product, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84173, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as zero rows.
        return GoodsLists != null ? GoodsLists.size() : 0;
    }

    /**
     * Sets new listeners on every bind, replacing those left by the row this holder showed before.
     * The captured product and position therefore belong to the most recent bind.
     */
    private void setClick(final CartRecommendHolder holder, final GoodsList product, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, product, new Integer(position)}, this, changeQuickRedirect, false, 84174, new Class[]{CartRecommendHolder.class, GoodsList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.shopCart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Inside the anonymous listener, this is the listener object, while
                // changeQuickRedirect still resolves to the adapter's static field.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84183, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The add-to-cart tap acts only while DoubleTapGuard.isDoubleTap() returns false.
                if (!DoubleTapGuard.isDoubleTap()) {
                    if (onRecommendProductAddClickListener != null) {
                    }
                }
            }
        });

        holder.itemVieww.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84184, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The row tap reaches the listener only while DoubleTapGuard.isDoubleTap() returns false. It passes the
                // product and position captured when this listener was set.
                if (!DoubleTapGuard.isDoubleTap()) {
                    if (onRecommendProductClickListener != null) {
                        onRecommendProductClickListener.onClick(product, position);
                    }
                }
            }
        });
    }

    /**
     * Looks up each child view once when the row is created, so binding reuses the references.
     * Each lookup is cast to the type the layout must hold, and a mismatch throws
     * ClassCastException here.
     */
    class CartRecommendHolder extends RecyclerView.ViewHolder {

        TextView promotion_tag_first;
        TextView promotion_tag_second;
        ImageView iv_goods_icon;
        RelativeLayout image_discount;
        TextView tv_home_discount;
        ImageView label;
        TextView tv_goods_name;
        TextView top_price;
        TextView bottom_price;
        ImageView vip_tag;
        ImageView shopCart;
        /**
         * The RelativeLayout with id rl_itemView, a child of the holder's root itemView. The row
         * tap listener is attached to this view.
         */
        RelativeLayout itemVieww;

        public CartRecommendHolder(View itemView) {
            super(itemView);
            promotion_tag_first = (TextView) itemView.findViewById(R.id.promotion_tag_first);
            promotion_tag_second = (TextView) itemView.findViewById(R.id.promotion_tag_second);
            iv_goods_icon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);

            image_discount = (RelativeLayout) itemView.findViewById(R.id.image_discount_tag);
            tv_home_discount = (TextView) itemView.findViewById(R.id.tv_home_discount);

            label = (ImageView) itemView.findViewById(R.id.iv_pop_label);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            top_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            bottom_price = (TextView) itemView.findViewById(R.id.tv_goods_sale_price);
            vip_tag = (ImageView) itemView.findViewById(R.id.vip_tag);
            shopCart = (ImageView) itemView.findViewById(R.id.iv_shopcart);
            itemVieww = (RelativeLayout) itemView.findViewById(R.id.rl_itemView);

        }
    }

    /**
     * Shows the badge only when vipPriceType is exactly "2" and jbDiscount is non-empty. For
     * example, type "2" with discount text puts that text in tv_home_discount, while type "1", or
     * type "2" with an empty discount, leaves the badge GONE.
     */
    private void showTagsFixed(CartRecommendHolder holder, GoodsList product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 84175, new Class[]{CartRecommendHolder.class, GoodsList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hidden first so a badge from a previously bound row does not stay visible when product
        // is null.
        holder.image_discount.setVisibility(View.GONE);
        if (product == null) {
            return;
        }
        String vipType = product.getVipPriceType();
        String jb = product.getJbDiscount();
        if (!TextUtils.isEmpty(vipType) && "2".equals(vipType) && !TextUtils.isEmpty(jb)) {
            holder.image_discount.setVisibility(View.VISIBLE);
            holder.tv_home_discount.setText(product.getJbDiscount());
        } else {
            holder.image_discount.setVisibility(View.GONE);
        }
    }

    /**
     * product is non-null here because onBindViewHolder returns early on null entries. The icon is
     * loaded by URL through Meteor, passing the bg_spc_default resource.
     */
    private void setImage(final CartRecommendHolder holder, GoodsList product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 84176, new Class[]{CartRecommendHolder.class, GoodsList.class}, Void.TYPE).isSupported) {
            return;
        }
        Meteor.with(mContext).loadImage(product.getPictureUrl(),
                holder.iv_goods_icon, R.mipmap.bg_spc_default);
    }

    /**
     * Sets the current price in top_price and picks a mode for bottom_price. "01" shows
     * commonPrice struck through in grey. "02" shows vipPrice with the VIP icon. "03" shows
     * commonPrice plainly in FF5500. With no mode, bottom_price is GONE. Example: priceType "2",
     * price "8.00", commonPrice "10.00" and vipPriceType "0" give 10 > 8, so "01" shows a struck
     * "10.00".
     */
    private void setPrice(final CartRecommendHolder holder, GoodsList product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 84177, new Class[]{CartRecommendHolder.class, GoodsList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Baseline for a recycled holder. INVISIBLE keeps the two price views' space in the
        // layout, while vip_tag is removed. bottom_price becomes VISIBLE again only in a mode
        // branch with a non-empty finalPrice.
        holder.vip_tag.setVisibility(View.GONE);
        holder.top_price.setVisibility(View.INVISIBLE);
        holder.bottom_price.setVisibility(View.INVISIBLE);

        if (product == null) {
            return;
        }
        // vipOne ends up true exactly when vipPriceType is "1" or "2". A null or any other value
        // leaves it false.
        boolean vipOne = false;
        if (!TextUtils.isEmpty(product.getVipPriceType()) && "1".equals(product.getVipPriceType())
                || "2".equals(product.getVipPriceType())) {
            vipOne = true;
        }
        // Clears any compound drawable left on top_price by an earlier bind.
        holder.top_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        String price = product.getPrice();
        if (!TextUtils.isEmpty(price)) {
            SpannableStringBuilder pr = setPriceStyle(price);
            holder.top_price.setText(pr);
        } else {
            holder.top_price.setText("");
        }
        holder.top_price.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
        String marshall = null;
        String oldPrice = product.getCommonPrice();

        // A comparison mode is chosen only when priceType is non-empty and not "1" and both prices
        // are non-empty. commonPrice above price gives "01". Equal or lower gives "03", so "8.00"
        // against "8.00" gives "03".
        if (!TextUtils.isEmpty(product.getPriceType()) && !"1".equals(product.getPriceType())
                && !TextUtils.isEmpty(product.getCommonPrice()) && !TextUtils.isEmpty(price)) {
            if (PriceNumberUtils.toDouble(product.getCommonPrice()) > PriceNumberUtils.toDouble(price)) {
                marshall = "01";
            } else {
                marshall = "03";
            }
        }
        String finalPrice;
        // The VIP case overrides any comparison mode, so a product with vipPriceType "1" always
        // gets "02" and shows vipPrice, even if commonPrice is higher.
        if (vipOne) {//高级会员
            finalPrice = product.getVipPrice();
            marshall = "02";
        } else {
            finalPrice = oldPrice;
        }
        if ("01".equals(marshall)) { //打折
            holder.bottom_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // setFlags replaces all paint flags, so anti-aliasing is set again together with
            // strike-through.
            holder.bottom_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (!TextUtils.isEmpty(finalPrice)) {
                SpannableStringBuilder priceOld = setPriceStyle(finalPrice);
                holder.bottom_price.setText(priceOld);
                holder.bottom_price.setVisibility(View.VISIBLE);
                holder.bottom_price.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            } else {
                holder.bottom_price.setText("");
            }

            holder.bottom_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if ("02".equals(marshall)) { //会员
            holder.bottom_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_spc_shopcart_vip_new, 0);
            // Flags set to 0 clear a strike-through that a recycled holder may carry from an "01"
            // row. This also turns off the anti-alias flag.
            holder.bottom_price.getPaint().setFlags(0);
            if (!TextUtils.isEmpty(finalPrice)) {
                SpannableStringBuilder priceOld = setPriceStyle(finalPrice);
                holder.bottom_price.setText(priceOld);
                holder.bottom_price.setVisibility(View.VISIBLE);
                holder.bottom_price.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_F2AA00));
            } else {
                holder.bottom_price.setText("");
            }

            holder.bottom_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if ("03".equals(marshall)) { //涨价
            holder.bottom_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.bottom_price.getPaint().setFlags(0);
            holder.bottom_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (!TextUtils.isEmpty(finalPrice)) {
                SpannableStringBuilder priceOld = setPriceStyle(finalPrice);
                holder.bottom_price.setText(priceOld);
                holder.bottom_price.setVisibility(View.VISIBLE);
                holder.bottom_price.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
            } else {
                holder.bottom_price.setText("");
            }
        } else {
            // No comparison mode and no VIP price, so the second price is removed from the layout.
            holder.bottom_price.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the raw string with CartUtils.getFormatPrice, then spans the whole text with the
     * 26px text size and bold. A new builder is made on each call, so no two views share spans.
     */
    private SpannableStringBuilder setPriceStyle(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 84178, new Class[]{String.class}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        price = CartUtils.getFormatPrice(mContext, price);
        SpannableStringBuilder result = new SpannableStringBuilder(new StringBuilder(price));
        result.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_26px)),
                0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new StyleSpan(Typeface.BOLD), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    private void setLabel(CartRecommendHolder holder, GoodsList product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 84179, new Class[]{CartRecommendHolder.class, GoodsList.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no product, both tags are hidden, so setGoodsName later sees no tag and allows two
        // lines.
        if (product == null) {
            holder.promotion_tag_first.setVisibility(View.GONE);
            holder.promotion_tag_second.setVisibility(View.GONE);
            return;
        }
        // initTag runs before isFirstUse, isSecondUse and the tag and type fields are read. Each
        // tag view is then made VISIBLE or GONE in both branches.
        product.initTag();
        if (product.isFirstUse) {
            setTag(holder, product.firstTag, product.firstType, true);
            holder.promotion_tag_first.setVisibility(View.VISIBLE);
        } else {
            holder.promotion_tag_first.setVisibility(View.GONE);
        }
        if (product.isSecondUse) {
            setTag(holder, product.secondTag, product.secondType, false);
            holder.promotion_tag_second.setVisibility(View.VISIBLE);
        } else {
            holder.promotion_tag_second.setVisibility(View.GONE);
        }

        // When isQiang is set, the second tag has no left padding; otherwise px_12 is applied on
        // both sides. Padding is set on every bind, so a recycled holder does not keep the other
        // variant.
        try {
            if (product.isQiang) {
                holder.promotion_tag_second.setPadding(0, 0, (int) px_12, 0);
            } else {
                holder.promotion_tag_second.setPadding((int) px_12, 0, (int) px_12, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes tagTxt to the first or second tag view, then styles it by tagType. Type 1 uses colour
     * 3AAE00 with drawable bg_spc_mine_wnjx_green. Type 2 uses FF5500 with bg_spc_mine_wnjx_red.
     * Type 3 uses FF5500 on colour FFFFFF. Any other tagType changes only the text.
     */
    private void setTag(CartRecommendHolder holder, String tagTxt, int tagType, boolean first) {
        if (PatchProxy.proxy(new Object[]{holder, tagTxt, new Integer(tagType), new Byte(first ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84180, new Class[]{CartRecommendHolder.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (first) {
            holder.promotion_tag_first.setText(tagTxt);
        } else {
            holder.promotion_tag_second.setText(tagTxt);
        }
        switch (tagType) {
            case 1:
                if (first) {
                    holder.promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_3AAE00));
                    holder.promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else {
                    holder.promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_3AAE00));
                    holder.promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                }
                break;
            case 2:
                if (first) {
                    holder.promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    holder.promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                } else {
                    holder.promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    holder.promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                }
                break;
            case 3:
                if (first) {
                    holder.promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    holder.promotion_tag_first.setBackgroundResource(R.color.pub_color_FFFFFF);
                } else {
                    holder.promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    holder.promotion_tag_second.setBackgroundResource(R.color.pub_color_FFFFFF);
                }
                break;
        }
    }


    private void setGoodsName(CartRecommendHolder holder, GoodsList product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 84181, new Class[]{CartRecommendHolder.class, GoodsList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null product leaves the name empty rather than reading from it.
        String goodsName = "";
        if (product != null) {
            goodsName = product.getGoodsName();
        }
        // hasTag is true when either tag is visible. For example, first tag shown and second
        // hidden gives a single line ending in an ellipsis, while neither tag shown gives exactly
        // two lines, also ellipsized at the end.
        boolean hasTag = holder.promotion_tag_first.getVisibility() == View.VISIBLE
                || holder.promotion_tag_second.getVisibility() == View.VISIBLE;
        if (hasTag) {
            holder.tv_goods_name.setSingleLine(true);
            holder.tv_goods_name.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.tv_goods_name.setSingleLine(false);
            holder.tv_goods_name.setLines(2);
            holder.tv_goods_name.setEllipsize(TextUtils.TruncateAt.END);
        }
        holder.tv_goods_name.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
        holder.tv_goods_name.setText(goodsName);
    }

    /**
     * Maps the brand's brandType to one of three icons: "0", "1" or "2". An empty value, a null
     * product or any other value hides the label.
     */
    private void setImageLabel(CartRecommendHolder holder, GoodsList product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 84182, new Class[]{CartRecommendHolder.class, GoodsList.class}, Void.TYPE).isSupported) {
            return;
        }
        String brandType = "";
        if (product != null) {
            brandType = product.getBrand().getBrandType();
        }
        if (!TextUtils.isEmpty(brandType)) {
            holder.label.setVisibility(View.VISIBLE);
            switch (brandType) {
                case "0":
                    holder.label.setImageResource(R.mipmap.icon_cps_yxsd);
                    break;
                case "1":
                    holder.label.setImageResource(R.mipmap.icon_cps_sncc);
                    break;
                case "2":
                    holder.label.setImageResource(R.mipmap.icon_cps_snyc);
                    break;
                default:
                    holder.label.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.label.setVisibility(View.GONE);
        }
    }

}
