/*
 * Shows one clickable row with the number of invalid items, formatted into a string resource from
 * the bound item. The click listener passed in is attached to the whole row, so the caller decides
 * what a tap does.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.model.ShopCartBean;

public class InvalidProductButtonHolder extends StoreShopcartBaseViewHolder {

    private Context mContext;

    private TextView mTvInvalidNum;


    public InvalidProductButtonHolder(View itemView, Context mContext, View.OnClickListener onClickListener) {
        super(itemView);
        this.mContext = mContext;
        mTvInvalidNum = (TextView) itemView.findViewById(R.id.tv_spc_invalid_product_button);
        itemView.setOnClickListener(onClickListener);


    }


    @Override
    public void onBindViewHolder(ShopCartBean.CmmdtyInfosBean data, int position) {

        // A null item or an empty count clears the text, so a recycled row never keeps a count
        // from an earlier bind.
        if (data != null && !TextUtils.isEmpty(data.getInvalidCmmdtyNQua())) {
            mTvInvalidNum.setText(mContext.getString(R.string.spc_invalid_prodyct_button_text, data.getInvalidCmmdtyNQua()));
        } else {
            mTvInvalidNum.setText("");
        }
    }

}
