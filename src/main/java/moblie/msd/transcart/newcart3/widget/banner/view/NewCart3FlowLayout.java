package moblie.msd.transcart.newcart3.widget.banner.view;

import android.view.ViewGroup;

public class NewCart3FlowLayout extends ViewGroup {
}
