/*
 * Binds the super-VIP purchase banner. onBindViewHolder stores the context and formats the cart
 * saving amount from the item's super-VIP data into a resource string. It colors the tail of that
 * string through getVipDiffPrice, reports an exposure event and routes banner taps to the listener
 * set by setOnSuperVipOpenClickListener. getVipDiffPrice reads mContext for the color, so it
 * depends on onBindViewHolder having stored the context first.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.ClickGuard;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

public class PloymerzationSuperVipHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on each bind and used by getVipDiffPrice to resolve the highlight color.
     */
    private Context mContext;

    private TextView mTvVipSaveInfo;

    private RelativeLayout mRlGoBuyVipLayout;

    private PloymerizationShopcartListAdapter.OnSuperVipOpenClickListener mOnSuperVipOpenClickListener;
    public View rootView ;
    public PloymerzationSuperVipHolder(View view){
        this.rootView = view;
        mRlGoBuyVipLayout = (RelativeLayout) view.findViewById(R.id.rl_spc_go_buy_vip);
        mTvVipSaveInfo =  (TextView) view.findViewById(R.id.tv_spc_buyvip_info);
    }

    public void onBindViewHolder(final Context context ,final ShopCartBean.CartHeadInfoBean cartHeadInfo ,List<ShopCartBean.ShopInfosBean> shopInfos ,ShopCartBean.ShopInfosBean needShowMoreInfoBean){
        if (PatchProxy.proxy(new Object[]{context, cartHeadInfo, shopInfos, needShowMoreInfoBean}, this, changeQuickRedirect, false, 84379, new Class[]{Context.class, ShopCartBean.CartHeadInfoBean.class, List.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }

        this.mContext = context;

        // Without the item or its super-VIP data, returns before setting text, stats or click, so
        // a recycled banner keeps its previous content.
        if(needShowMoreInfoBean == null){
            return;
        }

        if(needShowMoreInfoBean.getSuperVipDataBean() == null){
            return;
        }

        ShopCartBean.SuperVipDataBean superVipDataBean =  needShowMoreInfoBean.getSuperVipDataBean();

        if(superVipDataBean == null){
            return;
        }

        // The cart money is substituted into spc_vip_save_price, and the result is colored from
        // offset 19 onward.
        mTvVipSaveInfo.setText(getVipDiffPrice(context.getString(R.string.spc_vip_save_price,superVipDataBean.getCartMoney())));

        // Fires on every bind that gets this far, so rebinding the same banner reports the
        // exposure again.
        CartUtils.snpmExposeStat("ns111_9_1"); //===曝光埋点

        // A new listener is set on each bind and reads the listener field at tap time, so
        // registration may come after binding; with none registered, a tap does nothing.
        mRlGoBuyVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84381, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (ClickGuard.isFastClick()) {
                    // 快速点击
                    return;
                }

                if(mOnSuperVipOpenClickListener != null){
                    mOnSuperVipOpenClickListener.onSuperVipOpenClick();
                }
            }
        });



    }

    public void setOnSuperVipOpenClickListener(PloymerizationShopcartListAdapter.OnSuperVipOpenClickListener onSuperVipOpenClickListener){

        this.mOnSuperVipOpenClickListener = onSuperVipOpenClickListener;
    }


    private SpannableStringBuilder getVipDiffPrice(String priceNewStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priceNewStr}, this, changeQuickRedirect, false, 84380, new Class[]{String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        if (TextUtils.isEmpty(priceNewStr)) {
            new SpannableStringBuilder(priceNewStr);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(priceNewStr);
        // Colors from fixed offset 19 to the end, and SPAN_EXCLUSIVE_INCLUSIVE makes text appended
        // at the end take the color too. In a 25-character string, characters 19 to 24 are
        // colored; a string shorter than 19 makes setSpan throw, and the catch returns the text
        // uncolored.
        try {
            ForegroundColorSpan marginDiffColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_vs_color_FF5500));
            builder.setSpan(marginDiffColor, 19, priceNewStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }
}
