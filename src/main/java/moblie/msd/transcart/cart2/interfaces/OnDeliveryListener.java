package moblie.msd.transcart.cart2.interfaces;

import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;

/**
 * Told when a delivery row of a shop (one parcel and its arrival time) is tapped.
 */
public interface OnDeliveryListener {
    void onDeleveryItemClick(int position, Cart2ShopInfosResponse shopInfo);
}
