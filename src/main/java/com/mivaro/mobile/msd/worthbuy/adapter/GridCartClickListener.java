package com.mivaro.mobile.msd.worthbuy.adapter;

import android.view.View;
import android.widget.Toast;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.model.ProductInfo;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.logical.CartOperationManager;
import com.mivaro.mobile.msd.supermarket.model.Commodity;

/**
 * The plus of a cell: one more of its commodity in the cart, the picture flies to the cart button
 * and the cell and the button show the new counts. Not signed in, the logon page opens.
 */
class GridCartClickListener implements View.OnClickListener {

    final FavoriteGridViewAdapter adapter;
    final GridViewHolder holder;
    final Commodity commodity;

    GridCartClickListener(FavoriteGridViewAdapter adapter, GridViewHolder holder, Commodity commodity) {
        this.adapter = adapter;
        this.holder = holder;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View v) {
        if (change(true) == 0) {
            adapter.animateModel.initAnimation(holder.goodsImage, adapter.cartView, 0, holder.goodsImage.getDrawable());
            adapter.animateModel.startAnimation();
        }
    }

    /** Adds or takes one; returns CartOperationManager's result (0 done). */
    final int change(boolean isAdd) {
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
        return result;
    }
}
