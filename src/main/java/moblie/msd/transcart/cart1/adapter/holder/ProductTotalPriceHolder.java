/*
 * Holds the product total price row view and looks up its VIP saving text view by id; it has no
 * bind method.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

public class ProductTotalPriceHolder {
    public View rootView;

    public TextView mTvVipSavePrice;

    public TextView mTvProductTotalPriceAmount;

    public ProductTotalPriceHolder(View productTotalPriceView){

        this.rootView = productTotalPriceView;

        mTvVipSavePrice = (TextView) rootView.findViewById(R.id.tv_spc_vip_save);



    }

}
