/*
 * Lists the merchant entries of an order query response, one row each, with an entry's
 * getTypeHolder value picking an address header, a shop section or a fee footer. It matches
 * Cart2InfosAdapter except that the address row always uses the top pick layout with
 * Cart2AdressPickHolder, and no source string is taken. Every bind passes the stored response,
 * context, activity and presenter to the holder, so setData has to run before rows are bound.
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

import moblie.msd.transcart.cart2.adapter.viewholder.Cart2AdressPickHolder;
import moblie.msd.transcart.cart2.adapter.viewholder.Cart2FeeHolder;
import moblie.msd.transcart.cart2.adapter.viewholder.Cart2ShopHolder;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.presenter.Cart2OrderCommitPresenter;

public class Cart2InfosPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with getTypeHolder() of each entry: 0 gives the address row, 1 a shop row and any
     * other value a fee row.
     */
    private final static int CART2_ADRESS_HOLDER = 0;
    private final static int CART2_SHOP_HOLDER = 1;
    private final static int CART2_FEE_HOLDER = 2;
    /**
     * The adapter keeps its own copy of the entries, so the row count only changes through
     * setData.
     */
    private List<Cart2ShopInfosResponse> mMerchantInfos = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private Cart2QueryDataResponse mCart2QueryDataResponse;

    private Activity mActivity;
    private Cart2OrderCommitPresenter mPresenter;

    public Cart2InfosPickAdapter(Context context, Activity activity, Cart2OrderCommitPresenter presenter) {
        super();
        mContext = context;
        mPresenter = presenter;
        mActivity = activity;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null response returns before notifying, leaving old rows on screen; a null or empty
     * merchant list keeps the old rows but still stores the new response and refreshes.
     */
    public void setData(Cart2QueryDataResponse cart2QueryDataResponse) {
        if (PatchProxy.proxy(new Object[]{cart2QueryDataResponse}, this, changeQuickRedirect, false, 86280, new Class[]{Cart2QueryDataResponse.class}, Void.TYPE).isSupported) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewPosition)}, this, changeQuickRedirect, false, 86281, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The position comes from RecyclerView and stays below getItemCount, so the get stays in
        // range while the list is unchanged.
        return mMerchantInfos.get(viewPosition).getTypeHolder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 86282, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Example: entries with type holders 0, 1, 1, 2 give an address row, two shop rows and a
        // fee row, and only the address row differs from Cart2InfosAdapter.
        if (viewType == CART2_ADRESS_HOLDER) {
            View viewContent;
            viewContent = mInflater.inflate(R.layout.item_spc_cart2_top_pick_layout, parent, false);

            return new Cart2AdressPickHolder(viewContent);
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
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 86283, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the address pick holder is bound without a position; the other two also receive the
        // adapter position.
        if (viewHolder instanceof Cart2AdressPickHolder) {
            ((Cart2AdressPickHolder) viewHolder).updateHolder(mCart2QueryDataResponse, mContext, mActivity, mPresenter);

        } else if (viewHolder instanceof Cart2ShopHolder) {
            ((Cart2ShopHolder) viewHolder).updateHolder(mCart2QueryDataResponse, mContext, mActivity, mPresenter, position);

        } else if (viewHolder instanceof Cart2FeeHolder) {
            ((Cart2FeeHolder) viewHolder).updateHolder(mCart2QueryDataResponse, mContext, mActivity, mPresenter, position);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86284, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mMerchantInfos.size();
    }

}
