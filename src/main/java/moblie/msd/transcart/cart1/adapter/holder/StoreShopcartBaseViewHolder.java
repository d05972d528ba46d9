package moblie.msd.transcart.cart1.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import moblie.msd.transcart.cart1.model.ShopCartBean;

/**
 * 购物车门店ViewHolder基类
 */

public class StoreShopcartBaseViewHolder extends RecyclerView.ViewHolder{
    /**
     * Adds nothing to RecyclerView.ViewHolder. Subclasses such as PrommotionInfoHolder pass their
     * item view through it.
     */
    public StoreShopcartBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds one goods row of the store's list; each kind of row overrides it with what it shows.
     */
    public void onBindViewHolder(ShopCartBean.CmmdtyInfosBean data, int position) {
    }
}
