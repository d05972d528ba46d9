package moblie.msd.transcart.cart1.widget.flowlayout;

import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
}
