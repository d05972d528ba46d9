/*
 * RecyclerView adapter that shows the goods a coupon applies to, each cell with a rounded picture,
 * a quantity and a price. setData copies a non-empty list, creates the inflater and refreshes.
 * onCreateViewHolder needs that inflater, so setData must first have run with a non-empty list;
 * before that getItemCount is 0 and RecyclerView creates no holders. onBindViewHolder then fills
 * each cell from its list entry.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 描述：优惠券商品图片适配器
 */
public class Cart2CouponPicAdapter extends RecyclerView.Adapter<Cart2CouponPicAdapter.CouponViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Null until setData receives a non-empty list; it is not created in the constructor.
     */
    private LayoutInflater mInflater;
    private List<UseCouponCommodityList> mUseCouponCommodityList = new ArrayList<>();

    public Cart2CouponPicAdapter(Context context){
        mContext = context;
    }

    public void setData(List<UseCouponCommodityList> useCouponCommodityLists) {
        if (PatchProxy.proxy(new Object[]{useCouponCommodityLists}, this, changeQuickRedirect, false, 86216, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Null or empty input returns early, keeping the previous rows and, on a first call,
            // leaving the inflater unset.
            if (useCouponCommodityLists == null || useCouponCommodityLists.isEmpty()) {
                return;
            }
            mInflater = LayoutInflater.from(mContext);
            mUseCouponCommodityList.clear();

            mUseCouponCommodityList.addAll(useCouponCommodityLists);
            notifyDataSetChanged();
        }
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 86217, new Class[]{ViewGroup.class, Integer.TYPE}, CouponViewHolder.class);
        if (result.isSupported) {
            return  (CouponViewHolder) result.result;
        } else {
            // Inflated with a null parent, so the item is not attached and no parent layout params
            // are generated.
            View view = mInflater.inflate(R.layout.item_spc_cart2_coupon_cmmdty_new, null);
            return new CouponViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 86218, new Class[]{CouponViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // Entries must be non-null: getPicUrl is called with no check.
            UseCouponCommodityList useCouponCommodityList = mUseCouponCommodityList.get(position);
            // The 100px dimension is truncated to int pixels and used for both sides of the
            // requested picture.
            int picWidth = (int) mContext.getResources().getDimension(R.dimen.public_space_100px);

            Meteor.with(mContext).loadImage(PictureUrlUtils.getSizedUrl(useCouponCommodityList.getPicUrl(), picWidth, picWidth), holder.ivCmmdtyPic,
                    mContext.getResources().getColor(R.color.pub_color_F0F0F0));
            // The quantity string is parsed to an int, then turned back to text for the
            // spc_quatity string resource.
            String quantity = String.valueOf(StringUtils.parseIntByString(useCouponCommodityList.getProductQty()));
            holder.tvCmmdtyQty.setText(mContext.getString(R.string.spc_quatity, quantity));
            // The price goes through StringUtils.formatPrice1 before being placed in the
            // spc_price_flag resource.
            holder.tvCmmdtyPrice.setText(mContext.getString(R.string.spc_price_flag,
                    StringUtils.formatPrice1(useCouponCommodityList.getPrice())));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86219, new Class[0], Integer.TYPE);
        // Row count is the copied list's size; it is 0 until setData receives a non-empty list.
        return  result.isSupported ? (Integer) result.result : mUseCouponCommodityList.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        RoundImageView ivCmmdtyPic;
        TextView tvCmmdtyQty;
        TextView tvCmmdtyPrice;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ivCmmdtyPic = (RoundImageView) itemView.findViewById(R.id.iv_cmmdty_pic);
            // A fixed radius, set once per holder rather than on each bind.
            ivCmmdtyPic.setRoundRadius(18.0f);
            tvCmmdtyQty = (TextView) itemView.findViewById(R.id.tv_cmmdty_qty);
            tvCmmdtyPrice = (TextView) itemView.findViewById(R.id.tv_cmmdty_price);
        }
    }
}
