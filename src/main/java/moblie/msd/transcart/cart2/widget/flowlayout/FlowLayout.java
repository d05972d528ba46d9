package moblie.msd.transcart.cart2.widget.flowlayout;

import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
}
