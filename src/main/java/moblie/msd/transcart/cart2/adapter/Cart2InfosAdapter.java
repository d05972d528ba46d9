/*
 * Builds the order page list with one row per merchant entry; each entry's getTypeHolder value
 * chooses an address header, a shop section or a fee footer. setData copies the merchant entries
 * out of the query response and also keeps the response itself. Every holder receives that whole
 * response on bind, together with the context, activity and presenter. The source string given at
 * construction only decides which top layout the address row inflates.
 */
package moblie.msd.transcart.cart2.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.adapter.viewholder.Cart2AdressHolder;
import moblie.msd.transcart.cart2.adapter.viewholder.Cart2FeeHolder;
import moblie.msd.transcart.cart2.adapter.viewholder.Cart2ShopHolder;
import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.presenter.Cart2OrderCommitPresenter;

// 购物车2订单提交页的列表适配器
public class Cart2InfosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three values are compared with getTypeHolder() from each merchant entry; any value
     * other than 0 or 1 ends up as a fee holder.
     */
    private final static int CART2_ADRESS_HOLDER = 0;
    private final static int CART2_SHOP_HOLDER = 1;
    private final static int CART2_FEE_HOLDER = 2;
    /**
     * The adapter's own copy of the merchant entries is never null, so getItemCount and
     * getItemViewType need no null check.
     */
    private List<Cart2ShopInfosResponse> mMerchantInfos = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private Cart2QueryDataResponse mCart2QueryDataResponse;

    private Activity mActivity;
    private Cart2OrderCommitPresenter mPresenter;
    private String mSource;

    public Cart2InfosAdapter(Context context, Activity activity, Cart2OrderCommitPresenter presenter, String source) {
        super();
        mContext = context;
        mPresenter = presenter;
        mActivity = activity;
        mSource = source;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null response is stored and returns without notifying, so old rows stay on screen while
     * later binds receive null. A null or empty merchant list keeps the previous rows but still
     * swaps the response and notifies, so those rows are rebound against the new response.
     */
    public void setData(Cart2QueryDataResponse cart2QueryDataResponse) {
        if (PatchProxy.proxy(new Object[]{cart2QueryDataResponse}, this, changeQuickRedirect, false, 86275, new Class[]{Cart2QueryDataResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        mCart2QueryDataResponse = cart2QueryDataResponse;
        if (mCart2QueryDataResponse == null) {
            return;
        }
        List<Cart2ShopInfosResponse> list = mCart2QueryDataResponse.getMerchantInfos();
        if (list != null && list.size() > 0) {
            mMerchantInfos.clear();
            mMerchantInfos.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 返回holder类型
     */
    @Override
    public int getItemViewType(int viewPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewPosition)}, this, changeQuickRedirect, false, 86276, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // RecyclerView only asks for positions below getItemCount, so the get stays in range while
        // the copied list is unchanged.
        return mMerchantInfos.get(viewPosition).getTypeHolder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 86277, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (viewType == CART2_ADRESS_HOLDER) {
            View viewContent;
            // When the source equals the third entry of CART2_CMMDTY_SOURCE_SIGN, the presales top
            // layout is used; any other source gets the normal top layout, and both are bound by
            // the same holder class.
            if (NormalConstant.CART2_CMMDTY_SOURCE_SIGN[2].equals(mSource)) {
                viewContent = mInflater.inflate(R.layout.item_spc_cart2_top_presales_layout, parent, false);
            } else {
                viewContent = mInflater.inflate(R.layout.item_spc_cart2_top_layout, parent, false);
            }
            return new Cart2AdressHolder(viewContent);
        } else if (CART2_SHOP_HOLDER == viewType) {
            View viewContent = mInflater.inflate(R.layout.item_spc_cart2_center_layout, parent, false);
            return new Cart2ShopHolder(viewContent);
        } else {
            View viewContent = mInflater.inflate(R.layout.item_spc_cart2_bottom_layout, parent, false);
            return new Cart2FeeHolder(viewContent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 86278, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on the holder's class rather than the view type; the address holder gets no
        // position, while shop and fee holders also receive the adapter position.
        if (viewHolder instanceof Cart2AdressHolder) {
            ((Cart2AdressHolder) viewHolder).updateHolder(mCart2QueryDataResponse, mContext, mActivity, mPresenter);

        } else if (viewHolder instanceof Cart2ShopHolder) {
            ((Cart2ShopHolder) viewHolder).updateHolder(mCart2QueryDataResponse, mContext, mActivity, mPresenter, position);

        } else if (viewHolder instanceof Cart2FeeHolder) {
            ((Cart2FeeHolder) viewHolder).updateHolder(mCart2QueryDataResponse, mContext, mActivity, mPresenter, position);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86279, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mMerchantInfos.size();
    }

}
