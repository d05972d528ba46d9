package moblie.msd.transcart.newcart3.widget.banner.holder;

public interface NBHolderCreator {
}
