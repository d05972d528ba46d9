package moblie.msd.transcart.cart2.interfaces;

public interface OnDeliveryListener {
}
