/*
 * Binds a list of cart commodity responses to RecyclerView rows. setData copies the caller's items
 * into the adapter's own list and refreshes. onCreateViewHolder inflates one row layout, and
 * MyViewHolder looks up that row's views once. onBindViewHolder passes each item and its
 * main-commodity header to a chain of show* helpers, and each helper sets the text and visibility
 * of one part of the row. Every method first calls PatchProxy.proxy with changeQuickRedirect and
 * returns early when the result reports isSupported. The store header row, built from the name and
 * count given to the constructor, appears only at position 0.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyHeadInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2LabelInfos;
import moblie.msd.transcart.cart2.model.bean.response.Cart2MainCmmdtyHeadInfoResponse;
import moblie.msd.transcart.cart2.utils.Cart2Utils;
import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart2.widget.RoundImageView;
import moblie.msd.transcart.cart2.widget.flowlayout.TagFlowLayout;

/**
 * 功能描述：商品列表
 */
public class Cart2CmmdtysAdapter extends RecyclerView.Adapter<Cart2CmmdtysAdapter.MyViewHolder> {
    /**
     * Every method passes this static field to PatchProxy.proxy, together with its own number and
     * signature. When the returned result reports isSupported, the method returns at once, using
     * result.result if it returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //商品信息
    private List<Cart2CmmdtyInfoItemsResponse> mCmmdtyInfos;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Despite its name, this holds the public_space_180px dimension converted to int.
     * showCmmdtyPic uses it as both width and height when requesting a sized picture URL.
     */
    private int px_120;//图片大小
    private String storeOrigin;//店铺来源
    /**
     * This is the raw count string for the whole store. showStoreInf converts it with
     * PriceNumberUtils.toCount each time the header row is bound.
     */
    private String mCmmdtyCount;//商品总数
    private String mStoreName;//店铺名称

