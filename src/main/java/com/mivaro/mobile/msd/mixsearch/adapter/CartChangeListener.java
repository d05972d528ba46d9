package com.mivaro.mobile.msd.mixsearch.adapter;

import android.view.View;
import android.widget.Toast;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.model.ProductInfo;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.logical.CartOperationManager;
import com.mivaro.mobile.msd.supermarket.model.Commodity;

/**
 * The plus or minus of a commodity in a recommend row: the cart gains or loses one, the row shows
 * the new count and the cart button the cart's. Not signed in, the logon page opens.
 */
abstract class CartChangeListener implements View.OnClickListener {

    final RecommentListAdapter adapter;
    final ViewHolder holder;
    private final boolean isAdd;

    CartChangeListener(RecommentListAdapter adapter, ViewHolder holder, boolean isAdd) {
        this.adapter = adapter;
        this.holder = holder;
        this.isAdd = isAdd;
    }

    /** The commodity the button belongs to. */
    abstract Commodity commodity(View v);

    @Override
    public void onClick(View v) {
        Commodity commodity = commodity(v);
        if (commodity == null) {
            return;
        }
        BaseFragmentActivity activity = (BaseFragmentActivity) adapter.mContext;
        ProductInfo productInfo = new ProductInfo(commodity.getCommCode(), commodity.getCommName(), "", commodity.getCommSpec());
        CartOperationManager.getInstance().loadCartCount(productInfo);
        int result = CartOperationManager.getInstance().changeCartCount(activity, productInfo, isAdd);
        if (result == 0) {
            commodity.setGoodsCount(productInfo.goodsCount);
            adapter.cartNumView.setText(CartManager.getInstance().getBtnCartQuntity());
            adapter.notifyDataSetChanged();
        } else if (result == -1) {
            activity.showLoginView(adapter.mHandler);
        } else if (result == -2) {
            Toast.makeText(activity, R.string.service_error, Toast.LENGTH_SHORT).show();
        }
    }
}
