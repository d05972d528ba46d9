package moblie.msd.transcart.cart1.widget;

import android.widget.FrameLayout;

public class CartRoundAngleFrameLayout extends FrameLayout {
}
