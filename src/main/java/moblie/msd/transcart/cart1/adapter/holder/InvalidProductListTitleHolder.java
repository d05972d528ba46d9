/*
 * Binds the title row above the invalid items, choosing between an all-invalid message and a
 * some-invalid message. It also wires the clear button to the caller's listener. Only the clear
 * text view receives that listener, not the whole row.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.model.ShopCartBean;

public class InvalidProductListTitleHolder extends StoreShopcartBaseViewHolder {
    private boolean isHallFood = false;

    public TextView mTvStoreInvalidProductText;
    public TextView mTvStoreClearShopcart;

    private Context mContext;

    public InvalidProductListTitleHolder(View itemView, Context mContext, View.OnClickListener onClickListener, boolean isHallFood) {
        super(itemView);
        this.mContext = mContext;
        this.isHallFood = isHallFood;

        mTvStoreInvalidProductText = (TextView) itemView.findViewById(R.id.tv_store_invalid_product_text);
        mTvStoreClearShopcart = (TextView) itemView.findViewById(R.id.tv_store_clear_invalid_shopcart);
        mTvStoreClearShopcart.setOnClickListener(onClickListener);
    }

    @Override
    public void onBindViewHolder(ShopCartBean.CmmdtyInfosBean data, int position) {

        // isHallFood takes precedence and shows the some-invalid message even when the item says
        // everything is invalid. Otherwise a null item or a false all-invalid flag also falls back
        // to the some-invalid message.
        if (isHallFood) {
            mTvStoreInvalidProductText.setText(mContext.getString(R.string.spc_store_shopcart_some_invalid));

        } else if (data != null && data.isAllInvalid()) {
            mTvStoreInvalidProductText.setText(mContext.getString(R.string.spc_store_shopcart_all_invalid));

        } else {
            mTvStoreInvalidProductText.setText(mContext.getString(R.string.spc_store_shopcart_some_invalid));
        }

    }
}
