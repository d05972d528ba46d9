/*
 * Looks up the remaining-goods button and the foreground image by id and keeps them, with the row
 * view, in public fields. onBindViewHolder leaves both views as they are, so they show only what
 * the layout or outside code sets.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.model.ShopCartBean;

/**
 * 展示剩余商品
 */
public class ShowRemainCmmdtysHolder {
    public View rootView;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView mTvRemainButton;

    public ImageView mIvForground;


    public ShowRemainCmmdtysHolder(View view){
        this.rootView = view;
        mTvRemainButton = (TextView) view.findViewById(R.id.tv_remain_button);

        mIvForground = (ImageView) view.findViewById(R.id.iv_invalid_forground);


    }

    /**
     * Ignores the shop, the goods bean and the position.
     */
    public  void onBindViewHolder(ShopCartBean.ShopInfosBean shopInfosBean , ShopCartBean.CmmdtyInfosBean RealInvaildCmmdtyInfoBean, int position){


    }

}
