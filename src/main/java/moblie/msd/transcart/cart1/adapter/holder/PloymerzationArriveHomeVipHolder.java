/*
 * Binds the home-delivery membership banner of the cart. onBindViewHolder splits the header's
 * delivery description into a hint and a money hint, sets the button label, stores the jump URL
 * and sets the banner click. A tap reads the stored URL and the listener field at tap time, then
 * hands the URL to the listener given through setOnArriveHomeVipOpenClickListener, so that
 * listener may be registered before or after binding. The fields carry state from bind to click,
 * and each bind overwrites the URL.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.e.ClickGuard;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;

public class PloymerzationArriveHomeVipHolder {
    /**
     * Robust patch redirect checked at the top of each method; when a patch for that method is
     * present, PatchProxy runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    private Context mContext;
    private TextView mTvBuyArriveHomeVipHint;
    private TextView mTvBuyArriveHomeVipMoneyHint;
    private TextView mTvBuyArriveHomeVipJumpButton;
    private RelativeLayout mRlGoBuyArriveHomeVipLayout;
    private PloymerizationShopcartListAdapter.OnArriveVipOpenClickListener mOnArriveVipOpenClickListener;
    /**
     * URL from the latest bind, read when the banner is tapped; null when that bind carried none.
     */
    private String homeDeliveryUrl ;

    public PloymerzationArriveHomeVipHolder(View view){
        this.rootView = view;
        this.mContext = mContext;
        mRlGoBuyArriveHomeVipLayout =  (RelativeLayout) view.findViewById(R.id.rl_spc_buy_arrive_home_vip);

        mTvBuyArriveHomeVipHint = (TextView)view.findViewById(R.id.tv_spc_buy_arrive_home_info);

        mTvBuyArriveHomeVipMoneyHint = (TextView) view.findViewById(R.id.tv_spc_buy_arrive_home_info_money);

        mTvBuyArriveHomeVipJumpButton = (TextView) view.findViewById(R.id.tv_spc_arrive_vip_buy_or_renew);

    }

    public void onBindViewHolder(final Context  context ,final ShopCartBean.CartHeadInfoBean cartHeadInfo ,List<ShopCartBean.ShopInfosBean> shopInfos ,ShopCartBean.ShopInfosBean needShowMoreInfoBean){
        if (PatchProxy.proxy(new Object[]{context, cartHeadInfo, shopInfos, needShowMoreInfoBean}, this, changeQuickRedirect, false, 84377, new Class[]{Context.class, ShopCartBean.CartHeadInfoBean.class, List.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Returns without touching the views when the header or its delivery info is missing, so a
        // recycled banner keeps the texts, URL and click handler of its previous bind.
        if(cartHeadInfo == null){
            return;
        }

        ShopCartBean.HomeDeliveryInfo  homeDeliveryInfo = cartHeadInfo.getHomeDeliveryInfo();

        if(homeDeliveryInfo == null){
            return;
        }
        try {
            if (!TextUtils.isEmpty(homeDeliveryInfo.getHomeDeliveryDesc())) {

                String homeDeliveryDesc = homeDeliveryInfo.getHomeDeliveryDesc();

                // Text before the first '#' becomes the hint, and the rest becomes the money hint
                // with every further '#' removed; for example "Join now#5.00#" gives "Join now"
                // and "5.00".
                if (homeDeliveryDesc.contains("#")) {

                    String secondStr = homeDeliveryDesc.substring(0, homeDeliveryDesc.indexOf("#"));

                    // secondStr.length() + 1 is the index just past the first '#', so "abc#" gives
                    // an empty hintStr and clears the money hint.
                    String hintStr = homeDeliveryDesc.substring(secondStr.length() + 1, homeDeliveryDesc.length());


                    if (!TextUtils.isEmpty(secondStr)) {
                        mTvBuyArriveHomeVipHint.setText(secondStr);
                    } else {
                        mTvBuyArriveHomeVipHint.setText("");
                    }

                    if (!TextUtils.isEmpty(hintStr)) {
                        mTvBuyArriveHomeVipMoneyHint.setText(hintStr.replace("#", ""));
                    } else {
                        mTvBuyArriveHomeVipMoneyHint.setText("");
                    }
                } else {
                    // Without any '#', the whole description is the hint and the money hint is
                    // cleared.
                    mTvBuyArriveHomeVipMoneyHint.setText("");
                    mTvBuyArriveHomeVipHint.setText(homeDeliveryDesc);
                }
            } else {
                mTvBuyArriveHomeVipHint.setText("");
                mTvBuyArriveHomeVipMoneyHint.setText("");
            }
        }catch (Exception e){

        }


        // An empty button label leaves whatever text the view already shows.
        if(!TextUtils.isEmpty(homeDeliveryInfo.getHomeDeliveryButton())){
            mTvBuyArriveHomeVipJumpButton.setText(homeDeliveryInfo.getHomeDeliveryButton());
        }

        // Reset to null rather than kept, so a tap after binding data without a URL does not send
        // the URL of an earlier bind.
        if(!TextUtils.isEmpty(homeDeliveryInfo.getHomeDeliveryUrl())){
            homeDeliveryUrl = homeDeliveryInfo.getHomeDeliveryUrl();
        }else{
            homeDeliveryUrl = null;
        }


        // A new listener is set on every bind; it reads homeDeliveryUrl and
        // mOnArriveVipOpenClickListener when tapped, not when bound.
        mRlGoBuyArriveHomeVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84378, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (ClickGuard.isFastClick()) {
                    // 快速点击
                    return;
                }

                // With no listener registered, the tap does nothing.
                if(mOnArriveVipOpenClickListener != null){
                    mOnArriveVipOpenClickListener.onArriveVipOpenClick(homeDeliveryUrl);
                }
            }
        });

    }

    public void setOnArriveHomeVipOpenClickListener(PloymerizationShopcartListAdapter.OnArriveVipOpenClickListener arriveVipOpenClickListener){

        this.mOnArriveVipOpenClickListener = arriveVipOpenClickListener;
    }


}
