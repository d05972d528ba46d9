package moblie.msd.transcart.cart2.widget;

import android.widget.ImageView;

public class RoundImageView extends ImageView {
}
