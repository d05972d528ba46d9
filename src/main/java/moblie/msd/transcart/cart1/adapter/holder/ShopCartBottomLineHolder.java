/*
 * Bottom line row of the cart; neither the constructor nor onBindViewHolder reads its arguments or
 * changes any view.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public class ShopCartBottomLineHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShopCartBottomLineHolder(View view,Context context){


    }
    public void onBindViewHolder(){

    }

}
