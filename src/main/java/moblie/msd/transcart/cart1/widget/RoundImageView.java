package moblie.msd.transcart.cart1.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cart's rounded image: the common rounded image view (setRoundType 2 rounds the top corners,
 * 3 the bottom ones, any other value all four; setRoundRadius the corner radius in pixels).
 */
public class RoundImageView extends com.mivaro.mobile.commonview.shape.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
