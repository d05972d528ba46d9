package moblie.msd.transcart.cart2.interfaces;

/**
 * Told when the goods pictures of a delivery row are tapped (to open the goods list).
 */
public interface OnDeliveryPicListener {
    void onDeleveryPicClick();
}
