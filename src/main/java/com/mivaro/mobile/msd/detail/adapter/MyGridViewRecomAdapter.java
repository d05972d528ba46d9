/*
 * Binds a list of recommended GoodsDataBean items into square grid cells. Each cell shows an
 * image, name, brand icon, member badge, picture labels, sale tags, prices and an add-to-cart
 * button. getView inflates a cell once and caches its child views in an ItemViewHolder. On every
 * bind it then resets and refills each part, because a recycled cell still carries the previous
 * item's state. Callers set the cell size with setImageSize and the memberDown flag before
 * binding, and register listeners that clicks read at click time. Some steps depend on earlier
 * ones: the brand icon's visibility decides the label cover codes, and the member badge suppresses
 * labels placed in area "1000".
 */
package com.mivaro.mobile.msd.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.utils.PriceUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.detail.R;
import com.mivaro.mobile.msd.detail.bean.GoodsDataBean;
import com.mivaro.mobile.msd.detail.bean.GoodsLableBean;
import com.mivaro.mobile.msd.detail.bean.TagListBean;
import com.mivaro.mobile.msd.detail.utils.ImageUrlUtil;
import com.mivaro.mobile.msd.detail.widget.GoodsPicLableImage;
import com.mivaro.mobile.msd.detail.widget.galleryview.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品列表
 */
