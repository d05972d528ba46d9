/*
 * Binds the row that folds or unfolds the list of out-of-range stores. The adapter passes it an
 * inflated row, calls onBindViewHolder with the store entry whose fold flag drives the display,
 * and registers a listener through the setter. The row's label, arrow icon and top spacer follow
 * that flag. A tap is only forwarded to the listener; the flag itself is not changed here.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.e.ClickGuard;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;

/**
 * Function :超区门店列表展开或折叠ViewHolder
 */
public class InvalidStoreExpandCollapseHolder {
    /**
     * Hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public LinearLayout rl_rootView;
    public TextView mTvExpand;
    public ImageView mIvExpand;
    /**
     * Spacer above the row. It is shown only in the folded state, and then only when no shop in
     * the list passes the check in onBindViewHolder.
     */
    public View v_top;
    private PloymerizationShopcartListAdapter.OnExpandCollapseClickListener mOnExpandCollapseClickListener;

    public InvalidStoreExpandCollapseHolder(View itemView) {

        this.rootView = itemView;
        rl_rootView = (LinearLayout) itemView.findViewById(R.id.rl_rootView);
        mTvExpand = (TextView) itemView.findViewById(R.id.tv_expand);
        mIvExpand = (ImageView) itemView.findViewById(R.id.iv_expand);
        v_top = itemView.findViewById(R.id.v_top);

    }

    public void onBindViewHolder(Context mContext, ShopCartBean.CartHeadInfoBean cartHeadInfoBean, List<ShopCartBean.ShopInfosBean> mShopInfos, ShopCartBean.ShopInfosBean shopInfosBean) {
        // When the Robust redirect reports the call as handled, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{mContext, cartHeadInfoBean, mShopInfos, shopInfosBean}, this, changeQuickRedirect, false, 84316, new Class[]{Context.class, ShopCartBean.CartHeadInfoBean.class, List.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shopInfosBean == null) {
            return;
        }
        // Folded state: the label offers to show the stores and the arrow points to expand.
        if (shopInfosBean.isOutOfRangeStoresFoldStatus()) {
            mTvExpand.setText(mContext.getResources().getString(R.string.spc_tv_invalid_store_list_show));
            mIvExpand.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_spc_invalid_store_expand));
            v_top.setVisibility(View.VISIBLE);
            // The spacer starts visible and is hidden if any entry is the first out-of-range shop
            // with exactly two commodity entries. For example, such a shop with a list of size 2
            // hides it, while size 1 or 3 keeps it. The loop does not stop at the first match.
            if(mShopInfos != null && mShopInfos.size() > 0){
                for(ShopCartBean.ShopInfosBean bean : mShopInfos){
                    if(bean == null || !bean.isFirstOutRangeShop() || bean.getCmmdtyList() == null || bean.getCmmdtyList().size() != 2){
                        continue;
                    }
                    v_top.setVisibility(View.GONE);
                }
            }
        } else {
            // Unfolded state: the hide label, the collapse arrow, and the spacer always gone.
            mTvExpand.setText(mContext.getResources().getString(R.string.spc_tv_invalid_store_list_hide));
            mIvExpand.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_spc_invalid_store_collapse));
            v_top.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and replaces the previous one, so a tap uses whatever
        // listener the setter last stored.
        rl_rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that ClickGuard flags as coming too fast after the previous one are
                // dropped.
                if(ClickGuard.isFastClick()) {
                    return;
                }

                if (mOnExpandCollapseClickListener != null) {
                    mOnExpandCollapseClickListener.onExpandCollapseClick();
                }
            }
        });
    }

    /**
     * Must be called for taps to have any effect; while the listener is null, clicks are ignored.
     */
    public void setOnExpandCollapseClickListener(PloymerizationShopcartListAdapter.OnExpandCollapseClickListener onExpandCollapseClickListener) {
        mOnExpandCollapseClickListener = onExpandCollapseClickListener;
    }


}
