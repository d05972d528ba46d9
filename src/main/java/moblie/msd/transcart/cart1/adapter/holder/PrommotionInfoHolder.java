/*
 * Binds a promotion row in a store's goods list. onBindViewHolder fills the promotion text from
 * the goods bean and shows the go-spell button only when the bean has a fill-order description.
 * Button taps go to the IClickGoSpell callback given at construction, together with the bean of
 * the latest bind. Context and callback are fixed when the holder is created, and each bind
 * replaces the click listener.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.adapter.StoreShopcartInfoAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

public class PrommotionInfoHolder extends StoreShopcartBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView mPromotionIcon;
    private TextView mPromotionInfo;
    private TextView mGoSpell;
    private StoreShopcartInfoAdapter.IClickGoSpell mClickGoSpell;

    public PrommotionInfoHolder(View view, Context context, StoreShopcartInfoAdapter.IClickGoSpell clickGoSpell) {
        super(view);
        this.mContext = context;
        mPromotionIcon = (TextView)view.findViewById(R.id.spc_store_pormo_icon);
        mPromotionInfo = (TextView)view.findViewById(R.id.spc_store_pormo_info);
        mGoSpell = (TextView)view.findViewById(R.id.tv_spc_store_to_spell);
        this.mClickGoSpell = clickGoSpell;

    }

    public void onBindViewHolder(final ShopCartBean.CmmdtyInfosBean bean, int position) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, changeQuickRedirect, false, 84382, new Class[]{ShopCartBean.CmmdtyInfosBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A null bean clears the text and hides both the icon and the button, so a recycled row
        // shows nothing from its earlier item.
        if (bean == null){
            mPromotionInfo.setText("");
            mGoSpell.setVisibility(View.GONE);
            mPromotionIcon.setVisibility(View.GONE);
        }else{
            mPromotionInfo.setText(CartUtils.getValueFilterNul(bean.getPromotionDesc()));
            // The button appears only with a non-empty fill-order description, which also becomes
            // its label.
            if (!TextUtils.isEmpty(bean.getFillOrderTypeDesc())) {
                mGoSpell.setVisibility(View.VISIBLE);
                mGoSpell.setText(bean.getFillOrderTypeDesc());
            } else {
                mGoSpell.setVisibility(View.GONE);
            }
            mPromotionIcon.setVisibility(View.VISIBLE);
        }

        // Set on every bind, capturing that bind's bean; with a null bean the button is GONE, and
        // with no callback a tap does nothing.
        mGoSpell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84383, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if(mClickGoSpell != null){
                    mClickGoSpell.clickGoSpell(v,bean);
                }
            }
        });

    }


}
