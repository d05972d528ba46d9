package moblie.msd.transcart.newcart3.widget.banner.holder;

import android.content.Context;
import android.view.View;

import moblie.msd.transcart.newcart3.widget.banner.view.NBBanner;

/**
 * Makes a banner page (createView) and fills it with one item (onBind, called right after).
 */
public interface NBViewHolder<T> {
    View createView(Context context, NBBanner nbBanner);

    void onBind(Context context, T data);
}
