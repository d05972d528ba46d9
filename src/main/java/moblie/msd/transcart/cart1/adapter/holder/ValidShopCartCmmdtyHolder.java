/*
 * Constructor ignores the given view, and the class holds no state.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.view.View;

/**
 * 有效商品界面
 */
public class ValidShopCartCmmdtyHolder {
    public ValidShopCartCmmdtyHolder(View view){

    }

}
