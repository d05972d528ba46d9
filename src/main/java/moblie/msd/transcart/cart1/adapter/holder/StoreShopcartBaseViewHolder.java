package moblie.msd.transcart.cart1.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
}
