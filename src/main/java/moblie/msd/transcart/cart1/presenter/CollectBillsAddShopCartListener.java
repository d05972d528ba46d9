/*
 * Callbacks through which the recommended-goods list hands add-to-cart actions and checks back to
 * its host. Only jugeLogin returns a value: a boolean the host computes for a given goods item.
 * The remaining callbacks just trigger host work such as loading display, spec taps or quantity
 * increases.
 */
package moblie.msd.transcart.cart1.presenter;

import android.widget.ImageView;

import moblie.msd.transcart.cart1.model.ChildGoodsModel;

/**
 * 加入购物车结果监听
 */
public interface CollectBillsAddShopCartListener {

    void showLoading();

    void hideLoading(String url, ImageView cancleTag, String code, boolean isShow);

    void jugeWifi();//判断是否为wifi

    boolean jugeLogin(ChildGoodsModel childGoodsModel);//判断是否登陆了

    void modifyGoodClick(ChildGoodsModel goods);//执行更换商品的操作

    void requestCoupon();//request红包

    void onGoodGroupOnclick(ChildGoodsModel childGoodsModel,int ds);//点击套装

    void plusOnClick(ChildGoodsModel childGoodsModel,int count,boolean isJuJia);

    void onClickSpec(ChildGoodsModel childGoodsModel, ImageView cancleTag);

    void onBuyServiceGood(ChildGoodsModel childGoodsModel);

}
