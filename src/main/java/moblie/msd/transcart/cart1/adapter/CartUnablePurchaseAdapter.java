/*
 * Lists cart items that cannot be bought, one row per ActionInfo.PopData, each with its name,
 * image, quantity and error message. setData swaps the list reference and redraws every row.
 * onBindViewHolder fills a row and toggles a top line and a highlight background view. Each method
 * except the constructor first asks PatchProxy and returns its result when the call is reported as
 * supported.
 */
package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import moblie.msd.transcart.cart1.model.ActionInfo;

/**
 * 类说明： 不可购
 */

public class CartUnablePurchaseAdapter extends RecyclerView.Adapter<CartUnablePurchaseAdapter.UnablePurchaseHolder> {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class, each with its own numeric
     * id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    private LayoutInflater mInflater;
    private List<ActionInfo.PopData> mCmmdtyInfos = new ArrayList<>();

    private int px_120;

    /**
     * The list is kept by reference. A null list shows no rows. px_120, truncated to int, is
     * passed to PictureUrlUtils.getSizedUrl as both dimensions of the product image.
     */
    public CartUnablePurchaseAdapter(Context mContext, List<ActionInfo.PopData> productList) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mCmmdtyInfos = productList;
        px_120 = (int) mContext.getResources().getDimension(R.dimen.public_space_120px);
    }

    /**
     * Replaces the list reference without copying it and redraws all rows through
     * notifyDataSetChanged. Null gives zero rows.
     */
    public void setData(List<ActionInfo.PopData> productList) {
        if (PatchProxy.proxy(new Object[]{productList}, this, changeQuickRedirect, false, 84185, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mCmmdtyInfos = productList;
        notifyDataSetChanged();
    }

    @Override
    public UnablePurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 84186, new Class[]{ViewGroup.class, Integer.TYPE}, UnablePurchaseHolder.class);
        if (result.isSupported) {
            return (UnablePurchaseHolder) result.result;
        }
        // Every row uses the same layout, so viewType is ignored.
        return new UnablePurchaseHolder(mInflater.inflate(R.layout.item_spc_cart1_unable_purchase, parent, false));
    }

    @Override
    public void onBindViewHolder(UnablePurchaseHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 84187, new Class[]{UnablePurchaseHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null list or a null entry returns before any view in the holder is changed.
        if (mCmmdtyInfos == null) {
            return;
        }
        ActionInfo.PopData product = mCmmdtyInfos.get(position);
        if (product == null) {
            return;
        }


        // mViewTop is hidden on row 0 and shown on every later row.
        if (position == 0) {
            holder.mViewTop.setVisibility(View.GONE);
        } else {
            holder.mViewTop.setVisibility(View.VISIBLE);
        }
        // The highlight view is shown only when isHighlightShow is exactly "1". Any other value,
        // including null, hides it. Both branches set visibility, so recycled rows are reset.
        if (!TextUtils.isEmpty(product.getIsHighlightShow()) && "1".equals(product.getIsHighlightShow())) {
            holder.mViewBack.setVisibility(View.VISIBLE);
        } else {
            holder.mViewBack.setVisibility(View.GONE);
        }

        // An empty or null name writes "" so a recycled row does not keep the previous title.
        if (!TextUtils.isEmpty(product.getCmmdtyName())) {
            holder.mTvTitle.setText(product.getCmmdtyName());
        } else {
            holder.mTvTitle.setText("");
        }
        String img = product.getCmmdtyImge();
        Meteor.with(mContext).loadImage(PictureUrlUtils.getSizedUrl(img, px_120, px_120),
                holder.mIvProductImage, R.color.pub_color_F0F0F0);

        // The quantity is shown as "x" plus PriceNumberUtils.toInt(num), and an empty value shows "x0". If PriceNumberUtils.toInt
        // throws, the quantity text is cleared.
        String num = product.getCmmdtyQty();
        try {
            if (!TextUtils.isEmpty(num)) {
                holder.mTvNum.setText("x" + PriceNumberUtils.toInt(num));
            } else {
                holder.mTvNum.setText("x0");
            }
        } catch (Exception e) {
            holder.mTvNum.setText("");
        }

        // The error message is written as is. When it is empty or null the text is cleared, for
        // the same reuse reason.
        String desc = product.getErrorMessage();
        if (!TextUtils.isEmpty(desc)) {
            holder.mTvDescript.setText(desc);
        } else {
            holder.mTvDescript.setText("");
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84188, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as zero rows.
        return mCmmdtyInfos != null ? mCmmdtyInfos.size() : 0;
    }

    class UnablePurchaseHolder extends RecyclerView.ViewHolder {

        /**
         * mViewTop and mViewBack stay plain Views because only their visibility is changed.
         */
        View mViewTop;
        ImageView mIvProductImage;
        TextView mTvDescript;
        TextView mTvTitle;
        TextView mTvNum;
        View mViewBack;

        public UnablePurchaseHolder(View itemView) {
            super(itemView);
            mViewTop = itemView.findViewById(R.id.v_top_line);
            mIvProductImage = (ImageView) itemView.findViewById(R.id.product_image);
            mTvDescript = (TextView) itemView.findViewById(R.id.product_desc);
            mTvTitle = (TextView) itemView.findViewById(R.id.product_title);
            mTvNum = (TextView) itemView.findViewById(R.id.product_num);
            mViewBack = itemView.findViewById(R.id.view_background);
        }
    }

}
