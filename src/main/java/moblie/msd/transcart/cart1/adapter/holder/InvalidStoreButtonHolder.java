/*
 * Wraps a footer view for the invalid-store section: it shows the out-of-range item count and
 * forwards taps on the empty area to a listener held in a field. Unlike the other holders it
 * extends no base class. It is bound by calling onBindViewHolder directly with the cart head info.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

public class InvalidStoreButtonHolder {

    public View rootView;
    //失效商品件数文案
    public TextView mTvSpcOutOfRangeContent;
    public TextView mTvEmpty;
    //点击后清空失效商品
    public RelativeLayout mRlEmpty;
    /**
     * Read when a tap happens, so it can be set before or after binding; while it is null, taps do
     * nothing.
     */
    PloymerizationShopcartListAdapter.OnInValidCmmdtyEmptyClickListener mOnInValidCmmdtyEmptyClickListener;

    public InvalidStoreButtonHolder(View itemView) {
        this.rootView = itemView;
        mTvSpcOutOfRangeContent = itemView.findViewById(R.id.tv_spc_outofrange_content);
        mTvEmpty = itemView.findViewById(R.id.tv_spc_empty);
        mRlEmpty = itemView.findViewById(R.id.rl_spc_empty);
    }

    public void onBindViewHolder(final Context context, ShopCartBean.CartHeadInfoBean cartHeadInfo, List<ShopCartBean.ShopInfosBean> shopCartBeanList) {
        if(cartHeadInfo != null) {
            // The count passes through CartUtils.getValueFilterNul and gets a 件 suffix. With a
            // null head info the text is left as it was.
            mTvSpcOutOfRangeContent.setText(CartUtils.getValueFilterNul(cartHeadInfo.getOutOfRangeCmmdtyCount()) + "件");
        }
        // Each bind installs a new click listener in place of the previous one.
        mRlEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnInValidCmmdtyEmptyClickListener != null) {
                    mOnInValidCmmdtyEmptyClickListener.onInValidCmmdtyEmptyClick();
                }
            }
        });
    }

    public void setOnInValidCmmdtyEmptyClickListener(PloymerizationShopcartListAdapter.OnInValidCmmdtyEmptyClickListener onInValidCmmdtyEmptyClickListener) {
        this.mOnInValidCmmdtyEmptyClickListener = onInValidCmmdtyEmptyClickListener;
    }
}
