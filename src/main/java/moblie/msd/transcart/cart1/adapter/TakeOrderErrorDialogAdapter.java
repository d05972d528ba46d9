package moblie.msd.transcart.cart1.adapter;

import android.widget.BaseAdapter;

public class TakeOrderErrorDialogAdapter extends BaseAdapter {
}
