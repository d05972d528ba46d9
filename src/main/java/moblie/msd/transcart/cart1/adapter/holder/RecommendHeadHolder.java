/*
 * Shows the title of a recommendation section, taken from a shop-info bean, in one text view.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.model.ShopCartBean;

public class RecommendHeadHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;

    TextView tv_name;

    public RecommendHeadHolder(View view){

        this.rootView = view;
        tv_name = (TextView) view.findViewById(R.id.tv_name);
    }
    public void onBindViewHolder( ShopCartBean.ShopInfosBean shopInfosBean){
        if (PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84400, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clears the title when the bean is missing or its title is empty, so a recycled header
        // never shows an earlier section's title.
        if (shopInfosBean == null || TextUtils.isEmpty(shopInfosBean.getRecommendTitle())) {
            tv_name.setText("");
        } else {
            tv_name.setText(shopInfosBean.getRecommendTitle());
        }

    }


}
