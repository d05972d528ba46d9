/*
 * Fills a RecyclerView with small tiles for the commodities tied to a coupon, each showing a
 * picture, a quantity, a price and a tick icon. setData copies the caller's list into the
 * adapter's own list, creates the inflater and refreshes the view. Null or empty input is ignored,
 * so the earlier tiles stay on screen. The item count is zero until a non-empty setData, so
 * onCreateViewHolder is not reached before mInflater exists.
 */
package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.model.bean.response.UseCouponCommodityList;
import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart2.widget.RoundImageView;

/**
 * Cart1 券商品照片Adapter
 */
public class Cart1CouponPicAdapter extends RecyclerView.Adapter<Cart1CouponPicAdapter.CouponViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Adapter-owned list; changes the caller later makes to its own list are not seen until
     * setData is called again.
     */
    private List<UseCouponCommodityList> mUseCouponCommodityList = new ArrayList<>();

    public Cart1CouponPicAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<UseCouponCommodityList> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 84160, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty data leaves the current tiles as they are; this method cannot clear the
        // list.
        if (data != null && !data.isEmpty()) {
            // onCreateViewHolder depends on this inflater, which is set only once data arrives.
            mInflater = LayoutInflater.from(mContext);
            mUseCouponCommodityList.clear();
            mUseCouponCommodityList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 84161, new Class[]{ViewGroup.class, Integer.TYPE}, CouponViewHolder.class);
        if (proxy.isSupported) {
            return (CouponViewHolder) proxy.result;
        }
        // With a null root, the layout_width and layout_height on the item's root view are
        // dropped, and the layout manager supplies default layout params instead.
        View view = mInflater.inflate(R.layout.item_spc_cart1_coupon_cmmdty, null);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 84162, new Class[]{CouponViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }


        UseCouponCommodityList commodityList = mUseCouponCommodityList.get(position);
        // The side length comes from a dimension resource in pixels, truncated to int; for
        // example, 100.6 becomes 100. It is used for both width and height, so a square image is
        // requested, and F0F0F0 shows until the image loads.
        int cmmdtyWidth = (int) mContext.getResources().getDimension(R.dimen.public_space_100px);
        Meteor.with(mContext).loadImage(PictureUrlUtils.getSizedUrl(commodityList.getPicUrl(), cmmdtyWidth, cmmdtyWidth), holder.ivCmmdtyPic,
                mContext.getResources().getColor(R.color.pub_color_F0F0F0));

        // The quantity string goes through an int parse and back to text before it is placed in
        // the quantity template.
        holder.tvCmmdtyQty.setText(mContext.getString(R.string.spc_quatity, String.valueOf(StringUtils.parseIntByString(commodityList.getProductQty()))));
        holder.tvCmmdtyPrice.setText(mContext.getString(R.string.spc_price_flag, StringUtils.formatPrice1(commodityList.getPrice())));
        // Both branches set visibility because holders are recycled; otherwise a reused tile would
        // keep the tick from an earlier item.
        if (commodityList.isCheck()) {
            holder.cbChoiceProduct.setVisibility(View.VISIBLE);
        } else {
            holder.cbChoiceProduct.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84163, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : mUseCouponCommodityList.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ivCmmdtyPic;
        TextView tvCmmdtyQty;
        TextView tvCmmdtyPrice;
        ImageView cbChoiceProduct;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ivCmmdtyPic = itemView.findViewById(R.id.iv_cmmdty_pic);
            // Fixed corner radius, applied once per holder rather than on every bind.
            ivCmmdtyPic.setRoundRadius(18.0f);
            tvCmmdtyQty = itemView.findViewById(R.id.tv_cmmdty_qty);
            tvCmmdtyPrice = itemView.findViewById(R.id.tv_cmmdty_price);
            cbChoiceProduct = itemView.findViewById(R.id.cb_choice_product);
        }
    }
}
