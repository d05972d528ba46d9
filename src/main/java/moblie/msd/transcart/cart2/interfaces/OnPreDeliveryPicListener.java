package moblie.msd.transcart.cart2.interfaces;

import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;

/**
 * Told when the goods pictures of a presale shop are tapped.
 */
public interface OnPreDeliveryPicListener {
    void onPreDeleveryPicClick(Cart2ShopInfosResponse shopInfo);
}