public class MyGridViewRecomAdapter extends MyBaseAdapter<GoodsDataBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemClickListener mOnItemClickListener;
    private Context mContex;
    private BuyClickListener mOnBuyClickListener;
    private StatisticsListener mStatisticsListener;
    /**
     * When true, the member badge is never shown and the add-to-cart button always is.
     */
    private boolean memberDown;
    /**
     * Side length in pixels of every cell and the width sent when resizing the image URL; it stays
     * 0 until setImageSize is called, giving 0 by 0 cells.
     */
    private int imageWidth;
    boolean isBuyRecomend = false;

    public MyGridViewRecomAdapter(Context context) {
        super(context);
        mContex = context;
    }

    public interface ItemClickListener {
        void onItemClick(int position, String goodsCode, String storeCode, String vendorCode, boolean cmmdtyLabelTpList);
    }

    public interface BuyClickListener {
        /**
         * The view passed as cartButton is the cell's goods ImageView; isSpec is true only when
         * the bean's isSpec is exactly "1".
         */
        void onAddToCart(int position , View cartButton , GoodsDataBean bean , boolean isSpec);
    }

    public interface StatisticsListener {

    }

    public void setStatisticsListener(StatisticsListener listener) {
        mStatisticsListener = listener;
    }

    /**
     * Listeners are read when a click happens, so setting one after cells are bound still takes
     * effect; a null listener makes that click do nothing.
     */
    public void setOnItemClickListener(ItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public void setAddToShopCartListener(BuyClickListener listener) {
        mOnBuyClickListener = listener;
    }

    public void setIsBuyRecomend(boolean status) {
        isBuyRecomend = status;
    }

    public void setMemberDown(boolean isMemberDown) {
        memberDown = isMemberDown;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when its place in the list
        // changes.
        return position;
    }

    public void setImageSize(int size) {
        this.imageWidth = size;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A supported Robust patch supplies its own view and the binding below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 22063, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ItemViewHolder holder;
        // Child views are looked up once per inflated cell and stored in its tag; a recycled
        // convertView reuses that holder.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recomgoods_my_gridview, parent, false);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_view);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.addCartIcon = (ImageView) convertView.findViewById(R.id.iv_addshopcart);
            holder.commonPrice = (TextView) convertView.findViewById(R.id.tv_common_price);
            holder.saleTagLayout = (LinearLayout) convertView.findViewById(R.id.ll_sale_tag);
            holder.goodsTypeIcon = (ImageView) convertView.findViewById(R.id.ivgoodtype);
            holder.goodsLabel = (GoodsPicLableImage) convertView.findViewById(R.id.goodsLable);
            holder.memberPriceView = (TextView) convertView.findViewById(R.id.tv_member_price_dis);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        final ImageView imageView = holder.goodsImage;
        final GoodsDataBean bean = listObj.get(position);
        // A null bean skips all binding, so the returned view keeps whatever its last bind left in
        // it.
        if (bean != null) {
            String goodsImageUrl = "http:" + bean.getGoodsImgUrl();
            final String goodsCode = bean.getGoodsCode();
            final String storeCode = bean.getStoreCode();
            final String vendorCode = bean.getMerchantCode();
            // True when a pgPrice exists; the same test chooses the price branch further down.
            final boolean cmmdtyLabelTpList = !TextUtils.isEmpty(bean.getPgPrice());
            // Only "1" counts as a spec item here, while the price suffix below accepts any isSpec
            // that is non-empty and not "0".
            final boolean isSpec = "1".equals(bean.getIsSpec());

            ViewGroup.LayoutParams pm = holder.itemLayout.getLayoutParams();
            // Cells are square, with both sides set to imageWidth.
            pm.width = pm.height = imageWidth;
            holder.itemLayout.setLayoutParams(pm);

            Meteor.with(parent.getContext()).loadImage(ImageUrlUtil.resizeUrl(goodsImageUrl, imageWidth), holder.goodsImage, R.color.pub_color_F0F0F0);

            // An empty or null name clears the TextView's text.
            if (!TextUtils.isEmpty(bean.getGoodsName())) {
                holder.goodsName.setText(bean.getGoodsName());
            } else {
                holder.goodsName.setText("");
            }

            // The icon is made visible first because a recycled cell may have hidden it; brandType
            // "1", "3", "4" or "5" picks an icon, and any other value, including null, hides it.
            holder.goodsTypeIcon.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", bean.getBrandType())) {
                holder.goodsTypeIcon.setImageResource(R.mipmap.icon_cps_sncc);
            } else if (TextUtils.equals("3", bean.getBrandType())) {
                holder.goodsTypeIcon.setImageResource(R.mipmap.icon_lable_snyg);
            } else if (TextUtils.equals("4", bean.getBrandType())) {
                holder.goodsTypeIcon.setImageResource(R.mipmap.icon_lable_jlf);
            } else if (TextUtils.equals("5", bean.getBrandType())) {
                holder.goodsTypeIcon.setImageResource(R.mipmap.icon_lable_snxd);
            } else {
                holder.goodsTypeIcon.setVisibility(View.GONE);
            }

            // Reset to GONE first so a recycled cell does not keep the previous item's badge.
            holder.memberPriceView.setVisibility(View.GONE);
            // homeMemBuy 为 "0" 且 memberDown 为 false 时展示会员购标识
            if (TextUtils.equals("0", bean.getHomeMemBuy()) && !memberDown) {
                holder.memberPriceView.setVisibility(View.VISIBLE);
                holder.memberPriceView.setBackgroundResource(R.mipmap.icon_recommond_suishihuiyuan);
            }
            List<GoodsLableBean.LabelListBean> labelList = bean.getLabelList();
            // A null or empty label list hides the label widget.
            if (labelList != null && labelList.size() > 0) {
                holder.goodsLabel.setVisibility(View.VISIBLE);
                holder.goodsLabel.resetPlace();
                holder.goodsLabel.setAddCarPicWidth(imageWidth);
                List<String> coverFlagList = new ArrayList<>();
                // The two cover codes are passed only while the brand icon is visible, so this
                // relies on the brand branch above having run first.
                if (holder.goodsTypeIcon.getVisibility() == View.VISIBLE) {
                    coverFlagList.add("0010");
                    coverFlagList.add("0011");
                }
                holder.goodsLabel.setTagInfo(bean.getGoodsCode(), 2, coverFlagList);
                for (GoodsLableBean.LabelListBean labelBean : labelList) {
                    // Null labels are skipped, and an area "1000" label is dropped while the
                    // member badge shows; with the badge visible, labels in areas "1000" and
                    // "2000" add only the "2000" one.
                    if (labelBean != null && !(TextUtils.equals(labelBean.getLabelPlaceArea(), "1000") && holder.memberPriceView.getVisibility() == View.VISIBLE)) {
                        holder.goodsLabel.setLable(labelBean.getLabelPath(), labelBean.getLabelPlaceArea());
                    }
                }
            } else {
                holder.goodsLabel.setVisibility(View.GONE);
            }
            // Cleared on every bind because tag views are created anew for each item.
            holder.saleTagLayout.removeAllViews();
            if (bean.getMlistTag() != null && !bean.getMlistTag().isEmpty()) {
                for (TagListBean tag : bean.getMlistTag()) {
                    // Tags are read in order, and the first one with an empty description ends the
                    // loop, so tags after it are not shown even if they have text.
                    if (TextUtils.isEmpty(tag.getTagDesc())) {
                        break;
                    }
                    // Types "01" and "04" share one layout and differ only in colours: "01" gets
                    // orange text and background, "04" grey.
                    if (TextUtils.equals("01", tag.getTagType()) || TextUtils.equals("04", tag.getTagType())) {
                        TextView tagView = new TextView(mContex);
                        tagView.setText(tag.getTagDesc());
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setPadding((int) mContex.getResources().getDimension(R.dimen.public_space_10px), 0, (int) mContex.getResources().getDimension(R.dimen.public_space_10px), 2);
                        // setTextSize with a plain number is in sp.
                        tagView.setTextSize(8);
                        if (TextUtils.equals("01", tag.getTagType())) {
                            tagView.setTextColor(mContex.getResources().getColor(R.color.detail_color_FF7700));
                            tagView.setBackgroundResource(R.drawable.bg_tag_ff7700);
                        } else {
                            tagView.setTextColor(mContex.getResources().getColor(R.color.pub_color_999999));
                            tagView.setBackgroundResource(R.drawable.bg_tag_huise);
                        }
                        holder.saleTagLayout.addView(tagView);
                    } else if (TextUtils.equals("05", tag.getTagType())) {
                        // A "05" tag becomes two views from its comma-split description: "A,B"
                        // gives a first view reading A and a second reading B; with no comma the
                        // second view has no text.
                        String[] priceShow = tag.getTagDesc().split(",");
                        TextView feeText = new TextView(mContex);
                        if (priceShow != null && priceShow.length > 0) {
                            feeText.setText(priceShow[0]);
                        }
                        feeText.setGravity(Gravity.CENTER);
                        feeText.setTextColor(mContex.getResources().getColor(R.color.detail_color_FF5500));
                        feeText.setPadding((int) mContex.getResources().getDimension(R.dimen.public_space_10px), 0, (int) mContex.getResources().getDimension(R.dimen.public_space_10px), 2);
                        feeText.setTextSize(8);
                        feeText.setBackgroundResource(R.drawable.bg_tag_orange_left);
                        holder.saleTagLayout.addView(feeText);

                        TextView statusText = new TextView(mContex);
                        if (priceShow != null && priceShow.length > 1) {
                            statusText.setText(priceShow[1]);
                        }
                        statusText.setGravity(Gravity.CENTER);
                        statusText.setTextColor(mContex.getResources().getColor(R.color.white));
                        statusText.setPadding((int) mContex.getResources().getDimension(R.dimen.public_space_10px), 0, (int) mContex.getResources().getDimension(R.dimen.public_space_10px), 2);
                        statusText.setTextSize(8);
                        statusText.setBackgroundResource(R.drawable.bg_tag_orange_right);
                        holder.saleTagLayout.addView(statusText);
                    } else {
                        // Any other tag type, including null, gets a single view on an orange
                        // background.
                        TextView tagView = new TextView(mContex);
                        tagView.setText(tag.getTagDesc());
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setTextColor(mContex.getResources().getColor(R.color.detail_color_FF5500));
                        tagView.setPadding((int) mContex.getResources().getDimension(R.dimen.public_space_10px), 0, (int) mContex.getResources().getDimension(R.dimen.public_space_10px), 2);
                        tagView.setTextSize(8);
                        tagView.setBackgroundResource(R.drawable.bg_tag_orange);
                        holder.saleTagLayout.addView(tagView);
                    }
                }
            }
            // With no tag views, the name may wrap to two lines and ends in an ellipsis; with
            // tags, it is kept to one line.
            if (holder.saleTagLayout.getChildCount() == 0) {
                holder.goodsName.setSingleLine(false);
                holder.goodsName.setMaxLines(2);
                holder.goodsName.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                holder.goodsName.setSingleLine();
            }


            // Parsed numbers are used only for the comparisons; the shown text comes from the
            // formatted strings built below.
            double priceS = PriceUtils.toDouble(bean.getGoodsSalePrice());
            double priceC = PriceUtils.toDouble(bean.getGoodsCommonPrice());
            double promotionPrice = PriceUtils.toDouble(bean.getVipPrice());
            // Both texts are cleared first, so a price that fails the checks below shows nothing
            // instead of the previous item's price.
            holder.commonPrice.setText("");
            holder.goodsPrice.setText("");
            // detail_price_with_unit is a format string, filled once with the formatted common
            // price and once with the formatted sale price.
            String commonPrice = parent.getContext().getResources().getString(R.string.detail_price_with_unit);
            String commonPriceString = String.format(commonPrice, PriceUtils.formatPrice(bean.getGoodsCommonPrice()));
            commonPrice = parent.getContext().getResources().getString(R.string.detail_price_with_unit);
            String goodsPrice = String.format(commonPrice, PriceUtils.formatPrice(bean.getGoodsSalePrice()));
            // Without a pgPrice, the common price view starts INVISIBLE; with one, only the sale
            // price is written.
            if (TextUtils.isEmpty(bean.getPgPrice())) {
                holder.commonPrice.setVisibility(View.INVISIBLE);
                if (!bean.isVipPrice()) {
                    // Non-positive prices are never displayed; a zero price leaves the matching
                    // TextView empty.
                    if (priceS > 0 && priceC > 0) {
                        // Sale 59 with common 79 shows the common price struck through; sale 79
                        // with common 59 keeps it INVISIBLE, though its text is still set below.
                        if (priceC > priceS) {
                            holder.commonPrice.setVisibility(View.VISIBLE);
                            holder.commonPrice.getPaint().setFlags(holder.commonPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                    if (priceC > 0) {
                        // Any isSpec other than empty or "0" adds the 起 suffix, so isSpec "1" with
                        // common 79 shows the formatted 79 followed by 起.
                        if (!TextUtils.isEmpty(bean.getIsSpec()) && !"0".equals(bean.getIsSpec())) {
                            holder.commonPrice.setText(commonPriceString + "起");
                        } else {
                            holder.commonPrice.setText(commonPriceString);
                        }
                    }
                    if (priceS > 0) {
                        holder.goodsPrice.setText(goodsPrice);
                    }
                } else {
                    // 会员价商品：原价作为商品价展示
                    if (priceC > 0) {
                        holder.goodsPrice.setText(commonPriceString);
                    }
                    holder.commonPrice.setText("");
                }
            } else {
                // A non-positive sale price leaves goodsPrice empty; otherwise commonPrice is made
                // visible while still holding the empty text set above.
                if (PriceUtils.toDouble(bean.getGoodsSalePrice()) > 0) {
                    String pgPrice = String.format(parent.getContext().getResources().getString(R.string.detail_price_with_unit), PriceUtils.formatPrice(bean.getGoodsSalePrice()));
                    holder.goodsPrice.setText(pgPrice);
                    holder.commonPrice.setVisibility(View.VISIBLE);
                }
            }

            // Hidden first, then shown unless homeMemBuy is "0", memberDown is false and
            // arriveHomeMemberFlag is not "1"; homeMemBuy "0" with flag "1" shows it, with a null
            // flag hides it.
            holder.addCartIcon.setVisibility(View.GONE);
            if (memberDown || !TextUtils.equals("0", bean.getHomeMemBuy()) || (TextUtils.equals("0", bean.getHomeMemBuy()) && TextUtils.equals("1", bean.getArriveHomeMemberFlag()))) {
                holder.addCartIcon.setVisibility(View.VISIBLE);
                // A new listener is set on each bind, so a click reports this bind's position and
                // bean; a GONE button keeps its old listener but gets no touches.
                holder.addCartIcon.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22064, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mOnBuyClickListener != null) {
                            mOnBuyClickListener.onAddToCart(position , imageView, bean,isSpec);
                        }
                    }
                });
            }
            // The whole cell reports the codes captured for this bind through the final locals
            // above.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22065, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, goodsCode, storeCode, vendorCode, cmmdtyLabelTpList);
                    }
                }
            });
        }
        // A view is returned for every position, including those with a null bean.
        return convertView;
    }

    /**
     * Holds one cell's child views, found once at inflation and reused on each later bind of that
     * cell.
     */
    class ItemViewHolder {
        RelativeLayout itemLayout;
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView commonPrice;
        ImageView addCartIcon;
        LinearLayout saleTagLayout;
        ImageView goodsTypeIcon;
        GoodsPicLableImage goodsLabel;
        TextView memberPriceView;
    }
}
