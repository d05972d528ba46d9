/*
 * Fills the entry row that sums up Ebuy items in the aggregated cart list and passes a tap on it
 * to the listener the adapter registers. onBindViewHolder takes the Ebuy entry store's data from
 * the shop list, writes the item count capped by getEuyCmmdtyQuantity, wires the click on ll_view
 * and records an exposure event. setOnEbuyClickListener may run before or after binding, because
 * the click handler reads the field only when tapped.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.DoubleTapGuard;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * PloymerizationShopcartListAdapter  中易购商品的ViewHolder
 */
public class EbuyCartViewHolder {
    public View rootView;
    public TextView tvNum;
    public TextView tvNumHint;
    public ImageView iv_forward;
    PloymerizationShopcartListAdapter.OnGoEbuyClickListener mOnGoEbuyClickListener;
    private LinearLayout ll_view;

    public EbuyCartViewHolder(View view) {
        rootView = view;
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvNumHint = (TextView) view.findViewById(R.id.tv_num_hint);
        iv_forward = (ImageView) view.findViewById(R.id.iv_forward);
        //点击查看易购商品
        ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
    }

    public void onBindViewHolder(Context context, List<ShopCartBean.ShopInfosBean> shopInfos, final ShopCartBean.CartHeadInfoBean mCartHeadInfoBean) {
        ShopCartBean.EbuyCartResultBean data = null;
        if (shopInfos != null && shopInfos.size() > 0) {
            // The loop has no break, so the last shop flagged as the Ebuy entry store wins. If
            // none is flagged, or its data has no commodity list, the method returns and the views
            // keep what they showed before.
            for (ShopCartBean.ShopInfosBean shopInfo : shopInfos) {
                if (shopInfo != null && shopInfo.isEuyEntryStore()) {
                    data = shopInfo.getData();
                }
            }
        }
        if (data == null || data.getCmmdtyInfos() == null) {
            return;
        }
        tvNumHint.setVisibility(View.GONE);
        // A non-empty total shows the hint and a formatted count. Otherwise tvNum gets the empty
        // or null total itself and the hint stays hidden.
        if (!TextUtils.isEmpty(data.getTotalQuantity())) {
            tvNumHint.setVisibility(View.VISIBLE);
            tvNum.setText(context.getResources().getString(R.string.spc_quatity, getEuyCmmdtyQuantity(data)));
        } else {
            tvNum.setText(data.getTotalQuantity());
            tvNumHint.setVisibility(View.GONE);
        }
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                // No tap reaches the listener without head info, because the destination path
                // comes from it.
                if (mOnGoEbuyClickListener != null && mCartHeadInfoBean != null) {
                    mOnGoEbuyClickListener.onGoEbuyClick(mCartHeadInfoBean.geteBuyInTinyPath());
                }
            }
        });
        // Runs on each bind that gets past the early return, so repeated binds report repeatedly.
        CartUtils.snpmExposeStat("ns111_14_1");
    }

    public void setOnEbuyClickListener(PloymerizationShopcartListAdapter.OnGoEbuyClickListener onGoEbuyClickListener) {
        mOnGoEbuyClickListener = onGoEbuyClickListener;
    }

    //获取易购数量
    public String getEuyCmmdtyQuantity(ShopCartBean.EbuyCartResultBean data) {
        // Caps the display: "7" stays "7", "99" stays "99" and "150" becomes "99+". Null data or
        // an empty total gives "0".
        if (data != null && !TextUtils.isEmpty(data.getTotalQuantity())) {
            if (PriceNumberUtils.toInt(data.getTotalQuantity()) <= 99) {
                return data.getTotalQuantity();
            } else {
                return "99+";
            }
        }
        return 0 + "";
    }
}
