package moblie.msd.transcart.cart1.widget;

import android.widget.ImageView;

public class RoundImageView extends ImageView {
}
