package moblie.msd.transcart.cart2.widget.flowlayout;

public abstract class TagAdapter<T> {
}
