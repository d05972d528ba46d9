/*
 * Shows a shop-level direct-reduction row taken from the first tag of the row's main product. The
 * tag name goes in one text view and the description in another, and each is hidden when empty.
 * The row background is tinted when the bean asks for it and cleared otherwise.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.model.ShopCartBean;

/**店铺级直降Holder
 *
 */

public class DecendingInfoHolder extends StoreShopcartBaseViewHolder {


    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    public TextView mTvDirectDescending;
    public TextView mTvDirectDescendingSecond;
    RelativeLayout mRlDirectDescendingLayout;

    public DecendingInfoHolder(View itemView, Context context, boolean isHallFood) {
        super(itemView);
        this.mContext = context;
        mRlDirectDescendingLayout = (RelativeLayout) itemView.findViewById(R.id.rl_limit_descript);
        mTvDirectDescending = (TextView) itemView.findViewById(R.id.tv_direct_descending_content);
        mTvDirectDescendingSecond = (TextView) itemView.findViewById(R.id.tv_direct_descending_price_second);
    }

    public void onBindViewHolder(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, int position) {
        if (PatchProxy.proxy(new Object[]{cmmdtyInfosBean, new Integer(position)}, this, changeQuickRedirect, false, 84284, new Class[]{ShopCartBean.CmmdtyInfosBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null row or a null main product returns before any view is touched, so a recycled
        // holder keeps the texts and background of its previous row.
        if (cmmdtyInfosBean == null) {
            return;
        }
        ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
        if (mainCmmdtyInfoBean == null) {
            return;
        }
        if (cmmdtyInfosBean.isShowDescendingBack()) {
            // Both branches set the background, so a recycled view never keeps a tint left over
            // from another row.
            mRlDirectDescendingLayout.setBackgroundColor(mContext.getResources().getColor(R.color.pub_spc_color_FFF8F5));
        } else {
            mRlDirectDescendingLayout.setBackground(null);
        }
        // Both texts start hidden on each bind, and the branches below only reveal a text that has
        // content.
        mTvDirectDescending.setVisibility(View.GONE);
        mTvDirectDescendingSecond.setVisibility(View.GONE);
        List<ShopCartBean.TagInfo> promotionModels = mainCmmdtyInfoBean.getTagInfoList();
        // 仅当首个标签类型为 "1" 时展示直降信息
        if (promotionModels != null && promotionModels.size() > 0 && promotionModels.get(0) != null) {
            // Only the first tag counts: a list whose first tag has type "2" and second has type
            // "1" shows nothing. A first tag of type "1" with a name but an empty desc shows only
            // the first text view.
            if (!TextUtils.isEmpty(promotionModels.get(0).getType()) && "1".equals(promotionModels.get(0).getType())) {
                if (!TextUtils.isEmpty(promotionModels.get(0).getTagName())) {
                    mTvDirectDescending.setVisibility(View.VISIBLE);
                    mTvDirectDescending.setText(promotionModels.get(0).getTagName());
                } else {
                    mTvDirectDescending.setText("");
                    mTvDirectDescending.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(promotionModels.get(0).getDesc())) {
                    mTvDirectDescendingSecond.setVisibility(View.VISIBLE);
                    mTvDirectDescendingSecond.setText(promotionModels.get(0).getDesc());
                } else {
                    mTvDirectDescendingSecond.setText("");
                    mTvDirectDescendingSecond.setVisibility(View.GONE);
                }
            } else {
                mTvDirectDescending.setText("");
                mTvDirectDescending.setVisibility(View.GONE);
                mTvDirectDescendingSecond.setText("");
                mTvDirectDescendingSecond.setVisibility(View.GONE);
            }
        } else {
            mTvDirectDescending.setText("");
            mTvDirectDescending.setVisibility(View.GONE);
            mTvDirectDescendingSecond.setText("");
            mTvDirectDescendingSecond.setVisibility(View.GONE);
        }
    }
}
