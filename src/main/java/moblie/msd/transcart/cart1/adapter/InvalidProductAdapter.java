package moblie.msd.transcart.cart1.adapter;

import android.widget.BaseAdapter;

public class InvalidProductAdapter extends BaseAdapter {
    public interface AllCheckListener {
        void onAllCheckedChanged(boolean isAllChecked);
    }
}
