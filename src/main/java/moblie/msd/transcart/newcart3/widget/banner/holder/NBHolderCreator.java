package moblie.msd.transcart.newcart3.widget.banner.holder;

/**
 * Gives the banner the holder that makes and fills each page.
 */
public interface NBHolderCreator {
    NBViewHolder createViewHolder();
}
