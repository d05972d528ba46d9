/*
 * Renders a list of goods that cannot be bought, each row showing an image, a title, a quantity
 * and a reason. It is one section of a DelegateAdapter page, laid out by the LinearLayoutHelper
 * built in the constructor. setData only stores the list reference, binds read from it, and a null
 * list gives zero rows. A missing title or reason falls back to "--" and a missing quantity to
 * "x0".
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
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart2.model.bean.response.Cart2DeliverySaveDisableCmmdty;

public class Cart2UnablePurchaseAdapter extends DelegateAdapter.Adapter<Cart2UnablePurchaseAdapter.ViewHolder> {
    /**
     * Static hook read by every PatchProxy call below; a supported call skips the body and returns
     * the proxy's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Cart2DeliverySaveDisableCmmdty> mData;
    /**
     * Taken from the application when the adapter is created, so no Context has to be passed in;
     * views are inflated with the application context.
     */
    private Context mContext = SuningApplication.getInstance().getApplicationContext();
    private LayoutHelper mHelper;
    private int px_120;

    public Cart2UnablePurchaseAdapter() {
        // Both sizes are read once here; casting getDimension to int drops any fraction.
        int px_1 = (int) mContext.getResources().getDimension(R.dimen.public_space_1px);
        // The same helper instance is returned by every onCreateLayoutHelper call.
        mHelper = new LinearLayoutHelper(px_1);
        // Edge length in pixels of the square image requested for every row.
        px_120 = (int) mContext.getResources().getDimension(R.dimen.public_space_120px);
    }

    public void setData(List<Cart2DeliverySaveDisableCmmdty> data) {
        // Keeps the caller's list reference without notifying, so the caller must refresh the
        // adapter for new data to show.
        this.mData = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 86347, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported)
            return (ViewHolder) result.result;
        View localLayoutView = LayoutInflater.from(mContext).inflate(R.layout.item_spc_cart_2_unable_purchase, parent, false);
        return new ViewHolder(localLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 86348, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported)
            return;
        // When the list is null or has shrunk below this position, the method returns and the row
        // keeps its old content.
        if (mData != null && position < mData.size()) {
            Cart2DeliverySaveDisableCmmdty commodity = mData.get(position);
            // A null entry also returns early, so a recycled holder keeps what it showed before.
            if (commodity == null) {
                return;
            }
            String productCode = commodity.getCmmdtyImge();
            // The value from getCmmdtyImge is turned into a URL sized px_120 by px_120 before
            // loading into the row's image view.
            Meteor.with(mContext).loadImage(PictureUrlUtils.getSizedUrl(productCode, px_120, px_120), holder.productImage, -1);
            String productTitle = commodity.getCmmdtyName();
            if (!TextUtils.isEmpty(productTitle)) {
                holder.productTitle.setText(productTitle);
            } else {
                holder.productTitle.setText("--");
            }
            String productNum = commodity.getCmmdtyQty();
            if (!TextUtils.isEmpty(productNum)) {
                // Example: a quantity of "3" shows "x3". The text goes through
                // PriceNumberUtils.toInt before "x" is prefixed.
                holder.productCount.setText("x" + PriceNumberUtils.toInt(productNum));
            } else {
                holder.productCount.setText("x0");
            }
            String productDesc = commodity.getReason();
            if (!TextUtils.isEmpty(productDesc)) {
                holder.productDesc.setText(productDesc);
            } else {
                holder.productDesc.setText("--");
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86349, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (int) result.result;
        // Null data counts as zero rows.
        return mData != null ? mData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
            productDesc = itemView.findViewById(R.id.product_desc);
            productTitle = itemView.findViewById(R.id.product_title);
            productCount = itemView.findViewById(R.id.product_num);
        }

        ImageView productImage;
        // 无法购买原因
        TextView productDesc;
        //商品标题
        TextView productTitle;
        //商品数量
        TextView productCount;

    }


}
