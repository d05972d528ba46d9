package moblie.msd.transcart.cart2.adapter;

import android.widget.BaseAdapter;

public class Cart2PreSaleAdapter extends BaseAdapter {
}
