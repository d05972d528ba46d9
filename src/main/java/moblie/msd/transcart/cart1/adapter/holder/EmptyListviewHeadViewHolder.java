/*
 * Binds the header shown when the cart list is empty and offers checks on what the list holds.
 * onBindViewHolder always shows the detail text and the cart icon. When head info is present, it
 * picks the retry or the empty-cart messages from the count of out-of-range items. The three
 * predicates report whether the list has exactly a given sequence of item types. Each method
 * except the constructor and the setter first asks PatchProxy and returns, or returns its result,
 * when the call is reported as supported.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;

/**
 * description：空listview界面顶部模块的holder
 *
 */
public class EmptyListviewHeadViewHolder {
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;

    /**
     * Stored by setOnGoAroundClickListener.
     */
    PloymerizationShopcartListAdapter.OnGoAroundClickListener mOnGoAroundClickListener;
    public TextView mTvSpcEmptyMessage;
    public ImageView mIvCartError;
    public TextView mTvSpcDetailMsg;

    public EmptyListviewHeadViewHolder(View itemView) {
        this.rootView = itemView;
        mTvSpcEmptyMessage = (TextView) itemView.findViewById(R.id.tv_spc_empty_message);
        mIvCartError = (ImageView) itemView.findViewById(R.id.iv_cart_error);
        mTvSpcDetailMsg = (TextView) itemView.findViewById(R.id.tv_spc_detail_message);
    }

    /**
     * A null head info leaves both message texts as they were; only the detail visibility and the
     * icon are set.
     */
    public void onBindViewHolder(Context mContext, List<ShopCartBean.ShopInfosBean> list, ShopCartBean.CartHeadInfoBean cartHeadInfoBean) {
        if (PatchProxy.proxy(new Object[]{mContext, list, cartHeadInfoBean}, this, changeQuickRedirect, false, 84303, new Class[]{Context.class, List.class, ShopCartBean.CartHeadInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext != null) {
            mContext.getResources();
        }
        mTvSpcDetailMsg.setVisibility(View.VISIBLE);

        if (cartHeadInfoBean != null) {
            try {
                // A count above zero selects the retry and no-valid-goods strings; an empty or
                // zero count selects the empty-cart strings. A non-numeric count makes
                // Integer.valueOf throw, the catch swallows it, and the texts stay unchanged.
                if (!TextUtils.isEmpty(cartHeadInfoBean.getOutOfRangeCmmdtyCount())
                        && Integer.valueOf(cartHeadInfoBean.getOutOfRangeCmmdtyCount()) > 0) {
                    if (mContext != null && mContext.getResources() != null) {
                        mTvSpcEmptyMessage.setText(mContext.getResources().getString(R.string.spc_cart1_retry_buy_goods));
                        mTvSpcDetailMsg.setText(mContext.getResources().getString(R.string.spc_cart1_no_valid_goods));
                    }
                } else {
                    if (mContext != null && mContext.getResources() != null) {
                        mTvSpcEmptyMessage.setText(mContext.getResources().getString(R.string.spc_cart1_empty_goods));
                        mTvSpcDetailMsg.setText(mContext.getResources().getString(R.string.spc_cart1_empty_goods_detail_msg));
                    }
                }
            } catch (Exception e) {
            }
        }
        // Set after the try block, so the icon is applied even when the count could not be parsed.
        mIvCartError.setImageResource(R.mipmap.icon_cps_cart);
    }

    /**
     * 注释：判断是否只展示了推荐楼层的数据
     */
    public boolean isOnlyRecommendStore(List<ShopCartBean.ShopInfosBean> mListInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mListInfo}, this, changeQuickRedirect, false, 84304, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for a list of exactly two entries, with types 3 then 2. A null list, another
        // size or a null entry gives false.
        return !(mListInfo == null || mListInfo.size() != 2 || mListInfo.get(0) == null || 3 != mListInfo.get(0).getItemType() || mListInfo.get(1) == null || 2 != mListInfo.get(1).getItemType());
    }

    /**
     * 注释：判断是否只展示了精彩活动和精彩推荐的数据
     */
    public boolean isOnlyEbuyEntryStore(List<ShopCartBean.ShopInfosBean> mListInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mListInfo}, this, changeQuickRedirect, false, 84305, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for a list of exactly two entries, with types 4 then 3. A null list, another
        // size or a null entry gives false.
        return !(mListInfo == null || mListInfo.size() != 2 || mListInfo.get(0) == null || 4 != mListInfo.get(0).getItemType() || mListInfo.get(1) == null || 3 != mListInfo.get(1).getItemType());
    }

    /**
     * 注释：判断是否只展示了精彩活动、精彩推荐以及推荐楼层的数据
     */
    public boolean isOnlyRecommendAndEbuyEntryStore(List<ShopCartBean.ShopInfosBean> mListInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mListInfo}, this, changeQuickRedirect, false, 84306, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for a list of exactly three entries, with types 4, 3 and 2 in that order. A
        // null list, another size or a null entry gives false.
        return !(mListInfo == null || mListInfo.size() != 3 || mListInfo.get(0) == null || 4 != mListInfo.get(0).getItemType() || mListInfo.get(1) == null || 3 != mListInfo.get(1).getItemType() || mListInfo.get(2) == null || 2 != mListInfo.get(2).getItemType());
    }

    public void setOnGoAroundClickListener(PloymerizationShopcartListAdapter.OnGoAroundClickListener onGoAroundClickListener) {
        mOnGoAroundClickListener = onGoAroundClickListener;
    }
}
