package moblie.msd.transcart.cart2.widget;

import android.widget.ListView;

public class Cart2ExpandListView extends ListView {
}
