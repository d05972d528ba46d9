/*
 * Lists the new-customer offer items from add-to-cart popup beans as a single-selection list.
 * setData copies the beans and records the first one ticked "1" as defaultBean. Tapping a row sets
 * every bean's isTicked to "0", sets the tapped one to "1" and redraws the list. defaultBean is
 * fixed at setData time, so getDefaultBean returns the selection from when the data was loaded,
 * and findSelectData returns the current one. As in the other adapter, mInflater exists only after
 * a non-empty setData, and until then the item count is zero.
 */
package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.AddShopcartBean;

/**
 * @Description: Cart新人专享Adapter
 */
public class CartNewPersonAdapter extends RecyclerView.Adapter<CartNewPersonAdapter.CartNewPersonViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * addAll copies references only, so the beans are shared with the caller, and ticking a row
     * changes the caller's beans too.
     */
    private List<AddShopcartBean.ErrorPopListBean> mDataSource = new ArrayList<>();
    /**
     * Null when no bean was ticked at the last setData; clicks do not update it.
     */
    private AddShopcartBean.ErrorPopListBean defaultBean = null;

    public CartNewPersonAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<AddShopcartBean.ErrorPopListBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 84164, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty data is ignored, and the previous items and defaultBean stay.
        if (data != null && !data.isEmpty()) {
            mInflater = LayoutInflater.from(mContext);
            mDataSource.clear();
            mDataSource.addAll(data);
            // Must run after addAll because findSelectData scans mDataSource.
            defaultBean = findSelectData();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取默认选中的新人专享商品项
     */
    public AddShopcartBean.ErrorPopListBean getDefaultBean() {
        return defaultBean;
    }

    @Override
    public CartNewPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 84165, new Class[]{ViewGroup.class, Integer.TYPE}, CartNewPersonViewHolder.class);
        if (proxy.isSupported) {
            return (CartNewPersonViewHolder) proxy.result;
        }
        // Passing the parent with attachToRoot false keeps the root layout params from the item
        // XML and leaves attaching to RecyclerView.
        View inflate = mInflater.inflate(R.layout.item_spc_cart1_new_person, parent, false);
        return new CartNewPersonViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CartNewPersonViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 84166, new Class[]{CartNewPersonViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final AddShopcartBean.ErrorPopListBean bean = mDataSource.get(position);
        // Null entries are counted in getItemCount but skip binding.
        if (bean == null) {
            return;
        }

        Meteor.with(mContext).loadImage(bean.getCmmdtyImge(), holder.ivItem);
        holder.tvTitle.setText(bean.getCmmdtyName());
        holder.tvPrice.setText(bean.getNewPersonPrice());
        // The list price is shown with a yen sign and struck through, next to the new-customer
        // price.
        holder.tvLinePrice.setText("¥" + bean.getListPrice());
        holder.tvLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the exact string "1" counts as selected; null or any other value shows the row as
        // unselected.
        if (TextUtils.equals("1", bean.getIsTicked())) {
            holder.rlItem.setSelected(true);
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.rlItem.setSelected(false);
            holder.ivSelect.setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind, and it captures the bean for this position.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84169, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //选中该条目
                for (AddShopcartBean.ErrorPopListBean data : mDataSource) {
                    if (data != null) {
                        data.setIsTicked("0");
                    }
                }
                bean.setIsTicked("1");
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84167, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : mDataSource.size();
    }

    /**
     * Scans in list order and returns the first non-null bean ticked "1", so if two are ticked the
     * earlier wins; it returns null when none is ticked.
     */
    public AddShopcartBean.ErrorPopListBean findSelectData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84168, new Class[0], AddShopcartBean.ErrorPopListBean.class);
        if (proxy.isSupported) {
            return (AddShopcartBean.ErrorPopListBean) proxy.result;
        }
        AddShopcartBean.ErrorPopListBean selectBean = null;
        if (mDataSource != null && !mDataSource.isEmpty()) {
            for (AddShopcartBean.ErrorPopListBean data : mDataSource) {
                if (data != null && TextUtils.equals("1", data.getIsTicked())) {
                    selectBean = data;
                    break;
                }
            }
        }
        return selectBean;
    }

    /**
     * Looks up each row's views once so that binding does not repeat the findViewById calls.
     */
    static class CartNewPersonViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlItem;
        ImageView ivItem;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvLinePrice;
        ImageView ivSelect;

        public CartNewPersonViewHolder(View view) {
            super(view);
            rlItem = view.findViewById(R.id.rl_item_new_person);
            ivItem = view.findViewById(R.id.iv_new_person_goods_pic);
            tvTitle = view.findViewById(R.id.tv_new_person_goods_title);
            tvPrice = view.findViewById(R.id.tv_item_new_person_sale_price);
            tvLinePrice = view.findViewById(R.id.tv_item_new_person_sale_line_price);
            ivSelect = view.findViewById(R.id.iv_item_new_person_select);
        }
    }
}