    public Cart2CmmdtysAdapter(Context context, String storeOrigin, String cmmdtyCount, String mStoreName) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mCmmdtyInfos = new ArrayList<>();
        // getDimension returns a float in pixels, and the cast truncates it. For example, 180.75
        // becomes 180.
        px_120 = (int) mContext.getResources().getDimension(R.dimen.public_space_180px);
        this.storeOrigin = storeOrigin;
        this.mCmmdtyCount = cmmdtyCount;
        this.mStoreName = mStoreName;
    }

    public void setData(List<Cart2CmmdtyInfoItemsResponse> cartDisplayItems) {
        if (PatchProxy.proxy(new Object[]{cartDisplayItems}, this, changeQuickRedirect, false, 86182, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }


        // A null or empty list is ignored rather than clearing the adapter, so rows from the
        // previous non-empty setData call stay on screen.
        if (cartDisplayItems == null || cartDisplayItems.isEmpty()) {
            return;
        }

        // Clearing and then adding all items makes the adapter hold its own copy. Later changes to
        // the caller's list do not reach the rows until setData is called again.
        mCmmdtyInfos.clear();
        mCmmdtyInfos.addAll(cartDisplayItems);
        // A full notifyDataSetChanged is used, so every visible row is rebound, including the
        // store header at position 0.
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 86183, new Class[]{ViewGroup.class, Integer.TYPE}, MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        } else {
            // The row is inflated with attachToRoot false because RecyclerView attaches the view
            // itself.
            View itemView = mInflater.inflate(R.layout.item_spc_cart2_cmmdty_layout,parent,false);
            return new MyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 86184, new Class[]{MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }


        // The list is created in the constructor, so this branch only runs if the field is set to
        // null somewhere else.
        if (mCmmdtyInfos == null) {
            showDefault(holder);
            return;
        }

        Cart2CmmdtyInfoItemsResponse cartDisplayItemsResponse = mCmmdtyInfos.get(position);
        // A null entry in the list resets the row through showDefault instead of binding stale
        // data from a recycled holder.
        if (cartDisplayItemsResponse == null) {
            showDefault(holder);
            return;
        }


        // The main-commodity header supplies most of the row: picture, discount, title, spec,
        // prices, quantity, tags and supplier. The item response itself is passed where the code
        // needs the other header, as in showCmmdtyPrice, or the label list, as in showFlowLayout.
        Cart2MainCmmdtyHeadInfoResponse commodity = cartDisplayItemsResponse.getSettleCartDisplayMainCommodityInfoHeader();//相关属性放到主商品对象中
        Cart2CmmdtyHeadInfoResponse cmmdty = cartDisplayItemsResponse.getSettleCartDisplayCommodityInfoHeader();
        showCmmdtyPic(holder, commodity);//主商品图片
        showCmmdtyDiscount(holder, commodity);
        showExcellentVip(holder, commodity);
        showCmmdtyTitle(holder, commodity);
        showCmmdtyDesc(holder, commodity);
        showCmmdtyPrice(holder,cartDisplayItemsResponse, commodity);
        showCmmdtyCount(holder, commodity);
        showFlowLayout(holder, cartDisplayItemsResponse);
        showNewPersonTag(holder.tvNewPersonTag, commodity.getNewcomerPriceMsg());
        showBuyNumberTag(holder.tvBuyNum,commodity.getStartCount(),commodity.getPurchaseMultiple());
        showSupplyName(holder,commodity);
        // Holders are recycled, so the store row must be hidden explicitly at every other
        // position. Otherwise a holder reused from position 0 would keep showing the store header
        // further down the list.
        if (position == 0) {
            holder.llStoreInfo.setVisibility(View.VISIBLE);
            showStoreInf(holder);
        } else {
            holder.llStoreInfo.setVisibility(View.GONE);
        }

    }

    /**
     * 设置起购多购
     *
     * @param view
     * @param startCount
     * @param purchaseMultiple
     */
    private void showBuyNumberTag(TextView view, String startCount, String purchaseMultiple) {
        if (PatchProxy.proxy(new Object[]{view, startCount, purchaseMultiple}, this, changeQuickRedirect, false, 86185, new Class[]{TextView.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty or null startCount hides the tag and clears its text, so a recycled holder does
        // not keep an older label.
        if (!TextUtils.isEmpty(startCount)) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.format(mContext.getString(R.string.spc_min_quantity), startCount));
        } else {
            view.setVisibility(View.GONE);
            view.setText("");
        }
        // This check runs after the start-count branch. When purchaseMultiple converts to more
        // than 1, its multi-buy text replaces any start-count text and the tag is forced visible.
        // For example, startCount "2" with purchaseMultiple "3" ends with the spc_cart1_multi_buy
        // text filled with "3".
        if (PriceNumberUtils.toInt(purchaseMultiple, 1) > 1) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.format(mContext.getString(R.string.spc_cart1_multi_buy), purchaseMultiple));
        }
    }

    private void showStoreInf(MyViewHolder holder) {

        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 86186, new Class[]{MyViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        // The converted count is formatted into the spc_all_quatity string. That same number is
        // then searched for inside the result so it can be coloured separately from the
        // surrounding words.
        String count = mContext.getResources().getString(R.string.spc_all_quatity,String.valueOf(PriceNumberUtils.toCount(mCmmdtyCount)));
        SpannableStringBuilder ssb = new SpannableStringBuilder(count);
        // indexOf finds the first place where the count's digits appear in the formatted text. For
        // example, in a text "Total 12 items" the index is 6, and the span covers characters 6 to
        // 8.
        int index = count.indexOf(String.valueOf(PriceNumberUtils.toCount(mCmmdtyCount)));
        // If the digits are not found, the plain unstyled string is shown instead of a span with
        // an invalid range.
        if(index>-1){
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_FF6600)), index, index + String.valueOf(PriceNumberUtils.toCount(mCmmdtyCount)).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvTotalNum.setText(ssb);
        }else{
            holder.tvTotalNum.setText(count);
        }
        // The store name is written into cmmdtyTitle, which sits in the store info row and not in
        // the commodity's own title view.
        holder.cmmdtyTitle.setText(mStoreName);

    }

    /**
     * description:供应商名称
     *
     * @param holder
     * @param commodity
     */
    private void showSupplyName(MyViewHolder holder, Cart2MainCmmdtyHeadInfoResponse commodity) {
        if (PatchProxy.proxy(new Object[]{holder, commodity}, this, changeQuickRedirect, false, 86187, new Class[]{MyViewHolder.class, Cart2MainCmmdtyHeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }


        // The supplier line is hidden both when no header exists and when the supplier name is
        // empty.
        if (commodity == null || TextUtils.isEmpty(commodity.getSupplierName())) {
            holder.tvSupplyName.setVisibility(View.GONE);
        } else {
            holder.tvSupplyName.setVisibility(View.VISIBLE);
            String suffix="";
            // Only the exact string "1" from getIsFreeShipping adds the free-shipping note, which
            // says the seller covers shipping. Any other value, including null, ends the line with
            // ":".
            if ("1".equals(commodity.getIsFreeShipping())) {
                suffix="，卖家赠送运费";
            }else{
                suffix=":";
            }
            String name= String.format(mContext.getString(R.string.spc_cart2_supply_name), commodity.getSupplierName())+suffix;

            SpannableStringBuilder ssb = new SpannableStringBuilder(name);
            // The supplier name is located inside the formatted text so that only the name gets
            // the 101010 colour and bold style. The template wording and the suffix stay in the
            // view's default style.
            int index = name.indexOf(commodity.getSupplierName());
            if(index>-1){
                StyleSpan bss = new StyleSpan(Typeface.BOLD);
                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_spc_color_101010)), index, index + commodity.getSupplierName().length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The bold span uses INCLUSIVE_EXCLUSIVE while the colour span uses
                // EXCLUSIVE_INCLUSIVE. The two flags only differ for text inserted at the span
                // edges later; neither changes how the current text is rendered.
                ssb.setSpan(bss,index, index + commodity.getSupplierName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvSupplyName.setText(ssb);
            }else{
                holder.tvSupplyName.setText(name);
            }

        }

    }

    /**
     * description:满赠信息
     *
     * @param holder
     * @param commidty14
     */
    private void showPromotionDesc(MyViewHolder holder, Cart2CmmdtyHeadInfoResponse commidty14) {
        if (PatchProxy.proxy(new Object[]{holder, commidty14}, this, changeQuickRedirect, false, 86188, new Class[]{MyViewHolder.class, Cart2CmmdtyHeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the first message in the promotion list is shown. The view is hidden when the
        // header, the list, or that first entry is missing or empty.
        if (commidty14 == null || commidty14.getPromotionShowMsgList() == null || commidty14.getPromotionShowMsgList().size() <= 0 || TextUtils.isEmpty((CharSequence) commidty14.getPromotionShowMsgList().get(0))) {
            holder.tvPromotionMsg.setVisibility(View.GONE);
        } else {
            holder.tvPromotionMsg.setVisibility(View.VISIBLE);
            holder.tvPromotionMsg.setText((CharSequence) commidty14.getPromotionShowMsgList().get(0));
        }

    }

    /**
     * description:新人标签
     *
     * @param tvTag
     * @param newPersonTag
     */
    private void showNewPersonTag(TextView tvTag, String newPersonTag) {
        if (PatchProxy.proxy(new Object[]{tvTag, newPersonTag}, this, changeQuickRedirect, false, 86189, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }


        // An empty tag text hides the view and leaves the old text in place. That old text is
        // harmless while the view stays hidden.
        if (TextUtils.isEmpty(newPersonTag)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setText(newPersonTag);
            tvTag.setVisibility(View.VISIBLE);
        }
    }

    //优+享
    private void showExcellentVip(MyViewHolder holder, Cart2MainCmmdtyHeadInfoResponse commodity) {
        if (PatchProxy.proxy(new Object[]{holder, commodity}, this, changeQuickRedirect, false, 86190, new Class[]{MyViewHolder.class, Cart2MainCmmdtyHeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        if (commodity != null) {
            // The icon shows only when getHomeMemBuy equals "0". A null value or any other value
            // hides it.
            holder.ivExcellentEnjoy.setVisibility("0".equals(commodity.getHomeMemBuy()) ? View.VISIBLE : View.GONE);
        } else {
            holder.ivExcellentEnjoy.setVisibility(View.GONE);
        }
    }

    /**
     * This resets the row parts that take a null argument to an empty or hidden state. The store
     * row, buy-number tag and supplier line are not touched here.
     */
    private void showDefault(MyViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 86191, new Class[]{MyViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }


        showCmmdtyPic(holder, null);
        showCmmdtyDiscount(holder, null);
        showExcellentVip(holder, null);
        showCmmdtyTitle(holder, null);
        showCmmdtyDesc(holder, null);
        // Passing null as the header makes showCmmdtyPrice return before it reads the item
        // argument, so the null item is never dereferenced.
        showCmmdtyPrice(holder,null, null);
        showCmmdtyCount(holder, null);
        showFlowLayout(holder, null);
        showPromotionDesc(holder, null);
        showNewPersonTag(holder.tvNewPersonTag, null);

    }

    /**
     * 商品图片
     *
     * @param holder
     * @param commodity
     */
    private void showCmmdtyPic(MyViewHolder holder, Cart2MainCmmdtyHeadInfoResponse commodity) {
        if (PatchProxy.proxy(new Object[]{holder, commodity}, this, changeQuickRedirect, false, 86192, new Class[]{MyViewHolder.class, Cart2MainCmmdtyHeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }


        if (commodity != null) {
            // The corner radius is set again on every bind, before the image loads, so a recycled
            // RoundImageView keeps the 18px rounding.
            holder.ivGoodsPic.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_18px));
            // Meteor loads the picture from a URL resized to px_120 by px_120, the 180px
            // dimension. It is passed -1 as the third argument.
            Meteor.with(mContext).loadImage(PictureUrlUtils.getSizedUrl(commodity.getPicUrl(), px_120, px_120),
                    holder.ivGoodsPic, -1);
        } else {
            // With no header, the image view is filled with the F0F0F0 colour resource as a plain
            // placeholder.
            holder.ivGoodsPic.setImageResource(R.color.pub_color_F0F0F0);
        }


    }

    /**
     * 商品角标
     *
     * @param holder
     * @param commodity
     */
    private void showCmmdtyDiscount(MyViewHolder holder, Cart2MainCmmdtyHeadInfoResponse commodity) {
        if (PatchProxy.proxy(new Object[]{holder, commodity}, this, changeQuickRedirect, false, 86193, new Class[]{MyViewHolder.class, Cart2MainCmmdtyHeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }


        if (commodity != null) {
            String discount = commodity.getDiscountRate();
            // The discount text is set even when it is empty, and the visibility is then chosen
            // from that same string. A recycled holder therefore never shows an older discount.
            holder.tvActivityTag.setText(discount);
            holder.tvActivityTag.setVisibility(!TextUtils.isEmpty(discount) ? View.VISIBLE : View.GONE);
        } else {
            holder.tvActivityTag.setVisibility(View.GONE);
        }

    }

    private void showCmmdtyTitle(MyViewHolder holder, Cart2MainCmmdtyHeadInfoResponse commodity) {
        if (PatchProxy.proxy(new Object[]{holder, commodity}, this, changeQuickRedirect, false, 86194, new Class[]{MyViewHolder.class, Cart2MainCmmdtyHeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }


        if (commodity != null) {
            holder.tvGoodsName.setText(commodity.getCmmdtyName());
        } else {
            holder.tvGoodsName.setText("");
        }

    }

    private void showCmmdtyDesc(MyViewHolder holder, Cart2MainCmmdtyHeadInfoResponse cmmdty) {
        if (PatchProxy.proxy(new Object[]{holder, cmmdty}, this, changeQuickRedirect, false, 86195, new Class[]{MyViewHolder.class, Cart2MainCmmdtyHeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }


        // INVISIBLE is used rather than GONE, so the spec line keeps its space in the layout when
        // there is nothing to show.
        if (cmmdty == null || (TextUtils.isEmpty(cmmdty.getStandardSpc()) && TextUtils.isEmpty(cmmdty.getSubProductMsg()))) {
            holder.tvSpecifications.setVisibility(View.INVISIBLE);
        } else {
            holder.tvSpecifications.setVisibility(View.VISIBLE);
            // When both a standard spec and a sub-product message exist, the sub-product message
            // is shown and the spec is dropped.
            if (!TextUtils.isEmpty(cmmdty.getStandardSpc()) && !TextUtils.isEmpty(cmmdty.getSubProductMsg())) {
                //有规格 有子套餐
                holder.tvSpecifications.setText(cmmdty.getSubProductMsg());
            } else if (!TextUtils.isEmpty(cmmdty.getStandardSpc())) {
                //有规格 无子套餐
                holder.tvSpecifications.setText(cmmdty.getStandardSpc());
            } else {
                //无规格 有子套餐
                holder.tvSpecifications.setText(cmmdty.getSubProductMsg());
            }
        }


    }

    private void showCmmdtyPrice(MyViewHolder holder,Cart2CmmdtyInfoItemsResponse cmmdtyInfo,  Cart2MainCmmdtyHeadInfoResponse commodity) {
        if (PatchProxy.proxy(new Object[]{holder,cmmdtyInfo, commodity}, this, changeQuickRedirect, false, 86196, new Class[]{MyViewHolder.class, Cart2CmmdtyInfoItemsResponse.class, Cart2MainCmmdtyHeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }


        // A null header returns before anything is changed, so price views keep whatever the
        // holder showed before.
        if (commodity == null) {
            return;
        }
        String salePrice = StringUtils.formatPrice1(commodity.getSalesPrice());
        String listPrice = StringUtils.formatPrice1(commodity.getListPrice());
        // Cart2Utils.setPartPrice receives the formatted sale price together with a 36px and a
        // 26px text size. It is responsible for putting that price into tvSalesPrice.
        Cart2Utils.setPartPrice(salePrice, holder.tvSalesPrice, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px), mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_26px));
        holder.tvListPrice.setText(mContext.getString(R.string.spc_price_flag, listPrice));
        // Strike-through is set first as the default. The branches below then override it, and
        // because setFlags replaces the paint's whole flag set, setFlags(0) removes strike-through
        // completely.
        holder.tvListPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 划线价处理
        if (NormalConstant.LIST_FLAG[0].equals(commodity.getListFlag())) {
            holder.tvListPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.ivListPriceVip.setVisibility(View.GONE);
            holder.tvListPrice.setVisibility(View.VISIBLE);
        } else if (NormalConstant.LIST_FLAG[1].equals(commodity.getListFlag())) {
            holder.ivListPriceVip.setVisibility(View.VISIBLE);
            holder.tvListPrice.getPaint().setFlags(0);
            holder.tvListPrice.setVisibility(View.VISIBLE);
        } else if (NormalConstant.LIST_FLAG[3].equals(commodity.getListFlag())) {
            // 不显示划线价行，不显示vip
            holder.ivListPriceVip.setVisibility(View.GONE);
            holder.tvListPrice.setVisibility(View.GONE);
        } else {
            holder.ivListPriceVip.setVisibility(View.GONE);
            holder.tvListPrice.getPaint().setFlags(0);
            holder.tvListPrice.setVisibility(View.VISIBLE);

        }
        // 售价vip标志
        if (NormalConstant.VIP_FLAG[0].equals(commodity.getVipFlag())) {
            holder.ivSalePriceVip.setVisibility(View.VISIBLE);
            holder.tvSalesPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
            holder.tvPriceUnit.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
        } else {
            holder.ivSalePriceVip.setVisibility(View.GONE);
            holder.tvSalesPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
            holder.tvPriceUnit.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
        }
        // 划线价字体颜色
        if (holder.ivListPriceVip.getVisibility() == View.VISIBLE) {
            holder.tvListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
            holder.tvListPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        else {
            if (NormalConstant.LIST_FLAG[0].equals(commodity.getListFlag())) {
                holder.tvListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
                holder.tvListPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            else {
                holder.tvListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                holder.tvListPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }


        String activityName="";
        String activityMsg="";
        // Both activity strings start as "" and are only replaced when the item has a commodity
        // header. A missing header therefore hides both activity views.
        if(cmmdtyInfo.getSettleCartDisplayCommodityInfoHeader()!=null){
            activityName=cmmdtyInfo.getSettleCartDisplayCommodityInfoHeader().getActivityName();
        }
        holder.tvLimitTag.setVisibility(TextUtils.isEmpty(activityName)?View.GONE:View.VISIBLE);
        holder.tvLimitTag.setText(activityName);

        if(cmmdtyInfo.getSettleCartDisplayCommodityInfoHeader()!=null){
             activityMsg = cmmdtyInfo.getSettleCartDisplayCommodityInfoHeader().getActivityShowMsg();
        }
        holder.tvActivityMsg.setVisibility(TextUtils.isEmpty(activityMsg)?View.GONE:View.VISIBLE);

        holder.tvActivityMsg.setText(activityMsg);

        // The gap view between the activity name and the activity message shows only when both are
        // non-empty. If either one is missing, the remaining one sits without the spacer.
        boolean tem =TextUtils.isEmpty(activityName)||TextUtils.isEmpty(activityMsg);
        holder.viewGapGg.setVisibility(tem?View.GONE:View.VISIBLE);

    }

    private void showCmmdtyCount(MyViewHolder holder, Cart2MainCmmdtyHeadInfoResponse commodity) {
        if (PatchProxy.proxy(new Object[]{holder, commodity}, this, changeQuickRedirect, false, 86197, new Class[]{MyViewHolder.class, Cart2MainCmmdtyHeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }


        if (commodity != null) {
            // The quantity string is converted with PriceNumberUtils.toInt and shown after an "x".
            // For example, "3" becomes "x3".
            int count = PriceNumberUtils.toInt(commodity.getCmmdtyQty());
            holder.tvGoodsNum.setText(new StringBuffer().append("x").append(String.valueOf(count)));
        } else {
            // With no header the count reads "x0", so a recycled holder does not keep an older
            // quantity.
            holder.tvGoodsNum.setText(new StringBuffer().append("x").append("0"));
        }


    }


    private void showFlowLayout(MyViewHolder holder, Cart2CmmdtyInfoItemsResponse cartDisplayItemsResponse) {

        if (PatchProxy.proxy(new Object[]{holder, cartDisplayItemsResponse}, this, changeQuickRedirect, false, 86198, new Class[]{MyViewHolder.class, Cart2CmmdtyInfoItemsResponse.class}, Void.TYPE).isSupported) {
            return;
        }


        // A null item or an empty label list hides the whole tag flow.
        if (cartDisplayItemsResponse == null) {
            holder.tagFlowLayout.setVisibility(View.GONE);
            return;
        }

        List<Cart2LabelInfos> tagList = cartDisplayItemsResponse.getLabelInfos();

        if (tagList == null || tagList.isEmpty()) {
            holder.tagFlowLayout.setVisibility(View.GONE);
            return;
        }
        holder.tagFlowLayout.setVisibility(View.VISIBLE);
        // Once a holder's TagFlowLayout has an adapter, later binds only set its visibility and
        // return here. The tags first given to that holder stay in place and are not replaced by
        // this item's labels.
        if (holder.tagFlowLayout.getAdapter() != null) {
            return;
        }
        // A new Cart2CmmdtysTagAdapter is built only for a holder whose flow layout has no adapter
        // yet. The first non-empty label list bound to that holder is what it receives.
        Cart2CmmdtysTagAdapter cart2CmmdtysTagAdapter = new Cart2CmmdtysTagAdapter(tagList);
        holder.tagFlowLayout.setAdapter(cart2CmmdtysTagAdapter);

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86199, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }


        // The list is created in the constructor, so this normally returns its size, which is 0
        // until setData receives a non-empty list.
        return (mCmmdtyInfos != null ? mCmmdtyInfos.size() : 0);
    }

    /**
     * Holds the row's views, looked up once in the constructor, so that each bind only sets text
     * and visibility without searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        // 商品图片
        RoundImageView ivGoodsPic;
        // 商品名称带文字说明
        TextView tvGoodsName;
        // 商品规格
        TextView tvSpecifications;

        /**
         * This is the price symbol view beside the sale price. showCmmdtyPrice gives it the same
         * colour as tvSalesPrice.
         */
        TextView tvPriceUnit;
        // 商品售价
        TextView tvSalesPrice;
        // 售价vip
        ImageView ivSalePriceVip;
        // 商品划线价
        TextView tvListPrice;
        // 划线价vip
        ImageView ivListPriceVip;
        // 活动名称
        TextView tvLimitTag;
        // 活动信息
        TextView tvActivityMsg;
        // 满赠信息
        TextView tvPromotionMsg;
        //商品数量
        TextView tvGoodsNum;

        /**
         * This is the discount tag on the picture. showCmmdtyDiscount sets it from
         * getDiscountRate.
         */
        TextView tvActivityTag;
        //Tag列表
        TagFlowLayout tagFlowLayout;
        //优享购
        ImageView ivExcellentEnjoy;
        //新人标签
        TextView tvNewPersonTag;

        //供应商
        TextView tvSupplyName;
        //共计多少商品
        TextView tvTotalNum;

        /**
         * This is the store-name title in the store info row. Only showStoreInf writes it, for
         * position 0.
         */
        TextView cmmdtyTitle;

        /**
         * This is the row showing the store name and total count. onBindViewHolder makes it
         * visible only at position 0.
         */
        LinearLayout llStoreInfo;

        TextView tvBuyNum;//起购 多购角标

        View viewGapGg;//活动名称与活动信息之间的间距

        MyViewHolder(View itemView) {
            super(itemView);
            ivGoodsPic = (RoundImageView) itemView.findViewById(R.id.iv_spc_product_img);// 商品图片
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_spc_product_name);// 商品名称带文字说明
            tvSpecifications = (TextView) itemView.findViewById(R.id.tv_spc_invalid_product_specifications);//商品规格

            tvPriceUnit = (TextView) itemView.findViewById(R.id.tv_price_unit);//价格标志
            tvSalesPrice = (TextView) itemView.findViewById(R.id.tv_spc_product_sales_price);// 商品促销价格
            ivSalePriceVip = (ImageView) itemView.findViewById(R.id.iv_sale_price_vip);// 售价vip logo
            ivListPriceVip = (ImageView) itemView.findViewById(R.id.iv_list_price_vip);// 划线价vip logo
            tvListPrice = (TextView) itemView.findViewById(R.id.tv_spc_product_list_price);// 商品划线价

            // This view shows the activity name from the commodity header, not a limit number.
            tvLimitTag = (TextView) itemView.findViewById(R.id.tv_spc_psla_product_limit_num);


            // This is the spacer between the activity name and the activity message.
            // showCmmdtyPrice shows it only when both texts are present.
            viewGapGg = itemView.findViewById(R.id.view_gap_bg);
            tvActivityMsg = (TextView) itemView.findViewById(R.id.tv_activity_msg);//活动信息
            tvPromotionMsg = (TextView) itemView.findViewById(R.id.tv_promotion_msg);// 满赠信息
            tvNewPersonTag = (TextView) itemView.findViewById(R.id.tv_spc_cart2_new_person_tag);//新人标识
            tvGoodsNum = (TextView) itemView.findViewById(R.id.tv_gooods_num);//商品数量
            tvActivityTag = (TextView) itemView.findViewById(R.id.tv_activity_tag); //角标活动折扣标签
            tagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.tagFlowLayout);// 标签
            ivExcellentEnjoy = (ImageView) itemView.findViewById(R.id.iv_excellent_enjoy);//优享购
            tvSupplyName = (TextView) itemView.findViewById(R.id.tv_supply_name);//供应商名称
            tvTotalNum = (TextView) itemView.findViewById(R.id.tv_total_num);// 共计X商品
            cmmdtyTitle = (TextView) itemView.findViewById(R.id.tv_cmmdty_title);// 标题
            llStoreInfo = (LinearLayout) itemView.findViewById(R.id.ll_store_info);//店铺信息行
            tvBuyNum= (TextView) itemView.findViewById(R.id.tv_buy_num);//起购多购

        }
    }

}
