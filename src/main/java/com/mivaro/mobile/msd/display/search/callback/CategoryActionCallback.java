package com.mivaro.mobile.msd.display.search.callback;

import android.widget.ImageView;

import com.mivaro.mobile.msd.display.search.bean.ChildGoodsModel;

/**
 * The category page, as its goods list tells it what the user did with goods.
 */
public interface CategoryActionCallback {

    /** Shows the cart's total again (after an add). */
    void onshowToatalNum();

    /** The goods has specs: choose one before adding. */
    void onClickSpec(ChildGoodsModel bean, ImageView musicNote, int position);

    /** A service goods' buy button. */
    void onBuyServiceGood(ChildGoodsModel bean, int position);

    void onItemClick(int position, boolean isStoreSale);

    /** Tells the user when there is no network. */
    void jugeWifi();

    /** True when the goods needs a login first (member prices), and starts it. */
    boolean jugeLogin(ChildGoodsModel bean);

    /** An add to the cart ended: the animation flies from the picture unless it failed. */
    void hideLoading(String result, ImageView addImage, String storeCode, boolean isAnim);

    void onGoGroupOnclick(ChildGoodsModel item, int position);

    /** The plus was tapped (for the statistics). */
    void plusOnClick(ChildGoodsModel item, boolean isStoreSale, int position);

    /** The goods showed. */
    void exposure(ChildGoodsModel item, int position);
}
