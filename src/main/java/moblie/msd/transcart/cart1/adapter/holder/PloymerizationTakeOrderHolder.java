/*
 * Looks up five text views of a take-order row by id and keeps them, with the row view, in public
 * fields for outside code to fill. It binds no data itself.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

public class PloymerizationTakeOrderHolder  {
    public View rootView;

    public TextView mTvPlsaStoreTakeOrder;

    public TextView mTvPslaTotalPrice;

    public TextView mTvPslaTotalPriceText;

    public TextView mTvMissDeliverMoney;

    public TextView mTvDeliveryInfo;

    /**
     * findViewById returns null for an id missing from the given view, so the view must be
     * inflated from the layout that holds all five ids.
     */
    public PloymerizationTakeOrderHolder(View view){
        this.rootView = view;
        mTvPlsaStoreTakeOrder = (TextView) view.findViewById(R.id.tv_plsa_store_take_order);

        mTvPslaTotalPrice = (TextView) view.findViewById(R.id.tv_psla_total_price);

        mTvPslaTotalPriceText = (TextView) view.findViewById(R.id.tv_psla_total_price_text);

        mTvMissDeliverMoney = (TextView) view.findViewById(R.id.tv_miss_deliver_money);

        mTvDeliveryInfo = (TextView) view.findViewById(R.id.tv_delivery_info);

    }

}
