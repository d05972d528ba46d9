/*
 * RecyclerView adapter for order-submission error rows. Each row shows a product's image, name,
 * quantity and error message, with a top divider on every row but the first and a highlight
 * background when flagged. setData replaces the rows only for non-empty input, but it always
 * notifies. Every bind step sets each view on both branches so recycled holders don't keep old
 * content.
 */
package moblie.msd.transcart.cart2.adapter;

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

import moblie.msd.transcart.cart2.model.bean.response.Cart2CommitOrderErrorResponse;

/**
 * 描述：结算页 提示信息适配器
 */
public class Cart2CommitOrderErrorAdapter extends RecyclerView.Adapter<Cart2CommitOrderErrorAdapter.PurchaseHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Cart2CommitOrderErrorResponse> mCmmdtyInfos = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Image size in pixels, read once in the constructor and reused for every bind.
     */
    private int px_120;

    public Cart2CommitOrderErrorAdapter(Context context){
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        px_120 = (int) mContext.getResources().getDimension(R.dimen.public_space_120px);
    }

    /**
     * Unlike the picture adapters, notifyDataSetChanged runs even for null or empty input; the old
     * rows stay and are redrawn.
     */
    public void setData(List<Cart2CommitOrderErrorResponse> cmmdtyInfoItems) {
        if (PatchProxy.proxy(new Object[]{cmmdtyInfoItems}, this, changeQuickRedirect, false, 86207, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (cmmdtyInfoItems != null && cmmdtyInfoItems.size() > 0) {
                mCmmdtyInfos.clear();
                mCmmdtyInfos.addAll(cmmdtyInfoItems);
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public PurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 86208, new Class[]{ViewGroup.class, Integer.TYPE}, PurchaseHolder.class);
        if (result.isSupported) {
            return  (PurchaseHolder) result.result;
        } else {
            View view = mInflater.inflate(R.layout.item_spc_cart1_unable_purchase, parent, false);
            return new PurchaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(PurchaseHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 86209, new Class[]{PurchaseHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (mCmmdtyInfos == null) {
                return;
            }

            Cart2CommitOrderErrorResponse cmmdtyBean = mCmmdtyInfos.get(position);

            if (cmmdtyBean == null) {
                return;
            }
            // The divider above a row is hidden only on the first row, so lines appear only
            // between rows.
            if (position == 0) {
                holder.mViewTop.setVisibility(View.GONE);
            } else {
                holder.mViewTop.setVisibility(View.VISIBLE);
            }

            // The highlight background shows only when the flag is exactly "1"; any other value,
            // empty or null, hides it.
            if (!TextUtils.isEmpty(cmmdtyBean.getIsHighlightShow()) && "1".equals(cmmdtyBean.getIsHighlightShow())){
                holder.mViewBack.setVisibility(View.VISIBLE);
            } else {
                holder.mViewBack.setVisibility(View.GONE);
            }

            String cmmdtyName = cmmdtyBean.getCmmdtyName();
            // An empty name sets "" explicitly so a recycled holder doesn't keep the previous
            // row's title.
            if (!TextUtils.isEmpty(cmmdtyName)) {
                holder.mTvTitle.setText(cmmdtyName);
            } else {
                holder.mTvTitle.setText("");
            }

            String cmmdtyImge = cmmdtyBean.getCmmdtyImge();

            // Requests a px_120 by px_120 square image URL.
            Meteor.with(mContext).loadImage(PictureUrlUtils.getSizedUrl(cmmdtyImge, px_120, px_120), holder.mIvProductImage, R.color.pub_color_F0F0F0);

            String cmmdtyQty = cmmdtyBean.getCmmdtyQty();
            // A missing quantity shows "x0". If formatting throws, the quantity text is cleared.
            try {
                if (!TextUtils.isEmpty(cmmdtyQty)) {
                    holder.mTvNum.setText("x" + PriceNumberUtils.toInt(cmmdtyQty));
                } else {
                    holder.mTvNum.setText("x0");
                }
            } catch (Exception e) {
                holder.mTvNum.setText("");
            }

            String errorMessage = cmmdtyBean.getErrorMessage();
            // Same clearing as the title: an empty message blanks the text.
            if (!TextUtils.isEmpty(errorMessage)) {
                holder.mTvDescript.setText(errorMessage);
            } else {
                holder.mTvDescript.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86210, new Class[0], Integer.TYPE);
        // Count falls back to 0 when the list is null.
        return  result.isSupported ? (Integer) result.result : mCmmdtyInfos == null ? 0 : mCmmdtyInfos.size();
    }


    /**
     * Views looked up once per row inflated from item_spc_cart1_unable_purchase.
     */
    public class PurchaseHolder extends RecyclerView.ViewHolder {

        View mViewTop, mViewBack;
        ImageView mIvProductImage;
        TextView mTvTitle;
        TextView mTvDescript;
        TextView mTvNum;

        public PurchaseHolder(View itemView) {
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
