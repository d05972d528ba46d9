/*
 * Shows one commodity's packaging fee in a single text view, formatted as a price by CartUtils. A
 * null bean or an empty fee string clears the text, which also wipes any value left from an
 * earlier bind of a reused row.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * Function :包装费
 */
public class PackagingCostsHolder extends StoreShopcartBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTvBoxFee;
    private Context mContext;

    /**
     * The context is kept for price formatting on every bind.
     */
    public PackagingCostsHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mTvBoxFee = (TextView) itemView.findViewById(R.id.tv_spc_packag_value);
    }

    public void onBindViewHolder(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, int position) {
        // When the Robust redirect handles the call, the original body below is skipped.
        if (PatchProxy.proxy(new Object[]{cmmdtyInfosBean, new Integer(position)}, this, changeQuickRedirect, false, 84318, new Class[]{ShopCartBean.CmmdtyInfosBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (cmmdtyInfosBean == null || TextUtils.isEmpty(cmmdtyInfosBean.getBoxFee())) {
            mTvBoxFee.setText("");
        } else {
            mTvBoxFee.setText(CartUtils.getFormatPrice(mContext, cmmdtyInfosBean.getBoxFee()));
        }
    }
}
